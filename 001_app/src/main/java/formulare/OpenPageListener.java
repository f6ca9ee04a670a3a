/*
 * Opens the current entry's download page in the system browser, using the entry's getAuthor()
 * value as the address. A value that is not a valid URL makes the click do nothing.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import advanced.omnibus.driver.DriverUtils;

final class OpenPageListener implements ActionListener {
	private DriverWindow owner;

	OpenPageListener(DriverWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		try {
			DriverUtils.openUrl(new URL(this.owner.entry.getAuthor()));
		} catch (MalformedURLException e) {
		}

	}
}
