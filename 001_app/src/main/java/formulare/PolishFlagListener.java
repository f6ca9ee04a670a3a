/*
 * On a click, sets the language to "pol"; validatePath has no Polish text, so the status label
 * shows English.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.Settings;

final class PolishFlagListener extends MouseAdapter
{
	private MainFrame2 frame;
	
	PolishFlagListener(MainFrame2 mainForm2)
	{
		super();
		frame = mainForm2;
	}
	
	public final void mouseClicked(MouseEvent me)
	{
		Settings.setLanguage("pol");
		frame.validatePath();
	}
}
