/*
 * On a click, sets the language to "deu" and reruns validatePath, which redraws the path status
 * text in German.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.Settings;

final class GermanFlagListener extends MouseAdapter
{
	private MainFrame2 frame;
	
	GermanFlagListener(MainFrame2 mainFrame2)
	{
		super();
		frame = mainFrame2;
	}
	
	public final void mouseClicked(MouseEvent me)
	{
		Settings.setLanguage("deu");
		frame.validatePath();
	}
}
