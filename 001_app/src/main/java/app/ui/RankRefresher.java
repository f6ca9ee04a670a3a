/*
 * Runnable that asks the server for the player's rank in the current branch and stores the parsed
 * integer through GameState.setRowCount; the frame argument is not kept.
 */
package app.ui;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class RankRefresher implements Runnable {

  RankRefresher(EmploymentFrame frame) {}

  @Override
  public final void run() {
    try {
      GameState.setRowCount(
          Integer.parseInt(
              WebApiClient.postApiText(
                  "anfordern.php",
                  "a=rangDesSpielers&betriebid=" + GameState.getBranchId(),
                  true)));
    } catch (IOException ex) {
      // On an I/O failure the user is told and the exception is logged; nothing is stored.
      DriverUtils.showNoConnectionMessage();
      Logger.getLogger(EmploymentFrame.class.getName()).log(Level.SEVERE, null, ex);
    }
  }
}
