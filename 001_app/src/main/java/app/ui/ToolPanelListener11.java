package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.busSlot5ActionPerformed with the owner frame.
 */
final class ToolPanelListener11 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener11(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.busSlot5ActionPerformed(this.owner, e);
	}
}
