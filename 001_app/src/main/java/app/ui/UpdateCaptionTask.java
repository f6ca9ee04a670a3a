/*
 * Writes the station count into the shift assignment frame's trip label: the tripLabel text, then
 * the count and the busStops text in parentheses, for example "(12 …)" for 12.
 */
package app.ui;

import app.text.LocalizedStrings;

final class UpdateCaptionTask implements Runnable {
    UpdateCaptionTask(LoadTourStatsTask owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    public void run() {
        try {
            owner.owner.tripLabel.setText((new StringBuilder()).append(LocalizedStrings.tripLabel()).append(" (").append(count).append(" ").append(LocalizedStrings.busStops()).append(")").toString());
        } finally {
            owner.owner.tripList.setEnabled(true);
            owner.owner.setEnabled(true);
        }
    }

    private LoadTourStatsTask owner;
    private int count;
}
