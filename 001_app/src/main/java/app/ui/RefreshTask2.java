/*
 * Runs a full refresh of FinanceFrame2 off the event thread. It reloads the log, clears the bill
 * list, replaces unpaidBills with the server's bills and queues one BillListAdder per bill on the
 * event thread, each with that bill's split fields. It then updates the balance. A failed bill
 * request shows a no-connection message, but the balance update still runs.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class RefreshTask2 implements Runnable {
    private FinanceFrame2 frame;

    RefreshTask2(FinanceFrame2 frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        this.frame.loadFinanceLog();
        this.frame.listModel.removeAllElements();

        try {
            this.frame.unpaidBills = WebApiClient.postApiList("anfordern.php", "a=blitzerRechnungen", true);

            for (int i = 0; i < this.frame.unpaidBills.size(); ++i) {
                ArrayList fineContents = WebApiClient.splitString((String) this.frame.unpaidBills.get(i), "#####");
                SwingUtilities.invokeLater(new BillListAdder(this.frame, fineContents));
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }

        this.frame.updateBalance();
    }
}
