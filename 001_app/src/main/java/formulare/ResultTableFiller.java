/*
 * Fills the results table of a finished drive: column 0 gets localized row labels, column 1 the
 * counts or rates from a RecordSummary, column 2 the points each row earns, and row 15 the total
 * and percentage. While filling, it clamps negative summary values to zero and writes them back.
 * Alongside, it builds the maximum achievable score, then sums column 2 of rows 0 to 13, divides
 * by a penalty divisor and stores the result in the window's points field. Depending on the game
 * stage it then hands money, total points, fuel and distance to the ResultFrame singleton, and
 * finally deletes fahrerakte.cfg if it exists.
 */
package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.RecordSummary;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runnable that does all of its work in run, reading from the RecordSummary and writing into the
 * RatingWindow it was built with; the table must have at least 16 rows and 3 columns.
 */
final class ResultTableFiller implements Runnable {

    @Override
    public final void run() {
        // Labels get their own try block, so a failure here shows an error dialog but the scoring
        // block below still runs.
        try {
            //Tabelle Ausfüllen
            if ((GameState.getStage() == 6) || (GameState.getStage() == 1)) {
                // Stages 6 and 1 continue to a further result step, so the button reads as "next"
                // there instead of "close".
                window.closeButton.setText(LocalizedStrings.next());
            } else {
                window.closeButton.setText(LocalizedStrings.closeLabel());
            }
            window.statsTable.setValueAt(LocalizedStrings.busStops(), 0, 0);
            window.statsTable.setValueAt(LocalizedStrings.stopsOnTime(), 1, 0);
            window.statsTable.setValueAt(LocalizedStrings.stopsTooEarly(), 2, 0);
            window.statsTable.setValueAt(LocalizedStrings.stopsTooLate(), 3, 0);
            window.statsTable.setValueAt(LocalizedStrings.crashes(), 4, 0);
            window.statsTable.setValueAt(LocalizedStrings.heavyCrashes(), 5, 0);
            window.statsTable.setValueAt(LocalizedStrings.hitAndRun(), 6, 0);
            window.statsTable.setValueAt(LocalizedStrings.hurtPedestrians(), 7, 0);
            window.statsTable.setValueAt(LocalizedStrings.soldTickets(), 8, 0);
            window.statsTable.setValueAt(LocalizedStrings.gains(), 9, 0);
            window.statsTable.setValueAt(LocalizedStrings.coveredDistance(), 10, 0);
            window.statsTable.setValueAt(LocalizedStrings.passengerComfort(), 11, 0);
            window.statsTable.setValueAt(LocalizedStrings.ticketSelling(), 12, 0);
            // Only German and Czech have their own text here; every other language falls back to
            // English.
            window.statsTable.setValueAt(Settings.getLanguage().equals("deu")?"Fahrstil":Settings.getLanguage().equals("cz")?"Jízda":"Driving", 13, 0);
            window.statsTable.setValueAt(LocalizedStrings.totalLabel(), 15, 0);
        } catch (Exception ex) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), ex.getLocalizedMessage());
        }
        // Any exception in the scoring below aborts the rest of it, including the ResultFrame
        // updates and the file deletion, and shows one error dialog.
        try {
            // Haltestellen
            AppLogger.getMainLog().log("Haltestellen: " + stats.getStops());
            if (stats.getStops() < 0) {
                stats.setStops(0);
            }
            window.statsTable.setValueAt(stats.getStops(), 0, 1);
            window.statsTable.setValueAt(stats.getStops() * 3, 0, 2);
            // Running maximum score; each stop could earn 3 plus 7 for punctuality, so it starts
            // at stops times 10.
            int maxPoints = stats.getStops() * 10;

            // pünktlich
            AppLogger.getMainLog().log("Haltestellen Pünktlich: " + stats.getStopsOnTime());
            if (stats.getStopsOnTime() < 0) {
                stats.setStopsOnTime(0);
            }
            window.statsTable.setValueAt(stats.getStopsOnTime(), 1, 1);
            window.statsTable.setValueAt(stats.getStopsOnTime() * 7, 1, 2);

            // Verfrüht
            AppLogger.getMainLog().log("Haltestellen Verfrüht: " + stats.getStopsEarly());
            if (stats.getStopsEarly() < 0) {
                stats.setStopsEarly(0);
            }
            window.statsTable.setValueAt(stats.getStopsEarly(), 2, 1);
            // Each early stop costs 11 points, while a late stop costs only 1.
            window.statsTable.setValueAt(stats.getStopsEarly() * -11, 2, 2);

            // Verspätet
            AppLogger.getMainLog().log("Haltestellen Verspätet: " + stats.getStopsLate());
            if (stats.getStopsLate() < 0) {
                stats.setStopsLate(0);
            }
            window.statsTable.setValueAt(stats.getStopsLate(), 3, 1);
            window.statsTable.setValueAt(-stats.getStopsLate(), 3, 2);

            // Unfaelle
            stats.setCrashes(stats.getCrashes() - window.stage);
            AppLogger.getMainLog().log("Unfälle: " + stats.getCrashes());
            if (stats.getCrashes() < 0) {
                stats.setCrashes(0);
            }
            window.statsTable.setValueAt(stats.getCrashes(), 4, 1);
            window.statsTable.setValueAt(stats.getCrashes() * -30, 4, 2);

            // Unfaelle schwere
            AppLogger.getMainLog().log("Unfälle Schwer: " + stats.getHeavyCrashes());
            if (stats.getHeavyCrashes() < 0) {
                stats.setHeavyCrashes(0);
            }
            window.statsTable.setValueAt(stats.getHeavyCrashes(), 5, 1);
            window.statsTable.setValueAt(stats.getHeavyCrashes() * -20, 5, 2);

            // Fahrerflucht
            stats.setHitAndRuns(stats.getHitAndRuns() - window.stage);
            AppLogger.getMainLog().log("Fahrerflucht: " + stats.getHitAndRuns());
            if (stats.getHitAndRuns() < 0) {
                stats.setHitAndRuns(0);
            }
            window.statsTable.setValueAt(stats.getHitAndRuns(), 6, 1);
            window.statsTable.setValueAt(stats.getHitAndRuns() * -80, 6, 2);

            // Fussgaenger
            AppLogger.getMainLog().log("Fußgänger: " + stats.getPedestrians());
            if (stats.getPedestrians() < 0) {
                stats.setPedestrians(0);
            }
            window.statsTable.setValueAt(stats.getPedestrians(), 7, 1);
            window.statsTable.setValueAt(stats.getPedestrians() * -70, 7, 2);

            // Verkaufte Tickets
            AppLogger.getMainLog().log("Verkaufte Tickets: " + stats.getSoldTickets());
            if (stats.getSoldTickets() < 0) {
                stats.setSoldTickets(0);
            }
            window.statsTable.setValueAt(stats.getSoldTickets(), 8, 1);
            window.statsTable.setValueAt(stats.getSoldTickets() * 3, 8, 2);
            // Sold tickets are the only row besides stops and distance that always raise the
            // maximum, by 3 points each.
            maxPoints += stats.getSoldTickets() * 3;

            // Einnahmen
            AppLogger.getMainLog().log("Einnahmen: " + stats.getIncome());
            if (stats.getIncome() < 0.0) {
                stats.setIncome(0.0);
            }
            window.statsTable.setValueAt(DriverUtils.formatTwoDecimals(stats.getIncome()) + " €", 9, 1);
            // Income is shown but always scores 0 points.
            window.statsTable.setValueAt("0", 9, 2);

            // Distanz
            AppLogger.getMainLog().log("Gefahrene Strecke: " + stats.getDistance());
            if (stats.getDistance() < 0.0) {
                stats.setDistance(0.0);
            }
            // The raw distance is divided by 10 to give km, e.g. 40 becomes "4.0"; this string s
            // is later parsed again for the points and for the ResultFrame distance.
            String s = String.valueOf(stats.getDistance() / 10.0D);
            window.statsTable.setValueAt(String.valueOf(s).replace('.', ',') + " km", 10, 1);
            // Distance earns 25 points per km, e.g. 4.0 km gives 100, which is also added to the
            // maximum.
            window.statsTable.setValueAt(String.valueOf((int) Math.round(Double.parseDouble(s) * 25D)), 10, 2);
            maxPoints += Math.round(Double.parseDouble(s) * 25D);

            // Fahrgastkomfort
            int komfort = (int) Math.round(stats.getDistance() * 1.5D);
            AppLogger.getMainLog().log("Fahrgastkomfort: ");
            if (stats.isComfortDisabled()) {
                AppLogger.getMainLog().log("Kein Fahrgastkomfort");
                window.statsTable.setValueAt("-", 11, 1);
                window.statsTable.setValueAt("0", 11, 2);
            } else {
                AppLogger.getMainLog().log(stats.getComfort());
                // Rates above 1 are capped at 1, i.e. 100 %.
                if (Double.parseDouble(stats.getComfort()) > 1D) {
                    stats.setComfort("1");
                }
                window.statsTable.setValueAt(String.valueOf(DriverUtils.roundTo(Double.parseDouble(stats.getComfort()) * 100D, 2)) + " %", 11, 1);
                double x = Double.parseDouble(stats.getComfort());
                // The rate maps linearly onto minus to plus the weight: with weight 60, rate 0
                // gives -60, 0.5 gives 0, 0.75 gives 30 and 1 gives 60.
                double y = x * (komfort * 2);
                double z = y - komfort;
                window.statsTable.setValueAt(String.valueOf(Math.round(DriverUtils.roundTo(z, 2))), 11, 2);
                maxPoints += komfort;
            }

            // Fahrscheinverkauf
            komfort /= 2;
            AppLogger.getMainLog().log("Fahrscheinverkauf: ");
            if (stats.isTicketSaleDisabled()) {
                AppLogger.getMainLog().log("Kein Fahrscheinverkauf");
                window.statsTable.setValueAt("-", 12, 1);
                window.statsTable.setValueAt("0", 12, 2);
            } else {
                if (Double.parseDouble(stats.getTicketSaleRate()) > 1D) {
                    stats.setTicketSaleRate("1");
                }
                AppLogger.getMainLog().log(stats.getTicketSaleRate());
                window.statsTable.setValueAt(String.valueOf(DriverUtils.roundTo(Double.parseDouble(stats.getTicketSaleRate()) * 100D, 2)) + " %", 12, 1);
                double x = Double.parseDouble(stats.getTicketSaleRate());
                // Same linear mapping on the halved weight, e.g. with weight 30 a rate of 1 gives
                // 30 and 0 gives -30.
                double y = x * (komfort * 2);
                double z = y - komfort;

                window.statsTable.setValueAt(String.valueOf(Math.round(DriverUtils.roundTo(z, 2))), 12, 2);
                maxPoints += komfort;
            }

            // Fahrstil
            komfort *= 2;
            AppLogger.getMainLog().log("Fahrstil: ");
            String fs;
            if (!stats.isFullRecord()) {
                AppLogger.getMainLog().log("keine 100% Akte");
                fs = String.valueOf(stats.getDrivingStyle());
            } else {
                AppLogger.getMainLog().log("100% Akte");

                // The "#" marker alone decides below which scoring rule applies; it is stripped
                // again before parsing.
                fs = "#" + String.valueOf(stats.getDrivingStyle());
            }
            if (fs.charAt(0) == '#') {
                fs = fs.substring(1);
                window.driveStyle = fs;
                // Rounded to two decimals, and this table value rather than fs is what the points
                // are computed from.
                window.statsTable.setValueAt(String.valueOf(Math.round(Double.parseDouble(fs) * 100D) / 100D), 13, 1);
                double x = Double.parseDouble(window.statsTable.getValueAt(13, 1).toString());
                double y = x / 100D;
                // Here the style is treated as a percentage: 80 gives 0.8 times 120 minus 60, i.e.
                // 36 points with weight 60.
                y *= komfort * 2;
                double z = y - komfort;
                window.statsTable.setValueAt(String.valueOf(Math.round(z)), 13, 2);
                maxPoints += komfort;
                
            } else {
                window.driveStyle = fs;
                window.statsTable.setValueAt(String.valueOf(Math.round(Double.parseDouble(fs) * 100D) / 100D), 13, 1);
                double x = Double.valueOf(window.statsTable.getValueAt(13, 1).toString()).doubleValue();
                // Without the full record, positive style values earn 7 points per unit and
                // negative ones 2 per unit, e.g. 1.5 gives round(10.5) = 11 and -3 gives -6.
                if (x > 0)
                    window.statsTable.setValueAt(String.valueOf(Math.round(x*7D)), 13, 2);
                else
                     window.statsTable.setValueAt(String.valueOf(Math.round(x*2D)), 13, 2);
                // Positive values get a "+" prefix; this must come after the parses above, which
                // read the plain number from the cell.
                if (Double.parseDouble(window.statsTable.getValueAt(13, 1).toString()) > 0)
                  window.statsTable.setValueAt("+" + window.statsTable.getValueAt(13, 1), 13, 1);
                // Only positive driving-style points raise the maximum, so a bad style lowers the
                // score without lowering the maximum.
                if (Integer.parseInt(window.statsTable.getValueAt(13, 2).toString())> 0)
                    maxPoints += Integer.parseInt(window.statsTable.getValueAt(13, 2).toString());

            }

            // Tank
            AppLogger.getMainLog().log("Tank: " + window.comment);
            // Fuel text keeps at most 6 characters with a decimal comma, e.g. "12.34567" becomes
            // "12,345"; it is turned back into a dot before parsing below.
            String kosten = window.comment.replace(".", ",");
            if (kosten.length() > 6) {
                kosten = kosten.substring(0, 6);
            }

            window.points = 0;
            // Divisor for all points: 3 when stage 6 or 1 ends with a vehicle other than the one
            // expected at the last station, and 2 for the route data file NF6D_A.bus, which
            // overrides the 3.
            int div = 1;

            if (((GameState.getStage() == 6) || (GameState.getStage() == 1)) && !window.lastStationMatchesBus()) {
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu")?"Du hast die Fahrt mit einem anderen Fahrzeug beendet. Deshalb bekommst du nur ein Drittel der Punkte.":(Settings.getLanguage().equals("cz"))?"Splnil jsi směnu s jiným vozidlem, proto dostaneš pouze 1/3 bodů a pěněz.":"You have finished the tour with another vehicle. So you only get one third of the points.");
                div = 3;
            }
            if (GameState.getCurrentRoute().getDataFile().equals("NF6D_A.bus")) {
                div = 2;
            }
            AppLogger.getMainLog().log("Punkte zählen");
            for (int i = 0; i < 14; i++) {
                // Sums column 2 of rows 0 to 13, parsing each cell's text so Integers and Strings
                // are both accepted.
                window.points += (int) Math.round(Double.parseDouble(window.statsTable.getValueAt(i, 2).toString()));
            }
            // Integer division of the total, e.g. 100 with divisor 3 gives 33, while each row
            // below is rounded separately, so the shown rows need not add up to the total.
            window.points = window.points / div;
            for (int i = 0; i < 14; i++) {
                window.statsTable.setValueAt(Math.round(Double.parseDouble(window.statsTable.getValueAt(i, 2).toString()) / div), i, 2);
            }
            // Decimal comma and percent sign are added only now, because the parses above could
            // not read "1,5%".
            window.statsTable.setValueAt(window.statsTable.getValueAt(13, 1).toString().replace(".", ","), 13, 1);
            window.statsTable.setValueAt(window.statsTable.getValueAt(13, 1) + "%", 13, 1);
            // In stage 6 a negative total is raised to 0 before it is shown and passed on.
            if (GameState.getStage() == 6 && window.points < 0) {
                window.points = 0;
            }
            // Gesamtpunkte + prozente
            int gesamtpunkte = maxPoints / div;
            window.statsTable.setValueAt(String.valueOf(window.points) + " / " + String.valueOf(gesamtpunkte), 15, 2);
            // The maximum is shown unchanged, but for the percentage it is raised to at least 10,
            // which avoids dividing by zero; e.g. 45 points against a maximum of 4 shows "45 / 4"
            // and 450%.
            if (gesamtpunkte < 10) {
                gesamtpunkte = 10;
            }
            AppLogger.getMainLog().log("Wertung berechnen");
            window.statsTable.setValueAt(String.valueOf(Math.round(window.points / Double.parseDouble(String.valueOf(gesamtpunkte)) * 100D)) + "%", 15, 1);

            // Karrieremodus
            if (GameState.getStage() == 1) {
                AppLogger.getMainLog().log("Karrieremodus");
                // An IOException from the web request shows the no-connection message and skips
                // every ResultFrame update of this block.
                try {
                    window.closeButton.setText(LocalizedStrings.next());

                    // A non-numeric reply only leaves the rank unset. The other ResultFrame values
                    // and the file deletion still follow.
                    String rankText = WebApiClient.postApiText("anfordern.php",
                            String.format("a=rang&id=%s", GameState.getSessionId()), true);
                    ResultFrame.getInstance().setEarnedMoney(window.points);
                    ResultFrame.getInstance().setTotalPoints(gesamtpunkte);

                    try {
                        // Fuel and distance share one try, so if either parse fails both fall back
                        // to 1.
                        ResultFrame.getInstance().setTankAfter(Double.parseDouble(kosten.replace(",", ".")));

                        ResultFrame.getInstance().setDistance(Double.parseDouble(s));
                    } catch (Exception e) {
                        AppLogger.getMainLog().log(LocalizedStrings.fuelCostsLabel() + LocalizedStrings.errorLabel());
                        ResultFrame.getInstance().setTankAfter(1D);
                        ResultFrame.getInstance().setDistance(1D);
                    }
                    // When not paused the phase is "Ergebnis" with the fetched rank; when paused
                    // the phase becomes "Prüfungsergebnis" and the rank is not used.
                    if (!GameState.isPaused()) {

                        try {
                            ResultFrame.getInstance().setRankPercent(Integer.parseInt(rankText));
                        } catch (NumberFormatException e) {
                            AppLogger.getMainLog().log("Rang: " + e.getLocalizedMessage());
                        }
                        ResultFrame.getInstance().setPhase("Ergebnis");
                    } else {

                        ResultFrame.getInstance().setPhase("Prüfungsergebnis");
                    }
                } catch (IOException ex) {
                    DriverUtils.showNoConnectionMessage();
                    Logger.getLogger(RatingWindow.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

            if (GameState.getStage() == 6) {

                try {
                    AppLogger.getMainLog().log("Tank setzen");
                    try {
                        // If the fuel text cannot be parsed, the tank after the drive is set to
                        // 0.01 below the value before it.
                        ResultFrame.getInstance().setTankAfter(Double.parseDouble(kosten.replace(",", ".")));
                    } catch (Exception e) {
                        AppLogger.getMainLog().log(e.getLocalizedMessage());
                        ResultFrame.getInstance().setTankAfter(ResultFrame.getInstance().getTankBefore() - 0.01D);
                    }
                    // Only in the paused case does stage 6 also pass points, maximum and distance
                    // to the ResultFrame.
                    if (GameState.isPaused()) {
                        AppLogger.getMainLog().log("MP Prüfung");
                        ResultFrame.getInstance().setEarnedMoney(window.points);
                        ResultFrame.getInstance().setTotalPoints(gesamtpunkte);
                        ResultFrame.getInstance().setDistance(Double.parseDouble(s));
                        ResultFrame.getInstance().setPhase("Prüfungsergebnis");
                    }
                } catch(Exception e) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), e.getLocalizedMessage());
                }
            } else {
                AppLogger.getMainLog().log("Kein Multiplayer");
            }
            // Runs for every stage, but only if no exception escaped the scoring above.
            if (DriverUtils.fileExists(DriverUtils.resolveAppPath("fahrerakte.cfg"))) {
                DriverUtils.deleteFile(DriverUtils.resolveAppPath("fahrerakte.cfg"));
            }
        } catch (Exception ex) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), ex.getLocalizedMessage());
        }
        AppLogger.getMainLog().log("Auswertung Tabelle Ausfüllen beendet");
        AppLogger.getMainLog().log("Auswertung erstellen vollständig beendetS");
    }
    /**
     * Summary of the drive; run clamps its negative values and caps its rates in place.
     */
    private RecordSummary stats;
    /**
     * Target window supplying the table, close button, stage offset and fuel text, and receiving
     * points and driveStyle.
     */
    private RatingWindow window;

    ResultTableFiller(RatingWindow window, RecordSummary stats) {
        this.window = window;
        this.stats = stats;
    }
}
