/*
 * Background worker that brings the managed files up to date and then hands over to the main
 * program. It fetches a flat list from the server, splits it into version, link and size records
 * in UpdaterFrame's shared static lists, and reads the previously installed versions from
 * versions.cfg. Then it handles aod.exe, aod.dll, aod.opl and omsiPlugin.exe in that order,
 * downloading each one that is missing or whose stored version differs. Every label and progress
 * change is posted to the Swing event thread as a small Runnable. On success it writes
 * versions.cfg and launches the main program, which ends the process.
 */
package updater;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import helpers.FileHelper;

final class UpdateThread implements Runnable {

    private UpdaterFrame frame; // Die zu aktualisierende UpdaterFrame-Instanz
    
    UpdateThread(UpdaterFrame frame) {
        this.frame = frame; // Bekomme die Instanz über den Konstruktor
    }
    
    @Override
    public final void run() { // Methode, welche beim Starten des Threads auf Funktionen der UpdaterFrame-Instanz z.B. setText ausführt
        try { // Kurze Zeitverzögerung
            Thread.sleep(1000);
        } catch (InterruptedException ie) { }
        
        try { // Bekomme Liste mit Versionsdaten
            // The response is one flat list in which each record takes three consecutive entries.
            ArrayList entries = ApiClient.requestEntries("anfordern.php", "a=updateVersionUpdater2", false);

            // Record k occupies entries 3k to 3k+2, so 15 entries give records 0 to 4, and record
            // 4 starts at entry 12. A length that is not a multiple of three makes get(i+1) or
            // get(i+2) throw. A size that is not an integer makes parseInt throw. Both cases land
            // in the catch below.
            for (int i = 0; i<entries.size(); i+=3) { // Je drei Einträge: Version, Link und Größe
                UpdaterFrame.versions.add(entries.get(i)); // V:0
                UpdaterFrame.links.add(entries.get(i+1)); // L:1
                // Sizes are stored as Integer so the Set*Maximum tasks can unbox them with an
                // (int) cast.
                UpdaterFrame.sizes.add(Integer.parseInt((String)entries.get(i+2))); // S:2
            }
        } catch (Exception ex) {
            // Without the server list nothing can be compared, so the run stops here: the failure
            // is logged, and the event thread cleans up and exits with status 2.
            ActivityLog.getInstance().log(ex.getLocalizedMessage());
            SwingUtilities.invokeLater(new ExitWithCode2Task(this));
            return;
        }
        
        // Bekomme alte Versionen durch lesen der versions.cfg Datei
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath("versions.cfg"))) {
            ArrayList lines = DriverUtils.readLines(DriverUtils.resolveAppPath("versions.cfg"));
            
            try {
                UpdaterFrame.dllVersion = (String)lines.get(0); // Die Versionnummer befindet sich in der ersten Zeile der Liste und beginnt somit von links mit "0"
                UpdaterFrame.mainVersion = (String)lines.get(1);
                UpdaterFrame.oplVersion = (String)lines.get(2);
                UpdaterFrame.exeVersion = (String)lines.get(4);
            } catch (Exception e) {
                ActivityLog.getInstance().log(e.getLocalizedMessage());
            }
        } // Wenn die versions.cfg nicht existiert, bleiben die Standardversionen bestehen
        
        try {
            ActivityLog.getInstance().log("Versionen: "+UpdaterFrame.versions.toString());
            ActivityLog.getInstance().log("Größen: "+UpdaterFrame.sizes.toString());
            ActivityLog.getInstance().log("Links: "+UpdaterFrame.links.toString());
            
            // aod.exe
            SwingUtilities.invokeLater(new SetMainMaximum(frame));

            // Each file follows the same three-way choice: missing means install; present with a
            // stored version different from server record k means update; otherwise nothing is
            // downloaded. For aod.exe, k is 1.
            if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("aod.exe"))) {
                SwingUtilities.invokeLater(new ShowMainInstallingStatus(frame));
                
                try {
                    // The download goes to aod.exe.update rather than aod.exe, and the swap below
                    // happens only after the download returns without an exception.
                    FileHelper.download((String)UpdaterFrame.links.get(1), DriverUtils.resolveAppPath("aod.exe.update")); // Lädt ins Verzeichnis des Updaters
                } catch (Exception e) {
                    ActivityLog.getInstance().log(e.getLocalizedMessage());
                    // On a failed download the thread returns, so versions.cfg is not rewritten
                    // and the main program is not launched; the main window gets the link, target
                    // folder and message.
                    MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(1), DriverUtils.resolveAppPath(""), e.getLocalizedMessage());
                    return;
                }
            } else if (!((String)UpdaterFrame.versions.get(1)).equals(UpdaterFrame.mainVersion)) {
                SwingUtilities.invokeLater(new ShowMainUpdatingStatus(frame));
                try {
                    FileHelper.download((String)UpdaterFrame.links.get(1), DriverUtils.resolveAppPath("aod.exe.update")); // Lädt ins Verzeichnis des Updaters
                } catch (Exception e) {
                    ActivityLog.getInstance().log(e.getLocalizedMessage());
                    MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(1), DriverUtils.resolveAppPath(""), e.getLocalizedMessage());
                    return;
                }
            }
            
            // The check is on the file itself, not on whether this run downloaded it, so any
            // aod.exe.update already present is installed too.
            if (DriverUtils.fileExists(DriverUtils.resolveAppPath("aod.exe.update"))) {
                File fileToOpen = new File(DriverUtils.resolveAppPath("aod.exe"));
                // The old file is removed first so the rename below has a free target name.
                fileToOpen.delete();

                File fileToOpen2 = new File(DriverUtils.resolveAppPath("aod.exe.update"));
                File fileToOpen3 = new File(DriverUtils.resolveAppPath("aod.exe"));
                fileToOpen2.renameTo(fileToOpen3);
            }
            
            // aod.dll
            if (Settings.hasGamePath()) {
                // The three plugin files below all live under the game path, so they are handled
                // only when one is configured.
                SwingUtilities.invokeLater(new SetDllMaximum(frame));
                
                // The game path is joined without a separator, so it must already end with a
                // backslash: D:\Game\ gives D:\Game\plugins\aod.dll.
                if(!DriverUtils.fileExists(Settings.getGamePath()+"plugins\\aod.dll")) {
                    SwingUtilities.invokeLater(new ShowDllInstallingStatus(frame));
                    
                    try {
                        // Unlike aod.exe, the plugin files are downloaded straight onto their
                        // final path; aod.dll uses record 0.
                        FileHelper.download((String)UpdaterFrame.links.get(0), Settings.getGamePath()+"plugins\\aod.dll");
                    } catch (Exception e) {
                        ActivityLog.getInstance().log(e.getLocalizedMessage());
                        MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(0), Settings.getGamePath()+"plugins", e.getLocalizedMessage());
                        return;
                    }
                } else if (!((String)UpdaterFrame.versions.get(0)).equals(UpdaterFrame.dllVersion)) {
                    SwingUtilities.invokeLater(new ShowDllUpdatingStatus(frame));
                    try {
                        FileHelper.download((String)UpdaterFrame.links.get(0), Settings.getGamePath()+"plugins\\aod.dll");
                    } catch (Exception e) {
                        ActivityLog.getInstance().log(e.getLocalizedMessage());
                        MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(0), Settings.getGamePath()+"plugins", e.getLocalizedMessage());
                        return;
                    }
                }
                
                // aod.opl
                SwingUtilities.invokeLater(new ProgressMaxUpdater(frame));

                if(!DriverUtils.fileExists(Settings.getGamePath()+"plugins\\aod.opl")) {
                    SwingUtilities.invokeLater(new InstallLabelUpdater(frame));
                    
                    try {
                        // aod.opl uses record 2 for both its link and its version comparison.
                        FileHelper.download((String)UpdaterFrame.links.get(2), Settings.getGamePath()+"plugins\\aod.opl");
                    } catch (Exception e) {
                        ActivityLog.getInstance().log(e.getLocalizedMessage());
                        MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(2), Settings.getGamePath()+"plugins", e.getLocalizedMessage());
                        return;
                    }
                } else if (!((String)UpdaterFrame.versions.get(2)).equals(UpdaterFrame.oplVersion)) {
                    SwingUtilities.invokeLater(new ShowOplUpdatingStatus(frame));
                    try {
                        FileHelper.download((String)UpdaterFrame.links.get(2), Settings.getGamePath()+"plugins\\aod.opl");
                    } catch (Exception e) {
                        ActivityLog.getInstance().log(e.getLocalizedMessage());
                        MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(2), Settings.getGamePath()+"plugins", e.getLocalizedMessage());
                        return;
                    }
                }
                
                // omsiPlugin.exe
                SwingUtilities.invokeLater(new SetOplMaximum(frame));
                
                // omsiPlugin.exe sits directly in the game folder and uses record 4. Record 3 is
                // fetched and later saved to versions.cfg, but this method installs nothing from
                // it.
                if(!DriverUtils.fileExists(Settings.getGamePath()+"omsiPlugin.exe")) {
                    SwingUtilities.invokeLater(new ShowOplInstallingStatus(frame));
                    
                    try {
                        FileHelper.download((String)UpdaterFrame.links.get(4), Settings.getGamePath()+"omsiPlugin.exe");
                    } catch (Exception e) {
                        ActivityLog.getInstance().log(e.getLocalizedMessage());
                        MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(4), Settings.getGamePath(), e.getLocalizedMessage());
                        return;
                    }
                } else if (!((String)UpdaterFrame.versions.get(4)).equals(UpdaterFrame.exeVersion)) {
                    SwingUtilities.invokeLater(new ShowExeUpdatingStatus(frame));
                    try {
                        FileHelper.download((String)UpdaterFrame.links.get(4), Settings.getGamePath()+"omsiPlugin.exe");
                    } catch (Exception e) {
                        ActivityLog.getInstance().log(e.getLocalizedMessage());
                        MainFrame.getInstance().showDownloadError((String)UpdaterFrame.links.get(4), Settings.getGamePath(), e.getLocalizedMessage());
                        return;
                    }
                }
            } else {
                // After this dialog the plugins are skipped, and execution continues to the steps
                // below, so versions.cfg still receives every server version.
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Invalid OMSI path!");
            }

            // Reached once every needed download has succeeded or been skipped. launchMainProgram
            // ends the process with System.exit, so versions.cfg must be written before it;
            // nothing placed after the launch would run.
            SwingUtilities.invokeLater(new ShowUpToDateStatus(frame));
            UpdaterFrame.writeVersionsFile();
            UpdaterFrame.launchMainProgram();
        } catch (Exception e) { // Wenn beim Updaten ein Fehler auftritt
            ActivityLog.getInstance().log(e.getLocalizedMessage());
            SwingUtilities.invokeLater(new ShowErrorAndExit(frame));
        }
    }
    
}
