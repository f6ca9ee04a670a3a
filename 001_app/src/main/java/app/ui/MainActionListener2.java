/*
 * Forwards each action event, together with the frame given at construction, to the static handler
 * CompanySettingsFrame.performMainAction2 and does nothing else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainActionListener2 implements ActionListener {
    private CompanySettingsFrame owner;

    MainActionListener2(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        CompanySettingsFrame.performMainAction2(this.owner, event);
    }
}
