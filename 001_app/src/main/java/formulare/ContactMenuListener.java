/*
 * A click on the menu this listener is attached to calls openForum on the MainFrame singleton, and
 * the main frame stays visible.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ContactMenuListener extends MouseAdapter {

    private MainFrame3 owner;

    ContactMenuListener(MainFrame3 owner) {

        this.owner = owner;

    }

    public final void mouseClicked(MouseEvent mouse) {

        MainFrame.getInstance().openForum();

    }
}
