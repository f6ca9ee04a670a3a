/*
 * Splash window shown while the launcher starts, together with the start check that decides
 * whether the program continues or hands over to the external updater. showAndStart makes the
 * window visible and starts two threads: one loads the background photo and one runs StartupTask.
 * updateAndLaunch fetches a version list from the web API and checks it for maintenance and for
 * the updater version. When aod.exe is present, it also compares the list with versions.cfg, the
 * plugin files and the settings version, and on a mismatch it starts Updater.exe and ends the
 * process. When the data is valid, it fills in missing resource files, patches two scenery
 * objects, starts content loading and login, opens the fitting next window and hides itself.
 */
package formulare;

import app.loader.MapManager;
import app.text.LocalizedStrings;
import app.ui.MainMenuFrame;
import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import mslinks.ShellLink;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;

public final class StartupFrame extends JFrame {
    /**
     * Built eagerly when the class is loaded, so the whole window, including its image panel and
     * layout, exists before getInstance is first called. There is one shared instance.
     */
    static StartupFrame instance = new StartupFrame();
    /**
     * Set only by showAndStart. It is null until then and is replaced by a new thread on each
     * further call.
     */
    private Thread loaderThread;
    /**
     * Large centered headline in the top row. It is public, so code outside this class can change
     * the startup text.
     */
    public JLabel statusLabel;
    /**
     * Hint line under the headline. updateAndLaunch also uses it to report updater and content
     * downloads.
     */
    private JLabel messageLabel;

    public static StartupFrame getInstance() {
        return instance;
    }

