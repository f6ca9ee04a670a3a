/*
 * Holds one set of trip statistics, which are passed in directly, filled through setters, or read
 * at construction from the driver statistics window or from the plugin, with a config-file
 * fallback. compareWith subtracts an earlier snapshot from a later one and packs the differences,
 * the parsed ratios and the penalty into a RecordSummary with three unchanged flags. Three getters
 * subtract the rating window's current stage and clamp at zero, so what they return depends on
 * shared UI state at call time. roundScore rewrites the stored score, so toString and compareWith
 * also change the objects they read.
 */
package app.loader;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.GameState;
import formulare.DriverRecordFrame;
import formulare.RatingWindow;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Klasse für die Statistik-Daten zu einer Fahrt. Verantwortlich für die
 * Erzeugung von RecordSummary-Objekten.
 */
public class TripStats {

    /**
     * distanceRatio and timeRatio are kept as "numerator/denominator" strings, which compareWith
     * splits at the first slash.
     */
    private String type, label, distanceRatio, timeRatio;
    private int grossPay, remainder, companyShare, taxes, stopsPlanned, stopsTotal, timeLimit, lateCount, earlyCount;
    /**
     * score is rounded in place to two decimals by roundScore. When the earlier snapshot in
     * compareWith has a penaltyPercent of exactly 100, the later value is passed through
     * unchanged.
     */
    private double score, accuracy, penaltyPercent;

    /**
     * Stores every value as given: remainder is taken as passed and is not recomputed from
     * grossPay, companyShare and taxes.
     */
    public TripStats(final String type, final int grossPay, final int remainder, final int companyShare, final int taxes, final int stopsPlanned, final int stopsTotal, final int timeLimit, final int lateCount, final int earlyCount, final double score, final double accuracy, final String distanceRatio, final String timeRatio, final double penaltyPercent, final String label) {
        this.type = type;
        this.label = label;
        this.distanceRatio = distanceRatio;
        this.timeRatio = timeRatio;
        this.grossPay = grossPay;
        this.remainder = remainder;
        this.companyShare = companyShare;
        this.taxes = taxes;
        this.stopsPlanned = stopsPlanned;
        this.stopsTotal = stopsTotal;
        this.timeLimit = timeLimit;
        this.lateCount = lateCount;
        this.earlyCount = earlyCount;
        this.score = score;
        this.accuracy = accuracy;
        this.penaltyPercent = penaltyPercent;
    }

    /**
     * Leaves the numbers at zero and the strings at null. The setters cover every field except
     * type and label.
     */
    public TripStats() {
    }

