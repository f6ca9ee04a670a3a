/*
 * Singleton update window that also holds the shared state of an update run. startUpdate clears
 * the record lists, shows the window and starts an UpdateThread. That thread fills the static
 * versions, links and sizes lists and the installed-version strings, and it drives statusLabel and
 * progressBar through Runnables posted to the event thread. When the worker finishes,
 * writeVersionsFile saves the server versions to versions.cfg for the next run's comparison.
 * launchMainProgram then starts aod.exe and ends the process.
 */
package updater;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.text.LocalizedStrings;
import mslinks.ShellLink;

public class UpdaterFrame extends JFrame {

    /**
     * Built when the class is initialized, so the window and its components exist before
     * getInstance is first called, and every caller gets this one frame.
     */
    private final static UpdaterFrame instance = new UpdaterFrame();
    
    /**
     * Parallel lists indexed by record: entry k of each belongs to the same server record. For
     * example, links.get(1) is the aod.exe download and sizes.get(1) is its progress maximum. They
     * are raw ArrayLists, so readers cast each element.
     */
    static final ArrayList versions = new ArrayList();
    static final ArrayList links = new ArrayList();
    static final ArrayList sizes = new ArrayList();
    
    public static String mainVersion = "0.0.0.0";
    public static String dllVersion = "0.0.0.0";
    public static String oplVersion = "0.0.0.0";
    public static String exeVersion = "0.0.0.0";
    
    /**
     * Package-private so the status and progress Runnables in this package can change it on the
     * event thread.
     */
    JLabel statusLabel;
    public JLabel changelogLabel;
    JProgressBar progressBar;
    
    private UpdaterFrame() {
        super();
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        statusLabel = new JLabel();
        progressBar = new JProgressBar();
        changelogLabel = new JLabel();
        
        // Konfiguriere das Fenster
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("AOD Updater");
        setResizable(false);
        
        // Erstellung des GUIs
        statusLabel.setFont(new java.awt.Font("Tahoma", 1, 18));
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        statusLabel.setText("Die Software wird aktualisiert . . .");
        
        // Starting maximum only; the Set*Maximum tasks replace it with a size from the server list
        // while the worker runs.
        progressBar.setMaximum(50);
        
        changelogLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        changelogLabel.setHorizontalAlignment(SwingConstants.CENTER);
        changelogLabel.setText("Klicke hier, um den Changelog zu öffnen.");
        changelogLabel.addMouseListener(new ChangelogClickListener(this));
        
        // Stacks the status label, progress bar and changelog label vertically, each stretching to
        // full width. The progress bar is fixed at 34 pixels high, and the gap above the changelog
        // label starts at 30 and takes up any extra height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, true)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, true)
                    .addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(changelogLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 689, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, true)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                .addComponent(changelogLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE)));
        // pack sizes the window from these preferred sizes before it is positioned, so
        // setLocationRelativeTo(null) centers the final size on screen.
        pack();
        
        // Position des Fensters
        setLocationRelativeTo(null);
        // The background colour comes from Settings and is applied to the image panel after
        // layout.
        getContentPane().setBackground(Settings.getBackgroundColor());
        changelogLabel.setVisible(false);
    }
    
    public static UpdaterFrame getInstance() {
        return instance;
    }
    
    public final void startUpdate() {
        // The lists are cleared before the worker starts, so its appends begin at index 0 and
        // record k lands at index k.
        versions.clear();
        links.clear();
        
        setVisible(true);
        // Reset directly on the calling thread; everything the worker changes later goes through
        // invokeLater instead.
        progressBar.setValue(0);
        statusLabel.setText(Settings.getLanguage().equals("deu")
                ? "Die Software wird aktualisiert . . ." : "Updating the software . . .");
        
        // Anfragen des Update-Threads mit entsprechender Statusanzeige: setText, setValue und setMaximum
        new Thread(new UpdateThread(this)).start();
    }
    
    static void writeVersionsFile() {
        ArrayList lines = new ArrayList(); // Liste für die zu schreibenden Zeilen
        
        for (String version : (ArrayList<String>)versions)
            lines.add(version); // Jede Version als eigene Zeile hinzufügen
        
        DriverUtils.writeLines(lines, DriverUtils.resolveAppPath("versions.cfg")); // Schreibe die Versionen in die versions.cfg
    }
    
    /**
     * Always ends the process: the finally block exits with status 0, whether the launch succeeded
     * or the error dialog was shown. The program is started by creating aod.lnk next to aod.exe
     * and opening that shortcut through rundll32 with ShellExec_RunDLL.
     */
    public static void launchMainProgram() {
        // Versuche aod.exe des Hauptprogrammes zu starten
        try { // Erzeuge eine Verknüpfung zur aod.exe und starte sie
            ShellLink.createLink(DriverUtils.resolveAppPath("aod.exe"), DriverUtils.resolveAppPath("aod.lnk"));
            
            Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", DriverUtils.resolveAppPath("aod.lnk")});
        } catch (Exception e) {
            // Erzeuge Dialog mit Fehlermeldung, "aod.exe konnte nicht gestartet werden!"
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " aod.exe could not be started!");
        } finally {
            // If the one-second pause is interrupted, the interruption is only logged, and the
            // exit below still runs.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(UpdaterFrame.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Beende den Updater
            System.exit(0);
        }
    }
    
    /**
     * Callable from any thread: the change itself is posted to the event thread, so the lock only
     * serializes the posting, not the bar update.
     */
    public final synchronized void incrementProgress() {
        SwingUtilities.invokeLater(new IncrementProgress(this));
    }
    
    /**
     * A reset posted after pending increments runs after them, since the event queue runs tasks in
     * posting order.
     */
    public final synchronized void resetProgress() {
        SwingUtilities.invokeLater(new ResetProgress(this));
    }
    
}
