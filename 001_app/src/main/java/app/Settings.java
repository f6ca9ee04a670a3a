/*
 * Holds the launcher's settings as static fields with built-in defaults, and persists them in two
 * files under the application path. save writes thirteen values, one per line, to config.cfg, and
 * stores the difficulty chosen in the main window's radio buttons in schwierigkeitsgrad.cfg,
 * deleting that file for normal. load reads both files back in the same fixed order and ticks the
 * matching radio button, so MainFrame2 must already exist before either method is called.
 */
package app;

import advanced.omnibus.driver.DriverUtils;
import formulare.MainFrame2;
import app.text.LocalizedStrings;

import java.awt.Color;
import java.util.ArrayList;

public final class Settings {

    /**
     * Paths are joined by plain concatenation, so the game path has to end with a backslash, as
     * this default does.
     */
    private static String gamePath = "C:\\Program Files (x86)\\Steam\\steamapps\\common\\OMSI 2\\";
    private static String language = "deu";
    private static int speedLimit = 5;
    private static int warnings = 0;
    private static int difficulty = 2;
    private static String dataRoot = "C:\\";
    private static boolean skipIntro = true;
    private static boolean enabledAddons = true;
    private static String selectedPack = "keine";
    private static boolean debugMode = false;
    private static boolean fullscreen = false;
    /**
     * -1 means unset; once a value is assigned through the setter it is at least 5.
     */
    private static int minWidth = -1;
    private static int minHeight = -1;
    private static int zoom = 70;
    /**
     * Fixed colour constants with no setters, shared by every caller.
     */
    private static final Color backgroundColor = new Color(235, 248, 254);
    private static final Color highlightColor = new Color(255, 255, 204);
    private static final Color invalidColor = new Color(255, 240, 240);
    private static final Color validColor = new Color(240, 255, 240);

    public static boolean isSkipIntro() {
        return skipIntro;
    }

    public static void setSkipIntro(boolean skipIntro) {
        Settings.skipIntro = skipIntro;
    }

    public static boolean isEnabledAddons() {
        return enabledAddons;
    }

    public static void setEnabledAddons(boolean enabledAddons) {
        Settings.enabledAddons = enabledAddons;
    }

    public static Color getValidColor() {
        return validColor;
    }

    public static String getSelectedPack() {
        return selectedPack;
    }

    public static void setSelectedPack(String selectedPack) {
        Settings.selectedPack = selectedPack;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        Settings.debugMode = debugMode;
    }

    public static int getMinWidth() {
        return minWidth;
    }

    public static void setMinWidth(int minWidth) {
        // Values below 5 are raised to 5, so 0 or -1 become 5 while 12 stays 12.
        if (minWidth < 5) {
            minWidth = 5;
        }
        Settings.minWidth = minWidth;
    }

    public static int getMinHeight() {
        return minHeight;
    }

    public static void setMinHeight(int minHeight) {
        if (minHeight < 5) {
            minHeight = 5;
        }
        Settings.minHeight = minHeight;
    }

    public static void setZoom(int zoomPercent) {
        Settings.zoom = zoomPercent;
    }

    public static String getGamePath() {
        return gamePath;
    }

    public static String getVehiclesPath() {
        // For example, a game path D:\Game\ gives D:\Game\vehicles\.
        return gamePath + "vehicles\\";
    }

    public static void setGamePath(String gamePath) {
        Settings.gamePath = gamePath;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        Settings.language = language;
        // Each language change refreshes the localized texts at once.
        LocalizedStrings.applyLocalizedTexts();
    }

    public static Color getBackgroundColor() {
        return backgroundColor;
    }

    public static Color getHighlightColor() {
        return highlightColor;
    }

    public static String getVersion() {
        return "4.6.5.4";
    }

    public static int getSpeedLimit() {
        return speedLimit;
    }

    public static void setSpeedLimit(int value) {
        Settings.speedLimit = value;
    }

    public static int getWarnings() {
        return warnings;
    }

    public static void setWarnings(int value) {
        Settings.warnings = value;
    }

    public static String getDataRoot() {
        return dataRoot;
    }

