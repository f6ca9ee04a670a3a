/*
 * Calls saveLicenseButtonActionPerformed on the MainFrame supplied at construction whenever its
 * button fires, handing over the same event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainButtonListenerSix implements ActionListener {

    private MainFrame frame;

    MainButtonListenerSix(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.saveLicenseButtonActionPerformed(evt);
    }
}
