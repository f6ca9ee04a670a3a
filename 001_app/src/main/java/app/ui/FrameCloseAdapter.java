/*
 * When the user closes the purchase-check window, this shows the parent stored by showFor again.
 * It expects showFor to have set parentFrame first.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameCloseAdapter extends WindowAdapter
{

    private PurchaseCheckFrame frame;

    FrameCloseAdapter(PurchaseCheckFrame frame)
    {
        super();
        this.frame = frame;
    }

    @Override
    public final void windowClosing(WindowEvent e)
    {
        frame.parentFrame.setVisible(true);
    }
}
