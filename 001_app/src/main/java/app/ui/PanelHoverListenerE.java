package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's statistics button hover handlers.
 */
final class PanelHoverListenerE extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerE(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.statisticsButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.statisticsButtonMouseExited(event);
  }
}
