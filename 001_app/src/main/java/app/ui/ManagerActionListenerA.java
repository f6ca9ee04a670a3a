/*
 * Keeps the frame given at construction and hands it, with each event, to a static handler that
 * takes the frame as its first argument.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EmploymentFrame.okButtonPressed.
 */
final class ManagerActionListenerA implements ActionListener {

  private EmploymentFrame owner;

  ManagerActionListenerA(EmploymentFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    EmploymentFrame.okButtonPressed(this.owner, event);
  }
}
