package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.loader.Cell;
import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Ranks and rewards as the multiplayer start loads them, and a newly earned reward announced by the office. */
class RewardsAndRanksTest {

    @Test
    void theStartLoadsRanksAndRewardsAndTheOfficeAnnouncesANewRewardOnce() throws Exception {
        Chief.as("1003", "Neuling3", "-1");
        // the multiplayer start (formulare.MainFrame): ranks, then rewards
        DriverUtils.loadRankings();
        DriverUtils.loadRewards();
        assertTrue(GameState.getExtraList().size() > 1);
        assertEquals(500, ((RankEntry) GameState.getExtraList().get(1)).getCost());
        assertTrue(GameState.getQueue().isEmpty());

        // the office's refresh task
        new BackgroundLogoutTask(null).run();
        StandIns.await(() -> StandIns.dialogs.stream().anyMatch(d -> d.startsWith(LocalizedStrings.getAchievementName(5) + " ")));
        assertEquals(1, GameState.getQueue().size());
        assertEquals(9, ((Cell) GameState.getQueue().get(0)).getColumn());
        assertEquals(5, ((Cell) GameState.getQueue().get(0)).getRow());
        int shown = StandIns.dialogs.size();
        new BackgroundLogoutTask(null).run();
        Thread.sleep(500);
        assertEquals(shown, StandIns.dialogs.size());
    }
}
