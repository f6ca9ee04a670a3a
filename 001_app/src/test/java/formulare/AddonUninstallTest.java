package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.AddonInfo;
import app.Settings;
import app.text.LocalizedStrings;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Uninstalling the installed bus removes its files and its .installation file; a broken link is reported. */
class AddonUninstallTest {

    @Test
    void installedBusUninstallsAndItsBrokenLinkIsReported() throws Exception {
        StandIns.start();
        AddonInfo.loadAddons();
        // the bus as an install leaves it: its folder in the game and the log of the files it added
        Path bus = Files.createDirectories(StandIns.game.resolve("vehicles/Ueberlandbus/Model"));
        Files.writeString(bus.resolve("model.cfg"), "[mesh]");
        Path extra = Files.writeString(StandIns.game.resolve("vehicles/Ueberlandbus.txt"), "");
        Files.writeString(StandIns.appFile("ueberlandbus.installation"), "2.0\r\n" + extra + "\r\n");

        // the game folder given with "/" at its end (Windows takes both): UninstallTask's path rule goes through
        // java.nio, which the winpath stand-in leaves with the host's rule, so a "\\" there would hide every path
        Settings.setGamePath(StandIns.game + "/");
        InstallerFrame installer = InstallerFrame.getInstance();
        MainFrame3.getInstance().installBussesButton.doClick();
        installer.itemList.setSelectedValue("ueberlandbus", false);
        assertEquals(LocalizedStrings.uninstallLabel(), installer.installButton.getText());
        StandIns.answers.add(JOptionPane.YES_OPTION);
        installer.installButton.doClick();
        Player.awaitDialog("erfolgreich deinstalliert");
        Player.await(() -> installer.installButton.isEnabled());
        assertFalse(Files.exists(StandIns.game.resolve("vehicles/Ueberlandbus")));
        assertFalse(Files.exists(extra));
        assertFalse(Files.exists(StandIns.appFile("ueberlandbus.installation")));
        assertEquals(LocalizedStrings.installLabel(), installer.installButton.getText());
        assertTrue(Files.exists(StandIns.game.resolve("vehicles/Stadtbus/Stadtbus.bus")));

        DriverWindow window = DriverWindow.getInstance();
        window.open(AddonInfo.findByKey("ueberlandbus"), false);
        StandIns.answers.add(JOptionPane.YES_OPTION);
        ((JButton) StandIns.field(window, "reportButton")).doClick();
        Player.awaitDialog("Der defekte Link wurde gemeldet");
    }
}
