package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button action to AddonManagerFrame.onModeAction.
 */
final class ModeButtonListener implements ActionListener {

    private AddonManagerFrame owner;

    ModeButtonListener(AddonManagerFrame owner) {

        this.owner = owner;

    }

    public final void actionPerformed(ActionEvent action) {

        AddonManagerFrame.onModeAction(owner, action);

    }
}
