package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseListener implements ActionListener {
    private ProgressTransferFrame shop;

    PurchaseListener(ProgressTransferFrame shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProgressTransferFrame.handlePurchase(shop, e);
    }
}
