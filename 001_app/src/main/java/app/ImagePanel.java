/*
 * Panel that loads an image from a file path and paints it stretched to the panel's current width
 * and height.
 */
package app;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JPanel;

public final class ImagePanel extends JPanel {

    private Image image = null;


    public ImagePanel(String path) {
        if (path != null) {
            MediaTracker tracker = new MediaTracker(this);
            image = Toolkit.getDefaultToolkit().getImage(path);
            tracker.addImage(image, 0);
            try {
                // Blocks the constructor until the image has loaded, so the first paint has the
                // full image; an interrupt only ends the wait.
                tracker.waitForAll();
            } catch (InterruptedException ie) {
            }
        }
    }


    @Override
    protected final void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        graphics.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }

}
