/*
 * Passes a fixed privacy page address to DriverUtils.openUrlString on any click on the privacy
 * label. The href written into that label's HTML plays no part.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import advanced.omnibus.driver.DriverUtils;

final class PrivacyLinkListener extends MouseAdapter {
    private RegistrationFrame registrationFrame;

    PrivacyLinkListener(RegistrationFrame registrationFrame) {
        super();
        this.registrationFrame = registrationFrame;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        DriverUtils.openUrlString("https://example-studio.example/datenschutz.html");
    }
}
