/*
 * Forwards each click it receives to SteamKeyForm.trailerButtonPressed, passing the form given at
 * construction along with the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseListener implements ActionListener {
    private SteamKeyForm shop;

    PurchaseListener(SteamKeyForm shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SteamKeyForm.trailerButtonPressed(shop, e);
    }
}
