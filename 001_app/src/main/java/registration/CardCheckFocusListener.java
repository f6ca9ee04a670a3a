/*
 * Re-runs the card check each time the card check window gains focus, because showAndVerify resets
 * the status labels and starts a fresh fetch thread on every call; losing focus does nothing.
 */
package registration;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class CardCheckFocusListener implements WindowFocusListener {
    
    private CardCheckFrame frame;
    
    CardCheckFocusListener(CardCheckFrame frame) {
        super();
        this.frame = frame;
    }
    
    @Override
    public final void windowGainedFocus(WindowEvent e) {
        final CardCheckFrame frame = this.frame;
        frame.showAndVerify();
    }
    
    @Override
    public final void windowLostFocus(WindowEvent e) {
        // do nothing
    }
}
