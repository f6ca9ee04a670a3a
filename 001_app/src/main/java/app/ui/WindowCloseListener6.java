/*
 * Passes the frame saved at construction, with the event, to a static handler; it fires on
 * windowClosing, when closing is requested, not after the window has closed.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window-closing event to EmploymentFrame.onWindowClosed.
 */
final class WindowCloseListener6 extends WindowAdapter {

  private EmploymentFrame owner;

  WindowCloseListener6(EmploymentFrame frame) {
    this.owner = frame;
  }

  @Override
  public final void windowClosing(WindowEvent event) {
    EmploymentFrame.onWindowClosed(this.owner, event);
  }
}
