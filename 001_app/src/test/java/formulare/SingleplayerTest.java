/*
 * Opens the singleplayer menu's three modes, single job, shift plan and free play, and follows
 * each through the shared set-up window to the trip details, checking the lists the content scan
 * filled and each input check on the way. start() rewrites Dorfhausen's map so it reports no start
 * points and reloads all maps; the last test writes the saved bytes back to play the editor's
 * conversion. The frames are singletons shared across tests and with TripLaunchTest, which reuses
 * setUp and lastDialog, so each test leaves the fields in a state the next can build on.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.loader.MapManager;
import app.text.LocalizedStrings;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * The singleplayer menu (opened directly: its licence check stays closed) and its modes through the trip
 * set-up, which lists what the content scan found.
 */
class SingleplayerTest {

    /**
     * Dorfhausen's map file as shipped, with its start points, kept so the last test can restore
     * the converted state.
     */
    static byte[] converted;

    static Path dorfhausen() {
        return StandIns.game.resolve("maps/Dorfhausen/global.cfg");
    }

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
        // Dorfhausen stays unconverted (no start points) until the editor start's test converts it
        converted = Files.readAllBytes(dorfhausen());
        // The file is UTF-16LE with CRLF line ends; changing the count under [entrypoints] from 2
        // to 0 makes the map look unconverted, and the replace only matches that exact text.
        String unconverted = new String(converted, StandardCharsets.UTF_16LE).replace("[entrypoints]\r\n2", "[entrypoints]\r\n0");
        Files.write(dorfhausen(), unconverted.getBytes(StandardCharsets.UTF_16LE));
        // Reloads after the rewrite so the scanned maps see zero start points for Dorfhausen.
        MapManager.getInstance().startLoadAll();
    }

    /**
     * Copies the model's rows as strings in model order, so a list can be compared with
     * List.equals.
     */
    static List<String> items(JList<?> list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            items.add(list.getModel().getElementAt(i).toString());
        }
        return items;
    }

    /** A click on a row: it toggles (the lists' selection model). */
    static void pick(JList<?> list, int row) {
        // Ending the adjusting state lets selection listeners that skip adjusting events act on
        // the pick.
        list.setSelectedIndex(row);
        list.setValueIsAdjusting(false);
    }

    static String lastDialog() throws InterruptedException {
        // The 400 ms wait lets a dialog raised after the click be recorded; with none recorded at
        // all, get(-1) throws.
        Thread.sleep(400);
        return StandIns.dialogs.get(StandIns.dialogs.size() - 1);
    }

    /** Menu → a mode → the set-up with the map chosen, every bus and 05:00 as the start time (the field holds the clock's). */
    static SetupFrame setUp(String map, java.util.function.BiConsumer<MainFrame3, java.awt.event.ActionEvent> mode) throws Exception {
        MainFrame3 menu = MainFrame3.getInstance();
        // Reloads the add-ons so the mode handler sees the current scan, then calls the handler
        // directly with a null event.
        SwingUtilities.invokeAndWait(menu::reloadAddons);
        SwingUtilities.invokeAndWait(() -> mode.accept(menu, null));
        SetupFrame setup = SetupFrame.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            // Clearing first keeps pick from toggling off a row that an earlier test left
            // selected.
            setup.mapList.clearSelection();
            pick(setup.mapList, items(setup.mapList).indexOf(map));
            setup.selectAllBussesButton.doClick();
            setup.exactTimeRadio.setSelected(true);
            setup.timeField.setText("05:00");
        });
        return setup;
    }

    @Test
    void aSingleJobIsSetUpFromTheScannedMapsAndBuses() throws Exception {
        // the scan lists the hof files in the file system's order: here the one the server names for the map comes last
        MapManager.getHofs().sort(java.util.Comparator.comparing(app.loader.ScenarioFile::getFileName).reversed());
        SetupFrame setup = setUp("Beispielstadt", MainFrame3::onSingleJobSelected);
        // Stage 2 marks the single job; the shift plan below sets stage 3.
        assertEquals(2, GameState.getStage());
        assertEquals(List.of("Beispielstadt", "Dorfhausen"), items(setup.mapList));
        assertEquals(List.of("Gelenkbus GL 18", "Stadtbus SL 12"), items(setup.bussList));

        SwingUtilities.invokeAndWait(() -> {
            setup.mapList.clearSelection();
            setup.bussList.clearSelection();
            setup.nextButton.doClick();
        });
        // With no map chosen the map check fails first and the window stays open.
        assertEquals("Sie m\u00fcssen mindestens eine Karte ausw\u00e4hlen!", lastDialog());
        assertTrue(setup.isVisible());

        SwingUtilities.invokeAndWait(() -> {
            // Row 0 is Beispielstadt, so only the bus check is left to fail.
            pick(setup.mapList, 0);
            setup.nextButton.doClick();
        });
        assertEquals("Du musst mindestens einen Bus ausw\u00e4hlen!", lastDialog());

        SwingUtilities.invokeAndWait(() -> {
            setup.selectAllBussesButton.doClick();
            setup.nextButton.doClick();
        });
        // Once both checks pass, the chosen map becomes the current business and the line's
        // scenario file the current team.
        assertEquals("Beispielstadt", GameState.getCurrentBusiness().getName());
        assertEquals("Linie 1 Bahnhof - Markt", GameState.getCurrentTeam().getFileName());
        DriverSetupFrame details = DriverSetupFrame.getInstance();
        assertTrue(details.isVisible());
        assertFalse(setup.isVisible());
        // The hof files load in the background; both must be listed with Dorfhausen's first, while
        // the selected entry is the one named for the map, Beispielstadt.hof, even though the
        // reversed sort placed it last.
        StandIns.await(() -> details.hofFileModel.getSize() == 2 && details.hofFileModel.getElementAt(0).toString().startsWith("Dorfhausen")
                && "Beispielstadt (Beispielstadt.hof)".equals(details.hofFileCombo.getSelectedItem()));
    }

    @Test
    void aSavedMapThatIsNoLongerInstalledSelectsNoOtherMap() throws Exception {
        // The saved selection names Dorfhausen and a map that is not installed; only the installed
        // one is reselected and no other map takes the missing one's place.
        Files.write(StandIns.appFile("selectedMaps.cfg"), List.of("Dorfhausen", "Entfernt"));
        MainFrame3 menu = MainFrame3.getInstance();
        SwingUtilities.invokeAndWait(menu::reloadAddons);
        SwingUtilities.invokeAndWait(() -> MainFrame3.onSingleJobSelected(menu, null));
        assertEquals(List.of("Dorfhausen"), List.copyOf(SetupFrame.getInstance().mapList.getSelectedValuesList()));
    }

    @Test
    void aShiftPlanChainsTripsUpToTheDurationKeptWithinADay() throws Exception {
        SetupFrame setup = setUp("Beispielstadt", MainFrame3::onScheduleSelected);
        assertEquals(3, GameState.getStage());
        SwingUtilities.invokeAndWait(() -> {
            // A non-numeric duration is refused with the invalid-input message.
            setup.durationField.setText("abc");
            try {
                setup.nextButton.doClick();
            } finally {
                // the frame is shared: the later set-ups must not inherit the text
                setup.durationField.setText("99999");
            }
        });
        assertEquals(LocalizedStrings.invalidInputMessage(), lastDialog());
        assertTrue(setup.isVisible());
        SwingUtilities.invokeAndWait(() -> {
            // The duration is now 99999, which next clamps to 1440, the minutes in one day.
            setup.nextButton.doClick();
        });
        assertEquals("1440", setup.durationField.getText());
        // The shift plan is the current dialog: its title starts with the map name and a blank
        // line, and its second company is the team picked as current.
        String plan = GameState.getCurrentDialog().getTitle();
        assertTrue(plan.startsWith("Beispielstadt\n\n"), plan);
        assertEquals(GameState.getCurrentDialog().getCompany2(), GameState.getCurrentTeam());
        assertTrue(DriverSetupFrame.getInstance().isVisible());

    }

    @Test
    void freePlayDrivesTheChosenLineAndTour() throws Exception {
        // earlier trip details fill in on their own thread
        Thread.sleep(1500);
        SetupFrame setup = setUp("Beispielstadt", MainFrame3::onFreePlaySelected);
        SwingUtilities.invokeAndWait(() -> {
            // A date and an 08:00 start replace the 05:00 that setUp set; free play then opens the
            // line choice instead of the trip details.
            setup.dateField.setText("17.12.2026");
            setup.exactTimeRadio.setSelected(true);
            setup.timeField.setText("08:00");
            setup.nextButton.doClick();
        });
        LineSelectionFrame lines = LineSelectionFrame.getInstance();
        assertTrue(lines.isVisible());
        List<List<String>> shown = new ArrayList<>();
        // in one go: the list is refilled whenever the window gains focus
        SwingUtilities.invokeAndWait(() -> {
            // Calls the focus listener by hand, as a window gaining focus would, to fill the line
            // list.
            lines.getWindowFocusListeners()[0].windowGainedFocus(null);
            shown.add(items(lines.lineList));
            // Next with no line chosen leaves the window open, recorded as "true".
            lines.nextButton.doClick();
            shown.add(List.of(String.valueOf(lines.isVisible())));
            lines.lineList.setSelectedIndex(1);
            shown.add(items(lines.tourList));
            lines.tourList.setSelectedIndex(0);
            lines.nextButton.doClick();
        });
        assertEquals(List.of("1", "2"), shown.get(0));
        assertEquals(List.of("true"), shown.get(1));
        // the tours within an hour of the start time
        assertEquals("07:15:00 - 07:23:00 (Linie: 2)\nBahnhof - Park (Umlauf: 2/1)", shown.get(2).get(0));
        assertEquals("Linie 2 Bahnhof - Park", GameState.getCurrentTeam().getFileName());
        assertTrue(DriverSetupFrame.getInstance().isVisible());
    }

    @Test
    void aMapWithoutStartPointsLeadsThroughTheEditorStart() throws Exception {
        // The editor start writes its situation file into Situations, so the folder must exist.
        Files.createDirectories(StandIns.game.resolve("Situations"));
        SetupFrame setup = setUp("Dorfhausen", MainFrame3::onSingleJobSelected);
        // Dorfhausen has no start points since start(), so next opens the editor start instead of
        // the trip details; the sleep gives that switch time.
        SwingUtilities.invokeAndWait(setup.nextButton::doClick);
        EditorStartFrame editor = EditorStartFrame.getInstance();
        Thread.sleep(1500);
        assertTrue(editor.isVisible());
        assertFalse(DriverSetupFrame.getInstance().isVisible());

        // the start command is the game's own (Omsi.exe), which does not run here
        SwingUtilities.invokeAndWait(editor.startButton::doClick);
        // The situation file is ISO-8859-1 text naming the map by its Windows-style path, with
        // centre tile 0, 0.
        assertEquals(List.of("[map]", "maps\\Dorfhausen\\global.cfg", "", "[centerkachel]", "0", "0", ""),
                Files.readAllLines(StandIns.game.resolve("Situations/laststn_editor.osn"), StandardCharsets.ISO_8859_1));
        assertEquals("Keine Verbindung zur Datenbank! Bitte versuche es gleich erneut.", lastDialog());

        SwingUtilities.invokeAndWait(editor.nextButton::doClick);
        // Next is refused while the map still has no start points, and the editor window stays
        // open.
        assertEquals("Keine Startpunkte verf\u00fcgbar!", lastDialog());
        assertTrue(editor.isVisible());

        // the editor has converted the map
        Files.write(dorfhausen(), converted);
        // With the original bytes back, next rereads the map, finds its two start points and moves
        // on to the trip details.
        SwingUtilities.invokeAndWait(editor.nextButton::doClick);
        assertFalse(editor.isVisible());
        assertTrue(DriverSetupFrame.getInstance().isVisible());
        assertEquals(2, DriverSetupFrame.getInstance().startPointCombo.getItemCount());
    }
}
