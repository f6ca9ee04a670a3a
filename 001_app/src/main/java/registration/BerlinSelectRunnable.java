/*
 * On the event thread, this selects "X10 Berlin" in the shift window's map box and then loads
 * lines; the constructor keeps no reference to the selector it receives.
 */
package registration;

import app.ui.ShiftFrame;

final class BerlinSelectRunnable implements Runnable {
    
    BerlinSelectRunnable(BerlinMapSelector selector) {
        super();
    }
    
    @Override
    public final void run() {
        ShiftFrame.getInstance().mapCombo.setSelectedItem("X10 Berlin");
        ShiftFrame.getInstance().loadLines();
    }
}
