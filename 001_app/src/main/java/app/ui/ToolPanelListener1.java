package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot34ActionPerformed with the owner frame.
 */
final class ToolPanelListener1 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener1(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot34ActionPerformed(this.owner, e);
	}
}
