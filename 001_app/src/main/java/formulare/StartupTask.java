/*
 * Startup sequence for the startup frame. It removes three leftover text files from the
 * application folder, resets the game data and sets the localized status text. If the game folder
 * is valid and config.cfg exists, it patches one bus definition, creates a shortcut to the game
 * executable and hands off to the frame's updateAndLaunch step. Otherwise it opens the settings
 * window. In both cases the startup frame is disposed at the end.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.GameState;
import app.text.LocalizedStrings;
import mslinks.ShellLink;

final class StartupTask implements Runnable {
    /**
     * Passed both to the game data reset and to updateAndLaunch.
     */
    private boolean resetData;
    private StartupFrame owner;

    StartupTask(StartupFrame owner, boolean resetData) {
        this.owner = owner;
        this.resetData = resetData;
    }

    @Override
    public final void run() {
        AppLogger.getMainLog().log("Thread starten");
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath("NOTICE.txt"))) {
            DriverUtils.deleteFile(DriverUtils.resolveAppPath("NOTICE.txt"));
        }
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath("APACHE_LICENSE.txt"))) {
            DriverUtils.deleteFile(DriverUtils.resolveAppPath("APACHE_LICENSE.txt"));
        }
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath("aod_license.txt"))) {
            DriverUtils.deleteFile(DriverUtils.resolveAppPath("aod_license.txt"));
        }

        AppLogger.getMainLog().log("Spieldaten zurücksetzen");
        // Spieldaten zurücksetzen
        try {
            // Any exception from the reset or the status text is shown in an error dialog, and
            // startup continues.
            GameState.resetGameData(resetData);
            owner.statusLabel.setText(Settings.getLanguage().equals("esp") ? "Advanced Omnibus Driver está arrancando . . ." : (Settings.getLanguage().equals("deu") ? "Advanced Omnibus Driver wird gestartet . . ." : (Settings.getLanguage().equals("fra") ? "Advanced Driver Bus est commencé . . ." : (Settings.getLanguage().equals("pol") ? "zaawansowane zaczyna kierowcy autobusu" : (Settings.getLanguage().equals("cz") ? "Advanced Omnibus Driver se načítá . . ." : "Advanced Omnibus Driver is starting . . ."
                    )))));
        } catch (Exception e) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), e.getLocalizedMessage());
        }

        AppLogger.getMainLog().log("Prüfen ob OMSI Pfad gültig ist bzw. schon angegeben wurde");
        // Both checks must pass. Otherwise the settings window opens instead of the launch.
        if (LocalizedStrings.isOmsiFolder(Settings.getGamePath()) && DriverUtils.fileExists(DriverUtils.resolveAppPath("config.cfg"))) {
            try {
                // Name des EUR-Desk Gelenkbusses richtig eintragen
                String gc8Path;
                AppLogger.getMainLog().log("Name des EUR-Desk Gelenkbusses richtig eintragen");
                if (DriverUtils.fileExists(gc8Path = Settings.getGamePath() + "vehicles\\MAN_NL_NG\\MAN_GN92_main_EUR.bus")) {
                    ArrayList lines = DriverUtils.readLines(gc8Path);
                    // Only the first [friendlyname] line is used: the name value is written two
                    // lines below it, and setting l to the list size ends the loop.
                    for (int l = 0; l < lines.size(); l++) {
                        if (((String) lines.get(l)).startsWith("[friendlyname]")) {
                            lines.set(l + 2, "NG272 - GN92 (EUR cash desk)");
                            l = lines.size();
                        }
                    }
                    // The file is rewritten even when no [friendlyname] line was found.
                    DriverUtils.writeLines(lines, gc8Path);
                }
                ShellLink.createLink(Settings.getGamePath() + "Omsi.exe", DriverUtils.resolveAppPath("Omsi.lnk"));
            } catch (IOException e) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        LocalizedStrings.adminRequiredMessage()
                );
            }
            AppLogger.getMainLog().log("Auto-Login und richtiges Formular öffnen und laden");
            // Auto-Login und richtiges Formular öffnen und laden
            owner.updateAndLaunch(resetData);
        } else {
            AppLogger.getMainLog().log("Einstellungen öffnen");
            // Einstellungen öffnen
            MainFrame2.getInstance().open(false);
        }
        // This runs in both branches, after the next window has been opened.
        StartupFrame.instance.dispose();
    }
}
