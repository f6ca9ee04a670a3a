/*
 * Ties one SetupFrame to its back button by handing the stored owner, together with each action
 * event, to SetupFrame's static handler.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetupBackButtonListener implements ActionListener {

    private SetupFrame owner;

    SetupBackButtonListener(SetupFrame owner) {

        this.owner = owner;

    }

    /**
     * Passes the back button action to SetupFrame.onBackButton.
     */
    public final void actionPerformed(ActionEvent action) {

        SetupFrame.onBackButton(owner, action);

    }
}