    /**
     * The flag chooses the source: true copies from the driver statistics window, false asks the
     * plugin and may fall back to savePlugin.cfg. Both branches derive remainder as grossPay minus
     * companyShare minus taxes, e.g. 500 - 100 - 50 = 350.
     */
    public TripStats(final boolean fromOmsiDriver) {
        //TripStats aus dem OmsiDriver auslesen
        if (fromOmsiDriver) {
            grossPay = DriverRecordFrame.getStatistics().grossPay;
            companyShare = DriverRecordFrame.getStatistics().companyShare;
            taxes = DriverRecordFrame.getStatistics().taxes;
            this.remainder = grossPay - companyShare - taxes;
            // Takes the value roundScore returns from the statistics object, multiplied by ten.
            // Neither type nor label is set in this branch, so both stay null.
            score = DriverRecordFrame.getStatistics().roundScore() * 10;
            // The raw counts: this object's getters take off the rating stage themselves.
            stopsPlanned = DriverRecordFrame.getStatistics().stopsPlanned;
            stopsTotal = DriverRecordFrame.getStatistics().stopsTotal;
            timeLimit = DriverRecordFrame.getStatistics().timeLimit;
            lateCount = DriverRecordFrame.getStatistics().lateCount;
            earlyCount = DriverRecordFrame.getStatistics().earlyCount;
            accuracy = DriverRecordFrame.getStatistics().accuracy;
            // Both ratios are fixed at 0/0 here. Against another such snapshot, compareWith sees
            // equal denominators and keeps both ratio flags true.
            distanceRatio = "0/0";
            timeRatio = "0/0";
            penaltyPercent = DriverRecordFrame.getStatistics().penaltyPercent;
        } //TripStats aus dem Plugin auslesen
        else {
            String[] result;
            // The plugin answers with one string whose fields are separated by ####. An empty
            // answer triggers the reconnect below.
            String withPlugin = GameState.sendRequest("fahrerakte");

            AppLogger.getMainLog().log("Auswertung nach Fahrt von Plugin: " + withPlugin);

            //Ermitteln, ob die Verbindung zum Plugin ggf. wieder aufgebaut werden muss
            if (withPlugin.equals("")) {
                AppLogger.getMainLog().log("Plugin Neuverbindung");
                // Reconnects and repeats the request once. A second empty answer falls through to
                // the file read below.
                DriverUtils.connectToLocalServer();

                withPlugin = GameState.sendRequest("fahrerakte");

                AppLogger.getMainLog().log("Auswertung nach Fahrt von Plugin: " + withPlugin);
            }

            //Nachsehen, ob die Fahrerakte geschrieben wurde - falls nein, werden die Daten aus dem savePlugin genutzt
            result = withPlugin.split("####");
            // Needs at least nine fields here unless the answer is empty. If it is empty or all nine
            // are "0", the file is read instead, one value per line. Either source must supply 15
            // values, or parsing throws.
            if (withPlugin.equals("") || result[0].equals("0") && result[1].equals("0") && result[2].equals("0") && result[3].equals("0")
                    && result[4].equals("0") && result[5].equals("0") && result[6].equals("0")
                    && result[7].equals("0") && result[8].equals("0")) {
                // The fallback file is read line by line, so line n of savePlugin.cfg becomes
                // field n of result.
                ArrayList<String> datalist = DriverUtils.readLines(Settings.getGamePath() + "savePlugin.cfg");
                result = new String[datalist.size()];
                result = datalist.toArray(result);
            }

            //Werte übernehmen
            type = "AOD";
            // Fields 0 to 8 are, in order: gross pay, company share, taxes, score (parsed as a
            // double), planned stops, total stops, time limit, late count and early count.
            grossPay = Integer.parseInt(result[0]);
            companyShare = Integer.parseInt(result[1]);
            taxes = Integer.parseInt(result[2]);
            this.remainder = grossPay - companyShare - taxes;
            score = Double.parseDouble(result[3]);
            stopsPlanned = Integer.parseInt(result[4]);
            stopsTotal = Integer.parseInt(result[5]);
            timeLimit = Integer.parseInt(result[6]);
            lateCount = Integer.parseInt(result[7]);
            earlyCount = Integer.parseInt(result[8]);

            // Accuracy and the penalty factor may use a decimal comma, so commas are replaced with
            // points before parsing.
            accuracy = Double.parseDouble(result[9].replace(",", "."));
            distanceRatio = "0/0";
            // Fields 10 and 11 become numerator and denominator, e.g. 7 and 10 give "7/10".
            distanceRatio = result[10] + "/" + result[11];
            timeRatio = "0/0";
            // Field 12 is halved and written as a double, so 30 and 40 give "15.0/40". This is why
            // compareWith parses this numerator as a double and rounds it.
            timeRatio = String.valueOf(Double.parseDouble(result[12]) / 2) + "/" + result[13];

            // Turns a factor into a percentage below full: "0,95" gives (0.95 - 1) * -100, about
            // 5, and a factor of 1 gives 0.
            penaltyPercent = (Double.parseDouble(result[14].replace(",", ".")) - 1) * -100;
        }
    }

//Getter und Setter
    public final String getDistanceRatio() {
        return distanceRatio;
    }

    public final String getTimeRatio() {
        return timeRatio;
    }

    public final int getGrossPay() {
        return grossPay;
    }

    public final int getRemainder() {
        return remainder;
    }

    public final int getCompanyShare() {
        return companyShare;
    }

    public final int getTaxes() {
        return taxes;
    }

