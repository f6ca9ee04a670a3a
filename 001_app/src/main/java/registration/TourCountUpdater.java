/*
 * Applies the fetched counts on the event thread to the card check window, which it reaches
 * through the fetcher's owner. Only the map whose number equals
 * LeitstellenInfo.getCurrent().getIndex() is updated, and its list entry and flag index are that
 * number minus one. A count of exactly "0" clears the flag and invites the user to start a tour;
 * any other text sets the flag and shows the count. The continue button ends up enabled only if
 * some flag is true.
 */
package registration;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

final class TourCountUpdater implements Runnable {
    
    private ArrayList tourCounts;
    private TourCountFetcher owner;
    
    TourCountUpdater(TourCountFetcher fetcher, ArrayList list) {
        super();
        owner = fetcher;
        tourCounts = list;
    }
    
    @Override
    public final void run() {
        // Example: with index 2 and counts ["3","0","5"], entry 1 is "0", so flag 1 is cleared and
        // the Städtedreieck label asks for a tour. The other entries are ignored.
        for (int i = 1; i < 4; i++) {
            if (LeitstellenInfo.getCurrent().getIndex() == i) {
                // The count is compared as text, so only the exact string "0" means no completed
                // tour.
                if (((String)(tourCounts.get(i - 1))).equals("0")) {
                    ((AtomicBoolean)(owner.owner.mapChecked.get(i - 1))).set(false);
                    if (i == 1) {
                        owner.owner.ahlheimStatusLabel.setText("Du hast noch keine Fahrt auf dieser Map abgeschlossen. Klicke hier, um eine Tour zu starten.");
                    } else if (i == 2) {
                        owner.owner.stadtedreieckStatusLabel.setText("Du hast noch keine Fahrt auf dieser Map abgeschlossen. Klicke hier, um eine Tour zu starten.");
                    } else {
                        owner.owner.berlinStatusLabel.setText("Du hast noch keine Fahrt auf dieser Map abgeschlossen. Klicke hier, um eine Tour zu starten.");
                    }
                } else {
                    ((AtomicBoolean)(owner.owner.mapChecked.get(i - 1))).set(true);
                    if (i == 1) {
                        owner.owner.ahlheimStatusLabel.setText(new StringBuilder("Du hast bereits ").append((String)(tourCounts.get(i - 1))).append(" Fahrt(en) abgeschlossen.").toString());
                    } else if (i == 2) {
                        owner.owner.stadtedreieckStatusLabel.setText(new StringBuilder("Du hast bereits ").append((String)(tourCounts.get(i - 1))).append(" Fahrt(en) abgeschlossen.").toString());
                    } else {
                        owner.owner.berlinStatusLabel.setText(new StringBuilder("Du hast bereits ").append((String)(tourCounts.get(i - 1))).append(" Fahrt(en) abgeschlossen.").toString());
                    }
                }
            }
        }
        // The button is disabled first, so a flag that was just cleared turns it off. The loop
        // below then enables it if any of the three flags is true, including flags set by earlier
        // runs for other maps.
        owner.owner.continueButton.setEnabled(false);
        
        for (int i = 0; i < 3; i++) {
            if (((AtomicBoolean)(owner.owner.mapChecked.get(i))).get()) {
                owner.owner.continueButton.setEnabled(true);
            }
        }
    }
}
