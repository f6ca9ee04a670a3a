/*
 * Stand-in for the Windows host: the java.io.UnixFileSystem of JDK 17 with Windows' separator rule,
 * returned by the replaced java.io.DefaultFileSystem (see there).
 */
package java.io;

/**
 * UnixFileSystem whose normalize(String) first turns every "\" into "/".
 */
class BackslashUnixFileSystem extends UnixFileSystem {

    @Override
    public String normalize(String pathname) {
        return super.normalize(pathname.replace('\\', '/'));
    }
}
