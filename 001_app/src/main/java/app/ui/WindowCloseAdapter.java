/*
 * When the main menu window is closing, refreshes MainFrame's texts, but only if the PurchaseFrame
 * is not visible at that moment.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import formulare.MainFrame;
import formulare.PurchaseFrame;

final class WindowCloseAdapter extends WindowAdapter
{
    private MainMenuFrame frame;
    
    WindowCloseAdapter(MainMenuFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void windowClosing(WindowEvent e)
    {
        if (!PurchaseFrame.getInstance().isVisible())
        { MainFrame.getInstance().updateTexts(); }
    }
}
