/*
 * Handles the decline button: it posts a no-interest action to the server and then closes the
 * registration window.
 */
package registration;

import advanced.omnibus.driver.WebApiClient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class DeclineListener implements ActionListener {
    private RegistrationFrame frame;

    DeclineListener(RegistrationFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtKeinInteresse", true);
        } catch (IOException ignored) {
        }

        // The window is disposed whether or not the post succeeded, because IOException is
        // swallowed.
        this.frame.dispose();
    }
}
