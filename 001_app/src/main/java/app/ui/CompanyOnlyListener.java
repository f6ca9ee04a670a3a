/*
 * Reloads the statistics frame each time its company-only check box is clicked, turning a failed
 * request into the no-connection message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;

final class CompanyOnlyListener implements ActionListener {

    private StatisticsFrame frame;

    CompanyOnlyListener(final StatisticsFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            this.frame.loadStatistics();
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } catch (IndexOutOfBoundsException ex) {
            // loadStatistics throws this only after it has shown its own error dialog, so nothing
            // more is needed here.
            return;
        }
    }
}
