/*
 * Extends MouseAdapter so only mouseClicked needs overriding, and passes each click's MouseEvent
 * unchanged to the owning MainFrame, ignoring every other mouse event.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes list clicks to MainFrame.onCheckPurchasesClicked for this owner.
 */
final class ListClickListener extends MouseAdapter {

    private MainFrame owner;

    ListClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onCheckPurchasesClicked(e);
    }
}
