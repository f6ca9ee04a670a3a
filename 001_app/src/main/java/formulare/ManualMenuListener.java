/*
 * A click calls the static MainFrame.openManuals after getInstance, whose result is discarded; the
 * main frame stays visible.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ManualMenuListener extends MouseAdapter {

    private MainFrame3 owner;

    ManualMenuListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void mouseClicked(MouseEvent mouse) {

        MainFrame.getInstance();
        MainFrame.openManuals();

    }
}
