package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to EmployeeWindow.onReload with the owning window.
 */
final class ReloadActionListener implements ActionListener {
  private EmployeeWindow f;

  ReloadActionListener(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    EmployeeWindow.onReload(f, e);
  }
}
