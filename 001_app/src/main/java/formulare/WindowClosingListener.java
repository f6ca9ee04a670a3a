/*
 * Although named after window closing, this class is an ActionListener that hands the
 * AddonManagerFrame captured at construction to the static onChangeVersion handler.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button action to AddonManagerFrame.onChangeVersion.
 */
final class WindowClosingListener implements ActionListener {

    private AddonManagerFrame owner;

    WindowClosingListener(AddonManagerFrame owner) {

        this.owner = owner;

    }

    public final void actionPerformed(ActionEvent action) {

        AddonManagerFrame.onChangeVersion(owner, action);

    }
}
