/*
 * Asks the server to reset the devices for the value in the main frame's username field, sent as
 * the mail parameter, and shows the server's reply text unchanged in an info dialog; an
 * IOException shows a connection error instead.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class ResetDevicesListener implements ActionListener {

    private MainFrame frame;

    ResetDevicesListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        try {
            DriverUtils.showInfoDialog("Hinweis", WebApiClient.postApiText("admin72634252563.php", "a=geraeteZuruecksetzen3&mail=" + WebApiClient.encodeParam(frame.usernameField.getText(), true), true));
        } catch (IOException e) {
            DriverUtils.showErrorDialog("Fehler", "Keine Verbindung zur Datenbank!");
        }
    }
}
