/*
 * Handles the send-money button. It asks the player for an amount, checks it locally, sends it
 * with the current branch id to the server, and shows a message for each reply code, refreshing
 * FinanceFrame2 after a successful transfer.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class SendMoneyListener implements ActionListener {
    private FinanceFrame2 frame;

    SendMoneyListener(FinanceFrame2 frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            String money;

            // showInputDialog returns null when the player cancels or closes the dialog, which
            // ends the action without a message.
            if ((money = JOptionPane.showInputDialog((Settings.getLanguage().equals("deu") ? "Wie viel Geld möchtest du an den Betrieb schicken?" : (Settings.getLanguage().equals("cz") ? "Kolik pěnez chceš poslat společnosti?" : "How much money would you like to send to the company?")))) == null) {
                return;
            }

            // Text that DriverUtils.isNumeric rejects gets the invalid-input message before any
            // parsing.
            if (!DriverUtils.isNumeric(money)) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            }

            int amount = Integer.parseInt(money);

            // Zero and negative amounts are refused locally with the same invalid-input message;
            // the 1,000 € limit and the 24-hour wait are checked by the server, which answers 'f4'
            // or 'f5'.
            if (amount > 0) {
                WebApiClient.orderSpecialOffer();

                String result;
                // Reply codes: 'f1' means not enough money, 'f2' not employed long enough, 'f4'
                // more than 1,000 €, and 'f5' money already sent within 24 hours. Any other reply
                // is shown as a database connection error.
                switch (result = WebApiClient.postApi("aktion.php", "a=geldAnBetriebSenden&betriebid=" + GameState.getBranchId() + "&geld=" + amount, true, true)) {
                    case "erfolgreich":
                        // The refresh runs on its own thread, so the info dialog can appear while
                        // the log and the balance are still loading.
                        this.frame.refreshAsync();
                        DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), (Settings.getLanguage().equals("deu") ? "Das Geld wurde erfolgreich an den Betrieb übertragen." : (Settings.getLanguage().equals("cz") ? "Peníze byly úspešně poslány společnosti." : "The money has been successfully transfered to the company.")));
                        break;
                    case "f1":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                        break;
                    case "f2":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), (Settings.getLanguage().equals("deu") ? "Du arbeitest noch nicht lange genug für den Betrieb, um ihm Geld zu senden." : (Settings.getLanguage().equals("cz") ? "Nejsi příliš dlouho zaměstnaný abys mohl posílat peníze společnosti." : "You have not been employed long enough at this company, to send money to it.")));
                        break;
                    case "f4":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), (Settings.getLanguage().equals("deu") ? "Du darfst höchstens 1.000 € an den Betrieb senden!" : (Settings.getLanguage().equals("cz") ? "Můžeš poslat společnosti maximálně 1000€!" : "You are only allowed to send up to 1.000 € to the company!")));
                        break;
                    case "f5":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), (Settings.getLanguage().equals("deu") ? "Du darfst nur alle 24 Stunden Geld versenden!" : (Settings.getLanguage().equals("cz") ? "Můžeš posílat peníze pouze jednou za 24 hodin!" : "You are only allowed to send money every 24 hours!")));
                        break;
                    default:
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
                }
            } else {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
            }
        } catch (IOException ex) {
            // An IOException from the request is shown as a missing connection, separately from
            // the database error shown for unknown replies.
            DriverUtils.showNoConnectionMessage();
        }
    }
}
