/*
 * Builds and holds the single main menu window: game mode buttons, a news pane, map and bus lists
 * of installed addons, and a menu bar, each control wired to a small listener class. The static
 * on… handlers take the frame and the event as arguments. They either record a stage number in
 * GameState and open another singleton frame, or open a link. reloadAddons clears the two list
 * models and starts DriveTask, which queues PlateChangeTask on the event thread to refill them.
 * The news link is kept in status, which is read and written through synchronized accessors.
 */
package formulare;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import advanced.omnibus.driver.DriverUtils;
import app.BusListCellRenderer;
import app.GameState;
import app.ImagePanel;
import app.Settings;

public class MainFrame3 extends JFrame {

    /**
     * Created eagerly when the class initialises; the constructor is private, so this is the
     * instance getInstance returns and the one onNewsPaneClicked reads.
     */
    static final MainFrame3 INSTANCE = new MainFrame3();
    /**
     * Link opened when the news pane is clicked; after construction it is only touched through the
     * synchronized setStatus and getStatus.
     */
    private String status;
    /**
     * Paragraph style that the constructor centres and installs as the news pane's logical style.
     */
    private StyleContext.NamedStyle defaultStyle;
    /**
     * Map list contents; cleared by reloadAddons and filled with type 1 addon keys by
     * PlateChangeTask, which reaches it through DriveTask.owner.
     */
    final DefaultListModel mapItems;
    /**
     * Bus list contents, filled the same way with type 2 addon keys.
     */
    final DefaultListModel busItems = new DefaultListModel();
    /**
     * Image loaded from res\gelb.jpg; this class only creates it, and it is package-private, so
     * other classes in the package can read it.
     */
    Image backgroundImage;
    public JButton careerButton;
    public JButton installMapsButton;
    public JButton installBussesButton;
    public JButton singleRaceButton;
    public JButton scheduleButton;
    public JButton freePlayButton;
    public JButton rankingsButton;
    public JLabel instructionLabel;
    public JLabel addonsLabel;
    private JLabel mapsLabel;
    private JLabel busesLabel;
    public JLabel legendLabel;
    private JList mapList;
    private JList busList;
    public JMenu settingsMenu;
    public JMenu contactMenu;
    public JMenu forumMenu;
    public JMenu manualMenu;
    public JMenu imprintMenu;
    public JMenu addonManagerMenu;
    private JMenuBar menuBar;
    private JPanel contentPanel;
    private JScrollPane mapScrollPane;
    private JScrollPane newsScrollPane;
    private JScrollPane busScrollPane;
    public JTextPane newsPane;

    public static MainFrame3 getInstance(){

        return INSTANCE;

    }

