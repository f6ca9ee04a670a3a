/*
 * Refreshes the career window whenever the user closes the application window, which its close
 * operation disposes.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ApplicationWindowListener extends WindowAdapter
{
    private ApplicationFrame frame;
    
    ApplicationWindowListener(ApplicationFrame frame)
    {
	super();
	
        this.frame = frame;
    }
    
    @Override
    public final void windowClosing(WindowEvent evt)
    {
	CareerFrame.getInstance().refresh();
    }
}
