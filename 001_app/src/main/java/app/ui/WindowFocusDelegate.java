/*
 * Forwards the window's focus-gained and focus-lost events to the matching MinimapWindow handlers,
 * one call per event and nothing else.
 */
package app.ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class WindowFocusDelegate implements WindowFocusListener
{
    private MinimapWindow frame;
    
    WindowFocusDelegate(MinimapWindow frame)
    { this.frame = frame; }
    
    @Override
    public final void windowGainedFocus(WindowEvent e)
    { frame.onWindowFocusGained(e); }
    
    @Override
    public final void windowLostFocus(WindowEvent e)
    { frame.onWindowFocusLost(e); }
}
