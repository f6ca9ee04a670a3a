/*
 * Action listener that passes each event, with its MainFrame3, to the static
 * MainFrame3.onFreePlaySelected.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoginActionListener implements ActionListener
{
	private MainFrame3 owner;
	
	LoginActionListener (MainFrame3 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed (ActionEvent e)
	{
		MainFrame3.onFreePlaySelected(this.owner, e);
	}
}
