/*
 * Singleton mailbox window that lists the user's received or sent messages in a four-column table
 * and shows the selected message's body underneath. fetchMessages refills GameState's shared item
 * list with MailMessage objects parsed from the server, and loadFolder rebuilds the table from
 * that list. The listener classes read the table back through cellText to find the message a row
 * stands for. updateLabels must run before loadFolder or reloadCurrentFolder, because it is the
 * only place that assigns tableModel. updateCaptions also appends the unread count to mailbox
 * buttons in three windows.
 */
package app.ui;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public class MessageFrame extends JFrame {

    // region Core Data
    private static final MessageFrame INSTANCE = new MessageFrame();
    /**
     * Set only by updateLabels and null until then, although loadFolder and the table mouse
     * listener both use it.
     */
    DefaultTableModel tableModel;
    /**
     * These fields are package-private so the listener classes in this package can read the
     * selection, the cells, the body and the radio state.
     */
    JTable messageTable;
    JTextArea bodyArea;
    JRadioButton receivedRadio;
    JRadioButton sentRadio;
    // endregion

    private JButton refreshButton;
    private JButton replyButton;
    private JButton newMessageButton;
    private JLabel infoLabel;
    private JScrollPane tableScroll;
    private JScrollPane bodyScroll;

    public static MessageFrame getInstance() {
        return INSTANCE;
    }

    private MessageFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        tableScroll = new JScrollPane();
        messageTable = new JTable();
        refreshButton = new JButton();
        replyButton = new JButton();
        newMessageButton = new JButton();
        receivedRadio = new JRadioButton();
        sentRadio = new JRadioButton();
        bodyScroll = new JScrollPane();
        bodyArea = new JTextArea();
        infoLabel = new JLabel();

        // Closing disposes the frame, but the static INSTANCE keeps it, and updateLabels shows it
        // again with setVisible.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Kestrel Works)");
        setResizable(false);

        // The four empty placeholder rows fill the table only until loadFolder clears it with
        // setRowCount(0). updateLabels replaces the German column names.
        messageTable.setModel(new MessageTableModel(this, new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}}, new String[]{"Von", "An", "Betreff", "Zeit"}));
        // Single selection is used because the listeners read only getSelectedRow.
        messageTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        messageTable.getTableHeader().setResizingAllowed(false);
        // Keeping the column order fixed keeps the header labels correct: updateLabels sets them
        // through getColumnModel, which counts view positions, not model columns.
        messageTable.getTableHeader().setReorderingAllowed(false);
        messageTable.addMouseListener(new MessageTableMouseListener(this));
        tableScroll.setViewportView(messageTable);

        refreshButton.setFont(new Font("Tahoma", Font.PLAIN, 12));
        refreshButton.setText("Aktualisieren");
        refreshButton.addActionListener(new RefreshListener(this));

        replyButton.setFont(new Font("Tahoma", Font.PLAIN, 12));
        replyButton.setText("Antworten");
        replyButton.setToolTipText("");
        replyButton.addActionListener(new ReplyListener(this));

        newMessageButton.setFont(new Font("Tahoma", Font.BOLD, 13));
        newMessageButton.setText("Neue Nachricht");
        newMessageButton.addActionListener(new NewMessageListener(this));

        // The two radios share no ButtonGroup, so the folder listeners and updateLabels set both
        // selections by hand to keep exactly one selected.
        receivedRadio.setSelected(true);
        receivedRadio.setText("Empfangen");
        receivedRadio.addActionListener(new ReceivedFolderListener(this));

        sentRadio.setText("Gesendet");
        sentRadio.addActionListener(new SentFolderListener(this));

        // The body area is read-only and wraps at word boundaries. The table mouse listener fills
        // it when a message is clicked.
        bodyArea.setEditable(false);
        bodyArea.setColumns(20);
        bodyArea.setLineWrap(true);
        bodyArea.setRows(5);
        bodyArea.setWrapStyleWord(true);
        bodyScroll.setViewportView(bodyArea);

        infoLabel.setFont(new Font("Tahoma", Font.PLAIN, 12));
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        infoLabel.setText("Gelesene Nachrichten werden nach 30 Tagen automatisch gelöscht.");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally: the refresh button is 150 wide, followed by a gap that grows, the 343-wide
        // new-message button, then the radio column. The table, body, reply button and info label
        // span the full width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(bodyScroll)
                    .add(layout.createSequentialGroup()
                        .add(refreshButton, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 163, Short.MAX_VALUE)
                        .add(newMessageButton, GroupLayout.PREFERRED_SIZE, 343, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(receivedRadio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(sentRadio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .add(GroupLayout.TRAILING, tableScroll)
                    .add(replyButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(infoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        // Vertically: the button row sits beside the stacked radios, then come the table at 239
        // and the body at 234 pixels high, with 18-pixel gaps around the reply button and the info
        // label at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(refreshButton)
                            .add(newMessageButton)))
                    .add(layout.createSequentialGroup()
                        .add(receivedRadio)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(sentRadio)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(tableScroll, GroupLayout.PREFERRED_SIZE, 239, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(bodyScroll, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(replyButton)
                .add(18, 18, Short.MAX_VALUE)
                .add(infoLabel)));
        pack();
        // Passing null centers the window on the screen.
        setLocationRelativeTo(null);
    }

    public final void updateLabels() {
        // Captures the table's model for loadFolder and the listeners; it is the MessageTableModel
        // created in the constructor.
        tableModel = (DefaultTableModel) messageTable.getModel();
        // Columns 0 to 3 are sender, recipient, subject and time, matching the row arrays that
        // loadFolder builds.
        messageTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getFromLabel());
        messageTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(Settings.getLanguage().equals("deu")
            ? "An" : Settings.getLanguage().equals("cz")
                ? "Ke" : "To");
        messageTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getSubject());
        messageTable.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(LocalizedStrings.getTimeLabel());
        refreshButton.setText(LocalizedStrings.getRefresh());
        newMessageButton.setText(Settings.getLanguage().equals("deu")
            ? "Neue Nachricht"
            : Settings.getLanguage().equals("cz")
                ? "Nová zpráva"
                : "New message");
        replyButton.setText(Settings.getLanguage().equals("deu")
            ? "Antworten"
            : Settings.getLanguage().equals("cz")
                ? "Odpověď"
                : "Answer");
        receivedRadio.setText(LocalizedStrings.getReceived());
        sentRadio.setText(LocalizedStrings.getSent());
        infoLabel.setText(Settings.getLanguage().equals("deu")
            ? "Gelesene Nachrichten werden nach 30 Tagen automatisch gelöscht."
            : Settings.getLanguage().equals("cz")
                ? "Přečíst zprávy a automaticky odstranit po 30 dnech."
                : "Read messages are deleted automatically after 30 days.");
        // The frame always reopens on the received folder. The table is rebuilt first, then the
        // radios are set and the frame is shown.
        loadFolder("empfangen");
        receivedRadio.setSelected(true);
        sentRadio.setSelected(false);
        setVisible(true);
    }

    public final void reloadCurrentFolder() {
        // The folder is chosen from the radio state, so a refresh keeps the folder the user is
        // viewing.
        if (receivedRadio.isSelected()) {
            loadFolder("empfangen");
        } else {
            loadFolder("gesendet");
        }
    }

    /**
     * Clears the table, refetches every message, then adds rows. "gesendet" lists messages sent by
     * the user; any other value lists messages addressed to the user. Unread received messages are
     * wrapped in HTML bold with their text escaped, and the click handler reads that back through
     * cellText to match rows.
     */
    final void loadFolder(String folder) {
        tableModel.setRowCount(0);
        // Messages are refetched every time, with no finance query and no delayed task, so the
        // rows below come from the freshly filled list.
        fetchMessages(false, false);
        for (int index = 0; index < GameState.getItems().size(); index++) {
            // A message whose sender and recipient are both the user passes the test in either
            // folder. Sent rows are never shown in bold.
            if (folder.equals("gesendet")) {
                if (((MailMessage) GameState.getItems().get(index)).getSender().equals(GameState.getUserId())) {
                    tableModel.addRow(new Object[]{((MailMessage) GameState.getItems().get(index)).getSender(), ((MailMessage) GameState.getItems().get(index)).getRecipient(), ((MailMessage) GameState.getItems().get(index)).getSubject(), ((MailMessage) GameState.getItems().get(index)).getTime()});
                }
            } else if (((MailMessage) GameState.getItems().get(index)).getRecipient().equals(GameState.getUserId())) {
                if (((MailMessage) GameState.getItems().get(index)).isRead()) {
                    tableModel.addRow(new Object[]{((MailMessage) GameState.getItems().get(index)).getSender(), ((MailMessage) GameState.getItems().get(index)).getRecipient(), ((MailMessage) GameState.getItems().get(index)).getSubject(), ((MailMessage) GameState.getItems().get(index)).getTime()});
                } else {
                    tableModel.addRow(new Object[]{"<html><b>" + escapeHtml(((MailMessage) GameState.getItems().get(index)).getSender()) + "</b></html>", "<html><b>" + escapeHtml(((MailMessage) GameState.getItems().get(index)).getRecipient()) + "</b></html>", "<html><b>" + escapeHtml(((MailMessage) GameState.getItems().get(index)).getSubject()) + "</b></html>", "<html><b>" + escapeHtml(((MailMessage) GameState.getItems().get(index)).getTime()) + "</b></html>"});
                }
            }
        }
    }

    static String escapeHtml(String text) {
        // Ampersands are replaced first so that the entities added by the next two replacements
        // are not escaped again. Example: "a<b&c" becomes "a&lt;b&amp;c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The text a cell shows for a message: an HTML cell loses its tags and escapes, any other cell
     * is taken as it is.
     */
    static String cellText(Object cell) {
        String text = cell.toString();
        // Entities are decoded with "&amp;" last so that an escaped literal survives. Example: a
        // stored "&lt;" is escaped to "&amp;lt;", which contains no "&lt;", so only the final step
        // acts on it and turns it back into "&lt;".
        return !text.startsWith("<html>") ? text : text.replace("<html>", "").replace("</html>", "").replace("<b>", "").replace("</b>", "")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    public final void fetchMessages(boolean b1, boolean b2) {
        try {
            // The list is cleared before the request. If the request throws IOException the list
            // stays empty, and the table and counts then show no messages.
            GameState.getItems().clear();
            final ArrayList<String> rawRows = WebApiClient.postApiList("anfordern.php", "a=postfachNachrichten", true);
            ArrayList<String> fields;
            for (int outerIndex = 0; outerIndex < rawRows.size(); outerIndex++) {
                fields = WebApiClient.splitString(rawRows.get(outerIndex), "#-####");
                // Each response line is split on "#-####" and read in groups of eight fields, one
                // MailMessage per group, with the eighth field parsed as an int. Example: a line
                // of 16 fields yields two messages.
                for (int innerIndex = 0; innerIndex < fields.size(); innerIndex += 8) {
                    GameState.getItems().add(new MailMessage(fields.get(innerIndex), fields.get(innerIndex + 1), fields.get(innerIndex + 2), fields.get(innerIndex + 3), fields.get(innerIndex + 4), fields.get(innerIndex + 5), fields.get(innerIndex + 6), Integer.parseInt(fields.get(innerIndex + 7))));
                }
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
        // Runs after both success and failure, passing b1 and b2 on as updateFinances and delay.
        updateCaptions(b1, b2);
    }

    public final void updateCaptions(boolean updateFinances, boolean delay) {
        // An existing count suffix is removed by cutting one character before the "(". Example:
        // "Mailbox (3)" has "(" at index 8, so substring(0, 7) gives "Mailbox". The other two
        // buttons are cut the same way before fresh counts are appended.
        if (MainFrame.getInstance().employeesButton.getText().contains("(")) {
            MainFrame.getInstance().employeesButton.setText(MainFrame.getInstance().employeesButton.getText().substring(0, MainFrame.getInstance().employeesButton.getText().indexOf("(") - 1));
        }
        if (MultiplayerFrame.getInstance().mailboxButton.getText().contains("(")) {
            MultiplayerFrame.getInstance().mailboxButton.setText(MultiplayerFrame.getInstance().mailboxButton.getText().substring(0, MultiplayerFrame.getInstance().mailboxButton.getText().indexOf("(") - 1));
            // The finance button is refreshed only when updateFinances is true and the mailbox
            // button carried a count suffix.
            if (updateFinances) {
                int invoiceCount = 0;
                try {
                    // The server reply is parsed as the number of unpaid invoices. On IOException
                    // the count stays 0, and the plain label is shown.
                    invoiceCount = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=unbezahlteRechnungen", true));
                } catch (IOException ex) {
                }
                if (invoiceCount > 0) {
                    MultiplayerFrame.getInstance().financeButton.setText(LocalizedStrings.getManageFinancesLabel() + " (" + invoiceCount + ")");
                } else {
                    MultiplayerFrame.getInstance().financeButton.setText(LocalizedStrings.getManageFinancesLabel());
                }
            }
        }
        if (EmployeeWindow.getInstance().postboxButton.getText().contains("(")) {
            EmployeeWindow.getInstance().postboxButton.setText(EmployeeWindow.getInstance().postboxButton.getText().substring(0, EmployeeWindow.getInstance().postboxButton.getText().indexOf("(") - 1));
        }
        // Each button's call to countUnread walks the item list again.
        if (countUnread() > 0) {
            MainFrame.getInstance().employeesButton.setText(MainFrame.getInstance().employeesButton.getText() + " (" + MessageFrame.countUnread() + ")");
            MultiplayerFrame.getInstance().mailboxButton.setText(MultiplayerFrame.getInstance().mailboxButton.getText() + " (" + MessageFrame.countUnread() + ")");
            EmployeeWindow.getInstance().postboxButton.setText(EmployeeWindow.getInstance().postboxButton.getText() + " (" + MessageFrame.countUnread() + ")");
            if (delay) {
                // The delayed task starts only when delay is true and at least one message is
                // unread.
                new Thread(new DelayedTask(this)).start();
            }
        }
    }

    public static int countUnread() {
        // Counts messages that are unread and not sent by the user, whatever their recipient, so
        // the count can include messages that the received folder does not list.
        int result = 0;
        for (MailMessage message : (ArrayList<MailMessage>) GameState.getItems()) {
            if (!message.isRead() && !message.getSender().equals(GameState.getUserId())) {
                result++;
            }
        }
        return result;
    }
}
