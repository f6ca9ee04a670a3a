/*
 * Key listener that keeps the MultiplayerFrame from construction and passes only released keys,
 * not presses or typed keys, to it.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to the frame's messageFieldKeyReleased.
 */
final class PanelKeyListener extends KeyAdapter {

  private MultiplayerFrame panel;

  PanelKeyListener(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void keyReleased(KeyEvent event) {
    this.panel.messageFieldKeyReleased(event);
  }
}
