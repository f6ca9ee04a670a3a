/*
 * Hands the static onChangeLink the AddonManagerFrame captured at construction as its first
 * argument, so the handler works on the frame this listener belongs to.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button action to AddonManagerFrame.onChangeLink.
 */
final class ModeButtonListener implements ActionListener {

    private AddonManagerFrame owner;

    ModeButtonListener(AddonManagerFrame owner) {

        this.owner = owner;

    }

    public final void actionPerformed(ActionEvent action) {

        AddonManagerFrame.onChangeLink(owner, action);

    }
}
