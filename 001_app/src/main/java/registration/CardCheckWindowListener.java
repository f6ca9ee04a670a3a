/*
 * When the card check window is closing, this tells the main form to refresh its texts; the
 * window-opened event is left empty.
 */
package registration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CardCheckWindowListener extends WindowAdapter {
    
    private CardCheckFrame frame;
    
    CardCheckWindowListener(CardCheckFrame frame) {
        super();
        this.frame = frame;
    }
    
    @Override
    public final void windowClosing(WindowEvent e) {
        formulare.MainFrame.getInstance().updateTexts();
    }
    
    @Override
    public final void windowOpened(WindowEvent e) {
        // do nothing
    }
}
