/*
 * Stores the MultiplayerFrame passed at construction and calls its handler on that instance for
 * each event; a null frame fails with NullPointerException when the first event arrives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's onlineButtonActionPerformed handler.
 */
final class PanelActionListenerI implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerI(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.onlineButtonActionPerformed(event);
  }
}
