package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.access$10700 with the owner frame.
 */
final class ToolPanelListener14 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener14(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.access$10700(this.owner, e);
	}
}
