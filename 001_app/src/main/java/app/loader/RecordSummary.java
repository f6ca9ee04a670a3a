/*
 * Holds one trip's changes to the driver record as a mutable value object. The constructor sets
 * all nineteen fields at once. Afterwards the counts, distance, income, comfort and ticket sale
 * rate can be read and replaced one by one, while driving style and the three flags can only be
 * read. Nothing is computed here: every getter returns the stored value as it was given.
 */
package app.loader;

/**
 * The difference between two TripStats (after minus before a trip), as built by
 * TripStats.compareWith, under the names of the driver record: stops, crashes, tickets, distance,
 * comfort, ticket sales and driving style.
 */
public class RecordSummary {

    /**
     * Comfort and ticket sale rate are kept as text, so no arithmetic is done on them here.
     */
    private String type, label, comfort, ticketSaleRate;
    /**
     * Whole-number counts, taken as given with no sign or range check.
     */
    private int stops, stopsEarly, stopsOnTime, stopsLate, crashes, heavyCrashes, hitAndRuns, pedestrians, soldTickets;
    private double distance, income, drivingStyle;
    /**
     * Nothing here ties a flag to the value it concerns, so comfort keeps whatever text was passed
     * even when comfortDisabled is true.
     */
    private boolean comfortDisabled, ticketSaleDisabled, fullRecord;

    /**
     * The parameters follow TripStats' field order. The three flags are true where compareWith
     * found nothing to compare: no comfort ratio, no ticket sale ratio, a full (100 %) record.
     */
    public RecordSummary(final String type, final int stops, final int stopsEarly, final int stopsOnTime, final int stopsLate, final int crashes, final int heavyCrashes, final int hitAndRuns, final int pedestrians, final int soldTickets, final double distance, final double income, final String comfort, final String ticketSaleRate, final double drivingStyle, final String label, final boolean comfortDisabled, final boolean ticketSaleDisabled, final boolean fullRecord) {
        // Assigns each argument unchanged. Many neighbouring parameters share a type, so swapping
        // two ints such as crashes and heavyCrashes still compiles and goes unnoticed.
        this.type = type;
        this.stops = stops;
        this.stopsEarly = stopsEarly;
        this.stopsOnTime = stopsOnTime;
        this.stopsLate = stopsLate;
        this.crashes = crashes;
        this.heavyCrashes = heavyCrashes;
        this.hitAndRuns = hitAndRuns;
        this.pedestrians = pedestrians;
        this.soldTickets = soldTickets;
        this.distance = distance;
        this.income = income;
        this.comfort = comfort;
        this.ticketSaleRate = ticketSaleRate;
        this.drivingStyle = drivingStyle;
        this.label = label;
        this.comfortDisabled = comfortDisabled;
        this.ticketSaleDisabled = ticketSaleDisabled;
        this.fullRecord = fullRecord;
    }

    public final int getStops() {
        return stops;
    }

    /**
     * Setters overwrite a single field with no check, so setStops(5) leaves stopsEarly,
     * stopsOnTime and stopsLate as they were; related counts must be kept consistent by the
     * caller.
     */
    public final void setStops(final int stops) {
        this.stops = stops;
    }

    public final int getStopsEarly() {
        return stopsEarly;
    }

    public final void setStopsEarly(final int stopsEarly) {
        this.stopsEarly = stopsEarly;
    }

    public final int getStopsOnTime() {
        return stopsOnTime;
    }

    public final void setStopsOnTime(final int stopsOnTime) {
        this.stopsOnTime = stopsOnTime;
    }

    public final int getStopsLate() {
        return stopsLate;
    }

    public final void setStopsLate(final int stopsLate) {
        this.stopsLate = stopsLate;
    }

    public final int getCrashes() {
        return crashes;
    }

    public final void setCrashes(final int crashes) {
        this.crashes = crashes;
    }

    public final int getHeavyCrashes() {
        return heavyCrashes;
    }

    public final void setHeavyCrashes(final int heavyCrashes) {
        this.heavyCrashes = heavyCrashes;
    }

    public final int getHitAndRuns() {
        return hitAndRuns;
    }

    public final void setHitAndRuns(final int hitAndRuns) {
        this.hitAndRuns = hitAndRuns;
    }

    public final int getPedestrians() {
        return pedestrians;
    }

    public final void setPedestrians(final int pedestrians) {
        this.pedestrians = pedestrians;
    }

    public final int getSoldTickets() {
        return soldTickets;
    }

    public final void setSoldTickets(final int soldTickets) {
        this.soldTickets = soldTickets;
    }

    public final double getDistance() {
        return distance;
    }

    /**
     * Distance and income are doubles, so values built from them can carry floating-point
     * rounding.
     */
    public final void setDistance(final double distance) {
        this.distance = distance;
    }

    public final double getIncome() {
        return income;
    }

    public final void setIncome(final double income) {
        this.income = income;
    }

    public final String getComfort() {
        return comfort;
    }

    /**
     * Accepts any string, null included, as the stored comfort text.
     */
    public final void setComfort(final String comfort) {
        this.comfort = comfort;
    }

    public final String getTicketSaleRate() {
        return ticketSaleRate;
    }

    public final void setTicketSaleRate(final String ticketSaleRate) {
        this.ticketSaleRate = ticketSaleRate;
    }

    /**
     * Driving style has a getter only, so it cannot change once the summary is built.
     */
    public final double getDrivingStyle() {
        return drivingStyle;
    }

    public final boolean isComfortDisabled() {
        return comfortDisabled;
    }

    public final boolean isTicketSaleDisabled() {
        return ticketSaleDisabled;
    }

    public final boolean isFullRecord() {
        return fullRecord;
    }
}
