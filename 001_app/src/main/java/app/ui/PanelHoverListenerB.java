package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's cancelled shifts button hover handlers.
 */
final class PanelHoverListenerB extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerB(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.cancelledShiftsButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.cancelledShiftsButtonMouseExited(event);
  }
}
