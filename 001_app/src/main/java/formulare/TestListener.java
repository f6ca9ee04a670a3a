package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestListener implements ActionListener {
    private ProgressTransferFrame shop;

    TestListener(ProgressTransferFrame shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProgressTransferFrame.handleTest(shop, e);
    }
}
