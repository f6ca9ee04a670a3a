/*
 * Writes a fetched scheduling note and assignment time into the owning ShiftAssignmentFrame;
 * ScheduleInfoFetcher posts it to the event thread.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;

final class ScheduleLabelUpdater implements Runnable {

    private ScheduleInfoFetcher fetcher;
    private String statusText;
    private String timeText;
    private String timeOfDay;

    ScheduleLabelUpdater(ScheduleInfoFetcher f, String s, String t, String d) {
        this.fetcher = f;
        this.statusText = s;
        this.timeText = t;
        this.timeOfDay = d;
    }

    @Override
    public final void run() {
        fetcher.owner.notesPane.setText(statusText);
        // Any date text containing "0000" counts as no assignment and blanks the label; otherwise
        // isoToGermanDate converts the date, which is then phrased per language ("deu", "cz", else
        // English).
        if (timeText.contains("0000") == false) {
            fetcher.owner.scheduleInfoLabel.setText(Settings.getLanguage().equals("deu") ? "Einteilung wurde am " + DriverUtils.isoToGermanDate(timeText) + " um " + timeOfDay + " Uhr vorgenommen" : Settings.getLanguage().equals("cz") ? "Směny byly nastaveny v " + DriverUtils.isoToGermanDate(timeText) + " " + timeOfDay : "Time management was made at " + DriverUtils.isoToGermanDate(timeText) + " " + timeOfDay);
        } else {
            fetcher.owner.scheduleInfoLabel.setText("");
        }
    }
}
