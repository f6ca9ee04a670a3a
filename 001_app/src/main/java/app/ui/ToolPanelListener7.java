package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.nextDepotButtonActionPerformed with the owner frame.
 */
final class ToolPanelListener7 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener7(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.nextDepotButtonActionPerformed(this.owner, e);
	}
}
