/*
 * Forwards each click it receives to SteamKeyForm.facebookButtonPressed, passing the form given at
 * construction along with the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener {
    private SteamKeyForm shop;

    ConfirmListener(SteamKeyForm shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SteamKeyForm.facebookButtonPressed(shop, e);
    }
}
