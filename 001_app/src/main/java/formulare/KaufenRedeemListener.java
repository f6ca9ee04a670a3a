package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the redeem button to Kaufen.einloesen.
 */
final class KaufenRedeemListener implements ActionListener {

    private Kaufen owner;

    KaufenRedeemListener(Kaufen owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.einloesen(e);
    }
    
}
