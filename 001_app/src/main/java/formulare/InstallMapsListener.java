/*
 * Button action that opens the InstallerFrame singleton in mode 1, the mode wired to the map
 * button (the bus button uses 2), then hides the owning frame.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InstallMapsListener implements ActionListener {

     private MainFrame3 owner;

    InstallMapsListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void actionPerformed(ActionEvent action) {

        InstallerFrame.getInstance().showMode(1);
        owner.setVisible(false);

    }
}
