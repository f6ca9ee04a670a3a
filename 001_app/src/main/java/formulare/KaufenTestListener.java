package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the test button to Kaufen.teste.
 */
final class KaufenTestListener implements ActionListener {

    private Kaufen owner;

    KaufenTestListener(Kaufen owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.teste(e);
    }
    
}
