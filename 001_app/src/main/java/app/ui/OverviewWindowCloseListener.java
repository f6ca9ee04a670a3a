/*
 * On a window-closing request, passes the event and its FinanceFrame2 to the frame's static
 * onWindowClosing handler.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class OverviewWindowCloseListener extends WindowAdapter {

  private FinanceFrame2 f;

  OverviewWindowCloseListener(FinanceFrame2 f) {
    this.f = f;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    FinanceFrame2.onWindowClosing(f, e);
  }
}
