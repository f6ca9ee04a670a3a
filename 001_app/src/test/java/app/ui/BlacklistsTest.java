/*
 * Tests the company's blacklist and whitelist in the one BlacklistFrame, opened with the list's
 * name. The chief's office for company 501 is entered once and the frame is shared by both tests.
 * The blacklist is changed, saved and reopened to show the change held; the whitelist refuses a
 * one-letter name and a repeated name, and closing it without saving leaves it empty when
 * reopened.
 */
package app.ui;

import static app.ui.ChiefOffice.await;
import static testsupport.StandIns.click;
import static testsupport.StandIns.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import javax.swing.JList;
import javax.swing.JTextField;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The company's blacklist (public company) and whitelist (private company) (BlacklistFrame). */
class BlacklistsTest {

    static BlacklistFrame frame;

    @BeforeAll
    static void chiefOffice() throws Exception {
        ChiefOffice.enter("1001", "501", false);
        frame = BlacklistFrame.getInstance();
    }

    static void add(String name) throws Exception {
        ((JTextField) field(frame, "nameField")).setText(name);
        click(frame, "addButton");
    }

    @Test
    void addRemoveAndSave() throws Exception {
        frame.open("Blacklist");
        // The blacklist starts with one entry on the server, and the wait lets it load.
        await(() -> frame.listModel.size() == 1);
        add("Drängler7");
        ((JList) field(frame, "entryList")).setSelectedIndex(0);
        // A second click on add, with the first entry selected, leaves only the new name in the
        // list.
        click(frame, "addButton");
        assertEquals(List.of("Drängler7"), List.of(frame.listModel.toArray()));
        click(frame, "saveButton");
        assertFalse(frame.isVisible());

        // A fixed pause gives the save time to finish before the list is loaded again.
        Thread.sleep(500);
        frame.open("Blacklist");
        await(() -> frame.listModel.size() == 1);
        assertEquals("Drängler7", frame.listModel.get(0));
    }

    @Test
    void theWhitelistIsAListOfItsOwnAndTakesNoShortOrDoubleNames() throws Exception {
        frame.open("Whitelist");
        // An empty list gives no count to wait for, so a pause lets the load settle before adding.
        Thread.sleep(500);
        add("X");
        add("Fahrerin2");
        add("Fahrerin2");
        assertEquals(List.of("Fahrerin2"), List.of(frame.listModel.toArray()));
        click(frame, "closeButton");
        frame.open("Whitelist");
        Thread.sleep(500);
        assertEquals(0, frame.listModel.size());
    }
}
