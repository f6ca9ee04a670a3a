/*
 * Applies the account data fetched by UserNameCheckTask on the Swing event thread: the user name
 * goes to the owning MainFrame's name field, and the decoded, lower-cased e-mail goes to its
 * e-mail field.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;

final class UserNameUpdateTask implements Runnable {

    private String[] values;
    private UserNameCheckTask owner;

    UserNameUpdateTask(UserNameCheckTask task, String[] response) {
        owner = task;
        values = response;
    }

    @Override
    public final void run() {
        owner.owner.usernameField.setText(values[0]);
        owner.owner.emailField.setText(DriverUtils.decodeChars(values[1]).toLowerCase());

        // A purely numeric user name triggers a reminder to change it, in Spanish, German, French
        // or Czech by language code, and in English for any other setting.
        if (DriverUtils.isNumeric(owner.owner.usernameField.getText())) {
            DriverUtils.showInfoDialog("", (Settings.getLanguage().equals("esp"))
                    ? "Cambia nombre de usuario!"
                    : (Settings.getLanguage().equals("deu"))
                    ? "Bitte ändere noch deinen Benutzernamen!"
                    : (Settings.getLanguage().equals("fra"))
                    ? "S´il vous plaît changer votre nom d´utilisateur!"
                    : (Settings.getLanguage().equals("cz"))
                    ? "Prosím, změň si jméno"
                    : "Please change your username!");
        }
    }

}
