package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes search actions to the static MainFrame handler for this owner.
 */
final class SearchActionListener implements ActionListener {

    private MainFrame owner;

    SearchActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame.handleSearchAction(owner, e);
    }
}
