package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to EmployeeWindow.handlePostbox with the owning window.
 */
final class ToggleActionListener implements ActionListener {
  private EmployeeWindow w;

  ToggleActionListener(EmployeeWindow f) {
    this.w = f;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    EmployeeWindow.handlePostbox(w, e);
  }
}
