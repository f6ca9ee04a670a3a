/*
 * Stores the MultiplayerFrame from construction and calls the handler on that instance for each
 * event received; a null frame fails with NullPointerException on the first event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's rosterButtonActionPerformed handler.
 */
final class PanelActionListenerC implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerC(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.rosterButtonActionPerformed(event);
  }
}
