/*
 * Buys the bus selected in BusPurchaseFrame. It compares the server balance with priceOf, charges
 * the price, records the bus as owned and then always reloads the list.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;

final class BuyButtonListener implements ActionListener {
	
	private BusPurchaseFrame frame;
	
	BuyButtonListener(BusPurchaseFrame af1) {
		frame = af1;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		
		BusPurchaseFrame frame = this.frame;
		
		// With no selection nothing happens, and the button stays enabled.
		if (frame.busTable.getSelectedRow() < 0) {
			return;
		}
		
		// Disabling the button blocks repeated clicks until reloadBuses enables it again. The
		// scroll offset is saved so the reload can restore it.
		frame.buyButton.setEnabled(false);
		frame.scrollPosition = frame.tableScrollPane.getVerticalScrollBar().getValue();
		
		String vehicleName = frame.tableModel.getValueAt(frame.busTable.getSelectedRow(), 0).toString();
		int requiredMoney = BusPurchaseFrame.priceOf(vehicleName);
		
		try {
			String response = WebApiClient.postApiText("anfordern.php", "a=geldKarriere&id=" + GameState.getSessionId(), true);
			int accountBalance = Integer.parseInt(response);
			
			if (accountBalance >= requiredMoney) {
				WebApiClient.orderSpecialOffer();
				// The amount is sent negated, for example geld=-1875, so the price is subtracted
				// from the balance.
				WebApiClient.postApi("aktion.php", "a=geld&id=" + GameState.getSessionId() + "&geld=-" + String.valueOf(requiredMoney), true, true);
				
				ServerSync.getInstance().addOwnedBus(vehicleName);
			} else {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
			}
		} catch (IOException ex) {
			DriverUtils.showNoConnectionMessage();
		} finally {
			// Runs after success, refusal or a connection failure alike, so the button is always
			// re-enabled and the list refreshed.
			frame.reloadBuses();
		}
	}
}
