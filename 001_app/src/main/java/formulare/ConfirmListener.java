package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener {
    private ProgressTransferFrame shop;

    ConfirmListener(ProgressTransferFrame shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProgressTransferFrame.handleConfirm(shop, e);
    }
}
