package app.overview;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;

/**
 * Runs off the event thread: rewrites every .map file under one map folder, dropping speed camera
 * scenery blocks, then re-enables the owner's button.
 */
final class MapCleaner implements Runnable {
	
	final BlitzerEditorFrame owner;
	
	private String mapName;
	
	MapCleaner(final BlitzerEditorFrame owner, final String mapName) {
		this.owner = owner;
		this.mapName = mapName;
	}

	@Override public final void run() {
		BlitzerEditorFrame.convertMapFiles(Settings.getGamePath() + "maps\\" + this.mapName);
		String playWorld = "";
		final ArrayList<String> globalLines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\" + this.mapName + "\\global.cfg", "Unicode");
		// The map's name is the line after the "[name]" header in global.cfg; if no such header is
		// found, no map file is touched.
		for (int i = 0; i < globalLines.size(); ++i) {
			if (globalLines.get(i).startsWith("[name]")) {
				playWorld = globalLines.get(i+1);
				break;
			}
		}
		if (playWorld.isEmpty()) {
			System.err.println("Kein Mapname!");
		} else {
			for (final File file : (ArrayList<File>) DriverUtils.collectFiles(Settings.getGamePath() + "maps\\" + this.mapName, true, "map", true)) {
				final File mapFile = file;
				final ArrayList<String> sceneLines = DriverUtils.readLinesWithEncoding(mapFile.getAbsolutePath(), "Unicode");
				int readPos = 0;
				while (readPos < sceneLines.size()) {
					// the object block starts three lines above the referenced file and is removed as a whole
					if (sceneLines.get(readPos).contains("Sceneryobjects\\sampleuser\\Mobiler_Blitzer.sco")
						|| sceneLines.get(readPos).contains("Sceneryobjects\\Blitzer\\Blitzer_Saeule.sco")
						|| (sceneLines.get(readPos).contains("Sceneryobjects\\MAK-Software\\GladbeckObjects by Sam Example\\Blitzer.sco") && !this.mapName.equals("Gladbeck"))) {
						// A match at line 20 removes lines 17 through 28, and the check below then
						// reads the line that followed the removed block, if the block did not end the file.
						readPos -= 3;
						for (int i = 0; i < 12; ++i) {
							sceneLines.remove(readPos);
						}
						if (readPos >= sceneLines.size()) {
							continue;
						}
					}
					// bus entry points labelled as a Blitzer are removed as well
					if (sceneLines.get(readPos).contains("Sceneryobjects\\Generic\\entrypoint_bus.sco") && sceneLines.get(readPos+9).startsWith("Blitzer ")) {
						// Bus entry point blocks are 13 lines, one longer than camera blocks, and
						// carry their label on the ninth line after the file reference.
						readPos -= 3;
						for (int i = 0; i < 13; ++i) {
							sceneLines.remove(readPos);
						}
					}
					++readPos;
				}
				DriverUtils.writeLines(sceneLines, mapFile.getAbsolutePath(), "Unicode");
			}
		}
		// Swing components may only be touched on the event thread, so re-enabling the button is
		// queued there.
		SwingUtilities.invokeLater(new EnableTask(this));
	}

}
