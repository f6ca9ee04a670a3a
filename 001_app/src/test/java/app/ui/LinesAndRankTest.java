/*
 * Follows one employee through the line licence window: activating the unlicensed second line,
 * promoting with the money and points held, and selling a reward. Each step opens its window from
 * the previous one and waits for asynchronous table or list reloads before asserting.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Line licences and rank (LineLicenseFrame), promotion (PromotionFrame), rewards (RewardFrame). */
class LinesAndRankTest {

    @Test
    void licenceALinePromoteAndSellANegativeReward() throws Exception {
        Staff.employee();
        EmploymentFrame.getInstance().enterCompany(501);
        // Entering the company loads the rank; the index is 0 here, and the promotion below must
        // raise it to 1.
        StandIns.await(() -> GameState.getMaxIndex() == 0);
        StandIns.click(MultiplayerFrame.getInstance(), "rankButton");
        LineLicenseFrame lines = LineLicenseFrame.getInstance();
        assertTrue(lines.isVisible());
        JTable table = StandIns.field(lines, "lineTable");
        // Column 2 holds "bis " with an end date for a licensed line, or "Nein" for a line without
        // a licence.
        assertEquals("1", table.getValueAt(0, 0));
        assertTrue(table.getValueAt(0, 2).toString().startsWith("bis "));
        assertEquals("Nein", table.getValueAt(1, 2));
        table.setRowSelectionInterval(1, 1);
        StandIns.click(lines, "activateButton");
        StandIns.await(() -> table.getRowCount() == 2 && table.getValueAt(1, 2).toString().startsWith("bis "));

        // 8000 € and 70 reward points: enough for rank 2 (500 €, 20 points)
        StandIns.click(lines, "promotionButton");
        PromotionFrame promotion = PromotionFrame.getInstance();
        assertTrue(((AbstractButton) StandIns.field(promotion, "promoteButton")).isEnabled());
        StandIns.click(promotion, "promoteButton");
        assertEquals(1, GameState.getMaxIndex());
        // 8000 € minus the 500 € promotion price leaves 7500 €.
        assertEquals("7500 €", ((JLabel) StandIns.field(promotion, "moneyValue")).getText());

        StandIns.click(lines, "rewardButton");
        RewardFrame rewards = RewardFrame.getInstance();
        assertTrue(rewards.isVisible());
        StandIns.await(() -> rewards.rewardList.getModel().getSize() == 2);
        // The second of the two rewards is sold; the list shrinking from 2 to 1 shows the server
        // removed it.
        rewards.rewardList.setSelectedIndex(1);
        StandIns.click(rewards, "sellButton");
        assertTrue(StandIns.dialogs.contains("Reward erfolgreich verkauft!"));
        StandIns.await(() -> rewards.rewardList.getModel().getSize() == 1);
    }
}
