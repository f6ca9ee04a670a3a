/*
 * Opens the statistics view of the MainFrame singleton whenever the compare button is pressed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import formulare.MainFrame;

final class CompareListener implements ActionListener {

    private StatisticsFrame frame;

    CompareListener(final StatisticsFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MainFrame.getInstance().openStatistics();
    }
}
