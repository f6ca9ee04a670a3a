package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's depot button hover handlers.
 */
final class PanelHoverListenerF extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerF(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.depotButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.depotButtonMouseExited(event);
  }
}
