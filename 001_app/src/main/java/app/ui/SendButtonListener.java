/*
 * Handles the composer's send button. It checks that subject and message are filled, picks the
 * recipient, posts the message to the server and reports the outcome in a dialog. After a success
 * it hides the composer and clears its fields, and when the employee window is not showing it also
 * reloads and shows the message frame. After a rejected or failed send the form keeps its
 * contents.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

final class SendButtonListener implements ActionListener {
  private MessageComposerFrame nachrichtFrame;

  SendButtonListener(MessageComposerFrame nachrichtFrame) {
    this.nachrichtFrame = nachrichtFrame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    // Only emptiness is checked, so whitespace passes; in reply mode the message area already
    // holds the quoted text and passes as well.
    if (!nachrichtFrame.subjectField.getText().isEmpty()
        && !nachrichtFrame.messageArea.getText().isEmpty()) {
      String empfaenger = "";

      // The all-employees choice sends the literal marker "-alle-" without encoding and ignores
      // the combo, which then holds only the duration line.
      if (nachrichtFrame.allRadio.isSelected()) {
        empfaenger = "-alle-";
      } else {
        empfaenger = WebApiClient.encodeParam(nachrichtFrame.recipients.getSelectedItem().toString(), true);
      }

      try {
        String rueckmeldung = WebApiClient.postApiText("aktion.php",
            "a=nachrichtSenden"
            + "&betriebid=" + GameState.getBranchId()
            + "&an=" + empfaenger
            + "&betreff=" + WebApiClient.encodeParam(nachrichtFrame.subjectField.getText(), true)
            + "&nachricht=" + WebApiClient.encodeParam(nachrichtFrame.messageArea.getText(), true),
            true);

        // Any reply other than exactly "erfolgreich" counts as a failure; the form stays filled so
        // the text is not lost.
        if (!rueckmeldung.equals("erfolgreich")) {
          DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
              Settings.getLanguage().equals("deu")
              ? "Nachricht wurde nicht erfolgreich gesendet. Bitte kontaktiere die Entwickler und schicke ihnen den genauen Inhalt deiner Nachricht!"
              : Settings.getLanguage().equals("cz")
              ? "Zpráva nebyla poslána! Prosím, kontaktuj vývojáře a pošli chybovou hlášku tvé zprávy."
              : "Message was not sent! Please contact the developers and send them the exact content of your message.");
        } else {
          DriverUtils.showInfoDialog(LocalizedStrings.getSuccessful(),
              Settings.getLanguage().equals("deu")
              ? "Nachricht wurde erfolgreich gesendet."
              : Settings.getLanguage().equals("cz")
              ? "Zpráva byla úšěšně odeslána"
              : "Message was sent successfully");

          // Hiding the composer instead of disposing it keeps the shared instance ready for the
          // next message.
          nachrichtFrame.setVisible(false);

          if (!EmployeeWindow.getInstance().isVisible()) {
            // Nur neuladen, wenn das Mitarbeiterfenster nicht sichtbar ist
            MessageFrame.getInstance().reloadCurrentFolder();
            MessageFrame.getInstance().setVisible(true);
          }

          // Fields are cleared only on success, so the recipient combo stays empty until showForm
          // or a radio listener refills it.
          nachrichtFrame.recipients.removeAllItems();
          nachrichtFrame.messageArea.setText("");
          nachrichtFrame.subjectField.setText("");
        }
      } catch (IOException ex) {
        // A failed request is logged and the no-connection message is shown.
        Logger.getLogger(MessageComposerFrame.class.getName()).log(Level.SEVERE, null, ex);
        DriverUtils.showNoConnectionMessage();
      }
    } else {
      DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
          Settings.getLanguage().equals("deu") ? "Bitte Betreff und Nachricht ausfüllen!"
          : Settings.getLanguage().equals("cz") ? "Vyplňte ve zprávě poznámku!"
              : "Please fill in the message and the reference!");
    }
  }
}
