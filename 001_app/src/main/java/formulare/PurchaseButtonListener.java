/*
 * Handles the purchase button of CoinPurchaseFrame. With coins missing it opens the coin shop;
 * otherwise it sends the stored price to the purchase endpoint and reacts to the server's first
 * reply line.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class PurchaseButtonListener implements ActionListener {
  PurchaseButtonListener(CoinPurchaseFrame t) {
	cpf = t;
  }

  /**
   * The button is disabled during the request so a second click cannot send another purchase. Each
   * failure path re-enables it.
   */
  @Override
  public final void actionPerformed(ActionEvent e) {
	// Opens the coin shop and hides this window without contacting the purchase endpoint.
	if (cpf.missingCoins > 0) {
	  app.ui.CoinShopFrame.getInstance().showWithParent(null);cpf.setVisible(false);return;
	}cpf.buyButton.setEnabled(false);
	// Whatever the reply, the frame is hidden after the switch, so error dialogs appear with the
	// window already closed.
	try {
	  // the server expects the price multiplied by 5347 in the "zeit" parameter
	  java.util.List<String> input = advanced.omnibus.driver.WebApiClient.postApiList("aktion.php",
		"a=bbsKaufen&zeit=" + String.valueOf(cpf.price * 5347), true);switch (input.get(0)) {
	  case "erfolgreich": 
		advanced.omnibus.driver.DriverUtils.showInfoDialog(app.text.LocalizedStrings.getSuccessful(), app.text.LocalizedStrings.purchaseSuccessMessage());
		SteamKeyForm.getInstance().refresh();cpf.setVisible(false);
		break;
	  // "f1" is the only error code with its own message; any other reply is shown raw under the
	  // error label.
	  case "f1": 
		advanced.omnibus.driver.DriverUtils.showErrorDialog(app.text.LocalizedStrings.errorLabel(), app.Settings.getLanguage().equals("deu") ? "Wir f\u00fcllen gerade unsere Steam Keys auf. Der Kauf wird in K\u00fcrze wieder m\u00f6glich sein!"
		  : "We refill our Steam keys at the moment. The purchuase will be soon possible again!");
		cpf.buyButton.setEnabled(true);
		break;
	  default: 
		advanced.omnibus.driver.DriverUtils.showErrorDialog(app.text.LocalizedStrings.errorLabel(), app.text.LocalizedStrings.errorLabel() + "\n" + input.get(0));
		cpf.buyButton.setEnabled(true);
	  }cpf.setVisible(false);
	} catch (IOException ex) {
	  // On a connection failure the window stays open and the button is usable again for a retry.
	  advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();cpf.buyButton.setEnabled(true);
	}
  }

  private CoinPurchaseFrame cpf;
}
