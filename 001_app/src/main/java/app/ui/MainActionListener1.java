/*
 * Forwards each action event, together with the frame given at construction, to the static handler
 * CompanySettingsFrame.performMainAction1 and does nothing else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainActionListener1 implements ActionListener {
    private CompanySettingsFrame owner;

    MainActionListener1(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        CompanySettingsFrame.performMainAction1(this.owner, event);
    }
}
