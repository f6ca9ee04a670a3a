package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UrlOpenListener implements ActionListener {

    private SetupFrame owner;

    UrlOpenListener(SetupFrame owner) {

        this.owner = owner;

    }

    /**
     * Passes the action to SetupFrame.handleUrlOpen.
     */
    public final void actionPerformed(ActionEvent action) {

        SetupFrame.onBackButton(owner, action);

    }
}
