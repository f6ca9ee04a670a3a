/*
 * Starts the trial from the purchase frame. It clears always-on-top while
 * DriverUtils.activateTrial runs and sets it again once that call returns.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TestStartListener implements ActionListener {

    private PurchaseFrame frame;

    TestStartListener(PurchaseFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        frame.setAlwaysOnTop(false);
        DriverUtils.activateTrial();
        frame.setAlwaysOnTop(true);
    }

}
