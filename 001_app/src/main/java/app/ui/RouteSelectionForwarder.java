/*
 * Forwards every selection change in the line list to ShiftFrame.lineListValueChanged, passing the
 * ShiftFrame it was built with.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class RouteSelectionForwarder implements ListSelectionListener {
    
    private ShiftFrame owner;
    
    RouteSelectionForwarder(ShiftFrame owner) {
        this.owner = owner;
    }
    
    public final void valueChanged(ListSelectionEvent event) {
        ShiftFrame.lineListValueChanged(owner, event);
    }
}
