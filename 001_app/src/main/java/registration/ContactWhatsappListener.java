/*
 * Enables ContactChoiceFrame's save button when whatsappButton is chosen, matching
 * ContactTeamspeakListener so either selection allows saving.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactWhatsappListener implements ActionListener {
    private ContactChoiceFrame frame;

    ContactWhatsappListener(ContactChoiceFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        frame.saveButton.setEnabled(true);
    }
}
