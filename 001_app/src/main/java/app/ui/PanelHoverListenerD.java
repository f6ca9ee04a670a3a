package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's rank button hover handlers.
 */
final class PanelHoverListenerD extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerD(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.rankButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.rankButtonMouseExited(event);
  }
}
