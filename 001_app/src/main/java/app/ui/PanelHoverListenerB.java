package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's bus-wash button handlers.
 */
final class PanelHoverListenerB extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerB(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.busWashButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.busWashButtonMouseExited(event);
  }
}
