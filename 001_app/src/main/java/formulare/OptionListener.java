/*
 * Forwards each click it receives to SteamKeyForm.confirmButtonPressed, passing the form given at
 * construction along with the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionListener implements ActionListener {
    private SteamKeyForm shop;

    OptionListener(SteamKeyForm shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SteamKeyForm.confirmButtonPressed(shop, e);
    }
}
