package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each button action to the owning frame's extendButtonActionPerformed and keeps no
 * state.
 */
final class DismissListener implements ActionListener
{
    private MultiplayerFrame owner;
    
    DismissListener(final MultiplayerFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.extendButtonActionPerformed(actionEvent);
    }
}