    /**
     * Subtracts the rating window's current stage and clamps at zero, e.g. 8 planned stops give 5
     * at stage 3 and 0 at stage 10. The two getters below follow the same pattern.
     */
    public final int getStopsRemaining() {
        int remaining = stopsPlanned - RatingWindow.getInstance().getStage();

        if (remaining < 0) {
            remaining = 0;
        }

        return remaining;
    }

    public final int getStopsTotalRemaining() {
        int remaining = stopsTotal - RatingWindow.getInstance().getStage();

        if (remaining < 0) {
            remaining = 0;
        }

        return remaining;
    }

    public final int getTimeLeft() {
        int remaining = timeLimit - RatingWindow.getInstance().getStage();

        if (remaining < 0) {
            remaining = 0;
        }

        return remaining;
    }

    public final int getLateCount() {
        return lateCount;
    }

    public final int getEarlyCount() {
        return earlyCount;
    }

    /**
     * Rounds to two decimals by multiplying by 100, rounding to a whole number and dividing back,
     * e.g. 3.14159 becomes 3.14. The result is written back to score, so every call changes this
     * object.
     */
    public final double roundScore() {
        score *= 100;
        score = (int) Math.round(score) / 100.0;

        return score;
    }

    public final double getAccuracy() {
        return accuracy;
    }

    public final double getPenaltyPercent() {
        return penaltyPercent;
    }

    //Vergleicht zwei TripStats miteinander und gibt ein RecordSummary-Objekt zurück.
    public final RecordSummary compareWith(final TripStats t2) {
        //Allgemeine Daten
        final String type = t2.type;

        //Ganzzahlige Daten
        int grossPay = t2.grossPay - this.grossPay;
        // Each money field is t2 minus this, so t2 is the later snapshot, e.g. a grossPay of 1200
        // against 900 gives 300.
        int remainder = t2.remainder - this.remainder;
        int companyShare = t2.companyShare - this.companyShare;
        int taxes = t2.taxes - this.taxes;

        // t2's stage-adjusted counts are read once here. They are then reduced by this object's
        // raw counts, not by its stage-adjusted ones.
        int t2StopsRemaining = t2.getStopsRemaining();
        int t2StopsTotalRemaining = t2.getStopsTotalRemaining();
        int t2TimeLeft = t2.getTimeLeft();

        int stopsPlanned = t2StopsRemaining - this.stopsPlanned;
        int stopsTotal = t2StopsTotalRemaining - this.stopsTotal;
        int timeLimit = t2TimeLeft - this.timeLimit;

        int lateCount = t2.lateCount - this.lateCount;
        int earlyCount = t2.earlyCount - this.earlyCount;

        // roundScore rounds and rewrites t2's stored score, while this object's score is used as
        // stored.
        double score = t2.roundScore() - this.score;
        double accuracy = t2.accuracy - this.accuracy;

        //Daten mit Prozent-Werten
        double newPenaltyPercent = 0;

        //Markierungen für die Auswertung
        boolean distanceRatioUnchanged = true;
        // Each flag stays true unless its value below is actually computed as a difference, and it
        // goes to RecordSummary next to that value.
        boolean timeRatioUnchanged = true;
        boolean penaltyUnchanged = true;

        //Verhältnis der Änderungen berechnen
        double distanceRatio = 0;
        // The ratio is the numerator difference divided by the denominator difference, e.g. 7/10
        // against 3/4 gives (7 - 3) / (10 - 4) = 0.667. Equal denominators leave the ratio at 0
        // and the flag true. A missing slash, a non-integer part or a null string throws; the
        // exception is logged and the same defaults remain.
        try {
            int c1 = Integer.parseInt(t2.distanceRatio.substring(0, t2.distanceRatio.indexOf("/")));
            int c2 = Integer.parseInt(t2.distanceRatio.substring(t2.distanceRatio.indexOf("/") + 1));
            int z1 = Integer.parseInt(this.distanceRatio.substring(0, this.distanceRatio.indexOf("/")));
            int z2 = Integer.parseInt(this.distanceRatio.substring(this.distanceRatio.indexOf("/") + 1));

            if (c2 - z2 != 0) {
                distanceRatioUnchanged = false;
                distanceRatio = (double) (c1 - z1) / (c2 - z2);
            }
        } catch (Exception ex) {
            Logger.getLogger(RatingWindow.class.getName()).log(Level.SEVERE, null, ex);
        }

        double timeRatio = 0;
        try {
            // Numerators are parsed as doubles and rounded because the plugin branch writes them
            // as halved doubles such as 15.0. Denominators must still be integers.
            int c1 = (int) Math.round(Double.parseDouble(t2.timeRatio.substring(0, t2.timeRatio.indexOf("/"))));
            int c2 = Integer.parseInt(t2.timeRatio.substring(t2.timeRatio.indexOf("/") + 1));
            int z1 = (int) Math.round(Double.parseDouble(this.timeRatio.substring(0, this.timeRatio.indexOf("/"))));
            int z2 = Integer.parseInt(this.timeRatio.substring(this.timeRatio.indexOf("/") + 1));

            if (c2 - z2 != 0) {
                timeRatioUnchanged = false;
                timeRatio = (double) (c1 - z1) / (c2 - z2);
            }
        } catch (Exception ex) {
            Logger.getLogger(RatingWindow.class.getName()).log(Level.SEVERE, null, ex);
        }

        //Strafe übernehmen bzw. Differenz bilden
        if (this.penaltyPercent == 100) {
            newPenaltyPercent = t2.penaltyPercent;
        } else {
            penaltyUnchanged = false;
            newPenaltyPercent = t2.penaltyPercent - this.penaltyPercent;
        }

        //Zurückgeben
        return new RecordSummary(type, grossPay, remainder, companyShare, taxes, stopsPlanned, stopsTotal, timeLimit, lateCount, earlyCount, score, accuracy, String.valueOf(distanceRatio), String.valueOf(timeRatio), newPenaltyPercent, "", distanceRatioUnchanged, timeRatioUnchanged, penaltyUnchanged);
    }

