/*
 * Forwards each click it receives to SteamKeyForm.orderKeyButtonPressed, passing the form given at
 * construction along with the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
    private SteamKeyForm shop;

    ResetListener(SteamKeyForm shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SteamKeyForm.orderKeyButtonPressed(shop, e);
    }
}
