package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the confirm button handler of CoinShopFrame.
 */
final class FrameActionForwarder implements ActionListener {

  private CoinShopFrame owner;

  FrameActionForwarder(CoinShopFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.owner.confirmButton(event);
  }
}
