/*
 * Handles the confirm button. Acceptance requires all four condition boxes; if any is unticked, an
 * error dialog appears and nothing is sent. Decline is sent without checks. The answer is posted
 * as zusage=1 or 0. On success the frame is hidden; on IOException a no-connection message appears
 * and the frame stays open.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.Settings;
import app.text.LocalizedStrings;
import app.ui.TransferFrame;

final class ConfirmActionListener implements ActionListener {
	
	private CompanyRegistrationFrame frame;
	
	ConfirmActionListener(CompanyRegistrationFrame frame) {
		this.frame = frame;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		
		CompanyRegistrationFrame frame = this.frame;
		String response = "0";
		
		if (frame.acceptRadio.isSelected()) {
			
			// Any single unticked box blocks acceptance, and the return leaves the frame open so
			// the user can tick the boxes.
			if (!frame.condition1Check.isSelected() || !frame.condition2Check.isSelected() || !frame.condition3Check.isSelected() || !frame.condition4Check.isSelected()) {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Bitte bestätige alle Konditionen durch Anhaken!" : "Please confirm all conditions by checking the boxes!");
				return;
			}
			
			response = "1";
			
		}
		
		try {
			
			WebApiClient.postApiText("aktion.php", new StringBuilder("a=bbsBetriebAnmeldung&zusage=").append(response).toString(), true);
			
			if (response.equals("1")) {
				// Transfer texts are refreshed only after an accepted answer has been posted
				// successfully.
				TransferFrame.getInstance().updateTexts();
			}
			
			// Reached only when the post did not throw, so a failed request leaves the window open
			// for another try.
			frame.setVisible(false);
			
		} catch (IOException e) {
			DriverUtils.showNoConnectionMessage();
		}
		
	}
	
}
