/*
 * Walks the ignore list window through both passes of a first run: maps with their lines, then
 * buses. Each pass selects entries with toggle, presses ignore and checks the .cfg file written.
 * The first press switches the same list over to the buses, and the second press disposes the
 * window. Lines are stored as "map#-#-line".
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The ignore lists (IgnoreListFrame): the game's maps and their lines, then its buses, saved to *IgnoreList.cfg. */
class IgnoreListFrameTest {

    static final IgnoreListFrame frame = IgnoreListFrame.getInstance();

    @Test
    void theGamesMapsAndBusesAreListedAndTheChoiceSaved() throws Exception {
        StandIns.start();
        // as the settings window's confirm opens it on a first run
        IgnoreListFrame.showMaps(true);
        // The same JList shows the maps and later the buses, so this reference still works after
        // the switch.
        JList maps = mapList();
        assertEquals(List.of("Beispielstadt", "Dorfhausen"), sorted(maps.getModel()));
        toggle(maps, "Beispielstadt");
        // Choosing a map in the category box fills the line list with that map's lines.
        SwingUtilities.invokeAndWait(() -> frame.categoryBox.setSelectedItem("Dorfhausen"));
        assertEquals(List.of("10"), sorted(frame.lineList.getModel()));
        toggle(frame.lineList, "10");
        SwingUtilities.invokeAndWait(frame.ignoreButton::doClick);
        assertEquals(List.of("Beispielstadt"), Files.readAllLines(StandIns.appFile("mapIgnoreList.cfg")));
        assertEquals(List.of("Dorfhausen#-#-10"), Files.readAllLines(StandIns.appFile("linienIgnoreList.cfg")));

        // then the buses
        assertFalse(frame.mapsMode);
        assertEquals(List.of("Gelenkbus", "Stadtbus"), sorted(maps.getModel()));
        toggle(maps, "Gelenkbus");
        SwingUtilities.invokeAndWait(frame.ignoreButton::doClick);
        assertEquals(List.of("Gelenkbus"), Files.readAllLines(StandIns.appFile("busIgnoreList.cfg")));
        assertFalse(frame.isDisplayable());
    }

    static JList mapList() {
        return StandIns.field(frame, "mapList");
    }

    /**
     * Sorts the names so the checks don't depend on the order the frame lists them in; a null
     * comparator sorts the Strings in natural order.
     */
    static List<String> sorted(ListModel model) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            names.add(model.getElementAt(i).toString());
        }
        names.sort(null);
        return names;
    }

    /** A click on an entry, as the list's UI makes it. */
    static void toggle(JList list, String entry) throws Exception {
        // Runs on the event thread. The adjusting flag wraps the change the way a mouse press and
        // release would, so listeners that wait for the end of an adjustment see one final event.
        SwingUtilities.invokeAndWait(() -> {
            int index = ((javax.swing.DefaultListModel) list.getModel()).indexOf(entry);
            list.getSelectionModel().setValueIsAdjusting(true);
            list.setSelectionInterval(index, index);
            list.getSelectionModel().setValueIsAdjusting(false);
        });
    }
}
