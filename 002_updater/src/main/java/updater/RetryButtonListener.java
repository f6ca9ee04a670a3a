/*
 * Handles the retry button: each click calls launchMainProgram on the UpdaterFrame singleton. The
 * stored MainFrame is not read.
 */
package updater;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RetryButtonListener implements ActionListener {

    private MainFrame host;

    RetryButtonListener(MainFrame host) {
        this.host = host;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        UpdaterFrame.getInstance().launchMainProgram();
    }

}
