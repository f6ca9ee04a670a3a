/*
 * Handles the result window's continue button by first settling the trip with the server, then
 * closing down or restarting. A passed exam syncs the company or line, or registers a new
 * employee, while a normal trip credits ResultFrame.totalMoney. Both branches read the
 * package-private flags ResultFrame.showResults set. A failed network call returns early with the
 * frame's closing flag still false, so the user can click again. Once closing is set, later clicks
 * skip the server step and go straight to the stage-6 exam result or the restart prompt.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.ui.EmploymentFrame;
import app.ui.ExamResultFrame;
import app.GameState;
import app.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;

final class ExitButtonListener implements ActionListener {

    private ResultFrame frame;

    ExitButtonListener(ResultFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // closing is reset to false by each showResults call. After one click gets past the server
        // step it is set true, so repeated clicks never post the sync or the money credit twice.
        if (!frame.closing) {
            // A failed exam posts nothing and falls through to the closing step. A normal trip is
            // handled by the branch below.
            if (frame.examMode && frame.passed) {
                try {
                    // In stage 1 a finished game syncs the whole business, while an unfinished one
                    // also sends the current team's line name.
                    if (GameState.getStage() == 1) {
                        if (GameState.isFinished()) {
                            ServerSync.getInstance().syncCompany(GameState.getCurrentBusiness().getName());
                        } else {
                            ServerSync.getInstance().syncCompanyTeam(GameState.getCurrentBusiness().getName(),
                                    GameState.getCurrentTeam().getLine().getName());
                        }
                    } else {
                        // Outside stage 1 a passed exam registers a new employee for the branch
                        // from GameState.getBranchId(). The employment frame is also told to
                        // reload.
                        EmploymentFrame.getInstance().setSkipReload(false);
                        WebApiClient.orderSpecialOffer();
                        WebApiClient.postApi("aktion.php", "a=neuerAngestellter&betriebid="
                                + GameState.getBranchId(), true, true);
                    }
                } catch (Exception ex) {
                    // The button is re-enabled and the method returns before closing is set, so
                    // the next click retries the whole server step.
                    frame.continueButton.setEnabled(true);
                    DriverUtils.showNoConnectionMessage();
                    return;
                }
            } else if (!frame.examMode) {
                try {
                    WebApiClient.orderSpecialOffer();

                    // The credit counts as done only when the reply starts with "erfolgreich". Any
                    // other reply still lets the window close after the error dialog.
                    if (!WebApiClient.postApi("aktion.php", "a=geld&id="
                            + GameState.getSessionId() + "&geld="
                            + String.valueOf(frame.totalMoney), true, true).startsWith("erfolgreich")) {
                        // The failure report carries the session id and the amount, is URL-encoded
                        // by encodeParam and is posted as an email action, so the credit can be
                        // made up later.
                        String message = GameState.getSessionId() + " konnten "
                                + frame.totalMoney + " € nicht gutgeschrieben werden!";
                        WebApiClient.postApiText("aktion.php", "a=email&inhalt=" + WebApiClient.encodeParam(message), false);
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                "Das Geld konnte dir nicht gutgeschrieben werden. "
                                + "Die Entwickler wurden aber kontaktiert, sodass dir dein Geld in den nächsten "
                                + "Stunden manuell gutgeschrieben werden kann.");
                    }
                } catch (IOException outerEx) {
                    // Returning here leaves closing false, so the next click posts the credit
                    // again.
                    DriverUtils.showNoConnectionMessage();
                    return;
                }
            }
        }

        // Set only after the server step has succeeded or been skipped, which marks the trip as
        // settled for any later click.
        frame.closing = true;

        // Stage 6 hands the pass flag to ExamResultFrame instead of asking to restart. The warning
        // window and this frame are hidden.
        if (GameState.getStage() == 6) {
            OmsiWarningFrame.getInstance().setVisible(false);
            ExamResultFrame.getInstance().showResult(frame.passed);
            frame.setVisible(false);
        } else if (JOptionPane.showConfirmDialog(null, (Settings.getLanguage().equals("esp") ? "OMSI se cerrará ahora!"
                : Settings.getLanguage().equals("deu") ? "OMSI muss jetzt beendet werden!"
                : Settings.getLanguage().equals("fra") ? "OMSI doit être arrêté maintenant!"
                : Settings.getLanguage().equals("pol") ? " OMSI musi by\u00c4\u2021 zatrzymany teraz!"
                : Settings.getLanguage().equals("pol") ? "OMSI musi by\u00c4 \u2021 zatrzymany teraz!"
                : Settings.getLanguage().equals("cz") ? "Ukonči prosím OMSI." : "Please exit OMSI now.") + "\n"
                + (Settings.getLanguage().equals("deu") ? "Soll dies jetzt automatisch gemacht werden?"
                : Settings.getLanguage().equals("cz") ? "Má být ukončeno automaticky?"
                : "Shall this be done automatically now?"),
                Settings.getLanguage().equals("esp") ? "La aplicación va a reiniciarse."
                : Settings.getLanguage().equals("deu") ? "Die Anwendung muss jetzt neu gestartet werden."
                : Settings.getLanguage().equals("fra") ? "L´application va redémarrer maintenant."
                : Settings.getLanguage().equals("pol") ? "Aplikacja uruchomi si\u00c4 \u2122 ponownie teraz."
                : Settings.getLanguage().equals("cz") ? "Přihláška musí být ukončena."
                : "The application must be restarted now.",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // The prompt text was chosen from Settings.getLanguage(), with English as the
            // fallback. A Yes answer reopens the startup frame and hides this one.
            StartupFrame.getInstance().showAndStart(false);
            frame.setVisible(false);
        } else {
            // Any answer other than Yes, including closing the dialog, ends the JVM with status 1.
            System.exit(1);
        }
    }

}