    //Werte durch # getrennt
    @Override
    public String toString() {
        // Writes 17 fields joined by #, in a fixed order that any reader must follow. companyShare
        // fills two neighbouring slots. The stage-adjusted getters make the text depend on the
        // rating stage, and roundScore rounds the stored score as a side effect.
        return label + "#" + accuracy + "#" + getStopsTotalRemaining() + "#"
                + type + "#" + distanceRatio + "#" + timeRatio + "#"
                + penaltyPercent + "#" + roundScore() + "#" + grossPay + "#" + remainder + "#" + taxes + "#"
                + companyShare + "#" + companyShare + "#" + getTimeLeft() + "#" + earlyCount + "#"
                + getStopsRemaining() + "#" + lateCount;
    }

    /**
     * None of the setters recompute remainder or round score; each stores its value as given.
     */
    public final void setDistanceRatio(final String distanceRatio) {
        this.distanceRatio = distanceRatio;
    }

    public final void setTimeRatio(final String timeRatio) {
        this.timeRatio = timeRatio;
    }

    public final void setGrossPay(final int grossPay) {
        this.grossPay = grossPay;
    }

    public final void setRemainder(final int remainder) {
        this.remainder = remainder;
    }

    public final void setCompanyShare(final int companyShare) {
        this.companyShare = companyShare;
    }

    public final void setTaxes(final int taxes) {
        this.taxes = taxes;
    }

    public final void setStopsPlanned(final int stopsPlanned) {
        this.stopsPlanned = stopsPlanned;
    }

    public final void setStopsTotal(final int stopsTotal) {
        this.stopsTotal = stopsTotal;
    }

    public final void setTimeLimit(final int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public final void setLateCount(final int lateCount) {
        this.lateCount = lateCount;
    }

    public final void setEarlyCount(final int earlyCount) {
        this.earlyCount = earlyCount;
    }

    public final void setScore(final double score) {
        this.score = score;
    }

    public final void setAccuracy(final double accuracy) {
        this.accuracy = accuracy;
    }

    public final void setPenaltyPercent(final double penaltyPercent) {
        this.penaltyPercent = penaltyPercent;
    }
    //Getter und Setter AUS

}
