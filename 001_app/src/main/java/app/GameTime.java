/*
 * Represents a time of day in milliseconds, kept by setMillis in the range 0 to 86,399,999, and
 * prints it as HH:MM:SS. The string constructor converts a compact time text through
 * DriverUtils.compactTimeToMillis.
 */
package app;

import advanced.omnibus.driver.DriverUtils;

public final class GameTime {

    private long millis;

    public GameTime(long millis) {
        this.setMillis(millis);
    }

    public GameTime(String time) {
        this.setMillis(DriverUtils.compactTimeToMillis(time));
    }

    public final long getMillis() {
        return this.millis;
    }

    public final void setMillis(long millis) {
        // Values wrap by whole days: -1,000 becomes 86,399,000 (23:59:59), and 90,000,000 becomes
        // 3,600,000 (01:00:00).
        while (millis < 0L) {
            millis += 86400000L;
        }

        while (millis >= 86400000L) {
            millis -= 86400000L;
        }

        this.millis = millis;
    }

    @Override
    public final String toString() {
        long seconds = this.millis / 1000L;
        long hours = seconds / 3600L;
        seconds %= 3600L;
        long minutes = seconds / 60L;
        seconds %= 60L;
        String time = "";
        String timeF = String.valueOf(hours);
        if (timeF.length() == 1) {
            timeF = "0" + timeF;
        }

        time = time + timeF + ":";
        timeF = String.valueOf(minutes);
        if (timeF.length() == 1) {
            timeF = "0" + timeF;
        }

        time = time + timeF + ":";
        timeF = String.valueOf(seconds);
        if (timeF.length() == 1) {
            timeF = "0" + timeF;
        }

        time = time + timeF;
        return time;
    }
}
