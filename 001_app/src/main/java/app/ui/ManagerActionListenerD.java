/*
 * Keeps the EmploymentFrame from construction and passes it with each event to a static handler
 * that receives the frame as a parameter.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EmploymentFrame.quitButtonPressed.
 */
final class ManagerActionListenerD implements ActionListener {

  private EmploymentFrame owner;

  ManagerActionListenerD(EmploymentFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    EmploymentFrame.quitButtonPressed(this.owner, event);
  }
}
