/*
 * Lets the player pick a .hof file from the game's vehicles folder. An approved choice replaces
 * the hof list with that one file name, selects it and stores it as the current plan, which
 * AcceptRulesListener then keeps instead of looking one up.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

import app.GameState;
import app.Settings;
import app.loader.ScenarioFile;
import formulare.FileChooserFrame;

final class BrowseActionListener implements ActionListener {

	private StartWindow frame;

	BrowseActionListener(StartWindow frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		FileChooserFrame.getInstance().fileChooser.setCurrentDirectory(new File(Settings.getGamePath() + "vehicles"));
		FileNameExtensionFilter filter = new FileNameExtensionFilter("Hof File", new String[]{"hof"});
		FileChooserFrame.getInstance().fileChooser.setFileFilter(filter);
		int returnVal = FileChooserFrame.getInstance().fileChooser.showOpenDialog(this.frame);
		// 0 is JFileChooser.APPROVE_OPTION; cancelling leaves the list and the plan unchanged.
		if (returnVal == 0) {
			ScenarioFile file = new ScenarioFile("benutzerdefiniert", FileChooserFrame.getInstance().fileChooser.getSelectedFile().getAbsolutePath());
			this.frame.farmFileModel.removeAllElements();
			this.frame.farmFileModel.addElement(file.getFileName());
			GameState.setCurrentPlan(file);
			this.frame.farmFileBox.setSelectedIndex(0);
		}
	}
}
