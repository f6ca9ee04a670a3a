/*
 * Passes each action event from its button straight to MainFrame.startButtonActionPerformed; all
 * handling happens in the frame.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerOne implements ActionListener {

    private MainFrame frame;

    MainButtonListenerOne(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.startButtonActionPerformed(evt);
    }
}
