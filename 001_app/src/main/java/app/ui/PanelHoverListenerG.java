package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's fuel button hover handlers.
 */
final class PanelHoverListenerG extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerG(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.fuelButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.fuelButtonMouseExited(event);
  }
}
