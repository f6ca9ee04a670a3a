package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to DepotFrame.access$13500 with the owner frame.
 */
final class ToolPanelListener1 implements ActionListener {
    private DepotFrame owner;

    ToolPanelListener1(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		DepotFrame.access$13500(this.owner, e);
	}
}
