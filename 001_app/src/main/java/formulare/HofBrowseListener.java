/*
 * Lets the player pick any .hof file. It opens the shared file chooser in the game's vehicles
 * folder, filtered to hof files. On approval, the file becomes the current plan and the only entry
 * of the hof combo.
 */
package formulare;

import app.loader.ScenarioFile;
import app.GameState;
import app.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

final class HofBrowseListener implements ActionListener {
	private DriverSetupFrame owner;
	
	HofBrowseListener(final DriverSetupFrame owner) {this.owner = owner;}
	
	
	public final void actionPerformed(final ActionEvent event) {
		FileChooserFrame.getInstance().fileChooser.setCurrentDirectory(new File(Settings.getGamePath() + "vehicles"));
		
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Hof File", new String[] { "hof" });
		
		FileChooserFrame.getInstance().fileChooser.setFileFilter(filter);
		
		int state = FileChooserFrame.getInstance().fileChooser.showOpenDialog(owner);
		// 0 is JFileChooser.APPROVE_OPTION; cancel leaves plan and combo untouched.
		if (state == 0) {
			ScenarioFile hofFile = new ScenarioFile("benutzerdefiniert", FileChooserFrame.getInstance().fileChooser.getSelectedFile().getAbsolutePath());
			this.owner.hofFileModel.removeAllElements();
			this.owner.hofFileModel.addElement(hofFile.getFileName());
			GameState.setCurrentPlan(hofFile);
			this.owner.hofFileCombo.setSelectedIndex(0);
		}
	}
}
