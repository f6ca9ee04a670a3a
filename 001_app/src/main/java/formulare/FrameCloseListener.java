/*
 * Window listener for the installer frame: when the user closes it, the main frame reloads its
 * addon list.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameCloseListener
        extends WindowAdapter {
    private InstallerFrame frame;

    FrameCloseListener(InstallerFrame owner) {
        frame = owner;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        MainFrame3.getInstance().reloadAddons();
    }
}
