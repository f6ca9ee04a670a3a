/*
 * Runs on the Swing event thread and sets the given image as the icon of MainFrame's photo label.
 */
package formulare;

import java.awt.Image;

import javax.swing.ImageIcon;

final class IconSetter implements Runnable {
    private Image image;

    IconSetter(BackgroundImageLoader loader, Image image) {
        this.image = image;
    }

    @Override
    public final void run() {
        MainFrame.getInstance().photoLabel.setIcon(new ImageIcon(this.image));
    }
}
