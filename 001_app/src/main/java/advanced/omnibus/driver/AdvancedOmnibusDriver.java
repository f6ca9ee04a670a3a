/*
 * Starts the game client in a fixed order. It loads settings and installs a default SSL socket
 * factory whose trust manager is SystemTrustManager. It then posts FirstSplashTask and
 * SecondSplashTask to the Event Dispatch Thread and polls lock1 and lock2 until both have run.
 * After that it decorates the formulare frames, hands the remaining frames to ComponentRegistrar
 * on a separate thread, and exits if DriverUtils.canWritePreferences reports false. The finally
 * block runs whether startup succeeded or failed: it applies localized texts, restores driver
 * files and shows the StartupFrame.
 */
package advanced.omnibus.driver;

import app.text.LocalizedStrings;

import formulare.AddonManagerFrame;
import formulare.AgbFrame;
import formulare.AddonFrame;
import formulare.ApplicationFrame;
import formulare.BusPurchaseFrame;
import formulare.CareerFrame;
import formulare.DriverRecordFrame;
import formulare.DriverSetupFrame;
import formulare.DriverWindow;
import formulare.EditorStartFrame;
import formulare.HighscoreFrame;
import formulare.IgnoreListFrame;
import formulare.InstallerFrame;
import formulare.LineSelectionFrame;
import formulare.LineSelectionFrame2;
import formulare.LoadingFrame;
import formulare.LoadingFrame2;
import formulare.LoginFrame;
import formulare.MainFrame;
import formulare.MainFrame2;
import formulare.MainFrame3;
import formulare.OmsiWarningFrame;
import formulare.PlaceholderFrame;
import formulare.PurchaseFrame;
import formulare.RatingWindow;
import formulare.RegistrationFrame;
import formulare.ResultFrame;
import formulare.SchedulesFrame;
import formulare.SetupFrame;
import formulare.StartupFrame;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Der Treiber, der das gesamte Spiel zusammenbindet und startet
 */
public class AdvancedOmnibusDriver {

    /**
     * Set to true by FirstSplashTask and SecondSplashTask on the Event Dispatch Thread; main polls
     * both, and AtomicBoolean makes those writes visible to the main thread.
     */
    static final AtomicBoolean lock1 = new AtomicBoolean(false);
    static final AtomicBoolean lock2 = new AtomicBoolean(false);

