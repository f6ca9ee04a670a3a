/*
 * On a click, sets the language to "cz" and reruns validatePath so the path status text shows in
 * Czech.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.Settings;

final class CzechFlagListener extends MouseAdapter
{
	private MainFrame2 frame;
	
	CzechFlagListener(MainFrame2 mainFrame2)
	{
		super();
		frame = mainFrame2;
	}

	public final void mouseClicked(MouseEvent me)
	{
		Settings.setLanguage("cz");
		frame.validatePath();
	}
}
