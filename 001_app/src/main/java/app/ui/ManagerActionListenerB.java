/*
 * Stores the EmploymentFrame once and passes it explicitly, together with the event, to a static
 * handler that receives the frame as a parameter.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EmploymentFrame.applyButtonPressed.
 */
final class ManagerActionListenerB implements ActionListener {

  private EmploymentFrame owner;

  ManagerActionListenerB(EmploymentFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    EmploymentFrame.applyButtonPressed(this.owner, event);
  }
}
