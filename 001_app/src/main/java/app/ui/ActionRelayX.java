package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to CompanySetupFrame.relayAction with its owner.
 */
final class ActionRelayX implements ActionListener {

    private CompanySetupFrame owner;

    ActionRelayX(final CompanySetupFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CompanySetupFrame.relayAction(this.owner, e);
    }
}
