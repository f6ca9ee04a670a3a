/*
 * Save handler for RightsFrame: it calls WebApiClient.orderSpecialOffer, then posts each of the
 * three selected box indexes plus one as the branch's required ranks, and closes the window only
 * when the reply is exactly erfolgreich.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class SaveListener2 implements ActionListener {

  private RightsFrame frame;

  SaveListener2(RightsFrame f) {
    this.frame = f;
  }

  @Override
  public final void actionPerformed(ActionEvent event) {
    try {
      WebApiClient.orderSpecialOffer();
      String xml =
          WebApiClient.postApi(
              "aktion.php",
              "a=mitarbeiterRechteSetzen&betriebid="
                  + GameState.getBranchId()
                  + "&busWaschen="
                  + String.valueOf(this.frame.busWashBox.getSelectedIndex() + 1)
                  + "&busReparieren="
                  + String.valueOf(this.frame.busRepairBox.getSelectedIndex() + 1)
                  + "&busTanken="
                  + String.valueOf(this.frame.busFuelBox.getSelectedIndex() + 1),
              true,
              true);
      // A box at index 0 sends rank 1 and the chiefs-only entry at index 10 sends 11; any other
      // reply leaves the window open without a message.
      if (xml.equals("erfolgreich")) this.frame.dispose();
    } catch (IOException ex) {
      DriverUtils.showNoConnectionMessage();
    }
  }
}
