/*
 * A click opens the MainFrame2 singleton through open(true), then hides the owning main frame.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SettingsMenuListener extends MouseAdapter {

   private MainFrame3 owner;

    SettingsMenuListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void mouseClicked(MouseEvent mouse) {

        MainFrame2.getInstance().open(true);
        owner.setVisible(false);

    }
}
