/*
 * On a click on its menu, fills the map combo box of the shared BlitzerEditorFrame with the names
 * of the files DriverUtils.listFiles finds under the game path's maps folder, then shows that
 * editor and hides the main frame.
 */
package app.overview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;

final class FlashToolMenuListener extends MouseAdapter {

    private MainFrame frame;

    FlashToolMenuListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        BlitzerEditorFrame bef = BlitzerEditorFrame.getInstance();
        // Clearing first keeps repeated clicks from adding each name again.
        bef.mapCombo.removeAllItems();
        DriverUtils.readLines(DriverUtils.resolveAppPath("config.cfg"));

        ArrayList<File> files = DriverUtils.listFiles(Settings.getGamePath() + "maps", true);
        for (File file : files) {
            bef.mapCombo.addItem(file.getName());
        }

        // Index -1 leaves no map selected, so the editor opens without a choice even when the list
        // has entries.
        bef.mapCombo.setSelectedIndex(-1);

        bef.setVisible(true);
        frame.setVisible(false);
    }
}
