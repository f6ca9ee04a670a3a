package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button to Kaufen.beendeKauf.
 */
final class KaufenCancelListener implements ActionListener {

    private Kaufen owner;

    KaufenCancelListener(Kaufen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.beendeKauf(e);
    }
    
}
