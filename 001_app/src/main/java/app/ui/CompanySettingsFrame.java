/*
 * Builds one company settings window and moves the branch's settings between the server and the
 * screen. The constructor places fixed-position labels, buttons and radio pairs on an image
 * background and connects each one to a listener object. open() fetches the settings, stores them
 * in fields and then copies them into the widgets before showing the window. Changes to the name,
 * payroll levy, repair share and exam fee are read from an input dialog and checked by
 * LocalizedStrings. A task on a new thread then sends each change. Radio clicks, and the
 * description saved in DescriptionFrame, also start tasks that receive this frame. Those tasks and
 * DescriptionFrame share its state through the package-private fields and the getters and setters.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Company settings of the chief office: name, payroll levy, repair share, exam fee, public or
 * private, connected with the other companies, shifted tours, description, blacklist / whitelist,
 * employee rights, driving test and maps. Employees only load the data (loadData(true)).
 */
public final class CompanySettingsFrame extends JFrame {

    /**
     * Created when the class loads, so the whole window is built only once. Every caller of
     * getInstance shares this frame and the values stored by its last loadData.
     */
    private static final CompanySettingsFrame instance = new CompanySettingsFrame();

    /**
     * Package-private so other classes in app.ui can read them. refreshTexts shows payrollTax and
     * repairShare with a percent sign and examFee with a euro sign.
     */
    int payrollTax;
    int repairShare;
    int examFee;
    /**
     * DescriptionFrame writes this directly when it saves, and getCompanyText reads it. It is
     * empty until loadData fills it from item 7.
     */
    String companyText = "";
    private String companyName = "";
    /**
     * Holds -1 until loadData runs. setMergedFlag and setConnectMode change it locally, and only
     * setMergedFlag also starts SetMergedFlagTask.
     */
    private int connectMode = -1;
    private boolean shiftTours;
    private boolean publicMode;
    /**
     * Starts as true. open only starts DelayedInitTask when the value loaded from item 8 is
     * something other than "1".
     */
    private boolean lifetimeHintRead = true;

    /**
     * Package-private widgets. The static handlers below reach them through their frame argument,
     * for example privateRadio and shiftLabel.
     */
    JLabel titleLabel;
    JLabel nameLabel;
    JLabel payrollLabel;
    JLabel repairLabel;
    JLabel examFeeLabel;
    JLabel modeLabel;
    JLabel connectLabel;
    JLabel shiftLabel;
    JButton nameChangeButton;
    JButton payrollChangeButton;
    JButton repairChangeButton;
    JButton examChangeButton;
    JButton nameInfoButton;
    JButton payrollInfoButton;
    JButton repairInfoButton;
    JButton examInfoButton;
    JButton modeInfoButton;
    JButton connectInfoButton;
    JButton shiftInfoButton;
    JRadioButton publicRadio;
    JRadioButton privateRadio;
    JRadioButton connectYesRadio;
    JRadioButton connectNoRadio;
    JRadioButton shiftYesRadio;
    JRadioButton shiftNoRadio;
    JButton blacklistButton;
    JButton rightsButton;
    JButton drivingTestButton;
    JButton mapsButton;
    JButton descriptionButton;
    JButton backButton;

    public static CompanySettingsFrame getInstance() {
        return instance;
    }

