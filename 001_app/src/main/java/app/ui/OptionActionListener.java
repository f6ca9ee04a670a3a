/*
 * Bridges an ActionListener registration to one method on the owning MainFrame, forwarding each
 * ActionEvent as received; the owner reference is the only state it keeps.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes option actions to MainFrame.onShiftCancelButtonPressed for this owner.
 */
final class OptionActionListener implements ActionListener {

    private MainFrame owner;

    OptionActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onShiftCancelButtonPressed(e);
    }
}
