/*
 * Handles the buy-multiplayer button without opening Kaufen. It hides the purchase frame, clears
 * its always-on-top flag, stores "keine" as the selected pack in Settings and shows the main menu.
 */
package formulare;

import app.ui.MainMenuFrame;
import app.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MultiPurchaseListener implements ActionListener {

    private PurchaseFrame frame;

    MultiPurchaseListener(PurchaseFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.setVisible(false);
        frame.setAlwaysOnTop(false);
        Settings.setSelectedPack("keine");
        MainMenuFrame.getInstance().showMenu();
    }

}
