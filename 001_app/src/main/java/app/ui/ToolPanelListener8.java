package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.previousDepotButtonActionPerformed with the owner frame.
 */
final class ToolPanelListener8 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener8(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.previousDepotButtonActionPerformed(this.owner, e);
	}
}
