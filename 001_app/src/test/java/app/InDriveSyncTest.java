/*
 * Drives the in-drive sync against the StandIns environment. Each test sets a session, user,
 * branch and status, then writes files into the game folder and waits for their effects. The first
 * test runs a fake plugin on loopback port 4041, feeds a flash file and reads the bills and bus
 * damage back through the API. The second writes request files and watches the dialogs and the
 * minimap window. Both wait with await instead of fixed sleeps.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.ui.MinimapWindow;
import formulare.OmsiWarningFrame;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** In-drive sync (GameSyncThread with the game plugin on 127.0.0.1:4041, RequestWatcher's request files). */
class InDriveSyncTest {

    @Test
    void aFlashAMeasuringPointADamageAndThePluginsTripData() throws Exception {
        start();
        // the game plugin: answers "koordinaten" with note, notice, passengers and delay
        ServerSocket plugin = new ServerSocket(4041, 5, InetAddress.getLoopbackAddress());
        Thread host = new Thread(() -> {
            try (Socket s = plugin.accept(); BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
                // Every line received gets the same fixed reply until the client closes the
                // connection; a closed or failing socket simply ends the thread.
                while (in.readLine() != null) {
                    out.println("Linie 1##########12#####12:30");
                }
            } catch (Exception closed) {
            }
        });
        // Daemon, so a thread still blocked in accept does not keep the JVM alive.
        host.setDaemon(true);
        host.start();
        Path flash = StandIns.game.resolve("geblitzt.cfg");
        // Three lines, the last being the flag: 1 here should produce a bill, while the 0 written
        // further down only records a measuring point.
        Files.write(flash, List.of("1", "62", "1"));
        Files.write(StandIns.game.resolve("schaedenNachFahrt.cfg"), List.of("BlinkerL"));
        GameState.setStage(6);
        SwingUtilities.invokeAndWait(() -> OmsiWarningFrame.getInstance().showWindow());

        await(() -> !Files.exists(flash) && GameState.getLevel() == 12);
        assertEquals(12.5, GameState.getRate());
        // This flash should raise the bill count to two, with the second bill carrying the map
        // name and the 62 from the file.
        await(() -> bills().size() == 2);
        assertTrue(bills().get(1).startsWith("2#####Beispielstadt#####62#####"));
        assertTrue(WebApiClient.postApiList("anfordern.php", "a=busSchaeden&fahrzeugid=1", true).contains("Schaden 1"));

        // flag 0: a measuring point, no bill
        Files.write(flash, List.of("7", "48", "0"));
        await(() -> !Files.exists(flash));
        // The count stays at two after the flag-0 file is consumed, showing that it added no bill.
        assertEquals(2, bills().size());
        SwingUtilities.invokeAndWait(() -> OmsiWarningFrame.getInstance().setVisible(false));
        plugin.close();
    }

    @Test
    void requestFilesFinishOnlyAMinuteAfterTheLastAndToggleTheMinimapInADrive() throws Exception {
        start();
        SwingUtilities.invokeAndWait(() -> MinimapWindow.setInstance(new MinimapWindow()));
        GameState.setShiftNumber(1);
        GameState.setStage(6);
        RequestWatcher.ensureStarted();
        // the watcher takes its start as the last finish
        Thread.sleep(500);
        // After giving the watcher half a second to record its own start, the last finish is moved
        // 30 seconds back. The finish request below then falls inside the one-minute window and is
        // expected to bring the termination message for "4".
        RequestWatcher.lastFinishTime = System.currentTimeMillis() - 30000;
        Files.write(StandIns.game.resolve("abschliessen.anfrage"), List.of("0.5"));
        await(() -> StandIns.dialogs.contains(LocalizedStrings.getTourTerminationMessage("4")));
        Files.write(StandIns.game.resolve("minimap.anfrage"), new byte[0]);
        await(() -> MinimapWindow.getInstance().isVisible());
        // With stage 1 the minimap request should be refused with the multiplayer-only message,
        // and the window stays visible as before.
        GameState.setStage(1);
        Files.write(StandIns.game.resolve("minimap.anfrage"), new byte[0]);
        await(() -> StandIns.dialogs.contains(LocalizedStrings.getMinimapMultiplayerOnlyMessage()));
        assertTrue(MinimapWindow.getInstance().isVisible());

        // a finish request while no tour is accepted is refused, and later requests are still handled
        GameState.setShiftNumber(-1);
        GameState.setStage(6);
        Files.write(StandIns.game.resolve("abschliessen.anfrage"), List.of("0.5"));
        await(() -> !Files.exists(StandIns.game.resolve("abschliessen.anfrage")));
        Files.write(StandIns.game.resolve("minimap.anfrage"), new byte[0]);
        await(() -> !MinimapWindow.getInstance().isVisible());
    }

    private static void start() throws Exception {
        StandIns.start();
        GameState.setSessionId("1002");
        GameState.setUserId("Fahrerin2");
        GameState.setBranchId("501");
        GameState.setStatusCode("1");
    }

    private static List<String> bills() {
        try {
            // Any failing request counts as no bills, so await keeps polling instead of failing on
            // an exception.
            return WebApiClient.postApiList("anfordern.php", "a=blitzerRechnungen", true);
        } catch (Exception e) {
            return List.of();
        }
    }

    /**
     * Polls up to 200 times at 100 ms, about 20 seconds, then asserts the condition once more so
     * that a timeout fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
