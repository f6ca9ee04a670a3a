/*
 * Stores the frame from construction and calls its handler on that instance for every event; a
 * null frame fails with NullPointerException on the first event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's rankButtonActionPerformed handler.
 */
final class PanelActionListenerF implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerF(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.rankButtonActionPerformed(event);
  }
}
