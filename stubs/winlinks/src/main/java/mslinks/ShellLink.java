/*
 * Stand-in for Windows' shell links (stubs/winlinks): the one call the program makes,
 * ShellLink.createLink(target, link), writes a plain file at link that holds the target's path.
 * Windows would start the target through the .lnk (rundll32); on this host that start fails with
 * the program's own message.
 */
package mslinks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ShellLink {

    private ShellLink() {
    }

    public static ShellLink createLink(String target, String linkpath) throws IOException {
        // java.io, so that the path stand-in (stubs/winpath) reads the program's "\" paths
        try (OutputStream out = new FileOutputStream(new File(linkpath))) {
            out.write(target.getBytes(StandardCharsets.UTF_8));
        }
        return new ShellLink();
    }
}
