/*
 * When the button is pressed, opens the ignore-list editor in vehicle mode with false and hides
 * the settings frame.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BusListButtonListener implements ActionListener
{
	private MainFrame2 frame;
	
	BusListButtonListener(MainFrame2 mainFrame2)
	{
		frame = mainFrame2;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
		IgnoreListFrame.showVehicles(false);
		frame.setVisible(false);
	}

}
