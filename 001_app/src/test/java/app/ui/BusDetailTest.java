/*
 * Walks one depot bus through every action of its detail window: repair, refuel, plate change,
 * application bus, wash and sale. The chief of 501 opens the depot and clicks slot 1, and each
 * step is checked in the window and, for money, through balance, which reads the company's cash
 * from the server.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.BusDropLabel;
import app.text.LocalizedStrings;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** A bus of the depot (BusDetailFrame, RepairWindow): defects, availability, repair, refuel, plate, application bus, wash, sale. */
class BusDetailTest {

    static final BusDetailFrame detail = BusDetailFrame.getInstance();

    static long balance() throws Exception {
        return Long.parseLong(Chief.ask("a=betriebGeld&betriebid=501"));
    }

    @Test
    void theChiefRepairsRefuelsRenumbersWashesAndSellsTheBus() throws Exception {
        Chief.office("1001", "Fahrer1", "501");
        Chief.loadGame();
        StandIns.click(MainFrame.getInstance(), "depotButton");
        BusDropLabel slot = DepotTest.slot(1);
        slot.doClick();
        assertEquals("BS-AO 101", detail.plateValueLabel.getText());
        JTextPane defects = StandIns.field(detail, "defectsPane");
        assertEquals(LocalizedStrings.getLeftHeadlight(), defects.getText());
        // Availability is filled in after the window opens, hence the wait.
        StandIns.await(() -> detail.availabilityLabel.getText().equals(LocalizedStrings.getImmediately()));

        long money = balance();
        StandIns.click(detail, "repairButton");
        StandIns.click(RepairWindow.getInstance(), "repairSelectedButton");
        assertEquals("", defects.getText());
        // Only a drop is checked, as the repair price itself is not fixed here.
        assertTrue(balance() < money);

        // The dialog count is taken first so the wait can spot the new dialog refuelling opens.
        int dialogs = StandIns.dialogs.size();
        StandIns.click(detail, "refuelButton");
        StandIns.await(() -> StandIns.dialogs.size() > dialogs);
        // The bar may be off by one, hence the delta; the bus object itself must hold full fuel.
        assertEquals(detail.fuelBar.getMaximum(), detail.fuelBar.getValue(), 1);
        assertEquals(detail.fuelBar.getMaximum(), detail.bus.getFuel());

        // The plate prompt takes this answer; the slot then shows only the number part, "111".
        StandIns.answers.add("BS-AO 111");
        StandIns.click(detail, "changePlateButton");
        StandIns.await(() -> slot.getText().equals("111"));
        StandIns.click(detail, "changeApplicationButton");
        StandIns.await(() -> StandIns.dialogs.contains(LocalizedStrings.getChangeSuccessMessage()));

        money = balance();
        StandIns.click(detail, "washButton");
        // The yes answer is queued before the sale click because the sale asks for confirmation.
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.click(detail, "sellBusButton");
        // washing costs 50 €, the sale brings 80 % of the 30 000 € it cost
        assertEquals(money - 50 + 24000, balance());
        StandIns.await(() -> slot.getText().equals(LocalizedStrings.getBuyBusButtonText()));
    }
}
