/*
 * Enables the continue button when the fallback box's drop-down closes with an item selected, and
 * disables it otherwise. Together with MapPopupListener, this means continue needs a fallback pick
 * whenever fallbacks are offered.
 */
package registration;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/*package*/ final class SecondMapPopupListener implements PopupMenuListener {

    /*package*/ SecondMapPopupListener(MapSelectionFrame window) {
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
        // An index of -1 means nothing is selected, which is the state MapPopupListener sets after
        // refilling the box.
        if (window.secondMapBox.getSelectedIndex() >= 0) {
            window.continueButton.setEnabled(true);
        }
        else {
            window.continueButton.setEnabled(false);
        }
    }

}
