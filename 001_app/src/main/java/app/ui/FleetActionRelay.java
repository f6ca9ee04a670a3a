package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to {@link MainFrame}.
 */
final class FleetActionRelay implements ActionListener {

    private MainFrame owner;

    /**
     * Associates the relay with its main window reference.
     *
     * @param owner parent main window
     */
    FleetActionRelay(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Every action event is passed unchanged to the main window's onDepotButtonPressed. The relay keeps
     * no state.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.onDepotButtonPressed(evt);
    }
}