    private StartupFrame() {
        // The content pane is an ImagePanel built from res\gelb.jpg, which is one of the files
        // updateAndLaunch downloads only when it is missing.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        StartupFrame frame = this;
        this.statusLabel = new JLabel();
        frame.messageLabel = new JLabel();
        // 3 is JFrame.EXIT_ON_CLOSE, so closing the splash window ends the whole program.
        frame.setDefaultCloseOperation(3);
        frame.setTitle("Advanced Omnibus Driver (SampleDev)");
        frame.setResizable(false);
        // Style 0 is Font.PLAIN. Horizontal alignment 0 is SwingConstants.CENTER and vertical
        // alignment 3 is SwingConstants.BOTTOM, so the text sits centered at the bottom of the
        // label.
        frame.statusLabel.setFont(new Font("Monotype Corsiva", 0, 34));
        frame.statusLabel.setHorizontalAlignment(0);
        frame.statusLabel.setText("Advanced Omnibus Driver wird gestartet . . .");
        frame.statusLabel.setVerticalAlignment(3);
        frame.messageLabel.setFont(new Font("Tahoma", 0, 12));
        frame.messageLabel.setHorizontalAlignment(0);
        GroupLayout layout = new GroupLayout(frame.getContentPane());
        frame.getContentPane().setLayout(layout);
        // In GroupLayout, -1 means default size, -2 preferred size and 32767 Short.MAX_VALUE. Both
        // labels stretch to the frame width, and the status label is trailing-aligned with a
        // preferred width of 731 pixels, which sets the packed frame width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(frame.messageLabel, -1, -1, 32767)
            .addComponent(frame.statusLabel, GroupLayout.Alignment.TRAILING, -1, 731, 32767)
        );
        // Vertically, the status label is fixed at 63 pixels because its minimum and maximum both
        // follow its preferred size. It is followed by an 18-pixel gap and then the message label,
        // which starts at 25 pixels and may grow.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(frame.statusLabel, -2, 63, -2)
                .addGap(18, 18, 18)
                .addComponent(frame.messageLabel, -1, 25, 32767)
            )
        );
        // pack sizes the frame from the layout first, so setLocationRelativeTo(null) centers the
        // final size on the screen.
        frame.pack();
        frame.setLocationRelativeTo(null);
        getContentPane().setBackground(Settings.getBackgroundColor());
    }

    /**
     * Normal start path, identical to showAndStart(false).
     */
    public final void startLoading() {
        showAndStart(false);
    }

    /**
     * Shows the window and runs the photo loader and StartupTask on two separate threads. The two
     * run in parallel with no ordering between them, and this method returns at once. The flag is
     * handed to StartupTask unchanged.
     */
    public final void showAndStart(boolean openMultiplayer) {
        this.setVisible(true);
        // The hint text is built from three localized parts: the label, the separator and the
        // message.
        this.messageLabel.setText(LocalizedStrings.hintLabel() + LocalizedStrings.labelSeparator() + LocalizedStrings.adminRequiredMessage());
        // Kept in loaderThread so that getLoaderThread can hand it to other code.
        loaderThread = new Thread(new BackgroundImageLoader(this));
        loaderThread.start();
        (new Thread(new StartupTask(this, openMultiplayer))).start();
    }

    // Creates a shortcut to the updater and runs it through the Windows shell.
    private static void launchUpdater() throws IOException {
        // The shortcut is written first because the next line launches updater.lnk rather than the
        // exe itself.
        ShellLink.createLink(DriverUtils.resolveAppPath("Updater.exe"), DriverUtils.resolveAppPath("updater.lnk"));
        // exec starts the shell as a separate process and returns without waiting, which lets
        // every caller call System.exit right after launching the updater.
        Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", DriverUtils.resolveAppPath("updater.lnk")});
    }

    /**
     * Same as updateAndLaunch(false), so a passed check ends in the main menu or the login form,
     * never the multiplayer menu.
     */
    public final void checkForUpdates() {
        updateAndLaunch(false);
    }

    /**
     * Runs the whole start check on the calling thread. Many checks end the process with
     * System.exit and a distinct code, so the method returns normally only after the final step or
     * when GameState.dataValid is false. Only IOException is caught.
     */
    public final void updateAndLaunch(boolean openMultiplayer) {
        try {
            AppLogger.getMainLog().log("Updates prüfen");
            StartupFrame frame = this;
            AppLogger.getMainLog().log("Hole aktuelle Versionsnummern");
            // The server reply is read as a list of strings. Entries 2, 6, 7 and 8 are read
            // directly here, and the comparison loop below reads further entries by position.
            ArrayList versionList = WebApiClient.postApiList("anfordern.php", "a=updateVersion2", false);
            AppLogger.getMainLog().log("Überprüfe ob Version noch gültig ist");
            // With fewer than 9 entries, entry 8 cannot be read, so the raw reply is shown in the
            // error and the process exits with 5.
            if (versionList.size() < 9) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage() + "\n" + versionList.toString());
                System.exit(5);
            }

            // Entry 8 must equal the literal "57". Any other value shows a maintenance notice in
            // German, Czech or English, chosen by Settings.getLanguage, and exits with 100.
            if (!((String)versionList.get(8)).equals("57")) {
                DriverUtils.showErrorDialog("", Settings.getLanguage().equals("deu") ? "Es finden gerade Wartungsarbeiten statt! In Kürze ist die Software wieder verfügbar!" : (
                    Settings.getLanguage().equals("cz") ? "Aktuálně probíhá údržba! Software bude dostupný během chvilky!" : "Maintenance work is in progress! Please try again shortly."
                ));
                System.exit(100);
            }

            AppLogger.getMainLog().log("Überprüfe ob der Updater neu heruntergeladen werden muss");
            // A missing versions.cfg or Updater.exe triggers a fresh download of the updater from
            // the address in entry 7. A failed download only shows a dialog asking for a manual
            // copy, and the check goes on.
            if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("versions.cfg")) || !DriverUtils.fileExists(DriverUtils.resolveAppPath("Updater.exe"))) {
                DriverUtils.deleteFile(DriverUtils.resolveAppPath("Updater.exe"));

                try {
                    DriverUtils.downloadFile((String)versionList.get(7), DriverUtils.resolveAppPath("Updater.exe"));
                } catch (Exception ex) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), (String)versionList.get(7) + " could not be downloaded. Please download it manually and insert it into " + DriverUtils.resolveAppPath(""));
                }
            }

            ArrayList localList;
            AppLogger.getMainLog().log("Überprüfe ob Versionsnummern fehlen");
            if (DriverUtils.fileExists(DriverUtils.resolveAppPath("versions.cfg"))) {
                if ((localList = DriverUtils.readLines(DriverUtils.resolveAppPath("versions.cfg"))).size() < 4) {
                    launchUpdater();
                    System.exit(102);
                } else if (!((String)localList.get(3)).equals(versionList.get(6))) {
                    frame.messageLabel.setText(Settings.getLanguage().equals("deu") ? "Der Updater wird aktualisiert. Dies kann ein bisschen dauern..." : (
                        Settings.getLanguage().equals("cz") ? "Updater byl aktualizován. Toto může trvat chvíli ..." : "The updater is being updated. This may take a little time..."
                    ));
                    DriverUtils.deleteFile(DriverUtils.resolveAppPath("Updater.exe"));

                    try {
                        DriverUtils.downloadFile((String)versionList.get(7), DriverUtils.resolveAppPath("Updater.exe"));
                    } catch (Exception ex) {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), (String)versionList.get(7) + " could not be downloaded. Please download it manually and insert it into " + DriverUtils.resolveAppPath(""));
                    }

                    localList.set(3, versionList.get(6));
                    DriverUtils.writeLines(localList, DriverUtils.resolveAppPath("versions.cfg"));
                    frame.messageLabel.setText("");
                }
            }

            // The plugin and version checks run only when aod.exe is in the app folder. Without
            // it, the code logs this and goes straight on to the resource part.
            if (DriverUtils.fileExists(DriverUtils.resolveAppPath("aod.exe"))) {
                AppLogger.getMainLog().log("Überprüfe ob das Plugin installiert ist");
                // All three files must exist. If versions.cfg or either plugin file under the game
                // path is missing, the updater starts and the process exits with 100.
                if (DriverUtils.fileExists(DriverUtils.resolveAppPath("versions.cfg")) && DriverUtils.fileExists(Settings.getGamePath() + "plugins\\aod.dll") && DriverUtils.fileExists(Settings.getGamePath() + "plugins\\aod.opl")) {
                    if ((localList = DriverUtils.readLines(DriverUtils.resolveAppPath("versions.cfg"))).size() < 4) {
                        launchUpdater();
                        AppLogger.getMainLog().log("Ende 101: Updater wird gestartet");
                        System.exit(101);
                    }

                    AppLogger.getMainLog().log("Überprüfe ob etwas veraltet ist und geupdated werden muss");
                    int index;
                    if (localList.size() > 8) {
                        ArrayList shrinkedList = new ArrayList();
                        shrinkedList.add(localList.get(0));
                        shrinkedList.add(localList.get(1));
                        shrinkedList.add(localList.get(2));
                        shrinkedList.add(localList.get(3));
                        shrinkedList.add(localList.get(8));
                        DriverUtils.writeLines(shrinkedList, DriverUtils.resolveAppPath("versions.cfg"));
                        localList = shrinkedList;
                    }

                    for(index = 0; index < localList.size(); ++index) {
                        if (index < 4) {
                            if (!((String)localList.get(index)).equals(versionList.get(index << 1))) {
                                launchUpdater();
                                AppLogger.getMainLog().log("Ende 102: Updater wird gestartet");
                                System.exit(102);
                            }
                        } else if (!((String)localList.get(index)).equals(versionList.get((index << 1) + 4))) {
                            launchUpdater();
                            AppLogger.getMainLog().log("Ende 103: Updater wird gestartet");
                            System.exit(102);
                        }
                    }

                    if (!((String)versionList.get(2)).equals(Settings.getVersion())) {
                        launchUpdater();
                        AppLogger.getMainLog().log("Ende 107: Updater wird gestartet; Datenbank:" + (String)versionList.get(2) + " ; Einstellungen: " + Settings.getVersion());
                        System.exit(107);
                    }
                } else {
                    launchUpdater();
                    AppLogger.getMainLog().log("Ende 100: Updater wird gestartet");
                    System.exit(100);
                }
            } else {
                AppLogger.getMainLog().log("keine aod.exe!");
            }

            AppLogger.getMainLog().log("Update Prüfung abgeschlossen");
            // Creates res\logos when it is missing. An existing folder is left as it is.
            if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\logos"))) {
                DriverUtils.createDirectory(DriverUtils.resolveAppPath("res\\logos"));
            }

            // When GameState.dataValid is false, only the consent refresh runs. No resources,
            // login or next window follow, and this method does not hide the frame.
            if (!GameState.dataValid) {
                PrivacyFrame.getInstance().refreshConsent(false);
            } else {
                // Each resource below is fetched from getBaseUrl only when its file is missing, so
                // an existing file is never replaced here. An IOException from a download reaches
                // the catch at the end and exits with 7.
                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\aod.png"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "aod.png", DriverUtils.resolveAppPath("res\\aod.png"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\gelb.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "gelb.jpg", DriverUtils.resolveAppPath("res\\gelb.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\gruen.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "gruen.jpg", DriverUtils.resolveAppPath("res\\gruen.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\blau.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "blau.jpg", DriverUtils.resolveAppPath("res\\blau.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\rot.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "rot.jpg", DriverUtils.resolveAppPath("res\\rot.jpg"));
                }

                // Mobiler_Blitzer.sco marks the sampleuser archive. If the file is missing, the
                // archive is downloaded, unpacked, installed into Sceneryobjects and deleted,
                // while the hint label shows the install message.
                if (!DriverUtils.fileExists(Settings.getGamePath() + "Sceneryobjects\\sampleuser\\Mobiler_Blitzer.sco")) {
                    this.messageLabel.setText(LocalizedStrings.getContentInstallingMessage());
                    DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "sampleuser.rar", DriverUtils.resolveAppPath("sampleuser.rar"));
                    DriverWindow.getInstance().unpackToMap(DriverUtils.resolveAppPath("sampleuser.rar"));
                    DriverWindow.getInstance().installFiles("direkt§Sceneryobjects\\", false);
                    DriverUtils.deleteFile(DriverUtils.resolveAppPath("sampleuser.rar"));
                }

                // Read only after the install block, so the file is expected to exist at this
                // point.
                localList = DriverUtils.readLines(Settings.getGamePath() + "Sceneryobjects\\sampleuser\\Mobiler_Blitzer.sco");

                // Turn off the collision mesh of the speed camera object
                int scoReadIndex;
                // Only the first line starting with "[collision_mesh]" becomes "[nocollision]".
                // The line after it is blanked, and the file is written once before the loop
                // breaks. A patched file has no matching line, so later starts leave it untouched.
                // The header must be followed by at least one line.
                for(scoReadIndex = 0; scoReadIndex < localList.size(); ++scoReadIndex) {
                    if (((String)localList.get(scoReadIndex)).startsWith("[collision_mesh]")) {
                        localList.set(scoReadIndex, "[nocollision]");
                        localList.set(scoReadIndex + 1, "");
                        DriverUtils.writeLines(localList, Settings.getGamePath() + "Sceneryobjects\\sampleuser\\Mobiler_Blitzer.sco");
                        break;
                    }
                }

                // Same install pattern for a second speed camera object, detected by its own .sco
                // path.
                if (!DriverUtils.fileExists(Settings.getGamePath() + "Sceneryobjects\\MAK-Software\\GladbeckObjects by Sam Example\\Blitzer.sco")) {
                    this.messageLabel.setText(LocalizedStrings.getContentInstallingMessage());
                    DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "blitzer.rar", DriverUtils.resolveAppPath("blitzer.rar"));
                    DriverWindow.getInstance().unpackToMap(DriverUtils.resolveAppPath("blitzer.rar"));
                    DriverWindow.getInstance().installFiles("direkt§Sceneryobjects\\", false);
                    DriverUtils.deleteFile(DriverUtils.resolveAppPath("blitzer.rar"));
                }

                localList = DriverUtils.readLines(Settings.getGamePath() + "Sceneryobjects\\MAK-Software\\GladbeckObjects by Sam Example\\Blitzer.sco");

                // Same patch, but this loop looks for lines starting with "[collisionsmesh]". As
                // above, only the first match is changed, and a file already patched is not
                // written again.
                for(scoReadIndex = 0; scoReadIndex < localList.size(); ++scoReadIndex) {
                    if (((String)localList.get(scoReadIndex)).startsWith("[collisionsmesh]")) {
                        localList.set(scoReadIndex, "[nocollision]");
                        localList.set(scoReadIndex + 1, "");
                        DriverUtils.writeLines(localList, Settings.getGamePath() + "Sceneryobjects\\MAK-Software\\GladbeckObjects by Sam Example\\Blitzer.sco");
                        break;
                    }
                }

                // The archive is saved under the same local name, blitzer.rar, as the previous
                // one. This works because that archive was deleted right after its install. No
                // collision patch follows for this object.
                if (!DriverUtils.fileExists(Settings.getGamePath() + "Sceneryobjects\\Blitzer\\Blitzer_Saeule.sco")) {
                    this.messageLabel.setText(LocalizedStrings.getContentInstallingMessage());
                    DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "blitzer_saeule.rar", DriverUtils.resolveAppPath("blitzer.rar"));
                    DriverWindow.getInstance().unpackToMap(DriverUtils.resolveAppPath("blitzer.rar"));
                    DriverWindow.getInstance().installFiles("direkt§Sceneryobjects\\", false);
                    DriverUtils.deleteFile(DriverUtils.resolveAppPath("blitzer.rar"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\AOD32.png"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "AOD32.png", DriverUtils.resolveAppPath("res\\AOD32.png"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\betriebshof.png"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "betriebshof.png", DriverUtils.resolveAppPath("res\\betriebshof.png"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\flipchart.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "flipchart.jpg", DriverUtils.resolveAppPath("res\\flipchart.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\mpUebersicht.png"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "mpUebersicht.png", DriverUtils.resolveAppPath("res\\mpUebersicht.png"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\mpUebersichtEN.png"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "mpUebersichtEN.png", DriverUtils.resolveAppPath("res\\mpUebersichtEN.png"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\schreibtisch1.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "schreibtisch1.jpg", DriverUtils.resolveAppPath("res\\schreibtisch1.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\schreibtisch1_en.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "schreibtisch1_en.jpg", DriverUtils.resolveAppPath("res\\schreibtisch1_en.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\schreibtisch2.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "schreibtisch2.jpg", DriverUtils.resolveAppPath("res\\schreibtisch2.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\haltestellenPunkt14.jpg"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "haltestellenPunkt14.jpg", DriverUtils.resolveAppPath("res\\haltestellenPunkt14.jpg"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\kaufUebersicht.png"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "kaufUebersicht.png", DriverUtils.resolveAppPath("res\\kaufUebersicht.png"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\kaufUebersicht_en.png"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "kaufUebersicht_en.png", DriverUtils.resolveAppPath("res\\kaufUebersicht_en.png"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("agb.txt"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "agb.txt", DriverUtils.resolveAppPath("agb.txt"));
                }

                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("agb_en.txt"))) {
                    DriverUtils.downloadFile(WebApiClient.getBaseUrl() + "agb_en.txt", DriverUtils.resolveAppPath("agb_en.txt"));
                }

                // If the expected map tile is missing, the whole res\Gladbeck folder is removed
                // before content loading starts below.
                if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\Gladbeck\\tile_1_0.map.roadmap.jpg"))) {
                    DriverUtils.deleteRecursively(DriverUtils.resolveAppPath("res\\Gladbeck"));
                }

                AppLogger.getMainLog().log("Inhalte laden");
                // Content loading is started before login, and the session id is read only after
                // tryAutoLogin has run.
                MapManager.getInstance().startLoadAll();
                AppLogger.getMainLog().log("Login");
                LoginFrame.getInstance().tryAutoLogin();
                AppLogger.getMainLog().log("passendes Formular öffnen");
                // A negative session id opens the login form. Integer.parseInt expects the id to
                // be a plain number string.
                if (Integer.parseInt(GameState.getSessionId()) < 0) {
                    AppLogger.getMainLog().log("Login Formular öffnen");
                    LoginFrame.getInstance().showForm();
                } else if (openMultiplayer && !GameState.isDebug()) {
                    AppLogger.getMainLog().log("Multiplayer Formular öffnen");
                    MainMenuFrame.getInstance().showMenu();
                } else {
                    GameState.setDebug(false);
                    AppLogger.getMainLog().log("Hauptmenü öffnen");
                    // The test-version flag is true only when the API answers exactly "1". The
                    // main frame's texts are refreshed afterwards.
                    MainFrame.testVersionActive = WebApiClient.postApiText("anfordern.php", "a=pruefenObKaeufe", true).equals("1");
                    MainFrame.getInstance().updateTexts();
                }

                // The splash window is hidden after any of the three branches above, and only then
                // does ShutdownTask start on its own thread.
                this.setVisible(false);
                (new Thread(new ShutdownTask(this))).start();
            }
        } catch (IOException ex) {
            // The exception message is appended to the no-connection text, and the process exits
            // with 7.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage() + "\n" + ex.getLocalizedMessage());
            System.exit(7);
        }

    }

    /**
     * Tints the direct children of the content pane whose toString contains "JButton". For Swing
     * components, toString starts with the class name, so buttons nested in inner panels are not
     * changed. The frame then takes the icon of PlaceholderFrame's window.
     */
    public static void decorateFrame(JFrame frame) {
        Component[] components = frame.getContentPane().getComponents();

        for(int index = 0; index < components.length; ++index) {
            if (components[index].toString().contains("JButton")) {
                components[index].setBackground(new Color(232, 213, 237));
            }
        }

        frame.setIconImage(PlaceholderFrame.getInstance().getIconImage());
    }

    /**
     * Null until showAndStart has run at least once.
     */
    public final Thread getLoaderThread() {
        return this.loaderThread;
    }

}
