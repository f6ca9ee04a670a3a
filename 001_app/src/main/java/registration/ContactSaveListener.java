/*
 * Handles ContactChoiceFrame's save button: it stores the chosen contact label on the current
 * LeitstellenInfo and posts it to the server. On success it calls showFeePage and hides the choice
 * window.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class ContactSaveListener implements ActionListener {
    private ContactChoiceFrame frame;

    ContactSaveListener(ContactChoiceFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (frame.teamspeakButton.isSelected()) {
            LeitstellenInfo.getCurrent().setLabel("TS");
        } else {
            LeitstellenInfo.getCurrent().setLabel("WhatsApp");
        }

        // The label is set before this request. If the request throws IOException, the local label
        // keeps the new value while the frame stays open for another try.
        try {
            WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtHandynummer&handynummer=" + LeitstellenInfo.getCurrent().getLabel(), true);
            RegistrationFeeFrame.getInstance().showFeePage();
            frame.setVisible(false);
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
