/*
 * Passes every action event, with the FinanceFrame2 stored at construction, to
 * FinanceFrame2.access$10400 and holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RankPromotionListener implements ActionListener
{
	private FinanceFrame2 frame;

	RankPromotionListener(FinanceFrame2 frame)
	{
		this.frame = frame;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		FinanceFrame2.access$10400(this.frame, event);
	}
}
