/*
 * Handles the manual-download button. It first writes the version of the file named in MainFrame's
 * URL field into versions.cfg, then opens that URL through DriverUtils.openUrl.
 */
package updater;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;

final class DownloadButtonListener implements ActionListener {

    private MainFrame frame;

    DownloadButtonListener(MainFrame mainFrame) {
        this.frame = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        MainFrame mainFrame = this.frame;
        // versions.cfg is updated only if it exists. The URL's ending picks the line: 0 for dll, 1
        // for aod.exe, 2 for opl and 4 for omsiPlugin.exe. The file must already have that many
        // lines, or set throws.
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath("versions.cfg"))) {
            ArrayList list;

            list = DriverUtils.readLines(DriverUtils.resolveAppPath("versions.cfg"));
            if (mainFrame.urlField.getText().endsWith("dll")) {
                list.set(0, UpdaterFrame.dllVersion);
            }
            if (mainFrame.urlField.getText().endsWith("aod.exe")) {
                list.set(1, UpdaterFrame.mainVersion);
            }
            if (mainFrame.urlField.getText().endsWith("opl")) {
                list.set(2, UpdaterFrame.oplVersion);
            }
            if (mainFrame.urlField.getText().endsWith("omsiPlugin.exe")) {
                list.set(4, UpdaterFrame.exeVersion);
            }

            // The file is written back in ISO-8859-15.
            DriverUtils.writeLines((ArrayList) list, DriverUtils.resolveAppPath("versions.cfg"), "ISO-8859-15");
        }
        try {
            DriverUtils.openUrl(new URL(mainFrame.urlField.getText()));
        } catch (MalformedURLException ex) {
            // If the URL field holds a malformed URL, it is only logged and nothing is opened.
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
