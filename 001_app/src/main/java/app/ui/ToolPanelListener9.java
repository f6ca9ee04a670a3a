package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.renameDepotButtonActionPerformed with the owner frame.
 */
final class ToolPanelListener9 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener9(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.renameDepotButtonActionPerformed(this.owner, e);
	}
}
