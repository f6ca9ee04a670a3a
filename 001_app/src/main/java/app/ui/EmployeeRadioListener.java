/*
 * Refills the composer's recipient combo box with the names from its employees list, dropping the
 * chiefs or any reply recipient shown before.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmployeeRadioListener implements ActionListener {
  private MessageComposerFrame f;

  EmployeeRadioListener(MessageComposerFrame messageComposerFrame) {
    this.f = messageComposerFrame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    f.recipients.removeAllItems();
    for (int i = 0; i < f.employees.size(); i++) {
      f.recipients.addItem(f.employees.get(i));
    }
  }
}
