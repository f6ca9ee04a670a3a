/*
 * Disables the enter button and the shared RegistrationDoneFrame, so a second click cannot start
 * another run. It then starts a LeitstellenStarter on a new thread, off the event thread.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EnterOfficeListener implements ActionListener {
    private RegistrationDoneFrame frame;

    EnterOfficeListener(RegistrationDoneFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        frame.enterOfficeButton.setEnabled(false);
        RegistrationDoneFrame.instance.setEnabled(false);
        new Thread(new LeitstellenStarter(frame)).start();
    }
}
