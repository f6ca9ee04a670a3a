/*
 * Runs the startup update check in three server situations: the current version, a maintenance
 * answer from a local portal server, and no server at all. The two failing cases end in an exit
 * that the test sees as a StandIns.Exit exception plus a queued exit code, so it can carry on
 * after each.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import portal.PortalServer;
import testsupport.StandIns;

/** The update and maintenance gate (StartupFrame.updateAndLaunch against a=updateVersion2). */
class StartupFrameTest {

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
        // made by the start before the splash
        Files.createDirectories(StandIns.appFile("res"));
    }

    @Test
    void currentVersionFetchesTheUpdaterAndGoesOnToThePrivacyConsent() {
        // as the settings window's confirm does on a first run
        StartupFrame.getInstance().checkForUpdates();
        // No exit code was queued.
        assertTrue(StandIns.exits.isEmpty());
        assertTrue(Files.exists(StandIns.appFile("Updater.exe")));
        assertTrue(Files.isDirectory(StandIns.appFile("res/logos")));
        // no ds.txt yet
        assertTrue(PrivacyFrame.getInstance().isVisible());
    }

    @Test
    void maintenanceExitsWith100AndNoServerWith7() throws Exception {
        // Seeds the portal server with a versionCode entry, which the check answers with the
        // maintenance exit.
        Path seed = Files.writeString(Files.createTempFile("world", ".txt"), "value|versionCode|56\n");
        exitsWith(100, "http://127.0.0.1:" + PortalServer.start(0, 0, seed) + "/");
        assertTrue(StandIns.dialogs.get(StandIns.dialogs.size() - 1).contains("Wartungsarbeiten"));
        // Nothing listens on port 1 of localhost, so the connection fails and the check exits with
        // 7.
        exitsWith(7, "http://127.0.0.1:1/");
    }

    private static void exitsWith(int code, String baseUrl) throws InterruptedException {
        // The base URL is swapped only for this call and restored in finally, so later tests reach
        // the usual server; take blocks until the exit's code is queued.
        String standIn = System.getProperty("aod.baseUrl");
        System.setProperty("aod.baseUrl", baseUrl);
        try {
            assertThrows(StandIns.Exit.class, StartupFrame.getInstance()::checkForUpdates);
        } finally {
            System.setProperty("aod.baseUrl", standIn);
        }
        assertEquals(code, StandIns.exits.take());
    }

    @Test
    void anOutdatedUpdaterIsFetchedAgainAndItsVersionNoted() throws Exception {
        Files.writeString(StandIns.appFile("Updater.exe"), "old");
        // The fourth line of versions.cfg holds the updater's version; an old value there with an
        // old Updater.exe makes the check fetch the updater again.
        Files.write(StandIns.appFile("versions.cfg"), List.of("1.0.0.0", "4.6.5.4", "1.0.0.0", "0.9"));
        StartupFrame.getInstance().checkForUpdates();
        assertEquals(0, Files.size(StandIns.appFile("Updater.exe")));
        assertEquals("1.0.0.0", Files.readAllLines(StandIns.appFile("versions.cfg")).get(3));
    }
}
