package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot40ActionPerformed with the owner frame.
 */
final class ToolPanelListener6 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener6(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot40ActionPerformed(this.owner, e);
	}
}
