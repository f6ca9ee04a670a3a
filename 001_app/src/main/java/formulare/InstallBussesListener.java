/*
 * Button action that opens the InstallerFrame singleton in mode 2, the mode wired to the bus
 * button (the map button uses 1), then hides the owning frame.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InstallBussesListener implements ActionListener {

    private MainFrame3 owner;

    InstallBussesListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void actionPerformed(ActionEvent action) {

        InstallerFrame.getInstance().showMode(2);
        owner.setVisible(false);

    }
}
