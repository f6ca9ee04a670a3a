/*
 * Refills the composer's recipient combo box with the names from its chiefs list, replacing
 * whatever entries it held before.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChiefRadioListener implements ActionListener {
  private MessageComposerFrame f;

  ChiefRadioListener(MessageComposerFrame f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    f.recipients.removeAllItems();
    for (int i = 0; i < f.chiefs.size(); i++) {
      f.recipients.addItem(f.chiefs.get(i));
    }
  }
}
