package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FinishActionListener implements ActionListener {
    private RegistrationFeeFrame owner;

    FinishActionListener(RegistrationFeeFrame frame) {
        owner = frame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        // Forwards the event and the owning frame to RegistrationFeeFrame.onPayClicked, so the
        // handling lives in one static method.
        RegistrationFeeFrame.onPayClicked(owner, actionEvent);
    }
}
