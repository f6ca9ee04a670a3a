/*
 * Asks the server whether the bus shown in a BusDetailFrame is free for the player's branch,
 * writes the answer into the frame's availabilityLabel and enables or disables its driveButton.
 * The reply "ja" makes the bus assignable, "jein" depends on the time returned by
 * BusDetailFrame.findAssignedLine, and any other reply shows the bus's own label and leaves it
 * unassignable. The owner's bus, label and button must be set before run is called, because the
 * task reads and writes them directly.
 */
package app.ui;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.GameTime;
import app.text.LocalizedStrings;

final class BusAvailabilityTask implements Runnable {

    private BusDetailFrame owner;

    BusAvailabilityTask(BusDetailFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            String busid = String.valueOf(owner.bus.getId());
            boolean assignable = false;
            String employed = WebApiClient.postApiText("anfordern.php",
                    "a=busVerfuegbar&busid=" + busid + "&betriebid=" + GameState.getBranchId(), true);
            switch (employed) {
                case "ja":
                    owner.availabilityLabel.setText(LocalizedStrings.getImmediately());
                    assignable = true;
                    break;
                case "jein":
                    GameTime reservation = BusDetailFrame.findAssignedLine(owner.bus.getId());
                    if (reservation != null) {
                        owner.availabilityLabel.setText(
                                LocalizedStrings.getImmediately() + " " + LocalizedStrings.getTo() + " " + reservation.toString().substring(0, 5));
                        try {
                            // Assignable only when the team's start time plus 30 minutes (1800000
                            // ms) is before the reservation. For example, a start of 10:00 and a
                            // reservation of 10:45 give 10:30 < 10:45, so true. A missing team or
                            // start time lands in the catch and gives false.
                            assignable = GameState.getCurrentTeam().getStartTime().getMillis() + 1800000L < reservation.getMillis();
                        } catch (NullPointerException ignore) {
                            assignable = false;
                        }
                    } else {
                        owner.availabilityLabel.setText(LocalizedStrings.getImmediately());
                        assignable = true;
                    }
                    break;
                default:
                    // show the bus's own label
                    owner.availabilityLabel.setText(owner.bus.getLabel());
                    break;
            }
            boolean driveable;
            if (assignable) {
                driveable = GameState.getCurrentBusiness() != null && GameState.getCurrentTeam() != null;
            } else {
                // Without an assignable bus, the button is enabled only if the last command text
                // contains this bus's description.
                driveable = GameState.getLastCommand().contains(owner.bus.getDescription());
            }
            owner.driveButton.setEnabled(driveable);
        } catch (IOException ex) {
            Logger.getLogger(BusDetailFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
