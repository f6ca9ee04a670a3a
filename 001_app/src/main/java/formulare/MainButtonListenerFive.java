/*
 * Action listener whose only job is calling resetLicenseButtonActionPerformed on the MainFrame
 * given to its constructor, passing the event through.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerFive implements ActionListener {

    private MainFrame frame;

    MainButtonListenerFive(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.resetLicenseButtonActionPerformed(evt);
    }
}
