/*
 * Window focus listener attached to the map selection window. Both callbacks are empty, so gaining
 * or losing focus changes nothing.
 */
package registration;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/*package*/ final class FocusRefreshListener implements WindowFocusListener {
    
    /*package*/ FocusRefreshListener(MapSelectionFrame window) {
        this.window = window;
    }

    private MapSelectionFrame window;

    @Override
    public final void windowGainedFocus(final WindowEvent event) {
    }

    @Override
    public final void windowLostFocus(final WindowEvent event) {
    }
}
