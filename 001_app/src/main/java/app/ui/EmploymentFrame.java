/*
 * Single shared window that lists the companies the player works for and lets them enter one,
 * apply to another, return to the multiplayer overview or resign. reload asks the server for the
 * list, fills listModel and betriebIds in step, relabels the controls in the chosen language, and
 * then either shows the window or, when the list is empty, sends the player to the apply window.
 * enterCompany stores the chosen id in GameState before the login request, which reads it back
 * from there. The static handlers take the frame as an argument and act on its list selection and
 * on the skipReload and noJobs flags.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import formulare.MainFrame;

public class EmploymentFrame
extends JFrame {
    /**
     * Built eagerly when the class loads, so the whole component tree exists before the first
     * getInstance call.
     */
    private static final EmploymentFrame instance = new EmploymentFrame();
    /**
     * Company names shown in jobList; position i here matches position i in betriebIds.
     */
    final DefaultListModel listModel = new DefaultListModel<String>();
    /**
     * Company ids as Integer, kept in the same order as listModel so that a list index maps
     * straight to its id.
     */
    ArrayList betriebIds = new ArrayList();
    /**
     * One-shot flag: while it is set, the next reload only refreshes the multiplayer window and
     * clears the flag, leaving the list and this window untouched.
     */
    private boolean skipReload = false;
    /**
     * True after a reload found no companies; read through hasNoJobs.
     */
    private boolean noJobs = false;
    private JButton okButton;
    private JButton applyButton;
    private JButton backButton;
    private JButton quitButton;
    private JLabel infoLabel;
    JList jobList;
    private JScrollPane listScroll;

    public static EmploymentFrame getInstance() {
        return instance;
    }

    private EmploymentFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        EmploymentFrame employmentFrame = this;
        employmentFrame.infoLabel = new JLabel();
        employmentFrame.listScroll = new JScrollPane();
        employmentFrame.jobList = new JList();
        employmentFrame.okButton = new JButton();
        employmentFrame.applyButton = new JButton();
        employmentFrame.backButton = new JButton();
        employmentFrame.quitButton = new JButton();
        // 2 is DISPOSE_ON_CLOSE, so closing the window disposes it instead of only hiding it.
        this.setDefaultCloseOperation(2);
        this.setTitle("Advanced Omnibus Driver (Example Studio)");
        this.setResizable(false);
        this.addWindowListener(new WindowCloseListener6(employmentFrame));
        employmentFrame.infoLabel.setFont(new Font("Tahoma", 0, 14));
        // 0 centres the text; in the fonts, style 0 is plain and 1 is bold.
        employmentFrame.infoLabel.setHorizontalAlignment(0);
        employmentFrame.infoLabel.setText("Du bist an folgenden Betrieben eingestellt. F\u00fcr welchen m\u00f6chtest du jetzt arbeiten?");
        employmentFrame.jobList.setFont(new Font("Tahoma", 0, 14));
        // pack measures the list with this placeholder model; listModel replaces it only after
        // packing.
        employmentFrame.jobList.setModel(new PlaceholderListModel3(employmentFrame));
        // 0 is single selection, so the selection always refers to at most one company and one id.
        employmentFrame.jobList.setSelectionMode(0);
        employmentFrame.listScroll.setViewportView(employmentFrame.jobList);
        employmentFrame.okButton.setFont(new Font("Tahoma", 0, 14));
        employmentFrame.okButton.setText("OK");
        employmentFrame.okButton.addActionListener(new ManagerActionListenerA(employmentFrame));
        employmentFrame.applyButton.setFont(new Font("Tahoma", 1, 14));
        employmentFrame.applyButton.setText("Hier kannst du dich an einem neuen Betrieb bewerben");
        employmentFrame.applyButton.addActionListener(new ManagerActionListenerB(employmentFrame));
        employmentFrame.backButton.setFont(new Font("Tahoma", 0, 12));
        employmentFrame.backButton.setText("Zur\u00fcck zur Multiplayer \u00dcbersicht");
        employmentFrame.backButton.addActionListener(new ManagerActionListenerC(employmentFrame));
        employmentFrame.quitButton.setFont(new Font("Tahoma", 0, 14));
        employmentFrame.quitButton.setText("K\u00fcndigen");
        employmentFrame.quitButton.addActionListener(new ManagerActionListenerD(employmentFrame));
        GroupLayout groupLayout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(groupLayout);
        // In these groups -1 is the default size, -2 the preferred size, and 32767 lets a
        // component stretch across the free width.
        groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addContainerGap().addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(employmentFrame.backButton, -1, -1, 32767).addGroup(groupLayout.createSequentialGroup().addComponent(employmentFrame.okButton, -1, -1, 32767).addGap(18, 18, 18).addComponent(employmentFrame.quitButton, -2, 121, -2)).addComponent(employmentFrame.applyButton, -1, -1, 32767).addComponent(employmentFrame.infoLabel, -1, 654, 32767).addComponent(employmentFrame.listScroll)).addContainerGap()));
        groupLayout.setVerticalGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(groupLayout.createSequentialGroup().addGap(7, 7, 7).addComponent(employmentFrame.applyButton, -2, 36, -2).addGap(40, 40, 40).addComponent(employmentFrame.infoLabel).addGap(18, 18, 18).addComponent(employmentFrame.listScroll, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(employmentFrame.okButton).addComponent(employmentFrame.quitButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 63, 32767).addComponent(employmentFrame.backButton).addContainerGap()));
        this.pack();
        this.setLocationRelativeTo(null);
        // Installed after pack, so the entries reload adds later do not change the size pack gave
        // the window.
        this.jobList.setModel(this.listModel);
    }

    /**
     * Rebuilds the company list from the server unless skipReload is set. The list is emptied
     * before the request, so a failed request leaves it empty, and the finally block then treats
     * that case like having no company.
     */
    public final void reload() {
        if (this.skipReload) {
            this.skipReload = false;
            MultiplayerFrame.getInstance().refresh();
            return;
        }
        try {
            this.listModel.removeAllElements();
            ArrayList entries = WebApiClient.postApiList("anfordern.php", "a=betriebeFuerDieDuArbeitest&id=" + GameState.getSessionId(), true);
            this.betriebIds.clear();
            // entries alternate: company id, company name
            for (int index = 0; index < entries.size(); ++index) {
                // Example: entries 12, Nord, 7, Sued give betriebIds [12, 7] and the list Nord,
                // Sued. A non-numeric id makes parseInt throw NumberFormatException, which this
                // catch does not take; the finally block still runs before it propagates.
                if (index % 2 == 0) {
                    this.betriebIds.add(Integer.parseInt((String)entries.get(index)));
                    continue;
                }
                this.listModel.addElement(entries.get(index));
            }
        }
        catch (IOException ioException) {
            DriverUtils.showNoConnectionMessage();
        }
        finally {
            // Runs after success and after a connection failure alike; OK is enabled only when
            // there is something to select, and the first company is then preselected.
            this.okButton.setEnabled(this.listModel.size() > 0);
            if (this.listModel.size() > 0) {
                this.jobList.setSelectedIndex(0);
            }
            // Records this frame's pack as selected and saves the settings; the back button and
            // closing the window switch it to keine.
            Settings.setSelectedPack("mitarbeiter");
            Settings.save();
            this.infoLabel.setText(LocalizedStrings.getEmployedCompaniesMessage());
            this.applyButton.setText(LocalizedStrings.getApplyCompanyMessage());
            this.backButton.setText(LocalizedStrings.getBackToMultiplayerLabel());
            this.quitButton.setText(LocalizedStrings.getDismissLabel());
            if (this.listModel.size() > 0) {
                this.noJobs = false;
                this.setVisible(true);
                // Starts RefreshTask on a new thread, which calls updateBalance while this window
                // is shown.
                new Thread(new RefreshTask(this)).start();
            } else {
                // With no companies the window stays hidden; the player is offered the manuals and
                // is then sent to the apply window.
                this.noJobs = true;
                if (DriverUtils.askConfirm(LocalizedStrings.hintLabel(), LocalizedStrings.getReadManualPrompt())) {
                    MainFrame.getInstance();
                    MainFrame.openManuals();
                }
                ApplyFrame.getInstance().reload();
            }
        }
    }

    /**
     * Logs into the company with this id. The id is stored in GameState first because the request
     * reads it back from there, and it stays set even when the login fails.
     */
    public final void enterCompany(int companyId) {
        GameState.setBranchId(String.valueOf(companyId));
        try {
            String response;
            // A reply starting with entlassen means the player was dismissed. replace strips every
            // occurrence of that word, so entlassenLate gives the reason Late, and the list is
            // then reloaded from the server.
            if ((response = WebApiClient.postApiText("aktion.php", "a=betriebLogin&betriebid=" + GameState.getBranchId(), true)).startsWith("entlassen")) {
                String reason = response.replace("entlassen", "");
                // The language code picks German for deu, Czech for cz, and English for anything
                // else.
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), (Settings.getLanguage().equals("deu") ? "Du wurdest aus folgendem Grund entlassen" + LocalizedStrings.labelSeparator() + "\n" : (Settings.getLanguage().equals("cz") ? "Byl jsi propu\u0161t\u011bn s d\u016fvodem" + LocalizedStrings.labelSeparator() + "\n" : "You have been dismissed for the following reason" + LocalizedStrings.labelSeparator() + "\n")) + reason);
                this.reload();
                return;
            }
        }
        catch (IOException ioException) {
            Logger.getLogger(EmploymentFrame.class.getName()).log(Level.SEVERE, null, ioException);
            DriverUtils.showNoConnectionMessage();
            return;
        }
        // Any other reply counts as a successful login: RankRefresher runs on a new thread, the
        // multiplayer window is refreshed, and this window is hidden.
        new Thread(new RankRefresher(this)).start();
        MultiplayerFrame.getInstance().refresh();
        this.setVisible(false);
    }

    /**
     * Set before a reload that should only refresh the multiplayer window; reload clears it again.
     */
    public final void setSkipReload(boolean skipReload) {
        this.skipReload = skipReload;
    }

    /**
     * Reflects the last reload that ran in full; a skipped reload leaves it unchanged.
     */
    public final boolean hasNoJobs() {
        return this.noJobs;
    }

    /**
     * Clears the selected pack and returns to the main menu.
     */
    static void onWindowClosed(EmploymentFrame employmentFrame, WindowEvent windowEvent) {
        Settings.setSelectedPack("keine");
        MainMenuFrame.getInstance().showMenu();
    }

    static void okButtonPressed(EmploymentFrame employmentFrame, ActionEvent actionEvent) {
        // getSelectedIndex is -1 when nothing is selected, so nothing happens; otherwise the index
        // picks the matching id from betriebIds.
        if (employmentFrame.jobList.getSelectedIndex() >= 0) {
            employmentFrame.enterCompany((Integer)employmentFrame.betriebIds.get(employmentFrame.jobList.getSelectedIndex()));
        }
    }

    /**
     * Opens the apply window through its reload and hides this one.
     */
    static void applyButtonPressed(EmploymentFrame employmentFrame, ActionEvent actionEvent) {
        ApplyFrame.getInstance().reload();
        employmentFrame.setVisible(false);
    }

    /**
     * Same exit as closing the window, and it also hides this one.
     */
    static void backButtonPressed(EmploymentFrame employmentFrame, ActionEvent actionEvent) {
        Settings.setSelectedPack("keine");
        MainMenuFrame.getInstance().showMenu();
        employmentFrame.setVisible(false);
    }

    static void quitButtonPressed(EmploymentFrame employmentFrame, ActionEvent actionEvent) {
        // Needs a selected company and a confirmed warning that the rank is lost for good.
        if (employmentFrame.jobList.getSelectedIndex() >= 0 && DriverUtils.askConfirm(LocalizedStrings.getDismissLabel(), Settings.getLanguage().equals("deu") ? "Willst du wirklich k\u00fcndigen? Der Rang geht verloren und der Schritt kann nicht r\u00fcckg\u00e4ngig gemacht werden!" : (Settings.getLanguage().equals("cz") ? "Doopravdy chce\u0161 opustit spole\u010dnost? Ztrat\u00ed\u0161 t\u00edm hodnost. Tuto akci nelze vr\u00e1tit!" : "Do you really want to dismiss? The rank will get lost and this can't be undone!"))) {
            try {
                WebApiClient.orderSpecialOffer();
                String response;
                // The company is sent by its displayed name, encoded, and not by its id. Only the
                // reply erfolgreich counts as success and reloads the list; any other reply shows
                // the private-buses message.
                if ((response = WebApiClient.postApi("aktion.php", "a=kuendigen&betriebname=" + WebApiClient.encodeParam(employmentFrame.listModel.getElementAt(employmentFrame.jobList.getSelectedIndex()).toString(), true), true, true)).equals("erfolgreich")) {
                    employmentFrame.reload();
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Du hast noch private Busse im Betrieb. Diese musst du vor der K\u00fcndigung erst verkaufen." : (Settings.getLanguage().equals("cz") ? "St\u00e1le je ve spole\u010dnosti priv\u00e1tn\u00ed autobus. Nejd\u0159\u00edve ho mus\u00ed\u0161 prodat p\u0159ed smazan\u00edm." : "You have still private buses in this company. You have to sell them before dismissing."));
            }
            catch (IOException ioException) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }

}
