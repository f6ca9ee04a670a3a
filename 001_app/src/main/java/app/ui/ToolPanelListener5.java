package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot36ActionPerformed with the owner frame.
 */
final class ToolPanelListener5 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener5(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot36ActionPerformed(this.owner, e);
	}
}
