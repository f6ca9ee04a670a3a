/*
 * On the event thread, this selects "Städtedreieck 2" in the shift window's map box and then loads
 * lines. The constructor keeps no reference to the selector it receives.
 */
package registration;

import app.ui.ShiftFrame;

final class StadtedreieckSelectRunnable implements Runnable {
    
    StadtedreieckSelectRunnable(StadtedreieckMapSelector selector) {
        super();
    }
    
    @Override
    public final void run() {
        ShiftFrame.getInstance().mapCombo.setSelectedItem("Städtedreieck 2");
        ShiftFrame.getInstance().loadLines();
    }
}
