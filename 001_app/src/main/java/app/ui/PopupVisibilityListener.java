package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Acts only when the popup will become invisible, passing that event to
 * LineLicenseFrame.access$6400. Cancel and will-become-visible do nothing.
 */
final class PopupVisibilityListener implements PopupMenuListener {
    private LineLicenseFrame panel;

    PopupVisibilityListener(final LineLicenseFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void popupMenuCanceled(final PopupMenuEvent e) {
    }

    @Override
    public final void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
        LineLicenseFrame.access$6400(this.panel, e);
    }

    @Override
    public final void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
    }
}
