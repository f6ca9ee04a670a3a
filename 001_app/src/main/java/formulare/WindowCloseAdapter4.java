/*
 * Window adapter that passes each window-closing event, with its MainFrame3, to the static
 * MainFrame3.onWindowClosing.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter4 extends WindowAdapter
{
	private MainFrame3 owner;
	
	WindowCloseAdapter4 (MainFrame3 owner)
	{
		super();
		
		this.owner = owner;
	}
	
	@Override
	public final void windowClosing (WindowEvent e)
	{
		MainFrame3.onWindowClosing(this.owner, e);
	}
}
