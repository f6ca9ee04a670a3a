package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to EmployeeWindow.handlePrivateMessage with the owning window.
 */
final class SubmitActionListener implements ActionListener {
  private EmployeeWindow f;

  SubmitActionListener(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    EmployeeWindow.handlePrivateMessage(f, e);
  }
}
