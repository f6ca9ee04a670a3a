/*
 * Connects the manage button to MapConditionFrame.checkMap, which validates the typed map and
 * folder names and then loads that map's conditions.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCheckListener implements ActionListener {
    private MapConditionFrame frame;
    MapCheckListener(MapConditionFrame owner) {
        super();
        this.frame = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        frame.checkMap();
    }
}
