/*
 * Runs one license extension request off the event thread for the dialog that created it, carrying
 * the month count and coin price chosen there. It moves the dialog's progress bar through four
 * steps. On success it refreshes the remaining days and the coin balance. It reports a refused
 * request or a lost connection through dialogs.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class ExtendLicenseTask implements Runnable {
	private int months;
	private double price;
	private ExtensionDialog owner;

	ExtendLicenseTask(ExtensionDialog owner, int months, double price) {
		this.owner = owner;
		this.months = months;
		this.price = price;
	}

	@Override
	public final void run( ) {
		String response;

		try {
			WebApiClient.orderSpecialOffer( );
			// Step 1 of the maximum of 4 set in onExtendClicked; steps 3 and 4 below increment the
			// bar after each refresh call.
			owner.progressBar.setValue(1);
			// Send the extension request and get the server's response.
			response =
					WebApiClient.postApi(
							"aktion.php",
							"a=lizenzVerlaengern&id=" + GameState.getSessionId( ) + "&betriebid=" + GameState.getBranchId( ) + "&anzahlMonate=" + String.valueOf(months)
									+ "&preis=" + String.valueOf((int) price), true, true);
			// Any other reply text counts as too few coins and leads to the error dialog in the
			// else branch.
			if (response.equals("erfolgreich")) {
				// Refresh the remaining days and the AOD Coin balance.
				owner.progressBar.setValue(2);
				owner.updateRemainingDays( );
				owner.progressBar.setValue(owner.progressBar.getValue( ) + 1);
				owner.updateCoins( );
				owner.progressBar.setValue(owner.progressBar.getValue( ) + 1);
				// Show a final notification; the menu is hidden if the license is still valid.
				DriverUtils.showInfoDialog(LocalizedStrings.hintLabel( ), Settings.getLanguage( ).equals("deu") ? "Die Lizenz wurde erfolgreich verlängert!"
						: (Settings.getLanguage( ).equals("cz") ? "Licence byla úspěšně prodloužena!" : "The license has been extended successfully!"));
				// Reads the value updateRemainingDays has just stored; if the extension still
				// leaves zero or fewer days, the dialog stays open.
				if (owner.getRemainingDays( ).get( ) > 0) {
					MainFrame.getInstance( ).refreshTexts( );
					ExtensionDialog.getInstance( ).setVisible(false);
				}
			} else
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel( ), LocalizedStrings.notEnoughCoins( ));
		} catch (IOException e) {
			DriverUtils.showNoConnectionMessage( );
		} finally {
			// Re-enables the buttons onExtendClicked disabled, whether the request succeeded, was
			// refused or failed to connect.
			owner.confirmButton.setEnabled(true);
			owner.earnCoinsButton.setEnabled(true);
		}
	}
}
