/*
 * Mouse adapter that passes each click, with its MainFrame3, to the static
 * MainFrame3.onNewsPaneClicked.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MouseClickAdapter extends MouseAdapter
{
	private MainFrame3 owner;
	
	MouseClickAdapter (MainFrame3 owner)
	{
		super();
		
		this.owner = owner;
	}
	
	@Override
	public final void mouseClicked (MouseEvent e)
	{
		MainFrame3.onNewsPaneClicked(this.owner, e);
	}
}
