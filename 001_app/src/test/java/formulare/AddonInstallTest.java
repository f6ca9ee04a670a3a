/*
 * Follows the full install of a map that needs a bus. Choosing the map opens the required-addon
 * window, whose install button opens a separate driver window for the bus. Once that window
 * closes, continuing opens the singleton driver window for the map. Each window gets an archive
 * downloaded through the addon's link. The test then checks the files in the game folder, the two
 * .installation logs, and that no dialog was shown.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.AddonInfo;
import java.awt.Window;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * Installing the map Wiesental first asks for the bus it needs (AddonFrame); the bus installs in its own
 * window, then the map; both archives are unpacked, moved into the game's folder and logged in .installation.
 */
class AddonInstallTest {

    @Test
    void mapWithItsRequiredBusInstalls() throws Exception {
        StandIns.start();
        AddonInfo.loadAddons();
        InstallerFrame installer = InstallerFrame.getInstance();
        MainFrame3.getInstance().installMapsButton.doClick();
        installer.itemList.setSelectedValue("wiesental", false);
        installer.installButton.doClick();

        AddonFrame required = AddonFrame.getInstance();
        assertTrue(required.isVisible());
        required.addonList.setSelectedValue("ueberlandbus", false);
        StandIns.click(required, "installButton");
        // The bus window is not the singleton, so it is found by scanning every showing window.
        Player.await(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof DriverWindow && w.isShowing()));
        DriverWindow busWindow = (DriverWindow) Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof DriverWindow && w.isShowing()).findFirst().get();
        assertTrue(busWindow != DriverWindow.getInstance());
        busWindow.pathField.setText(download(AddonInfo.findByKey("ueberlandbus")));
        busWindow.installButton.doClick();
        // The bus install is done when its window is disposed and the required-addon window is
        // back.
        Player.await(() -> !busWindow.isDisplayable() && required.isVisible());

        StandIns.click(required, "continueButton");
        DriverWindow mapWindow = DriverWindow.getInstance();
        assertTrue(mapWindow.isVisible());
        mapWindow.pathField.setText(download(AddonInfo.findByKey("wiesental")));
        mapWindow.installButton.doClick();
        Player.await(() -> !mapWindow.isVisible() && installer.isVisible());

        Path bus = StandIns.game.resolve("vehicles/Ueberlandbus");
        assertTrue(Files.exists(bus.resolve("Ueberlandbus.bus")) && Files.exists(bus.resolve("Model/model.cfg")));
        assertFalse(Files.exists(bus.resolve("liesmich.txt")));
        // each .installation lists the paths its own window added
        List<String> busFiles = Files.readAllLines(StandIns.appFile("ueberlandbus.installation"));
        assertEquals("2.0", busFiles.get(0));
        // Separators are turned into / so the check holds whether the log uses Windows or Unix
        // paths.
        assertTrue(busFiles.stream().anyMatch(l -> l.replace('\\', '/').endsWith("vehicles/Ueberlandbus/Ueberlandbus.bus")), busFiles.toString());
        List<String> map = Files.readAllLines(StandIns.appFile("wiesental.installation"));
        assertEquals("1.2", map.get(0));
        assertTrue(map.stream().anyMatch(l -> l.replace('\\', '/').endsWith("maps/Wiesental/global.cfg")), map.toString());
        // The logs are kept apart: the map's log holds no bus path.
        assertTrue(map.stream().noneMatch(l -> l.contains("Ueberlandbus")), map.toString());
        assertTrue(Files.exists(StandIns.game.resolve("maps/Wiesental/tile_0_0.map")));
        // Nothing named Map is left in the app folder once the files have been moved into the
        // game.
        assertFalse(Files.exists(StandIns.appFile("Map")));
        assertTrue(StandIns.dialogs.isEmpty(), StandIns.dialogs.toString());
    }

    /** What the user does on the download page: save the archive the addon's link gives. */
    static String download(AddonInfo addon) throws Exception {
        // Files.copy throws if the target already exists, so each file name can be downloaded only
        // once into this folder.
        Path file = Files.createDirectories(StandIns.app.resolve("Downloads")).resolve(addon.getFileName() + ".rar");
        try (InputStream in = new URL(addon.getAuthor()).openStream()) {
            Files.copy(in, file);
        }
        return file.toString();
    }
}