    /**
     * The image panel must become the content pane before initComponents runs, because every
     * component is added to getContentPane(). Replacing the pane afterwards would leave them on
     * the discarded one.
     */
    private CompanySettingsFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
    }

    private void initComponents() {
        // Closing the window does not hide or dispose the frame by itself; the close request is
        // left to the MainWindowClosingAdapter registered next.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setResizable(false);
        addWindowListener(new MainWindowClosingAdapter(this));
        // With no layout manager, every component keeps the absolute bounds its helper sets. The
        // preferred size set at the end must therefore enclose them: the widest rows end at x 690
        // and the back button at y 468.
        getContentPane().setLayout(null);

        titleLabel = new JLabel();
        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setBounds(10, 10, 680, 30);
        getContentPane().add(titleLabel);

        // Setting rows are 35 pixels apart, from y 55 to y 265. Each row's change button at x 420
        // and info button at x 590 use the same y, so they line up with its label.
        nameLabel = settingLabel(55);
        payrollLabel = settingLabel(90);
        repairLabel = settingLabel(125);
        examFeeLabel = settingLabel(160);
        modeLabel = settingLabel(195);
        connectLabel = settingLabel(230);
        shiftLabel = settingLabel(265);

        nameChangeButton = button(420, 55, 160);
        nameChangeButton.addActionListener(new CompanyActionRelay(this));
        payrollChangeButton = button(420, 90, 160);
        payrollChangeButton.addActionListener(new CompanyWageRateRelay(this));
        repairChangeButton = button(420, 125, 160);
        repairChangeButton.addActionListener(new CompanyRepairShareRelay(this));
        examChangeButton = button(420, 160, 160);
        examChangeButton.addActionListener(new CompanyInspectionFeeRelay(this));

        // Every one of the seven rows gets an info button, but only the first four get a change
        // button. The mode, connect and shift rows use radio pairs instead.
        nameInfoButton = button(590, 55, 100);
        nameInfoButton.addActionListener(new EditorPanelListener1(this));
        payrollInfoButton = button(590, 90, 100);
        payrollInfoButton.addActionListener(new EditorPanelListener2(this));
        repairInfoButton = button(590, 125, 100);
        repairInfoButton.addActionListener(new EditorPanelListener3(this));
        examInfoButton = button(590, 160, 100);
        examInfoButton.addActionListener(new EditorPanelListener4(this));
        modeInfoButton = button(590, 195, 100);
        modeInfoButton.addActionListener(new EditorPanelListener5(this));
        connectInfoButton = button(590, 230, 100);
        connectInfoButton.addActionListener(new MainActionListener3(this));
        shiftInfoButton = button(590, 265, 100);
        shiftInfoButton.addActionListener(new MainActionListener12(this));

        publicRadio = radio(420, 195);
        publicRadio.addActionListener(new MainActionListener1(this));
        privateRadio = radio(505, 195);
        privateRadio.addActionListener(new MainActionListener2(this));
        // Each ButtonGroup makes its pair mutually exclusive, so selecting one radio clears the
        // other.
        ButtonGroup modeGroup = new ButtonGroup();
        modeGroup.add(publicRadio);
        modeGroup.add(privateRadio);

        connectYesRadio = radio(420, 230);
        // Both connect radios use one relay class, because setMergedFlag works out the new value
        // from connectYesRadio rather than from which button fired.
        connectYesRadio.addActionListener(new CompanyMergedFlagRelay(this));
        connectNoRadio = radio(505, 230);
        connectNoRadio.addActionListener(new CompanyMergedFlagRelay(this));
        ButtonGroup connectGroup = new ButtonGroup();
        connectGroup.add(connectYesRadio);
        connectGroup.add(connectNoRadio);

        shiftYesRadio = radio(420, 265);
        shiftYesRadio.addActionListener(new MainActionListener4(this));
        shiftNoRadio = radio(505, 265);
        shiftNoRadio.addActionListener(new MainActionListener5(this));
        ButtonGroup shiftGroup = new ButtonGroup();
        shiftGroup.add(shiftYesRadio);
        shiftGroup.add(shiftNoRadio);

        blacklistButton = button(10, 310, 335);
        blacklistButton.addActionListener(new MainActionListener6(this));
        rightsButton = button(355, 310, 335);
        rightsButton.addActionListener(new MainActionListener7(this));
        drivingTestButton = button(10, 350, 335);
        drivingTestButton.addActionListener(new MainActionListener8(this));
        mapsButton = button(355, 350, 335);
        mapsButton.addActionListener(new MainActionListener9(this));
        descriptionButton = button(10, 390, 680);
        descriptionButton.addActionListener(new MainActionListener10(this));
        backButton = button(10, 440, 680);
        backButton.addActionListener(new MainActionListener11(this));

        // pack must follow setPreferredSize so the frame is sized around the 700 by 485 pane.
        // Centring with setLocationRelativeTo(null) then uses that final size.
        getContentPane().setPreferredSize(new java.awt.Dimension(700, 485));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Adds a label at x 10, 400 wide and 28 high, at the given y. It returns the label so the
     * caller can keep it in a field.
     */
    private JLabel settingLabel(int y) {
        JLabel label = new JLabel();
        label.setFont(new Font("Tahoma", Font.PLAIN, 14));
        label.setBounds(10, y, 400, 28);
        getContentPane().add(label);
        return label;
    }

    /**
     * Adds a 28-pixel-high button at the given position and width; the caller attaches its
     * listener.
     */
    private JButton button(int x, int y, int width) {
        JButton button = new JButton();
        button.setFont(new Font("Tahoma", Font.PLAIN, 14));
        button.setBounds(x, y, width, 28);
        getContentPane().add(button);
        return button;
    }

    private JRadioButton radio(int x, int y) {
        JRadioButton radio = new JRadioButton();
        radio.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Not opaque, so the ImagePanel background shows behind the radio instead of a plain fill.
        radio.setOpaque(false);
        radio.setBounds(x, y, 85, 28);
        getContentPane().add(radio);
        return radio;
    }

    /**
     * Loads the settings of the current branch: 0 name, 1 payroll levy, 2 repair share, 3 exam
     * fee, 4 public ("1") or private, 5 connect mode (-1 not chosen yet, 0, 1), 6 shifted tours
     * ("1"), 7 description, 8 lifetime hint read ("1"). Only the chief office (employee false)
     * takes over the company name.
     */
    public final void loadData(boolean employee) throws IOException {
        // Posts a request for this branch's settings and expects at least nine string entries in
        // the order listed above. The fields are assigned one by one, so an exception partway
        // leaves the earlier fields updated and the rest unchanged. Examples are a
        // NumberFormatException from a non-numeric entry at 1, 2, 3 or 5, or an index error from a
        // shorter list. Neither is an IOException, so open() does not catch them.
        ArrayList data = WebApiClient.postApiList("anfordern.php", "a=betriebsEinstellungen&betriebid=" + GameState.getBranchId(), true);
        companyName = (String) data.get(0);
        payrollTax = Integer.parseInt((String) data.get(1));
        repairShare = Integer.parseInt((String) data.get(2));
        examFee = Integer.parseInt((String) data.get(3));
        // Only the exact string "1" counts as true, here and for items 6 and 8; any other value
        // gives false.
        publicMode = data.get(4).equals("1");
        connectMode = Integer.parseInt((String) data.get(5));
        shiftTours = data.get(6).equals("1");
        companyText = (String) data.get(7);
        lifetimeHintRead = data.get(8).equals("1");
        if (!employee) {
            MainFrame.getInstance().setCompanyName(companyName);
        }
    }

    /**
     * Reloads from the server on every call, so the window never shows values cached from an
     * earlier visit.
     */
    public final void open() {
        try {
            loadData(false);
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
            MainFrame.getInstance().refreshTexts();
            return;
        }
        // The widgets are filled before setVisible, so values from the previous load never appear
        // on screen.
        refreshTexts();
        setVisible(true);
        // Only the founder may change the employee rights and the shifted tours.
        new Thread(new FounderCheckTask(this)).start();
        // Started after the window is visible, and only when the loaded flag was not "1".
        if (!lifetimeHintRead) {
            new Thread(new DelayedInitTask(this)).start();
        }
        // Tutorial step 1 (the office's first step asks for this window) shows while tutorialChef.aod is absent.
        if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialChef.aod")) && GameState.getCurrentIndex() == 1) {
            TutorialFrame.getInstance().showDialog();
            TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Hier legst du die Lohnsteuer, den Reparaturanteil deiner Angestellten, die Prüfungsgebühr für Bewerber und den Modus des Betriebs fest. Die Info-Buttons erklären jede Einstellung.\n\nGehe wieder zurück ins Büro, sobald du dir alles angeschaut hast." : Settings.getLanguage().equals("cz") ? "Zde nastavíš daň ze mzdy, podíl zaměstnanců na opravách, poplatek za zkoušku pro uchazeče a režim společnosti. Tlačítka Info vysvětlí každé nastavení.\n\nVrať se zpátky do kanceláře." : "Here you set the payroll tax, your employees' share of repairs, the exam fee for applicants and the mode of the company. The info buttons explain each setting.\n\nGo back to the office when you have seen everything.");
            // Moves the tutorial index on to 2 once the hint is shown.
            GameState.setIndex(2);
        }
    }

    /**
     * Copies every field into the widgets. The texts come from LocalizedStrings, or from inline
     * German, Czech or English strings chosen by Settings.getLanguage(); any other language code
     * gets English.
     */
    private void refreshTexts() {
        titleLabel.setText(companyName);
        nameLabel.setText(LocalizedStrings.companyNameLabel() + LocalizedStrings.labelSeparator() + companyName);
        payrollLabel.setText(LocalizedStrings.payrollTaxesLabel() + LocalizedStrings.labelSeparator() + payrollTax + " %");
        repairLabel.setText(LocalizedStrings.repairShareLabel() + LocalizedStrings.labelSeparator() + repairShare + " %");
        examFeeLabel.setText(LocalizedStrings.examFeeLabel() + LocalizedStrings.labelSeparator() + examFee + " €");
        modeLabel.setText(LocalizedStrings.operatingModeLabel());
        connectLabel.setText(LocalizedStrings.connectCompanies());
        shiftLabel.setText(Settings.getLanguage().equals("deu") ? "Touren um 12 Stunden verschoben" : (Settings.getLanguage().equals("cz") ? "Jízdy posunuté o 12 hodin" : "Tours shifted by 12 hours"));
        nameChangeButton.setText(LocalizedStrings.changeLabel());
        payrollChangeButton.setText(LocalizedStrings.changeLabel());
        repairChangeButton.setText(LocalizedStrings.changeLabel());
        examChangeButton.setText(LocalizedStrings.changeLabel());
        nameInfoButton.setText(LocalizedStrings.getInfoLabel());
        payrollInfoButton.setText(LocalizedStrings.getInfoLabel());
        repairInfoButton.setText(LocalizedStrings.getInfoLabel());
        examInfoButton.setText(LocalizedStrings.getInfoLabel());
        modeInfoButton.setText(LocalizedStrings.getInfoLabel());
        connectInfoButton.setText(LocalizedStrings.getInfoLabel());
        shiftInfoButton.setText(LocalizedStrings.getInfoLabel());
        publicRadio.setText(LocalizedStrings.publicLabel());
        privateRadio.setText(LocalizedStrings.privateLabel());
        connectYesRadio.setText(LocalizedStrings.yesLabel());
        connectNoRadio.setText(LocalizedStrings.noLabel());
        shiftYesRadio.setText(LocalizedStrings.yesLabel());
        shiftNoRadio.setText(LocalizedStrings.noLabel());
        publicRadio.setSelected(publicMode);
        privateRadio.setSelected(!publicMode);
        // Inside a ButtonGroup, setSelected(false) does not clear a selected button, so only the
        // true call has an effect. With connectMode -1 the pair therefore keeps its earlier state,
        // which on the first load is no button selected.
        connectYesRadio.setSelected(connectMode == 1);
        connectNoRadio.setSelected(connectMode == 0);
        shiftYesRadio.setSelected(shiftTours);
        shiftNoRadio.setSelected(!shiftTours);
        // The list button follows the loaded mode: a public company gets the blacklist label and a
        // private one the whitelist label. This matches what performMainAction6 opens.
        blacklistButton.setText(publicMode ? LocalizedStrings.getBlacklistLabel() : LocalizedStrings.getWhitelistLabel());
        rightsButton.setText(LocalizedStrings.getManageEmployeeRightsLabel());
        drivingTestButton.setText(LocalizedStrings.getConfigureDrivingTestLabel());
        mapsButton.setText(Settings.getLanguage().equals("deu") ? "Maps des Betriebs" : (Settings.getLanguage().equals("cz") ? "Mapy společnosti" : "Maps of the company"));
        descriptionButton.setText(LocalizedStrings.companyDescription());
        backButton.setText(LocalizedStrings.back());
    }

    public final int getConnectMode() {
        return connectMode;
    }

    /**
     * Changes the field and the radios together without starting a task. A value other than 0 or 1
     * sets only the field; the radios stay as they were, for the ButtonGroup reason noted in
     * refreshTexts.
     */
    public final void setConnectMode(int mode) {
        connectMode = mode;
        connectYesRadio.setSelected(mode == 1);
        connectNoRadio.setSelected(mode == 0);
    }

    /**
     * Runs SetMergedFlagTask on a new thread with this frame, so the caller does not wait for it.
     */
    public final void startSyncTask() {
        new Thread(new SetMergedFlagTask(this)).start();
    }

    public final String getCompanyText() {
        return companyText;
    }

    public final boolean isShiftTours() {
        return shiftTours;
    }

    /**
     * A null answer ends without any request. A name that isCompanyNameFree rejects is dropped
     * with no error dialog, unlike the three numeric settings.
     */
    final void changeCompanyName(ActionEvent evt) {
        String name = DriverUtils.askInput(LocalizedStrings.companyNameHint());
        if (name == null) {
            return;
        }
        if (LocalizedStrings.isCompanyNameFree(name)) {
            new Thread(new RenameCompanyTask(this, name)).start();
        }
    }

    /**
     * Valid input has spaces and percent signs removed before it is sent, so " 15 %" becomes "15%"
     * and then "15". Invalid input only shows an error dialog.
     */
    final void changeWageRate(ActionEvent evt) {
        String rate = DriverUtils.askInput(LocalizedStrings.revenueShareHint());
        if (rate == null) {
            return;
        }
        if (LocalizedStrings.isValidRate(rate)) {
            new Thread(new UpdateWageRateTask(this, rate.replace(" ", "").replace("%", ""))).start();
        } else {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
        }
    }

    /**
     * Same flow as changeWageRate, but the input is checked with isValidPercentage.
     */
    final void changeRepairShare(ActionEvent evt) {
        String share = DriverUtils.askInput(LocalizedStrings.repairShareHint());
        if (share == null) {
            return;
        }
        if (LocalizedStrings.isValidPercentage(share)) {
            new Thread(new UpdateRepairShareTask(this, share.replace(" ", "").replace("%", ""))).start();
        } else {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
        }
    }

    /**
     * Checked with isValidPrice, then spaces, percent signs and euro signs are removed, so "50 €"
     * is sent as "50".
     */
    final void changeInspectionFee(ActionEvent evt) {
        String fee = DriverUtils.askInput(LocalizedStrings.applicationFeeHint());
        if (fee == null) {
            return;
        }
        if (LocalizedStrings.isValidPrice(fee)) {
            new Thread(new UpdateInspectionFeeTask(this, fee.replace(" ", "").replace("%", "").replace("€", ""))).start();
        } else {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
        }
    }

    /**
     * Called from either connect radio, and the clicked radio is already selected. Reading
     * connectYesRadio therefore gives 1 for yes and 0 for no before the task starts.
     */
    final void setMergedFlag(ActionEvent evt) {
        connectMode = connectYesRadio.isSelected() ? 1 : 0;
        startSyncTask();
    }

    /**
     * Each of these five helpers opens showErrorDialog with a setting's label as the title and its
     * hint text as the message; the frame and event arguments are not used.
     */
    static void access$11500(CompanySettingsFrame frame, ActionEvent evt) {
        DriverUtils.showErrorDialog(LocalizedStrings.companyNameLabel(), LocalizedStrings.companyNameHint());
    }

    static void access$11600(CompanySettingsFrame frame, ActionEvent evt) {
        DriverUtils.showErrorDialog(LocalizedStrings.payrollTaxesLabel(), LocalizedStrings.revenueShareHint());
    }

    static void access$11700(CompanySettingsFrame frame, ActionEvent evt) {
        DriverUtils.showErrorDialog(LocalizedStrings.repairShareLabel(), LocalizedStrings.repairShareHint());
    }

    static void access$11800(CompanySettingsFrame frame, ActionEvent evt) {
        DriverUtils.showErrorDialog(LocalizedStrings.examFeeLabel(), LocalizedStrings.applicationFeeHint());
    }

    static void access$11900(CompanySettingsFrame frame, ActionEvent evt) {
        DriverUtils.showErrorDialog(LocalizedStrings.operatingModeLabel(), LocalizedStrings.operatingModeHint());
    }

    /**
     * The public and private radios both start the same SetPublicModeTask. Only the frame is
     * passed, so which radio was clicked is not handed over directly.
     */
    static void performMainAction1(CompanySettingsFrame frame, ActionEvent evt) {
        new Thread(new SetPublicModeTask(frame)).start();
    }

    static void performMainAction2(CompanySettingsFrame frame, ActionEvent evt) {
        new Thread(new SetPublicModeTask(frame)).start();
    }

    /**
     * The description is turned into plain text for the dialog, so "<html>A<br>B</html>" becomes
     * "A", a newline, then "B".
     */
    static void performMainAction3(CompanySettingsFrame frame, ActionEvent evt) {
        DriverUtils.showErrorDialog(LocalizedStrings.connectCompanies(), LocalizedStrings.getConnectCompaniesDescription().replace("<html>", "").replace("</html>", "").replace("<br>", "\n"));
    }

    /**
     * Both shift radios start the same TimeShiftUpdater, which is again given only the frame.
     */
    static void performMainAction4(CompanySettingsFrame frame, ActionEvent evt) {
        new Thread(new TimeShiftUpdater(frame)).start();
    }

    static void performMainAction5(CompanySettingsFrame frame, ActionEvent evt) {
        new Thread(new TimeShiftUpdater(frame)).start();
    }

    /**
     * Passes "Whitelist" when the private radio is selected and "Blacklist" otherwise. This agrees
     * with the button text set in refreshTexts.
     */
    static void performMainAction6(CompanySettingsFrame frame, ActionEvent evt) {
        BlacklistFrame.getInstance().open(frame.privateRadio.isSelected() ? "Whitelist" : "Blacklist");
    }

    static void performMainAction7(CompanySettingsFrame frame, ActionEvent evt) {
        RightsFrame.getInstance().refresh();
    }

    /**
     * The test screen is loaded and shown before this window hides.
     */
    static void performMainAction8(CompanySettingsFrame frame, ActionEvent evt) {
        TestScreen.getInstance().loadAndShow();
        frame.setVisible(false);
    }

    /**
     * This window hides only when reload completes; on an IOException it stays open behind the
     * no-connection message.
     */
    static void performMainAction9(CompanySettingsFrame frame, ActionEvent evt) {
        try {
            MapsFrame.getInstance().reload();
            frame.setVisible(false);
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    static void performMainAction10(CompanySettingsFrame frame, ActionEvent evt) {
        DescriptionFrame.getInstance().refresh();
    }

    /**
     * The back button takes the same path as closing the window, passing a null event because none
     * is read.
     */
    static void performMainAction11(CompanySettingsFrame frame, ActionEvent evt) {
        handleWindowClosing(frame, null);
    }

    static void performMainAction12(CompanySettingsFrame frame, ActionEvent evt) {
        DriverUtils.showErrorDialog(frame.shiftLabel.getText(), Settings.getLanguage().equals("deu") ? "Alle Touren des Betriebs werden um 12 Stunden verschoben. So können auch Spieler, die nur abends Zeit haben, die Touren des Tages fahren." : (Settings.getLanguage().equals("cz") ? "Všechny jízdy společnosti budou posunuty o 12 hodin. Tak mohou i hráči, kteří mají čas jen večer, jezdit denní jízdy." : "All tours of the company are shifted by 12 hours. So players who only have time in the evening can also drive the tours of the day."));
    }

    /**
     * Closing goes back to the chief office, which DelayedStartTask refreshes a second later.
     */
    static void handleWindowClosing(CompanySettingsFrame frame, WindowEvent evt) {
        // The window is hidden first, so it is already gone when the delayed task starts.
        frame.setVisible(false);
        new Thread(new DelayedStartTask(frame)).start();
    }
}
