/*
 * Fills the extension dialog off the event thread with coins, remaining days, prices and the
 * insolvency check; confirm is enabled only if none of these hits an I/O error.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;

final class LoadDataTask implements Runnable {
	private ExtensionDialog owner;

	LoadDataTask(ExtensionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run( ) {
		try {
			this.owner.updateCoins( );
			this.owner.updateRemainingDays( );
			this.owner.updatePriceTable( );
			this.owner.checkInsolvency( );
			this.owner.confirmButton.setEnabled(true);
		} catch (IOException e) {
			DriverUtils.showNoConnectionMessage( );
		}
	}
}