    /**
     * Only the static main is used; the private constructor prevents instances.
     */
    private AdvancedOmnibusDriver() {
        
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        // Everything up to the admin check is inside this try, so any exception jumps to the
        // catch, and the finally steps still run afterwards.
        try {

            AppLogger.getMainLog().log("START");

            JFrame.setDefaultLookAndFeelDecorated(true);

            // Settingsdaten laden
            AppLogger.getMainLog().log("Einstellungen laden");
            app.Settings.load();

            // If creating the SSL context fails, the empty catch leaves the platform's default
            // socket factory in place and startup continues.
            try {
                /*
                 * SSL proofing
                 */
                TrustManager[] trustManagers = new TrustManager[]{
                    new SystemTrustManager()};

                // Install the trust manager
                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(null, trustManagers, new java.security.SecureRandom());

                // Applies to every HttpsURLConnection opened afterwards in this JVM, including
                // HTTPS requests made by WebApiClient.
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
            }
            

            AppLogger.getMainLog().log("Streckenmonitor vorbereiten");
            // Both windows are created on the Event Dispatch Thread in posting order, and each
            // task sets its lock flag when it is done.
            SwingUtilities.invokeLater(new FirstSplashTask());

            SwingUtilities.invokeLater(new SecondSplashTask());

            // Creates the res directory under the application path if it is missing, because the
            // icon below is read from there.
            if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res"))) DriverUtils.createDirectory(DriverUtils.resolveAppPath("res"));
            
            // Polls every 50 ms until both splash tasks have finished, so their windows exist
            // before any frame is decorated or ComponentRegistrar looks them up; an interrupt is
            // logged and the wait continues.
            while (!(lock1.get() && lock2.get())) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ex) {
                    Logger.getLogger(AdvancedOmnibusDriver.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            AppLogger.getMainLog().log("Design aktivieren");
            // An exception from reading the icon goes to the catch below, which skips all
            // decoration and the admin check.
            PlaceholderFrame.getInstance().setIconImage(ImageIO.read(new File(DriverUtils.resolveAppPath("res\\aod.png"))));

            // ********************* DESIGN-ANWENDEN ************************
            StartupFrame.decorateFrame(StartupFrame.getInstance());
            // The formulare frames are decorated here on the main thread; the app.ui and
            // registration frames are handed to ComponentRegistrar below.
            StartupFrame.decorateFrame(AddonManagerFrame.getInstance());
            StartupFrame.decorateFrame(SetupFrame.getInstance());
            StartupFrame.decorateFrame(RatingWindow.getInstance());
            StartupFrame.decorateFrame(ResultFrame.getInstance());
            StartupFrame.decorateFrame(OmsiWarningFrame.getInstance());
            StartupFrame.decorateFrame(ApplicationFrame.getInstance());
            StartupFrame.decorateFrame(BusPurchaseFrame.getInstance());
            StartupFrame.decorateFrame(MainFrame2.getInstance());
            StartupFrame.decorateFrame(DriverRecordFrame.getInstance());
            StartupFrame.decorateFrame(LineSelectionFrame.getInstance());
            StartupFrame.decorateFrame(IgnoreListFrame.getInstance());
            StartupFrame.decorateFrame(DriverWindow.getInstance());
            StartupFrame.decorateFrame(AddonFrame.getInstance());
            StartupFrame.decorateFrame(CareerFrame.getInstance());
            StartupFrame.decorateFrame(LoadingFrame.getInstance());
            StartupFrame.decorateFrame(PurchaseFrame.getInstance());
            StartupFrame.decorateFrame(EditorStartFrame.getInstance());
            StartupFrame.decorateFrame(LineSelectionFrame2.getInstance());
            StartupFrame.decorateFrame(AgbFrame.getInstance());
            StartupFrame.decorateFrame(LoginFrame.getInstance());
            StartupFrame.decorateFrame(InstallerFrame.getInstance());
            StartupFrame.decorateFrame(HighscoreFrame.getInstance());
            StartupFrame.decorateFrame(RegistrationFrame.getInstance());
            StartupFrame.decorateFrame(SchedulesFrame.getInstance());
            StartupFrame.decorateFrame(MainFrame3.getInstance());
            StartupFrame.decorateFrame(LoadingFrame2.getInstance());
            StartupFrame.decorateFrame(DriverSetupFrame.getInstance());
            StartupFrame.decorateFrame(MainFrame.getInstance());
            // Runs concurrently with the admin check and the finally steps, so some frames may
            // still be undergoing decoration when the main form appears.
            new Thread(new ComponentRegistrar()).start();

            AppLogger.getMainLog().log("Admin Rechte prüfen");
            if (!DriverUtils.canWritePreferences()) {
                DriverUtils.showInfoDialog("", LocalizedStrings.adminRequiredMessage());
                // System.exit does not return, so the finally block below never runs in this case.
                System.exit(777);
            }
        } catch (Exception ex) {
            // Every startup failure ends here and shows a general error message with a restart
            // hint.
            AppLogger.getMainLog().log(ex.getLocalizedMessage());
            Logger.getLogger(AdvancedOmnibusDriver.class.getName()).log(Level.SEVERE, null, ex);

            DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getErrorRestartMessage());
            // Also records the file and line of the third stack frame.
            AppLogger.getMainLog().log(ex.getStackTrace()[2].getFileName() + "#" + ex.getStackTrace()[2].getLineNumber());

        } finally {
            // These steps run after a normal startup and after any caught startup failure.
            AppLogger.getMainLog().log("Sprache anwenden");
            try {
                // Retried once after one second; if the retry also throws, the exception leaves
                // main and the remaining steps are skipped.
                LocalizedStrings.applyLocalizedTexts();
            } catch (Exception e) {
                System.err.println("Sprache anwenden klappt nicht");
                
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    Logger.getLogger(AdvancedOmnibusDriver.class.getName()).log(Level.SEVERE, null, ex);
                }
                
                LocalizedStrings.applyLocalizedTexts();
            }

            AppLogger.getMainLog().log("IPv4 bevorzugen");
            System.setProperty("java.net.preferIPv4Stack", "true");

            // ************** FAHRERAKTEN WIEDERHERSTELLEN *************** 
            try {
                // A failure while obtaining LoadingFrame2 or unpacking driver files is only
                // logged, and startup continues.
                LoadingFrame2.getInstance();
                LoadingFrame2.unpackDriverFiles();
            } catch (Exception ex) {
                AppLogger.getMainLog().log("Fehler beim Fahrerakten wiederherstellen.");
            }

            // ABSCHLIESSEND Hauptformular anzeigen
            try {
                AppLogger.getMainLog().log("Hauptformular anzeigen");
                // Shown last, after the texts have been applied; an exception here only shows an
                // error dialog.
                StartupFrame.getInstance().showAndStart(false);

            } catch (Exception ex) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getErrorRestartMessage());
            }
        }
    }
}
