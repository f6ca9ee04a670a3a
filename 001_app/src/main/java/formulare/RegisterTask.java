/*
 * Sends the registration form's email, username and password, each passed through encodeParam, to
 * "aktion.php" as a request with a=registrierung. The reply text is then handed to a
 * RegistrationResponseHandler queued on the Swing event thread. Any exception shows the
 * no-connection message instead, and on both paths a FinishRegistrationTask is queued afterwards.
 */
package formulare;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class RegisterTask
implements Runnable {
    final RegistrationFrame registrationForm;

    RegisterTask(RegistrationFrame form) {
        this.registrationForm = form;
    }

    @Override
    public final void run() {
        String response;
        try {
            response = WebApiClient.postApiText(
                    "aktion.php",
                    new StringBuilder("a=registrierung&email=")
                            .append(WebApiClient.encodeParam(this.registrationForm.emailField.getText()))
                            .append("&username=").append(WebApiClient.encodeParam(this.registrationForm.usernameField.getText()))
                            .append("&passwort=").append(WebApiClient.encodeParam(this.registrationForm.passwordField.getText()))
                            .toString(),
                    false);
            // This is reached only when postApiText returns without throwing, so a failed request
            // never queues the response handler.
            SwingUtilities.invokeLater(new RegistrationResponseHandler(this, response));
        }
        catch (Exception e) {
            DriverUtils.showNoConnectionMessage();
            return;
        }
        finally {
            // The finally block still runs after the catch returns, so the button refresh is
            // always queued. On success it follows the response handler in the event queue, so it
            // runs after the reply has been handled.
            SwingUtilities.invokeLater(new FinishRegistrationTask(this));
        }
    }
}
