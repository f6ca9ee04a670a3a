/*
 * Runs on the event thread to clear the loading flag, empty the map combo, lines and tours, hide
 * the warning and unlock the line list. It then starts ChronologyLoader on a new thread to fill
 * the maps.
 */
package app.ui;

import advanced.omnibus.driver.AppLogger;

final class ShiftResetTask implements Runnable {
    final ShiftFrame frame;
    ShiftResetTask(ShiftFrame frame) {
        this.frame = frame;
    }
    public final void run() {
        frame.loading.set(false);
        frame.mapCombo.removeAllItems();
        frame.linesModel.removeAllElements();
        frame.toursModel.removeAllElements();
        frame.warningLabel.setVisible(false);
        frame.lineList.setEnabled(true);

        AppLogger.getMainLog().log("Spontane Schicht starten 2");

        new Thread(new ChronologyLoader(this)).start();
    }
}
