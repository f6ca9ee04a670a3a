package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener implements ActionListener {
    private ProgressTransferFrame shop;

    CloseListener(ProgressTransferFrame shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProgressTransferFrame.handleClose(shop, e);
    }
}
