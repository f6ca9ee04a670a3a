package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to the frame's mailbox button hover handlers.
 */
final class PanelHoverListenerG extends MouseAdapter {

  private MultiplayerFrame panel;

  PanelHoverListenerG(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void mouseEntered(MouseEvent event) {
    this.panel.mailboxButtonMouseEntered(event);
  }

  @Override
  public final void mouseExited(MouseEvent event) {
    this.panel.mailboxButtonMouseExited(event);
  }
}
