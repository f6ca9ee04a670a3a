/*
 * Forwards each click it receives to SteamKeyForm.manualButtonPressed, passing the form given at
 * construction along with the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestListener implements ActionListener {
    private SteamKeyForm shop;

    TestListener(SteamKeyForm shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        SteamKeyForm.manualButtonPressed(shop, e);
    }
}
