package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot4ActionPerformed with the owner frame.
 */
final class ToolPanelListener12 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener12(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot4ActionPerformed(this.owner, e);
	}
}
