/*
 * Keeps the MultiplayerFrame given at construction and calls its handler on that same instance for
 * every event; a null frame fails with NullPointerException on the first event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's sendButtonActionPerformed handler.
 */
final class PanelActionListenerA implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerA(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.sendButtonActionPerformed(event);
  }
}
