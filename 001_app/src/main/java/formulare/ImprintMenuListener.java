/*
 * A click calls the static MainFrame.openImprint after getInstance, whose result is discarded; the
 * main frame stays visible.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ImprintMenuListener extends MouseAdapter {

    private MainFrame3 owner;

    ImprintMenuListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void mouseClicked(MouseEvent mouse) {

        MainFrame.getInstance();
        MainFrame.openImprint();

    }
}
