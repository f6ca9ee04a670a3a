/*
 * Holds three strings, a date and a from and a to value, which are set once in the constructor and
 * afterwards only read through the getters.
 */
package app.ui;

public final class ShiftDay {

    private String date;
    private String from;
    private String to;

    public ShiftDay(String date, String from, String to) {
        this.date = date;
        this.from = from;
        this.to = to;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }
}
