package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to EmployeeWindow.handleDismiss with the owning window.
 */
final class ReloadActionListener implements ActionListener {
  private EmployeeWindow f;

  ReloadActionListener(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    EmployeeWindow.handleDismiss(f, e);
  }
}
