/*
 * Closes the consent frame when its button is pressed and, in consent mode only, records
 * acceptance and starts loading.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;

final class AcceptButtonListener implements ActionListener {

	private PrivacyFrame consentFrame;
	
	AcceptButtonListener(PrivacyFrame aj1) {
		consentFrame = aj1;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		PrivacyFrame frame = consentFrame;
		
		// The text "OK" is set only by refreshConsent(true), the read-only view, so pressing the
		// button there stores no consent and only hides the frame.
		if (!consentFrame.acceptButton.getText().equals("OK")) {
			DriverUtils.createEmptyListFile(DriverUtils.resolveAppPath("ds.txt"));
			GameState.dataValid = true;
			
			StartupFrame.getInstance().startLoading();
		}
		
		frame.setVisible(false);
	}
}
