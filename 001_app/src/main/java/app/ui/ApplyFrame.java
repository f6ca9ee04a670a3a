/*
 * Shows a single window where the player picks a company, optionally filtered by map, and starts
 * an application with an exam drive. Choosing a map asks the server for the company list, and
 * fillTable turns it into rows with a name and a free-place flag. Selecting a row disables the
 * apply button and starts a background loader; pressing the button starts another background task.
 * loadCompanies and loadBuses query the server for GameState's branch id and advance the shared
 * progress bar, whose maximum is 9. The selection helpers store the chosen map, trip and company
 * in GameState, and prepareExam fills the bus selection table before hiding this window.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.Line;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import vehicles.LinkedVehicle;
import app.text.LocalizedStrings;

@SuppressWarnings("serial")
public class ApplyFrame extends javax.swing.JFrame
{
    /**
     * Created eagerly when the class loads, so every caller of getInstance shares this one window
     * and its field state.
     */
    private static final ApplyFrame instance = new ApplyFrame();

    public static ApplyFrame getInstance()
    {
        return instance;
    }

    /**
     * Set once in the constructor from the table's model, so fillTable, isSelectedCompanyAvailable
     * and prepareExam all work on the rows the user sees.
     */
    final DefaultTableModel tableModel;
    /**
     * These three names are read by loadSelectedMap and loadSelectedTrip. They start empty and are
     * not assigned anywhere in this class.
     */
    String companyName = "";
    String mapName = "";
    String tripName = "";
    /**
     * Raw id list from the server, kept only while loadCompanies filters it into companies.
     */
    private ArrayList companyIds;
    /**
     * MapSchedule entries for the company's ids that MapManager could resolve locally;
     * chooseRandomTrip picks from this list.
     */
    ArrayList companies;
    /**
     * LinkedVehicle list that is replaced rather than appended to, first by loadCompanies and then
     * by loadBuses, so it reflects whichever of the two ran last.
     */
    ArrayList buses;
    public javax.swing.JButton applyButton;
    javax.swing.JComboBox mapCombo;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JLabel balanceLabel;
    private javax.swing.JLabel mapHintLabel;
    javax.swing.JProgressBar progressBar;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JScrollPane textPaneScroll;
    private javax.swing.JScrollPane textAreaScroll;
    javax.swing.JTable companyTable;
    javax.swing.JTextArea logArea;
    javax.swing.JTextPane infoPane;

    private ApplyFrame()
    {
        // The image panel must become the content pane before initComponents, because the
        // GroupLayout there is attached to getContentPane().
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();

        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);

        // Both columns get the centring renderer and a fixed width, so the 300/50 split set below
        // stays as it is.
        for (int i = 0; i < 2; i++)
        {
            companyTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
            companyTable.getColumnModel().getColumn(i).setResizable(false);
        }

        companyTable.getColumnModel().getColumn(0).setPreferredWidth(300);
        companyTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        companyTable.getTableHeader().setReorderingAllowed(false);
        ((DefaultTableCellRenderer) companyTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);

        // The cast works because the model installed in initComponents is a ReadOnlyTableModel
        // that is used here as a DefaultTableModel.
        tableModel = (DefaultTableModel) companyTable.getModel();

        ListSelectionModel selectionModel = companyTable.getSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new RowSelectionHandler(this));
    }

    private void initComponents()
    {
        tableScroll = new javax.swing.JScrollPane();
        companyTable = new javax.swing.JTable();
        infoLabel = new javax.swing.JLabel();
        balanceLabel = new javax.swing.JLabel();
        applyButton = new javax.swing.JButton();
        textPaneScroll = new javax.swing.JScrollPane();
        infoPane = new javax.swing.JTextPane();
        progressBar = new javax.swing.JProgressBar();
        mapCombo = new javax.swing.JComboBox();
        mapHintLabel = new javax.swing.JLabel();
        textAreaScroll = new javax.swing.JScrollPane();
        logArea = new javax.swing.JTextArea();

        // Closing only disposes the window; the listener added next handles the follow-up
        // navigation.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Sample Studio)");
        setResizable(false);
        addWindowListener(new WindowCloseListener7(this));

        companyTable.setFont(new java.awt.Font("Tahoma", 0, 14));
        // The placeholder rows are only design-time content; fillTable clears them with
        // setRowCount(0) before adding real data.
        companyTable.setModel(new ReadOnlyTableModel(this, new Object[][]
        {
            {"<html>test<br>2<br>asdf</html>", null},
            {null, null},
            {null, null},
            {null, null}
        }, new String[]
        {
            "Name", "Freie Plätze"
        }));
        companyTable.setRowHeight(50);
        companyTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        tableScroll.setViewportView(companyTable);

        infoLabel.setFont(new java.awt.Font("Tahoma", 0, 16));
        infoLabel.setText("Du kannst dich an folgenden Betrieben bewerben:");

        balanceLabel.setFont(new java.awt.Font("Tahoma", 1, 16));
        balanceLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        balanceLabel.setText("Dein Kontostand: XXX €");

        applyButton.setFont(new java.awt.Font("Tahoma", 1, 16));
        applyButton.setText("Bewerben und Prüfungsfahrt beginnen");
        applyButton.setEnabled(false);
        applyButton.addActionListener(new FirstActionHandler(this));

        infoPane.setEditable(false);
        infoPane.setFont(new java.awt.Font("Tahoma", 0, 14));
        infoPane.setText("Weitere Informationen:");
        textPaneScroll.setViewportView(infoPane);

        // Nine steps in total, shared by loadCompanies, loadBuses and prepareExam, which each add
        // one per stage, with a reset to 0 when an attempt starts or is aborted.
        progressBar.setMaximum(9);

        mapCombo.setFont(new java.awt.Font("Tahoma", 0, 14));
        mapCombo.addActionListener(new SecondActionHandler(this));

        mapHintLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        mapHintLabel.setText("(Karte auswählen)");

        textAreaScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        logArea.setEditable(false);
        logArea.setColumns(20);
        logArea.setFont(new java.awt.Font("Tahoma", 0, 14));
        logArea.setLineWrap(true);
        logArea.setRows(5);
        logArea.setWrapStyleWord(true);
        textAreaScroll.setViewportView(logArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(tableScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 450, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(textPaneScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 329, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(textAreaScroll))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(infoLabel)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(balanceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 294, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(mapCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 412, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(mapHintLabel)
                                    .addGap(444, 444, 444)))
                            .addComponent(applyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 1090, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 1090, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(infoLabel)
                    .addComponent(balanceLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mapCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mapHintLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(tableScroll, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE)
                    .addComponent(textPaneScroll, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 462, Short.MAX_VALUE)
                    .addComponent(textAreaScroll, javax.swing.GroupLayout.Alignment.TRAILING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(applyButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17))
        );
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Expects a flat list of triples: name, then two numeric strings. A row is flagged "no" only
     * when the first number is below 1.0 and the second is above 10.0. For example, "A","0.5","12"
     * gives "no", while "B","0","12" or "C","0.5","10" gives "yes". A list whose length is not a
     * multiple of 3 throws IndexOutOfBoundsException, and a non-numeric value throws
     * NumberFormatException.
     */
    final void fillTable(final ArrayList info)
    {
        // Clearing first lets repeated map changes replace the rows instead of appending to them.
        tableModel.setRowCount(0);

        // je drei Einträge pro Tabellenzeile
        for (int i = 0; i < info.size(); i += 3)
        {
            String freeDriver = LocalizedStrings.yesLabel();

            if (Double.parseDouble((String) info.get(i + 1)) < 1.0)
            {
                if (Double.parseDouble((String) info.get(i + 2)) > 10.0)
                {
                    freeDriver = LocalizedStrings.noLabel();
                }
            }

            // Column 1 holds exactly the localized yes/no label, which isSelectedCompanyAvailable
            // later compares against.
            tableModel.addRow(new Object[]
                    {
                        info.get(i), freeDriver
                    });
        }
    }

    /**
     * Clears the text areas and starts the two loader threads before showing the window, so the
     * data may arrive after the frame is already visible.
     */
    public final void reload()
    {
        infoPane.setText("");
        logArea.setText("");

        (new Thread(new CompanyApplyTask(this))).start();
        (new Thread(new MultiplayerMapsLoader(this))).start();
        // Labels are localized for "deu" and "cz"; any other language setting falls back to
        // English.
        infoLabel.setText((Settings.getLanguage().equals("deu")) ? ("Du kannst dich an folgenden Betrieben bewerben" + LocalizedStrings.labelSeparator())
                : (Settings.getLanguage().equals("cz")) ? ("Můžeš se přidat k následujícím společnostím.") : ("You can apply to the following companies"));
        balanceLabel.setVisible(false);
        mapHintLabel.setText((Settings.getLanguage().equals("deu")) ? ("(Karte auswählen)") : (Settings.getLanguage().equals("cz")) ? ("(Vyber mapu)") : ("(Choose map)"));
        applyButton.setText(LocalizedStrings.applyAndStartExamLabel());
        companyTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getNameLabel());
        companyTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue((Settings.getLanguage().equals("deu")) ? ("Freie Plätze") : (Settings.getLanguage().equals("cz")) ? ("Volná pracovní místa") : ("Free places"));

        setVisible(true);

        // Resets the start date in GameState each time the window is reopened.
        GameState.resetStartDate();
    }

    /**
     * Returns true only when at least one company map and at least one bus id could be matched to
     * locally known maps and vehicles. Ids the MapManager does not find are silently dropped. An
     * empty map result returns false before the bus request is even sent, and an IOException shows
     * the no-connection message and returns false.
     */
    final boolean loadCompanies()
    {
        try
        {
            companyIds = WebApiClient.postApiList("anfordern.php", "a=mapsDesBetriebs&betriebid=" + GameState.getBranchId(), false);

            // One progress step per completed server request.
            progressBar.setValue(progressBar.getValue() + 1);

            companies = new ArrayList();

            for (Iterator it = companyIds.iterator(); it.hasNext();)
            {
                MapSchedule mapSched = MapManager.getInstance().findMap((String) it.next());
                if (mapSched != null)
                {
                    companies.add(mapSched);
                }
            }

            if (!(companies.size() > 0))
            {
                return false;
            }

            ArrayList busIds = WebApiClient.postApiList("anfordern.php", "a=busseDesBetriebs&betriebid=" + GameState.getBranchId(), false);

            progressBar.setValue(progressBar.getValue() + 1);

            buses = new ArrayList();
            LinkedVehicle vehicle;

            for (Iterator it = busIds.iterator(); it.hasNext();)
            {
                vehicle = MapManager.getInstance().findVehicleIgnoreCase((String) it.next());

                if (vehicle != null)
                {
                    buses.add(vehicle);
                }
            }

            if (!(buses.size() > 0))
            {
                return false;
            }

            return true;
        }
        catch (IOException ex)
        {
            DriverUtils.showNoConnectionMessage();
            return false;
        }
    }

    /**
     * Prüft, ob genug Geld für die Bewerbung vorhanden ist.
     */
    static boolean checkFunds()
    {
        try
        {
            // The reply is read positionally: element 0 is "1" when the funds are enough, and
            // element 1 is stored as the version. Because any Exception is caught, a reply with
            // fewer than two elements also lands in the no-connection branch and returns false.
            final ArrayList list = WebApiClient.postApiList("anfordern.php", "a=genugGeldFuerBewerbung2&betriebid=" + GameState.getBranchId(), true);

            GameState.setVersion((String) list.get(1));

            return ((String) list.get(0)).equals("1");
        }
        catch (Exception ex)
        {
            DriverUtils.showNoConnectionMessage();
            return false;
        }
    }

    /**
     * Fills the BusSelectionFrame table and rebuilds buses from one server list. Each entry is
     * split on "#####", and only entries whose field 1 is "0" become rows. Field 2 is the shown
     * name; fields 0 and 11 go into the frame's parallel name and price lists at the same index as
     * the row. On IOException the table and lists keep whatever was added before the failure.
     */
    protected final void loadBuses()
    {
        try
        {
            ArrayList info2 = WebApiClient.postApiList("anfordern.php", "a=busseDesBetriebsDetails3&betriebid=" + GameState.getBranchId() + "&nurBewerbung=1", false);

            progressBar.setValue(progressBar.getValue() + 1);

            DefaultTableModel tableModel = BusSelectionFrame.getInstance().getTableModel();
            // Clears the table together with both parallel lists so that row index i still matches
            // name i and price i.
            tableModel.setRowCount(0);

            BusSelectionFrame.getInstance().getBusNames().clear();
            BusSelectionFrame.getInstance().getBusPrices().clear();

            buses = new ArrayList();
            String[] temp;

            for (int i = 0; i < info2.size(); i++)
            {
                temp = ((String) info2.get(i)).split("#####");

                if (temp[1].equals("0"))
                {
                    // Zeug zur Fahrzeugtabelle
                    tableModel.setRowCount(tableModel.getRowCount() + 1);
                    tableModel.setValueAt(temp[2], tableModel.getRowCount() - 1, 0);

                    BusSelectionFrame.getInstance().getBusNames().add(temp[0]);
                    BusSelectionFrame.getInstance().getBusPrices().add(Double.valueOf(Double.parseDouble(temp[11])));

                    // Fields 7 and 17 must be "0" and "1" for the vehicle to be checked further;
                    // otherwise the row is marked as in use.
                    if (temp[7].equals("0") && temp[17].equals("1"))
                    {
                        // hier prüfen ob zeug installiert
                        LinkedVehicle vehicle = MapManager.getInstance().findVehicleIgnoreCase(temp[2]);

                        if (vehicle != null)
                        {
                            String busPathPlayer = temp[3];
                            // Built as folder/datafile in lower case, and compared
                            // case-insensitively with field 3. A vehicle counts as available only
                            // when it is found locally and this path matches.
                            String dataFileInfo = vehicle.getFolder().toLowerCase() + "/" + vehicle.getDataFile().toLowerCase();

                            // und prüfen ob der pfad beim player gleich ist
                            if (busPathPlayer.toLowerCase().equals(dataFileInfo))
                            {
                                // Only buses that pass every check enter buses, which prepareExam
                                // uses to decide whether an exam can start.
                                buses.add(vehicle);

                                // Zeugo ist ausleihbar
                                tableModel.setValueAt(LocalizedStrings.getAvailableLabel(), tableModel.getRowCount() - 1, 1);
                            }
                            else
                            {
                                // Zeugo nicht installiert
                                tableModel.setValueAt(LocalizedStrings.getNotInstalledLabel(), tableModel.getRowCount() - 1, 1);
                            }
                        }
                        else
                        {
                            // Zeugo nicht installiert
                            tableModel.setValueAt(LocalizedStrings.getNotInstalledLabel(), tableModel.getRowCount() - 1, 1);
                        }
                    }
                    else
                    {
                        // Zeugo in use
                        tableModel.setValueAt(LocalizedStrings.getInUse(), tableModel.getRowCount() - 1, 1);
                    }

                    // Field 4 maps to a condition label: 0 or less is faultless, 1 to 6 is slight,
                    // 7 to 10 is moderate, and 11 or more is heavy. For example, 8 gives
                    // "moderately damaged".
                    int damageValue = Integer.parseInt(temp[4]);

                    if (damageValue <= 0)
                    {
                        tableModel.setValueAt((Settings.getLanguage().equals("deu")) ? "Einwandfrei" : (Settings.getLanguage().equals("cz")) ? "Perfektní" : "Faultless", tableModel.getRowCount() - 1, 2);
                    }
                    else if (damageValue < 7)
                    {
                        tableModel.setValueAt((Settings.getLanguage().equals("deu")) ? "Leicht beschädigt" : (Settings.getLanguage().equals("cz")) ? "Lehce poškozen" : "Slightly damaged", tableModel.getRowCount() - 1, 2);
                    }
                    else if (damageValue < 11)
                    {
                        tableModel.setValueAt((Settings.getLanguage().equals("deu")) ? "Mittelstark beschädigt" : (Settings.getLanguage().equals("cz")) ? "Středně poškozen" : "Moderately damaged", tableModel.getRowCount() - 1, 2);
                    }
                    else
                    {
                        tableModel.setValueAt(LocalizedStrings.getHeavyDamageLabel(), tableModel.getRowCount() - 1, 2);
                    }
                }
            }
        }
        catch (IOException ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * Does the follow-up only when the apply button is enabled or no row is selected. Otherwise
     * nothing else happens here. When the player has no jobs, the selected pack is reset to
     * "keine" and the main menu is shown. If the player has jobs, the employment window is
     * reloaded.
     */
    void formWindowClosing(WindowEvent evt)
    {
        if (applyButton.isEnabled() || companyTable.getSelectedRow() < 0)
        {
            if (EmploymentFrame.getInstance().hasNoJobs())
            {
                Settings.setSelectedPack("keine");
                MainMenuFrame.getInstance().showMenu();
                return;
            }

            EmploymentFrame.getInstance().reload();
        }
    }

    void applyButtonActionPerformed(ActionEvent evt)
    {
        // Does nothing without a selected row. Disabling the button first stops a second click
        // from starting a parallel application.
        if (companyTable.getSelectedRow() >= 0)
        {
            applyButton.setEnabled(false);
            progressBar.setValue(0);

            new Thread(new StartApplicationTask(this)).start();
        }
    }

    /**
     * Called on every combo change. The special all-maps label sends "alle" as the map parameter;
     * any other entry is sent URL-encoded by its display text. The result replaces the table
     * through fillTable.
     */
    void mapComboActionPerformed(ActionEvent evt)
    {
        if (mapCombo.getSelectedIndex() >= 0)
        {
            try
            {
                ArrayList list = new ArrayList();

                if (mapCombo.getSelectedItem().toString().equals(LocalizedStrings.getAllMapsLabel()))
                {
                    list = WebApiClient.postApiList("anfordern.php", "a=bewerbungBeiBetrieben&id=" + GameState.getUserId() + "&map=alle", true);
                }
                else
                {
                    list = WebApiClient.postApiList("anfordern.php", "a=bewerbungBeiBetrieben&id=" + GameState.getUserId() + "&map=" + WebApiClient.encodeParam(mapCombo.getSelectedItem().toString(), true), true);
                }

                fillTable(list);
            }
            catch (IOException ex)
            {
                DriverUtils.showNoConnectionMessage();
                Logger.getLogger(ApplyFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    boolean isSelectedCompanyAvailable()
    {
        // Needs a selected row: with no selection the index is -1 and getValueAt throws. It relies
        // on fillTable having written the exact yesLabel text.
        return tableModel.getValueAt(companyTable.getSelectedRow(), 1).toString().equals(LocalizedStrings.yesLabel());
    }

    /**
     * Looks up companyName among the local maps and makes it the current business; it returns
     * false and leaves GameState unchanged when the map is not found.
     */
    boolean loadSelectedMap()
    {
        MapSchedule map = MapManager.getInstance().findMap(companyName);

        if (map != null)
        {
            GameState.setCurrentBusiness(map);
            return true;
        }

        return false;
    }

    /**
     * Needs a current business, for example one set by loadSelectedMap. Routes are refreshed for
     * today's date before the lookup, so findRoute and runsOn see the current timetable.
     */
    boolean loadSelectedTrip()
    {
        GameState.getCurrentBusiness().refreshRoutes(GameState.getDate());

        Line line;
        Trip trip;

        // Succeeds only when the line exists, the trip exists and the trip runs on the current
        // date; the checks short-circuit in that order.
        if ((line = GameState.getCurrentBusiness().findRoute(mapName)) != null && (trip = line.findTrip(tripName)) != null && trip.runsOn(GameState.getDate()))
        {
            GameState.setCurrentTeam(trip);
            return true;
        }

        return false;
    }

    /**
     * Runs loadBuses first, so buses reflects the exam-eligible vehicles before it is checked.
     */
    void prepareExam()
    {
        loadBuses();

        if (buses.size() <= 0)
        {
            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), (Settings.getLanguage().equals("deu")) ? "Es steht gerade kein Bus für Bewerbungsfahrten zur Verfügung. Versuche es später erneut oder bewirb dich bei einem anderen Betrieb."
                    : (Settings.getLanguage().equals("cz")) ? "V tuto chvíli není volný žádný autobus na testovací jízdu. Prosím, zkus to později."
                    : "There is no bus available for driving tests at the moment. Please try again later or apply for another company.");
            return;
        }

        // For this one map name, the check in LocalizedStrings must pass. If it fails, the button
        // is re-enabled and the progress is reset so the user can choose again.
        if (GameState.getCurrentBusiness().getName().equals("Gladbeck") && !LocalizedStrings.isGladbeckInstalled())
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getLatestVersionRequiredMessage());
            applyButton.setEnabled(true);
            progressBar.setValue(0);
            return;
        }

        progressBar.setValue(progressBar.getValue() + 1);

        // Reads the selected row, so a row must still be selected here.
        GameState.selectedCompany = tableModel.getValueAt(companyTable.getSelectedRow(), 0).toString();

        BusSelectionFrame.getInstance().refreshTexts();

        setVisible(false);
    }

    /**
     * Picks a random company from companies, refreshes its routes for today, and picks a random
     * departure. Indexes passed to randomInRange run from 0 to size - 1.
     */
    void chooseRandomTrip()
    {
        if (companies.size() > 0)
        {
            GameState.setCurrentBusiness((MapSchedule) companies.get(DriverUtils.randomInRange(0, companies.size() - 1)));
            GameState.getCurrentBusiness().refreshRoutes(GameState.getDate());

            ArrayList trips = GameState.getCurrentBusiness().getDepartures(GameState.getDate(), false, false);

            if (trips.size() > 0)
            {
                GameState.setCurrentTeam((Trip) trips.get(DriverUtils.randomInRange(0, trips.size() - 1)));
            }
            else
            {
                // Clears the team first, so that if the retry below also finds nothing, the
                // current team stays null.
                GameState.setCurrentTeam((Trip) null);

                // Asks for the departures a second time with the same arguments. If that is still
                // empty, it shows an error and logs the map name and its routes.
                ArrayList retryTrips = GameState.getCurrentBusiness().getDepartures(GameState.getDate(), false, false);

                if (retryTrips.size() <= 0)
                {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), (Settings.getLanguage().equals("deu")) ? "Trip konnte nicht geladen werden!"
                            : (Settings.getLanguage().equals("fra")) ? "Trip pas pu être chargé!"
                            : (Settings.getLanguage().equals("cz")) ? "Trasa nebyla nalezena!" : "Trip could not be loaded!");
                    AppLogger.getMainLog().log("Ausgewählte Karte: " + GameState.getCurrentBusiness().getName());
                    AppLogger.getMainLog().log(GameState.getCurrentBusiness().getRoutes().toString());
                    return;
                }

                GameState.setCurrentTeam((Trip) retryTrips.get(DriverUtils.randomInRange(0, retryTrips.size() - 1)));
            }
        }
        else
        {
            // An empty companies list, as left by a failed loadCompanies, ends here with no
            // business or trip changed.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getCompanyRequirementsMessage());
        }
    }
}
