package tools;

import java.io.File;
import java.net.URISyntaxException;

import com.sun.jna.platform.win32.Shell32;
import com.sun.jna.platform.win32.WinUser;

public final class SystemUtils {

    /**
     * Starts the given program again through the UAC prompt ("runas"), in the current working
     * directory.
     */
    public static void runAsAdministrator(String args, String jarPath) {
        Shell32.INSTANCE.ShellExecute(null, "runas", jarPath, args, System.getProperty("user.dir"), WinUser.SW_SHOWNORMAL);
    }

    /**
     * Path of the jar (or exe) this updater runs from.
     */
    public static String getJarPath() {
        try {
            return new File(SystemUtils.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        } catch (URISyntaxException e) {
            return SystemUtils.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        }
    }
}
