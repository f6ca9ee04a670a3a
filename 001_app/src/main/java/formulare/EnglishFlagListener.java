/*
 * On a click, sets the language to "eng"; validatePath then redraws the status text in its English
 * fallback.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.Settings;

final class EnglishFlagListener extends MouseAdapter
{
	private MainFrame2 frame;
	
	EnglishFlagListener(MainFrame2 mainFrame2)
	{
		super();
		frame = mainFrame2;
	}
	
	public final void mouseClicked(MouseEvent me)
	{
		Settings.setLanguage("eng");
		frame.validatePath();
	}
}
