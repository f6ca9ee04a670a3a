package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.RequestWatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * The trip details write the game's files and launch up to the game's start command (Windows only); the
 * plugin's request to finish (abschliessen.anfrage) opens the rating window. The test plays the plugin (socket, file).
 */
class TripLaunchTest {

    static final CountDownLatch pluginConnected = new CountDownLatch(1);

    @BeforeAll
    static void start() throws Exception {
        Player.loggedIn("fahrer@example.org", "passwort1");
        StandIns.createInGameWindows();
        ServerSocket plugin = new ServerSocket(4041);
        new Thread(() -> {
            while (true) {
                try {
                    Socket c = plugin.accept();
                    pluginConnected.countDown();
                    new Thread(() -> answer(c)).start();
                } catch (Exception e) {
                    return;
                }
            }
        }).start();
    }

    /** The plugin's driver record of the trip. */
    static void answer(Socket c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream()));
                PrintWriter out = new PrintWriter(c.getOutputStream(), true)) {
            for (String line; (line = in.readLine()) != null; ) {
                out.println(line.equals("fahrerakte") ? "300####60####30####7.5####10####12####0####1####2####0,95####5####5####90####120####0,9" : "");
            }
        } catch (Exception e) {
        }
    }

    @Test
    void theTripIsLaunchedAndRatedWhenThePluginAsks() throws Exception {
        java.nio.file.Path plates = StandIns.game.resolve("maps/Beispielstadt/registrations.txt");
        java.nio.file.Path platesBackup = StandIns.game.resolve("maps/Beispielstadt/registrations.txt.aod");
        List<String> ownPlates = Files.readAllLines(plates);
        SetupFrame setup = SingleplayerTest.setUp("Beispielstadt", MainFrame3::onSingleJobSelected);
        SwingUtilities.invokeAndWait(setup.nextButton::doClick);
        DriverSetupFrame details = DriverSetupFrame.getInstance();
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> {
            details.plateField.setText("B1234");
            details.nextButton.doClick();
        });
        assertEquals("Das Kennzeichen muss genau ein Leerzeichen enthalten!", SingleplayerTest.lastDialog());
        SwingUtilities.invokeAndWait(() -> {
            details.plateField.setText("B 1234");
            details.nextButton.doClick();
        });
        assertTrue(pluginConnected.await(20, TimeUnit.SECONDS));
        List<String> order = Files.readAllLines(StandIns.game.resolve("auftragInfos.cfg"));
        assertEquals(List.of("deu", "-1", "2", "1", "1/1", "Linie 1 Bahnhof - Markt", "Beispielstadt", "Bahnhof", "Markt"), order.subList(1, 10));
        assertTrue(Files.exists(StandIns.game.resolve("aod.start")));
        // the scenario starts the set-up's 5 minutes before the 05:00 departure
        assertEquals(List.of("4", "55"), StandIns.scenarioStart("Beispielstadt"));
        assertTrue(StandIns.dialogs.contains("OMSI konnte nicht gestartet werden! Starte es manuell."));

        // The in-game window restarts the game
        OmsiWarningFrame inGame = OmsiWarningFrame.getInstance();
        Player.await(inGame::isVisible);

        // the bus has no plate file of its own: the map's plate list holds the trip's plate until the game has read its
        // tank, then the backup is put back
        assertEquals(List.of("B 1234"), Files.readAllLines(plates));
        Files.writeString(StandIns.game.resolve("tank.cfg"), "0,8\r\n");
        Player.await(() -> !Files.exists(platesBackup));
        assertEquals(ownPlates, Files.readAllLines(plates));
        SwingUtilities.invokeAndWait(inGame.restartButton::doClick);
        assertTrue(Files.exists(StandIns.game.resolve("beenden.anfrage")));

        // an earlier rating of map and bus, which the rating window shows first
        WebApiClient.postApi("aktion.php", "a=ranglisteBewertungen&id=" + GameState.getSessionId() + "&punkte=0&bewertungMap=30&bewertungBus=30"
                + "&map=Beispielstadt&bus=" + GameState.getCurrentRoute().getFolder() + "&kommentarMap=alt&kommentarBus=alt", true, true);
        RequestWatcher.lastFinishTime = 0;
        Files.writeString(StandIns.game.resolve("abschliessen.anfrage"), "0.5\n");
        for (int i = 0; i < 50 && !RatingWindow.getInstance().isVisible(); i++) {
            Thread.sleep(200);
        }
        assertTrue(RatingWindow.getInstance().isVisible());
        RatingWindow rating = RatingWindow.getInstance();
        assertEquals(16, rating.statsTable.getRowCount());
        // the driving style is the plugin's penalty (10 %) against the record's (96.1 %), both in percent
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("-86,1%", rating.statsTable.getValueAt(13, 1));
        // it looks the earlier ratings up once it shows, the bus's last
        Player.await(() -> rating.busSlider.getValue() == 30);
        assertEquals("alt", rating.mapCommentArea.getText());

        // rated, then "no: a new task"
        StandIns.answers.add(javax.swing.JOptionPane.NO_OPTION);
        SwingUtilities.invokeAndWait(() -> {
            rating.mapCommentArea.setText("sch\u00f6n");
            rating.mapSlider.setValue(80);
        });
        SwingUtilities.invokeAndWait(rating.closeButton::doClick);
        assertFalse(rating.isVisible());
        assertEquals("80|sch\u00f6n", Player.ask("a=meineBewertungMap&id=" + GameState.getSessionId() + "&map=Beispielstadt"));
        // the next task starts where this one ended
        assertEquals("Linie 1 Markt - Bahnhof", GameState.getCurrentTeam().getFileName());
        assertEquals("05:30:00", GameState.getCurrentTeam().getStartTime().toString());
        assertTrue(String.join("\n", Files.readAllLines(StandIns.game.resolve("auftragText.txt"), StandardCharsets.UTF_16)).contains("von Markt nach Bahnhof"));
        assertFalse(StandIns.dialogs.contains("Fehler! 70"));
    }
}
