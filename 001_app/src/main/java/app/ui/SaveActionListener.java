package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes save actions to the static MainFrame handler for this owner.
 */
final class SaveActionListener implements ActionListener {

    private MainFrame owner;

    SaveActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame.handleSaveAction(owner, e);
    }
}
