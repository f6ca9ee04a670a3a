package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes every item state change to LineLicenseFrame.access$6500 with its panel.
 */
final class ItemChangeListener implements ItemListener {
    private LineLicenseFrame panel;

    ItemChangeListener(final LineLicenseFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void itemStateChanged(final ItemEvent e) {
        LineLicenseFrame.access$6500(this.panel, e);
    }
}
