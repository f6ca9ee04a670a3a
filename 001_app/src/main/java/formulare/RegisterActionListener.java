/*
 * Action listener that passes each event, with its MainFrame3, to the static
 * MainFrame3.onCareerModeSelected.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegisterActionListener implements ActionListener
{
	private MainFrame3 owner;
	
	RegisterActionListener (MainFrame3 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed (ActionEvent e)
	{
		MainFrame3.onCareerModeSelected(this.owner, e);
	}
}
