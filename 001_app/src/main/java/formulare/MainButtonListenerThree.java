/*
 * Delegates every action from its button to MainFrame.saveNameButtonActionPerformed, keeping only
 * the frame reference given at construction.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerThree implements ActionListener {

    private MainFrame frame;

    MainButtonListenerThree(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.saveNameButtonActionPerformed(evt);
    }
}
