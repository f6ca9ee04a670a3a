/*
 * Runnable that calls DriverUtils.checkNewRewards once; the constructor's frame argument is
 * ignored.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;

final class BackgroundLogoutTask implements Runnable {

  BackgroundLogoutTask(MultiplayerFrame frame) {}

  @Override
  public final void run() {
    DriverUtils.checkNewRewards();
  }
}
