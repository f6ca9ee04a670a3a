/*
 * Closes the purchase frame by refreshing the main frame's texts and then hiding the frame, not
 * disposing it, so the same instance can be shown again.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {

    private PurchaseFrame frame;

    CloseButtonListener(PurchaseFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        MainFrame.getInstance().updateTexts();
        frame.setVisible(false);
    }

}
