/*
 * Holds the frame given at construction and supplies it, with every event, to a static handler
 * that takes that frame as its first argument.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EmploymentFrame.backButtonPressed.
 */
final class ManagerActionListenerC implements ActionListener {

  private EmploymentFrame owner;

  ManagerActionListenerC(EmploymentFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    EmploymentFrame.backButtonPressed(this.owner, event);
  }
}
