/*
 * Runs the login flow on a worker thread against the fields of a LoginFrame: the entered email and
 * encoded password go to the server, whose reply is a customer ID or "-1" for a rejection. After a
 * device-count check, a random device ID is written to a temp file and, joined with the customer
 * ID, to an encoded account.cfg, and is then registered with the server. On success the session
 * ID, random code, session token and test-version flag are set in shared static state, the main
 * frame's texts are refreshed and the login frame is hidden. Progress moves through values 3 to 6
 * and is reset to 0 at the end.
 */
package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.Settings;
import app.GameState;
import app.text.LocalizedStrings;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Main login workflow executed in a background thread.
 * Handles credential validation, device registration
 * and session initialization.
 */
final class LoginTask implements Runnable {

    /** Parent login dialog reference. */
    private LoginFrame loginForm;

    /**
     * The task reads the frame's fields and calls back into it, so the frame must have its button,
     * fields and progress bar created before the task runs.
     */
    LoginTask(LoginFrame loginFrame) {
        loginForm = loginFrame;
    }

    @Override
    public final void run() {
        // Disabled for the whole run so a second login cannot start; the end of run re-enables it
        // after success, rejection, device limit, a caught IOException or an unreadable reply.
        loginForm.loginButton.setEnabled(false);

        AppLogger.getMainLog().log("Login starten");

        // With an empty email or an empty password, no server call is made; only the progress
        // reset and button re-enable at the end of run take place.
        if (!loginForm.emailField.getText().isEmpty() && loginForm.passwordField.getPassword().length > 0) {
            String email = LoginFrame.normalizeEmail(loginForm, loginForm.emailField.getText().toUpperCase());
            // Only this encoded form of the password leaves the method; the char array becomes a
            // String first because encodeChars takes text.
            String passwordHash = DriverUtils.encodeChars(String.valueOf(loginForm.passwordField.getPassword()));

            AppLogger.getMainLog().log("E-Mail: " + email);

            long loginStartTime;
            String customerId;
            int activeDeviceCount;

            try {
                // Authenticate and obtain customer ID
                loginStartTime = System.currentTimeMillis();
                // The reply text itself is taken as the customer ID and reused in later requests
                // as the id parameter and in account.cfg.
                customerId = WebApiClient.postApiText("anfordern.php",
                        "a=login&" + "mail=" + WebApiClient.encodeParam(email, true) + "&" + "passwort="
                        + WebApiClient.encodeParam(passwordHash, true), false);

                AppLogger.getMainLog().log("ID: " + customerId);
                // Progress values 3, 4, 5 and 6 mark the successive login stages.
                loginForm.progressBar.setValue(3);

                if (customerId.equals("-1")) {
                    // Login rejected — invalid email or password
                    DriverUtils.showInfoDialog("",
                            Settings.getLanguage().equals("esp") ? "E-mail o contraseña erróneas!"
                                    : Settings.getLanguage().equals("deu")
                                            ? "Die E-Mail Adresse oder das Passwort ist falsch!"
                                            : Settings.getLanguage().equals("fra")
                                                    ? "Ladresse e-mail ou le mot de passe est incorrect!"
                                                    : Settings.getLanguage().equals("pol")
                                                            ? " Adres e-mail lub has\u00c5\u201ao jest nieprawid\u00c5\u201aowe!"
                                                            : Settings.getLanguage().equals("cz")
                                                                    ? "E-mail nebo heslo je nesprávné!"
                                                                    : "E-mail or password is incorrect!");
                } else {
                    // Check device count limit
                    activeDeviceCount = Integer.parseInt(WebApiClient.postApiText("anfordern.php",
                            "a=anzahlGeraete&" + "typ=1" + "&id=" + customerId, false));

                    // Only fewer than six registered devices pass: a reply of 5 continues, while 6
                    // or more shows the limit message. A non-numeric reply throws
                    // NumberFormatException, which the catch below handles like a lost connection.
                    if (activeDeviceCount < 6) {
                        System.out
                                .println("Dauer Login: " + String.valueOf(System.currentTimeMillis() - loginStartTime) + " ms");
                        AppLogger.getMainLog().log("Maximale Anzahl Geräte nicht erreicht");
                        loginForm.progressBar.setValue(4);

                        // Generate unique device/installation code
                        UUID deviceId = UUID.randomUUID();
                        // The uppercased UUID is the installation code, used in the temp file,
                        // account.cfg, the registration request and GameState.
                        String deviceIdString = deviceId.toString().toUpperCase();

                        AppLogger.getMainLog().log("UUID erzeugt");

                        // Write a temp file to verify write access
                        ArrayList<String> installIdList = new ArrayList<>();
                        installIdList.add(deviceIdString);

                        AppLogger.getMainLog().log("Prüfe ob Schreibzugriff");
                        // Runs before account.cfg is written, so an IOException here jumps to the
                        // catch and no account file is stored.
                        DriverUtils.writeLines(installIdList, Settings.getGamePath() + "temp");

                        // Persist encoded account data locally
                        String rawAccountData = deviceIdString + '#' + customerId;
                        ArrayList<String> encodedAccountLines = new ArrayList<>();
                        // The stored line is the encoded form of "DEVICEID#customerId", for
                        // example a 36-character UUID, then '#', then an ID such as 42.
                        encodedAccountLines.add(LoginFrame.encodeAccount(rawAccountData));

                        AppLogger.getMainLog().log("account.cfg speichern");
                        DriverUtils.writeLines(encodedAccountLines, DriverUtils.resolveAppPath("account.cfg"));

                        // Register this device with the server
                        GameState.setSessionId(customerId);
                        AppLogger.getMainLog().log("Gerät hinzufügen 1");
                        
                        WebApiClient.orderSpecialOffer();
                        
                        AppLogger.getMainLog().log("2");

                        loginForm.progressBar.setValue(5);

                        String deviceParams = "a=geraetHinzufuegen&" + "id=" + customerId + "&" + "geraet="
                                + WebApiClient.encodeParam(deviceIdString) + "&" + "typ=1";

                        // Registration counts as successful only when the reply starts with
                        // "erfolgreich"; any other reply goes to the cleanup branch.
                        String registrationResponse = WebApiClient.postApi("aktion.php", deviceParams, true, true);

                        if (registrationResponse.startsWith("erfolgreich")) {
                            AppLogger.getMainLog().log("3");
                            loginForm.progressBar.setValue(6);

                            // Fully initialize session
                            GameState.setRandomCode(deviceIdString);
                            AppLogger.getMainLog().log("4");

                            // The token is the raw reply to the "a=vid" request, which is sent
                            // only after the device is registered.
                            GameState.setSessionToken(WebApiClient.postApiText("anfordern.php", "a=vid", true));
                            AppLogger.getMainLog().log("5");

                            // Check for purchases
                            String purchaseStatus = WebApiClient.postApiText("anfordern.php", "a=pruefenObKaeufe", true);
                            // Only a reply of exactly "1" sets the flag; updateTexts then
                            // refreshes the main frame so its texts can reflect it.
                            MainFrame.testVersionActive = purchaseStatus.equals("1");
                            MainFrame.getInstance().updateTexts();

                            // The login thread is started before the frame is hidden; the button
                            // is still re-enabled at the end of run.
                            loginForm.startLoginThread();

                            AppLogger.getMainLog().log("8");
                            loginForm.setVisible(false);
                        } else {
                            // Registration failed
                            GameState.setSessionId("-1");
                            // Resets the session ID to the same "-1" used for a rejected login and
                            // deletes the account.cfg just written, so no account is kept for a
                            // device the server did not register.
                            DriverUtils.deleteFile(DriverUtils.resolveAppPath("account.cfg"));
                            DriverUtils.showNoConnectionMessage();
                        }
                    } else {
                        // Maximum device count exceeded
                        String deviceLimitMessage = Settings.getLanguage().equals("esp")
                                ? "Esta dirección está siendo usada en demasiados dispositivos! Open a new ticket at helpdesk.example to reset."
                                : Settings.getLanguage().equals("deu")
                                        ? "Dieser Account wurde mit zu vielen verschiedenen OMSI Installationen verknüpft! Eröffne zum Zurücksetzen ein Support-Ticket auf helpdesk.example."
                                        : Settings.getLanguage().equals("fra")
                                                ? "Le compte est utilisé sur trop dappareils. Open a new ticket at helpdesk.example to reset."
                                                : Settings.getLanguage().equals("cz")
                                                        ? "Účet je používán na mnoha zařízeních. Open a new ticket at helpdesk.example to reset."
                                                        : "The account is linked with too many different OMSI installations! Open a new ticket at helpdesk.example to reset.";

                        // The localized message is picked by language code, with English as the
                        // fallback for any other code.
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), deviceLimitMessage);

                        // Opens the forum after the error dialog.
                        MainFrame.getInstance().openForum();
                    }
                }
            } catch (IOException | NumberFormatException e) {
                // Network error or unreadable reply during login
                DriverUtils.showNoConnectionMessage();
            }
        }

        // Reached on every path, including the empty-field case, a caught IOException and an
        // unreadable reply.
        loginForm.progressBar.setValue(0);
        // Re-enabling here allows another attempt after any failure, because every path through
        // run ends at this line.
        loginForm.loginButton.setEnabled(true);
    }
}