    private MainFrame3(){

        // "null" means that no link is set for the news pane
        status = "null";
        defaultStyle = StyleContext.getDefaultStyleContext().new NamedStyle();
        mapItems = new DefaultListModel();
        // Toolkit.createImage defers loading, so a missing file does not fail here.
        backgroundImage = Toolkit.getDefaultToolkit().createImage(DriverUtils.resolveAppPath("res\\gelb.jpg"));
        // The GroupLayout built further down is created on getContentPane, so this ImagePanel has
        // to be installed first.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        // Alignment value 1 is StyleConstants.ALIGN_CENTER, so news text is centred.
        StyleConstants.setAlignment(defaultStyle, 1);
        instructionLabel = new JLabel();
        careerButton = new JButton();
        singleRaceButton = new JButton();
        scheduleButton = new JButton();
        freePlayButton = new JButton();
        rankingsButton = new JButton();
        newsScrollPane = new JScrollPane();
        newsPane = new JTextPane();
        // BackgroundPanel receives this frame and must exist before contentPanelLayout is built on
        // it.
        contentPanel = new BackgroundPanel(this);
        addonsLabel = new JLabel();
        mapsLabel = new JLabel();
        mapScrollPane = new JScrollPane();
        mapList = new JList();
        installMapsButton = new JButton();
        busesLabel = new JLabel();
        busScrollPane = new JScrollPane();
        busList = new JList();
        installBussesButton = new JButton();
        legendLabel = new JLabel();
        menuBar = new JMenuBar();
        settingsMenu = new JMenu();
        contactMenu = new JMenu();
        forumMenu = new JMenu();
        manualMenu = new JMenu();
        imprintMenu = new JMenu();
        addonManagerMenu = new JMenu();
        // The value 2 is DISPOSE_ON_CLOSE, so closing releases this window rather than calling
        // System.exit.
        setDefaultCloseOperation(2);
        setTitle("Advanced Omnibus Driver (Example Games)");
        setResizable(false);
        addWindowListener(new WindowCloseAdapter4(this));
        // Font style 1 is bold and 0 is plain in every Font built in this constructor.
        instructionLabel.setFont(new Font("Tahoma", 1, 12));
        
        instructionLabel.setText("W\u00E4hle den gew\u00FCnschten Spielmodus.");
        careerButton.setBackground(new Color(255, 255, 102));
        careerButton.setFont(new Font("Tahoma", 0, 16));
        careerButton.setText("Karrieremodus");
        
        // Each button's listener is a separate class that receives this frame; which class serves
        // which button is fixed only by this wiring.
        careerButton.addActionListener(new RegisterActionListener(this));
        singleRaceButton.setBackground(new Color(255, 255, 102));
        singleRaceButton.setFont(new Font("Tahoma", 0, 16));
        singleRaceButton.setText("Einzelner Auftrag");
        
        singleRaceButton.addActionListener(new ForgotPasswordActionListener(this));
        scheduleButton.setBackground(new Color(255, 255, 102));
        scheduleButton.setFont(new Font("Tahoma", 0, 16));
        scheduleButton.setText("Schichtplan");
        scheduleButton.setToolTipText("");
        
        scheduleButton.addActionListener(new PasswordFieldActionListener(this));
        freePlayButton.setBackground(new Color(255, 255, 102));
        freePlayButton.setFont(new Font("Tahoma", 0, 16));
        freePlayButton.setText("Freies Spiel");
        
        freePlayButton.addActionListener(new LoginActionListener(this));
        rankingsButton.setBackground(new Color(255, 255, 102));
        rankingsButton.setFont(new Font("Tahoma", 0, 14));
        rankingsButton.setText("Ranglisten");
        // The layout later gives this button a preferred width of 447 and a height of 35, and
        // those explicit sizes take precedence over this one.
        rankingsButton.setPreferredSize(new Dimension(145, 23));
        
        rankingsButton.addActionListener(new EmailActionListener(this));
        newsPane.setEditable(false);
        // Bevel type 0 is a raised border.
        newsPane.setBorder(BorderFactory.createBevelBorder(0));
        newsPane.setFont(new Font("Tahoma", 1, 14));
        
        // Setting the logical style applies the centred alignment to the pane's paragraphs.
        newsPane.setLogicalStyle(defaultStyle);
        newsPane.addMouseListener(new MouseClickAdapter(this));
        newsScrollPane.setViewportView(newsPane);
        addonsLabel.setFont(new Font("Tahoma", 1, 14));
        // Alignment 0 is SwingConstants.CENTER.
        addonsLabel.setHorizontalAlignment(0);
        addonsLabel.setText("Deine installierten Addons");
        mapsLabel.setFont(new Font("Tahoma", 0, 14));
        mapsLabel.setHorizontalAlignment(0);
        mapsLabel.setText("Maps");
        mapList.setFont(new Font("Tahoma", 0, 13));
        // Placeholder model; it is replaced by mapItems at the end of the constructor, after pack.
        mapList.setModel(new MapListModel2(this));
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one entry is selected; the bus
        // list below uses the same mode.
        mapList.setSelectionMode(0);
        mapList.setAutoscrolls(false);
        mapScrollPane.setViewportView(mapList);
        installMapsButton.setBackground(new Color(255, 255, 102));
        installMapsButton.setFont(new Font("Tahoma", 1, 14));
        installMapsButton.setText("Neue Maps installieren");
        // Vertically the layout fixes this button at 31 pixels high; horizontally it may stretch
        // to the width of the 255-pixel map column.
        installMapsButton.setPreferredSize(new Dimension(145, 23));
        
        installMapsButton.addActionListener(new InstallMapsListener(this));
        busesLabel.setFont(new Font("Tahoma", 0, 14));
        busesLabel.setHorizontalAlignment(0);
        busesLabel.setText("Busse");
        busList.setFont(new Font("Tahoma", 0, 13));
        busList.setModel(new BusListModel(this));
        busList.setSelectionMode(0);
        busScrollPane.setViewportView(busList);
        installBussesButton.setBackground(new Color(255, 255, 102));
        installBussesButton.setFont(new Font("Tahoma", 1, 14));
        installBussesButton.setText("Neue Busse installieren");
        installBussesButton.setPreferredSize(new Dimension(145, 23));
        
        installBussesButton.addActionListener(new InstallBussesListener(this));
        legendLabel.setHorizontalAlignment(0);
        legendLabel.setText("gr\u00FCn: aktuell;   gelb: neue Version verf\u00FCgbar;   wei\u00DF: nicht \u00FCber AOD installiert");
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // In GroupLayout arguments, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 lets a
        // component stretch. Here the map column is fixed at 255 pixels wide and the bus list at
        // 200, with an 18-pixel gap between the columns.
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(legendLabel, -1, -1, 32767).addComponent(addonsLabel, -1, -1, 32767).addGroup(contentPanelLayout.createSequentialGroup().addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(mapScrollPane, -2, 255, -2).addComponent(installMapsButton, -1, -1, 32767).addComponent(mapsLabel, -1, -1, 32767)).addGap(18, 18, 18).addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(busesLabel, javax.swing.GroupLayout.Alignment.TRAILING, -2, 207, -2).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(installBussesButton, javax.swing.GroupLayout.Alignment.TRAILING, -1, -1, 32767).addComponent(busScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, -2, 200, -2))))).addContainerGap()));
        // From top to bottom: the addons label, then the two column labels on one baseline, then
        // both lists (the bus list preferring 228 pixels), the legend, a 28-pixel gap and both
        // install buttons at 31 pixels.
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(contentPanelLayout.createSequentialGroup().addContainerGap().addComponent(addonsLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(mapsLabel).addComponent(busesLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(busScrollPane, -1, 228, 32767).addComponent(mapScrollPane)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(legendLabel).addGap(28, 28, 28).addGroup(contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(installMapsButton, -2, 31, -2).addComponent(installBussesButton, -2, 31, -2)).addContainerGap()));
        menuBar.setRequestFocusEnabled(false);
        settingsMenu.setText("Einstellungen");
        // Each menu has no items and reacts through a mouseClicked listener, so it behaves like a
        // button; menus appear left to right in the order they are added.
        settingsMenu.addMouseListener(new SettingsMenuListener(this));
        menuBar.add(settingsMenu);
        contactMenu.setText("Kontakt");
        contactMenu.addMouseListener(new ContactMenuListener(this));
        menuBar.add(contactMenu);
        forumMenu.setText("Forum/Support");
        forumMenu.addMouseListener(new ForumMenuListener(this));
        menuBar.add(forumMenu);
        manualMenu.setText("Handbuch");
        manualMenu.addMouseListener(new ManualMenuListener(this));
        menuBar.add(manualMenu);
        imprintMenu.setText("Impressum");
        imprintMenu.addMouseListener(new ImprintMenuListener(this));
        menuBar.add(imprintMenu);
        addonManagerMenu.setText("Verwaltung deiner Addons");
        addonManagerMenu.addMouseListener(new AddonManagerMenuListener(this));
        menuBar.add(addonManagerMenu);
        setJMenuBar(menuBar);
        // The outer layout is placed on the ImagePanel installed as the content pane earlier.
        GroupLayout mainFrameLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(mainFrameLayout);
        // The mode buttons share one column 447 pixels wide and the news pane is 468; contentPanel
        // sits to the right of that column at its preferred size.
        mainFrameLayout.setHorizontalGroup(mainFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainFrameLayout.createSequentialGroup().addContainerGap().addGroup(mainFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(instructionLabel).addComponent(newsScrollPane, -2, 468, -2).addGroup(mainFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false).addComponent(freePlayButton, javax.swing.GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(scheduleButton, javax.swing.GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(singleRaceButton, javax.swing.GroupLayout.Alignment.LEADING, -1, 447, 32767).addComponent(careerButton, javax.swing.GroupLayout.Alignment.LEADING, -1, -1, 32767)).addComponent(rankingsButton, -2, 447, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(contentPanel, -2, -1, -2).addContainerGap(-1, 32767)));
        // The single race button is not chained after the career button: it sits 83 pixels down in
        // a parallel branch, and the schedule button follows whichever branch ends lower. The mode
        // buttons are 35 pixels high and the news pane 66.
        mainFrameLayout.setVerticalGroup(mainFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainFrameLayout.createSequentialGroup().addContainerGap().addComponent(contentPanel, -1, -1, 32767).addGap(22, 22, 22)).addGroup(mainFrameLayout.createSequentialGroup().addGroup(mainFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(mainFrameLayout.createSequentialGroup().addGap(83, 83, 83).addComponent(singleRaceButton, -2, 35, -2)).addGroup(mainFrameLayout.createSequentialGroup().addContainerGap().addComponent(instructionLabel, -2, 20, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(careerButton, -2, 35, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(scheduleButton, -2, 35, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(freePlayButton, -2, 35, -2).addGap(41, 41, 41).addComponent(rankingsButton, -2, 35, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 64, 32767).addComponent(newsScrollPane, -2, 66, -2).addGap(15, 15, 15)));
        // pack sizes the frame from the layouts, and setLocationRelativeTo(null) then centres it
        // on the screen, so the centring has to come after pack.
        pack();
        setLocationRelativeTo(null);

        // Hidden after pack, so the addon manager menu is wired but does not show in the menu bar.
        addonManagerMenu.setVisible(false);
       
        // Colours are read from Settings once, when INSTANCE is constructed.
        contentPanel.setBackground(Settings.getHighlightColor());
        newsPane.setBackground(Settings.getBackgroundColor());
        // Swaps the placeholder models for mapItems and busItems, the models that reloadAddons
        // clears and PlateChangeTask fills.
        mapList.setModel(mapItems);
        busList.setModel(busItems);
        mapList.setCellRenderer(new BusListCellRenderer(true));
        busList.setCellRenderer(new BusListCellRenderer(true));
        
    }

    /**
     * Synchronized together with getStatus, so a link written on one thread is visible to a later
     * reader on another thread.
     */
    public final synchronized void setStatus(String state) {
        status = state;
    }

    public final synchronized String getStatus() {
        return status;

    }

    /**
     * Both lists are cleared before DriveTask starts, so entries from an earlier load are gone
     * before new ones are queued. The frame is shown at once, and the lists fill as the queued
     * tasks run on the event thread.
     */
    public final void reloadAddons() {
  
        mapItems.removeAllElements();
        busItems.removeAllElements();
        (new Thread(new DriveTask(this))).start();
        setVisible(true);

    }

    /**
     * Shared by the single job, schedule and free play handlers; the stage is recorded before
     * SetupFrame.refreshView is called, and this frame is hidden last.
     */
    private void startMode(int mode) {

        GameState.setStage(mode);
        SetupFrame.getInstance().refreshView();
        setVisible(false);

    }

    /**
     * Both arguments are ignored; closing this window asks the MainFrame singleton to update its
     * texts.
     */
    static void onWindowClosing(MainFrame3 frame, WindowEvent event) {

        MainFrame.getInstance().updateTexts();

    }

    /**
     * Stage numbers set by these handlers: 1 career, 2 single job, 3 schedule, 4 free play. Career
     * copies the skip-intro and enabled-addons settings into the CareerOptionsFrame check boxes
     * before CareerLoader starts on its own thread.
     */
    static void onCareerModeSelected(MainFrame3 frame, ActionEvent event) {

        GameState.setStage(1);
        CareerFrame careerFrame = CareerFrame.getInstance();
        careerFrame.setVisible(true);
        CareerOptionsFrame.getInstance().firstCareerOptionBox.setSelected(Settings.isSkipIntro());
        CareerOptionsFrame.getInstance().secondCareerOptionBox.setSelected(Settings.isEnabledAddons());
        new Thread(new CareerLoader(LoadingFrame.getInstance())).start();
        frame.setVisible(false);

    }

    static void onSingleJobSelected(MainFrame3 frame, ActionEvent event) {

        frame.startMode(2);

    }

    static void onScheduleSelected(MainFrame3 frame, ActionEvent event) {

        frame.startMode(3);

    }

    static void onFreePlaySelected(MainFrame3 frame, ActionEvent event) {

        frame.startMode(4);

    }

    /**
     * Unlike the mode handlers, this one leaves the main frame visible.
     */
    static void onRankingsSelected(MainFrame3 frame, ActionEvent event) {

        HighscoreFrame.getInstance().showFrame();

    }

    /**
     * Reads INSTANCE rather than the frame argument. The status text "null" makes the click do
     * nothing. Any other status is parsed as a URL, so a status with no protocol makes new URL
     * throw, and the click is dropped.
     */
    static void onNewsPaneClicked(MainFrame3 frame, MouseEvent event) {

        String link;

        if (!(link = INSTANCE.getStatus()).equals("null")) {

            try {

                DriverUtils.openUrl(new URL(link));

            } catch (MalformedURLException e) {
                // an invalid link is ignored
            }

        }

    }
}
