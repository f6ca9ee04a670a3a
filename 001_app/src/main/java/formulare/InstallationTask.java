/*
 * Installs an addon for a DriverWindow by running the entry's semicolon-separated steps in order,
 * each chosen by its prefix: unpack into the map folder, unpack every RAR there and move, delete
 * under the game folder, or move files. After the steps it removes the Map work folder, writes the
 * window's pending lines to "<key>.installation", reports the install over the web API and hands
 * control back to the installer, a splash timer or the addon list.
 */
package formulare;

import java.io.File;
import java.io.IOException;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.ExtractException;
import app.Settings;
import app.Unpacker;
import app.loader.MapManager;
import registration.MapSelectionFrame;
import registration.RegistrationDoneFrame;

final class InstallationTask implements Runnable
{
    final DriverWindow form;

    InstallationTask(DriverWindow form){this.form = form;}

    /**
     * True only when target resolves strictly below base: canonical paths drop ".." segments, and
     * the added separator keeps a sibling such as C:\OMSI 2x out of base C:\OMSI 2. Base itself,
     * or a path that cannot be resolved, gives false.
     */
    private static boolean isInsideFolder(String base, String target) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(target).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void run() {
        form.disableButtons(false);
        // Cleared so a repeated install starts a fresh list; the addon version is always its first
        // line.
        form.pending.clear();
        form.pending.add(form.entry.getInstalledVersion());
        for (String step : form.entry.getSteps().split(";")) {
            if (step.startsWith("entpacken")) {
                form.unpackToMap(form.pathField.getText());
                // A failed unpack stops the whole install: the window is reset for another try,
                // and no record is written and the Map folder is not removed.
                if (!form.extracted) {
                    form.progressBar.setValue(0);
                    form.statusLabel.setText("");
                    form.installButton.setEnabled(true);
                    form.disableButtons(true);
                    return;
                }
            } else if (step.startsWith("alleEntpackenUndVerschieben")) {
                // An archive is deleted only after it extracts; a failing one shows an error and
                // stays, and the loop goes on.
                for (File fil : DriverUtils.listFiles(DriverUtils.resolveAppPath("Map"), false, "rar")) {
                    Unpacker unp = new Unpacker(fil.getAbsolutePath(), DriverUtils.resolveAppPath("Map"), false, null);
                    try {
                        unp.extract();
                        DriverUtils.deleteFile(fil.getAbsolutePath());
                    } catch (ExtractException ee) {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " beim Entpacken!");
                    }
                }
                form.installFiles(step.substring(step.indexOf(":") + 1), false);
            } else if (step.startsWith("loeschen")) {
                // The text after the first colon is appended to the game path, and the deletion
                // runs only if isInsideFolder accepts the result.
                String target = Settings.getGamePath() + step.substring(step.indexOf(":") + 1);
                if (isInsideFolder(Settings.getGamePath(), target)) {
                    DriverUtils.deleteRecursively(target);
                }
            } else if (step.startsWith("verschieben")) {
                form.installFiles(step.substring(step.indexOf(":") + 1), false);
            } else if (step.startsWith("verschiebe")) {
                form.installFiles(step.substring(step.indexOf(":") + 1), true);
            }
        }
        DriverUtils.deleteRecursively(DriverUtils.resolveAppPath("Map"));
        form.progressBar.setValue(form.progressBar.getMaximum());
        // "deu" and "cz" get their own word; every other language gets the English text.
        form.statusLabel.setText(Settings.getLanguage().equals("deu") ? "Fertig!" : Settings.getLanguage().equals("cz") ? "Hotovo!" : "Finished!");
        DriverUtils.writeLines(form.pending, DriverUtils.resolveAppPath(form.entry.getKey() + ".installation"));
        try {
            WebApiClient.orderSpecialOffer();
            String messageToDb = "a=addInstallation&name=";
            messageToDb += WebApiClient.encodeParam(form.entry.getKey(), true);
            WebApiClient.postApi("aktion.php", messageToDb,true,true);
        } catch (IOException ioe) {
        }

        try {
            Thread.sleep(200);
        } catch (InterruptedException ie) {
        } finally {
            form.installButton.setEnabled(true);
            form.disableButtons(true);
            if (form.mainWindow) {
                // Type 1 entries reload the map and stop data; all other types reload the
                // vehicles.
                if (form.entry.getType() == 1) {
                    MapManager.getInstance().startLoadMapsAndStops();
                } else {
                    MapManager.getInstance().startLoadVehicles();
                }
                // While either registration frame is showing, the installer is not refreshed here;
                // a SplashTimer is queued on the event thread instead.
                if (MapSelectionFrame.getInstance().isVisible() || RegistrationDoneFrame.getInstance().isVisible()) {
                    SwingUtilities.invokeLater(new SplashTimer(this));
                } else {
                    InstallerFrame.getInstance().refresh();
                    form.setVisible(false);
                }
            } else {
                // Outside the main window, the addon list comes to the front with no selection and
                // this window is released.
                AddonFrame.getInstance().setVisible(true);
                AddonFrame.getInstance().toFront();
                AddonFrame.getInstance().addonList.setSelectedIndex(-1);
                AddonFrame.getInstance().addonList.clearSelection();
                form.dispose();
            }
        }
    }
}
