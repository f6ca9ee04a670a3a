/*
 * A single shared Swing window lists the bus types found under the game's vehicles folder with
 * price ranges worked out from server popularity data, build year and seat count, and posts the
 * chosen purchase to the web API. refresh(id, page) prepares the frame and shows it: it stores the
 * parking spot, localizes every label, sets the payment options for the game state, reloads
 * popularity, rebuilds the table, suggests a plate and shows the balance. Choosing a table row
 * fills the model combo, and a model change drives the preview loader, the repaint list and the
 * instalment labels. calculatePrice, plus a 1.5 surcharge for linked vehicles, feeds the table
 * ranges, the payment labels and the purchase request, so all three quote the same base price.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;
import app.Settings;
import app.GameState;
import app.TableFilter;
import app.loader.MapManager;
import app.loader.MapSchedule;
import vehicles.LinkedVehicle;
import vehicles.VehicleItem;
import app.text.LocalizedStrings;

/**
 * Built once through a private constructor and reached only through getInstance, so every refresh
 * and every listener works on the same component tree.
 */
public class BusShopFrame 
extends JFrame 
{
  /**
   * Created when the class is initialised, so the whole window is built before the first
   * getInstance call returns.
   */
  private static final BusShopFrame instance = new BusShopFrame();
  /**
   * Built in the constructor over busTableModel and busTable; onSearchFieldKey filters through it,
   * and refresh calls saveRows after the rows are rebuilt.
   */
  TableFilter controller;
  /**
   * The model installed by initComponents, cast here; each row holds a bus folder name in column 0
   * and a price text in column 1.
   */
  final DefaultTableModel busTableModel;
  /**
   * Set only in refresh and sent as stellplatz with each purchase; it stays 0 until refresh has
   * run.
   */
  int parkingSpot = 0;
  /**
   * Maps a vehicle folder to its popularity value as text, filled by loadPopularity;
   * calculatePrice parses it to a double and uses 1.0 for folders that are missing. Entries
   * survive later refresh calls and are only overwritten, never removed.
   */
  private HashMap popularity = new HashMap();
  String placeholder = "-";
  
  public static BusShopFrame getInstance()
  {
    return instance;
  }
  
  /**
   * Private so that the eager instance above is the only frame.
   */
  private BusShopFrame()
  {
    // Hintergrund-Bild
    setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
    // Must run before the table setup below, because it creates busTable and installs the model
    // that busTableModel is cast from.
    initComponents();
    
    /*
     * Tabelle initialisieren
     */
    DefaultTableCellRenderer espace;
    (espace = new DefaultTableCellRenderer()).setHorizontalAlignment(0);
    // Two columns, matching the "Bus" and "Preis" headers created in initComponents.
    int columnCount = 1 + 1;
    for (int i = 0; i < columnCount; i++)
    {
      // Users cannot drag column widths; the preferred widths set below are the ones used.
      busTable.getColumnModel().getColumn(i).setResizable(false);
      // The centered renderer goes to column 1 for every index after 0; with two columns this runs
      // once and centers only the price column.
      if (i > 0) {
        busTable.getColumnModel().getColumn(1).setCellRenderer(espace);
      }
    }
    // 300 pixels for names and 150 for prices, inside the 700-pixel scroll pane from the layout.
    busTable.getColumnModel().getColumn(0).setPreferredWidth(300);
    busTable.getColumnModel().getColumn(1).setPreferredWidth(150);
    // Columns cannot be reordered, so index 0 is always the bus name that loadPreview and
    // onBusTableSelection read with getValueAt(row, 0).
    busTable.getTableHeader().setReorderingAllowed(false);
    
    // Tabelle mit Model verbinden
    busTableModel = (DefaultTableModel) busTable.getModel();

    // Tabelle und Model mit Filter-Controller verbinden
    controller = new TableFilter(busTableModel, busTable);

    // Zentrieren des Texts im Tabellenkopf
    ((DefaultTableCellRenderer) busTable.getTableHeader()
          .getDefaultRenderer()).setHorizontalAlignment(0);
    // Single selection, so getSelectedRow names the one bus type used by the model combo, the
    // preview and the purchase.
    busTable.getSelectionModel().setSelectionMode(
          ListSelectionModel.SINGLE_SELECTION);
    // ManagerSelectionListener receives this frame; onBusTableSelection is the handler for row
    // choices.
    ListSelectionModel cellSelectionModel;
    (cellSelectionModel = busTable.getSelectionModel())
        .addListSelectionListener(new ManagerSelectionListener(this));
  }
  
  /*
   * Initialisierung aller Komponenten
   * nicht verändern!
   */
  private void initComponents()
  {
    paymentGroup = new ButtonGroup();
    tableScrollPane = new javax.swing.JScrollPane();
    busTable = new javax.swing.JTable();
    balanceLabel = new javax.swing.JLabel();
    searchField = new javax.swing.JTextField();
    buyButton = new javax.swing.JButton();
    busListLabel = new javax.swing.JLabel();
    applicantCheckBox = new javax.swing.JCheckBox();
    repaintCombo = new javax.swing.JComboBox();
    repaintLabel = new javax.swing.JLabel();
    plateLabel = new javax.swing.JLabel();
    plateField = new javax.swing.JTextField();
    modelLabel = new javax.swing.JLabel();
    modelCombo = new javax.swing.JComboBox();
    paymentLabel = new javax.swing.JLabel();
    directPayRadio = new javax.swing.JRadioButton();
    fifteenRateRadio = new javax.swing.JRadioButton();
    thirtyRateRadio = new javax.swing.JRadioButton();
    installmentNoteLabel = new javax.swing.JLabel();
    carNumberLabel = new javax.swing.JLabel();
    previewLabel = new javax.swing.JLabel();

    // Closing disposes the frame without ending the program; the singleton stays, and refresh's
    // setVisible(true) displays it again.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Advanced Omnibus Driver (PeDePe)");
    setResizable(false);
    // WindowCloseListener4 receives this frame; onWindowEvent in this class has an empty body.
    addWindowListener(new WindowCloseListener4(this));

    // Font style 0 is plain, 1 bold and 2 italic, used the same way for every component below.
    busTable.setFont(new java.awt.Font("Tahoma", 0, 16)); 
    // Starts with eleven empty two-column rows; refresh removes them with setRowCount(0) before
    // adding bus rows, and swaps in localized header names.
    busTable.setModel(new ColumnEditableTableModel(
      this,
      new Object[][]
      {
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }, 
        {
          null, 
          null
        }
      }, 
      new String[]
      {
        "Bus", "Preis"
      }));
// Rows are 25 pixels high to fit the 16-point table font.
busTable.setRowHeight(25);
busTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
                tableScrollPane.setViewportView(busTable);

balanceLabel.setFont(new java.awt.Font("Tahoma", 1, 15));
              // Placeholder text; refresh either replaces it with the server balance or hides the
              // label.
              balanceLabel.setText("Kontostand: XXX €");

searchField.addKeyListener(new PanelKeyAdapter(this));

buyButton.setFont(new java.awt.Font("Tahoma", 0, 18));
          buyButton.setText("Ausgewählten Bus kaufen");
          // The buy action is handled in onBuyButtonAction.
          buyButton.addActionListener(new PanelActionListener(this));

busListLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
             busListLabel.setText("Du kannst folgende Busse kaufen:");

applicantCheckBox.setFont(new java.awt.Font("Tahoma", 0, 13));
                  applicantCheckBox.setSelected(true);
                  // Checked by default; refresh re-enables and checks it when the game state is
                  // loaded, and clears and disables it in the restricted case.
                  applicantCheckBox.setText("Bus darf von neuen Bewerbern für die Prüfungsfahrt genutzt werden");

repaintCombo.setFont(new java.awt.Font("Tahoma", 0, 14));
             // Both combos start disabled with a German placeholder; refresh replaces it with
             // LocalizedStrings.getChooseBusFirstMessage(), the text that loadPreview,
             // updateModels and updatePaymentTexts compare against.
             repaintCombo.setModel(new DefaultComboBoxModel(new String[] { "Wähle zuerst einen Bus aus." }));
             repaintCombo.setEnabled(false);

repaintLabel.setFont(new java.awt.Font("Tahoma", 0, 13));
             // Alignment 4 is SwingConstants.RIGHT, which puts the prompt labels flush against
             // their combos; 0 on the fields means CENTER.
             repaintLabel.setHorizontalAlignment(4);
             repaintLabel.setText("Wähle das gewünschte Aussehen:");

plateLabel.setFont(new java.awt.Font("Tahoma", 0, 13));
           plateLabel.setHorizontalAlignment(4);
           plateLabel.setText("Wähle das gewünschte Kennzeichen:");

plateField.setFont(new java.awt.Font("Tahoma", 0, 14));
           plateField.setHorizontalAlignment(0);
           // Plate typing updates the car number label through onPlateFieldKey.
           plateField.addKeyListener(new FieldKeyAdapter(this));

modelLabel.setFont(new java.awt.Font("Tahoma", 1, 13));
           modelLabel.setHorizontalAlignment(4);
           modelLabel.setText("Wähle das gewünschte Modell:");

modelCombo.setFont(new java.awt.Font("Tahoma", 1, 14));
           modelCombo.setModel(new DefaultComboBoxModel(new String[] { "Wähle zuerst einen Bus aus." }));
           modelCombo.setEnabled(false);
           // The model combo has both an action listener and a property listener;
           // onModelComboPropertyChange acts only while the frame is visible.
           modelCombo.addActionListener(new FieldActionListener(this));
modelCombo.addPropertyChangeListener(new PropertyListener(this));

paymentLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
             paymentLabel.setHorizontalAlignment(0);
             paymentLabel.setText("Wie möchtest du bezahlen?");

// The group keeps the three payment radios mutually exclusive; onBuyButtonAction checks fifteen,
// then thirty, and otherwise treats the purchase as direct payment.
paymentGroup.add(directPayRadio);
             directPayRadio.setFont(new java.awt.Font("Tahoma", 0, 13));
             directPayRadio.setText("Bus direkt komplett kaufen");

paymentGroup.add(fifteenRateRadio);
             fifteenRateRadio.setFont(new java.awt.Font("Tahoma", 0, 13));
             // Fixed text until updatePaymentTexts rewrites it with the real rate, amount / 14.
             fifteenRateRadio.setText("15 Raten à 293 €");

paymentGroup.add(thirtyRateRadio);
             thirtyRateRadio.setFont(new java.awt.Font("Tahoma", 0, 13));
             // Thirty instalments is the default choice, as it is again in refresh when the game
             // state is loaded.
             thirtyRateRadio.setSelected(true);
             thirtyRateRadio.setText("30 Raten");

installmentNoteLabel.setFont(new java.awt.Font("Tahoma", 2, 11));
                     // The html wrapper lets the label wrap over several lines in its fixed
                     // 35-pixel height.
                     installmentNoteLabel.setText("<html>Beim Ratenkauf wird alle 24 Stunden eine Rate automatisch vom Konto abgebucht.</html>");

carNumberLabel.setFont(new java.awt.Font("Tahoma", 0, 12));
               carNumberLabel.setText("Wagennummer:");

previewLabel.setHorizontalAlignment(0);

// GroupLayout sizes below use -1 for DEFAULT_SIZE, -2 for PREFERRED_SIZE and 32767 for
// Short.MAX_VALUE, so (-2, n, -2) pins a component at n pixels and a maximum of 32767 lets it
// stretch.
javax.swing.GroupLayout layout = 
  new javax.swing.GroupLayout(
    getContentPane());
getContentPane().setLayout(layout);
// The left column holds the header row, search field, 700-wide table, model, repaint and plate
// rows and the checkbox; after an 18-pixel gap, the right column holds the payment label, 400-wide
// preview, radios indented by 75 and the note. The buy button spans both columns.
layout.setHorizontalGroup(

          layout.createParallelGroup(
          javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(
          javax.swing.GroupLayout.Alignment.TRAILING, 
                                                      layout.createSequentialGroup()
                                                      .addContainerGap()
                                                      .addGroup(
                                                        layout.createParallelGroup(
                                                        javax.swing.GroupLayout.Alignment.TRAILING)
                                                        .addGroup(
                                                          javax.swing.GroupLayout.Alignment.LEADING, 
                                                          layout
                                                          .createSequentialGroup()
                                                          .addComponent(
                                                            busListLabel)
                                                          .addPreferredGap(
                                                            javax.swing.LayoutStyle.ComponentPlacement.RELATED, 
                                                            -1, 
                                                            32767)
                                                          .addComponent(
                                                            balanceLabel))
                                                        .addGroup(
                                                          layout.createSequentialGroup()
                                                          .addGroup(
                                                            layout.createParallelGroup(
                                                            javax.swing.GroupLayout.Alignment.TRAILING)
                                                            .addComponent(
                                                              buyButton, 
                                                              javax.swing.GroupLayout.Alignment.LEADING, 
                                                              -1, 
                                                              -1, 
                                                              32767)
                                                            .addGroup(
                                                              javax.swing.GroupLayout.Alignment.LEADING, 
                                                              layout
                                                              .createSequentialGroup()
                                                              .addGroup(
                                                                layout.createParallelGroup(
                                                                javax.swing.GroupLayout.Alignment.LEADING, 
                                                                false)
                                                                .addGroup(
                                                                  layout.createSequentialGroup()
                                                                  .addComponent(
                                                                    repaintLabel, 
                                                                    -2, 
                                                                    212, 
                                                                    -2)
                                                                  .addPreferredGap(
                                                                    javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                  .addComponent(
                                                                    repaintCombo, 
                                                                    0, 
                                                                    -1, 
                                                                    32767))
                                                                .addComponent(
                                                                  searchField)
                                                                .addGroup(
                                                                  layout.createSequentialGroup()
                                                                  .addComponent(
                                                                    modelLabel, 
                                                                    -2, 
                                                                    212, 
                                                                    -2)
                                                                  .addPreferredGap(
                                                                    javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                                                  .addComponent(
                                                                    modelCombo, 
                                                                    0, 
                                                                    -1, 
                                                                    32767))
                                                                .addComponent(
                                                                  tableScrollPane, 
                                                                  -1, 
                                                                  700, 
                                                                  32767)
                                                                .addGroup(
                                                                  javax.swing.GroupLayout.Alignment.TRAILING, 
                                                                  layout
                                                                  .createSequentialGroup()
                                                                  .addComponent(
                                                                    applicantCheckBox)
                                                                  .addPreferredGap(
                                                                    javax.swing.LayoutStyle.ComponentPlacement.RELATED, 
                                                                    -1, 
                                                                    32767)
                                                                  .addComponent(
                                                                    carNumberLabel, 
                                                                    -2, 
                                                                    166, 
                                                                    -2))
                                                                .addGroup(
                                                                  layout.createSequentialGroup()
                                                                  .addComponent(
                                                                    plateLabel)
                                                                  .addPreferredGap(
                                                                    javax.swing.LayoutStyle.ComponentPlacement.RELATED, 
                                                                    -1, 
                                                                    32767)
                                                                  .addComponent(
                                                                    plateField, 
                                                                    -2, 
                                                                    478, 
                                                                    -2)))
                                                            .addGap(18, 18, 18)
                                                            .addGroup(
                                                              layout.createParallelGroup(
                                                              javax.swing.GroupLayout.Alignment.LEADING)
                                                              .addComponent(
                                                                paymentLabel, 
                                                                -1, 
                                                                -1, 
                                                                32767)
                                                              .addComponent(
                                                                installmentNoteLabel, 
                                                                javax.swing.GroupLayout.Alignment.TRAILING)
                                                              .addGroup(
                                                                javax.swing.GroupLayout.Alignment.TRAILING, 
                                                                layout
                                                                .createSequentialGroup()
                                                                .addGap(
                                                                  0, 
                                                                  0, 
                                                                  32767)
                                                                .addComponent(
                                                                  previewLabel, 
                                                                  -2, 
                                                                  400, 
                                                                  -2))
                                                              .addGroup(
                                                                layout.createSequentialGroup()
                                                                .addGap(75, 75, 75)
                                                                .addGroup(
                                                                  layout.createParallelGroup(
                                                                  javax.swing.GroupLayout.Alignment.LEADING, 
                                                                  false)
                                                                  .addGroup(
                                                                    layout.createSequentialGroup()
                                                                    .addComponent(
                                                                      fifteenRateRadio)
                                                                    .addGap(33, 33, 33)
                                                                    .addComponent(
                                                                      thirtyRateRadio, 
                                                                      -1, 
                                                                      -1, 
                                                                      32767))
                                                                  .addComponent(
                                                                    directPayRadio, 
                                                                    -2, 
                                                                    276, 
                                                                    -2))
                                                                .addGap(0, 
                                                                        0, 
                                                                        32767)))))
                                                        .addGap(9, 9, 9)))
                                                      .addContainerGap()));
// Top to bottom: header row, search field, preview (280 high) beside the table (294 high), the
// model row level with paymentLabel, then radios and note on the right beside repaint, plate, car
// number and checkbox, and finally the 35-high buy button.
layout.setVerticalGroup(
          layout
          .createParallelGroup(
          javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(
          layout.createSequentialGroup()
          .addContainerGap()
          .addGroup(
            layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(busListLabel)
            .addComponent(balanceLabel))
          .addPreferredGap(
            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
          .addComponent(searchField, -2, -1, -2)
          .addPreferredGap(
            javax.swing.LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(
            layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING, false)
            .addComponent(previewLabel, -2, 280, -2)
            .addComponent(tableScrollPane, -2, 294, -2))
          .addGap(18, 18, 18)
          .addGroup(
            layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(modelLabel, -2, 25, -2)
            .addComponent(modelCombo, -2, 25, -2)
            .addComponent(paymentLabel))
          .addGap(18, 18, 18)
          .addGroup(
            layout.createParallelGroup(
            javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(
              layout.createSequentialGroup()
              .addComponent(directPayRadio)
              .addGap(2, 2, 2)
              .addGroup(
                layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(fifteenRateRadio)
                .addComponent(thirtyRateRadio))
              .addGap(18, 18, 18)
              .addComponent(
                installmentNoteLabel, 
                -2, 
                35, 
                -2)
              .addPreferredGap(
                javax.swing.LayoutStyle.ComponentPlacement.RELATED, 
                20, 
                32767))
            .addGroup(
              layout.createSequentialGroup()
              .addGroup(
                layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(repaintLabel, -2, 25, -2)
                .addComponent(repaintCombo, -2, 25, -2))
              .addPreferredGap(
                javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
              .addGroup(layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(plateLabel, -2, 25, -2)
                .addComponent(plateField, -2, 25, -2)
                )
              .addGroup(
                layout.createParallelGroup(
                javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(
                  layout.createSequentialGroup()
                  .addPreferredGap(
                    javax.swing.LayoutStyle.ComponentPlacement.RELATED, 
                    -1, 
                    32767)
                  .addComponent(
                    carNumberLabel)
                  .addPreferredGap(
                    javax.swing.LayoutStyle.ComponentPlacement.RELATED, 
                    41, 
                    32767))
                .addGroup(
                  javax.swing.GroupLayout.Alignment.TRAILING, 
                  layout
                  .createSequentialGroup()
                  .addPreferredGap(
                    javax.swing.LayoutStyle.ComponentPlacement.RELATED, 
                    19, 
                    32767)
                  .addComponent(
                    applicantCheckBox)
                  .addGap(18, 18, 18)))))
          .addComponent(buyButton, -2, 35, -2)
          .addContainerGap()));
// pack sizes the frame from the preferred sizes above; centering relative to null puts it in the
// middle of the screen.
pack();
setLocationRelativeTo(null);
  }
  
  /*
   * Variablen-Deklaration - Komponenten
   * nicht verändern
   */
  private javax.swing.ButtonGroup paymentGroup;
  javax.swing.JButton buyButton;
  javax.swing.JCheckBox applicantCheckBox;
  public javax.swing.JComboBox repaintCombo;
  public javax.swing.JComboBox modelCombo;
  private javax.swing.JLabel busListLabel;
  private javax.swing.JLabel plateLabel;
  private javax.swing.JLabel balanceLabel;
  private javax.swing.JLabel paymentLabel;
  private javax.swing.JLabel installmentNoteLabel;
  private javax.swing.JLabel repaintLabel;
  private javax.swing.JLabel modelLabel;
  javax.swing.JLabel carNumberLabel;
  javax.swing.JLabel previewLabel;
  private javax.swing.JRadioButton directPayRadio;
  javax.swing.JRadioButton fifteenRateRadio;
  javax.swing.JRadioButton thirtyRateRadio;
  private javax.swing.JScrollPane tableScrollPane;
  public javax.swing.JTable busTable;
  javax.swing.JTextField searchField;
  javax.swing.JTextField plateField;
  
  /**
   * Prepares the frame for one parking spot and shows it; it is the only method that sets
   * parkingSpot and calls setVisible(true), so it must run before a purchase.
   */
  public final void refresh(int id, int page)
  {
    // Turns a page-local id into a global spot with 40 spots per page: id 5 on page 3 gives 5 + 2
    // * 40 = 85, and on page 1 the id is kept as is.
    parkingSpot = id + (page - 1) * 40;
    
    // Resetting both combos drops the models and repaints of any earlier choice, so a new table
    // row must be chosen before the next purchase.
    repaintCombo.removeAllItems();
    repaintCombo.addItem(LocalizedStrings.getChooseBusFirstMessage());
    modelCombo.removeAllItems();
    modelCombo.addItem(LocalizedStrings.getChooseBusFirstMessage());
    busListLabel.setText(LocalizedStrings.getBuyableBusesMessage() + LocalizedStrings.labelSeparator());

    // Language code "deu" picks German and "cz" Czech; any other value falls back to English. The
    // same three-way choice repeats for the labels below.
    modelLabel.setText(Settings.getLanguage().equals("deu") ?
      "Wähle das gewünschte Modell:" : (Settings.getLanguage().equals("cz") ? "Vyber požadovaný model:" : "Choose the desired model:"));
    repaintLabel.setText(Settings.getLanguage().equals("deu") ?
      "Wähle das gewünschte Repaint:" : (Settings.getLanguage().equals("cz") ? "Vyber repaint:" : "Choose the desired repaint:"));
    plateLabel.setText(LocalizedStrings.choosePlatePrompt());
    applicantCheckBox.setText(Settings.getLanguage().equals("deu") ?
      "Bus darf von neuen Bewerbern für die Prüfungsfahrt genutzt werden" : (Settings.getLanguage().equals("cz") ?
        "Autobus bude používán na testovací jízdu (přihlášku)" : "Bus may be used by new applicants for the driving test"));
    paymentLabel.setText(Settings.getLanguage().equals("deu") ?
      "Wie möchtest du bezahlen?" : (Settings.getLanguage().equals("cz") ? "Jakou metodou chceš zaplatit?" : "How would you like to pay?"));
    buyButton.setText(Settings.getLanguage().equals("deu") ?
      "Ausgewählten Bus kaufen" : (Settings.getLanguage().equals("cz") ? "Koupit označený autobus" : "Buy selected bus"));

    directPayRadio.setText(LocalizedStrings.getBuyBusInFullLabel());
    carNumberLabel.setText(LocalizedStrings.getBusNumberLabel()); 
    // Header values are changed in place, so they show the current language once the frame is
    // painted.
    busTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.busLabel());
    busTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.priceLabel());
    
    // With the game state loaded, every payment option and the applicant checkbox are available,
    // with thirty instalments preselected.
    if (GameState.isLoaded())
    {
      fifteenRateRadio.setEnabled(true);
      thirtyRateRadio.setEnabled(true);
      thirtyRateRadio.setSelected(true);

      installmentNoteLabel.setText(Settings.getLanguage().equals("deu") ?
        "<html>Beim Ratenkauf wird alle 24 Stunden eine Rate automatisch vom Konto abgebucht.</html>" :
          (
            Settings.getLanguage().equals("cz") ? "<html>Pokud bude zahájen splátkový kalendář, tak automaticky každých 24 hodin bude strhnuta 1 splátka.</html>" 
                : "<html>When financing, an amount will be automatically debited every 24 hours from your account.</html>"
          )
      );

      applicantCheckBox.setSelected(true);
      applicantCheckBox.setEnabled(true);
    }
    else
    {
      // Not loaded with a total above 9: only direct payment is allowed and the applicant checkbox
      // is cleared and disabled; the note is German or English, with no Czech text. With a total
      // of 9 or less, nothing here changes, so these controls keep their state from the previous
      // refresh or from initComponents.
      if (GameState.getTotal() > 9)
      {
        fifteenRateRadio.setEnabled(false);
        thirtyRateRadio.setEnabled(false);
        directPayRadio.setSelected(true);

        installmentNoteLabel.setText(Settings.getLanguage().equals("deu") ?
          "<html>Von dir gekaufte Busse kannst nur du fahren.</html>" : "<html>Only you can drive the buses you buy.</html>");

        applicantCheckBox.setSelected(false);
        applicantCheckBox.setEnabled(false);
      }
    }
    
    // Folder names listed in busIgnoreList.cfg are skipped below by exact match through indexOf.
    ArrayList ignoredBuses = DriverUtils.readLines(
        DriverUtils.resolveAppPath("busIgnoreList.cfg"));
    // Popularity must be loaded before the loop, because minPrice and maxPrice call
    // calculatePrice, which reads it.
    loadPopularity();
    
    // Clearing first keeps repeated refresh calls from stacking duplicate rows and removes the
    // eleven empty starter rows.
    busTableModel.setRowCount(0);
    ArrayList busFiles = DriverUtils.listFiles(
      Settings.getGamePath() + "vehicles", true);
    try
    {
      AppLogger.getMainLog().log("Busse Size: " + busFiles.size());
      for (int i = 0; i < busFiles.size(); i++)
      {
        AppLogger.getMainLog().log("i: " + i + ";  " + 
            ((File) busFiles.get(i)).getAbsolutePath());
        try
        {
          // Only entries for which LocalizedStrings.findBusFolders returns non-null become table
          // rows.
          if (LocalizedStrings.findBusFolders(((File) busFiles.get(i))
              .getAbsolutePath()) != null)
          {
            String busName = ((File) busFiles.get(i)).getName();
            if (ignoredBuses.indexOf(busName) < 0)
            {
              String lowPrice = minPrice(busName);
              String highPrice = maxPrice(busName);
              // Equal limits give one price, such as "8403 €"; otherwise the range reads "6100 € -
              // 12605 €".
              if (lowPrice.equals(highPrice)) {
                busTableModel.addRow(new Object[] { busName, highPrice + " €" });
              } else {
                busTableModel.addRow(new Object[] { busName, lowPrice + " € - " + highPrice + " €" });
              }
            }
          }
        }
        catch (Exception ex)
        {
          // A failure for one entry is logged by name and the loop moves on to the next, so one
          // broken vehicle does not empty the table.
          AppLogger.getMainLog().log(
            "Preis für " + ((File) busFiles.get(i)).getName() + 
              " konnte nicht berechnet werden.");
        }
      }
    }
    catch (Exception ex)
    {
      AppLogger.getMainLog().log(DriverUtils.stackTraceToString(ex));
    }
    
    try
    {
      // Runs only after the table has been rebuilt, so whatever it saves from the model comes from
      // this refresh's rows.
      controller.saveRows();
    }
    catch (Exception ex)
    {
      AppLogger.getMainLog().log(DriverUtils.stackTraceToString(ex));
    }
    
    try
    {
      // A registration from one randomly picked map unit becomes the suggested plate; with no
      // units the field keeps its previous text.
      ArrayList mapItems = GameState.waitForMapUnits();
      if (mapItems.size() > 0)
      {
        plateField.setText(((MapSchedule) mapItems
            .get(DriverUtils
            .randomInRange(0, mapItems.size() - 1)))
            .pickRegistration());
      }
    }
    catch (Exception ex)
    {
      AppLogger.getMainLog().log(DriverUtils.stackTraceToString(ex));
    }
    
    try
    {
      if (GameState.isLoaded())
      {
        String account;
        try
        {
          // The balance is requested for the current branch; any failure, including no connection,
          // shows "?" instead of an amount.
          account = WebApiClient.postApiText("anfordern.php", 
            "a=betriebGeld&betriebid=" + GameState.getBranchId(), true);
        }
        catch (Exception ex)
        {
          account = "?";
        }
        balanceLabel.setText(LocalizedStrings.shortBalanceLabel() + account + " €");

        balanceLabel.setVisible(true);
      }
      else
      {
        // Without a loaded game state there is no branch balance to show, so the label is hidden.
        balanceLabel.setVisible(false);
      }
    }
    catch (Exception ex)
    {
      AppLogger.getMainLog().log(DriverUtils.stackTraceToString(ex));
    }
    // Shown last, after every label, option and row is in place.
    setVisible(true);
  }
  
  /**
   * Starts an asynchronous preview for the chosen bus and model; does nothing while the model
   * combo holds no item or the placeholder.
   */
  final void loadPreview()
  {
    if ((modelCombo.getSelectedIndex() >= 0) && 
        (!modelCombo.getSelectedItem().toString().equals(
          LocalizedStrings.getChooseBusFirstMessage())))
    {
      // The bus comes from column 0 of the selected table row and the model from the combo.
      String bus = busTableModel.getValueAt(busTable.getSelectedRow(), 0).toString();
      String model = modelCombo.getSelectedItem().toString();
      previewLabel.setText(Settings.getLanguage().equals("deu") ?
        "Vorschau wird geladen . . ." : "Preview is loading . . .");
      // Loading happens on a new thread so the Swing event thread stays free; the label shows a
      // loading text until PreviewLoader replaces it.
      new Thread(new PreviewLoader(this, bus, model)).start();
    }
  }
  
  /**
   * Base price for one vehicle name, before the linked surcharge that callers apply. It adds a
   * popularity term 300 * 100 / (100 - popularity), an age term 7500 - 130 * years since build,
   * and 40 per seat, with a floor of 6100.
   */
  protected final int calculatePrice(String key)
  {
    LinkedVehicle veh;
    // A name with no matching vehicle costs a flat 5000, which skips the 6100 floor.
    if ((veh = MapManager.getInstance().findVehicleIgnoreCase(key)) == null) {
      return 5000;
    }
    double locTop;
    if (popularity.containsKey(veh.getFolder())) {
      // Popularity is stored as text per folder; folders the server did not list count as 1.0.
      locTop = Double.valueOf((String) popularity.get(veh.getFolder()));
    } else {
      locTop = 1.0D;
    }
    int seasonYear = Integer.parseInt(GameState.getSeasonYear());
    int year;
    // Build years before 1990 count as 1990, which caps the age deduction for old buses.
    if ((year = Integer.parseInt(veh.getBuildYear())) < 1990) {
      year = 1990;
    }
    int seats = veh.getPassPositions();
    // Prints the seat count before it is clamped.
    System.out.println("Fahrgäste: " + seats);
    // Fewer than 50 seats count as 50, so small buses still get at least 2000 from the seat term.
    if (seats < 50) {
      seats = 50;
    }
    double price;
    // Example: popularity 1.0, season 2020, build year 2000, 80 seats gives 303.03 + 4900 + 3200 =
    // 8403.03, rounded to 8403. Build year 1985 with 30 seats gives 303.03 + 3600 + 2000 =
    // 5903.03, raised to 6100.
    if ((price = 300.0D * (100.0D / (100.0D - locTop)) + (7500 - 130 * (seasonYear - year)) + seats * 40) < 6100.0D) {
      price = 6100.0D;
    }
    return (int) Math.round(price);
  }
  
  /**
   * Highest price among the type's unflagged vehicles, as text; returns "0" when the type has
   * none.
   */
  private String maxPrice(String bus)
  {
    ArrayList vList = MapManager.getInstance().getVehiclesOfType(bus);
    int k = 0;
    Iterator it = vList.iterator();
    while (it.hasNext())
    {
      LinkedVehicle vv;
      if (!(vv = (LinkedVehicle) it.next()).isFlagged())
      {
        int v = calculatePrice(vv.getName());
        // A vehicle with a linked name costs 1.5 times as much, e.g. 8403 becomes 12604.5, rounded
        // to 12605, the same surcharge used by updatePaymentTexts and the purchase.
        if (!vv.getLinkedName().equals("")) {
          v = (int) Math.round(v * 1.5D);
        }
        if (v > k) {
          k = v;
        }
      }
    }
    return String.valueOf(k);
  }
  
  /**
   * Lowest price among the type's unflagged vehicles, as text, with the same surcharge rule as
   * maxPrice.
   */
  private String minPrice(String bus)
  {
    ArrayList vList = MapManager.getInstance().getVehiclesOfType(bus);
    // Starting at 100000 means a type without unflagged vehicles returns "100000", and no result
    // here is above 100000.
    int k = 100000;
    Iterator it = vList.iterator();
    while (it.hasNext())
    {
      LinkedVehicle vv;
      if (!(vv = (LinkedVehicle) it.next()).isFlagged())
      {
        int v = calculatePrice(vv.getName());
        if (!vv.getLinkedName().equals("")) {
          v = (int) Math.round(v * 1.5D);
        }
        if (v < k) {
          k = v;
        }
      }
    }
    return String.valueOf(k);
  }
  
  /**
   * Rewrites the three payment labels for the chosen model; with the placeholder selected they
   * keep their old text.
   */
  final void updatePaymentTexts()
  {
    if ((modelCombo.getSelectedIndex() >= 0) && 
        (!modelCombo.getSelectedItem().toString().equals(LocalizedStrings.getChooseBusFirstMessage())))
    {
      int amount = calculatePrice(modelCombo.getSelectedItem().toString());
      // The linked surcharge matches maxPrice and minPrice, so the labels agree with the table
      // range.
      if (!MapManager.getInstance().findVehicleIgnoreCase(modelCombo.getSelectedItem().toString()).getLinkedName()
          .equals("")) {
        amount = (int) Math.round(amount * 1.5D);
      }
      directPayRadio.setText(LocalizedStrings.getBuyBusInFullLabel() + LocalizedStrings.labelSeparator() + 
        String.valueOf(amount) + " €");
      // Integer division sets the rate: 8403 / 14 = 600 and 8403 / 27 = 311, the same rates
      // onBuyButtonAction charges.
      fifteenRateRadio.setText("15 " + LocalizedStrings.getRatesPrefixLabel() + " " + amount / 14 + " €");
      thirtyRateRadio.setText("30 " + LocalizedStrings.getRatesPrefixLabel() + " " + amount / 27 + " €");
    }
  }
  
  /**
   * Refills the repaint combo for the chosen model; with no model or the placeholder selected it
   * is left empty.
   */
  final void updateModels()
  {
    repaintCombo.removeAllItems();
    if ((modelCombo.getSelectedIndex() >= 0) && 
        (!modelCombo.getSelectedItem().toString().equals(LocalizedStrings.getChooseBusFirstMessage())))
    {
      LinkedVehicle current;
      ArrayList mdls = (current = MapManager.getInstance()
        .findVehicleIgnoreCase(modelCombo.getSelectedItem().toString())).getItems();
      ArrayList mNames = new ArrayList();
      // The vehicle's category is always the first entry; it is not added to mNames, so an item
      // with the same name is still listed after it.
      repaintCombo.addItem(current.getCategory());
      Iterator i = mdls.iterator();
      while (i.hasNext())
      {
        VehicleItem item;
        // mNames keeps each item name once, in first-seen order, even when several items share a
        // name.
        if (mNames.indexOf((item = (VehicleItem) i.next()).getName()) < 0)
        {
          repaintCombo.addItem(item.getName());
          mNames.add(item.getName());
        }
      }
    }
  }
  
  /**
   * Fills the popularity map from the server, one "folder#####value" line per entry.
   */
  private void loadPopularity()
  {
    try
    {
      ArrayList rawData = WebApiClient.postApiList("anfordern.php", "a=busseBeliebtheit", false);
      Iterator rows = rawData.iterator();
      while (rows.hasNext())
      {
        String line;
        // Each line is split at its first "#####"; "+ 5" skips the five delimiter characters, so
        // "FolderA#####3.5" stores key "FolderA" with value "3.5".
        popularity.put((line = (String) rows.next()).substring(0, line.indexOf("#####")), line.substring(line.indexOf("#####") + 5));
      }
    }
    catch (IOException ex)
    {
      // On a connection failure the user is told, the map keeps any earlier entries and
      // calculatePrice falls back to 1.0 for the rest.
      DriverUtils.showNoConnectionMessage();
    }
  }
  
  void onWindowEvent(WindowEvent event)
  {
  }
  
  /**
   * Filters on every key event, so the table follows the search text as it is typed.
   */
  void onSearchFieldKey(KeyEvent event)
  {
    controller.applyFilter(searchField.getText());
  }
  
  /**
   * Validates the plate, prices the chosen model with the selected payment plan and sends the
   * purchase for the current branch and parking spot.
   */
  void onBuyButtonAction(ActionEvent event)
  {
    // With no table row selected, the click does nothing and shows no message.
    if (busTable.getSelectedRow() >= 0)
    {
      if (DriverUtils.matchesPattern("'[^@]{1,3}[-]{1}[^@]{1,3}[ ]{1}[0-9]{1,4}'", plateField.getText()))
      {
        // Disabled for the length of the request so a second click cannot send a second purchase;
        // the finally block enables it again.
        buyButton.setEnabled(false);
        LinkedVehicle vehicle = MapManager.getInstance().findVehicleIgnoreCase(modelCombo.getSelectedItem().toString());
        String price = String.valueOf(calculatePrice(vehicle.getName()));
        // Same 1.5 surcharge for linked vehicles as in the table and the payment labels.
        if (!vehicle.getLinkedName().equals("")) {
          price = String.valueOf(Math.round(Double.parseDouble(price) * 1.5D));
        }
        // The car number is the plate text after the first space: "AB-CD 1234" gives "1234".
        // Without a space, indexOf returns -1 and the whole text is used.
        String carNumber = plateField.getText().substring(plateField.getText().indexOf(" ") + 1);
        // Ratenkauf: erste Rate und Gesamtpreis der Raten
        String firstRate = price;
        // Instalments send the first rate and a total of rate times count: 8403 / 14 = 600, total
        // 9000; 8403 / 27 = 311, total 9330. For direct payment, first rate and price are both
        // 8403.
        if (fifteenRateRadio.isSelected()) {
          price = String.valueOf(Integer.parseInt(firstRate = String.valueOf(Integer.parseInt(price) / 14)) * 15);
        } else if (thirtyRateRadio.isSelected()) {
          price = String.valueOf(Integer.parseInt(firstRate = String.valueOf(Integer.parseInt(price) / 27)) * 30);
        }
        // Sent as bewerbungsbus: "1" when the checkbox is ticked, otherwise "0".
        String applicantBus = "0";
        if (applicantCheckBox.isSelected()) {
          applicantBus = "1";
        }
        try
        {
          WebApiClient.orderSpecialOffer();
          String result;
          // A loaded game state sends busKaufen and otherwise busKaufenMitarbeiter; both requests
          // carry the same parameters, with text fields encoded and numbers sent as is.
          if (GameState.isLoaded())
          {
            result = WebApiClient.postApi("aktion.php",
              "a=busKaufen&betriebid=" + GameState.getBranchId()
                + "&name=" + WebApiClient.encodeParam(vehicle.getName())
                + "&ordnername=" + WebApiClient.encodeParam(vehicle.getFolder())
                + "&dateiname=" + WebApiClient.encodeParam(vehicle.getDataFile())
                + "&kennzeichen=" + WebApiClient.encodeParam(plateField.getText())
                + "&wagennummer=" + WebApiClient.encodeParam(carNumber)
                + "&repaint=" + WebApiClient.encodeParam(repaintCombo.getSelectedItem().toString())
                + "&preis=" + price + "&ersteRate=" + firstRate
                + "&bewerbungsbus=" + applicantBus + "&stellplatz=" + parkingSpot,
              true, true);
          }
          else
          {
            result = WebApiClient.postApi("aktion.php",
              "a=busKaufenMitarbeiter&betriebid=" + GameState.getBranchId()
                + "&name=" + WebApiClient.encodeParam(vehicle.getName())
                + "&ordnername=" + WebApiClient.encodeParam(vehicle.getFolder())
                + "&dateiname=" + WebApiClient.encodeParam(vehicle.getDataFile())
                + "&kennzeichen=" + WebApiClient.encodeParam(plateField.getText())
                + "&wagennummer=" + WebApiClient.encodeParam(carNumber)
                + "&repaint=" + WebApiClient.encodeParam(repaintCombo.getSelectedItem().toString())
                + "&preis=" + price + "&ersteRate=" + firstRate
                + "&bewerbungsbus=" + applicantBus + "&stellplatz=" + parkingSpot,
              true, true);
          }
          // Only the four known answers get a reaction; any other result closes no window and
          // shows no message.
          switch (result)
          {
            case "erfolgreich":
              // BusPurchasedTask starts on its own thread before the success dialog appears.
              new Thread(new BusPurchasedTask(this)).start();
              DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                Settings.getLanguage().equals("deu") ? "Der Bus wurde erfolgreich gekauft!"
                  : (Settings.getLanguage().equals("cz") ? "Autobus byl úspěšně zaplacen!"
                    : "The bus was purchased successfully!"));
              // The frame is hidden after a purchase; the next refresh resets and shows it again.
              setVisible(false);
              break;
            case "f1":
              // "f1" and "f2" each get their own localized error message.
              DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.purchaseFailedMessage());
              break;
            case "f2":
              DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.purchaseRejectedMessage());
              break;
            case "f3":
              // "f3" reports the limit of 8 private buses per company.
              DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                Settings.getLanguage().equals("deu") ? "Du darfst nur 8 private Busse pro Betrieb haben!"
                  : (Settings.getLanguage().equals("cz")
                    ? "Můžeš vlastnit maximálně 8 soukromých autobusů ve společnosti!"
                    : "You are only allowed to have 8 private buses per company!"));
              break;
            default:
              break;
          }
        }
        catch (IOException ex)
        {
          // Only I/O failures are caught here; any other exception propagates after the finally
          // block.
          DriverUtils.showNoConnectionMessage();
        }
        finally
        {
          // Runs on success, on failure and on exceptions, so the button never stays disabled.
          buyButton.setEnabled(true);
        }
      }
      else
      {
        // An invalid plate stops the purchase before any request and explains the expected form
        // "AB-CD 1234".
        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
          Settings.getLanguage().equals("deu")
            ? "Das Kennzeichen ist ungültig! Gib ein Kennzeichen in der Form \"AB-CD 1234\" an"
            : (Settings.getLanguage().equals("cz")
              ? "Neplatná SPZ! Napiš prosím SPZ ve formě \"AB-CD 1234\""
              : "Invalid license plate! Enter a license plate in the form \"AB-CD 1234\""));
      }
    }
  }
  
  /**
   * Keeps the car number label in line with the plate text, using the same after-first-space rule
   * as onBuyButtonAction.
   */
  void onPlateFieldKey(KeyEvent event)
  {
    try
    {
      carNumberLabel.setText(LocalizedStrings.getBusNumberLabel() + LocalizedStrings.labelSeparator()
        + plateField.getText().substring(plateField.getText().indexOf(" ") + 1));
    }
    catch (Exception ex)
    {
      // If building the text throws, the label shows "-" in place of a number.
      carNumberLabel.setText(LocalizedStrings.getBusNumberLabel() + LocalizedStrings.labelSeparator() + "-");
    }
  }
  
  /**
   * A bus type chosen in the table fills the model box with its installed, not ignored models.
   */
  void onBusTableSelection(ListSelectionEvent event)
  {
    // Adjusting events and an empty selection are ignored, so the model combo is rebuilt once per
    // final choice and never from row -1.
    if (event.getValueIsAdjusting() || busTable.getSelectedRow() < 0) {
      return;
    }
    // Old models are removed before the chosen type's unflagged vehicles are added, in the order
    // getVehiclesOfType returns them.
    modelCombo.removeAllItems();
    Iterator it = MapManager.getInstance().getVehiclesOfType(busTableModel.getValueAt(busTable.getSelectedRow(), 0).toString()).iterator();
    while (it.hasNext())
    {
      LinkedVehicle vehicle;
      if (!(vehicle = (LinkedVehicle) it.next()).isFlagged()) {
        modelCombo.addItem(vehicle.getName());
      }
    }
  }
  
  /**
   * Preview, repaint list and payment labels are all refreshed for the newly chosen model, in that
   * order.
   */
  void onModelComboAction(ActionEvent event)
  {
    loadPreview();
    updateModels();
    updatePaymentTexts();
  }
  
  void onModelComboPropertyChange(PropertyChangeEvent event)
  {
    // Property changes are ignored while the frame is hidden, so nothing is looked up before
    // refresh has shown it.
    if (isVisible())
    {
      updateModels();
      updatePaymentTexts();
    }
  }
}
