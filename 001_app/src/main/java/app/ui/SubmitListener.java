/*
 * On a click, the amount is parsed again with dots removed. Only amounts from 100 to 25000 lead to
 * a server request carrying the selected installment count and first rate. Out-of-range values do
 * nothing, and unparseable text shows an error dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class SubmitListener implements ActionListener {
	private LoanRequestFrame owner;

	SubmitListener(final LoanRequestFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent ae) {
		// An amount outside 100 to 25000 skips the whole block silently, with no dialog and the
		// frame left open.
		try {
			final int amount;

			// Amount is checked to be between 100 and 25000
			if ((amount = Integer.parseInt(owner.amountField.getText().replace(".", ""))) >= 100 && amount <= 25000) {
				// Default: 10 rates - see if other options are set
				String rate = String.valueOf(amount / 8);
				// These defaults match rates10Button. For example, 5000 with the 30 option
				// selected sends kredit=5000, ersteRate=250 and anzahlRaten=30.
				int installments = 10;

				// Modify according to options
				if (owner.rates20Button.isSelected()) {
					rate = String.valueOf(amount / 14);
					installments = 20;
				} else if (owner.rates30Button.isSelected()) {
					rate = String.valueOf(amount / 20);
					installments = 30;
				}

				try {
					// An IOException from this call or the post below goes to the catch and shows
					// the no-connection message, skipping the dialogs and leaving the frame
					// visible.
					WebApiClient.orderSpecialOffer();

					// Server answers "erfolgreich" on success, otherwise a message to show
					final String returnMessage = WebApiClient.postApi("aktion.php", "a=neuerKredit" + "&betriebid=" + GameState.getBranchId() + "&kredit=" + amount + "&ersteRate=" + rate
							+ "&anzahlRaten=" + installments, true, true);

					if (returnMessage.equals("erfolgreich")) {
						DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu") ? "Der Kredit wurde gewährt!" : Settings.getLanguage().equals("cz") ? "Půjčka byla poskytnuta!" : "The loan was granted!"); // by Locale
					} else {
						DriverUtils.showErrorDialog(LocalizedStrings.hintLabel(), returnMessage);
					}

					// This runs after success and after a server error message alike, so the frame
					// is hidden either way and must be reopened to retry.
					MainMenu.getInstance().applyLanguage();
					owner.setVisible(false);
				} catch (final IOException ioe) {
					DriverUtils.showNoConnectionMessage();
				}
			}
		} catch (final NumberFormatException nfe) {
			// Reached for text such as "5,000" or an empty field.
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
		}
	}
}
