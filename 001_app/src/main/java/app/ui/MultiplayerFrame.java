/*
 * Runs the multiplayer office window: a fixed 1280x720 screen of absolutely placed buttons over a
 * background picture, with a chat pane, a news pane and a menu bar that lead to other frames. One
 * shared instance is built when the class loads. The constructor lays out the widgets and hands
 * four chat styles to ChatPollingThread. refresh() must then be called to fetch the greeting,
 * localize every label, show the window and start the background threads. Chat text arrives
 * through appendStyledMessage, which queues a NoteInserter on the Swing event thread, or through
 * setChatText, which GameState's chat lock can block.
 */
package app.ui;

import formulare.DriverRecordFrame;
import formulare.Kaufen;
import formulare.MainFrame;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class MultiplayerFrame extends JFrame {

    /**
     * Paragraph style whose only attribute is centered alignment. The constructor sets that
     * attribute and then installs the style as the news pane's logical style, so the news text is
     * centered.
     */
    private StyleContext.NamedStyle centerStyle = StyleContext.getDefaultStyleContext().new NamedStyle();

    /**
     * Safe to call from polling threads: the insertion is not done here but queued with
     * invokeLater, so the styled document is only touched on the Swing event thread, in call
     * order.
     */
    public void appendStyledMessage(String message, Style style) {
        SwingUtilities.invokeLater(new NoteInserter(this, message, style));
    }

    /**
     * Sets the text of the chat pane unless the chat text is currently locked.
     */
    public final void setChatText(String text) {
        // While GameState reports the chat text as locked, the call is silently dropped, so
        // callers cannot tell whether the pane changed. This also applies to the labels written by
        // the chat radio handlers and the blanking done by the online button.
        if (!GameState.isChatTextLocked()) {
            chatPane.setText(text);
        }
    }

    /**
     * Created eagerly during class initialization, so the whole constructor, including building
     * all widgets, runs the first time any code touches MultiplayerFrame.
     */
    static final MultiplayerFrame instance = new MultiplayerFrame();

    public static MultiplayerFrame getInstance() {
        return instance;
    }
    /**
     * The chat pane's styled document. It can only be assigned after initComponents has created
     * chatPane, and it is the document that holds the four named chat styles.
     */
    final StyledDocument document;

    /**
     * Creates new form MultiplayerFrame
     */
    public MultiplayerFrame() {
        // The alignment must be set before initComponents, so the style is complete by the time it
        // is applied to the news pane further down.
        StyleConstants.setAlignment(centerStyle, StyleConstants.ALIGN_CENTER);

        initComponents();

        // Passing null centers the window on the screen. This must come after initComponents,
        // whose pack() fixes the size the centering is based on.
        setLocationRelativeTo(null);
        newsPanel.setBackground(Settings.getValidColor());

        // The news pane is made transparent first; the centered logical style is applied to it
        // afterwards.
        DriverUtils.makeTextPaneTransparent(newsPane, newsScroll);

        newsPane
                .setLogicalStyle(centerStyle);

        autoScrollBox.setBackground(Settings.getValidColor());

        document = chatPane.getStyledDocument();

        // Each chat style is added with the shared default style as its parent and no attributes
        // of its own here. The four setters only hand ChatPollingThread the Style objects; any
        // colors must be applied elsewhere. Order matters only in that document must already be
        // assigned.
        Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
        Style blueStyle = document.addStyle("blue", def);
        ChatPollingThread.setBlueStyle(blueStyle);
        Style blackStyle = document.addStyle("black", def);
        ChatPollingThread.setBlackStyle(blackStyle);
        Style chefStyle1 = document.addStyle("chefStyle1", def);
        ChatPollingThread.setRedStyle(chefStyle1);
        Style chefStyle2 = document.addStyle("chefStyle2", def);
        ChatPollingThread.setBrownStyle(chefStyle2);
    }

    /**
     * Rebuilds and shows the office for the current branch. In order it: checks the branch id,
     * loads the greeting and company settings from the server, saves the selected pack, checks the
     * remaining license time, localizes all texts, shows the frame, starts the map load, the
     * canceled-shift task, the message poller, the tutorial step, the message fetch and the logout
     * task.
     */
    public final void refresh() {
        // A branch id of 0 or below means there is no company to show. The main menu is shown
        // instead and nothing in this frame is loaded or made visible.
        if (Integer.parseInt(GameState.getBranchId()) <= 0) {
            MainMenuFrame.getInstance().setVisible(true);
            return;
        }

        // The background picture is reloaded from the application folder on every refresh, not
        // once in the constructor.
        backgroundLabel.setIcon(new ImageIcon(DriverUtils.resolveAppPath("res\\schreibtisch2.jpg")));

        try {
            // The greeting comes back from the server as text and is wrapped in html tags so the
            // label renders any markup and line breaks in it. A failure here or in loadData aborts
            // the whole refresh before the frame is shown.
            nameLabel.setText("<html>" + WebApiClient.postApiText("anfordern.php", "a=userBegruessung&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId(), true) + "</html>");
            CompanySettingsFrame.getInstance().loadData(true);
        } catch (Exception e) {
            // On any exception the user gets the no-connection message and the main frame's texts
            // are refreshed. This frame stays hidden and none of the threads below are started.
            DriverUtils.showNoConnectionMessage();
            MainFrame.getInstance().updateTexts();
            return;
        }

        // The pack selection is saved right away; backMenuMouseClicked switches it back to
        // "nichts" when the user leaves.
        Settings.setSelectedPack("mitarbeiter");
        Settings.save();

        try {
            // An IOException is only logged. The refresh goes on, and the runtime check below then
            // uses whatever value Kaufen already holds.
            Kaufen.getInstance().updateRemainingTime();
        } catch (IOException ex) {
            Logger.getLogger(MultiplayerFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The remaining-days label and the extend button share one rule: shown only while fewer
        // than 360 days remain. For example, 359 shows both, while 360 or more hides both.
        remainingDaysLabel.setVisible(Kaufen.getInstance().getRemainingRuntime().get() < 360);
        extendButton.setVisible(Kaufen.getInstance().getRemainingRuntime().get() < 360);

        charLimitLabel.setText(LocalizedStrings.getMaxCharactersHint());
        extendButton.setText(LocalizedStrings.getExtendLabel());
        rankButton.setText(LocalizedStrings.getManageRanksLabel());
        // Inline texts pick German for "deu", Czech for "cz", and English for any other language.
        // The statistics tooltip further down has no "cz" branch, so Czech users get its English
        // text.
        rankButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Beförderung beantragen, neue Linien freischalten" : (Settings.getLanguage().equals("cz") ? "Aplikovat na povýšení, odemknout nové linky" : "Apply for promotion, unlock new lines"));
        depotButton.setText(Settings.getLanguage().equals("deu") ? "Fuhrpark" : (Settings.getLanguage().equals("cz") ? "Depo" : "Depot"));
        depotButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Fahrzeuge ansehen (bei entsprechender Berechtigung auch reparieren und tanken)" : (Settings.getLanguage().equals("cz") ? "Podívej se na vozidla" : "See the vehicles (repair, wash and refuel when authorized)"));
        scheduleButton.setText(Settings.getLanguage().equals("deu") ? "Zeiteinteilung" : (Settings.getLanguage().equals("cz") ? "Plánování" : "Time Management"));
        scheduleButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Trage hier ein, wann du Zeit und Lust auf Schichten hast." : (Settings.getLanguage().equals("cz") ? "Napiš sem, kolik času máš času pro jízdu" : "Manage your availability for driving shifts."));

        sendButton.setText(LocalizedStrings.getSendLabel());
        rosterButton.setText(LocalizedStrings.getViewRosterLabel());
        rosterButton.setToolTipText(LocalizedStrings.getViewRosterLabel());
        financeButton.setText(LocalizedStrings.getManageFinancesLabel());
        financeButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Finanzstatistiken ansehen, Rechnungen bezahlen" : (Settings.getLanguage().equals("cz") ? "Zobrazit finanční statistiky, placení účtů" : "Show financial statistics, pay bills"));
        shiftButton.setText(LocalizedStrings.getDriveShiftLabel());
        statisticsButton.setText(LocalizedStrings.statisticsLabel());
        statisticsButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Statistiken über den Betrieb, deine Leistungen und Finanzen" : "Statistics on the company, your services and finances");

        // Blanked until CanceledShiftsTask, started below, supplies the real text. This replaces
        // the placeholder sentence set in initComponents.
        cancelledShiftsButton.setText("");

        mailboxButton.setText(LocalizedStrings.getMailboxLabel());
        mailboxButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Private Nachrichten mit anderen Mitarbeitern / Betriebschefs austauschen" : (Settings.getLanguage().equals("cz") ? "Posílání soukroumých zpráv ostatním zaměstnancům / šefům" : "Exchange private messages with other employees / chiefs"));

        publicChatRadio.setText(LocalizedStrings.getPublicChatLabel());
        companyChatRadio.setText(LocalizedStrings.getCompanyChatLabel());

        backMenu.setText(LocalizedStrings.getBackToMultiplayerLabel());
        purchasesMenu.setText(LocalizedStrings.checkPurchasesLabel());
        licenseManageMenu.setText(Settings.getLanguage().equals("deu") ? "Lizenz verwalten" : (Settings.getLanguage().equals("cz") ? "Správa licencí" : "Manage licence"));
        licenseMenu.setText(LocalizedStrings.getLicence());
        contactMenu.setText("Support");
        forumMenu.setText(LocalizedStrings.forum());
        driverFileMenu.setText(LocalizedStrings.driverFile());
        imprintMenu.setText(LocalizedStrings.imprint());
        companyMapsMenu.setText(Settings.getLanguage().equals("deu") ? "Karten des Betriebs" : (Settings.getLanguage().equals("cz") ? "Mapy společnosti" : "Maps of the company"));

        // The button label depends on the polling state at this moment.
        // onlineButtonActionPerformed keeps it in step after each toggle.
        if (ChatPollingThread.getInstance().isPolling()) {
            onlineButton.setText(LocalizedStrings.getChat());
        } else {
            onlineButton.setText(LocalizedStrings.getCurrentlyOnline());
        }

        // The frame is shown before the map load and the background tasks start, so the office
        // appears while they run.
        setVisible(true);

        // The loaded flag is cleared before startMapLoad, so other code reading GameState sees the
        // map as not yet loaded until the load sets it again.
        GameState.setLoaded(false);
        GameState.startMapLoad();

        // A new canceled-shifts thread is started on every refresh. Repeated refreshes therefore
        // run the task again.
        startTasks();

        // The message poller thread is created only on the first refresh; later refreshes reuse
        // the field and never start a second poller.
        if (updateThread == null) {
            updateThread = new Thread(new MessagePoller(this));
            updateThread.start();
        }

        //Tutorial
        if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialMitarbeiter.aod"))) {
            // The tutorial runs only while its marker file is absent. Each even index (0, 2, 4, 6,
            // 8) shows its own text and sets the total to the next odd number (1, 3, 5, 7, 9). Any
            // other index, such as 3, shows nothing here.
            if (GameState.getIndex() == 0) {
                TutorialFrame.getInstance().showDialog();
                TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Herzlich Willkommen im Advanced Omnibus Driver Multiplayer!\nDir werden nun in einem kurzen Tutorial die umfangreichen Funktionen des Multiplayers erklärt.\nWir empfehlen ausdrücklich das Tutorial zu machen, damit du sämtliche Features kennenlernst.\n\nDu befindest dich nun in deinem Büro. Beginnen wir mit dem betriebseigenen Chat in der Mitte. Mit diesem kannst du hier und in OMSI mit Kollegen schreiben und ihr könnt euch zum Beispiel auch vor Blitzern warnen ;)\nFür private Nachrichten kannst du das Postfach unten links im Bild verwenden.\n\nLass uns nun mit deinen Einstellungen fortfahren. Klicke dazu erstmal den Laptop mit der Aufschrift Rang und Linien verwalten." : (Settings.getLanguage().equals("cz") ? "Vítej v Advanced Omnibus Driver Multiplayeru!\nPředstavíme ti menší tutorial, kde zjistíš hlavní funkce multiplayeru.\nDoporučujeme spustit tutoriál. Začneme ve prostřed s chatem. S tímto můžeš chatovat s ostatními hráči a můžeš i vidět ostatní hráče zachycené radarem ;)\nPro privátní zprávy můžeš použít Zprávy vlevo dole.\n\nPokračujeme s nastavením. Poprvé klikni na notebook s textem Správa hodností a linek." : "Welcome in the Advanced Omnibus Driver Multiplayer!\nWe will explain you in a short tutorial the most important features of the Multiplayer.\nWe recommend to play the tutorial. Let´s start with the chat in the middle. With this you can chat here and in OMSI with your colleagues and for example you can warn each other from speed cameras;)\nFor private messages you can use the P.O box on the left button.\n\nLet's continue with the settings. Therefore first click on the laptop with the text Manage rank and lines."));
                GameState.setTotal(1);
            } else if (GameState.getIndex() == 2) {
                TutorialFrame.getInstance().showDialog();
                TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Jetzt machen wir mit der Zeiteinteilung weiter. Klicke dazu rechts auf das Tablet mit dem Schriftzug Zeiteinteilung." : (Settings.getLanguage().equals("cz") ? "Teď budeme pokračovat s plánováním. Klikni na tablet pod monitorem." : "Now we continue with time management. Click on the tablet on the right side with the text Time Management."));
                GameState.setTotal(3);
            } else if (GameState.getIndex() == 4) {
                TutorialFrame.getInstance().showDialog();
                TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Lass uns nun den Fuhrpark des Betriebs anschauen. Klicke dazu oben links auf das gelbe Schild mit dem Text Fuhrpark." : (Settings.getLanguage().equals("cz") ? "Teď se půjdeme podívat na autobusy společnosti. Klikni na žlutou značku vlevo nahoře s textem Depo." : "Let's now have a look on the buses of the company. Click on the yellow sign on the left top with the text Depot."));
                GameState.setTotal(5);
            } else if (GameState.getIndex() == 6) {
                TutorialFrame.getInstance().showDialog();
                TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Auf dem linken Monitor kannst du die Statistiken sehen und Finanzen verwalten. Die Statistiken kannst du dir später genauer anschauen, sobald du ein paar Fahrten abgeschlossen hast.\nJetzt schauen wir uns erstmal die Finanzen genauer an. Klicke dazu auf Finanzen verwalten." : (Settings.getLanguage().equals("cz") ? "Na levém monitoru můžeš vidět Statistiky a Správu financí. Zde se můžeš podívat na statistiky podniku, nebo na příjem a ztráty.\nPojďmě se nejdříve podívat na finance. Klikni na Správa financí." : "On the left monitor you can see the statistics and manage the finances. You can have a look at the statistics after completing some tours.\nLet's first have a look at the finances. Therefore click on Manage finances."));
                GameState.setTotal(7);
            } else if (GameState.getIndex() == 8) {
                TutorialFrame.getInstance().showDialog();
                TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Nun zum Schluss die Schichten. Oben in der Mitte kannst du deinen Dienstplan anschauen und Schichten absagen, falls du doch keine Zeit hast (dies kannst du auch unterwegs über die AOD App machen). Rechts daneben kannst du über das weiße Schild eine Schicht für diesen Betrieb fahren. Klicke dies nun an." : (Settings.getLanguage().equals("cz") ? "Naposled se podíváme na směny. Veprostěd můžeš vidět svoje přidělené směny a zrušené směny, pokud nemáš čas.Na pravé straně na bíle značce můžeš jet spontánní směny pro podnik. Teď na to klikni." : "At the end we will have a look at the shifts. at top center you can look at your roster and cancel shifts, if you haven't got time (you can also to this on your smartphone with the AOD app)Right next to it with the white sign you can drive shifts for the company. Click on it now."));
                GameState.setTotal(9);
            }
        }

        // Both flags are passed as true to the message fetch on every refresh. This happens after
        // the tutorial check, whether or not a tutorial step was shown.
        MessageFrame.getInstance().fetchMessages(true, true);

        // Like the canceled-shift task, a new logout task thread is started on every refresh,
        // without any check for one already running.
        new Thread(new BackgroundLogoutTask(this)).start();
    }

    /**
     * Fire-and-forget: the canceled-shift work runs on its own thread. Each call starts a fresh
     * thread; refresh and refreshFinancesAndShifts both call it.
     */
    public final void startTasks() {
        new Thread(new CanceledShiftsTask(this)).start();
    }

    /**
     * Holds the public and company chat radio buttons, so exactly one of them is selected at a
     * time.
     */
    private ButtonGroup chatModeGroup;
    private JButton extendButton;
    JButton cancelledShiftsButton;
    public JButton mailboxButton;
    JButton onlineButton;
    private JButton liveMapButton;
    JButton rankButton;
    JButton depotButton;
    JButton scheduleButton;
    JButton sendButton;
    JButton rosterButton;
    public JButton financeButton;
    JButton shiftButton;
    JButton statisticsButton;
    JCheckBox autoScrollBox;
    private JLabel nameLabel;
    public JLabel remainingDaysLabel;
    private JLabel charLimitLabel;
    public JLabel balanceLabel;
    private JLabel backgroundLabel;
    private JMenu backMenu;
    private JMenu forumMenu;
    private JMenu driverFileMenu;
    private JMenu imprintMenu;
    private JMenu coinsLogMenu;
    private JMenu companyMapsMenu;
    private JMenu purchasesMenu;
    private JMenu licenseManageMenu;
    private JMenu licenseMenu;
    private JMenu supportMenu;
    private JMenu contactMenu;
    private JMenuBar menuBar;
    private JPanel newsPanel;
    public JRadioButton companyChatRadio;
    public JRadioButton publicChatRadio;
    private JScrollPane newsScroll;
    private JScrollPane chatScroll;
    /**
     * Package-visible so ChatPollingThread.sendMessage can read the text straight from the field
     * that the send handlers pass to it.
     */
    JTextField messageField;
    JTextPane newsPane;
    JTextPane chatPane;
    /**
     * Stays null until the first refresh and is never reset, which is what keeps the poller to a
     * single thread.
     */
    private Thread updateThread = null;

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created first; their properties and listeners are set up below, each
        // followed by its add and setBounds.
        chatModeGroup = new ButtonGroup();
        remainingDaysLabel = new JLabel();
        extendButton = new JButton();
        balanceLabel = new JLabel();
        shiftButton = new JButton();
        chatScroll = new JScrollPane();
        chatPane = new JTextPane();
        sendButton = new JButton();
        messageField = new JTextField();
        charLimitLabel = new JLabel();
        autoScrollBox = new JCheckBox();
        rosterButton = new JButton();
        cancelledShiftsButton = new JButton();
        scheduleButton = new JButton();
        rankButton = new JButton();
        statisticsButton = new JButton();
        depotButton = new JButton();
        newsPanel = new JPanel();
        nameLabel = new JLabel();
        newsScroll = new JScrollPane();
        newsPane = new JTextPane();
        onlineButton = new JButton();
        mailboxButton = new JButton();
        financeButton = new JButton();
        publicChatRadio = new JRadioButton();
        companyChatRadio = new JRadioButton();
        liveMapButton = new JButton();
        backgroundLabel = new JLabel();
        menuBar = new JMenuBar();
        backMenu = new JMenu();
        driverFileMenu = new JMenu();
        companyMapsMenu = new JMenu();
        licenseMenu = new JMenu();
        licenseManageMenu = new JMenu();
        purchasesMenu = new JMenu();
        coinsLogMenu = new JMenu();
        supportMenu = new JMenu();
        contactMenu = new JMenu();
        forumMenu = new JMenu();
        imprintMenu = new JMenu();

        setTitle("Advanced Omnibus Driver (PeDePe)");
        setMinimumSize(new Dimension(1280, 720));
        setResizable(false);
        // The window listener receives this frame. Closing the window reaches formWindowClosing,
        // which refreshes the main frame's texts.
        addWindowListener(new WindowCloseListener8(this));
        // With a null layout every component keeps the exact bounds given below, which is why the
        // frame is not resizable.
        getContentPane().setLayout(null);

        // In Font, style 0 is plain, 1 is bold and 2 is italic. Alignment 4 is
        // SwingConstants.RIGHT and 0 is CENTER.
        remainingDaysLabel.setFont(new Font("Tahoma", 0, 14));
        remainingDaysLabel.setForeground(new Color(255, 255, 255));
        // Right alignment keeps the day count flush against the right edge of the 190-pixel-wide
        // label.
        remainingDaysLabel.setHorizontalAlignment(4);
        remainingDaysLabel.setText("Restlaufzeit in Tagen: ");
        getContentPane().add(remainingDaysLabel);
        remainingDaysLabel.setBounds(1080, 20, 190, 17);

        extendButton.setFont(new Font("Tahoma", 0, 12));
        extendButton.setText("Verlängern");
        extendButton.addActionListener(new DismissListener(this));
        getContentPane().add(extendButton);
        extendButton.setBounds(1150, 50, 113, 23);

        balanceLabel.setFont(new Font("Tahoma", 1, 16));
        balanceLabel.setHorizontalAlignment(0);
        // Placeholder text only; the balance is written into this public label from outside this
        // class.
        balanceLabel.setText("Dein Kontostand: 0 €");
        getContentPane().add(balanceLabel);
        balanceLabel.setBounds(90, 170, 320, 30);

        shiftButton.setBackground(new Color(0, 0, 0));
        shiftButton.setFont(new Font("Tahoma", 1, 16));
        shiftButton.setText("<html>Eine Schicht für<br>diesen Betrieb fahren</html>\n");
        // Turning off content-area filling lets the background picture show through the button.
        // Only its text, which the hover handlers recolor, stays visible.
        shiftButton.setContentAreaFilled(false);
        shiftButton.setHorizontalTextPosition(0);
        shiftButton.addMouseListener(new HoverListener2(this));
        shiftButton.addMouseMotionListener(new MouseMoveListener(this));
        shiftButton.addActionListener(new PostboxListener(this));
        getContentPane().add(shiftButton);
        shiftButton.setBounds(880, 22, 180, 70);

        chatScroll.setBorder(null);
        chatScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Vertical scrolling is always on and horizontal scrolling is off, so long chat lines wrap
        // inside the 420-pixel width.
        chatScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Read-only: chat text reaches the pane only through appendStyledMessage and setChatText,
        // never by typing into it.
        chatPane.setEditable(false);
        chatPane.setBorder(null);
        chatScroll.setViewportView(chatPane);

        getContentPane().add(chatScroll);
        chatScroll.setBounds(420, 170, 420, 180);

        sendButton.setFont(new Font("Tahoma", 0, 10));
        sendButton.setText("Senden (Enter)");
        sendButton.addActionListener(new PanelActionListenerA(this));
        getContentPane().add(sendButton);
        sendButton.setBounds(720, 350, 120, 30);

        messageField.setFont(new Font("Tahoma", 0, 12));
        messageField.addActionListener(new PanelActionListenerB(this));
        // The key listener does the length check in messageFieldKeyReleased. The action listener
        // sends on Enter, which is why the send button's label mentions Enter.
        messageField.addKeyListener(new PanelKeyListener(this));
        getContentPane().add(messageField);
        messageField.setBounds(420, 350, 290, 30);

        charLimitLabel.setFont(new Font("Tahoma", 2, 11));
        charLimitLabel.setHorizontalAlignment(4);
        charLimitLabel.setText("max. 300 Zeichen");
        getContentPane().add(charLimitLabel);
        charLimitLabel.setBounds(730, 380, 100, 14);

        autoScrollBox.setBackground(new Color(255, 255, 255));
        // Auto scroll starts out enabled. The box is package-visible so the chat code can read its
        // state.
        autoScrollBox.setSelected(true);
        autoScrollBox.setText("Auto Scroll");
        getContentPane().add(autoScrollBox);
        autoScrollBox.setBounds(420, 380, 105, 23);

        rosterButton.setFont(new Font("Tahoma", 1, 18));
        rosterButton.setText("<html>Dein<br>Dienstplan<br>ansehen</html>\n");
        rosterButton.setToolTipText("");
        rosterButton.setContentAreaFilled(false);
        rosterButton.setHorizontalTextPosition(0);
        rosterButton.addMouseListener(new PanelHoverListenerA(this));
        rosterButton.addActionListener(new PanelActionListenerC(this));
        getContentPane().add(rosterButton);
        rosterButton.setBounds(669, 10, 150, 110);

        cancelledShiftsButton.setFont(new Font("Tahoma", 1, 16));
        cancelledShiftsButton.setForeground(new Color(255, 255, 255));
        // This sentence is only a design-time sample; refresh blanks it right away.
        cancelledShiftsButton.setText("2 Schichten wurden abgesagt. Kannst du einspringen?");
        cancelledShiftsButton.setContentAreaFilled(false);
        cancelledShiftsButton.addMouseListener(new PanelHoverListenerB(this));
        cancelledShiftsButton.addActionListener(new PanelActionListenerD(this));
        getContentPane().add(cancelledShiftsButton);
        cancelledShiftsButton.setBounds(650, 550, 610, 40);

        scheduleButton.setFont(new Font("Tahoma", 1, 18));
        scheduleButton.setText("Zeiteinteilung");
        scheduleButton.setContentAreaFilled(false);
        scheduleButton.addMouseListener(new PanelHoverListenerC(this));
        scheduleButton.addActionListener(new PanelActionListenerE(this));
        getContentPane().add(scheduleButton);
        scheduleButton.setBounds(500, 410, 210, 90);

        rankButton.setFont(new Font("Tahoma", 1, 14));
        rankButton.setText("Rang und Linien verwalten");
        rankButton.setContentAreaFilled(false);
        // Vertical alignment 1 is SwingConstants.TOP, so the label sits at the top of the tall
        // 150-pixel button.
        rankButton.setVerticalAlignment(1);
        rankButton.addMouseListener(new PanelHoverListenerD(this));
        rankButton.addActionListener(new PanelActionListenerF(this));
        getContentPane().add(rankButton);
        rankButton.setBounds(880, 285, 280, 150);

        statisticsButton.setFont(new Font("Tahoma", 1, 18));
        statisticsButton.setText("Statistiken");
        statisticsButton.setContentAreaFilled(false);
        statisticsButton.setVerticalAlignment(1);
        statisticsButton.addMouseListener(new PanelHoverListenerE(this));
        statisticsButton.addActionListener(new PanelActionListenerG(this));
        getContentPane().add(statisticsButton);
        statisticsButton.setBounds(70, 250, 300, 140);

        depotButton.setBackground(new Color(255, 255, 255));
        depotButton.setFont(new Font("Tahoma", 1, 24));
        depotButton.setText("Fuhrpark");
        depotButton.setContentAreaFilled(false);
        depotButton.addMouseListener(new PanelHoverListenerF(this));
        depotButton.addActionListener(new PanelActionListenerH(this));
        getContentPane().add(depotButton);
        depotButton.setBounds(166, 4, 270, 60);

        newsPanel.setBackground(new Color(255, 255, 255));
        newsPanel.setForeground(new Color(255, 255, 255));
        newsPanel.setMaximumSize(new Dimension(1280, 87));

        nameLabel.setFont(new Font("Tahoma", 1, 22));
        nameLabel.setHorizontalAlignment(0);
        nameLabel.setText("Name des Mitarbeiters und des Betriebs");

        newsScroll.setBorder(null);

        newsPane.setEditable(false);
        newsPane.setBorder(null);
        newsPane.setFont(new Font("Tahoma", 1, 14));
        newsPane.setText("Öffentliche Nachrichten an alle Mitarbeiter");
        newsScroll.setViewportView(newsPane);

        GroupLayout newsPanelLayout = new GroupLayout(newsPanel);
        newsPanel.setLayout(newsPanelLayout);
        // Horizontally, the name label is fixed at 643 pixels, then an 18-pixel gap, then the news
        // scroll, which can grow without limit. 643 + 18 + 619 = 1280, the full panel width.
        newsPanelLayout.setHorizontalGroup(
                newsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(newsPanelLayout.createSequentialGroup()
                .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 643, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(newsScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE))
        );
        // Vertically, the name label and the news scroll share one row. The scroll is pushed down
        // by a container gap, and a trailing gap of up to 37 pixels absorbs the rest of the
        // 90-pixel panel height.
        newsPanelLayout.setVerticalGroup(
                newsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(newsPanelLayout.createSequentialGroup()
                .addGroup(newsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(nameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
                .addGroup(newsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(newsScroll)))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        getContentPane().add(newsPanel);
        // The news strip runs along the bottom of the window, below the desk area, at full frame
        // width.
        newsPanel.setBounds(0, 610, 1280, 90);

        onlineButton.setText("Gerade online");
        onlineButton.addActionListener(new PanelActionListenerI(this));
        getContentPane().add(onlineButton);
        onlineButton.setBounds(560, 380, 150, 23);

        mailboxButton.setFont(new Font("Tahoma", 1, 18));
        mailboxButton.setText("Postfach");
        mailboxButton.setContentAreaFilled(false);
        mailboxButton.addMouseListener(new PanelHoverListenerG(this));
        mailboxButton.addActionListener(new ShiftActionListenerA(this));
        getContentPane().add(mailboxButton);
        mailboxButton.setBounds(170, 540, 170, 40);

        financeButton.setFont(new Font("Tahoma", 1, 17));
        financeButton.setText("Finanzen");
        financeButton.setContentAreaFilled(false);
        // Vertical alignment 3 is SwingConstants.BOTTOM. The button's bounds overlap the balance
        // label, and the finance hover handlers recolor both together.
        financeButton.setVerticalAlignment(3);
        financeButton.addMouseListener(new ShiftMouseListenerA(this));
        financeButton.addActionListener(new ShiftActionListenerB(this));
        getContentPane().add(financeButton);
        financeButton.setBounds(116, 160, 290, 70);

        chatModeGroup.add(publicChatRadio);
        publicChatRadio.setForeground(new Color(255, 255, 255));
        publicChatRadio.setText("Öffentlicher Chat");
        publicChatRadio.addActionListener(new ShiftActionListenerC(this));
        getContentPane().add(publicChatRadio);
        publicChatRadio.setBounds(590, 150, 140, 23);

        chatModeGroup.add(companyChatRadio);
        companyChatRadio.setForeground(new Color(255, 255, 255));
        // The company chat starts selected; the radio handlers switch GameState's public-chat flag
        // when the user changes it.
        companyChatRadio.setSelected(true);
        companyChatRadio.setText("Betriebsinterner Chat");
        companyChatRadio.addActionListener(new ShiftActionListenerD(this));
        getContentPane().add(companyChatRadio);
        companyChatRadio.setBounds(420, 143, 160, 30);

        liveMapButton.setFont(new Font("Tahoma", 1, 18));
        liveMapButton.setText("Live Map");
        liveMapButton.addActionListener(new ShiftActionListenerE(this));
        getContentPane().add(liveMapButton);
        liveMapButton.setBounds(1140, 160, 120, 50);

        backgroundLabel.setMaximumSize(new Dimension(1280, 720));
        backgroundLabel.setMinimumSize(new Dimension(1280, 720));
        backgroundLabel.setPreferredSize(new Dimension(1280, 720));
        backgroundLabel.setRequestFocusEnabled(false);
        // Added last, so in the null-layout z-order it is the bottom-most component and serves
        // only as the backdrop for all controls added before it.
        getContentPane().add(backgroundLabel);
        backgroundLabel.setBounds(0, 0, 1280, 700);

        backMenu.setText("Zurück zur Multiplayer-Auswahl");
        // Top-level menus here get mouse listeners rather than action listeners, so a click on the
        // menu title itself triggers the handler.
        backMenu.addMouseListener(new ShiftMouseListenerB(this));
        menuBar.add(backMenu);

        driverFileMenu.setText("Fahrerakte");
        driverFileMenu.addMouseListener(new ShiftMouseListenerC(this));
        menuBar.add(driverFileMenu);

        companyMapsMenu.setText("Karten des Betriebs");
        companyMapsMenu.addMouseListener(new ShiftMouseListenerD(this));
        menuBar.add(companyMapsMenu);

        // The license menu only groups three clickable entries: manage license, purchases and the
        // coins log.
        licenseMenu.setText("Lizenz");

        licenseManageMenu.setText("Lizenz verwalten");
        licenseManageMenu.addMouseListener(new ShiftMouseListenerE(this));
        licenseMenu.add(licenseManageMenu);

        purchasesMenu.setText("Käufe überprüfen");
        purchasesMenu.addMouseListener(new ShiftMouseListenerF(this));
        licenseMenu.add(purchasesMenu);

        coinsLogMenu.setText("AOD Coins Log");
        coinsLogMenu.addMouseListener(new ShiftMouseListenerG(this));
        licenseMenu.add(coinsLogMenu);

        menuBar.add(licenseMenu);

        supportMenu.setText("Support");
        supportMenu.setToolTipText("");

        contactMenu.setText("Kontakt");
        contactMenu.addMouseListener(new ShiftMouseListenerH(this));
        supportMenu.add(contactMenu);

        forumMenu.setText("Forum");
        forumMenu.addMouseListener(new FrameClickListener(this));
        supportMenu.add(forumMenu);

        imprintMenu.setText("Impressum");
        imprintMenu.addMouseListener(new ListClickListener2(this));
        supportMenu.add(imprintMenu);

        menuBar.add(supportMenu);

        setJMenuBar(menuBar);

        // pack() sizes the frame from the components' preferred sizes, which the minimum size of
        // 1280x720 set above bounds from below.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The finance frame is reloaded first, then the canceled-shifts task is started again on a new
     * thread.
     */
    void refreshFinancesAndShifts() {
        FinanceFrame.getInstance().reload();
        startTasks();
    }

    void formWindowClosed(WindowEvent evt) {
    }

    void formWindowClosing(WindowEvent evt) {
        MainFrame.getInstance().updateTexts();
    }

    void extendButtonActionPerformed(ActionEvent evt) {
        // The flag is set before showFor(). The license menu entry follows the same sequence.
        Kaufen.getInstance().purchased = true;
        // The "Multiplayer" argument is passed to the purchase frame's showFor before this frame
        // hides itself.
        Kaufen.getInstance().showFor("Multiplayer");
        setVisible(false);
    }

    void shiftButtonMouseEntered(MouseEvent evt) {
        shiftButton.setForeground(Color.red);
    }

    void shiftButtonMouseExited(MouseEvent evt) {
        shiftButton.setForeground(Color.BLACK);
    }

    void shiftButtonMouseMoved(MouseEvent evt) {
    }

    void shiftButtonActionPerformed(ActionEvent evt) {
        // Same sequence as the canceled-shifts button, except the shift selection frame is opened
        // with false here and with true there.
        GameState.setLoaded(false);
        ShiftSelectionFrame.getInstance().open(this, false);
        setVisible(false);
    }

    void sendButtonActionPerformed(ActionEvent evt) {
        // The button and the Enter action in messageFieldActionPerformed both pass the field
        // itself, so reading and clearing the text are left to ChatPollingThread.
        ChatPollingThread.sendMessage(messageField);
    }

    void messageFieldActionPerformed(ActionEvent evt) {
        ChatPollingThread.sendMessage(messageField);
    }

    void messageFieldKeyReleased(KeyEvent evt) {
        // Cut overly long messages and block sending until the text is shorter again
        if (messageField.getText().length() >= 1000) {
            sendButton.setEnabled(false);
            messageField.setText(messageField.getText().substring(0, 999));
            return;
        }
        sendButton.setEnabled(true);
    }

    void rosterButtonMouseEntered(MouseEvent evt) {
        rosterButton.setForeground(Color.red);
    }

    void rosterButtonMouseExited(MouseEvent evt) {
        rosterButton.setForeground(Color.BLACK);
    }

    void rosterButtonActionPerformed(ActionEvent evt) {
        ShiftCancelFrame.getInstance().showDialog();
    }

    void cancelledShiftsButtonMouseEntered(MouseEvent evt) {
        // The red hover only appears when the button shows actual canceled shifts, not the
        // localized "no canceled shifts" message. Exiting always resets the text to white.
        if (!cancelledShiftsButton.getText().equals(LocalizedStrings.getNoCanceledShiftsMessage())) {
            cancelledShiftsButton.setForeground(Color.red);
        }
    }

    void cancelledShiftsButtonMouseExited(MouseEvent evt) {
        cancelledShiftsButton.setForeground(Color.white);
    }

    void cancelledShiftsButtonActionPerformed(ActionEvent evt) {
        GameState.setLoaded(false);
        ShiftSelectionFrame.getInstance().open(this, true);
        setVisible(false);
    }

    void scheduleButtonMouseEntered(MouseEvent evt) {
        scheduleButton.setForeground(Color.red);
    }

    void scheduleButtonMouseExited(MouseEvent evt) {
        scheduleButton.setForeground(Color.BLACK);
    }

    void scheduleButtonActionPerformed(ActionEvent evt) {
        ShiftRequestFrame.getInstance().showFrame();
    }

    void rankButtonMouseEntered(MouseEvent evt) {
        rankButton.setForeground(Color.red);
    }

    void rankButtonMouseExited(MouseEvent evt) {
        rankButton.setForeground(Color.BLACK);
    }

    void rankButtonActionPerformed(ActionEvent evt) {
        LineLicenseFrame.getInstance().refresh();
        setVisible(false);
    }

    void statisticsButtonMouseEntered(MouseEvent evt) {
        statisticsButton.setForeground(Color.red);
    }

    void statisticsButtonMouseExited(MouseEvent evt) {
        statisticsButton.setForeground(Color.BLACK);
    }

    void statisticsButtonActionPerformed(ActionEvent evt) {
        StatisticsFrame.getInstance().refreshTexts();
    }

    void depotButtonMouseEntered(MouseEvent evt) {
        depotButton.setForeground(Color.red);
    }

    void depotButtonMouseExited(MouseEvent evt) {
        depotButton.setForeground(Color.BLACK);
    }

    void depotButtonActionPerformed(ActionEvent evt) {
        // The loaded flag is cleared before the depot frame reloads, and this frame is hidden
        // afterwards.
        GameState.setLoaded(false);
        DepotFrame.getInstance().reloadDepots();
        setVisible(false);
    }

    void onlineButtonActionPerformed(ActionEvent evt) {
        // The chat pane is blanked before polling is toggled, unless GameState's chat lock blocks
        // it. The button label is then set from the new state: chat while polling, currently
        // online otherwise.
        MultiplayerFrame.instance.setChatText("");
        ChatPollingThread.getInstance().togglePolling();
        if (ChatPollingThread.getInstance().isPolling()) {
            onlineButton.setText(LocalizedStrings.getChat());
            return;
        }
        onlineButton.setText(LocalizedStrings.getCurrentlyOnline());
    }

    void mailboxButtonMouseEntered(MouseEvent evt) {
        mailboxButton.setForeground(Color.red);
    }

    void mailboxButtonMouseExited(MouseEvent evt) {
        mailboxButton.setForeground(Color.BLACK);
    }

    void mailboxButtonActionPerformed(ActionEvent evt) {
        MessageFrame.getInstance().updateLabels();
    }

    void financeButtonMouseEntered(MouseEvent evt) {
        // Hovering the finance button also recolors the balance label that it overlaps, so the two
        // read as one control.
        financeButton.setForeground(Color.red);
        balanceLabel.setForeground(Color.red);
    }

    void financeButtonMouseExited(MouseEvent evt) {
        financeButton.setForeground(Color.BLACK);
        balanceLabel.setForeground(Color.BLACK);
    }

    void financeButtonActionPerformed(ActionEvent evt) {
        FinanceFrame2.getInstance().applyLanguage();
        setVisible(false);
    }

    void publicChatRadioActionPerformed(ActionEvent evt) {
        // The mode flag is set first and the shared message history cleared before the pane is
        // reset to the mode's label, so messages from the previous mode are not kept.
        GameState.setPublicChat(true);
        ChatPollingThread.getMessageHistory().clear();
        setChatText(LocalizedStrings.getPublicChatLabel());
    }

    void companyChatRadioActionPerformed(ActionEvent evt) {
        GameState.setPublicChat(false);
        ChatPollingThread.getMessageHistory().clear();
        setChatText(LocalizedStrings.getCompanyChatLabel());
    }

    void liveMapButtonActionPerformed(ActionEvent evt) {
        DriverUtils.openLiveMap();
    }

    void backMenuMouseClicked(MouseEvent evt) {
        // Reverses the "mitarbeiter" pack selected in refresh before returning to the main menu.
        Settings.setSelectedPack("nichts");
        MainMenuFrame.getInstance().showMenu();
        setVisible(false);
    }

    void driverFileMenuMouseClicked(MouseEvent evt) {
        DriverRecordFrame.getInstance().open();
    }

    void companyMapsMenuMouseClicked(MouseEvent evt) {
        try {
            // Any exception while reloading the maps, not only network errors, is reported as a
            // missing connection.
            MapsFrame.getInstance().reload();
        } catch (Exception e) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    void licenseManageMenuMouseClicked(MouseEvent evt) {
        // Same flag-then-showFor sequence as extendButtonActionPerformed, including hiding this
        // frame.
        Kaufen.getInstance().purchased = true;
        Kaufen.getInstance().showFor("Multiplayer");
        setVisible(false);
    }

    void purchasesMenuMouseClicked(MouseEvent evt) {
        // This frame is passed to the purchase check frame, and then this frame hides itself.
        PurchaseCheckFrame.getInstance().showFor(this);
        setVisible(false);
    }

    void coinsLogMenuMouseClicked(MouseEvent evt) {
        CoinsFrame.getInstance().refreshData();
    }

    void contactMenuMouseClicked(MouseEvent evt) {
        // The contact entry uses the static forum opener on MainFrame, while the forum entry calls
        // an instance method on MainFrame.
        MainFrame.openPedepeForum();
    }

    void forumMenuMouseClicked(MouseEvent evt) {
        MainFrame.getInstance().openForum();
    }

    void imprintMenuMouseClicked(MouseEvent evt) {
        MainFrame.getInstance().openImprint();
    }
}
