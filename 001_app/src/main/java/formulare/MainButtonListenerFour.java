/*
 * Forwards every click of its button, event unchanged, to connectButtonActionPerformed on the
 * MainFrame it was constructed with.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerFour implements ActionListener {

    private MainFrame frame;

    MainButtonListenerFour(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.connectButtonActionPerformed(evt);
    }
}
