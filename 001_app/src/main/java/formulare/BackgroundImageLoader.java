/*
 * Background job that makes sure the launcher photo bbs.jpg exists locally, downloading it only
 * when missing, and requests datenschutz.txt on every run. It then loads the photo, scales it to
 * the size of MainFrame's photo label, and passes the result to IconSetter through
 * SwingUtilities.invokeLater, so the label is changed on the event thread.
 */
package formulare;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class BackgroundImageLoader implements Runnable {
    BackgroundImageLoader(StartupFrame frame) {
    }

    @Override
    public final void run() {
        try {
            if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("aodbilder\\bbs.jpg"))) {
                DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "bbs.jpg", DriverUtils.resolveAppPath("aodbilder\\bbs.jpg"));
            }

            DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "datenschutz.txt", DriverUtils.resolveAppPath("datenschutz.txt"));

            try {
                BufferedImage image = ImageIO.read(new File(DriverUtils.resolveAppPath("aodbilder\\bbs.jpg")));
                // Hint 4 is Image.SCALE_SMOOTH. A label whose size is still 0 makes this call
                // throw, and the inner catch only prints the trace.
                Image scaledImage = image.getScaledInstance(MainFrame.getInstance().photoLabel.getWidth(), MainFrame.getInstance().photoLabel.getHeight(), 4);
                SwingUtilities.invokeLater(new IconSetter(this, scaledImage));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
        }

    }
}
