/*
 * Holds the MultiplayerFrame passed in at construction and invokes its handler on that instance
 * once per event; a null frame fails with NullPointerException on the first event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's messageFieldActionPerformed handler.
 */
final class PanelActionListenerB implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerB(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.messageFieldActionPerformed(event);
  }
}
