/*
 * Forwards each list-selection change, along with the FinanceFrame2 given at construction, to
 * FinanceFrame2.access$10500; it keeps no state of its own.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class RowSelectionListener implements ListSelectionListener
{
	private FinanceFrame2 frame;

	RowSelectionListener(FinanceFrame2 frame)
	{
		this.frame = frame;
	}

	@Override
	public final void valueChanged(ListSelectionEvent event)
	{
		FinanceFrame2.access$10500(this.frame, event);
	}
}
