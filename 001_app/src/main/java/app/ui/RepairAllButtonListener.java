/*
 * Starts a full repair only when the damage table has rows. It disables both repair buttons first;
 * RepairAllTask runs on a new thread and re-enables them.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RepairAllButtonListener implements ActionListener {

    private RepairWindow window;

    RepairAllButtonListener(RepairWindow window) {
        this.window = window;
    }

    public final void actionPerformed(ActionEvent event) {
        RepairWindow repairWindow;
        if ((repairWindow = this.window).defectModel.getRowCount() > 0) {
            repairWindow.repairSelectedButton.setEnabled(false);
            repairWindow.repairAllButton.setEnabled(false);
            (new Thread(new RepairAllTask(repairWindow))).start();
        }

    }
}
