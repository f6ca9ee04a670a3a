/*
 * Blocks the account whose name is typed in the main frame's username field, after asking for a
 * reason. The reason and username go to the server as encoded parameters of one POST through
 * WebApiClient.postApiText. Only the reply text "erfolgreich" counts as success; any other reply
 * shows a generic error, and an IOException shows a connection error.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class BlockListener implements ActionListener {

    private MainFrame frame;

    BlockListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        String grund = DriverUtils.askInput("Bitte Ticket Nummer und kurze Begründung angeben.\nDer User kann dies nicht lesen, nur die Administration.");
        // A null answer ends the handler silently, while an empty one shows an error; neither case
        // sends a request.
        if (grund != null) {
            if (grund.isEmpty()) {
                DriverUtils.showErrorDialog("Fehler", "Bitte Grund angeben!");
                return;
            }

            try {
                // post von Account
                String antwort = WebApiClient.postApiText("admin72634252563.php", "a=blockieren3&username=" + WebApiClient.encodeParam(frame.usernameField.getText(), true) + "&grund=" + WebApiClient.encodeParam(grund, true), true);

                if (antwort.equals("erfolgreich")) {
                    DriverUtils.showInfoDialog("Hinweis", "Der User wurde erfolgreich blockiert!");
                } else {
                    DriverUtils.showErrorDialog("Fehler", "Fehler!");
                }
            } catch (IOException e) {
                DriverUtils.showErrorDialog("Fehler", "Keine Datenbankverbindung!");
            }
        }
    }
}
