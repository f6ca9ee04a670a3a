/*
 * A singleton window that reports a failed download. It offers to open the file's URL by hand or
 * to retry. initComponents builds the layout once with German placeholder texts. showDownloadError
 * makes the window visible, fills in the URL, destination and message, and sets the labels in the
 * language from Settings. The manual button goes to DownloadButtonListener, which reads urlField,
 * and the retry button goes to RetryButtonListener. At the end, UpdaterFrame is hidden on the
 * event thread.
 */
package updater;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.text.LocalizedStrings;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Fenster des Updaters, das angezeigt wird, wenn eine Datei nicht heruntergeladen werden konnte.
 * Ermöglicht, die Datei manuell herunterzuladen oder es nochmal zu versuchen.
 */
public class MainFrame extends JFrame {

    /**
     * Created eagerly when the class loads, so the first getInstance builds the whole window.
     */
    private static final MainFrame instance = new MainFrame();
    private JButton manualDownloadButton;
    private JButton retryButton;
    private JLabel downloadMessageLabel;
    private JLabel instructionLabel;
    private JLabel errorLabel;
    /**
     * Package-private so that DownloadButtonListener can read the URL shown.
     */
    JTextField urlField;
    private JTextField pathField;
    private JTextField errorField;

    //Constructor - Creates new form MainFrame
    private MainFrame() {
        // The background panel must be installed before initComponents, because the layout is
        // bound to whatever getContentPane returns at that point.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }

    public static MainFrame getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        downloadMessageLabel = new JLabel();
        urlField = new JTextField();
        instructionLabel = new JLabel();
        pathField = new JTextField();
        manualDownloadButton = new JButton();
        retryButton = new JButton();
        errorLabel = new JLabel();
        errorField = new JTextField();
        // Closing disposes of only this window and does not exit the program.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Acme)");
        setResizable(false);
        // The second Font argument is the style: 0 is plain, 1 bold and 2 italic, so the manual
        // button is italic and the retry button bold.
        downloadMessageLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        downloadMessageLabel.setText("Die folgende Datei konnte nicht heruntergeladen werden.");
        urlField.setEditable(false);
        urlField.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // The URL, path and error texts are placeholders that showDownloadError overwrites.
        urlField.setText("http://files.app-host.example/aod.exe");
        instructionLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        instructionLabel.setText("Die Datei muss hier eingefügt werden:");
        pathField.setEditable(false);
        pathField.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        pathField.setText("C:\\Acme Software\\Advanced Omnibus Driver");
        manualDownloadButton.setFont(new java.awt.Font("Tahoma", 2, 15)); // NOI18N
        manualDownloadButton.setText("Datei manuell herunterladen");
        manualDownloadButton.addActionListener(new DownloadButtonListener(MainFrame.this));
        retryButton.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        retryButton.setText("Nochmal versuchen");
        retryButton.addActionListener(new RetryButtonListener(this));
        errorLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        errorLabel.setText("Fehler:");
        errorField.setEditable(false);
        errorField.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        errorField.setText("Fehlermeldung");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Lays everything out in one left-aligned column. Several components prefer a width of 760
        // and can grow without limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(instructionLabel, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                    .add(pathField)
                    .add(urlField)
                    .add(downloadMessageLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(manualDownloadButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, retryButton, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                    .add(errorLabel, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                    .add(errorField, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Stacks the components top to bottom with fixed gaps of 42, 37 and 48 pixels before the
        // instruction label, error label and retry button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(downloadMessageLabel)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(urlField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(manualDownloadButton)
                .add(42, 42, 42)
                .add(instructionLabel)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(37, 37, 37)
                .add(errorLabel)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(errorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(48, 48, 48)
                .add(retryButton)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // pack sets the size first, so setLocationRelativeTo(null) can then center the window on
        // screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The label texts are set again on every call from the current language, so a language loaded
     * after construction still applies.
     */
    public final void showDownloadError(String url, String destination, String message) {
        setVisible(true);
        downloadMessageLabel.setText(Settings.getLanguage().equals("deu") ? "Die folgende Datei konnte nicht heruntergeladen werden." : "The following file could not be downloaded.");
        manualDownloadButton.setText(Settings.getLanguage().equals("deu") ? "Datei manuell herunterladen" : "Download file manually");
        instructionLabel.setText(Settings.getLanguage().equals("deu") ? "Die Datei muss hier eingefügt werden:" : "The file must be inserted here:");
        // The error label takes its text from LocalizedStrings instead of the "deu" check.
        errorLabel.setText(LocalizedStrings.errorLabel());
        retryButton.setText(Settings.getLanguage().equals("deu") ? "Nochmal versuchen" : "Retry");
        urlField.setText(url);
        pathField.setText(destination);
        errorField.setText(message);
        // Queued on the event thread, so UpdaterFrame is hidden after this method returns and this
        // window stays.
        SwingUtilities.invokeLater(new FrameHider(this));
    }
}
