/*
 * Removes the shift in the selected table row on the server after asking for a required reason,
 * then reloads the table through loadShifts so it shows the server's current list.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class RemoveShiftListener implements ActionListener {

    private MainFrame frame;

    RemoveShiftListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // With no row selected, getSelectedRow returns -1 and the click does nothing, not even a
        // message.
        if (frame.shiftTable.getSelectedRow() >= 0) {
            String grund = DriverUtils.askInput("Bitte Ticket Nummer und kurze Begründung angeben.\nDer User kann dies nicht lesen, nur die Administration.");
            if (grund != null) {
                if (grund.isEmpty()) {
                    DriverUtils.showErrorDialog("Fehler", "Bitte Grund angeben!");
                    return;
                }

                // The ID comes from column 0 of the selected row; the view row index is used
                // directly on the model, and the two match while the table is neither sorted nor
                // filtered.
                String did = frame.tableModel.getValueAt(frame.shiftTable.getSelectedRow(), 0).toString();
                try {
                    // ANTWORT
                    WebApiClient.postApiText("admin72634252563.php", "a=dienstplanEntfernen3&did=" + did + "&grund=" + WebApiClient.encodeParam(grund, true), true);

                    frame.loadShifts();
                } catch (IOException e) {
                    DriverUtils.showErrorDialog("Fehler", "Keine Datenbankverbindung!");
                }
            }
        }
    }
}
