/*
 * Builds the one shared first-run settings window, with language flags, the OMSI 2 folder field
 * with a browse button, career difficulty radios, two ignore-list buttons and a confirm button.
 * Each flag listener stores a language in Settings and calls validatePath. validatePath normalizes
 * the path, stores it when LocalizedStrings.isOmsiFolder accepts it, and redraws the status label
 * in the chosen language. Confirm stays enabled only while the last checked path was accepted.
 * open shows the window 30 pixels higher and WindowSlideUp moves it back down.
 */
package formulare;

import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.ImagePanel;
import app.Settings;

public final class MainFrame2 extends JFrame {

    /**
     * Created eagerly when the class loads, so the whole Swing layout is built at that moment;
     * open and WindowSlideUp move this instance, not whichever frame they were handed.
     */
    private static final MainFrame2 INSTANCE = new MainFrame2();
    /**
     * Read by WindowCloseHandler2: true makes closing refresh MainFrame's texts and dispose this
     * frame, while false ends the process with status -15.
     */
    boolean standalone = false;

    /**
     * Returns the shared instance of this frame.
     *
     * @return the shared instance of this frame.
     */
    public static MainFrame2 getInstance() {
        return INSTANCE;
    }

    /**
     * Creates the frame with all its components.
     */
    public MainFrame2() {
        // The content pane is replaced first so that initComponents installs its GroupLayout on
        // the image panel rather than on the default pane.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        initComponents();
        // pack has already run inside initComponents, so the frame is centred using its final
        // size.
        setLocationRelativeTo(null);
        // The radio buttons exist only after initComponents, so these colour calls must stay below
        // it.
        easyRadio.setBackground(Settings.getBackgroundColor());
        normalRadio.setBackground(Settings.getBackgroundColor());
        hardRadio.setBackground(Settings.getBackgroundColor());
    }

    public final void open(boolean standalone) {
        // Stored before the window appears, so a close at any later point sees the mode chosen
        // here.
        this.standalone = standalone;

        AppLogger.getMainLog().log("Standard OMSI Pfad setzen");
        // The path from Settings replaces the default text in the field, and validatePath then
        // sets the status label and the confirm button for it.
        pathField.setText(Settings.getGamePath());
        validatePath();

        setVisible(true);
        // The window is lifted 30 pixels after it becomes visible; WindowSlideUp, queued on the
        // event thread, lowers it one pixel 30 times, so it ends where it started.
        INSTANCE.setLocation(INSTANCE.getX(), INSTANCE.getY() - 30);
        SwingUtilities.invokeLater(new WindowSlideUp(this));
    }