    public static void setDataRoot(String dataRoot) {
        Settings.dataRoot = dataRoot;
    }

    public static int getDifficulty() {
        return difficulty;
    }

    public static void save() {
        // The line order here is the file format: load reads index 0 as the game path, 1 as the
        // language and so on, so both methods must change together.
        ArrayList data = new ArrayList();
        data.add(gamePath);
        data.add(language);
        data.add(String.valueOf(speedLimit));
        data.add(String.valueOf(warnings));
        data.add(dataRoot);
        data.add(String.valueOf(skipIntro));
        data.add(String.valueOf(enabledAddons));
        data.add(selectedPack);
        data.add(String.valueOf(debugMode));
        data.add(String.valueOf(minWidth));
        data.add(String.valueOf(minHeight));
        data.add(String.valueOf(zoom));
        data.add(String.valueOf(fullscreen));
        DriverUtils.writeLines(data, DriverUtils.resolveAppPath("config.cfg"));
        if (MainFrame2.getInstance().normalRadio.isSelected()) {
            if (DriverUtils.fileExists(DriverUtils.resolveAppPath("schwierigkeitsgrad.cfg"))) {
                DriverUtils.deleteFile(DriverUtils.resolveAppPath("schwierigkeitsgrad.cfg"));
            }
            // Only the normal choice updates the difficulty field here; easy and hard are written
            // to the file and reach the field on the next load.
            difficulty = 2;
        } else {
            ArrayList data2 = new ArrayList();
            if (MainFrame2.getInstance().easyRadio.isSelected()) {
                data2.add("1");
            } else {
                data2.add("3");
            }
            DriverUtils.writeLines(data2, DriverUtils.resolveAppPath("schwierigkeitsgrad.cfg"));
        }
    }

    public static void load() {
        // A missing config.cfg leaves all defaults in place.
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath("config.cfg"))) {
            // Any exception, such as a short file or a non-numeric line, stops reading; fields
            // assigned before it keep their new values and later ones keep their old values.
            try {
                ArrayList data = DriverUtils.readLines(DriverUtils.resolveAppPath("config.cfg"));
                // A stored path is used only if LocalizedStrings accepts it as an OMSI folder;
                // otherwise the current path stays.
                if (LocalizedStrings.isOmsiFolder((String) data.get(0))) {
                    gamePath = (String) data.get(0);
                }
                language = (String) data.get(1);
                speedLimit = Integer.parseInt((String) data.get(2));
                warnings = Integer.parseInt((String) data.get(3));
                dataRoot = (String) data.get(4);
                skipIntro = Boolean.parseBoolean((String) data.get(5));
                enabledAddons = Boolean.parseBoolean((String) data.get(6));
                // Enabled add-ons force skipIntro to true, whatever the file says.
                if (enabledAddons) {
                    skipIntro = true;
                }
                selectedPack = (String) data.get(7);
                debugMode = Boolean.parseBoolean((String) data.get(8));
                // Going through the setters applies the minimum of 5 to the stored sizes too.
                setMinWidth(Integer.parseInt((String) data.get(9)));
                setMinHeight(Integer.parseInt((String) data.get(10)));
                zoom = Integer.parseInt((String) data.get(11));
                // fullscreen is the last entry, so a file written before it existed still loads
                // everything above.
                fullscreen = Boolean.parseBoolean((String) data.get(12));
            } catch (Exception e) {
            }
        }
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath("schwierigkeitsgrad.cfg"))) {
            try {
                ArrayList data = DriverUtils.readLines(DriverUtils.resolveAppPath("schwierigkeitsgrad.cfg"));
                // A value outside 1 to 3 is still stored in difficulty but selects no radio
                // button.
                difficulty = Integer.parseInt((String) data.get(0));
                // 1 = easy, 2 = normal, 3 = hard
                switch (difficulty) {
                    case 1:
                        MainFrame2.getInstance().easyRadio.setSelected(true);
                        break;
                    case 2:
                        MainFrame2.getInstance().normalRadio.setSelected(true);
                        break;
                    case 3:
                        MainFrame2.getInstance().hardRadio.setSelected(true);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }
}
