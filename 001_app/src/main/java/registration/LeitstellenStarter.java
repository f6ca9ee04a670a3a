/*
 * Runs off the event thread to move a registered player into the event's company, with id 7. It
 * installs the repaint pack if any of the five textures is missing. It enrolls the player unless
 * they already work for company 7, then enters the company. It then either asks for a time
 * allocation or shows server info, and restarts chat polling. The progress bar is set in steps
 * from 9250 to 10000. The finally block re-enables the frame and its button on every outcome.
 */
package registration;

import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;
import app.ui.ChatPollingThread;
import app.ui.EmploymentFrame;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

import formulare.DriverWindow;

import java.util.ArrayList;

final class LeitstellenStarter implements Runnable {
    private RegistrationDoneFrame frame;

    LeitstellenStarter(RegistrationDoneFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        try {
            // Download and install the repaint pack if any of the bus textures is missing
            if (!DriverUtils.fileExists(Settings.getGamePath() + "Vehicles\\MAN_NL_NG\\Texture\\Werbung_EN92\\AOD.cti")
                    || !DriverUtils.fileExists(Settings.getGamePath() + "Vehicles\\MB_O530\\Texture\\rep\\AOD.cti")
                    || !DriverUtils.fileExists(Settings.getGamePath() + "Vehicles\\Solaris BVG\\Texture\\rep\\AOD.cti")
                    || !DriverUtils.fileExists(Settings.getGamePath() + "Vehicles\\MB_O530_Modded\\Texture\\rep\\AOD.cti")
                    || !DriverUtils.fileExists(Settings.getGamePath() + "Vehicles\\MB_O530_Facelift\\Texture\\Repaints\\AOD.cti")) {
                // The download reports into the frame's progress bar. The archive is then unpacked
                // into the Map folder and installed.
                DriverUtils.downloadFile("https://downloads.example/Repaints.rar", DriverUtils.resolveAppPath("AOD_Repaints.rar"), this.frame.progressBar);
                this.frame.updateProgress(9250);
                DriverWindow.getInstance().unpack(DriverUtils.resolveAppPath("AOD_Repaints.rar"), DriverUtils.resolveAppPath("Map"));
                DriverWindow.getInstance().installFiles("AOD Repaints", false);
            }

            this.frame.updateProgress(9500);
            // List of company ids the player works for. The contains check compares against the
            // string "7", not a number.
            ArrayList licenses = WebApiClient.postApiList("anfordern.php", "a=betriebeFuerDieDuArbeitest&id=" + GameState.getSessionId(), true);
            this.frame.updateProgress(9750);
            if (!licenses.contains("7")) {
                String result = WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtEinstellung", true);
                // Any reply other than "erfolgreich" stops here with an error dialog, and the
                // frame stays visible.
                if (!result.equals("erfolgreich")) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Die Leitstellenfahrt ist bereits beendet.");
                    return;
                }
            }

            this.frame.updateProgress(10000);
            EmploymentFrame.getInstance().enterCompany(7);
            String timeAllocation = WebApiClient.postApiText("anfordern.php", "a=leitstellenfahrtZeiteinteilungDurchgefuehrt", true);
            // A reply of "0" means no time allocation has been entered yet, so instructions are
            // shown instead of the server info.
            if (timeAllocation.equals("0")) {
                DriverUtils.showInfoDialog("Zeiteinteilung", "Bitte klicke jetzt auf 'Zeiteinteilung' und trage in das Formular ein, wann du an der Leitstellenfahrt teilnimmst.\n\nBeispiel für einen korrekten Eintrag: 18:00 - 23:59\nGewünschte Gesamtdauer: 360 Minuten\n\n\nWenn du noch nicht weißt, wann du an dem Tag Zeit haben wirst, kannst du die Zeiteinteilung auch erst kurz vor Beginn der Leitstellenfahrt machen.\nWenn du nach 0 Uhr noch teilnehmen möchtest, dann trage bitte eine zweite Zeiteinteilung für den 29. Januar ab 0 Uhr ein.");
            } else {
                TeamSpeakFrame.getInstance().showServerInfo();
            }

            ChatPollingThread.getInstance();
            ChatPollingThread.restart();
            // The frame is hidden only when every step succeeds.
            this.frame.setVisible(false);
        } catch (Exception e) {
            // Any exception, including download or unpack failures, is reported as a missing
            // connection.
            DriverUtils.showNoConnectionMessage();
        } finally {
            // Both the button and the shared frame instance are re-enabled, whether the run
            // succeeded, returned early or failed.
            this.frame.enterOfficeButton.setEnabled(true);
            RegistrationDoneFrame.instance.setEnabled(true);
        }
    }
}
