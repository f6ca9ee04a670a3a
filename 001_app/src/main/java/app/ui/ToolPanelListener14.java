package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot7ActionPerformed with the owner frame.
 */
final class ToolPanelListener14 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener14(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot7ActionPerformed(this.owner, e);
	}
}
