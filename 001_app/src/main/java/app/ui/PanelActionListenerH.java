/*
 * Holds the frame from construction and forwards each action event to its handler on that
 * instance; a null frame fails with NullPointerException on the first event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's depotButtonActionPerformed handler.
 */
final class PanelActionListenerH implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerH(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.depotButtonActionPerformed(event);
  }
}
