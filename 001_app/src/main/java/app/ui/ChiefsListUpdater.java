/*
 * Runs on the Swing event thread after ChiefsLoader has fetched the names. It appends each name to
 * the frame's model and then re-enables the buttons.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

final class ChiefsListUpdater implements Runnable {
    private ArrayList chiefNames;
    private ChiefsLoader loader;

    ChiefsListUpdater(ChiefsLoader chl, ArrayList chiefList) {
        this.loader      = chl;
        this.chiefNames = chiefList;
    }

    @Override
    public final void run() {
        Iterator it = this.chiefNames.iterator();

        while(it.hasNext()) {
            String name = (String)it.next();
            this.loader.frame.chiefsModel.addElement(name);
        }

        // With one name, remove stays off. With two or more it is turned on.
        this.loader.frame.removeButton.setEnabled(this.loader.frame.chiefsModel.size() > 1);
        this.loader.frame.addButton.setEnabled(true);
    }
}
