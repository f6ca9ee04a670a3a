package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetListener implements ActionListener {
    private ProgressTransferFrame shop;

    ResetListener(ProgressTransferFrame shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProgressTransferFrame.handleReset(shop, e);
    }
}
