/*
 * Calls DriverUtils.checkNewRewards each time it runs, keeping no state.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;

final class RefreshStatusTask implements Runnable {

    RefreshStatusTask(final LineLicenseFrame arg) {
    }

    @Override
    public final void run() {
        DriverUtils.checkNewRewards();
    }
}
