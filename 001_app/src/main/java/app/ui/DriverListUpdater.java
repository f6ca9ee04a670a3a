/*
 * Event-thread task that appends each driver name from the given list, in list order, to the
 * owning ShiftFrame2's playerModel, which it reaches through the parent DriverScheduleLoader;
 * existing entries are not removed here.
 */
package app.ui;

import java.util.ArrayList;

final class DriverListUpdater implements Runnable
{
    private DriverScheduleLoader parent;
    private ArrayList drivers;
    
    DriverListUpdater(DriverScheduleLoader parent, ArrayList drivers)
    {
        this.parent = parent;
        this.drivers = drivers;
    }
    
    @Override
    public final void run()
    {
        for (int i = 0; i < drivers.size(); i++) {
            parent.owner.playerModel.addElement(drivers.get(i));
        }
    }
}
