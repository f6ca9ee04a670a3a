/*
 * Holds one Kaufen window, set at construction, and passes every action event it receives
 * unchanged to that window's buy handler. It keeps no other state.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the buy button to Kaufen.buyButtonActionPerformed.
 */
final class KaufenCancelListener implements ActionListener {

    private Kaufen owner;

    KaufenCancelListener(Kaufen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.buyButtonActionPerformed(e);
    }
    
}
