/*
 * Window listener that forwards the closing event of an AddonManagerFrame to that frame's static
 * onWindowClosing handler, together with the frame it was built for.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowCloseListener extends WindowAdapter {

    private AddonManagerFrame owner;

    MainWindowCloseListener(AddonManagerFrame owner) {

        this.owner = owner;

    }

    public final void windowClosing(WindowEvent closing) {

        AddonManagerFrame.onWindowClosing(owner, closing);

    }
}