    private final void initComponents() {
        difficultyGroup = new ButtonGroup();
        germanFlag = new JLabel();
        englishFlag = new JLabel();
        frenchFlag = new JLabel();
        spanishFlag = new JLabel();
        pathPrompt = new JLabel();
        pathField = new JTextField();
        browseButton = new JButton();
        pathStatusLabel = new JLabel();
        difficultyLabel = new JLabel();
        easyRadio = new JRadioButton();
        normalRadio = new JRadioButton();
        hardRadio = new JRadioButton();
        mapIgnoreListButton = new JButton();
        confirmButton = new JButton();
        busIgnoreListButton = new JButton();
        topSeparator = new JSeparator();
        bottomSeparator = new JSeparator();
        polishFlag = new JLabel();
        czechFlag = new JLabel();

        // Closing disposes only this frame; WindowCloseHandler2 decides whether the process ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Studio)");
        setResizable(false);
        // The focus handler shows the ignore-list buttons only once both ignore-list files exist.
        addWindowFocusListener(new WindowFocusHandler(this));
        addWindowListener(new WindowCloseHandler2(this));

        // Each flag label gets a click listener that sets one language; the images load from the
        // classpath under /bilder.
        germanFlag.setIcon(new ImageIcon(getClass().getResource("/bilder/deutschland.jpg"))); // NOI18N
        germanFlag.addMouseListener(new GermanFlagListener(this));

        englishFlag.setIcon(new ImageIcon(getClass().getResource("/bilder/englisch.jpg"))); // NOI18N
        englishFlag.addMouseListener(new EnglishFlagListener(this));

        frenchFlag.setIcon(new ImageIcon(getClass().getResource("/bilder/franzoesisch.jpg"))); // NOI18N
        frenchFlag.addMouseListener(new FrenchFlagListener(this));

        spanishFlag.setIcon(new ImageIcon(getClass().getResource("/bilder/spanisch.jpg"))); // NOI18N
        spanishFlag.addMouseListener(new SpanishFlagListener(this));

        // These German texts are only starting values; validatePath overwrites the status label's
        // text whenever it runs.
        pathPrompt.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        pathPrompt.setText("Wähle den Pfad, in dem du OMSI 2 installiert hast.");

        // open replaces this default with the game path from Settings before the window is shown.
        pathField.setText("C:\\Program Files (x86)\\Steam\\SteamApps\\common\\OMSI 2");
        // Validation runs on each released key, so every keystroke that completes a valid folder
        // also stores that folder in Settings.
        pathField.addKeyListener(new PathFieldKeyListener(this));

        browseButton.setText("...");
        browseButton.addActionListener(new OfferActionListener(this));

        // This starting green differs slightly from the 0,200,60 that validatePath applies to an
        // accepted path.
        pathStatusLabel.setForeground(new java.awt.Color(0, 204, 51));
        pathStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        pathStatusLabel.setText("Der Pfad ist gültig!");

        difficultyLabel.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        difficultyLabel.setText("Schwierigkeitsgrad des Karrieremodus:");

        // The button group allows only one difficulty at a time, and Normal starts selected.
        difficultyGroup.add(easyRadio);
        easyRadio.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        easyRadio.setText("Leicht");

        difficultyGroup.add(normalRadio);
        normalRadio.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        normalRadio.setSelected(true);
        normalRadio.setText("Normal");

        difficultyGroup.add(hardRadio);
        hardRadio.setFont(new Font("Tahoma", Font.PLAIN, 12)); // NOI18N
        hardRadio.setText("Schwer");

        mapIgnoreListButton.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        mapIgnoreListButton.setText("Liste der ignorierten Karten bearbeiten");
        // The map and bus buttons open the ignore-list editors and hide this frame; the confirm
        // button saves and moves on.
        mapIgnoreListButton.addActionListener(new MapListButtonListener(this));

        confirmButton.setFont(new Font("Tahoma", Font.BOLD, 14)); // NOI18N
        confirmButton.setText("Einstellungen bestätigen und fortfahren");
        confirmButton.addActionListener(new ConfirmButtonListener(this));

        busIgnoreListButton.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
        busIgnoreListButton.setText("Liste der ignorierten Busse bearbeiten");
        busIgnoreListButton.addActionListener(new BusListButtonListener(this));

        polishFlag.setIcon(new ImageIcon(getClass().getResource("/bilder/polen.jpg"))); // NOI18N
        polishFlag.addMouseListener(new PolishFlagListener(this));

        czechFlag.setIcon(new ImageIcon(getClass().getResource("/bilder/tschechien.jpg"))); // NOI18N
        czechFlag.addMouseListener(new CzechFlagListener(this));

        // Horizontally, both separators and the three action buttons span the full width, while
        // the flags sit in one row above the path field, its browse button and the 419-pixel
        // status label.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(topSeparator)
            .addComponent(bottomSeparator)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pathPrompt, GroupLayout.PREFERRED_SIZE, 334, GroupLayout.PREFERRED_SIZE)
                .addGap(33, 33, 33))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(confirmButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(busIgnoreListButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(mapIgnoreListButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(easyRadio)
                                .addGap(18, 18, 18)
                                .addComponent(normalRadio)
                                .addGap(18, 18, 18)
                                .addComponent(hardRadio, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(difficultyLabel, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(germanFlag, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(englishFlag, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(frenchFlag)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(spanishFlag, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(polishFlag, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(czechFlag, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                    .addComponent(pathField)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(browseButton, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(pathStatusLabel, GroupLayout.PREFERRED_SIZE, 419, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, from top to bottom: the 48-pixel flag row, a 28-pixel gap, the prompt, field
        // and status label, the separator named bottomSeparator, the difficulty label and radios,
        // topSeparator, the two 35-pixel ignore-list buttons, and a stretchable gap of at least 30
        // pixels above the confirm button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(spanishFlag, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(frenchFlag, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(englishFlag, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(germanFlag, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(polishFlag, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                    .addComponent(czechFlag, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                .addGap(28, 28, 28)
                .addComponent(pathPrompt)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pathStatusLabel, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addGap(14, 14, 14)
                .addComponent(bottomSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(difficultyLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(easyRadio)
                    .addComponent(normalRadio)
                    .addComponent(hardRadio))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(topSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(mapIgnoreListButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(busIgnoreListButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                .addComponent(confirmButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack sizes the frame to this layout, which the constructor's setLocationRelativeTo
        // relies on.
        pack();
    }

    private JButton browseButton;
    /**
     * These are public, unlike most of the components, so other classes can reach them;
     * WindowFocusHandler toggles the two ignore-list buttons.
     */
    public JButton mapIgnoreListButton;
    public JButton confirmButton;
    public JButton busIgnoreListButton;
    private JLabel germanFlag;
    private JLabel englishFlag;
    private JLabel frenchFlag;
    private JLabel spanishFlag;
    public JLabel pathPrompt;
    private JLabel pathStatusLabel;
    public JLabel difficultyLabel;
    private JLabel polishFlag;
    private JLabel czechFlag;
    public JRadioButton easyRadio;
    public JRadioButton normalRadio;
    public JRadioButton hardRadio;
    private JSeparator topSeparator;
    private JSeparator bottomSeparator;
    /**
     * Holds whatever the user typed; validatePath reads it fresh each time and never writes back
     * the trailing backslash it adds.
     */
    JTextField pathField;
    private ButtonGroup difficultyGroup;

    // Run by the browse button: lets the user pick the OMSI folder.
    final void browseForPath() {
        // Only an approved choice changes the field; cancelling leaves both the text and the
        // stored path as they were.
        if (FileChooserFrame.getInstance().fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            pathField.setText(FileChooserFrame.getInstance().fileChooser.getSelectedFile().getAbsolutePath());
            validatePath();
        }
    }

    /**
     * Runs on open, on every key release in the field, on each flag click and after each approved
     * browse, so it both translates and re-checks.
     */
    final void validatePath() {
        AppLogger.getMainLog().log("Pfad auf Gültigkeit überprüfen");
        String path = pathField.getText();
        // A trailing backslash is added so the folder check and the plugins path join cleanly:
        // C:\Games\OMSI 2 becomes C:\Games\OMSI 2\ and then C:\Games\OMSI 2\plugins.
        if (!path.endsWith("\\")) {
            path += "\\";
        }

        if (LocalizedStrings.isOmsiFolder(path)) {
            AppLogger.getMainLog().log("Plugins Ordner im OMSI Verzeichnis setzen");
            // A missing plugins folder is created inside an accepted OMSI folder before the path
            // is stored.
            if (!DriverUtils.fileExists(path + "plugins")) {
                DriverUtils.createDirectory(path + "plugins");
            }
            // Only an accepted path reaches Settings; a rejected one leaves the game path stored
            // before it untouched.
            Settings.setGamePath(path);
            // Languages other than esp, deu, fra and cz, such as eng or pol, get the English text.
            pathStatusLabel.setText(Settings.getLanguage().equals("esp") ? "El directorio es válido" : Settings.getLanguage().equals("deu") ? "Der Pfad ist gültig!" : Settings.getLanguage().equals("fra") ? "Le chemin est valide!" : Settings.getLanguage().equals("cz") ? "Složka je správná" : "The directory is valid!");
            pathStatusLabel.setForeground(new java.awt.Color(0, 200, 60));
            confirmButton.setEnabled(true);
        } else {
            AppLogger.getMainLog().log("Pfad ungültig");
            pathStatusLabel.setText(Settings.getLanguage().equals("esp") ? "El directorio es inválido" : Settings.getLanguage().equals("deu") ? "Der Pfad ist ungültig!" : Settings.getLanguage().equals("fra") ? "Le chemin ne est pas valide!" : Settings.getLanguage().equals("cz") ? "Složka je neplatná" : "The directory is invalid!");
            pathStatusLabel.setForeground(java.awt.Color.red);
            // Disabling confirm keeps the user from confirming while the field holds a rejected
            // path.
            confirmButton.setEnabled(false);
        }
    }
}
