/*
 * Forwards every selection change in the tour list to ShiftFrame.tourListValueChanged, passing the
 * ShiftFrame it was built with.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SecondSelectionForwarder implements ListSelectionListener {
    
    private ShiftFrame owner;
    
    SecondSelectionForwarder(ShiftFrame owner) {
        this.owner = owner;
    }
    
    public final void valueChanged(ListSelectionEvent event) {
        ShiftFrame.tourListValueChanged(owner, event);
    }
}
