/*
 * Forwards windowClosing and windowClosed to the owning frame's formWindowClosing and
 * formWindowClosed, and keeps no state.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener8 extends WindowAdapter
{
    private MultiplayerFrame owner;
    
    WindowCloseListener8(final MultiplayerFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void windowClosed(final WindowEvent windowEvent) {
        this.owner.formWindowClosed(windowEvent);
    }
    
    @Override
    public final void windowClosing(final WindowEvent windowEvent) {
        this.owner.formWindowClosing(windowEvent);
    }
}
