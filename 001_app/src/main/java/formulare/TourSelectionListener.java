/*
 * Refills the tour list whenever the line selection changes, from the trips the selected line runs
 * on GameState's date. With a start time set, only trips starting within one hour of it are kept;
 * without one a random sample is taken, replaced by every trip of the day when it yields fewer
 * than two. Entries are sorted as text.
 */
package formulare;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.loader.Line;
import app.loader.Trip;

final class TourSelectionListener implements ListSelectionListener {

    private LineSelectionFrame frame;

    TourSelectionListener(LineSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent evt) {
        if (frame.lineList.getSelectedIndex() >= 0) {
            frame.tourModel.removeAllElements();
            Line line = (Line) GameState.getCurrentBusiness().getRoutes().get(frame.lineList.getSelectedIndex());
            ArrayList<String> l = new ArrayList();
            for (Trip trip : line.getTripsOn(GameState.getDate())) {
                if (GameState.getStartTime() == null) {
                    // The bound uses integer division of the line's total trip count, not the
                    // day's: 120 trips give randomInRange(0, 2), 49 give randomInRange(0, 0); a
                    // trip is kept only when the draw is 0.
                    if (DriverUtils.randomInRange(0, line.getTrips().size() / 50) == 0) {
                        l.add(trip.toString());
                    }
                } else if (Math.abs(trip.getStartTime().getMillis() - GameState.getStartTime().getMillis()) <= 3600000L) {
                    l.add(trip.toString());
                }
            }
            // The fallback tests the line's total trip count, so a line that has trips but none on
            // this date still ends with an empty list.
            if (GameState.getStartTime() == null && l.size() < 2 && line.getTrips().size() > 0) {
                l.clear();
                for (Trip trip : line.getTripsOn(GameState.getDate())) {
                    l.add(trip.toString());
                }
            }
            Collections.sort(l);
            for (String str : l) {
                frame.tourModel.addElement(str);
            }
        }
    }
}
