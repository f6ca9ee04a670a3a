package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the decline handler of the AgbFrame that owns the
 * listener.
 */
final class ActionForwarder implements ActionListener
{
    private AgbFrame owner;
    
    ActionForwarder(final AgbFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.declineButtonActionPerformed(actionEvent);
    }
}
