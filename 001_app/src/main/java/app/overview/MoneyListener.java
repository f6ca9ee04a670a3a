/*
 * Credits money to the account named in the main frame's username field. It first asks for a
 * whole-number amount, then for a required reason, and sends both with the username in one POST.
 * The reply "erfolgreich" shows a success note, anything else shows a generic error, and an
 * IOException shows a connection error.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class MoneyListener implements ActionListener {

    private MainFrame frame;

    MoneyListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        String moneyStr = DriverUtils.askInput("Wie viel Geld möchtest du dem User gutschreiben?");

        if (moneyStr != null) {
            int moneyInt = 0;
            try {
                // Any text Integer.parseInt rejects, such as "12,50", an empty answer or a value
                // beyond int range, ends the handler with an error before the reason is asked; a
                // sign is accepted, so "-50" passes.
                moneyInt = Integer.parseInt(moneyStr);
            } catch (Exception e) {
                DriverUtils.showErrorDialog("Fehler", "Ungültige Eingabe!");
                return;
            }

            String grund = DriverUtils.askInput("Bitte Ticket Nummer und kurze Begründung angeben.\nDer User kann dies nicht lesen, nur die Administration.");

            if (grund != null) {
                if (grund.isEmpty()) {
                    DriverUtils.showErrorDialog("Fehler", "Bitte Grund angeben!");
                    return;
                }

                try {
                    // ANTWORT
                    String antwort = WebApiClient.postApiText("admin72634252563.php", "a=sonderzahlung3&username=" + WebApiClient.encodeParam(frame.usernameField.getText(), true) + "&betrag=" + String.valueOf(moneyInt) + "&grund=" + WebApiClient.encodeParam(grund, true), true);

                    if (antwort.equals("erfolgreich")) {
                        DriverUtils.showInfoDialog("Hinweis", "Das Geld wurde dem User erfolgreich gutgeschrieben!");
                    } else {
                        DriverUtils.showErrorDialog("Fehler", "Fehler!");
                    }
                } catch (IOException e) {
                    DriverUtils.showErrorDialog("Fehler", "Keine Datenbankverbindung!");
                }
            }
        }

    }
}
