/*
 * Replaces the contents of the tour list model with the collected entries, each wrapped in html
 * tags, and clears the owner's loading flag.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import app.text.LocalizedStrings;

final class TripListUpdater implements Runnable {
    TripListRefresher outer;
    
    private ArrayList entries;
    
    TripListUpdater(TripListRefresher outer, ArrayList entries) {
        this.outer = outer;
        this.entries = entries;
    }
    
    public final void run() {
        outer.owner.toursModel.removeAllElements();
        for (Iterator iter_0 = entries.iterator(); iter_0.hasNext();) {
            String strkey = (String) iter_0.next();
            outer.owner.toursModel.addElement("<html>"+strkey+"</html>");
        }
        // An empty result shows a no-matching-trip message instead of an empty list.
        if (outer.owner.toursModel.size() <= 0) {
            outer.owner.toursModel.addElement(LocalizedStrings.getNoMatchingTripMessage());
        }
        // Cleared only after the model is filled, so a check of loading never sees a half-built
        // list.
        outer.owner.loading.set(false);
    }
}
