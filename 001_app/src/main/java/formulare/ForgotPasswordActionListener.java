/*
 * Action listener that passes each event, with its MainFrame3, to the static
 * MainFrame3.onSingleJobSelected, despite the class name.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForgotPasswordActionListener implements ActionListener
{
	private MainFrame3 owner;
	
	ForgotPasswordActionListener (MainFrame3 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed (ActionEvent e)
	{
		MainFrame3.onSingleJobSelected(this.owner, e);
	}
}
