package updater;

import java.awt.Color;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;

public final class Settings {

    private static String gamePath = "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\";
    private static String language = "deu";
    private static final Color backgroundColor = new Color(235, 248, 254);

    public static String getGamePath() {
        return gamePath;
    }

    public static String getLanguage() {
        return language;
    }

    public static Color getBackgroundColor() {
        return backgroundColor;
    }

    public static void loadConfig() {
        if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("config.cfg"))) {
            // Without config.cfg, the program shows an error dialog and exits with code 1.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                    language.equals("deu") ? "Config-Datei wurde nicht gefunden! Starte das Hauptprogramm, damit sie erstellt wird."
                    : "Config-Datei was not found! Start the main program in order to create it.");
            System.exit(1);
        } else {
            try {
                ArrayList file;

                file = DriverUtils.readLines(DriverUtils.resolveAppPath("config.cfg"));
                if (isGameDirectory((String) file.get(0))) {
                    gamePath = (String) file.get(0);
                }
                language = (String) file.get(1);
            } catch (Exception ex) {
            }
            UpdaterFrame.getInstance().changelogLabel.setText(language.equals("deu") ? "Klicke hier, um den Changelog zu öffnen." : "Click here to open the changelog.");
        }
    }

    /**
     * A path is accepted only when it exists and holds Omsi.exe, maps, vehicles and options.cfg.
     */
    private static boolean isGameDirectory(String path) {
        return DriverUtils.fileExists(path)
                && DriverUtils.fileExists(path + "Omsi.exe")
                && DriverUtils.fileExists(path + "maps") 
                && DriverUtils.fileExists(path + "vehicles") 
                && DriverUtils.fileExists(path + "options.cfg");
    }

    public static boolean hasGamePath() {
        return isGameDirectory(Settings.gamePath);
    }

}
