package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** J47: driving a shift (ShiftSelectionFrame, ShiftFrame): the day's shifts and a spontaneous one on a licensed line. */
class DriveShiftTest {

    @Test
    void aSpontaneousTourOnALicensedLineIsBookedAndLeadsToTheDepot() throws Exception {
        Staff.employee();
        MultiplayerFrame.getInstance().refresh();
        Staff.click(MultiplayerFrame.getInstance(), "shiftButton");
        ShiftSelectionFrame shifts = ShiftSelectionFrame.getInstance();
        Staff.await(() -> shifts.tableModel.getRowCount() == 2 && shifts.actionButton.isEnabled());
        assertEquals("Beispielstadt", shifts.tableModel.getValueAt(1, 0));

        shifts.shiftTable.setRowSelectionInterval(0, 0);
        Staff.click(shifts, "actionButton");
        ShiftFrame shift = ShiftFrame.getInstance();
        Staff.await(() -> shift.isVisible() && shift.linesModel.getSize() == 2);
        assertEquals("1", shift.linesModel.get(0));
        // as the clock stands at 08:50: the tours of the next 33 minutes (the stand-in's lines run hourly)
        GameState.setStartTime(new app.GameTime(8 * 3600000L + 50 * 60000L));
        // line 2 without a licence is refused
        shift.lineList.setSelectedIndex(1);
        Staff.await(() -> !shift.loading.get() && shift.toursModel.getSize() > 0 && shift.toursByName.size() > 0);
        shift.tourList.setSelectedIndex(0);
        Staff.click(shift, "continueButton");
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.startsWith("Du kannst nur Linien fahren")));

        shift.lineList.setSelectedIndex(0);
        Staff.await(() -> !shift.loading.get() && shift.toursByName.size() > 0);
        shift.tourList.setSelectedIndex(shift.toursModel.getSize() - 1);
        Staff.click(shift, "continueButton");
        Staff.await(() -> DepotFrame.getInstance().isVisible() && GameState.getShiftNumber() > 0);
    }
}
