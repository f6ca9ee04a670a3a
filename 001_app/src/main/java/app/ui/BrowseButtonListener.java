/*
 * Lets the player pick a hof file through the shared file chooser, opened in the game's vehicles
 * folder with a hof filter. When the dialog is approved, the file becomes the current plan at
 * once, so AcceptButtonListener keeps it instead of looking up the name.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import app.loader.ScenarioFile;
import app.GameState;
import app.Settings;
import formulare.FileChooserFrame;

final class BrowseButtonListener implements ActionListener {
	
	private ApplicationWindow frame;
	
	BrowseButtonListener(final ApplicationWindow source) {
		frame = source;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		FileChooserFrame.getInstance().fileChooser
				.setCurrentDirectory(new File(Settings.getGamePath() + "vehicles"));
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Hof File", "hof");
		FileChooserFrame.getInstance().fileChooser.setFileFilter(filter);
		int returnVal;
		if ((returnVal = FileChooserFrame.getInstance().fileChooser
				.showOpenDialog(frame)) == JFileChooser.APPROVE_OPTION) {
			ScenarioFile hofFile = new ScenarioFile("benutzerdefiniert",
					FileChooserFrame.getInstance().fileChooser.getSelectedFile().getAbsolutePath());
			// The list is cut down to this one bare file name with index 0 selected, so the accept
			// check reads a non-empty entry.
			frame.hofFileModel.removeAllElements();
			frame.hofFileModel.addElement(hofFile.getFileName());
			GameState.setCurrentPlan(hofFile);
			frame.hofComboBox.setSelectedIndex(0);
		}

	}
}
