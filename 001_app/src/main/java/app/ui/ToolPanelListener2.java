package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot39ActionPerformed with the owner frame.
 */
final class ToolPanelListener2 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener2(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot39ActionPerformed(this.owner, e);
	}
}
