/*
 * Window adapter that reacts only to the window-closed event, passing its LoadingFrame and the
 * event to the static LoadingFrame.handleWindowClosed.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosedForwarder extends WindowAdapter
{
    private LoadingFrame owner;
    
    WindowClosedForwarder(final LoadingFrame owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void windowClosed(final WindowEvent windowEvent) {
        LoadingFrame.handleWindowClosed(this.owner, windowEvent);
    }
}
