/*
 * Mouse listener for a MainFrame3 menu: a click makes the AddonManagerFrame singleton load its
 * addons, then hides the owning main frame.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AddonManagerMenuListener extends MouseAdapter {

    private MainFrame3 owner;

    AddonManagerMenuListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void mouseClicked(MouseEvent mouse) {

        AddonManagerFrame.getInstance().loadAddons();
        owner.setVisible(false);

    }
}
