/*
 * A single shared window shows the player's finance log on the left and unpaid speed-camera bills
 * on the right, with the account balance and buttons to pay a bill, send money to the company and
 * declare insolvency. The constructor builds the components, hands the frame to each listener
 * object and swaps in the working table and list models. refreshAsync starts RefreshTask2 on a new
 * thread, which calls loadFinanceLog, refills unpaidBills and listModel, and ends with
 * updateBalance. unpaidBills and listModel are shared state: the handlers read the bill at the
 * list's selected index, so both must keep the same order. applyLanguage relabels the window and
 * then shows it.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;
import org.jdesktop.layout.GroupLayout;
import registration.RegistrationFeeFrame;

public final class FinanceFrame2 extends JFrame {
    private JButton payBillButton;
    private JButton bankruptcyButton;
    private JButton sendMoneyButton;
    private JComboBox<String> filterBox;
    private JLabel activityLabel;
    private JLabel unpaidLabel;
    public JLabel balanceLabel;
    JList<String> billList;
    private JScrollPane tableScroll;
    private JScrollPane listScroll;
    private JScrollPane textScroll;
    private JTable logTable;
    JTextPane detailPane;
    private final DefaultTableModel tableModel;
    /**
     * Created eagerly during class initialization, before getInstance can be called, so every
     * caller shares this one frame and its models.
     */
    static final FinanceFrame2 instance = new FinanceFrame2();

    /**
     * Becomes billList's model at the end of the constructor; RefreshTask2 clears it before
     * fetching bills again.
     */
    final DefaultListModel<String> listModel = new DefaultListModel<>();
    /**
     * Raw bill strings from the server, each a '#####'-separated record. The list's selected index
     * is used directly as an index into this list, so its order must match listModel.
     */
    ArrayList unpaidBills = new ArrayList();

    public static FinanceFrame2 getInstance() {
        return instance;
    }

    private FinanceFrame2() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        this.activityLabel = new JLabel();
        this.unpaidLabel = new JLabel();
        this.tableScroll = new JScrollPane();
        this.logTable = new JTable();
        this.payBillButton = new JButton();
        this.filterBox = new JComboBox();
        this.balanceLabel = new JLabel();
        this.listScroll = new JScrollPane();
        this.billList = new JList();
        this.textScroll = new JScrollPane();
        this.detailPane = new JTextPane();
        this.bankruptcyButton = new JButton();
        this.sendMoneyButton = new JButton();
        // 2 is WindowConstants.DISPOSE_ON_CLOSE; a disposed frame can still be shown again with
        // setVisible(true), which applyLanguage calls.
        this.setDefaultCloseOperation(2);
        this.setTitle("Advanced Omnibus Driver (Sample Studio)");
        this.setResizable(false);
        this.addWindowListener(new app.ui.OverviewWindowCloseListener(this));
        // Font style 0 is plain and 1 (used for the pay button and the balance) is bold;
        // horizontal alignment 0 is SwingConstants.CENTER.
        this.activityLabel.setFont(new Font("Tahoma", 0, 18));
        this.activityLabel.setHorizontalAlignment(0);
        this.activityLabel.setText("Aktuelle Finanzaktivitäten");
        this.unpaidLabel.setFont(new Font("Tahoma", 0, 18));
        this.unpaidLabel.setHorizontalAlignment(0);
        this.unpaidLabel.setText("Nicht bezahlte Rechnungen");
        this.logTable.setFont(new Font("Tahoma", 0, 14));
        // The four empty rows and German headers are placeholders: the constructor later casts
        // this model to DefaultTableModel and clears its rows, and applyLanguage replaces the
        // headers.
        this.logTable.setModel(new app.ui.EditableColumnsTableModel(this, new Object[][]{{null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}}, new String[]{"Transaktion", "Grund", "Zeit"}));
        this.logTable.setRowHeight(25);
        // Selection mode 0 allows only one selected row at a time.
        this.logTable.setSelectionMode(0);
        this.logTable.getTableHeader().setResizingAllowed(false);
        this.logTable.getTableHeader().setReorderingAllowed(false);
        this.tableScroll.setViewportView(this.logTable);
        this.payBillButton.setFont(new Font("Tahoma", 1, 16));
        this.payBillButton.setText("Rechnung bezahlen");
        this.payBillButton.addActionListener(new app.ui.OverviewActionListener(this));
        this.filterBox.setFont(new Font("Tahoma", 0, 14));
        // Item order matters because loadFinanceLog sends the selected index as the log filter, so
        // 0, 1 and 2 correspond to all activities, income and expenses.
        this.filterBox.setModel(new DefaultComboBoxModel(new String[]{"Alle Aktivitäten", "Einnahmen", "Ausgaben"}));
        this.filterBox.addPopupMenuListener(new app.ui.PopupVisibilityListener2(this));
        this.filterBox.addActionListener(new app.ui.RankPromotionListener(this));
        this.balanceLabel.setFont(new Font("Tahoma", 1, 18));
        this.balanceLabel.setHorizontalAlignment(0);
        this.balanceLabel.setText("Kontostand:");
        // Policy 31 is HORIZONTAL_SCROLLBAR_NEVER, so long bill texts are clipped rather than
        // scrolled sideways.
        this.listScroll.setHorizontalScrollBarPolicy(31);
        this.billList.setFont(new Font("Tahoma", 0, 14));
        // This model is only temporary; listModel replaces it at the end of the constructor.
        this.billList.setModel(new app.ui.PlaceholderListModel2(this));
        this.billList.setSelectionMode(0);
        this.billList.addListSelectionListener(new app.ui.RowSelectionListener(this));
        this.listScroll.setViewportView(this.billList);
        this.textScroll.setHorizontalScrollBarPolicy(31);
        this.detailPane.setBackground(new Color(51, 255, 51));
        this.detailPane.setFont(new Font("Courier New", 0, 14));
        this.textScroll.setViewportView(this.detailPane);
        this.bankruptcyButton.setFont(new Font("Tahoma", 0, 12));
        this.bankruptcyButton.setText("Insolvenz anmelden");
        this.bankruptcyButton.addActionListener(new app.ui.ButtonActionListener(this));
        this.sendMoneyButton.setFont(new Font("Tahoma", 0, 12));
        this.sendMoneyButton.setText("Geld an den Betrieb senden");
        this.sendMoneyButton.addActionListener(new app.ui.SendMoneyListener(this));
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // In this GroupLayout, alignment 1 is leading, 2 trailing and 3 baseline; size -1 means
        // default, -2 preferred, and 32767 lets a component stretch. The log table is 615 wide and
        // 419 high, the bill list 141 high and the detail pane 400 wide.
        layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(layout.createParallelGroup(1, false).add(this.tableScroll, -1, 615, 32767).add(this.activityLabel, -1, -1, 32767).add(this.filterBox, 0, -1, 32767)).add(0, 49, 32767)).add(this.balanceLabel, -1, -1, 32767)).addPreferredGap(0).add(layout.createParallelGroup(1, false).add(2, layout.createSequentialGroup().add(this.sendMoneyButton, -1, -1, 32767).add(18, 18, 18).add(this.bankruptcyButton, -2, 152, -2)).add(this.unpaidLabel, -1, -1, 32767).add(this.payBillButton, -1, -1, 32767).add(this.listScroll).add(this.textScroll, -2, 400, -2)).add(22, 22, 22)));
        layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(3).add(this.balanceLabel).add(this.bankruptcyButton).add(this.sendMoneyButton)).addPreferredGap(0, 20, 32767).add(layout.createParallelGroup(3).add(this.activityLabel).add(this.unpaidLabel)).add(15, 15, 15).add(layout.createParallelGroup(1, false).add(2, layout.createSequentialGroup().add(this.listScroll, -2, 141, -2).addPreferredGap(1).add(this.textScroll).add(18, 18, 18).add(this.payBillButton, -2, 43, -2)).add(2, layout.createSequentialGroup().add(this.filterBox, -2, -1, -2).add(18, 18, 18).add(this.tableScroll, -2, 419, -2))).addContainerGap()));
        // pack must run before centring, because setLocationRelativeTo(null) centres the window
        // using its packed size.
        this.pack();
        this.setLocationRelativeTo(null);
        // Overrides the green background set earlier with the colour from Settings.
        this.detailPane.setBackground(Settings.getValidColor());
        // Center cell
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        // Must match the three columns of the log model; a larger count would make getColumn
        // throw.
        int columnCount = 3;

        for (int i = 0; i < columnCount; ++i) {
            this.logTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }

        // Column size
        this.logTable.getColumnModel().getColumn(0).setPreferredWidth(100);
        this.logTable.getColumnModel().getColumn(1).setPreferredWidth(500);
        this.logTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        // Sorting
        this.logTable.setAutoCreateRowSorter(true);
        // The cast requires the model set above to be a DefaultTableModel; setRowCount(0) then
        // drops the four placeholder rows.
        this.tableModel = (DefaultTableModel) this.logTable.getModel();
        this.tableModel.setRowCount(0);
        // Swapping in listModel lets RefreshTask2 clear and refill the bill list.
        this.billList.setModel(this.listModel);
        this.listModel.removeAllElements();
        ((DefaultTableCellRenderer) this.logTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(0);
    }

    /**
     * Relabels every component for Settings.getLanguage() ('deu' German, 'cz' Czech, anything else
     * English), starts a data refresh and then shows the window.
     */
    public final void applyLanguage() {
        // Dropdown
        this.filterBox.removeAllItems();
        this.filterBox.addItem(LocalizedStrings.getAllActivitiesLabel());
        this.filterBox.addItem(LocalizedStrings.gains());
        this.filterBox.addItem(LocalizedStrings.getExpenditureLabel());
        // Finance log table
        this.refreshAsync();
        this.activityLabel.setText(LocalizedStrings.getFinancialActivitiesLabel());
        this.unpaidLabel.setText(Settings.getLanguage().equals("deu") ? "Nicht bezahlte Rechnungen" : (Settings.getLanguage().equals("cz") ? "Nezaplacené pokuty" : "Unpaid bills"));
        // Buttons
        this.payBillButton.setText((Settings.getLanguage().equals("deu") ? "Rechnung bezahlen" : (Settings.getLanguage().equals("cz") ? "Zaplatit pokutu" : "Pay bills")));
        this.bankruptcyButton.setText(LocalizedStrings.getAnnounceInsolvency());
        this.sendMoneyButton.setText((Settings.getLanguage().equals("deu") ? "Geld an den Betrieb senden" : (Settings.getLanguage().equals("cz") ? "Poslat peníze společnosti" : "Send money to the company")));
        // Table columns
        this.logTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getTransactionLabel());
        this.logTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.getReasonLabel());
        this.logTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getTimeLabel());
        // Headers are set before the window becomes visible, so the first paint already shows the
        // translated names.
        this.setVisible(true);

        // TUTORIAL
        if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialMitarbeiter.aod")) && GameState.getIndex() == 7) {
            TutorialFrame.getInstance().showDialog();
            TutorialFrame.getInstance().setTutorialText((Settings.getLanguage().equals("deu") ? "Auf der linken Seite siehst du nun deinen Finanzlog, dort werden alle Ausgaben und Einnahmen festgehalten. "
                    + "Auf der rechten Seite sind die nicht bezahlten Rechnungen (von Blitzern), die du schnellstmöglich bezahlen solltest, um Mahngebühren zu vermeiden. "
                    + "Oben rechts kannst du Insolvenz anmelden, falls dein Kontostand nicht mehr zu retten ist ;)"
                    + "\n\nGehe jetzt wieder zurück ins Büro."
                    : (Settings.getLanguage().equals("cz") ? "Na levé straně můžeš vidět seznam přijmů a ztrát. na pravé straně můžeš vidět nezaplacené pokuty, které musíš zaplatit co nejdříve to jdePravo můžeš také vidět soubor bankrotu, pokud tvoje peníze nemůžou být zachráněny ;)"
                                                         + "\n\nNyní se vrať do kanceláře."
                                                         : "On the left side you can see your finance log, shown are all incomes and outgoings. "
                                                         + "On the right side you can see your unpaid bills, which you should pay as fast as possible to avoid"
                                                         + "overdue fines. At he top right you can file for bankruptcy if your bank balance can't be saved anymore ;)"
                                                         + "\n\nGo back to the office now.")));
            GameState.setTotal(8);
        }
    }

    /**
     * Each call starts a new thread, so loading the log, the bills and the balance over the
     * network does not block the caller, for example the event thread after a button press.
     */
    final void refreshAsync() {
        new Thread(new RefreshTask2(this)).start();
    }

    /**
     * Reads the balance as text from the server, appends the euro sign and copies the same text to
     * MultiplayerFrame and RegistrationFeeFrame so all three agree; on IOException every label
     * keeps its previous text.
     */
    public final void updateBalance() {
        try {
            this.balanceLabel.setText((LocalizedStrings.accountBalanceLabel())
                    + WebApiClient.postApiText("anfordern.php", "a=multiplayerGeld", true) + " €");
            MultiplayerFrame.getInstance().balanceLabel.setText(this.balanceLabel.getText());
            RegistrationFeeFrame.getInstance().balanceCaptionLabel.setText(this.balanceLabel.getText());
        } catch (IOException ex) {
        }
    }

    final void loadFinanceLog() {
        // Rows are cleared before the request, so a failed request leaves an empty table rather
        // than stale rows.
        this.tableModel.setRowCount(0);

        try {
            ArrayList financeLog = WebApiClient.postApiList("anfordern.php", "a=spielerFinanzlog&logID=" + this.filterBox.getSelectedIndex(), true);

            // The log arrives as one flat list of triples: amount, reason and time. With six
            // entries the loop adds two rows; entries 0 to 2 form the first row, with ' €'
            // appended to the amount and the reason passed through LocalizedStrings.translate. The
            // list size must be a multiple of three.
            for (int i = 0; i < financeLog.size(); i += 3) {
                this.tableModel.addRow(new Object[]{((String) financeLog.get(i)) + " €", LocalizedStrings.translate((String) financeLog.get(i + 1)), financeLog.get(i + 2)});
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
    
    /**
     * Back to the employee office.
     */
    static void onWindowClosing(FinanceFrame2 frame, WindowEvent event) {
        // Only MultiplayerFrame is refreshed here; this frame's own data reloads through
        // refreshAsync the next time it is needed.
        MultiplayerFrame.getInstance().refresh();
    }

    /**
     * Filter changes are ignored here; the log reloads when the filter popup closes.
     */
    static void access$10400(FinanceFrame2 frame, ActionEvent event) {
    }

    static void onPopupHidden(FinanceFrame2 frame, PopupMenuEvent event) {
        // Reloading when the popup closes, rather than on every action event, gives one refresh
        // per filter choice; the selected index is read later on the refresh thread.
        frame.refreshAsync();
    }

    /**
     * Shows the fields of the selected speed-camera bill.
     */
    static void access$10500(FinanceFrame2 frame, ListSelectionEvent event) {
        // The bounds check is needed because the list and unpaidBills are filled at different
        // times: a refresh replaces unpaidBills while list entries arrive later through
        // invokeLater, and a cleared selection gives -1. In those cases the details are blanked.
        if (frame.billList.getSelectedIndex() < 0 || frame.billList.getSelectedIndex() >= frame.unpaidBills.size()) {
            frame.detailPane.setText("");
            return;
        }
        // Each '#####' separator becomes a line break, so a record 'a#####b' is shown as two
        // lines.
        frame.detailPane.setText(((String) frame.unpaidBills.get(frame.billList.getSelectedIndex())).replace("#####", "\n"));
    }

    /**
     * Pays the selected bill; field 0 of the bill is its id. The server checks the money.
     */
    static void onActionPerformed(FinanceFrame2 frame, ActionEvent event) {
        // A selected index of -1 means no bill is selected, and nothing is sent.
        if (frame.billList.getSelectedIndex() < 0) {
            return;
        }
        try {
            // Only the first split field goes into the request, as rechnungid.
            ArrayList bill = WebApiClient.splitString((String) frame.unpaidBills.get(frame.billList.getSelectedIndex()), "#####");
            // Every aktion.php request in this file and in SendMoneyListener is preceded by this
            // call.
            WebApiClient.orderSpecialOffer();
            // 'erfolgreich' starts BalanceUpdater on its own thread, 'f1' is shown as not enough
            // money, and any other reply is treated as a lost connection.
            switch (WebApiClient.postApi("aktion.php", "a=blitzerRechnungBezahlen&rechnungid=" + bill.get(0), true, true)) {
                case "erfolgreich":
                    new Thread(new BalanceUpdater(frame)).start();
                    break;
                case "f1":
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                    break;
                default:
                    DriverUtils.showNoConnectionMessage();
                    break;
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * After a payment the paid bill leaves the list.
     */
    static void refreshAfterUpdate(FinanceFrame2 frame) {
        // The details are cleared because the paid bill's text would otherwise stay on screen
        // after the list is rebuilt.
        frame.refreshAsync();
        frame.detailPane.setText("");
    }

    /**
     * Announces the player's insolvency after a confirmation.
     */
    static void access$10600(FinanceFrame2 frame, ActionEvent event) {
        // The request is sent only after the player confirms; declining returns without contacting
        // the server.
        if (!DriverUtils.askConfirm(LocalizedStrings.getAnnounceInsolvency(), Settings.getLanguage().equals("deu") ? "Willst du wirklich Insolvenz anmelden?" : (Settings.getLanguage().equals("cz") ? "Doopravdy chceš vyhlásit bankrot?" : "Do you really want to announce insolvency?"))) {
            return;
        }
        try {
            WebApiClient.orderSpecialOffer();
            // On success the log, the bills and the balance reload; any other reply is reported as
            // a connection problem.
            if (WebApiClient.postApi("aktion.php", "a=insolvenzSpieler", true, true).equals("erfolgreich")) {
                frame.refreshAsync();
                return;
            }
            DriverUtils.showNoConnectionMessage();
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * Returns the fine in euros for exceeding the speed limit by the given km/h.
     *
     * @param fee The km/h over the speed limit
     * @return The fine in euros
     */
    public static int getFineAmount(String fee) {
        // parseInt throws NumberFormatException for text that is not an integer, so the caller
        // must pass digits.
        final int fineAmount = Integer.parseInt(fee);

        // The checks run in ascending order, so the first upper bound at or above the value
        // decides: 23 passes 20 and matches 25, giving 120. Zero or less gives 0, and anything
        // over 60 gives 420.
        if (fineAmount <= 0) {
            return 0;
        }
        if (fineAmount <= 10) {
            return 25;
        }
        if (fineAmount <= 15) {
            return 35;
        }
        if (fineAmount <= 20) {
            return 70;
        }
        if (fineAmount <= 25) {
            return 120;
        }
        if (fineAmount <= 30) {
            return 180;
        }
        if (fineAmount <= 40) {
            return 240;
        }
        if (fineAmount <= 50) {
            return 300;
        }
        if (fineAmount <= 60) {
            return 360;
        }
        return 420;
    }
}
