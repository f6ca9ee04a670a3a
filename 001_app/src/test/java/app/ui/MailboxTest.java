/*
 * Tests the employee mailbox: opening a mail by a click on its row, replying through the composer,
 * and reading the sent folder. Row clicks go straight to a new MessageTableMouseListener with a
 * synthetic single-click event after the row is selected. Read marks are checked on the server by
 * polling the raw mailbox response.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import java.awt.event.MouseEvent;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The mailbox (MessageFrame, MessageComposerFrame): read, reply, sent folder. */
class MailboxTest {

    @Test
    void readingMarksTheMailReadAndTheReplyShowsInTheSentFolder() throws Exception {
        Staff.employee();
        MessageFrame box = MessageFrame.getInstance();
        box.updateLabels();
        // An unread mail's sender is shown in bold HTML in the first column.
        assertEquals("<html><b>Chef5</b></html>", box.tableModel.getValueAt(0, 0));
        box.messageTable.setRowSelectionInterval(0, 0);
        // A single click at (5,5) on the table, with row 0 selected just before.
        new MessageTableMouseListener(box).mouseClicked(new MouseEvent(box.messageTable, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals("Bitte morgen die Linie 1 fahren.", box.bodyArea.getText());
        // read on the server too
        StandIns.await(() -> Staff.server("a=postfachNachrichten").endsWith("#-####1"));

        StandIns.click(box, "refreshButton");
        box.messageTable.setRowSelectionInterval(0, 0);
        StandIns.click(box, "replyButton");
        MessageComposerFrame form = MessageComposerFrame.getInstance();
        assertEquals("Chef5", form.recipients.getSelectedItem());
        // Replying fills in the sender as recipient and puts "AW: " in front of the subject.
        assertEquals("AW: Dienstplan", form.subjectField.getText());
        // Inserting at position 0 puts the reply before any text the composer already holds.
        form.messageArea.insert("Mache ich.", 0);
        StandIns.click(form, "sendButton");
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.contains("erfolgreich gesendet")));
        StandIns.click(box, "sentRadio");
        assertEquals("Chef5", box.tableModel.getValueAt(0, 1));
        assertEquals("AW: Dienstplan", box.tableModel.getValueAt(0, 2));
    }

    /** An unread subject with markup shows as text, and a click on its row still opens that mail. */
    @Test
    void anUnreadSubjectWithMarkupShowsAsTextAndOpens() throws Exception {
        Staff.employee();
        // The markup characters test escaping: the table must show them escaped inside its own
        // bold tags, with < becoming &lt; and & becoming &amp;.
        String subject = "<b>Dienst</b> & Plan";
        // sent by Chefin4 (1004)
        WebApiClient.postApiText("aktion.php", "a=nachrichtSenden&an=Fahrerin2&betreff="
                + WebApiClient.encodeParam(subject) + "&nachricht=Tausch&id=1004", true);
        MessageFrame box = MessageFrame.getInstance();
        box.updateLabels();
        // The mail just sent is expected in the last row.
        int row = box.tableModel.getRowCount() - 1;
        assertEquals("<html><b>&lt;b&gt;Dienst&lt;/b&gt; &amp; Plan</b></html>", box.tableModel.getValueAt(row, 2));
        box.messageTable.setRowSelectionInterval(row, row);
        new MessageTableMouseListener(box).mouseClicked(new MouseEvent(box.messageTable, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        assertEquals("Tausch", box.bodyArea.getText());
        // read on the server too: the last mail, its date and "-" before the read mark
        StandIns.await(() -> Staff.server("a=postfachNachrichten").matches("(?s).*#-####Tausch#-####[^|#]*#-####-#-####1"));
    }
}
