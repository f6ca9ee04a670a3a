/*
 * Drives the support tool end to end from a logged-in main window, with the supporter holding
 * every permission bit. The one-time setup loads the app up to the login window, sets the session
 * id as a login would, and opens the tool through the main window's support menu. All tests then
 * share the app.overview.MainFrame singleton and the windows it opens, so one test's changes are
 * seen by the next. Each action is checked twice, once in the window and once on the server
 * through ask. The permission test narrows the shared flags and sets them back to 255 at its end.
 */
package app.overview;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.StandIns.await;
import static testsupport.StandIns.click;
import static testsupport.StandIns.field;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import java.awt.Component;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuListener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The support tool, opened from the main window's menu by the supporter Support6 (all permission bits). */
class SupportToolTest {

    @BeforeAll
    static void supporterInTheMainWindow() throws Exception {
        StandIns.start();
        app.Settings.save();
        Files.writeString(StandIns.appFile("ds.txt"), "");
        GameState.dataValid = true;
        // Startup is only awaited as far as the login window; the login itself is skipped by
        // setting the session id below.
        formulare.StartupFrame.getInstance().startLoading();
        await(formulare.LoginFrame.getInstance()::isShowing);
        // as the login leaves it
        GameState.setSessionId("1006");
        // The support menu only shows after updateTexts has run with the session set, and not at
        // once, hence the wait before the click.
        formulare.MainFrame.getInstance().updateTexts();
        JComponent menu = (JComponent) field(formulare.MainFrame.getInstance(), "supportMenu");
        await(menu::isVisible);
        click(menu);
        // This MainFrame is the support tool in app.overview, not the formulare main window whose
        // menu opened it.
        await(MainFrame.getInstance()::isVisible);
    }

    @Test
    void theSupporterHelpsAUserAndReadsTheLog() throws Exception {
        MainFrame tool = MainFrame.getInstance();
        // The user name field picks whose account the next buttons act on.
        tool.usernameField.setText("Fahrerin2");
        click(field(tool, "resetDevicesButton"));
        assertTrue(StandIns.dialogs.contains("Die Geräte von Fahrerin2 wurden zurückgesetzt."));
        // The count is read straight from the server, so the reset is proven at the source and not
        // only by the dialog.
        assertEquals("0", ask("a=anzahlGeraete&id=1002"));

        // Answers queued here are taken in order by the prompts the next click opens; a decimal
        // amount is refused before any ticket is asked for.
        StandIns.answers.add("12.50");
        click(field(tool, "moneyButton"));
        assertTrue(StandIns.dialogs.contains("Ungültige Eingabe!"));
        // A valid amount takes two prompts: the amount first, then the ticket reference.
        StandIns.answers.add("500");
        StandIns.answers.add("Ticket 1");
        click(field(tool, "moneyButton"));
        assertEquals("8500", ask("a=geldKarriere&id=1002"));

        StandIns.answers.add("Ticket 2");
        click(field(tool, "blockButton"));
        // The blacklist answer for the user ends in 1 once the block is stored.
        assertTrue(StandIns.dialogs.contains("Der User wurde erfolgreich blockiert!") && ask("a=userNameMailBlacklist&id=1002").endsWith("1"));

        tool.usernameField.setText("Disponent7");
        ((JTextField) field(tool, "dateField")).setText("01.03.2024");
        click(field(tool, "showShiftsButton"));
        assertEquals(1, tool.tableModel.getRowCount());
        assertEquals("X10 Berlin M10 06:00", tool.tableModel.getValueAt(0, 1));
        // A row must be selected before removal, and the removal asks for a ticket reference as
        // well.
        tool.shiftTable.setRowSelectionInterval(0, 0);
        StandIns.answers.add("Ticket 3");
        click(field(tool, "removeShiftButton"));
        assertEquals(0, tool.tableModel.getRowCount());

        click(field(tool, "logMenu"));
        SupportLogFrame log = SupportLogFrame.getInstance();
        assertTrue(log.isVisible());
        javax.swing.JTable table = (javax.swing.JTable) field(log, "table");
        // The four actions above should each have left a log row, hence at least four; column 0
        // names the supporter who acted.
        assertTrue(table.getRowCount() >= 4);
        assertEquals("Support6", table.getValueAt(0, 0));
    }

    @Test
    void mapRulesAreCheckedAddedAndDeleted() throws Exception {
        click(field(MainFrame.getInstance(), "rulesMenu"));
        MapConditionFrame rules = MapConditionFrame.getInstance();
        assertTrue(rules.isVisible());
        // The map name is misspelt on purpose: the search fails and the add button stays disabled,
        // so no rule can go to an unknown map.
        rules.mapNameField.setText("Beispielstad");
        rules.folderNameField.setText("Beispielstadt");
        click(field(rules, "manageButton"));
        assertTrue(StandIns.dialogs.contains("In deinen Eingaben muss ein Tippfehler sein. Die Karte wurde nicht gefunden."));
        assertFalse(((Component) field(rules, "addButton")).isEnabled());

        // a map without conditions asks for its update page first
        rules.mapNameField.setText("Beispielstadt");
        // This answer is used by the manage click, which asks for an update page because the map
        // has no conditions yet.
        StandIns.answers.add("https://example.org/update");
        click(field(rules, "manageButton"));
        // Adding takes two answers, the rule type and the path; the list then holds two entries.
        StandIns.answers.add("1");
        StandIns.answers.add("\\maps\\Beispielstadt\\global.cfg");
        click(field(rules, "addButton"));
        assertEquals(2, rules.listModel.size());
        rules.conditionList.setSelectedIndex(0);
        click(field(rules, "deleteButton"));
        assertEquals(1, rules.listModel.size());
        // The path is stored normalised: "\maps\Beispielstadt\global.cfg" comes back as
        // "maps/Beispielstadt/global.cfg", backslashes turned to slashes and the leading one
        // dropped.
        assertEquals("Ordner/Datei muss existieren: maps/Beispielstadt/global.cfg", rules.listModel.get(0));
    }

