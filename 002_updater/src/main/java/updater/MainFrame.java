package updater;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import tools.SystemUtils;
import ui.BackgroundPanel;

/**
 * Fenster des Updaters, das angezeigt wird, wenn eine Datei nicht heruntergeladen werden konnte.
 * Ermöglicht, die Datei manuell herunterzuladen oder es nochmal zu versuchen.
 */
public class MainFrame extends JFrame {

    private static final MainFrame instance = new MainFrame();
    private JButton manualDownloadButton;
    private JButton retryButton;
    private JLabel downloadMessageLabel;
    private JLabel instructionLabel;
    private JLabel errorLabel;
    JTextField urlField;
    private JTextField pathField;
    private JTextField errorField;

    //Constructor - Creates new form MainFrame
    private MainFrame() {
        setContentPane(new BackgroundPanel(SystemUtils.resolvePath("res\\gelb.jpg")));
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
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Acme)");
        setResizable(false);
        downloadMessageLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        downloadMessageLabel.setText("Die folgende Datei konnte nicht heruntergeladen werden.");
        urlField.setEditable(false);
        urlField.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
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
        b.a.a.e layout = new b.a.a.e(getContentPane());
        getContentPane().setLayout(layout);
        layout.a(layout.a(1).a(layout.b().f().a(layout.a(1).a(instructionLabel, -1, 760, 32767).a(pathField).a(urlField).a(downloadMessageLabel, -1, -1, 32767).a(manualDownloadButton, -1, -1, 32767).a(2, retryButton, -1, 760, 32767).a(errorLabel, -1, 760, 32767).a(errorField, -1, 760, 32767)).f()));
        layout.b(layout.a(1).a(layout.b().f().a(downloadMessageLabel).f(1).a(urlField, -2, -1, -2).f(1).a(manualDownloadButton).b(42, 42, 42).a(instructionLabel).f(1).a(pathField, -2, -1, -2).b(37, 37, 37).a(errorLabel).f(1).a(errorField, -2, -1, -2).b(48, 48, 48).a(retryButton).c(-1, 32767)));
        pack();
        setLocationRelativeTo(null);
    }

    public final void showDownloadError(String url, String destination, String message) {
        setVisible(true);
        downloadMessageLabel.setText(Settings.getLanguage().equals("deu") ? "Die folgende Datei konnte nicht heruntergeladen werden." : "The following file could not be downloaded.");
        manualDownloadButton.setText(Settings.getLanguage().equals("deu") ? "Datei manuell herunterladen" : "Download file manually");
        instructionLabel.setText(Settings.getLanguage().equals("deu") ? "Die Datei muss hier eingefügt werden:" : "The file must be inserted here:");
        errorLabel.setText(SystemUtils.getErrorTitle());
        retryButton.setText(Settings.getLanguage().equals("deu") ? "Nochmal versuchen" : "Retry");
        urlField.setText(url);
        pathField.setText(destination);
        errorField.setText(message);
        SwingUtilities.invokeLater(new FrameHider(this));
    }
}
