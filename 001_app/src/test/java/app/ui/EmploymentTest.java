/*
 * Runs two ordered steps on the employee's list of companies: the first enters the only listed
 * company and checks that the office opens for that user, the second resigns from it. The order
 * annotation is needed because the second test reuses the frame the first stored in the static
 * field.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.StandIns;

/** The companies the player works for (EmploymentFrame): list, enter, resign. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EmploymentTest {

    static EmploymentFrame frame;

    @Test
    @Order(1)
    void enteringTheListedCompanyOpensItsOffice() throws Exception {
        Staff.employee();
        frame = EmploymentFrame.getInstance();
        frame.reload();
        assertEquals("Stadtbus Beispielstadt", frame.listModel.get(0));
        StandIns.click(frame, "okButton");
        assertTrue(MultiplayerFrame.getInstance().isVisible());
        assertTrue(((JLabel) StandIns.field(MultiplayerFrame.getInstance(), "nameLabel")).getText().contains("Fahrerin2"));
    }

    @Test
    @Order(2)
    void resigningEmptiesTheListAndLeadsToTheApplications() throws Exception {
        frame.reload();
        // YES confirms the resignation and NO answers the follow-up question; the apply window is
        // then expected to open.
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.answers.add(JOptionPane.NO_OPTION);
        StandIns.click(frame, "quitButton");
        assertEquals(0, frame.listModel.size());
        assertTrue(frame.hasNoJobs());
        assertTrue(ApplyFrame.getInstance().isVisible());
    }
}
