/*
 * After the user confirms in a dialog, posts the unregistration to the server. It then clears the
 * current LeitstellenInfo, refreshes the main frame and hides RegistrationDoneFrame.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import formulare.MainFrame;

final class UnregisterListener implements ActionListener {
    private RegistrationDoneFrame frame;

    UnregisterListener(RegistrationDoneFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (DriverUtils.askConfirm(LocalizedStrings.hintLabel(), LocalizedStrings.getUndoWarningMessage())) {
            try {
                // Local state is cleared only after this request returns. If it throws
                // IOException, the registration stays in place locally and the frame stays open.
                WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtAbmeldung", true);

                // Anmeldung zur Leitstellenfahrt entfernen
                LeitstellenInfo.setCurrent(null);
                // Needed here because setVisible(false) below does not fire windowClosing, so
                // RegistrationDoneWindowListener would not refresh the texts; it runs after the
                // registration is cleared.
                MainFrame.getInstance().updateTexts();
                frame.setVisible(false);
            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }
}
