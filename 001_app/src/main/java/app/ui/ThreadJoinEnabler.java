/*
 * Waits for two threads to finish, then re-enables the employee window's list and clears its busy
 * flag.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

final class ThreadJoinEnabler implements Runnable {
  private EmployeeWindow f;
  private Thread t1, t2;

  ThreadJoinEnabler(EmployeeWindow f, Thread t1, Thread t2) {
    this.f = f;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  public final void run() {
    try {
      // The finally block unlocks the window even if an interrupt ends the wait early, including
      // before t2 has been joined.
      t1.join();
      t2.join();
    } catch (InterruptedException ex) {
      Logger.getLogger(EmployeeWindow.class.getName()).log(Level.SEVERE, null, ex);
    } finally {
      f.employeeList.setEnabled(true);
      f.busy.set(false);
    }
  }
}
