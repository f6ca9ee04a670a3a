package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OptionListener implements ActionListener {
    private ProgressTransferFrame shop;

    OptionListener(ProgressTransferFrame shop) {
        this.shop = shop;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ProgressTransferFrame.handleOption(shop, e);
    }
}
