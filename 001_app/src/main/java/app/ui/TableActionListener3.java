package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to LineLicenseFrame.access$10400 with the panel it was built for.
 */
final class TableActionListener3 implements ActionListener {
    private LineLicenseFrame panel;

    TableActionListener3(final LineLicenseFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        LineLicenseFrame.access$10400(this.panel, e);
    }
}
