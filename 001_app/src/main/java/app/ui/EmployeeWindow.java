/*
 * Single employee-management window for the current branch. It lists the branch's employees
 * fetched from the server, shows details and notes for the chosen one, and offers dismissal, bonus
 * payment, direct hiring, a message to all employees and note editing. refreshTexts relabels the
 * controls for the chosen language and then calls loadEmployees, which refills employeeModel and
 * starts a background top-earner load. The static handle methods receive the window and work on
 * its package-visible fields. handleEmployeeSelected and the loader threads it starts share the
 * busy flag and selectedEmployee. Server calls go through WebApiClient with the branch id from
 * GameState, and short reply strings such as "erfolgreich" or "kr" decide which dialog is shown.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

import org.jdesktop.layout.GroupLayout;

public class EmployeeWindow extends JFrame
{
    /**
     * The one window, built when the class is first initialised. The constructor is private, so
     * getInstance is the only way to reach it.
     */
    private static final EmployeeWindow instance;
    /**
     * Backing list of employee names from the server. It becomes the list's model at the end of
     * the constructor, and loadEmployees clears and refills it.
     */
    final DefaultListModel employeeModel;
    /**
     * Name whose details and notes are currently shown. An empty string means none, which
     * handleNotes reads as nothing to upload.
     */
    String selectedEmployee;
    /**
     * Set while a selection's details are being loaded. handleEmployeeSelected waits for it to
     * become false before it handles another selection.
     */
    AtomicBoolean busy;
    JButton dismissButton;
    public JButton postboxButton;
    private JButton directHireButton;
    private JButton bonusButton;
    private JButton privateMessageButton;
    JButton notesButton;
    private JLabel headerLabel;
    JLabel topEarnersLabel;
    private JLabel notesLabel;
    JList employeeList;
    private JScrollPane listScroll;
    private JScrollPane detailScroll;
    private JScrollPane notesScroll;
    JTextArea notesArea;
    JTextPane detailPane;
    
    static {
        instance = new EmployeeWindow();
    }
    
    public static EmployeeWindow getInstance() {
        return EmployeeWindow.instance;
    }
    
    private EmployeeWindow() {
        this.employeeModel = new DefaultListModel();
        this.selectedEmployee = "";
        this.busy = new AtomicBoolean(false);
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        this.headerLabel = new JLabel();
        this.listScroll = new JScrollPane();
        this.employeeList = new JList();
        this.detailScroll = new JScrollPane();
        this.detailPane = new JTextPane();
        this.dismissButton = new JButton();
        this.topEarnersLabel = new JLabel();
        this.postboxButton = new JButton();
        this.directHireButton = new JButton();
        this.notesScroll = new JScrollPane();
        this.notesArea = new JTextArea();
        this.notesLabel = new JLabel();
        this.bonusButton = new JButton();
        this.privateMessageButton = new JButton();
        this.notesButton = new JButton();
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing disposes this frame instead of ending
        // the program. The static instance remains and refreshTexts can show it again.
        this.setDefaultCloseOperation(2);
        this.setTitle("Advanced Omnibus Driver (Examplesoft)");
        this.setResizable(false);
        this.addWindowListener(new EmployeeWindowCloseListener(this));
        this.headerLabel.setFont(new Font("Tahoma", 0, 14));
        this.headerLabel.setHorizontalAlignment(0);
        this.headerLabel.setText("Folgende Mitarbeiter sind derzeit hier angestellt:");
        this.employeeList.setFont(new Font("Tahoma", 0, 14));
        // This model is only in place while the layout is built and packed. The last constructor
        // line replaces it with employeeModel.
        this.employeeList.setModel(new PlaceholderListModel4(this));
        // Selection mode 0 is SINGLE_SELECTION, so every handler reads a single selected index. An
        // index of -1 means no row is selected.
        this.employeeList.setSelectionMode(0);
        this.employeeList.addListSelectionListener(new EmployeeSelectionListener(this));
        this.listScroll.setViewportView(this.employeeList);
        this.detailScroll.setBorder(null);
        this.detailPane.setEditable(false);
        this.detailPane.setBorder(null);
        this.detailPane.setFont(new Font("Tahoma", 0, 14));
        this.detailScroll.setViewportView(this.detailPane);
        this.dismissButton.setFont(new Font("Tahoma", 0, 14));
        this.dismissButton.setText("Entlassen");
        // Each button gets its own listener object holding this window. The buttons differ only in
        // the listener class attached.
        this.dismissButton.addActionListener(new ReloadActionListener(this));
        this.topEarnersLabel.setFont(new Font("Tahoma", 1, 14));
        this.topEarnersLabel.setText("Fahrer mit den meisten abgeschlossenen Fahrten:");
        this.postboxButton.setFont(new Font("Tahoma", 1, 16));
        this.postboxButton.setText("Postfach");
        this.postboxButton.addActionListener(new ToggleActionListener(this));
        this.directHireButton.setFont(new Font("Tahoma", 0, 14));
        this.directHireButton.setText("Einen User direkt einstellen");
        this.directHireButton.addActionListener(new SelectActionListener(this));
        this.notesArea.setEditable(false);
        this.notesArea.setColumns(20);
        this.notesArea.setLineWrap(true);
        this.notesArea.setRows(5);
        this.notesArea.setWrapStyleWord(true);
        this.notesScroll.setViewportView(this.notesArea);
        this.notesLabel.setFont(new Font("Tahoma", 0, 14));
        this.notesLabel.setText("Notizen:");
        this.bonusButton.setFont(new Font("Tahoma", 0, 14));
        this.bonusButton.setText("Bonuszahlung");
        this.bonusButton.addActionListener(new ClearActionListener2(this));
        this.privateMessageButton.setFont(new Font("Tahoma", 0, 12));
        this.privateMessageButton.setText("Private Nachricht an alle Mitarbeiter");
        this.privateMessageButton.addActionListener(new SubmitActionListener(this));
        this.notesButton.setFont(new Font("Tahoma", 0, 14));
        this.notesButton.setText("Notizen bearbeiten");
        this.notesButton.addActionListener(new ActionRelay(this));
        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // GroupLayout constants: alignment 1 is leading, 2 trailing and 3 baseline. Size -1 is
        // default and -2 preferred, and 32767 lets a component stretch. Gap type 0 is a related
        // gap and 1 an unrelated gap.
        layout.setHorizontalGroup(layout.createParallelGroup(1).add(2, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(this.topEarnersLabel, -1, -1, 32767).add(18, 18, 18)).add(layout.createSequentialGroup().add(layout.createParallelGroup(2, false).add(1, this.headerLabel, -1, -1, 32767).add(1, this.listScroll, -1, 310, 32767).add(1, layout.createSequentialGroup().add(this.dismissButton, -2, 119, -2).addPreferredGap(0).add(this.bonusButton, -1, -1, 32767))).add(31, 31, 31).add(layout.createParallelGroup(1, false).add(this.detailScroll, -2, 350, -2).add(this.directHireButton, -1, -1, 32767)).add(18, 18, 18))).add(layout.createParallelGroup(1, false).add(this.notesButton, -1, 263, 32767).add(this.privateMessageButton, -1, 263, 32767).add(this.notesScroll, -1, 263, 32767).add(this.postboxButton, -1, 263, 32767).add(this.notesLabel, -1, -1, 32767)).add(31, 31, 31)));
        layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(3).add(this.headerLabel).add(this.notesLabel)).addPreferredGap(1).add(layout.createParallelGroup(1, false).add(this.notesScroll).add(this.listScroll, -1, 364, 32767).add(this.detailScroll, -2, 358, -2)).add(layout.createParallelGroup(3).add(this.dismissButton).add(this.directHireButton, -2, 25, -2).add(this.bonusButton).add(this.notesButton, -2, 25, -2)).addPreferredGap(0, 38, 32767).add(this.privateMessageButton).addPreferredGap(0).add(layout.createParallelGroup(1).add(2, this.topEarnersLabel).add(2, this.postboxButton, -2, 43, -2)).addContainerGap()));
        this.pack();
        this.setLocationRelativeTo(null);
        DriverUtils.makeTextPaneTransparent(this.detailPane, this.detailScroll);
        this.employeeList.setModel(this.employeeModel);
    }
    
    /**
     * Relabels every control for the current language, clears the detail and notes text, refreshes
     * MessageFrame captions, reloads the list from the server and shows the window. An IOException
     * from the reload propagates before setVisible, so the window then stays hidden.
     */
    public final void refreshTexts() throws IOException {
        this.headerLabel.setText(LocalizedStrings.getEmployeesEmployedHereMessage());
        final String language = Settings.getLanguage();
        String s;
        // "deu" chooses German, "cz" Czech and any other code English. The same three-way choice
        // is repeated for each label below.
        if (language.equals("deu")) {
            s = "Notizen";
        }
        else {
            s = (language.equals("cz") ? "Pozn\u00e1mky" : "Notes");
        }
        this.notesLabel.setText(s + LocalizedStrings.labelSeparator());
        final String language2 = Settings.getLanguage();
        String text;
        if (language2.equals("deu")) {
            text = "Entlassen";
        }
        else {
            text = (language2.equals("cz") ? "Propustit" : "Dismiss");
        }
        this.dismissButton.setText(text);
        this.postboxButton.setText(LocalizedStrings.getMailboxLabel());
        this.directHireButton.setText(LocalizedStrings.getHireUserDirectlyLabel());
        final String language3 = Settings.getLanguage();
        String text2;
        if (language3.equals("deu")) {
            text2 = "Bonuszahlung";
        }
        else {
            text2 = (language3.equals("cz") ? "Bonusov\u00e1 v\u00fdplata" : "Bonus payment");
        }
        this.bonusButton.setText(text2);
        final String language4 = Settings.getLanguage();
        String text3;
        if (language4.equals("deu")) {
            text3 = "Private Nachricht an alle Mitarbeiter";
        }
        else {
            text3 = (language4.equals("cz") ? "Priv\u00e1tn\u00ed zpr\u00e1va pro v\u0161echny zam\u011bstnance" : "Private message to all employees");
        }
        this.privateMessageButton.setText(text3);
        // Resetting the notes button to the edit label puts handleNotes back into its
        // start-editing mode.
        this.notesButton.setText(LocalizedStrings.editNotes());
        this.notesArea.setText("");
        this.detailPane.setText("");
        MessageFrame.getInstance().updateCaptions(false, false);
        this.loadEmployees();
        this.setVisible(true);
    }
    
    /**
     * Replaces the list with the server's current employee names, updates the header count and
     * starts the top-earner load. It is called again after a dismissal or a direct hire.
     */
    final void loadEmployees() throws IOException {
        // Clearing first means the list holds only what the server returns now, so a dismissed
        // employee disappears.
        this.employeeModel.removeAllElements();
        final Iterator<String> iterator = WebApiClient.postApiList("anfordern.php", "a=alleMitarbeiter&betriebid=" + GameState.getBranchId(), true).iterator();
        while (iterator.hasNext()) {
            this.employeeModel.addElement(iterator.next());
        }
        // With 12 names returned, the header reads the localized message followed by " (12)".
        this.headerLabel.setText(LocalizedStrings.getEmployeesEmployedHereMessage() + " (" + this.employeeModel.size() + ")");
        // Top earners load on their own thread, so this method returns as soon as the list is
        // filled.
        new Thread(new TopEarnerLoader(this)).start();
    }
    
    /**
     * Does nothing; closing is handled only by the dispose operation set in the constructor.
     */
    static void handleWindowClosed(final EmployeeWindow window, final WindowEvent event) {}
    
    /**
     * Runs on each selection change. It serialises loads through busy, skips reloading when the
     * same name is chosen again, and otherwise starts parallel detail and notes loads for the new
     * name.
     */
    static void handleEmployeeSelected(final EmployeeWindow window, final ListSelectionEvent event) {
        // wait until the previous selection has been fully loaded
        while (window.busy.get()) {
            // Polls every 100 ms. An interrupt is swallowed and the wait simply continues.
            try {
                Thread.sleep(100L);
            }
            catch (InterruptedException ex) {}
        }
        // The flag is claimed before the selection is read, so every branch below that does not
        // start loaders must clear it again.
        window.busy.set(true);
        if (window.employeeList.getSelectedIndex() >= 0) {
            // Choosing the name already shown, for instance through a repeated event for the same
            // row, does no reload and only releases busy.
            if (!window.selectedEmployee.equals(window.employeeModel.getElementAt(window.employeeList.getSelectedIndex()).toString())) {
                // The list stays disabled while the loaders run, so no other row can be picked.
                // busy is not cleared on this path, so the next call waits until other code clears
                // it.
                window.employeeList.setEnabled(false);
                window.detailPane.setText("");
                window.notesArea.setText("");
                window.notesArea.setEditable(false);
                // The name is recorded before the loaders start, because they and handleNotes read
                // selectedEmployee rather than the list.
                window.selectedEmployee = window.employeeModel.getElementAt(window.employeeList.getSelectedIndex()).toString();
                // Details and notes load in parallel, and ThreadJoinEnabler receives both threads.
                final Thread detailThread = new Thread(new EmployeeReportLoader(window));
                detailThread.start();
                final Thread notesThread = new Thread(new EmployeeNotesLoader(window));
                notesThread.start();
                new Thread(new ThreadJoinEnabler(window, detailThread, notesThread)).start();
                return;
            }
            window.busy.set(false);
            return;
        }
        // With no row selected, the name is forgotten so that handleNotes skips uploading.
        window.selectedEmployee = "";
        window.busy.set(false);
    }
    
    /**
     * Runs only when a row is selected and the user answers Yes (option type 0 is YES_NO_OPTION
     * and a result of 0 is YES_OPTION). The dismiss button stays disabled while working, and the
     * finally block re-enables it on every path, including early returns and errors.
     */
    static void handleDismiss(final EmployeeWindow window, final ActionEvent event) {
        if (window.employeeList.getSelectedIndex() >= 0 && JOptionPane.showConfirmDialog(null,
                Settings.getLanguage().equals("deu") ? "M\u00f6chtest du diesen Mitarbeiter wirklich unwiderruflich entlassen?"
                : Settings.getLanguage().equals("cz") ? "Doopravdy chcete propustit tohot zam\u011bstnance?"
                : "Would you really like to dismiss this employee indefinitely?", LocalizedStrings.hintLabel(), 0) == 0) {
            window.dismissButton.setEnabled(false);
            try {
                final String reason = DriverUtils.askInput(Settings.getLanguage().equals("deu")
                        ? "Gib den Grund f\u00fcr die Entlassung an, damit der Mitarbeiter wei\u00df, warum er entlassen wurde."
                        : Settings.getLanguage().equals("cz")
                        ? "Uve\u010f d\u016fvod propu\u0161t\u011bn\u00ed zam\u011bstnance, aby v\u011bd\u011bl, pro\u010d byl vyhozen."
                        : "Enter the reason for the dismissal, so that the employee knows why he was dismissed.");
                // Both a cancelled prompt (null) and an empty reason end with the invalid-input
                // dialog, and no request is sent.
                if (reason == null) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                    return;
                }
                if (reason.isEmpty()) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                    return;
                }
                WebApiClient.orderSpecialOffer();
                // The name is read from the selection at send time and encoded like the reason.
                // Only the exact reply "erfolgreich" counts as success; any other reply shows the
                // no-connection message.
                if (WebApiClient.postApi("aktion.php", "a=mitarbeiterEntlassen&betriebid=" + GameState.getBranchId() + "&mitarbeiter=" + WebApiClient.encodeParam(window.employeeModel.getElementAt(window.employeeList.getSelectedIndex()).toString(), true) + "&grund=" + WebApiClient.encodeParam(reason), true, true).equals("erfolgreich")) {
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                            Settings.getLanguage().equals("deu") ? "Der Mitarbeiter wurde erfolgreich entlassen."
                            : Settings.getLanguage().equals("cz")
                            ? "zam\u011bstnanec byl \u00fasp\u011b\u0161n\u011b propu\u0161ten."
                            : "The employee was dismissed successfully.");
                    // Reloading drops the dismissed employee from the list. An IOException from
                    // the reload lands in the catch below.
                    window.loadEmployees();
                    window.dismissButton.setEnabled(true);
                    return;
                }
                DriverUtils.showNoConnectionMessage();
            }
            catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
            }
            finally {
                window.dismissButton.setEnabled(true);
            }
        }
    }
    
    static void handlePostbox(final EmployeeWindow window, final ActionEvent event) {
        MessageFrame.getInstance().updateLabels();
    }
    
    /**
     * Does nothing if the prompt is cancelled or left empty. The reply "erfolgreich" reloads the
     * list, "kr" shows the no-connection message, and any other reply is appended to the error
     * label and shown. Every exception, including one from the reload or from switching on a null
     * reply, ends in the no-connection message.
     */
    static void handleDirectHire(final EmployeeWindow window, final ActionEvent event) {
        final String userName = JOptionPane.showInputDialog(Settings.getLanguage().equals("deu")
                ? "Welchen User m\u00f6chtest du direkt einstellen?"
                : Settings.getLanguage().equals("cz") ? "jak\u00e9ho u\u017eivatele chce\u0161 najmout?"
                : "Which user would you like to hire directly?");
        if (userName != null && !userName.isEmpty()) {
            try {
                final String result = WebApiClient.postApiText("aktion.php", "a=userDirektEinstellen&username=" + WebApiClient.encodeParam(userName, true) + "&betriebid=" + GameState.getBranchId(), true);
                switch (result) {
                    case "erfolgreich":
                        window.loadEmployees();
                        return;
                    case "kr":
                        DriverUtils.showNoConnectionMessage();
                        return;
                    default:
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + result);
                        break;
                }
            }
            catch (Exception ex) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }
    
    /**
     * Pays a bonus to the selected employee after prompting for a positive whole amount and a
     * reason, then maps the server's reply to a dialog.
     */
    static void handleBonus(final EmployeeWindow window, final ActionEvent event) {
        if (window.employeeList.getSelectedIndex() >= 0) {
            // The name is captured once, before the prompts, so the payment goes to the row that
            // was selected when the button was pressed.
            final String employee = window.employeeModel.getElementAt(window.employeeList.getSelectedIndex()).toString();
            final String amountText = DriverUtils.askInput(Settings.getLanguage().equals("deu")
                    ? "Wie viel Bonus m\u00f6chtest du an " + employee + " auszahlen?"
                    : Settings.getLanguage().equals("cz")
                    ? "Jak velk\u00fd bonus chce\u0161 zaplatit zam\u011bstnanci " + employee + "?"
                    : "How much bonus do you want to pay to " + employee + "?");
            // Cancelling the amount prompt returns silently; only text that is not a valid amount
            // gets an error dialog.
            if (amountText != null) {
                int amount;
                try {
                    // "250" gives 250 and passes. "0" and "-5" fail the check, while "1.5" or
                    // "abc" throw NumberFormatException; the catch shows the invalid-input dialog
                    // for all of them.
                    if ((amount = Integer.parseInt(amountText)) <= 0) {
                        throw new Exception("Bonus muss gr\u00f6\u00dfer 0 sein!");
                    }
                }
                catch (Exception ex) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                    return;
                }
                final String reason = DriverUtils.askInput(Settings.getLanguage().equals("deu")
                        ? "Begr\u00fcndung f\u00fcr die Bonus Zahlung" + LocalizedStrings.labelSeparator()
                        : Settings.getLanguage().equals("cz")
                        ? "D\u016fvod bonusov\u00e9 v\u00fdplaty" + LocalizedStrings.labelSeparator()
                        : "Reason for the bonus payment" + LocalizedStrings.labelSeparator());
                // Only a cancelled reason stops here. An empty reason is still sent, unlike in
                // handleDismiss.
                if (reason != null) {
                    try {
                        WebApiClient.orderSpecialOffer();
                        // amount is always set at this point, because every failed parse or check
                        // returned above.
                        final String result = WebApiClient.postApi("aktion.php", "a=bonusZahlung&betriebid=" + GameState.getBranchId() + "&betrag=" + String.valueOf(amount) + "&username=" + WebApiClient.encodeParam(employee, true) + "&grund=" + WebApiClient.encodeParam(reason), true, true);
                        // Each recognised reply code opens its own dialog. "kr" shows the same
                        // no-connection message as the other handlers, and any unknown reply shows
                        // a generic error.
                        switch (result) {
                            case "erfolgreich":
                                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                                        Settings.getLanguage().equals("deu") ? "Bonuszahlung erfolgreich gesendet!"
                                        : Settings.getLanguage().equals("cz")
                                        ? "Bonusov\u00e1 v\u00fdplata byla \u00fasp\u011b\u0161n\u011b zasl\u00e1na!"
                                        : "Bonus payment sent successfully!");
                                return;
                            case "f3":
                                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.bonusFailedMessage());
                                return;
                            case "f4":
                                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                        Settings.getLanguage().equals("deu")
                                        ? "Du darfst h\u00f6chstens 2.000 \u20ac an Mitarbeiter senden!"
                                        : Settings.getLanguage().equals("cz")
                                        ? "M\u016f\u017ee\u0161 pos\u00edlat maxim\u00e1ln\u011b 2000\u20ac zam\u011bstnanci!"
                                        : "You are only allowed to send up to 2.000 \u20ac to employees!");
                                return;
                            case "f5":
                                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                        Settings.getLanguage().equals("deu")
                                        ? "Du darfst nur alle 24 Stunden einen Bonus an den gleichen Mitarbeiter versenden!"
                                        : Settings.getLanguage().equals("cz")
                                        ? "M\u016f\u017ee\u0161 poslat pouze jednu bonusovou v\u00fdplatu pro stejn\u00e9ho zam\u011bstnance za 24 hodin!"
                                        : "You are only allowed to send one bonus every 24 hours to the same employee!");
                                return;
                            case "f6":
                                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                        Settings.getLanguage().equals("deu")
                                        ? "Bonuszahlungen sind erst m\u00f6glich, sobald der Betrieb 7 Tage alt ist!"
                                        : Settings.getLanguage().equals("cz")
                                        ? "Spole\u010dnost mus\u00ed existovat minim\u00e1ln\u011b 7 dn\u00ed ne\u017e bude moci pos\u00edlat odm\u011bny!"
                                        : "The company must exist for at least 7 days before sending a bonus payment!");
                                return;
                            case "kr":
                                DriverUtils.showNoConnectionMessage();
                                return;
                            default:
                                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Unbekannter Fehler!");
                                break;
                        }
                    }
                    catch (IOException ex) {
                        DriverUtils.showNoConnectionMessage();
                    }
                }
            }
        }
    }
    
    /**
     * If GameState does not lock private messages, this opens the composer reset with all
     * recipients selected. Otherwise it shows the no-message-writing error.
     */
    static void handlePrivateMessage(final EmployeeWindow window, final ActionEvent event) {
        if (!GameState.isPrivateMessageLocked()) {
            MessageComposerFrame.getInstance().reset();
            MessageComposerFrame.getInstance().selectAllRecipients();
            return;
        }
        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoMessageWritingMessage());
    }
    
    /**
     * The notes button works as a toggle. In start mode it asks the server for an edit lock and
     * loads the notes as editable. In save mode it locks the area again and uploads the text in
     * the background.
     */
    static void handleNotes(final EmployeeWindow window, final ActionEvent event) {
        try {
            // the button text tells whether notes are being edited or not
            if (!window.notesButton.getText().contains(LocalizedStrings.editNotes())) {
                // Save mode locks the area first, then takes copies of the text and the name. The
                // uploader thread therefore sends what was on screen even if the user switches
                // employee right after.
                window.notesArea.setEditable(false);
                // With no employee selected, the edits are not sent and only the mode is reset.
                if (!window.selectedEmployee.isEmpty()) {
                    final String text = window.notesArea.getText();
                    final String employee = window.selectedEmployee;
                    new Thread(new NotesUploader(window, employee, text)).start();
                }
                window.notesButton.setText(LocalizedStrings.editNotes());
                return;
            }
            // Start mode needs a selected row; without one nothing happens.
            if (window.employeeList.getSelectedIndex() < 0) {
                return;
            }
            final String employee = window.employeeModel.getElementAt(window.employeeList.getSelectedIndex()).toString();
            // Editing is granted only when the server answers exactly "1". The notes then fetched
            // are those for selectedEmployee. Any other answer leaves the area read-only and shows
            // the edited-by-another-chief error.
            if (WebApiClient.postApiText("anfordern.php", "a=notizenBearbeiten&betriebid=" + GameState.getBranchId() + "&mitarbeiter=" + WebApiClient.encodeParam(employee, true), true).equals("1")) {
                window.notesArea.setText(WebApiClient.postApiText("anfordern.php", "a=notizenFuerMitarbeiter&betriebid=" + GameState.getBranchId() + "&mitarbeiter=" + WebApiClient.encodeParam(window.selectedEmployee, true), true));
                window.notesArea.setEditable(true);
                window.notesButton.setText(Settings.getLanguage().equals("deu") ? "Notizen speichern"
                        : Settings.getLanguage().equals("cz") ? "Ulo\u017eit pozn\u00e1mky" : "Save notes");
                return;
            }
            window.notesArea.setEditable(false);
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                    Settings.getLanguage().equals("deu")
                    ? "Notizen bearbeiten ist gerade nicht m\u00f6glich, da sie von einem anderen Betriebschef bearbeitet werden!"
                    : Settings.getLanguage().equals("cz")
                    ? "Moment\u00e1ln\u011b nem\u016f\u017ee\u0161 upravit pozn\u00e1mky, proto\u017ee jin\u00fd \u0161\u00e9f je pr\u00e1v\u011b upravuje."
                    : "Edit notes is not possible actually, because another company chief edits them right now.");
        }
        catch (IOException ex) {
            // An IOException from the lock or fetch request ends here, and the button label is
            // left unchanged.
            DriverUtils.showNoConnectionMessage();
        }
    }
}
