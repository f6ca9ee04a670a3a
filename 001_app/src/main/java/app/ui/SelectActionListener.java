package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to EmployeeWindow.handleDirectHire with the owning window.
 */
final class SelectActionListener implements ActionListener {
  private EmployeeWindow f;

  SelectActionListener(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    EmployeeWindow.handleDirectHire(f, e);
  }
}
