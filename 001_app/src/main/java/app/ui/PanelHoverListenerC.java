package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's schedule button hover handlers.
 */
final class PanelHoverListenerC extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerC(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.scheduleButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.scheduleButtonMouseExited(event);
  }
}
