/*
 * Holds one Kaufen window, set at construction, and passes every action event it receives
 * unchanged to that window's earn handler. It keeps no other state.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the earn-coins button to Kaufen.earnButtonActionPerformed.
 */
final class KaufenRedeemListener implements ActionListener {

    private Kaufen owner;

    KaufenRedeemListener(Kaufen owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.earnButtonActionPerformed(e);
    }
    
}
