/*
 * Forwards each action event, together with the frame given at construction, to the static handler
 * CompanySettingsFrame.performMainAction11 and does nothing else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainActionListener11 implements ActionListener {
    private CompanySettingsFrame owner;

    MainActionListener11(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        CompanySettingsFrame.performMainAction11(this.owner, event);
    }
}
