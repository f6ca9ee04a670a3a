/*
 * Reacts only when a popup menu is about to hide, passing the event and its FinanceFrame2 to the
 * frame's onPopupHidden handler; becoming visible and cancellation do nothing.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupVisibilityListener2 implements PopupMenuListener {
  private FinanceFrame2 f;

  PopupVisibilityListener2(FinanceFrame2 f) {
    this.f = f;
  }

  @Override
  public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }

  @Override
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    FinanceFrame2.onPopupHidden(f, e);
  }

  @Override
  public final void popupMenuCanceled(PopupMenuEvent e) {
  }
}
