/*
 * Forwards each action event, together with the FinanceFrame2 it was built with, to
 * FinanceFrame2.access$10600.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener
{
	private FinanceFrame2 frame;

	ButtonActionListener(FinanceFrame2 frame)
	{
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		FinanceFrame2.access$10600(this.frame, event);
	}
}
