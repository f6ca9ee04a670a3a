/*
 * Relays each action event from its button to MainFrame.supportButtonActionPerformed; the listener
 * adds no logic beyond holding the frame.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerEight implements ActionListener {

    private MainFrame frame;

    MainButtonListenerEight(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.supportButtonActionPerformed(evt);
    }
}
