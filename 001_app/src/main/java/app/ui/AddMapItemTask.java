/*
 * Appends one loaded map's name to the shift frame's map combo box, reaching the frame through the
 * loader's reset task.
 */
package app.ui;

import app.loader.MapSchedule;

final class AddMapItemTask implements Runnable {
    AddMapItemTask(ChronologyLoader loader, MapSchedule map) {
        this.loader = loader;
        this.map = map;
    }
    public void run() {
        loader.resetTask.frame.mapCombo.addItem(map.getName());
    }
    
    private ChronologyLoader loader;
    private MapSchedule map;
}
