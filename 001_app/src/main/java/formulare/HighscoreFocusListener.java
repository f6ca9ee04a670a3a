/*
 * Window focus listener attached to HighscoreFrame; both callbacks are empty, so gaining or losing
 * focus triggers no action.
 */
package formulare;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class HighscoreFocusListener implements WindowFocusListener
{
    private HighscoreFrame frame;
    
    HighscoreFocusListener(final HighscoreFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public final void windowGainedFocus(final WindowEvent windowEvent) {
    }
    
    @Override
    public final void windowLostFocus(final WindowEvent windowEvent) {
    }
}
