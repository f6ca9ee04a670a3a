package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every state change to MinimapWindow's opacity handler.
 */
final class ChangeDelegate implements ChangeListener
{
    private MinimapWindow frame;
    
    ChangeDelegate(MinimapWindow frame)
    { this.frame = frame; }
    
    @Override
    public final void stateChanged(ChangeEvent e)
    { frame.onOpacityChanged(e); }
}
