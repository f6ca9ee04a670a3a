/*
 * Handles the buy-singleplayer button by clearing the purchase frame's always-on-top flag so
 * Kaufen can appear above it, then opening Kaufen for the singleplayer pack.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SinglePurchaseListener implements ActionListener {

    private PurchaseFrame frame;

    SinglePurchaseListener(PurchaseFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.setAlwaysOnTop(false);
        Kaufen.getInstance().showFor("Singleplayer");
    }

}
