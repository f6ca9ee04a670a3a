/*
 * On closing, refreshes MainFrame's texts when the settings frame runs standalone, and otherwise
 * ends the whole process with status -15.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler2 extends WindowAdapter
{
	private MainFrame2 frame;
	
	WindowCloseHandler2(MainFrame2 mainFrame2)
	{
		super();
                frame = mainFrame2;
	}
	
	public final void windowClosing(WindowEvent we)
	{
		if (frame.standalone)
		{
			MainFrame.getInstance().updateTexts();
		}
		else
		{
			System.exit(-15);
		}
	}
}
