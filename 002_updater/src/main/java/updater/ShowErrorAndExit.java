/*
 * Event-thread task run when the update sequence throws: it shows an error dialog titled and
 * worded with LocalizedStrings.errorLabel(), then exits with status 99.
 */
package updater;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;

final class ShowErrorAndExit implements Runnable {

    ShowErrorAndExit(UpdaterFrame aThis) {
        
    }

    @Override
    public final void run() {
        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel());
        System.exit(99);
    }

}
