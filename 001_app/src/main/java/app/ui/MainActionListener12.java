/*
 * Forwards each action event, together with the frame given at construction, to the static handler
 * CompanySettingsFrame.performMainAction12 and does nothing else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainActionListener12 implements ActionListener {
    private CompanySettingsFrame owner;

    MainActionListener12(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        CompanySettingsFrame.performMainAction12(this.owner, event);
    }
}
