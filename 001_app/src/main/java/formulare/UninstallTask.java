/*
 * Removes an installed addon on the thread started by InstallerFrame.startUninstall. It deletes
 * every path listed in the addon's .installation log, then the log itself, then each
 * semicolon-separated required path that lies inside the game folder. Afterwards it can announce
 * success, and it re-enables the install button that startUninstall disabled.
 */
package formulare;

import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import app.AddonInfo;
import app.Settings;
import app.text.LocalizedStrings;

final class UninstallTask implements Runnable {
    private AddonInfo addon;
    private boolean announceResult;
    private InstallerFrame frame;

    UninstallTask(InstallerFrame frame, AddonInfo addon, boolean announceResult) {
        this.frame = frame;
        this.addon = addon;
        this.announceResult = announceResult;
    }

    @Override
    public final void run() {
        // the .installation file lists every file that was copied for this addon
        ArrayList<String> log = DriverUtils.readLines(DriverUtils.resolveAppPath(this.addon.getKey() + ".installation"));
        for (String f : log) {
            DriverUtils.deleteFile(f);
        }
        DriverUtils.deleteFile(DriverUtils.resolveAppPath(this.addon.getKey() + ".installation"));
        String[] paths;
        int index;
        // Required paths are relative to the game folder and are checked before they are deleted
        // recursively.
        int length = (paths = this.addon.getRequiredFiles().split(";")).length;
        for (index = 0; index < length; ++index) {
            String path = paths[index];
            if (isWithinGamePath(Settings.getGamePath(), path)) {
                DriverUtils.deleteRecursively(Settings.getGamePath() + path);
            }
        }
        if (this.announceResult) {
            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                    Settings.getLanguage().equals("deu") ? "Das Addon wurde erfolgreich deinstalliert!" : (Settings.getLanguage().equals("cz") ? "Addon byl úspěšně odinstalován!" : "The addon has been successfully uninstalled!"
                    ));
        }
        frame.installButton.setEnabled(true);
        this.frame.installButton.setText(LocalizedStrings.installLabel());
    }

    /**
     * Both paths are made absolute and normalized before they are compared. For a game path of
     * C:\G\, vehicles\X passes, while ..\X (which resolves to C:\X) and . (which resolves to the
     * root itself) fail. Any string the platform cannot parse also fails.
     */
    private static boolean isWithinGamePath(String gamePath, String relative) {
        try {
            Path root = Paths.get(gamePath).toAbsolutePath().normalize();
            Path target = Paths.get(gamePath + relative).toAbsolutePath().normalize();
            return target.startsWith(root) && !target.equals(root);
        } catch (InvalidPathException e) {
            return false;
        }
    }
}
