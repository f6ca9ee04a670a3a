/*
 * Sends the notes text for one employee of the current branch to the server, with the name and the
 * notes encoded as request parameters. The reply is not examined, and a failed request shows the
 * no-connection message.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import java.io.IOException;

final class NotesUploader implements Runnable {
  private String employee, note;

  NotesUploader(EmployeeWindow f, String username, String notes) {
    this.employee = username;
    this.note = notes;
  }

  @Override
  public final void run() {
    try {
      WebApiClient.postApiText("aktion.php",
          "a=notizenHochladen"
          + "&betriebid=" + GameState.getBranchId()
          + "&username=" + WebApiClient.encodeParam(employee, true)
          + "&notizen=" + WebApiClient.encodeParam(note, true),
          true);
    } catch (IOException e) {
      DriverUtils.showNoConnectionMessage();
    }
  }
}
