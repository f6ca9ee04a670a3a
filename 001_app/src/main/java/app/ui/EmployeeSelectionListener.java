/*
 * Binds one EmployeeWindow to a list selection listener, so that the window's static selection
 * handler receives that window together with each event.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards every selection change, including adjusting ones, to EmployeeWindow.handleEmployeeSelected.
 */
final class EmployeeSelectionListener implements ListSelectionListener {
  private EmployeeWindow f;

  EmployeeSelectionListener(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void valueChanged(ListSelectionEvent e) {
    EmployeeWindow.handleEmployeeSelected(f, e);
  }
}
