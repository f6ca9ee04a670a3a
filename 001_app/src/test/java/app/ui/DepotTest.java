/*
 * Works the depot window as the chief of 501: the slot labels, renaming the depot, moving bus 101
 * by a drop built in code, and buying a second depot with and without enough money. Prompts are
 * answered from the queue, and the server's balance is compared before and after the purchase that
 * is not completed. The slot helper is shared with other tests that click a depot slot.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.BusDropLabel;
import app.text.LocalizedStrings;
import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The depot (DepotFrame): slots, renaming, moving a bus by drag and drop, buying a depot. */
class DepotTest {

    static final DepotFrame depot = DepotFrame.getInstance();

    /**
     * Reads the private label field named busSlot plus the number through StandIns.field.
     */
    static BusDropLabel slot(int n) {
        return StandIns.field(depot, "busSlot" + n);
    }

    @Test
    void theChiefRenamesTheDepotMovesTheBusAndCannotAffordASecondDepot() throws Exception {
        Chief.as("1001", "Fahrer1", "501");
        StandIns.click(MainFrame.getInstance(), "depotButton");
        assertTrue(depot.isVisible());
        JLabel title = StandIns.field(depot, "titleLabel");
        assertEquals("Betriebshof Mitte", title.getText());
        assertEquals("101", slot(1).getText());
        // An occupied slot shows its bus number on yellow.
        assertEquals(Color.yellow, slot(1).getBackground());

        StandIns.answers.add("Betriebshof Nord");
        StandIns.click(depot, "renameDepotButton");
        assertEquals("Betriebshof Nord", title.getText());

        // bus 101 dropped on the free slot 5
        drop(slot(5), "101");
        // After the move, slot 5 holds 101 and slot 1 falls back to the buy-bus text.
        assertEquals("101", slot(5).getText());
        assertEquals(LocalizedStrings.getBuyBusButtonText(), slot(1).getText());

        // a text that is no bus of the depot, dropped on the free slot 2
        drop(slot(2), "999");
        // A number that is no bus of this depot changes nothing: 101 stays in slot 5 and slot 2
        // stays free.
        assertEquals("101", slot(5).getText());
        assertEquals(LocalizedStrings.getBuyBusButtonText(), slot(2).getText());

        // a second depot costs 20 000 €, the company has 15 000 €
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.answers.add("Betriebshof Süd");
        depot.nextDepotButton.doClick();
        // Both queued answers are taken, yet no depot is added and the title keeps the renamed
        // depot.
        assertTrue(StandIns.answers.isEmpty());
        assertEquals(1, depot.depotNames.size());
        assertEquals("Betriebshof Nord", title.getText());

        // with a loan the depot is affordable, but the name prompt is closed unanswered
        LoanRequestFrame.getInstance().amountField.setText("10000");
        StandIns.click(LoanRequestFrame.getInstance(), "submitButton");
        // The balance after the loan is noted. Only the confirmation is queued, so the name prompt
        // gets no answer, and neither the depot list nor the balance may change.
        String money = Chief.ask("a=betriebGeld&betriebid=501");
        StandIns.answers.add(JOptionPane.YES_OPTION);
        depot.nextDepotButton.doClick();
        assertEquals(1, depot.depotNames.size());
        assertEquals(money, Chief.ask("a=betriebGeld&betriebid=501"));
    }

    /**
     * Builds a move drop on the label's own drop target context, with getTransferable overridden
     * to hand over the text as a string selection. The event goes straight to the label's drop
     * handler, with no real drag.
     */
    private static void drop(BusDropLabel target, String text) {
        target.drop(new DropTargetDropEvent(target.getDropTarget().getDropTargetContext(), new Point(), DnDConstants.ACTION_MOVE,
                DnDConstants.ACTION_MOVE) {
            @Override
            public Transferable getTransferable() {
                return new StringSelection(text);
            }
        });
    }
}
