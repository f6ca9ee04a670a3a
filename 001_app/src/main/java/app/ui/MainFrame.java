/*
 * Builds and drives the company chief's main window as an eagerly created singleton. The
 * constructor places each component at fixed pixel bounds on a null-layout content pane and
 * attaches listener objects that each receive this frame. It also creates four styles in the chat
 * pane's document and hands them to ChatPollingThread. refreshTexts localizes captions for German,
 * Czech or English, starts a tutorial thread and, once per frame, a status polling thread, loads
 * the employee counts into the progress bar, and asks the server whether the founder menu is
 * shown. The package-private on* methods take mouse or action events and open other singleton
 * windows (some also hide this frame), toggle chat polling or the chat channel, or send parameter
 * strings through WebApiClient. Chat fragments from other threads go through appendStyledText,
 * which defers to the event dispatch thread, while chatDocument and chatCaretPosition stay visible
 * to the rest of the package.
 */
package app.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.Style;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import formulare.DriverRecordFrame;
import formulare.CompanyRegistrationFrame;
import app.text.LocalizedStrings;

/**
 * The company chief's main frame, giving access to the company's management windows
 * and to the company and public chat.
 */
public class MainFrame extends JFrame
{
    /**
     * Created during class initialization, so loading MainFrame builds the whole window. The
     * constructor stays public, so further instances are possible, though onOnlineButtonPressed
     * works on this field rather than on this.
     */
    static final MainFrame instance = new MainFrame();

    /**
     * Returned by the overridden getName and written only through setCompanyName; it stays null
     * until that setter runs.
     */
    private String companyName;
    private int balance;
    /**
     * Final and assigned once, near the end of the constructor, from chatPane. The four chat
     * styles are registered in it, and it is package-visible for other chat code.
     */
    final StyledDocument chatDocument;
    /**
     * Caret offset of chatPane, recorded when auto scroll is switched off. It starts at 0 and
     * keeps its old value when the box is ticked again.
     */
    int chatCaretPosition;
    /**
     * Null until the first refreshTexts call, which starts the status polling thread and keeps it
     * here so later calls don't start a second one.
     */
    private Thread refreshThread;

    /**
     * Groups the internal and public chat radio buttons, so selecting one deselects the other.
     */
    private javax.swing.ButtonGroup chatGroup;
    public javax.swing.JButton extendButton;
    private javax.swing.JButton publicMessagesButton;
    public javax.swing.JButton shiftCancelButton;
    javax.swing.JButton onlineButton;
    private javax.swing.JButton liveMapButton;
    private javax.swing.JButton chiefsButton;
    javax.swing.JButton companySettingsButton;
    javax.swing.JButton depotButton;
    javax.swing.JButton financesButton;
    javax.swing.JButton rostersButton;
    public javax.swing.JButton employeesButton;
    javax.swing.JButton statisticsButton;
    javax.swing.JButton driveShiftButton;
    javax.swing.JButton sendButton;
    javax.swing.JCheckBox autoScrollCheckBox;
    javax.swing.JLabel companyNameLabel;
    public javax.swing.JLabel remainingDaysLabel;
    private javax.swing.JLabel charLimitLabel;
    public javax.swing.JLabel balanceLabel;
    private javax.swing.JLabel backgroundLabel;
    private javax.swing.JMenu backToMultiplayerMenu;
    private javax.swing.JMenu contactMenu;
    private javax.swing.JMenu forumMenu;
    private javax.swing.JMenu imprintMenu;
    private javax.swing.JMenu driverFileMenu;
    private javax.swing.JMenu miscMenu;
    public javax.swing.JMenu founderMenu;
    private javax.swing.JMenu checkPurchasesMenu;
    private javax.swing.JMenu insolvencyMenu;
    private javax.swing.JMenu handOverAuthorityMenu;
    private javax.swing.JMenu sendCoinsMenu;
    private javax.swing.JMenu uploadLogoMenu;
    private javax.swing.JMenu coinsMenu;
    private javax.swing.JMenu coinsLogMenu;
    private javax.swing.JMenu supportMenu;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JProgressBar progressBar;
    public javax.swing.JRadioButton internalChatRadio;
    public javax.swing.JRadioButton publicChatRadio;
    private javax.swing.JScrollPane logScrollPane;
    private javax.swing.JScrollPane chatScrollPane;
    private javax.swing.JTextArea employeeInfoArea;
    javax.swing.JTextField chatInput;
    javax.swing.JTextPane chatPane;

    /**
     * Returns the eagerly built instance; no lazy creation or locking is needed, because class
     * initialization already ran the constructor.
     */
    public static MainFrame getInstance()
    {
        return MainFrame.instance;
    }

