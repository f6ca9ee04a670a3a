/*
 * Forwards clicks on the check button to PurchaseCheckFrame.startCheck with refundOnly false, so
 * an empty result is reported to the user.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckButtonListener implements ActionListener
{

    private PurchaseCheckFrame frame;

    CheckButtonListener(PurchaseCheckFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        frame.startCheck(false);
    }
}
