/*
 * Handles the found-company button by asking the server which path applies. If the session's
 * idHatMPZugriff request answers "ja", the company setup frame starts. Otherwise, if the player
 * already has three or more companies, an error dialog is shown in German, Czech or English and
 * the menu stays open. In every other case the found-company frame refreshes its texts. In the
 * first and last cases the main menu is then hidden; an IOException is only logged.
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
import app.GameState;
import app.Settings;

final class FoundCompanyListener implements ActionListener
{
    private MainMenuFrame frame;
    
    FoundCompanyListener(MainMenuFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        try
        {
            // The checks run in order, so the three-company limit is only asked about when the
            // first request does not answer "ja".
            if (WebApiClient.postApiText("anfordern.php",
                "a=idHatMPZugriff&id=" + GameState.getSessionId(), true)
                    .equals("ja")) {
                CompanySetupFrame.getInstance().displayStart();
            } else if (Integer.parseInt(WebApiClient.postApiText(
                "anfordern.php", "a=anzahlBetriebeDesSpielers", true)) >= 3) {
                // Language "deu" selects the German message, "cz" the Czech one, and any other
                // value the English one.
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                    Settings.getLanguage().equals("deu") ?
                        "Du hast bereits 3 Betriebe und darfst deshalb keinen "
                            + "weiteren gründen. Du kannst Betriebe, die du "
                            + "nicht mehr benötigst, per Support-Ticket "
                            + "löschen lassen." :
                (Settings.getLanguage().equals("cz") ?
                    "Již už máš 3 společnosti, proto nemůžeš založit další "
                        + "nové. Můžeš odstranit společnosti, kterou "
                        + "nepotřebuješ. Stačí napsat na podporu." :
                    "You have already 3 companies, so you are not allowed to "
                        + "found another one. You can delete companies, you do"
                        + " not need anymore, with a support ticket."));
                // Returning here skips the hide below, so after the error the player is still on
                // the main menu.
                return;
} else { FoundCompanyFrame.getInstance().refreshTexts(); }
            frame.setVisible(false);
        } catch (IOException ex)
        {
            // Unlike the other menu listeners, a connection failure here is only logged, with no
            // message to the user, and the menu stays visible.
            Logger.getLogger(MainMenuFrame.class.getName()).log(
                Level.SEVERE, null, ex);
        }
    }
}
