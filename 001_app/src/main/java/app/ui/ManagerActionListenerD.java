package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to EmploymentFrame.log2ActionPerformed.
 */
final class ManagerActionListenerD implements ActionListener {

  private EmploymentFrame owner;

  ManagerActionListenerD(EmploymentFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    this.owner.log2ActionPerformed(event);
  }
}
