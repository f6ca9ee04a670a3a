/*
 * Action listener that passes each event, with its MainFrame3, to the static
 * MainFrame3.onScheduleSelected.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordFieldActionListener implements ActionListener
{
	private MainFrame3 owner;
	
	PasswordFieldActionListener (MainFrame3 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed (ActionEvent e)
	{
		MainFrame3.onScheduleSelected(this.owner, e);
	}
}
