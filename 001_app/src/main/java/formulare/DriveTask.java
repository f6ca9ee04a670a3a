/*
 * Runs on the background thread started by MainFrame3.reloadAddons. It walks the addon list and,
 * for each installed addon whose required files are present, queues one PlateChangeTask on the
 * Swing event thread.
 */
package formulare;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.AddonInfo;

final class DriveTask implements Runnable {

    final MainFrame3 owner;

    DriveTask(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void run() {

        for (AddonInfo addon : (ArrayList<AddonInfo>) AddonInfo.getAddonList()) {
            
            AddonInfo addon1;

            if ((addon1 = addon).areRequiredFilesPresent() && addon1.isInstalled()) {

                // DefaultListModel fires Swing events, so the list change is handed to the event
                // thread instead of being made on this background thread.
                SwingUtilities.invokeLater(new PlateChangeTask(this, addon1));

            }
        }
    }
}
