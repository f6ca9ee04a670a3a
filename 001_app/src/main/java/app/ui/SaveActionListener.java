/*
 * Converts each ActionEvent it receives into one call on the owning MainFrame, handing the event
 * over as is; the owner set at construction is all it holds.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes save actions to MainFrame.onChiefsButtonPressed for this owner.
 */
final class SaveActionListener implements ActionListener {

    private MainFrame owner;

    SaveActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onChiefsButtonPressed(e);
    }
}
