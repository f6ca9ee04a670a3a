/*
 * Forwards each action event to addCustomBusinessButtonActionPerformed on the stored MainFrame,
 * doing nothing else with the event itself.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerSeven implements ActionListener {

    private MainFrame frame;

    MainButtonListenerSeven(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.addCustomBusinessButtonActionPerformed(evt);
    }
}
