package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to {@link MainFrame}.
 */
final class LoanSettingActionRelay implements ActionListener {

    private MainFrame owner;

    /**
     * Associates the relay with its main window reference.
     *
     * @param owner parent main window
     */
    LoanSettingActionRelay(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Every action event is passed unchanged to the main window's onAutoScrollToggled. No state
     * is kept.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.onAutoScrollToggled(evt);
    }
}
