package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's roster button hover handlers.
 */
final class PanelHoverListenerA extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerA(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.rosterButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.rosterButtonMouseExited(event);
  }
}
