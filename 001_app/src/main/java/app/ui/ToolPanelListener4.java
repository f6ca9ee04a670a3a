package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot3ActionPerformed with the owner frame.
 */
final class ToolPanelListener4 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener4(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot3ActionPerformed(this.owner, e);
	}
}
