package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to AgbFrame's static handler and passes along the frame that owns the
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
        AgbFrame.handleAction(this.owner, actionEvent);
    }
}
