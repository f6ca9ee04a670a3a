package updater;

import java.awt.Color;
import java.util.ArrayList;

import tools.SystemUtils;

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
        if (!SystemUtils.exists(SystemUtils.resolvePath("config.cfg"))) {
            SystemUtils.showMessage(SystemUtils.getErrorTitle(),
                    language.equals("deu") ? "Config-Datei wurde nicht gefunden! Starte das Hauptprogramm, damit sie erstellt wird."
                    : "Config-Datei was not found! Start the main program in order to create it.");
            System.exit(1);
        } else {
            try {
                ArrayList file;

                file = SystemUtils.readLines(SystemUtils.resolvePath("config.cfg"));
                if (isGameDirectory((String) file.get(0))) {
                    gamePath = (String) file.get(0);
                }
                language = (String) file.get(1);
            } catch (Exception ex) {
            }
            UpdaterFrame.getInstance().changelogLabel.setText(language.equals("deu") ? "Klicke hier, um den Changelog zu öffnen." : "Click here to open the changelog.");
        }
    }

    private static boolean isGameDirectory(String path) {
        return SystemUtils.exists(path)
                && SystemUtils.exists(path + "Omsi.exe")
                && SystemUtils.exists(path + "maps") 
                && SystemUtils.exists(path + "vehicles") 
                && SystemUtils.exists(path + "options.cfg");
    }

    public static boolean hasGamePath() {
        return isGameDirectory(Settings.gamePath);
    }

}
