/*
 * Holds the MultiplayerFrame passed at construction and forwards each event to its handler on that
 * instance; a null frame fails with NullPointerException when the first event arrives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's scheduleButtonActionPerformed handler.
 */
final class PanelActionListenerE implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerE(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.scheduleButtonActionPerformed(event);
  }
}
