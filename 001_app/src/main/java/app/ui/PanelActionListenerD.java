/*
 * Keeps the frame given at construction and calls its handler on that same instance for every
 * action event; a null frame fails with NullPointerException on the first event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's cancelledShiftsButtonActionPerformed handler.
 */
final class PanelActionListenerD implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerD(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.cancelledShiftsButtonActionPerformed(event);
  }
}
