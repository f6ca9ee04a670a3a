package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot6ActionPerformed with the owner frame.
 */
final class ToolPanelListener10 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener10(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot6ActionPerformed(this.owner, e);
	}
}
