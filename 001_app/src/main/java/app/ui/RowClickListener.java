package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes row clicks to MainFrame.onUploadLogoClicked for this owner.
 */
final class RowClickListener extends MouseAdapter {

    private MainFrame owner;

    RowClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onUploadLogoClicked(e);
    }
}
