package updater;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import tools.SystemUtils;

final class DownloadButtonListener implements ActionListener {

    private MainFrame frame;

    DownloadButtonListener(MainFrame mainFrame) {
        this.frame = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        MainFrame mainFrame = this.frame;
        if (SystemUtils.exists(SystemUtils.resolvePath("versions.cfg"))) {
            ArrayList list;

            list = SystemUtils.readLines(SystemUtils.resolvePath("versions.cfg"));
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

            SystemUtils.writeLines((ArrayList) list, SystemUtils.resolvePath("versions.cfg"), "ISO-8859-15");
        }
        try {
            SystemUtils.openInBrowser(new URL(mainFrame.urlField.getText()));
        } catch (MalformedURLException ex) {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
