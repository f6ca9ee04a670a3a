/*
 * Reloads the shift frame's lines when the map combo's popup closes with a map selected; the other
 * two popup events do nothing.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class MapPopupListener implements PopupMenuListener {
    MapPopupListener(ShiftFrame frame) {
        this.frame = frame;
    }

    public final void popupMenuCanceled(PopupMenuEvent evt) {
    }

    public final void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
        // An index of -1 means nothing is selected, as after the combo has been emptied.
        if (frame.mapCombo.getSelectedIndex() >= 0) {
            frame.loadLines();
        }
    }

    public final void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
    }

    private ShiftFrame frame;
}
