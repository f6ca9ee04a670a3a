package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing to EmployeeWindow.handleWindowClosed with the owning window.
 */
final class EmployeeWindowCloseListener extends WindowAdapter {
  private EmployeeWindow f;

  EmployeeWindowCloseListener(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    EmployeeWindow.handleWindowClosed(f, e);
  }
}
