/*
 * Fetches the multiplayer balance, shows it in the frame's balance label, then reloads the finance
 * log and refreshes the frame.
 */
package app.ui;

import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import java.io.IOException;

final class BalanceUpdater implements Runnable {
  private FinanceFrame2 f;

  BalanceUpdater(FinanceFrame2 f) {
    this.f = f;
  }

  @Override
  public final void run() {
    try {
      // On an IOException the label keeps its old text, and the two steps below still run.
      f.balanceLabel.setText(LocalizedStrings.shortBalanceLabel() + WebApiClient.postApiText("anfordern.php",
          "a=multiplayerGeld", true) + " €");
    } catch (IOException ex) {
    }
    f.loadFinanceLog();
    FinanceFrame2.refreshAfterUpdate(f);
  }
}
