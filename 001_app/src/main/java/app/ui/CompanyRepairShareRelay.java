package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to {@link CompanySettingsFrame}.
 */
final class CompanyRepairShareRelay implements ActionListener {

    private CompanySettingsFrame panel;

    /**
     * Associates the relay with its parent panel.
     *
     * @param panel owning settings panel
     */
    CompanyRepairShareRelay(CompanySettingsFrame panel) {
        this.panel = panel;
    }

    /**
     * Every action event goes unchanged to the settings panel's repair share handler. The relay
     * keeps no state of its own.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        panel.changeRepairShare(evt);
    }

}
