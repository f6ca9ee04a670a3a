package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event it receives on to ShiftFrame.continueButtonActionPerformed.
 */
final class ActionForwarder implements ActionListener {
    
    private ShiftFrame owner;
    
    ActionForwarder(ShiftFrame owner) {
        this.owner = owner;
    }
    
    public final void actionPerformed(ActionEvent evt) {
        ShiftFrame.continueButtonActionPerformed(owner, evt);
    }
}
