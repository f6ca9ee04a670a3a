/*
 * Keeps the MultiplayerFrame given at construction and calls its handler on that same instance per
 * event; a null frame fails with NullPointerException when the first event arrives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the frame's statisticsButtonActionPerformed handler.
 */
final class PanelActionListenerG implements ActionListener {

  private MultiplayerFrame panel;

  PanelActionListenerG(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.panel.statisticsButtonActionPerformed(event);
  }
}
