/*
 * Close-button handler. It starts ReloadOnCloseTask on its own thread, reveals the parent frame
 * when one is set, then disposes the check frame. dispose does not raise windowClosing, so
 * FrameCloseAdapter does not act on this path.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener
{

    private PurchaseCheckFrame frame;

    CloseButtonListener(PurchaseCheckFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        Thread t1 = new Thread(new ReloadOnCloseTask(frame));
        t1.start();
        if (frame.parentFrame != null)
        {
            frame.parentFrame.setVisible(true);
        }
        frame.dispose();
    }
}
