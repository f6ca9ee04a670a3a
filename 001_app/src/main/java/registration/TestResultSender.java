/*
 * Posts a finished test's type and result code to the server on a background thread. An
 * IOException shows the no-connection message.
 */
package registration;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

import java.io.IOException;

final class TestResultSender implements Runnable {
    private AptitudeTestFrame dialog;
    private int answer;

    TestResultSender(AptitudeTestFrame dialog, int answer) {
        this.dialog = dialog;
        this.answer = answer;
    }

    @Override
    public final void run() {
        try {
            // answer carries finish's code, 1 for passed or 2 for failed. testType identifies
            // which test it belongs to.
            WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtEignungstest&test=" + this.dialog.testType + "&bestanden=" + this.answer, true);
        } catch (IOException exception) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
