package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot33ActionPerformed with the owner frame.
 */
final class ToolPanelListener3 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener3(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot33ActionPerformed(this.owner, e);
	}
}
