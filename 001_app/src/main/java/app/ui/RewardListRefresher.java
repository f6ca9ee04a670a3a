/*
 * Rebuilds the reward frame's list model on the event thread: it clears the model, then appends
 * the localized achievement name of each GameState queue entry's row in queue order, which gives
 * the same names that findRewardByName later compares.
 */
package app.ui;

import java.util.ArrayList;

import app.loader.Cell;
import app.text.LocalizedStrings;
import app.GameState;

final class RewardListRefresher implements Runnable {

    private RewardFrame panel;

    RewardListRefresher(RewardFrame frame) {
        this.panel = frame;
    }

    @Override
    public final void run() {
        panel.rewardListModel.removeAllElements();
        for (Cell quest : (ArrayList<Cell>) GameState.getQueue()) {
            LocalizedStrings.getAchievementName(quest.getRow());
            panel.rewardListModel.addElement(LocalizedStrings.getAchievementName(quest.getRow()));
        }
    }
}
