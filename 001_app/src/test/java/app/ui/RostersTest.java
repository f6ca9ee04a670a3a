package app.ui;

import static app.ui.ChiefOffice.await;
import static testsupport.StandIns.click;
import static testsupport.StandIns.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.ColorCellRenderer;
import java.util.List;
import javax.swing.JList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.StandIns;

/** Rosters (ShiftFrame2) and one driver's day plan (ShiftAssignmentFrame). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RostersTest {

    static ShiftAssignmentFrame plan;

    @BeforeAll
    static void chiefOffice() throws Exception {
        ChiefOffice.enter("1001", "501", true);
        plan = ShiftAssignmentFrame.getInstance();
        // this chief has seen the day plan's tutorial
        java.nio.file.Files.createFile(testsupport.StandIns.appFile("tutorialSchichteinteilung.aod"));
    }

    /** Opens tomorrow's plan of the one driver, Fahrerin2, once it has loaded. */
    static ShiftFrame2 planTomorrow() throws Exception {
        return planIn(1);
    }

    /** Opens the plan of Fahrerin2 the given number of days from today, once it has loaded. */
    static ShiftFrame2 planIn(int days) throws Exception {
        ShiftFrame2 roster = ShiftFrame2.getInstance();
        roster.refreshTexts();
        for (int i = 0; i < days; i++) {
            click(roster, "nextDayButton");
        }
        await(() -> roster.playerModel.size() == 1);
        roster.playerList.setSelectedIndex(0);
        click(roster, "assignShiftButton");
        await(() -> plan.isEnabled() && plan.isVisible());
        return roster;
    }

    /** Picks the first map, line and trip of the open plan and returns the trip. */
    private String pickFirstTrip() throws Exception {
        plan.mapList.setSelectedIndex(0);
        ((JList) field(plan, "lineList")).setSelectedIndex(0);
        await(() -> plan.tripModel.size() > 1);
        String trip = plan.tripModel.get(0).toString();
        plan.tripList.setSelectedIndex(0);
        await(plan::isEnabled);
        return trip;
    }

    @Test
    void assignATourAndTakeItBack() throws Exception {
        ShiftFrame2 roster = planTomorrow();
        assertEquals("Fahrerin2", plan.playerName);
        assertEquals("600", plan.remainingValueLabel.getText());
        String trip = pickFirstTrip();
        plan.addTourButton.doClick();
        assertEquals(1, plan.tourTableModel.getRowCount());
        assertTrue(Integer.parseInt(plan.remainingValueLabel.getText()) < 600);

        click(plan, "closeButton");
        await(() -> roster.tableModel.getRowCount() == 1);
        assertEquals(trip, roster.tableModel.getValueAt(0, 1));
        assertEquals("gruen", ColorCellRenderer.getColorCodes().get("Fahrerin2"));

        // the plan reloads the tour; deleting it empties tomorrow's roster
        planTomorrow();
        await(() -> plan.tourTableModel.getRowCount() == 1 && plan.tourTableModel.getValueAt(0, 1).equals(trip));
        plan.tourTable.setRowSelectionInterval(0, 0);
        plan.deleteTourButton.doClick();
        assertEquals(0, plan.tourTableModel.getRowCount());
        assertEquals("600", plan.remainingValueLabel.getText());
        click(plan, "closeButton");
        await(() -> roster.playerModel.size() == 1 && "weiss".equals(ColorCellRenderer.getColorCodes().get("Fahrerin2")));
        assertEquals(0, roster.tableModel.getRowCount());
    }

    /** Deleting a tour added with a bus takes the trip off that bus's usage too. */
    @Test
    void deletingATourWithABusFreesTheBus() throws Exception {
        // Fahrerin2 has the bus model installed, as her login reports it
        WebApiClient.postApiText("aktion.php", "a=installierteAddonsEintragen&addons="
                + WebApiClient.encodeParam("Beispielstadt\nStadtbus") + "&id=1002", true);
        planTomorrow();
        String trip = pickFirstTrip();
        plan.busList.setSelectedValue("101 Stadtbus", false);
        plan.addTourButton.doClick();
        List members = ((ShiftEntry) ShiftAssignmentFrame.shiftsForPlayer("Stadtbus").get(0)).getMembers();
        assertTrue(members.contains(trip));

        plan.tourTable.setRowSelectionInterval(0, 0);
        plan.deleteTourButton.doClick();
        assertEquals(0, plan.tourTableModel.getRowCount());
        assertFalse(members.contains(trip));
    }

    /** A trip added on one day is offered again in the plan of another day. */
    @Test
    void aTripAddedForAnotherDayIsOfferedAgain() throws Exception {
        planIn(2);
        String trip = pickFirstTrip();
        plan.addTourButton.doClick();
        assertFalse(plan.tripModel.contains(trip));

        planTomorrow();
        plan.mapList.setSelectedIndex(0);
        ((JList) field(plan, "lineList")).setSelectedIndex(0);
        await(() -> plan.tripModel.contains(trip));
    }

    /** First: a trip list that a day plan still fills in on its own thread enables adding as well. */
    @Test
    @Order(1)
    void toursAreAssignedFromTomorrowOn() throws Exception {
        ShiftFrame2 roster = ShiftFrame2.getInstance();
        roster.refreshTexts();
        assertFalse(plan.addTourButton.isEnabled());
        click(roster, "nextDayButton");
        assertTrue(plan.addTourButton.isEnabled());
    }
}
