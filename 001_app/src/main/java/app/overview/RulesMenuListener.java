/*
 * On a click on the rules menu, has the shared MapConditionFrame instance load its configuration
 * and open.
 */
package app.overview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RulesMenuListener extends MouseAdapter {

    private MainFrame frame;

    RulesMenuListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        MapConditionFrame mcf = MapConditionFrame.getInstance();
        mcf.loadConfigAndOpen();
    }
}
