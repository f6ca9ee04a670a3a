package formulare;

import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import testsupport.StandIns;

/** Steps the account tests share: the start as set up before, the login, clicks, waits. */
final class Player {

    private Player() {
    }

    /** The start with config.cfg and the privacy consent in place, up to the login or the main window. */
    static void start() throws Exception {
        StandIns.start();
        Files.createDirectories(StandIns.appFile("res"));
        Settings.save();
        Files.writeString(StandIns.appFile("ds.txt"), "");
        GameState.dataValid = true;
        StartupFrame.getInstance().startLoading();
    }

    static void logIn(String mail, String password) throws Exception {
        LoginFrame login = LoginFrame.getInstance();
        await(() -> login.isShowing() && login.loginButton.isEnabled());
        login.emailField.setText(mail);
        login.passwordField.setText(password);
        login.loginButton.doClick();
    }

    static MainFrame loggedIn(String mail, String password) throws Exception {
        start();
        logIn(mail, password);
        return awaitMain();
    }

    /** The main window shown and the login run to its end (which hides the login window). */
    static MainFrame awaitMain() throws Exception {
        LoginFrame login = LoginFrame.getInstance();
        await(() -> MainFrame.getInstance().isShowing() && !login.isShowing() && login.loginButton.isEnabled());
        return MainFrame.getInstance();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    static void awaitDialog(String part) throws InterruptedException {
        for (int i = 0; i < 200 && StandIns.dialogs.stream().noneMatch(d -> d.contains(part)); i++) {
            Thread.sleep(100);
        }
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.contains(part)), StandIns.dialogs.toString());
    }

    static String ask(String request) throws Exception {
        return WebApiClient.postApiText("anfordern.php", request, false);
    }

    /** a=login: the customer id, or -1. */
    static String login(String mail, String password) throws Exception {
        return ask("a=login&mail=" + mail.toUpperCase() + "&passwort=" + advanced.omnibus.driver.DriverUtils.encodeChars(password));
    }
}