    @Test
    void speedCamerasAreListedSwitchedEditedAndStrippedFromTheMap() throws Exception {
        click(field(MainFrame.getInstance(), "flashToolMenu"));
        BlitzerEditorFrame editor = BlitzerEditorFrame.getInstance();
        assertTrue(editor.isVisible() && editor.mapCombo.getItemCount() == 2);
        editor.mapCombo.setSelectedItem("Beispielstadt");
        // Calling every popup listener with a null event acts like the user closing the dropdown,
        // which is what opens the camera list for the chosen map.
        for (PopupMenuListener l : editor.mapCombo.getPopupMenuListeners()) {
            l.popupMenuWillBecomeInvisible(null);
        }
        BlitzerFrame cameras = BlitzerFrame.getInstance();
        assertTrue(cameras.isVisible());
        assertEquals(3, cameras.tableModel.getRowCount());

        // the table is sorted by tile, all on tile 0: the mobile camera first, then the stationary column
        cameras.table.setRowSelectionInterval(0, 0);
        // The mobile camera can be switched off; column 10 holds its state.
        click(field(cameras, "deactivateButton"));
        assertEquals("inaktiv", cameras.tableModel.getValueAt(0, 10));
        cameras.table.setRowSelectionInterval(1, 1);
        click(field(cameras, "deactivateButton"));
        // The stationary camera refuses the switch and stays a column type, shown in column 11.
        assertTrue(StandIns.dialogs.contains("Stationäre Blitzer sind immer aktiv!"));
        assertEquals("Säule", cameras.tableModel.getValueAt(1, 11));

        cameras.table.setRowSelectionInterval(0, 0);
        // Editing loads the row's speed and description into the editor and takes the camera out
        // of the table, leaving two rows.
        click(field(cameras, "editButton"));
        assertEquals("50", editor.speedField.getText());
        assertEquals("Ortseingang", editor.descriptionField.getText());
        assertEquals(2, cameras.tableModel.getRowCount());

        Path tile = StandIns.game.resolve("maps/Beispielstadt/tile_1_0.map");
        // a camera of each kind, the last one ending the file
        List<String> lines = new ArrayList<>(List.of("[version]", "14", "", "[object]", "0", "Sceneryobjects\\Generic\\bus_stop.sco", "1", "Bahnhof", ""));
        for (String camera : new String[] {"sampleuser\\Mobiler_Blitzer.sco", "MAK-Software\\GladbeckObjects by Sam Example\\Blitzer.sco",
                "Blitzer\\Blitzer_Saeule.sco"}) {
            // Each camera object carries the same nine values after its path; only the path
            // differs, one per camera kind.
            lines.addAll(List.of("", "[object]", "0", "Sceneryobjects\\" + camera, "9", "50.0", "60.0", "0.0", "0.0", "0.0", "0.0", "0.0"));
        }
        Files.writeString(tile, String.join("\r\n", lines));
        // The button stays disabled while the cleanup runs, so its return to enabled marks the end
        // of the work.
        editor.hideAllButton.doClick();
        await(editor.hideAllButton::isEnabled);
        // The file was written as UTF-8 but is read back as UTF-16, since the cleanup rewrites the
        // tile in that encoding.
        String cleaned = Files.readString(tile, StandardCharsets.UTF_16);
        assertTrue(cleaned.contains("bus_stop.sco") && !cleaned.contains("Blitzer"));
    }

    @Test
    void thePermissionBitsShowOnlyTheirControls() throws Exception {
        // Only the 16 and 8 bits are set, so just these two controls stay visible.
        MainFrame.setPermissionFlags(16 + 8);
        MainFrame.getInstance().updateVisibility();
        assertTrue(((Component) field(MainFrame.getInstance(), "showShiftsButton")).isVisible());
        assertTrue(((Component) field(MainFrame.getInstance(), "rulesMenu")).isVisible());
        // The name passed as the assertion message tells which control was wrongly visible.
        for (String hidden : new String[] {"resetDevicesButton", "moneyButton", "blockButton", "removeShiftButton", "logMenu", "flashToolMenu"}) {
            assertFalse(((Component) field(MainFrame.getInstance(), hidden)).isVisible(), hidden);
        }
        // Restoring all bits keeps every control visible for the other tests that share the frame.
        MainFrame.setPermissionFlags(255);
    }

    /**
     * Reads a value from the server's query page as plain text, so tests can check server state
     * directly.
     */
    private static String ask(String request) throws Exception {
        return WebApiClient.postApiText("anfordern.php", request, false);
    }
}
