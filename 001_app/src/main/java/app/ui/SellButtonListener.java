/*
 * Sells the selected reward on the server: it looks up the queue entry by its shown name, sends
 * that entry's column as the reward id and reacts to the text reply.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.Settings;

final class SellButtonListener implements ActionListener {

    private RewardFrame panel;

    SellButtonListener(RewardFrame frame) {
        this.panel = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        try {

            // Without a selection the index is -1 and the click does nothing.
            if (panel.rewardList.getSelectedIndex() >= 0) {
                String result = WebApiClient.postApiText("aktion.php", "a=rewardVerkaufen&rewardid=" + RewardFrame.findRewardByName(panel.rewardList.getSelectedValue().toString()).getColumn(), true);
                // "erfolgreich" means sold; the reload runs on its own thread, so the success
                // dialog appears without waiting for it.
                if (result.equals("erfolgreich")) {
                    //Sold
                    new Thread(new RefreshAfterSaleTask(this.panel)).start();
                    DriverUtils.showInfoDialog(LocalizedStrings.getSuccessful(), Settings.getLanguage().equals("deu") ? "Reward erfolgreich verkauft!" : Settings.getLanguage().equals("cz") ? "Odměna byla prodána!" : "Reward was sold successful!");
                } else {
                    // "f1" reports too little money; any other reply is shown as the refusal to
                    // sell a positive reward.
                    if (result.equals("f1")) {
                        //not enough money
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                    } else {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Positive Rewards können nicht verkauft werden!" : Settings.getLanguage().equals("cz") ? "Positivní odměny nelze prodat!" : "Positive rewards cannot be sold!");
                    }
                }
            }

        } catch (IOException e) {
            // A connection failure is logged and reported, and by then no UI state has changed.
            Logger.getLogger(RewardFrame.class.getName()).log(Level.SEVERE, null, e);
            DriverUtils.showNoConnectionMessage();
        }
    }
}
