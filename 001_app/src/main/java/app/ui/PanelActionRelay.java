package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to {@link MainFrame}.
 */
final class PanelActionRelay implements ActionListener {

    private MainFrame owner;

    /**
     * Associates the relay with its main window reference.
     *
     * @param owner parent main window
     */
    PanelActionRelay(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Every action event is passed unchanged to the main window. The relay keeps no state of its
     * own.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.onChatInputAction(evt);
    }
}
