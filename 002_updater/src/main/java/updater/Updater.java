/*
 * Runs the startup sequence in order. It loads the settings, relaunches elevated if preferences
 * can't be written, prefers IPv4, installs the default SSL socket factory and host verifier for
 * all HttpsURLConnections, and then starts the update in UpdaterFrame.
 */
package updater;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import advanced.omnibus.driver.DriverUtils;
import tools.SystemUtils;

public class Updater {
    /**
     * @param args the command line arguments
     */
    @SuppressWarnings({"ImplicitArrayToString", "CallToThreadDumpStack"})
    public static void main(String[] args) {
        try {
            ActivityLog.getInstance().log("Updater wird gestartet. Lade Einstellungen");
            Settings.loadConfig();
            ActivityLog.getInstance().log("Prüfe, ob der Updater Administrator Rechte hat.");
            // When preferences aren't writable, a copy of the jar is started as administrator and
            // this process exits with code 67.
            if(!DriverUtils.canWritePreferences()) {
                SystemUtils.runAsAdministrator("", SystemUtils.getJarPath());
                System.exit(67);
            }
            ActivityLog.getInstance().log("IPv4 bevorzugen");
            // Set before any connection is opened, because networking reads this property when it
            // starts up.
            System.setProperty("java.net.preferIPv4Stack", "true");
            try {
                SSLContext sc;
                (sc = SSLContext.getInstance("SSL")).init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                AodHostVerifier verifier;
                HttpsURLConnection.setDefaultHostnameVerifier(verifier = new AodHostVerifier());
            } catch(NoSuchAlgorithmException | KeyManagementException e) {e.printStackTrace();}
            ActivityLog.getInstance().log("Formular öffnen");
            UpdaterFrame.getInstance().startUpdate();
        } catch(Exception e) {
            e.printStackTrace();
            SystemUtils.runAsAdministrator("", SystemUtils.getJarPath());
            System.exit(66);
        }
    }
    
}
