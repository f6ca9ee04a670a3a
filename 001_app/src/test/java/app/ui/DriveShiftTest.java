package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Driving a shift (ShiftSelectionFrame, ShiftFrame): the day's shifts and a spontaneous one on a licensed line, the start window (StartWindow). */
class DriveShiftTest {

    @Test
    void aSpontaneousTourOnALicensedLineIsBookedAndLeadsThroughTheDepotToTheStartWindow() throws Exception {
        Staff.employee();
        MultiplayerFrame.getInstance().refresh();
        StandIns.click(MultiplayerFrame.getInstance(), "shiftButton");
        ShiftSelectionFrame shifts = ShiftSelectionFrame.getInstance();
        StandIns.await(() -> shifts.tableModel.getRowCount() == 2 && shifts.actionButton.isEnabled());
        assertEquals("Beispielstadt", shifts.tableModel.getValueAt(1, 0));

        shifts.shiftTable.setRowSelectionInterval(0, 0);
        ShiftFrame shift = ShiftFrame.getInstance();
        // the button is off while the schedules refresh (and once the shift starts)
        StandIns.await(() -> {
            StandIns.click(shifts, "actionButton");
            return shift.isVisible() && shift.linesModel.getSize() == 2;
        });
        assertEquals("1", shift.linesModel.get(0));
        // as the clock stands at 08:50: the tours of the next 33 minutes (the stand-in's lines run hourly)
        GameState.setStartTime(new app.GameTime(8 * 3600000L + 50 * 60000L));
        // line 2 without a licence is refused
        shift.lineList.setSelectedIndex(1);
        StandIns.await(() -> !shift.loading.get() && shift.toursModel.getSize() > 0 && shift.toursByName.size() > 0);
        shift.tourList.setSelectedIndex(0);
        StandIns.click(shift, "continueButton");
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.startsWith("Du kannst nur Linien fahren")));

        shift.lineList.setSelectedIndex(0);
        StandIns.await(() -> !shift.loading.get() && shift.toursByName.size() > 0);
        shift.tourList.setSelectedIndex(shift.toursModel.getSize() - 1);
        StandIns.click(shift, "continueButton");
        StandIns.await(() -> DepotFrame.getInstance().isVisible() && GameState.getShiftNumber() > 0);

        // bus 1 taken in the depot: the start window offers the map's start points; closing it gives the bus back
        DepotTest.slot(1).doClick();
        StandIns.click(BusDetailFrame.getInstance(), "driveButton");
        StartWindow start = StartWindow.getInstance();
        java.util.function.BooleanSupplier startPointsFound = () -> start.acceptButton.isEnabled() && start.startPointModel.getSize() > 0
                && !start.startPointModel.getElementAt(0).equals(app.text.LocalizedStrings.searchingStartingPoints());
        StandIns.await(startPointsFound);
        start.dispatchEvent(new java.awt.event.WindowEvent(start, java.awt.event.WindowEvent.WINDOW_CLOSING));
        StandIns.await(() -> Staff.server("a=busVerfuegbar&betriebid=501&busid=1").equals("ja") && MultiplayerFrame.getInstance().isVisible());

        // taken again, the accepted start window writes the trip's files and launches up to the game's start command
        advanced.omnibus.driver.WebApiClient.postApi("aktion.php", "a=busNehmen&busid=1", true, true);
        start.refreshTexts();
        StandIns.await(startPointsFound);
        StandIns.createInGameWindows();
        StandIns.click(start, "acceptButton");
        StandIns.await(() -> StandIns.dialogs.contains("OMSI konnte nicht gestartet werden! Starte es manuell."));
        assertTrue(java.nio.file.Files.exists(StandIns.game.resolve("auftragText.txt")));
        // the map's speed cameras (one of each kind) name the objects the start installs
        java.util.List<String> objects = java.nio.file.Files.readAllLines(StandIns.game.resolve("maps/Beispielstadt/tile_0_0.map"),
                java.nio.charset.StandardCharsets.UTF_16).stream().filter(l -> l.contains("Blitzer")).toList();
        assertEquals(3, objects.size());
        for (String object : objects) {
            assertTrue(java.nio.file.Files.exists(StandIns.game.resolve(object.replace('\\', '/'))), object);
        }
    }
}
