package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to its owner's next button handler.
 */
final class ActionRelayX implements ActionListener {

    private CompanySetupFrame owner;

    ActionRelayX(final CompanySetupFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.nextButtonActionPerformed(e);
    }
}
