package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to LineLicenseFrame.access$10300 with the panel it was built for.
 */
final class TableActionListener2 implements ActionListener {
    private LineLicenseFrame panel;

    TableActionListener2(final LineLicenseFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        LineLicenseFrame.access$10300(this.panel, e);
    }
}
