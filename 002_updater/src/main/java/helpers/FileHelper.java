package helpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import advanced.omnibus.driver.DriverUtils;
import updater.UpdaterFrame;

public final class FileHelper {

    /**
     * Removes the partly downloaded program update, so a cancelled update leaves no file behind
     * that the next run would install.
     */
    public static void cleanup() {
        DriverUtils.deleteFile(DriverUtils.resolveAppPath("aod.exe.update"));
    }

    /**
     * Downloads url to destination, one progress step per kilobyte; a failed download
     * (HTTP status 400 or above included) throws.
     */
    public static void download(String url, String destination) throws IOException {
        UpdaterFrame.getInstance().resetProgress();
        try (InputStream in = new URL(url).openConnection().getInputStream(); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                UpdaterFrame.getInstance().incrementProgress();
            }
        }
    }
}
