package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.access$13800 with the owner frame.
 */
final class ToolPanelListener5 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener5(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.access$13800(this.owner, e);
	}
}
