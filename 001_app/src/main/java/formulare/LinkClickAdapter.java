/*
 * Opens the link that MainFrame3 currently holds when its pane is clicked. The text "null" means
 * no link. A malformed URL is ignored and nothing opens.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

import advanced.omnibus.driver.DriverUtils;

final class LinkClickAdapter extends MouseAdapter {
		
	private OmsiWarningFrame owner;
		
	LinkClickAdapter(OmsiWarningFrame owner) {
		this.owner = owner;
	}
		
	@Override
	public final void mouseClicked(MouseEvent event) {
		
		String link = MainFrame3.getInstance().getStatus();
		
		// This compares against the four-letter text "null", not a null reference, so getStatus()
		// must not return null.
		if (!link.equals("null")) {
			
			try {
				DriverUtils.openUrl(new URL(link));
			} catch (MalformedURLException e) {}
			
		}
		
	}
	
}
