/*
 * Passes each action event, together with its FinanceFrame2, to that frame's static
 * onActionPerformed handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OverviewActionListener implements ActionListener {
  private FinanceFrame2 f;

  OverviewActionListener(FinanceFrame2 f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    FinanceFrame2.onActionPerformed(f, e);
  }
}
