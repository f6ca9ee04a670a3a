package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot8ActionPerformed with the owner frame.
 */
final class ToolPanelListener13 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener13(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot8ActionPerformed(this.owner, e);
	}
}
