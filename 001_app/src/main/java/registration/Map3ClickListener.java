/*
 * A click on the Berlin status label starts a tour only while flag 2 of mapChecked is false. That
 * is also the case before any fetch has finished or when Berlin is not the selected map. The label
 * then shows a wait text, and BerlinMapSelector runs on a new thread.
 */
package registration;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;

final class Map3ClickListener extends MouseAdapter {
    
    private CardCheckFrame frame;
    
    Map3ClickListener(CardCheckFrame frame) {
        super();
        this.frame = frame;
    }
    
    // only start a tour if no completed tour was found for this map
    @Override
    public final void mouseClicked(MouseEvent e) {
        final CardCheckFrame frame = this.frame;
        if (!((AtomicBoolean)frame.mapChecked.get(2)).get()) {
            frame.berlinStatusLabel.setText("Bitte warten . . .");
            new Thread(new BerlinMapSelector(frame)).start();
        }
    }
}
