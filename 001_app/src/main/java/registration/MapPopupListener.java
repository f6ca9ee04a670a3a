/*
 * Reacts when the first map box's drop-down closes. If a map is chosen, it rebuilds the fallback
 * box from the installed maps, leaving out the chosen one. When alternatives exist it reveals the
 * fallback question; when none exist it enables continue at once. With no map chosen, continue is
 * disabled.
 */
package registration;

import app.loader.MapManager;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/*package*/ final class MapPopupListener implements PopupMenuListener {
    
    /*package*/ MapPopupListener(MapSelectionFrame window) {
        this.window = window;
    }

    private MapSelectionFrame window;

    @Override
    public final void popupMenuWillBecomeVisible(final PopupMenuEvent event) {
        /* IGNORED */
    }

    @Override
    public final void popupMenuCanceled(final PopupMenuEvent event) {
        /* IGNORED */
    }

    @Override
    public final void popupMenuWillBecomeInvisible(final PopupMenuEvent event) {
        if (window.mapBox.getSelectedIndex() >= 0) {
            window.secondMapBox.removeAllItems();

            // addMapItem skips maps that are not installed and the map currently selected in the
            // first box.
            window.addMapItem(window.secondMapBox, MapManager.getInstance().findMap("Ahlheim_Laurenzbach"));
            window.addMapItem(window.secondMapBox, MapManager.getInstance().findMap("Städtedreieck 2"));
            window.addMapItem(window.secondMapBox, MapManager.getInstance().findMap("X10 Berlin"));

            // Adding to the empty box selects its first item, so the selection is cleared to force
            // an explicit fallback choice.
            window.secondMapBox.setSelectedIndex(-1);

            if (window.secondMapBox.getItemCount() > 0) {
                window.hintLabel.setVisible(true);
                window.secondMapBox.setVisible(true);
            }
            else {
                window.continueButton.setEnabled(true);
                return;
            }
        }

        // Reached with no first choice, or after the fallback box is shown. In the second case
        // continue waits for SecondMapPopupListener.
        window.continueButton.setEnabled(false);
    }
}
