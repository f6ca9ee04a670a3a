/*
 * Stand-in for the Windows host: replaces the JDK 17 class java.io.DefaultFileSystem (java.base) so that
 * java.io.File on Linux reads "\" as a name separator, as Windows does. Put on a JVM with
 * --patch-module java.base=stubs/winpath/target/classes
 */
package java.io;

/**
 * Gives the JVM a file system that turns every "\" of a path into "/".
 */
class DefaultFileSystem {

    private DefaultFileSystem() { }

    /**
     * Return the FileSystem object for Unix-based platform, reading "\" as "/".
     */
    public static FileSystem getFileSystem() {
        return new BackslashUnixFileSystem();
    }
}
