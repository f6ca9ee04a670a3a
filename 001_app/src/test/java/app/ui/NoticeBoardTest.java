/*
 * Edits the company notice board as a chief entered once for the class: adding, editing and
 * removing a notice, then checking that writing is blocked without the right or while chat is
 * blocked. Editing reuses the add button: after editButton loads the selected notice into the
 * field, add saves the changed text. The list model is asserted after each step.
 */
package app.ui;

import static testsupport.StandIns.click;
import static testsupport.StandIns.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import javax.swing.AbstractButton;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The company notice board (MessageBoardFrame): add, edit, remove. */
class NoticeBoardTest {

    @BeforeAll
    static void chiefOffice() throws Exception {
        ChiefOffice.enter("1001", "501", false);
    }

    @Test
    void addEditAndRemoveANotice() throws Exception {
        MessageBoardFrame board = MessageBoardFrame.getInstance();
        board.refreshTexts();
        assertEquals("Willkommen im Betrieb!", board.messageListModel.get(0));

        board.messageField.setText("Freitag Betriebsfeier");
        click(board, "addButton");
        assertEquals(2, board.messageListModel.size());

        // After Edit, Add must leave the changed text at index 1, where the assertion reads it.
        board.messageList.setSelectedIndex(1);
        click(board, "editButton");
        board.messageField.setText("Freitag Betriebsfeier ab 18 Uhr");
        click(board, "addButton");
        assertEquals("Freitag Betriebsfeier ab 18 Uhr", board.messageListModel.get(1));

        board.messageList.setSelectedIndex(1);
        click(board, "removeButton");
        assertEquals(1, board.messageListModel.size());
    }

    @Test
    void aChiefWithoutTheRightOrWithChatBlockedCannotWrite() throws Exception {
        MessageBoardFrame board = MessageBoardFrame.getInstance();
        // Chef5 is a chief of 501 without right 16384
        GameState.setSessionId("1005");
        board.refreshTexts();
        assertFalse(((AbstractButton) field(board, "addButton")).isEnabled());
        // The session is switched back so the rest of the test acts as the chief who holds the
        // right.
        GameState.setSessionId("1001");

        // a blocked chat blocks the board too
        GameState.setConnectionOpen(true);
        // With the connection flag set, the add click must bring the refusal and leave one notice;
        // the flag is cleared before the assertions, so a failed check does not leave it set.
        board.refreshTexts();
        board.messageField.setText("Hallo");
        click(board, "addButton");
        GameState.setConnectionOpen(false);
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.contains("keine öffentlichen Nachrichten")));
        assertEquals(1, board.messageListModel.size());
    }
}
