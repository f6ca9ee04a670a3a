/*
 * Passes only the closing of the map selector popup to MinimapWindow.onMapSelectorPopupClosed; the
 * cancel and about-to-open events are deliberately left empty.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupMenuDelegate implements PopupMenuListener
{
    private MinimapWindow frame;
    
    PopupMenuDelegate(MinimapWindow frame)
    {
        this.frame = frame;
    }
    
    @Override
    public final void popupMenuCanceled(PopupMenuEvent e)
    { return; }
    
    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    { frame.onMapSelectorPopupClosed(e); }
    
    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e)
    { return; }
}
