/*
 * Enables ContactChoiceFrame's save button when teamspeakButton is chosen; nothing disables it
 * again, since clicking cannot return a button group to no selection.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ContactTeamspeakListener implements ActionListener {
    private ContactChoiceFrame frame;

    ContactTeamspeakListener(ContactChoiceFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        frame.saveButton.setEnabled(true);
    }
}
