package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to the frame's keyPressedHandler.
 */
final class PanelKeyListener extends KeyAdapter {

  private MultiplayerFrame panel;

  PanelKeyListener(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void keyPressed(KeyEvent event) {
    this.panel.keyPressedHandler(event);
  }
}
