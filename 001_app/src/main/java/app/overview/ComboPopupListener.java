/*
 * Popup listener for a combo box in BlitzerEditorFrame. Only the closing of the popup is acted on,
 * by handing the event to the frame's warnVersionChange.
 */
package app.overview;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ComboPopupListener implements PopupMenuListener {
    private BlitzerEditorFrame frame;

    ComboPopupListener(BlitzerEditorFrame owner) {
        super();
        this.frame = owner;
    }

    public final void popupMenuCanceled(PopupMenuEvent event) {
    }

    public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        frame.warnVersionChange(event);
    }

    public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }
}
