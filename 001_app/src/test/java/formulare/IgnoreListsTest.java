/*
 * Writes the three ignore files as an earlier run would leave them, then checks that IgnoreLists
 * reads them back and that the ignore window preselects them.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.IgnoreLists;
import java.nio.file.Files;
import java.util.List;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The ignore list files of an earlier run: read at the start, keyed "map#-#-line" without ".ttl", shown as chosen. */
class IgnoreListsTest {

    @Test
    void savedListsAreReadBackAndShownAsChosen() throws Exception {
        StandIns.start();
        Files.write(StandIns.appFile("mapIgnoreList.cfg"), List.of("Dorfhausen"));
        Files.write(StandIns.appFile("linienIgnoreList.cfg"), List.of("Beispielstadt#-#-1"));
        // A bus entry pairs the bus with its model in the same "a#-#-b" form.
        Files.write(StandIns.appFile("modelIgnoreList.cfg"), List.of("Stadtbus#-#-Stadtbus"));
        IgnoreLists lists = IgnoreLists.getInstance();
        assertTrue(lists.containsMapIgnore("Dorfhausen"));
        // Lines are looked up by their .ttl file name but stored without it, so 1.ttl matches the
        // entry Beispielstadt#-#-1 and 2.ttl matches nothing.
        assertTrue(lists.isLineIgnored("Beispielstadt", "1.ttl"));
        assertFalse(lists.isLineIgnored("Beispielstadt", "2.ttl"));
        assertTrue(lists.isModelIgnored("Stadtbus", "Stadtbus"));

        IgnoreListFrame.showMaps(false);
        assertEquals(List.of("Dorfhausen"), IgnoreListFrameTest.mapList().getSelectedValuesList());
        // only a map in use offers its lines
        IgnoreListFrame frame = IgnoreListFrame.getInstance();
        // Dorfhausen is ignored, so Beispielstadt is the only map offered as a category for lines.
        assertEquals(1, frame.categoryBox.getItemCount());
        assertEquals("Beispielstadt", frame.categoryBox.getItemAt(0));
        assertEquals(List.of("Dorfhausen"), lists.getMapIgnores());
    }
}
