/*
 * Reloads MainMenu's transaction table whenever the filter combo's drop-down list closes, so the
 * log matches the filter entry chosen in it.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class FilterPopupListener
        implements PopupMenuListener
{
    private MainMenu frame;

    FilterPopupListener(MainMenu owner)
    {
        frame = owner;
    }

    @Override
    public final void popupMenuCanceled(PopupMenuEvent event)
    {
    }

    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
        // loadTransactions reads filterCombo's selected index at this point and sends it as the
        // filter, so the request uses the choice just made.
        frame.loadTransactions();
    }

    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
    }
}
