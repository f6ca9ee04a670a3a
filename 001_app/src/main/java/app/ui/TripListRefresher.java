/*
 * Builds the trip list for the line selected in a ShiftFrame. It loads the trips already assigned
 * today from the server, keeps the trips of the selected line that fall inside a short time window
 * around the adjusted game time, and marks the assigned ones. After 23:45 it adds the next day's
 * trips the same way. Each entry is also stored in owner.toursByName under its HTML-wrapped text,
 * and the list goes to TripListUpdater through SwingUtilities.invokeLater, which fills the model
 * and clears owner.loading.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.loader.Line;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

final class TripListRefresher implements Runnable {
    
    final ShiftFrame owner;
    
    TripListRefresher(ShiftFrame owner) {
        this.owner = owner;
    }
    
    public final void run() {
        if (owner.lineList.getSelectedIndex() >= 0) {
            MapSchedule map = MapManager.getInstance().findMap(owner.mapCombo.getSelectedItem().toString());
            // The list entry may carry a " (no license)" suffix, which is removed so findRoute
            // gets the bare route name.
            Line line = map.findRoute(owner.linesModel.getElementAt(owner.lineList.getSelectedIndex()).toString().replace(" ("+LocalizedStrings.getNoLicenseText()+")", ""));
            try {
                ArrayList tripsGiven = WebApiClient.postApiList("anfordern.php", "a=bereitsZugeteilteTripsHeute&betriebid="+GameState.getBranchId(), true);
                Trip trip;
                for (int i = 0; i < tripsGiven.size(); i++) {
                    // Each server entry goes through Trip.toGermanLabels before any trip is
                    // compared against it.
                    tripsGiven.set(i, Trip.toGermanLabels((String)tripsGiven.get(i)));
                }
                ArrayList toursOfDay = line.getTripsOn(GameState.getStartDateCopy());
                ArrayList tourTexts = new ArrayList();
                for (Iterator iter_0 = toursOfDay.iterator(); iter_0.hasNext();) {
                    trip = (Trip)iter_0.next();
                    long diff = trip.getStartTime().getMillis() - GameState.getAdjustedTime().getMillis();
                    // Integer division truncates, so the window is diff above -600000 ms and below
                    // 1980000 ms: a trip that started under 10 minutes ago up to one starting
                    // under 33 minutes from now; a trip 20 minutes ahead gives 20 and is listed.
                    if ((diff / 60000) < 33 && (diff / 60000) > -10 && !tourTexts.contains(trip.toString())) {
                        // A true result from isTourAvailable puts the trip on the "(x)" branch
                        // below; otherwise it is listed only if it has more than one station.
                        if (!ShiftFrame.isTourAvailable(tripsGiven, trip)) {
                            if (trip.countStations() > 1) {
                                tourTexts.add(trip.toHtml());
                                // The key is wrapped in html tags because TripListUpdater wraps
                                // each entry the same way, so the selected list text can be looked
                                // up here.
                                owner.toursByName.put("<html>"+trip.toHtml()+"</html>", trip);
                            }
                        } else {
                            tourTexts.add("(x) "+trip.toHtml()+" ("+LocalizedStrings.getAlreadyAssignedText()+")");
                            owner.toursByName.put("<html>(x) "+trip.toHtml()+" ("+LocalizedStrings.getAlreadyAssignedText()+")</html>", trip);
                        }
                    }
                }
                // Only today's entries are sorted; tomorrow's are appended after them in schedule
                // order.
                Collections.sort(tourTexts);
                if (GameState.getAdjustedTime().getMillis() > 85500000) { // add tomorrow's tours after 23:45
                    // Records how many of today's entries come before the first entry for the next
                    // day.
                    owner.lastTourIndex = tourTexts.size();
                    tripsGiven = WebApiClient.postApiList("anfordern.php", "a=bereitsZugeteilteTripsMorgen&betriebid="+GameState.getBranchId(), true);
                    for (int i = 0; i < tripsGiven.size(); i++) {
                        tripsGiven.set(i, Trip.toGermanLabels((String)tripsGiven.get(i)));
                    }
                    toursOfDay = line.getTripsOn(DriverUtils.addDays(GameState.getStartDateCopy(), 1));
                    for (Iterator iter_0 = toursOfDay.iterator(); iter_0.hasNext();) {
                        trip = (Trip)iter_0.next();
                        // Adding one day in ms places tomorrow's start after now: a 00:05 trip at
                        // 23:50 gives 300000 + 86400000 - 85800000 = 900000 ms, which is 15
                        // minutes, and it is listed.
                        long diff = trip.getStartTime().getMillis() + 86400000 - GameState.getAdjustedTime().getMillis();
                        if ((diff / 60000) < 33 && (diff / 60000) > -10 && !tourTexts.contains(trip.toString())) {
                            if (!tripsGiven.contains(trip.toPlainText())) {
                                if (trip.countStations() > 1) {
                                    tourTexts.add(trip.toHtml());
                                    owner.toursByName.put("<html>"+trip.toHtml()+"</html>", trip);
                                }
                            } else {
                                tourTexts.add("(x) "+trip.toHtml()+" ("+LocalizedStrings.getAlreadyAssignedText()+")");
                                owner.toursByName.put("<html>(x) "+trip.toHtml()+" ("+LocalizedStrings.getAlreadyAssignedText()+")</html>", trip);
                            }
                        }
                    }
                }
                SwingUtilities.invokeLater(new TripListUpdater(this, tourTexts));
            } catch (IOException ioe) {
                DriverUtils.showNoConnectionMessage();
                // On errors or with no line selected, loading is cleared here; on success
                // TripListUpdater clears it after filling the model.
                owner.loading.set(false);
            }
        } else {
            owner.loading.set(false);
        }
        // Runs on every path, including errors, so the line list is usable again.
        owner.lineList.setEnabled(true);
    }
}