    /**
     * Creates every Swing component first, then configures and positions them one by one. Only
     * after pack does it build the chat styles, since they need chatPane's document.
     */
    public MainFrame()
    {
        chatGroup = new javax.swing.ButtonGroup();
        progressBar = new javax.swing.JProgressBar();
        logScrollPane = new javax.swing.JScrollPane();
        employeeInfoArea = new javax.swing.JTextArea();
        shiftCancelButton = new javax.swing.JButton();
        companyNameLabel = new javax.swing.JLabel();
        remainingDaysLabel = new javax.swing.JLabel();
        extendButton = new javax.swing.JButton();
        balanceLabel = new javax.swing.JLabel();
        driveShiftButton = new javax.swing.JButton();
        chatScrollPane = new javax.swing.JScrollPane();
        chatPane = new javax.swing.JTextPane();
        chatInput = new javax.swing.JTextField();
        sendButton = new javax.swing.JButton();
        charLimitLabel = new javax.swing.JLabel();
        autoScrollCheckBox = new javax.swing.JCheckBox();
        rostersButton = new javax.swing.JButton();
        financesButton = new javax.swing.JButton();
        employeesButton = new javax.swing.JButton();
        statisticsButton = new javax.swing.JButton();
        companySettingsButton = new javax.swing.JButton();
        depotButton = new javax.swing.JButton();
        onlineButton = new javax.swing.JButton();
        publicMessagesButton = new javax.swing.JButton();
        internalChatRadio = new javax.swing.JRadioButton();
        publicChatRadio = new javax.swing.JRadioButton();
        liveMapButton = new javax.swing.JButton();
        chiefsButton = new javax.swing.JButton();
        backgroundLabel = new javax.swing.JLabel();
        menuBar = new javax.swing.JMenuBar();
        backToMultiplayerMenu = new javax.swing.JMenu();
        coinsMenu = new javax.swing.JMenu();
        checkPurchasesMenu = new javax.swing.JMenu();
        sendCoinsMenu = new javax.swing.JMenu();
        coinsLogMenu = new javax.swing.JMenu();
        supportMenu = new javax.swing.JMenu();
        contactMenu = new javax.swing.JMenu();
        forumMenu = new javax.swing.JMenu();
        imprintMenu = new javax.swing.JMenu();
        miscMenu = new javax.swing.JMenu();
        handOverAuthorityMenu = new javax.swing.JMenu();
        insolvencyMenu = new javax.swing.JMenu();
        uploadLogoMenu = new javax.swing.JMenu();
        driverFileMenu = new javax.swing.JMenu();
        founderMenu = new javax.swing.JMenu();

        setTitle("Advanced Omnibus Driver (Example Studio)");
        // The minimum size matches the 1280×720 bounds given to backgroundLabel, and
        // setResizable(false) keeps the absolute coordinates below lined up with that image.
        setMinimumSize(new java.awt.Dimension(1280, 720));
        setResizable(false);
        // The static field instance is still null while this constructor runs for it, so the
        // listener receives this directly.
        this.addWindowListener(new WindowCloseListener2(this));
        // With a null layout nothing is sized automatically. Each component needs its own
        // setBounds call in pixels, or it stays zero-sized and invisible.
        getContentPane().setLayout(null);

        // Overwritten by loadEmployees, or reset to 0 when that request fails.
        progressBar.setValue(50);
        getContentPane().add(progressBar);
        progressBar.setBounds(150, 590, 270, 14);

        // Both scroll bars are disabled, so employeeInfoArea shows only what fits into the 340×50
        // viewport; longer text is clipped rather than scrollable.
        logScrollPane.setHorizontalScrollBarPolicy(
            javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        logScrollPane.setVerticalScrollBarPolicy(
            javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        employeeInfoArea.setEditable(false);
        employeeInfoArea.setColumns(20);
        // In the Font constructors of this file, style 1 is Font.BOLD, 0 is Font.PLAIN and 2 is
        // Font.ITALIC.
        employeeInfoArea.setFont(new java.awt.Font("Arial Narrow", 1, 14));
        employeeInfoArea.setRows(5);
        // The area is read-only and reacts to the mouse instead, so clicks on the text, not edits,
        // are what it handles.
        employeeInfoArea.addMouseListener(new ToolClickListener(this));
        logScrollPane.setViewportView(employeeInfoArea);

        getContentPane().add(logScrollPane);
        logScrollPane.setBounds(150, 600, 340, 50);

        shiftCancelButton.setFont(new java.awt.Font("Tahoma", 1, 16));
        shiftCancelButton.setForeground(new java.awt.Color(255, 255, 255));
        // The German caption set here is cleared to an empty string by refreshTexts.
        shiftCancelButton.setText("2 Schichten wurden abgesagt. Kannst du einspringen?");
        shiftCancelButton.setContentAreaFilled(false);
        shiftCancelButton.addMouseListener(new HoverListener(this));
        shiftCancelButton.addActionListener(new OptionActionListener(this));
        getContentPane().add(shiftCancelButton);
        shiftCancelButton.setBounds(650, 570, 610, 40);

        companyNameLabel.setFont(new java.awt.Font("Tahoma", 1, 24));
        companyNameLabel.setForeground(new java.awt.Color(255, 255, 255));
        // Horizontal alignment 0 is SwingConstants.CENTER.
        companyNameLabel.setHorizontalAlignment(0);
        companyNameLabel.setText("Name des Betriebs");
        getContentPane().add(companyNameLabel);
        // The label spans the full 1280-pixel width, so its centered text lands in the middle of
        // the window.
        companyNameLabel.setBounds(0, 589, 1280, 130);

        remainingDaysLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        remainingDaysLabel.setForeground(new java.awt.Color(255, 255, 255));
        remainingDaysLabel.setHorizontalAlignment(0);
        remainingDaysLabel.setText("Restlaufzeit in Tagen: ");
        getContentPane().add(remainingDaysLabel);
        remainingDaysLabel.setBounds(1090, 160, 180, 17);

        extendButton.setFont(new java.awt.Font("Tahoma", 0, 12));
        extendButton.setText("Verlängern");
        extendButton.addActionListener(new OptionResetListener(this));
        getContentPane().add(extendButton);
        extendButton.setBounds(1090, 190, 180, 23);

        balanceLabel.setFont(new java.awt.Font("Tahoma", 1, 15));
        balanceLabel.setHorizontalAlignment(0);
        // refreshTexts later replaces this money caption with a completed-trips caption.
        balanceLabel.setText("Kontostand: 0 €");
        getContentPane().add(balanceLabel);
        balanceLabel.setBounds(120, 200, 240, 17);

        driveShiftButton.setBackground(new java.awt.Color(153, 51, 0));
        driveShiftButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        driveShiftButton.setText("<html>Eine Schicht für<br>den Betrieb fahren</html>");
        // With the content area unfilled, the button background isn't painted and the desk image
        // behind shows through. Hover feedback comes from the foreground color changes in the
        // on…Entered and on…Exited methods.
        driveShiftButton.setContentAreaFilled(false);
        driveShiftButton.addMouseListener(new HoverStateListener(this));
        driveShiftButton.addActionListener(new ExportActionListener(this));
        getContentPane().add(driveShiftButton);
        driveShiftButton.setBounds(870, 30, 190, 70);

        chatScrollPane.setHorizontalScrollBarPolicy(
            javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        chatScrollPane.setVerticalScrollBarPolicy(
            javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        chatPane.setEditable(false);
        // Not editable, so only code changes the chat text. setAutoscrolls concerns scrolling
        // while the mouse is dragged outside the pane; it doesn't follow appended text.
        chatPane.setAutoscrolls(false);
        chatScrollPane.setViewportView(chatPane);

        getContentPane().add(chatScrollPane);
        chatScrollPane.setBounds(430, 190, 420, 180);

        chatInput.setFont(new java.awt.Font("Tahoma", 0, 12));
        chatInput.setMinimumSize(new java.awt.Dimension(6, 20));
        // These sizes don't matter once setBounds below fixes 290×27 under the null layout.
        chatInput.setPreferredSize(new java.awt.Dimension(6, 20));
        // An ActionListener on a JTextField fires when Enter is pressed, while the key listener
        // sees each keystroke.
        chatInput.addActionListener(new PanelActionRelay(this));
        chatInput.addKeyListener(new PanelKeyRelay(this));
        getContentPane().add(chatInput);
        chatInput.setBounds(440, 375, 290, 27);

        sendButton.setFont(new java.awt.Font("Tahoma", 0, 10));
        sendButton.setText("Senden (Enter)");
        sendButton.addActionListener(new WageRateActionRelay(this));
        getContentPane().add(sendButton);
        sendButton.setBounds(738, 380, 110, 21);

        charLimitLabel.setFont(new java.awt.Font("Tahoma", 2, 11));
        charLimitLabel.setHorizontalAlignment(0);
        // The 1000 shown here matches the limit applied in onChatInputKey.
        charLimitLabel.setText("max. 1000 Zeichen");
        getContentPane().add(charLimitLabel);
        charLimitLabel.setBounds(718, 400, 150, 30);

        autoScrollCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        // Ticked by default, so chatCaretPosition is only recorded after the user unticks it.
        autoScrollCheckBox.setSelected(true);
        autoScrollCheckBox.setText("Auto Scroll");
        autoScrollCheckBox.addActionListener(new LoanSettingActionRelay(this));
        getContentPane().add(autoScrollCheckBox);
        autoScrollCheckBox.setBounds(440, 405, 100, 20);

        rostersButton.setFont(new java.awt.Font("Tahoma", 1, 24));
        rostersButton.setText("Dienstpläne");
        rostersButton.setContentAreaFilled(false);
        rostersButton.addMouseListener(new PanelMouseRelay(this));
        rostersButton.addActionListener(new StopsActionRelay(this));
        getContentPane().add(rostersButton);
        rostersButton.setBounds(900, 300, 280, 150);

        financesButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        financesButton.setText("Finanzen verwalten");
        financesButton.setContentAreaFilled(false);
        financesButton.addMouseListener(new FinancesMouseRelay(this));
        financesButton.addActionListener(new LoanApplyActionRelay(this));
        getContentPane().add(financesButton);
        financesButton.setBounds(140, 210, 244, 50);

        employeesButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        employeesButton.setForeground(new java.awt.Color(255, 255, 255));
        employeesButton.setText("Mitarbeiter");
        employeesButton.setContentAreaFilled(false);
        employeesButton.addMouseListener(new EmployeesMouseRelay(this));
        employeesButton.addActionListener(new EmployeesActionRelay(this));
        getContentPane().add(employeesButton);
        employeesButton.setBounds(210, 470, 210, 110);

        statisticsButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        statisticsButton.setText("Statistiken");
        statisticsButton.setContentAreaFilled(false);
        statisticsButton.setVerticalAlignment(SwingConstants.TOP);
        statisticsButton.addMouseListener(new RebelMouseRelay(this));
        statisticsButton.addActionListener(new RepairShareActionRelay(this));
        getContentPane().add(statisticsButton);
        statisticsButton.setBounds(70, 270, 330, 140);

        companySettingsButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        companySettingsButton.setText("Betriebseinstellungen");
        companySettingsButton.setContentAreaFilled(false);
        companySettingsButton.addMouseListener(new OwnerMouseRelay(this));
        companySettingsButton.addActionListener(new NameActionRelay(this));
        getContentPane().add(companySettingsButton);
        companySettingsButton.setBounds(490, 424, 260, 90);

        depotButton.setFont(new java.awt.Font("Tahoma", 1, 20));
        depotButton.setText("Betriebshof verwalten");
        depotButton.setContentAreaFilled(false);
        depotButton.setVerticalAlignment(SwingConstants.TOP);
        depotButton.addMouseListener(new BusesMouseRelay(this));
        depotButton.addActionListener(new FleetActionRelay(this));
        getContentPane().add(depotButton);
        depotButton.setBounds(170, 24, 270, 110);

        onlineButton.setText("Gerade online");
        onlineButton.addActionListener(new ForwardingActionListener(this));
        getContentPane().add(onlineButton);
        onlineButton.setBounds(580, 407, 150, 20);

        publicMessagesButton.setFont(new java.awt.Font("Tahoma", 0, 12));
        publicMessagesButton.setText("Öffentliche Nachrichten verwalten");
        publicMessagesButton.addActionListener(new ToolbarActionListener(this));
        getContentPane().add(publicMessagesButton);
        publicMessagesButton.setBounds(1029, 620, 240, 40);

        // The group allows one selection at a time, and internal chat starts selected.
        chatGroup.add(internalChatRadio);
        internalChatRadio.setForeground(new java.awt.Color(255, 255, 255));
        internalChatRadio.setSelected(true);
        internalChatRadio.setText("Betriebsinterner Chat");
        internalChatRadio.addActionListener(new SearchActionListener(this));
        getContentPane().add(internalChatRadio);
        internalChatRadio.setBounds(430, 170, 150, 23);
        internalChatRadio.getAccessibleContext().setAccessibleDescription("");

        chatGroup.add(publicChatRadio);
        publicChatRadio.setForeground(new java.awt.Color(255, 255, 255));
        publicChatRadio.setText("Öffentlicher Chat");
        publicChatRadio.addActionListener(new ClearActionListener(this));
        getContentPane().add(publicChatRadio);
        publicChatRadio.setBounds(590, 170, 140, 23);

        liveMapButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        liveMapButton.setText("Live Map");
        liveMapButton.addActionListener(new SendActionListener(this));
        getContentPane().add(liveMapButton);
        liveMapButton.setBounds(1090, 20, 180, 70);

        chiefsButton.setFont(new java.awt.Font("Tahoma", 0, 12));
        chiefsButton.setText("Betriebschefs verwalten");
        chiefsButton.addActionListener(new SaveActionListener(this));
        getContentPane().add(chiefsButton);
        chiefsButton.setBounds(1090, 220, 180, 40);

        // Added last, so under Swing's z-order (lowest index painted on top) the background image
        // lies beneath every other component.
        backgroundLabel.setForeground(new java.awt.Color(255, 255, 255));
        getContentPane().add(backgroundLabel);
        backgroundLabel.setBounds(0, 0, 1280, 720);

        // Menu entries are JMenu objects reacting to mouse listeners rather than JMenuItem
        // actions; a JMenu added to another JMenu shows as a submenu.
        backToMultiplayerMenu.setText("Zurück zur Multiplayer-Auswahl");
        backToMultiplayerMenu.addMouseListener(new HistoryClickListener(this));
        menuBar.add(backToMultiplayerMenu);

        // coinsMenu has no listener of its own; it only holds the three coin entries.
        coinsMenu.setText("AOD Coins");

        checkPurchasesMenu.setText("Käufe überprüfen");
        checkPurchasesMenu.addMouseListener(new ListClickListener(this));
        coinsMenu.add(checkPurchasesMenu);

        sendCoinsMenu.setText("AOD Coins an den Betriebsgründer schicken");
        sendCoinsMenu.addMouseListener(new TabClickListener(this));
        coinsMenu.add(sendCoinsMenu);

        coinsLogMenu.setText("AOD Coins Log");
        coinsLogMenu.addMouseListener(new LinkClickListener(this));
        coinsMenu.add(coinsLogMenu);

        menuBar.add(coinsMenu);

        supportMenu.setText("Support");

        contactMenu.setText("Kontakt");
        contactMenu.addMouseListener(new ButtonClickListener(this));
        supportMenu.add(contactMenu);

        forumMenu.setText("Forum");
        forumMenu.addMouseListener(new IconClickListener(this));
        supportMenu.add(forumMenu);

        imprintMenu.setText("Impressum");
        imprintMenu.addMouseListener(new MenuClickListener(this));
        supportMenu.add(imprintMenu);

        menuBar.add(supportMenu);

        miscMenu.setText("Sonstiges");

        handOverAuthorityMenu.setText("Vollmacht übergeben");
        handOverAuthorityMenu.addMouseListener(new PanelClickListener(this));
        miscMenu.add(handOverAuthorityMenu);

        insolvencyMenu.setText("Insolvenz anmelden");
        insolvencyMenu.addMouseListener(new ItemClickListener(this));
        miscMenu.add(insolvencyMenu);

        uploadLogoMenu.setText("Logo hochladen");
        uploadLogoMenu.addMouseListener(new RowClickListener(this));
        miscMenu.add(uploadLogoMenu);

        menuBar.add(miscMenu);

        driverFileMenu.setText("Fahrerakte");
        driverFileMenu.addMouseListener(new CellClickListener(this));
        menuBar.add(driverFileMenu);

        // Built like the others, but hidden after pack; refreshTexts shows it again when the
        // server allows it.
        founderMenu.setText("Betrieb im Busbetrieb-Simulator gründen");
        founderMenu.setToolTipText("");
        founderMenu.addMouseListener(new ChipClickListener(this));
        menuBar.add(founderMenu);

        setJMenuBar(menuBar);

        // pack sizes the frame to at least its minimum size, and passing null to
        // setLocationRelativeTo centers it on the screen.
        pack();
        setLocationRelativeTo(null);

        // Replaces the white background set earlier with the color from Settings.
        autoScrollCheckBox.setBackground(Settings.getValidColor());
        founderMenu.setVisible(false);

        // Called once the area sits inside logScrollPane, since it receives both.
        DriverUtils.makeTextAreaTransparent(employeeInfoArea, logScrollPane);

        // Obtained after chatPane exists; the final field must be set before the constructor ends.
        chatDocument = chatPane.getStyledDocument();

        // Each new style takes the default style as parent and inherits its attributes; no color
        // or font is set on the styles here.
        final var styleContext = StyleContext.getDefaultStyleContext();
        final var defaultStyle = styleContext.getStyle(StyleContext.DEFAULT_STYLE);

        // The four styles are created under the names given and handed to ChatPollingThread
        // through static setters. appendStyledText takes such a Style as its second argument.
        ChatPollingThread.setBlueStyle(chatDocument.addStyle("blue", defaultStyle));
        ChatPollingThread.setBlackStyle(chatDocument.addStyle("black", defaultStyle));
        ChatPollingThread.setRedStyle(chatDocument.addStyle("chefStyle1", defaultStyle));
        ChatPollingThread.setBrownStyle(chatDocument.addStyle("chefStyle2", defaultStyle));
    }

    /**
     * Refresh all text components for the various panels
     */
    public final void refreshTexts()
    {
        // "deu" selects the German desk image; every other language, Czech included, gets the
        // English one. Paths are resolved through DriverUtils.resolveAppPath.
        if(Settings.getLanguage().equals("deu"))
            backgroundLabel.setIcon(new ImageIcon(DriverUtils.resolveAppPath("res\\schreibtisch1.jpg")));
        else backgroundLabel.setIcon(new ImageIcon(DriverUtils.resolveAppPath("res\\schreibtisch1_en.jpg")));

        // A new tutorial thread starts on each call, not just the first, unlike refreshThread
        // below.
        new Thread(new TutorialStarter(this)).start();

        // companyNameLabel is emptied here rather than filled with companyName.
        companyNameLabel.setText("");
        charLimitLabel.setText(LocalizedStrings.getMaxCharactersHint());
        // Language checks follow one pattern throughout: "deu" gives German, "cz" gives Czech, and
        // anything else gives English.
        var s = Settings.getLanguage().equals("deu") ? "Aktuell abgeschlossene Trips (AAT)" :
            (Settings.getLanguage().equals("cz") ? "Auktuálně splněné jízdy" : "Currently completed Trips(CCT)");
        // balanceLabel receives the completed-trips caption plus
        // LocalizedStrings.labelSeparator().
        balanceLabel.setText(s + LocalizedStrings.labelSeparator());
        publicChatRadio.setText(LocalizedStrings.getPublicChatLabel());
        internalChatRadio.setText(LocalizedStrings.getCompanyChatLabel());
        extendButton.setText(LocalizedStrings.getExtendLabel());
        companySettingsButton.setText(Settings.getLanguage().equals("deu") ? "Betriebseinstellungen" :
            (Settings.getLanguage().equals("cz") ? "Nastavení společnosti" : "Company settings"));
        companySettingsButton.setToolTipText(Settings.getLanguage().equals("deu") ?
            "Name des Betriebs, Aufnahmeprüfung, Lohnabgabe, Reparaturanteil, öffentlicher/privater Betrieb, Blacklist, etc." :
            (Settings.getLanguage().equals("cz") ?
            "Jméno společnosti, přijímací zkouška, daně ze mzdy, podíl z oprav, veřejná / soukromá, seznam zablokovaných lidí, atp." : 
            "Name of the company, entrance examination, payroll taxes, repair share, public / private company, blacklist, etc."));
        depotButton.setText(Settings.getLanguage().equals("deu") ? "Betriebshof verwalten" :
            (Settings.getLanguage().equals("cz") ? "Správa depa" : "Manage depot"));
        depotButton.setToolTipText(Settings.getLanguage().equals("deu") ?
            "Betriebshof ausbauen, Fahrzeuge verwalten (kaufen/mieten/verkaufen und warten)" :
            (Settings.getLanguage().equals("cz") ? "Roršířit depo, správa autobusů (kupování/pronajmutí/prodávání a opravování)" :
            "Expand depot, manage vehicles (buy/rent/sell and repair)"));
        financesButton.setText(LocalizedStrings.getManageFinancesLabel());
        financesButton.setToolTipText(Settings.getLanguage().equals("deu") ?
            "Finanzstatistiken ansehen, Kredite aufnehmen/zurückzahlen, Versicherungen abschließen/kündigen" :
            (Settings.getLanguage().equals("cz") ? "Zobrazit finační statistiky, obdržené / úvěry, pojištění" : 
            "Show financial statistics, receive/repay loans, finish/cancel insurances"));
        rostersButton.setText(Settings.getLanguage().equals("deu") ? "Dienstpläne" :
            (Settings.getLanguage().equals("cz") ? "Plánované směny" : "Rosters"));
        rostersButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Dienstpläne erstellen und zuweisen (optional)" :
            (Settings.getLanguage().equals("cz") ? "Vytvořit a přiřadit seznamy (optimální)" : "Create and assign rosters (optional)"));
        employeesButton.setText(LocalizedStrings.getEmployeeLabel());
        employeesButton.setToolTipText(Settings.getLanguage().equals("deu") ?
            "Mitarbeiter ansehen (Statistiken) und befördern/entlassen, Nachrichten an alle Mitarbeiter schreiben" :
            (Settings.getLanguage().equals("cz") ? 
            "Ukázat zaměstnance (statistiky) a povýšit/propustit, napsat zprávu pro všechny zaměstnance" :
            "View employees (statistics) and promote/dismiss, Write messages to all employees"));
        statisticsButton.setText(LocalizedStrings.statisticsLabel());
        statisticsButton.setToolTipText(Settings.getLanguage().equals("deu") ? "Statistiken über den Betrieb, Fahrzeuge, Mitarbeiter, Finanzen" :
            (Settings.getLanguage().equals("cz") ? "Statistiky společnosti, autobusů, zaměstnanců a finance" :
            "Statistics on the company, vehicles, employees, finances"));
        driveShiftButton.setText(LocalizedStrings.getDriveShiftLabel());
        sendButton.setText(LocalizedStrings.getSendLabel());
        publicMessagesButton.setText(LocalizedStrings.getManagePublicMessagesLabel());
        shiftCancelButton.setText("");
        chiefsButton.setText(Settings.getLanguage().equals("deu") ? "Betriebschefs verwalten" :
            (Settings.getLanguage().equals("cz") ? "Správa šéfů" : "Manage company chiefs"));
        // The caption follows ChatPollingThread's polling state in the same way as in
        // onOnlineButtonPressed.
        if(ChatPollingThread.getInstance().isPolling())
            onlineButton.setText(LocalizedStrings.getChat());
        else onlineButton.setText(LocalizedStrings.getCurrentlyOnline());
        backToMultiplayerMenu.setText(LocalizedStrings.getBackToMultiplayerLabel());
        checkPurchasesMenu.setText(LocalizedStrings.checkPurchasesLabel());
        insolvencyMenu.setText(LocalizedStrings.getAnnounceInsolvency());
        handOverAuthorityMenu.setText(LocalizedStrings.getHandOverAuthority());
        sendCoinsMenu.setText(Settings.getLanguage().equals("deu") ? "AOD Coins an den Betriebsgründer schicken" :
            (Settings.getLanguage().equals("cz") ? "Poslat AOD Coiny zakladateli společnosti" : "Send AOD Coins to the company founder"));
        uploadLogoMenu.setText(Settings.getLanguage().equals("deu") ? "Logo hochladen" :
            (Settings.getLanguage().equals("cz") ? "nahrát logo" : "Upload logo"));
        // The same text is used for all languages.
        contactMenu.setText("Support");
        forumMenu.setText(LocalizedStrings.forum());
        imprintMenu.setText(LocalizedStrings.imprint());
        driverFileMenu.setText(LocalizedStrings.driverFile());
        miscMenu.setText(Settings.getLanguage().equals("deu") ? "Sonstiges" :
            (Settings.getLanguage().equals("cz") ? "Ostatní" : "Others"));

        // Calling refreshTexts again leaves the running status thread alone.
        if(refreshThread == null)
        {
            refreshThread = new Thread(new StatusPollingTask(this));
            refreshThread.start();
        }

        // Runs on the calling thread and makes a blocking server request before this method
        // continues.
        loadEmployees();

        // Saves settings only when the stored pack isn't already "chef", so a repeat call writes
        // nothing.
        if(!Settings.getSelectedPack().equals("chef"))
        {
            Settings.setSelectedPack("chef");
            Settings.save();
        }

        // The loaded flag is set before the map load and the message fetch are started.
        GameState.setLoaded(true);
        GameState.startMapLoad();
        MessageFrame.getInstance().fetchMessages(false, true);

        boolean canTransferMoneyToOwner;

        try
        {
            // The menu is shown only when the reply equals "1". On IOException its visibility
            // stays as it was, which after construction means hidden.
            canTransferMoneyToOwner = WebApiClient.postApiText("anfordern.php",
                "a=betriebKannGeldUebertragen&betriebid=" + GameState.getBranchId(), true).equals("1");
            founderMenu.setVisible(canTransferMoneyToOwner);
        }
        catch (IOException ex)
        {
        }
    }

    /**
     * Expects two lines from the server: "current / limit" and a second limit; the bar maximum
     * becomes the smaller of the two. Example: ["12 / 20", "15"] gives value 12, maximum 15 and
     * text "12 / 15". With ["12 / 20", "30"], the maximum stays 20 and the first line "12 / 20" is
     * shown.
     */
    protected final void loadEmployees()
    {
        try
        {
            ArrayList<String> infoLines = WebApiClient.postApiList("anfordern.php",
                "a=moeglicheMitarbeiter2&betriebid=" + GameState.getBranchId(),
                true);

            // Everything before the first " / " is the current count; the +3 below skips that
            // three-character separator to reach the limit.
            var current = infoLines.get(0).substring(0, infoLines.get(0).indexOf(" / "));

            progressBar.setMaximum(
                Integer.parseInt(
                    infoLines.get(0).substring(
                        (infoLines.get(0).indexOf(" / ")) + 3)));
            progressBar.setValue(Integer.parseInt(current));

            var possible = infoLines.get(1);

            // When both limits are equal, this first branch runs and rebuilds the same numbers.
            if(progressBar.getMaximum() >= Integer.parseInt(possible))
            {
                progressBar.setMaximum(Integer.parseInt(possible));
                employeeInfoArea.setText(LocalizedStrings.getCompanyHasPrefix() +
                    current + " / " + possible + LocalizedStrings.getEmployeesSuffix());
            }
            else employeeInfoArea.setText(LocalizedStrings.getCompanyHasPrefix() +
                infoLines.get(0) + LocalizedStrings.getEmployeesSuffix());
        }
        catch (IOException ex)
        {
            employeeInfoArea.setText(LocalizedStrings.noDatabaseConnectionMessage());
            progressBar.setValue(0);
        }
    }

    /**
     * Adds a text fragment to the chat on the event dispatch thread.
     * @param text The text to add to the chat
     * @param style The style to use for the text fragment
     */
    public final void appendStyledText(String text, Style style)
    {
        // Returns at once, and AppendTextTask runs later on the event dispatch thread, so callers
        // on other threads may use it. Fragments arrive in call order, because invokeLater queues
        // first in, first out.
        SwingUtilities.invokeLater(new AppendTextTask(this, text, style));
    }

    /**
     * Replaces the whole chat text; does nothing while {@link GameState#isConnectionOpen()} is true.
     * @param text The new chat content
     */
    public final void setChatText(String text)
    {
        // Runs on the calling thread, unlike appendStyledText.
        if (!GameState.isConnectionOpen())
            chatPane.setText(text);
    }

    /**
     * Overrides Component.getName, so any code asking this frame for its component name gets
     * companyName, which is null until setCompanyName runs.
     */
    @Override
    public String getName()
    {
        return companyName;
    }

    public final int getBalance()
    {
        return balance;
    }

    public final void setBalance(int value)
    {
        balance = value;
    }

    public final void setCompanyName(String value)
    {
        companyName = value;
    }

    /**
     * Refreshes the texts of formulare.MainFrame and hides EmployeeWindow; the event itself is not
     * used.
     */
    void onWindowClosing(WindowEvent event)
    {
        formulare.MainFrame.getInstance().updateTexts();
        EmployeeWindow.getInstance().setVisible(false);
    }

    /**
     * Ignores the event and opens a fixed external PDF through DriverUtils.openUrlString.
     */
    void onEmployeeInfoClicked(MouseEvent event)
    {
        DriverUtils.openUrlString("http://files.busportal.example/Mitarbeiterlimit.pdf");
    }

    void onShiftCancelButtonEntered(MouseEvent event)
    {
        // No highlight while the button shows that no shifts are open
        if (!shiftCancelButton.getText().equals(LocalizedStrings.getNoCanceledShiftsMessage()))
            shiftCancelButton.setForeground(Color.red);
    }

    void onShiftCancelButtonExited(MouseEvent event)
    {
        // White is the resting color set in the constructor.
        shiftCancelButton.setForeground(Color.white);
    }

    /**
     * Shares ShiftSelectionFrame with onDriveShiftButtonPressed. The only difference is the second
     * argument: true here, false there.
     */
    void onShiftCancelButtonPressed(ActionEvent event)
    {
        // The loaded flag is set before the selection frame opens, and this frame is hidden only
        // after open returns.
        GameState.setLoaded(true);
        ShiftSelectionFrame.getInstance().open(this, true);
        setVisible(false);
    }

    void onExtendButtonPressed(ActionEvent event)
    {
        // Hides this frame after ExtensionDialog has been reopened.
        ExtensionDialog.getInstance().reopen();
        setVisible(false);
    }

    void onDriveShiftButtonEntered(MouseEvent event)
    {
        driveShiftButton.setForeground(Color.red);
    }

    void onDriveShiftButtonExited(MouseEvent event)
    {
        // Black restores the default look. employeesButton and shiftCancelButton return to white
        // instead, matching their constructor colors.
        driveShiftButton.setForeground(Color.BLACK);
    }

    void onDriveShiftButtonPressed(ActionEvent event)
    {
        // Same sequence as onShiftCancelButtonPressed, with false as the second argument.
        GameState.setLoaded(true);
        ShiftSelectionFrame.getInstance().open(this, false);
        setVisible(false);
    }

    void onChatInputAction(ActionEvent event)
    {
        // Both onChatInputAction and onSendButtonPressed pass the field itself to
        // ChatPollingThread.sendMessage, so both send paths behave alike.
        ChatPollingThread.sendMessage(chatInput);
    }

    void onChatInputKey(KeyEvent event)
    {
        // Enforces the character limit of a chat message
        if (chatInput.getText().length() >= 1000)
        {
            // Example: pasting 1200 characters gives a length of at least 1000, so the text is cut
            // to its first 999 characters and Send is disabled. A later key event that finds fewer
            // than 1000 characters re-enables it.
            sendButton.setEnabled(false);
            chatInput.setText(chatInput.getText().substring(0, 999));
            return;
        }
        sendButton.setEnabled(true);
    }

    void onSendButtonPressed(ActionEvent event)
    {
        ChatPollingThread.sendMessage(chatInput);
    }

    void onAutoScrollToggled(ActionEvent event)
    {
        // Only unticking records a position. For example, a caret at 350 when the box is unticked
        // stores 350, and ticking it again keeps 350.
        if (!autoScrollCheckBox.isSelected())
            chatCaretPosition = chatPane.getCaretPosition();
    }

    void onRostersButtonEntered(MouseEvent event)
    {
        rostersButton.setForeground(Color.red);
    }

    void onRostersButtonExited(MouseEvent event)
    {
        rostersButton.setForeground(Color.BLACK);
    }

    void onRostersButtonPressed(ActionEvent event)
    {
        // Leaves this frame visible, unlike the finances and depot handlers.
        ShiftFrame2.getInstance().refreshTexts();
    }

    void onFinancesButtonEntered(MouseEvent event)
    {
        financesButton.setForeground(Color.red);
    }

    void onFinancesButtonExited(MouseEvent event)
    {
        financesButton.setForeground(Color.BLACK);
    }

    void onFinancesButtonPressed(ActionEvent event)
    {
        // Hides this frame after MainMenu has applied its language.
        MainMenu.getInstance().applyLanguage();
        setVisible(false);
    }

    void onEmployeesButtonEntered(MouseEvent event)
    {
        employeesButton.setForeground(Color.red);
    }

    void onEmployeesButtonExited(MouseEvent event)
    {
        employeesButton.setForeground(Color.WHITE);
    }

    void onEmployeesButtonPressed(ActionEvent event)
    {
        try
        {
            // An IOException from EmployeeWindow shows the no-connection dialog; this frame stays
            // visible either way.
            EmployeeWindow.getInstance().refreshTexts();
        }
        catch (IOException ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }

    void onStatisticsButtonEntered(MouseEvent event)
    {
        statisticsButton.setForeground(Color.red);
    }

    void onStatisticsButtonExited(MouseEvent event)
    {
        statisticsButton.setForeground(Color.BLACK);
    }

    void onStatisticsButtonPressed(ActionEvent event)
    {
        // This frame stays visible.
        StatisticsFrame.getInstance().refreshTexts();
    }

    void onCompanySettingsButtonEntered(MouseEvent event)
    {
        companySettingsButton.setForeground(Color.red);
    }

    void onCompanySettingsButtonExited(MouseEvent event)
    {
        companySettingsButton.setForeground(Color.BLACK);
    }

    void onCompanySettingsButtonPressed(ActionEvent event)
    {
        // Opens CompanySettingsFrame first, then hides this frame.
        CompanySettingsFrame.getInstance().open();
        setVisible(false);
    }

    void onDepotButtonEntered(MouseEvent event)
    {
        depotButton.setForeground(Color.red);
    }

    void onDepotButtonExited(MouseEvent event)
    {
        depotButton.setForeground(Color.BLACK);
    }

    void onDepotButtonPressed(ActionEvent event)
    {
        // Same loaded-flag step as the shift handlers, before the depots are reloaded and this
        // frame is hidden.
        GameState.setLoaded(true);
        DepotFrame.getInstance().reloadDepots();
        setVisible(false);
    }

    void onOnlineButtonPressed(ActionEvent event)
    {
        // Clears the chat first, which has no effect while GameState.isConnectionOpen() is true.
        // It then toggles polling and sets the caption from the new state. It uses instance, so it
        // acts on the singleton.
        instance.setChatText("");
        ChatPollingThread.getInstance().togglePolling();
        if (ChatPollingThread.getInstance().isPolling())
        {
            onlineButton.setText(LocalizedStrings.getChat());
            return;
        }
        onlineButton.setText(LocalizedStrings.getCurrentlyOnline());
    }

    void onPublicMessagesButtonPressed(ActionEvent event)
    {
        MessageBoardFrame.getInstance().refreshTexts();
    }

    void onInternalChatSelected(ActionEvent event)
    {
        // Sets the public flag to false, empties ChatPollingThread's shared history, then shows
        // the chat caption; onPublicChatSelected does the same with true.
        GameState.setPublicChat(false);
        ChatPollingThread.getMessageHistory().clear();
        setChatText(LocalizedStrings.getChat());
    }

    void onPublicChatSelected(ActionEvent event)
    {
        GameState.setPublicChat(true);
        ChatPollingThread.getMessageHistory().clear();
        setChatText(LocalizedStrings.getChat());
    }

    void onLiveMapButtonPressed(ActionEvent event)
    {
        // Opens the map through DriverUtils.openLiveMap, and this frame stays visible.
        DriverUtils.openLiveMap();
    }

    void onChiefsButtonPressed(ActionEvent event)
    {
        CompanyChiefsFrame.getInstance().updateTexts();
    }

    void onBackToMultiplayerClicked(MouseEvent event)
    {
        // Stores "nichts" as the pack without calling Settings.save, unlike refreshTexts. It then
        // shows the multiplayer menu and hides both EmployeeWindow and this frame.
        Settings.setSelectedPack("nichts");
        MainMenuFrame.getInstance().showMenu();
        EmployeeWindow.getInstance().setVisible(false);
        setVisible(false);
    }

    void onCheckPurchasesClicked(MouseEvent event)
    {
        // Passes this frame to PurchaseCheckFrame, then hides it.
        PurchaseCheckFrame.getInstance().showFor(this);
        setVisible(false);
    }

    void onSendCoinsClicked(MouseEvent event)
    {
        try
        {
            // The reply holds the player's coin count as text. It is shown in the prompt and later
            // parsed as the upper bound.
            String coins = WebApiClient.postApiText("anfordern.php", "a=aodCoins", true);
            String input = JOptionPane.showInputDialog(LocalizedStrings.coinsMessage(coins) + "\n" +
                (Settings.getLanguage().equals("deu") ? "Wie viele AOD Coins möchtest du an den Betrieb schicken?" :
                (Settings.getLanguage().equals("cz") ? "Kolik AOD Coinů chceš poslat spolešnosti?" :
                "How many AOD coins would you like to send to the company?")));
            // Non-numeric input stops here with an error and no request.
            if (!DriverUtils.isNumeric(input))
            {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            }

            int amount = Integer.parseInt(input);
            // Valid amounts run from 1 to the fetched count. With 50 coins, 20 is sent, while 0 or
            // 60 fall through to the invalid-input error.
            if (amount > 0 && amount <= Integer.parseInt(coins))
            {
                // Every signed postApi call in this class is preceded by orderSpecialOffer.
                WebApiClient.orderSpecialOffer();
                WebApiClient.postApi("aktion.php",
                    "a=aodcoinsSenden&betriebid=" + GameState.getBranchId() + "&coins=" + amount, true, true);
                // Success is reported through showErrorDialog with the success title.
                DriverUtils.showErrorDialog(LocalizedStrings.getSuccessful(),
                    Settings.getLanguage().equals("deu") ? "Die AOD Coins wurden erfolgreich an den Betriebschef übertragen." :
                    (Settings.getLanguage().equals("cz") ? "AOD Coiny byly úspěšně poslány šéfovi společnosti." :
                    "The AOD coins have been sent to the company chief successfully."));
                return;
            }
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
        }
        catch (IOException ex)
        {
            // An IOException from any request above lands here.
            DriverUtils.showNoConnectionMessage();
        }
    }

    void onCoinsLogClicked(MouseEvent event)
    {
        CoinsFrame.getInstance().refreshData();
    }

    void onContactClicked(MouseEvent event)
    {
        formulare.MainFrame.openPedepeForum();
    }

    void onForumClicked(MouseEvent event)
    {
        formulare.MainFrame.getInstance();
        formulare.MainFrame.getInstance().openForum();
    }

    void onImprintClicked(MouseEvent event)
    {
        formulare.MainFrame.getInstance();
        formulare.MainFrame.openImprint();
    }

    void onHandOverAuthorityClicked(MouseEvent event)
    {
        // A temporary JFrame serves as the owner of the choice dialog and is disposed once a
        // choice is made.
        JFrame frame = new JFrame(LocalizedStrings.getHandOverAuthority());
        try
        {
            // Only a founder reply of "1" leads to the choice; every other reply shows the error
            // below.
            if (WebApiClient.postApiText("anfordern.php",
                "a=istGruender&betriebid=" + GameState.getBranchId(), true).equals("1"))
            {
                ArrayList<String> chiefList = WebApiClient.postApiList("anfordern.php",
                    "a=betriebsChefs&betriebid=" + GameState.getBranchId(), true);
                // Chief names from the server become the dialog's choices, with the first one
                // preselected.
                String[] chiefs = chiefList.toArray(new String[chiefList.size()]);

                String chosenChief = (String) JOptionPane.showInputDialog(frame,
                    Settings.getLanguage().equals("deu") ?
                    "<html>Nur der Gründer eines Betriebs kann zusätzliche Betriebschefs entfernen, es sei denn er übergibt die Vollmacht.<br>Möchtest du die Vollmacht an einen anderen Betriebschef übergeben? Dieser Schritt kann nicht rückgängig gemacht werden!</html>" :
                    (Settings.getLanguage().equals("cz") ?
                    "<html> Jenom zakladatel společnosti může odstranit šéfa, nebo k předání úřadu. <br> Doopravdy chceš přdat svůj úřad jinému šéfovi společnosti? Tento krok nemůže být zrušen! </html>" :
                    "<html> Only the founder of a company can remove additional company chiefs, unless he hands over the authority. <br> Do you want to hand over the authority to another company boss? This step can not be cancelled! </html>"),
                    LocalizedStrings.getHandOverAuthority(), JOptionPane.QUESTION_MESSAGE, null, chiefs, chiefs[0]);
                frame.dispose();

                // A null choice, from cancelling, ends without any request or message.
                if (chosenChief != null)
                {
                    WebApiClient.orderSpecialOffer();
                    // The chosen name goes through WebApiClient.encodeParam. Only the exact reply
                    // "erfolgreich" shows a success dialog; any other reply returns silently.
                    if (WebApiClient.postApi("aktion.php",
                        "a=neueVollmacht&betriebid=" + GameState.getBranchId() + "&name=" + WebApiClient.encodeParam(chosenChief, true),
                        true, true).equals("erfolgreich"))
                    {
                        DriverUtils.showErrorDialog(LocalizedStrings.getSuccessful(),
                            Settings.getLanguage().equals("deu") ? "Die Vollmacht wurde erfolgreich übergeben!" :
                            (Settings.getLanguage().equals("cz") ? "Práva byly úspěšně přidany!" :
                            "The authority was handed over successfully!"));
                        return;
                    }
                }
                return;
            }

            // Reached only when the founder check fails.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                Settings.getLanguage().equals("deu") ?
                "<html>Nur der Gründer eines Betriebs kann zusätzliche Betriebschefs entfernen, es sei denn er übergibt die Vollmacht.<br>Du kannst die Vollmacht nicht übergeben, da du nicht in Besitz der Vollmacht bist!</html>" :
                (Settings.getLanguage().equals("cz") ?
                "<html> Jenom zakladatel společnosti může odstranit šéfa, nebo k předání úřadu. <br> Ty nemůžeš předat úřadi někomu jinému, protože nejsi držitel úřadu! </html>" :
                "<html> Only the founder of a company can remove additional company chiefs, unless he hands over the authority. <br> you cannot hand over the authority, because you are not in possession of the authority! </html>"));
        }
        catch (IOException ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }

    void onInsolvencyClicked(MouseEvent event)
    {
        // Nothing is requested unless the user confirms. The texts in this handler are German or
        // English only.
        if (DriverUtils.askConfirm(LocalizedStrings.getAnnounceInsolvency(),
            Settings.getLanguage().equals("deu") ?
            "<html>Dein Betrieb ist nicht mehr zu retten und du möchtest Insolvenz anmelden?<br>Dazu benötigst du 1.000 € auf deinem AOD Privatkonto, die du auch noch bei anderen Betrieben verdienen kannst.<br>Deine verbleibende Lizenz wird dann auf deinen neuen Betrieb übertragen.</html>" :
            "<html> Your company is beyond help and you would like to announce insolvency?<br>Therefore you need 1.000 € on your private AOD account, which you can still earn at other companies.<br>Your remaining licence will be transfered to your new company. </html>"))
        {
            try
            {
                // Checks run in order, each with its own error and return: founder ("1"), at least
                // 1000 on the private multiplayer account, company not yet insolvent ("0"), then
                // the insolvency action itself. Example: a founder holding 999 gets the
                // not-enough-money error, and no further request is made.
                if (WebApiClient.postApiText("anfordern.php",
                    "a=istGruender&betriebid=" + GameState.getBranchId(), true).equals("1"))
                {
                    if (Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=multiplayerGeld", true)) >= 1000)
                    {
                        if (WebApiClient.postApiText("anfordern.php",
                            "a=istBetriebInsolvent&betriebid=" + GameState.getBranchId(), true).equals("0"))
                        {
                            WebApiClient.orderSpecialOffer();
                            if (WebApiClient.postApi("aktion.php",
                                "a=insolvenzBetrieb&betriebid=" + GameState.getBranchId(), true, true).equals("erfolgreich"))
                            {
                                DriverUtils.showErrorDialog(LocalizedStrings.getAnnounceInsolvency(),
                                    Settings.getLanguage().equals("deu") ?
                                    "Du kannst jetzt einen neuen Betrieb gründen. Deine alte Lizenz wird automatisch übertragen." :
                                    "You can found a new company now. Your old license will be transferred automatically. ");
                                // On success the company setup frame starts and this frame is
                                // hidden.
                                CompanySetupFrame.getInstance().displayStart();
                                setVisible(false);
                                return;
                            }
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                Settings.getLanguage().equals("deu") ? "Fehler bei der Insolvenz Anmeldung." :
                                "Error at the insolvency announcement.");
                            return;
                        }
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                            Settings.getLanguage().equals("deu") ? "Der Betrieb ist bereits insolvent." :
                            "The company is already insolvent.");
                        return;
                    }
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                    Settings.getLanguage().equals("deu") ? "Nur der Gründer des Betriebs darf Insolvenz anmelden." :
                    "Only the founder of the company can announce insolvency.");
            }
            catch (IOException ex)
            {
                DriverUtils.showNoConnectionMessage();
                // Besides the dialog, the exception is logged at SEVERE, the only handler in this
                // class that logs.
                Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    void onUploadLogoClicked(MouseEvent event)
    {
        // This frame stays visible.
        LogoUploadFrame.getInstance().refreshLogo();
    }

    void onDriverFileClicked(MouseEvent event)
    {
        DriverRecordFrame.getInstance().open();
    }

    void onFounderMenuClicked(MouseEvent event)
    {
        try
        {
            // The company's terms have to be confirmed before it can be founded in the simulator
            if (WebApiClient.postApiText("anfordern.php", "a=betriebHatBedingungenBestaetigt", true).equals("1"))
            {
                // A reply of "1" opens TransferFrame; any other reply opens the registration frame
                // below.
                TransferFrame.getInstance().updateTexts();
                return;
            }
            CompanyRegistrationFrame.getInstance().showLocalized();
        }
        catch (IOException ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
