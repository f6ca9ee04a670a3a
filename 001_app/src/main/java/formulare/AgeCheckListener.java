/*
 * Keeps the consent frame's accept button enabled exactly while the age box is ticked, since the
 * button starts disabled.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AgeCheckListener implements ActionListener {
	
	private PrivacyFrame consentFrame;
	
	AgeCheckListener(PrivacyFrame aj1) {
		consentFrame = aj1;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		consentFrame.acceptButton.setEnabled(consentFrame.ageCheckBox.isSelected());
	}
}
