package registration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FinishWindowListener extends WindowAdapter {
    private RegistrationFeeFrame owner;

    FinishWindowListener(RegistrationFeeFrame frame) {
        owner = frame;
    }

    @Override
    public final void windowClosing(final WindowEvent windowEvent) {
        // Forwards the event and the owning frame to RegistrationFeeFrame.onWindowClosing, so the
        // handling lives in one static method.
        RegistrationFeeFrame.onWindowClosing(owner, windowEvent);
    }
}
