package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to EmployeeWindow.handleBonus with the owning window.
 */
final class ClearActionListener2 implements ActionListener {

  private EmployeeWindow f;

  ClearActionListener2(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    EmployeeWindow.handleBonus(f, e);
  }
}
