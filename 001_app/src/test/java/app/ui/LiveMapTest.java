package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The live map of a company map (minimap tiles from the web server, positions through the game server). */
class LiveMapTest {

    @Test
    void theLiveMapLoadsTheTilesAndShowsTheOtherDriversOfTheMap() throws Exception {
        Chief.as("1001", "Fahrer1", "501");
        // two maps of the program's minimap table in the game's folder and among the company's maps
        addMap("Beispielstadt", "X10 Berlin");
        Path cfg = addMap("Dorfhausen", "Gladbeck");
        // Gladbeck with a second tile map, [map] 1 (0 stands for "no position")
        Files.writeString(cfg, Files.readString(cfg, StandardCharsets.UTF_16) + "\r\n[map]\r\n1\r\n0\r\ntile_1_0.map\r\n", StandardCharsets.UTF_16);
        Chief.loadGame();
        GameState.startMapLoad();
        SwingUtilities.invokeAndWait(() -> MinimapWindow.setInstance(new MinimapWindow()));

        // company 501 has a logo (the markers show it); the start makes res\\logos
        Files.createDirectories(StandIns.app.resolve("res/logos"));
        Path logo = StandIns.app.resolve("logo.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", logo.toFile());
        LogoUploadFrame.uploadFile(logo.toString(), "1.png");
        WebApiClient.postApiText("aktion.php", "a=logoHochladen&betriebid=501&dateiname=1.png", true);
        StandIns.answers.add("X10 Berlin");
        DriverUtils.openLiveMap();
        StandIns.answers.add("Gladbeck");
        DriverUtils.openLiveMap();
        MinimapWindow map = MinimapWindow.getInstance();
        assertTrue(map.isVisible());
        assertTrue(Files.exists(StandIns.app.resolve("res/Gladbeck/1.3.txt")));
        // only the second map's tiles and stops on the map
        assertEquals(2, ((ArrayList<?>) StandIns.field(map, "tileLabels")).size());
        ArrayList<String> shown = new ArrayList<>();
        for (java.awt.Component c : ((javax.swing.JPanel) StandIns.field(map, "mapPanel")).getComponents()) {
            javax.swing.JLabel label = (javax.swing.JLabel) c;
            shown.add(label.getName() == null ? label.getText() : ((javax.swing.ImageIcon) label.getIcon()).getDescription().contains("Gladbeck") + "");
        }
        assertEquals(java.util.List.of("Dorfplatz", "Muehle", "Kirche", "true", "true"), shown);

        // another driver on the same map
        int port = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=sonstiges&name=AktuellerPort", false));
        try (Socket s = new Socket("127.0.0.1", port);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                PrintWriter out = new PrintWriter(s.getOutputStream(), true, StandardCharsets.UTF_8)) {
            String others = "";
            for (int i = 0; i < 100 && !others.contains("Fahrer1#####"); i++) {
                out.println("Fahrerin2#####1#####120.0#####80.0#####Gladbeck#####501");
                others = in.readLine();
                Thread.sleep(100);
            }
            assertTrue(others.contains("Fahrer1#####-1#####-1.0#####-1.0#####Gladbeck#####501"));
            ArrayList<?> markers = StandIns.field(map, "markers");
            StandIns.await(() -> markers.size() == 1);
        }
    }

    /** A stand-in map's copy in the game's folder under another name, added to company 501; its global.cfg. */
    private static Path addMap(String from, String name) throws Exception {
        StandIns.copy(StandIns.game.resolve("maps/" + from), StandIns.game.resolve("maps/" + name));
        Path cfg = StandIns.game.resolve("maps/" + name + "/global.cfg");
        Files.writeString(cfg, Files.readString(cfg, StandardCharsets.UTF_16).replace("[name]\r\n" + from, "[name]\r\n" + name), StandardCharsets.UTF_16);
        assertEquals("erfolgreich", WebApiClient.postApi("aktion.php", "a=karteHinzufuegen&mapname=" + name.replace(" ", "%20") + "&preis=0&betriebid=501", true, false));
        return cfg;
    }

    @Test
    void theGameMemoryReaderGoesNoFurtherThanWindowsKernel32() {
        // CoordinateReaderThread opens the game process through kernel32/user32: Windows itself
        assertTrue(assertThrows(UnsatisfiedLinkError.class, app.CoordinateReaderThread::new).getMessage().contains("kernel32"));
    }
}
