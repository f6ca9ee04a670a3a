/*
 * Refreshes the main menu's language whenever the insurance window starts closing, before the
 * frame's dispose-on-close takes effect.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener10 extends WindowAdapter
{
    private InsuranceWindow insuranceWindow;

    WindowCloseListener10(InsuranceWindow window)
    {
        insuranceWindow = window;
    }

    @Override
    public final void windowClosing(WindowEvent windowEvent)
    {
        MainMenu.getInstance().applyLanguage();
    }
}
