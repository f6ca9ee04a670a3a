/*
 * Lets the user pick the downloaded archive for a DriverWindow. It starts the chooser in the
 * stored data root, and after a pick it saves that file's parent folder as the next start folder.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;

final class BrowseListener implements ActionListener {
	private DriverWindow owner;

	BrowseListener(DriverWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		FileChooserFrame.getInstance().fileChooser.setCurrentDirectory(new File(Settings.getDataRoot()));
		int result = 0;
		// A return of 0 is JFileChooser.APPROVE_OPTION, so a cancelled or failed dialog leaves the
		// path field and settings unchanged.
		if((result = FileChooserFrame.getInstance().fileChooser.showOpenDialog(this.owner)) == 0) {
			this.owner.pathField.setText(FileChooserFrame.getInstance().fileChooser.getSelectedFile().getAbsolutePath());
			Settings.setDataRoot(DriverUtils.getParentDirectory(this.owner.pathField.getText()));
			Settings.save();
		}

	}
}
