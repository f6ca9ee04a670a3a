/*
 * Passes each action event, together with the CompanySettingsFrame given at construction, on to
 * the static CompanySettingsFrame.access$11900.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorPanelListener5 implements ActionListener {
    private CompanySettingsFrame owner;

    EditorPanelListener5(CompanySettingsFrame owner) {
        this.owner = owner;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
		CompanySettingsFrame.access$11900(this.owner, e);
	}
}
