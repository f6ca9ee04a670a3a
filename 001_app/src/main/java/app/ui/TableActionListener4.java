package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to LineLicenseFrame.access$10500 with the panel it was built for.
 */
final class TableActionListener4 implements ActionListener {
    private LineLicenseFrame panel;

    TableActionListener4(final LineLicenseFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        LineLicenseFrame.access$10500(this.panel, e);
    }
}
