/*
 * Delegates every action fired by its source to the owning MainFrame in a single call, with the
 * same ActionEvent object and no state beyond the owner.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes option resets to MainFrame.onExtendButtonPressed for this owner.
 */
final class OptionResetListener implements ActionListener {

    private MainFrame owner;

    OptionResetListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onExtendButtonPressed(e);
    }
}
