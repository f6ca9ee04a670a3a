/*
 * A single insurance frame with two tables: active insurances above and three fixed
 * accident-insurance offers below. The constructor builds the widgets, centres the cost columns
 * and wires the listeners. Those listeners read the package-private tables, models, closeButton,
 * totalPriceLabel and vehicleCount directly. refreshData fetches the balance, vehicle count and
 * per-bus prices, relabels everything for the current language and shows the frame. It must run
 * before an offer is selected, because SelectionHandler multiplies the selected price by the
 * vehicleCount that refreshData stores.
 */
package app.ui;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class InsuranceWindow extends JFrame
{
    /**
     * Created eagerly when the class loads, so every Swing component is built at that moment and
     * getInstance always returns the same frame.
     */
    private static final InsuranceWindow instance = new InsuranceWindow();
    final DefaultTableModel activeTableModel;
    final DefaultTableModel offerTableModel;
    /**
     * Stays 0 until refreshData parses the API's second field, so a total computed before then is
     * 0 €.
     */
    int vehicleCount = 0;
    private JButton terminateButton;
    JButton closeButton;
    private JLabel titleLabel;
    private JLabel newInsuranceLabel;
    JLabel totalPriceLabel;
    private JLabel balanceLabel;
    private JScrollPane scrollPane;
    private JScrollPane activeScrollPane;
    private JScrollPane offerScrollPane;
    private JSeparator separator;
    private JTable placeholderTable;
    JTable activeTable;
    JTable offerTable;

    public static InsuranceWindow getInstance()
    {
        return instance;
    }

    private InsuranceWindow()
    {
        // The image panel becomes the content pane before InitComponents, because the GroupLayout
        // there is attached to getContentPane().
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        InitComponents();
        DefaultTableCellRenderer renderer;
        (renderer = new DefaultTableCellRenderer()).setHorizontalAlignment(0);
        // Only columns 1 and 2 are centred; column 0 keeps the default left-aligned renderer.
        for (int i = 1; i < 3; i++)
        {
            activeTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
            offerTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }
        activeTable.getColumnModel().getColumn(0).setPreferredWidth(500);
        activeTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        activeTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        offerTable.getColumnModel().getColumn(0).setPreferredWidth(300);
        offerTable.getColumnModel().getColumn(1).setPreferredWidth(300);
        offerTable.getColumnModel().getColumn(2).setPreferredWidth(500);
        // These casts hold because InitComponents installed DefaultTableModel subclasses on both
        // tables.
        activeTableModel = (DefaultTableModel) activeTable.getModel();
        offerTableModel = (DefaultTableModel) offerTable.getModel();
        ListSelectionModel selectionModel;
        (selectionModel = offerTable.getSelectionModel()).setSelectionMode(0);
        selectionModel.addListSelectionListener(new SelectionHandler(this));
    }

    /**
     * Creates and configures every component with German default texts and lays them out;
     * refreshData later replaces the texts for the current language.
     */
    private void InitComponents()
    {
        scrollPane = new JScrollPane();
        placeholderTable = new JTable();
        titleLabel = new JLabel();
        activeScrollPane = new JScrollPane();
        activeTable = new JTable();
        terminateButton = new JButton();
        newInsuranceLabel = new JLabel();
        offerScrollPane = new JScrollPane();
        offerTable = new JTable();
        separator = new JSeparator();
        closeButton = new JButton();
        totalPriceLabel = new JLabel();
        balanceLabel = new JLabel();
        placeholderTable.setModel(new DefaultTableModel(new Object[][]
                {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]
                {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        scrollPane.setViewportView(placeholderTable);
        // 2 is DISPOSE_ON_CLOSE; WindowCloseListener10 also reacts to the closing event.
        setDefaultCloseOperation(2);
        setTitle("Advanced Omnibus Driver (Examplesoft)");
        setResizable(false);
        addWindowListener(new WindowCloseListener10(this));
        // Font style 0 is plain and 1 is bold throughout this method.
        titleLabel.setFont(new Font("Tahoma", 0, 18));
        titleLabel.setHorizontalAlignment(0);
        titleLabel.setText("Aktive Versicherungen verwalten");
        activeTable.setFont(new Font("Tahoma", 0, 14));
        // The active table starts with two empty rows; nothing in this class fills it, and other
        // code reaches its model through getActiveTableModel.
        activeTable.setModel(new ActiveInsuranceTableModel(this, new Object[][]
                {
                        {null, null, null},
                        {null, null, null}
                },
                new String[]
                {
                        "Versicherung", "Kosten pro Woche", "letzte Zahlung"
                }));
        activeTable.setRowHeight(30);
        activeTable.setSelectionMode(0);
        activeTable.getTableHeader().setResizingAllowed(false);
        activeTable.getTableHeader().setReorderingAllowed(false);
        activeScrollPane.setViewportView(activeTable);
        terminateButton.setFont(new Font("Tahoma", 1, 14));
        terminateButton.setText("Ausgewählte Versicherung kündigen");
        terminateButton.addActionListener(new TerminateButtonListener(this));
        newInsuranceLabel.setFont(new Font("Tahoma", 0, 18));
        newInsuranceLabel.setHorizontalAlignment(0);
        newInsuranceLabel.setText("Neue Versicherung abschließen");
        offerTable.setFont(new Font("Tahoma", 0, 14));
        // The offer row order matters: CloseButtonListener2 sends row index plus one as the
        // insurance id, and TerminateButtonListener derives the id from the same rows.
        offerTable.setModel(new OfferTableModel(this,
                new Object[][]
                {
                        {"Unfallversicherung 10", "30 € pro Bus", "Versicherung bezahlt 10 % aller Reparaturkosten"},
                        {"Unfallversicherung 25", "100 € pro Bus", "Versicherung bezahlt 25 % aller Reparaturkosten"},
                        {"Unfallversicherung 50", "300 € pro Bus", "Versicherung bezahlt 50 % aller Reparaturkosten"}
                },
                new String[]
                {
                        "Versicherung", "Kosten pro Woche", "Beschreibung"
                }));
        offerTable.setRowHeight(30);
        offerTable.setSelectionMode(0);
        offerTable.getTableHeader().setResizingAllowed(false);
        offerTable.getTableHeader().setReorderingAllowed(false);
        offerScrollPane.setViewportView(offerTable);
        closeButton.setFont(new Font("Tahoma", 1, 16));
        closeButton.setText("Ausgewählte Versicherung abschließen");
        // Stays disabled until SelectionHandler sees a selected offer row.
        closeButton.setEnabled(false);
        closeButton.addActionListener(new CloseButtonListener2(this));
        totalPriceLabel.setFont(new Font("Tahoma", 0, 14));
        totalPriceLabel.setText("Derzeitiger Gesamtpreis pro Woche:");
        balanceLabel.setFont(new Font("Tahoma", 1, 14));
        // Alignment 4 is SwingConstants.RIGHT, pushing the balance text to the right edge.
        balanceLabel.setHorizontalAlignment(4);
        balanceLabel.setText("Kontostand:");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Group alignment 1 is LEADING; in size triples -1 means default size, -2 preferred size
        // and 32767 unlimited, so most rows stretch to the full width.
        layout.setHorizontalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(1)
                                .add(separator)
                                .add(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .add(layout.createParallelGroup(1)
                                                .add(titleLabel, -1, -1, 32767)
                                                .add(activeScrollPane, -1, 843, 32767)
                                                .add(terminateButton, -1, -1, 32767)
                                                .add(newInsuranceLabel, -1, 843, 32767)
                                                .add(2, offerScrollPane, -1, 843, 32767)
                                                .add(closeButton, -1, -1, 32767)
                                                .add(layout.createSequentialGroup()
                                                        .add(totalPriceLabel)
                                                        .addPreferredGap(0, -1, 32767)
                                                        .add(balanceLabel, -2, 228, -2)))))
                        .addContainerGap()));
        // Gaps use preferredGap 0 (related) and 1 (unrelated); the parallel group with alignment 3
        // puts the total price and balance labels on one baseline.
        layout.setVerticalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(titleLabel)
                        .add(18, 18, 18)
                        .add(activeScrollPane, -1, 96, 32767)
                        .addPreferredGap(1)
                        .add(terminateButton)
                        .add(32, 32, 32)
                        .add(separator, -2, 10, -2)
                        .addPreferredGap(0)
                        .add(newInsuranceLabel)
                        .addPreferredGap(1)
                        .add(offerScrollPane, -2, 198, -2)
                        .add(7, 7, 7)
                        .add(layout.createParallelGroup(3).add(totalPriceLabel).add(balanceLabel))
                        .add(30, 30, 30)
                        .add(closeButton, -2, 37, -2)
                        .addContainerGap()));
        // pack sizes the frame from the layout before setLocationRelativeTo(null) centres it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Reloads the server data, then relabels both tables and buttons for the current language and
     * shows the window; it returns early without showing anything when the branch has no vehicles.
     */
    public final void refreshData()
    {
        String[] prices = {"30", "100", "300"};
        try
        {
            // The reply list is read by position: 0 balance, 1 vehicle count, 2 to 4 the per-bus
            // prices of the three offers.
            ArrayList response = WebApiClient.postApiList("anfordern.php", "a=betriebKontostandAnzahlFahrzeuge&betriebid=" + GameState.getBranchId(), true);
            balanceLabel.setText(LocalizedStrings.shortBalanceLabel() + (String) response.get(0) + " €");
            // A non-numeric count, a missing element or a failed request all land in the catch
            // below, which shows the no-connection message and continues with the relabeling.
            vehicleCount = Integer.parseInt((String) response.get(1));
            // With zero or fewer vehicles, only the main menu's language is refreshed and the
            // window is not shown.
            if (vehicleCount <= 0)
            {
                MainMenu.getInstance().applyLanguage();
                return;
            }
            offerTable.setValueAt((String) response.get(2) + " €" + " " + LocalizedStrings.getPerBusLabel(), 0, 1);
            offerTable.setValueAt((String) response.get(3) + " €" + " " + LocalizedStrings.getPerBusLabel(), 1, 1);
            offerTable.setValueAt((String) response.get(4) + " €" + " " + LocalizedStrings.getPerBusLabel(), 2, 1);
            // The prices are kept separately because the offer rows are cleared and rebuilt
            // further down.
            prices = new String[]{(String) response.get(2), (String) response.get(3), (String) response.get(4)};
        }
        catch (Exception e)
        {
            DriverUtils.showNoConnectionMessage();
        }
        // "deu" selects German and "cz" selects Czech; any other language setting falls back to
        // English, here and in the labels below.
        titleLabel.setText(Settings.getLanguage().equals("deu") ? "Aktive Versicherungen verwalten" :
                (Settings.getLanguage().equals("cz") ? "Správa aktivních pojištění" : "Manage active insurance"));
        newInsuranceLabel.setText(Settings.getLanguage().equals("deu") ? "Neue Versicherung abschließen" :
                (Settings.getLanguage().equals("cz") ? "Vyjmout nové pojištění" : "Take out new insurance"));
        totalPriceLabel.setText(LocalizedStrings.getCurrentTotalWeeklyPriceLabel());
        terminateButton.setText(Settings.getLanguage().equals("deu") ? "Ausgewählte Versicherung kündigen" :
                (Settings.getLanguage().equals("cz") ? "Zrušit označené pojištění" : "Terminate selected insurance"));
        closeButton.setText(Settings.getLanguage().equals("deu") ? "Ausgewählte Versicherung abschließen" :
                (Settings.getLanguage().equals("cz") ? "Vyjmout vybraná pojíštění" : "Close selected insurance"));
        activeTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getInsuranceLabel());
        activeTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.getWeeklyCostLabel());
        activeTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getLastPaymentLabel());
        offerTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getInsuranceLabel());
        offerTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.getWeeklyCostLabel());
        offerTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(Settings.getLanguage().equals("deu") ? "Beschreibung"
                : (Settings.getLanguage().equals("cz") ? "Popis" : "Description"));
        // The three offer rows are rebuilt so that names, costs and descriptions follow the
        // language. With prices {"30","100","300"}, the second row's cost starts "100 €", which
        // SelectionHandler parses back to 100.
        offerTableModel.setRowCount(0);
        offerTableModel.addRow(new Object[]{LocalizedStrings.getAccidentInsuranceName("1"), prices[0] + " €" + " " + LocalizedStrings.getPerBusLabel(), LocalizedStrings.getInsuranceCoverageMessage("10")});
        offerTableModel.addRow(new Object[]{LocalizedStrings.getAccidentInsuranceName("2"), prices[1] + " €" + " " + LocalizedStrings.getPerBusLabel(), LocalizedStrings.getInsuranceCoverageMessage("25")});
        offerTableModel.addRow(new Object[]{LocalizedStrings.getAccidentInsuranceName("3"), prices[2] + " €" + " " + LocalizedStrings.getPerBusLabel(), LocalizedStrings.getInsuranceCoverageMessage("50")});
        // This is also reached after a failed request, so the window then shows the default or
        // partly updated values.
        setVisible(true);
    }

    public final DefaultTableModel getActiveTableModel()
    {
        return activeTableModel;
    }
}
