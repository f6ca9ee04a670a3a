package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to EmployeeWindow.onSubmit with the owning window.
 */
final class SubmitActionListener implements ActionListener {
  private EmployeeWindow f;

  SubmitActionListener(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    EmployeeWindow.onSubmit(f, e);
  }
}
