/*
 * When the finance window is closing, makes MainFrame visible again, so leaving this window
 * returns to the main frame.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowCloseListener
        extends WindowAdapter
{
    private MainMenu frame;

    MainWindowCloseListener(MainMenu owner)
    {
        frame = owner;
    }

    @Override
    public final void windowClosing(WindowEvent event)
    {
        MainFrame.getInstance().setVisible(true);
    }
}
