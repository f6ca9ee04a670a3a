/*
 * Runs on the Swing event thread, queued by DriveTask. It adds one addon's key to the owning main
 * frame's map list when the type is 1, or to its bus list when the type is 2; any other type adds
 * nothing.
 */
package formulare;

import app.AddonInfo;

final class PlateChangeTask implements Runnable {

    private AddonInfo addon;
    private DriveTask loader;

    PlateChangeTask(DriveTask loader, AddonInfo addon) {

        this.loader = loader;
        this.addon = addon;

    }

    public final void run() {

        if (addon.getType() == 1) {

            loader.owner.mapItems.addElement(addon.getKey());

        } else if(addon.getType() == 2) {

            loader.owner.busItems.addElement(addon.getKey());

        }

    }
}
