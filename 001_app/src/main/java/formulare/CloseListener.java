/*
 * Forwards each click it receives to SteamKeyForm.homepageButtonPressed, passing the form given at
 * construction along with the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
    private SteamKeyForm shop;

    CloseListener(SteamKeyForm shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SteamKeyForm.homepageButtonPressed(shop, e);
    }
}
