/*
 * Holds one Kaufen window, set at construction, and passes every action event it receives
 * unchanged to that window's continue handler. It keeps no other state.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the continue-testing button to Kaufen.continueButtonActionPerformed.
 */
final class KaufenTestListener implements ActionListener {

    private Kaufen owner;

    KaufenTestListener(Kaufen owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.continueButtonActionPerformed(e);
    }
    
}
