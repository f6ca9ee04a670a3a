/*
 * Singleton Swing window for managing the line licences of the selected map, and for showing the
 * driver's rank, weekly line fee and rank bonus. refresh() is the entry point: it localizes the
 * texts, fills the map combo box from GameState, starts a background RefreshStatusTask, updates
 * the rank labels, rebuilds the table from two server requests and then shows the window. The
 * static access$ handlers each take the frame and read the same state: the combo box selection,
 * the selected table row and the shared tableModel. They post licence activation or deactivation
 * to the server and reload the table. Column 2 of each row holds the licence text, and
 * LocalizedStrings.noLabel() in that cell marks a line without a licence.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.Line;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;

public final class LineLicenseFrame extends JFrame {

   /**
    * Created eagerly when the class loads, so the whole window, background image included, is
    * built at that point. With the private constructor, getInstance() is the only way to reach it,
    * and the same window is reused on every refresh().
    */
   private static final LineLicenseFrame instance = new LineLicenseFrame();
   JTable lineTable;
   JButton activateButton;
   JComboBox lineComboBox;
   private JButton saveButton;
   private JScrollPane tableScrollPane;
   private JLabel licenseInfoLabel;
   private JSeparator separator;
   private JLabel rankLabel;
   private JLabel rankValueLabel;
   private JLabel feeCaptionLabel;
   private JLabel feeValueLabel;
   private JLabel bonusCaptionLabel;
   private JLabel bonusValueLabel;
   private JButton promotionButton;
   private JButton rewardButton;
   /**
    * Same object as lineTable's model, kept so the handlers can read and write rows directly; the
    * cast requires the model installed in initComponents to be a DefaultTableModel. Column 0 holds
    * the line name, column 1 the fee with " €" and column 2 the licence text.
    */
   final DefaultTableModel tableModel;

   public static LineLicenseFrame getInstance() {
      return instance;
   }

   private LineLicenseFrame() {
      // The image panel must be the content pane before initComponents runs, because
      // initComponents installs its GroupLayout on getContentPane() and places every component on
      // that panel.
      this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
      this.initComponents();
      DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
      // Alignment 0 is SwingConstants.CENTER; this one renderer instance is shared by all three
      // columns.
      cellRenderer.setHorizontalAlignment(0);

      for(int i = 0; i < 3; ++i) {
         this.lineTable.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
      }

      this.lineTable.getColumnModel().getColumn(0).setPreferredWidth(400);
      this.lineTable.getColumnModel().getColumn(1).setPreferredWidth(200);
      this.lineTable.getColumnModel().getColumn(2).setPreferredWidth(300);
      // Must follow initComponents, which creates lineTable and installs its model.
      this.tableModel = (DefaultTableModel)this.lineTable.getModel();
      // Drops the four placeholder rows of nulls created in initComponents, so the table stays
      // empty until reloadTable fills it.
      this.tableModel.setRowCount(0);
      ((DefaultTableCellRenderer)this.lineTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(0);
   }

   /**
    * Order matters here: the combo box must be filled before reloadTable, which looks up the map
    * by the selected item, and the table is loaded before setVisible. Any exception in these steps
    * is caught below. If it happens after setVisible, the window stays open while the error dialog
    * appears.
    */
   public final void refresh() {
      try {
         // Header labels are set on view columns 0 to 2, and these match the model columns only
         // because column reordering is disabled in initComponents.
         this.lineTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getNameLabel());
         this.lineTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.getWeeklyCostLabel());
         this.lineTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getLicence());
         this.activateButton.setText(LocalizedStrings.getActivateLineLabel());
         // Language code "deu" selects German and "cz" Czech; any other value falls back to
         // English. The same three-way choice repeats for the texts below.
         this.licenseInfoLabel.setText(
            app.Settings.getLanguage().equals("deu")
               ? "Die Lizenz verlängert sich wöchentlich automatisch, bei allen Linien, die du bis dahin nicht wieder deaktivierst."
               : (
                  app.Settings.getLanguage().equals("cz")
                     ? "Licence se každý týden automaticky prodlužují, pokud jsou aktivované."
                     : "The licences of all lines are automatically extended every week, until deactivated."
               )
         );
         this.saveButton.setText(LocalizedStrings.getSave());
         this.rankLabel.setText(LocalizedStrings.rankingLabel());
         this.feeCaptionLabel
            .setText(
               app.Settings.getLanguage().equals("deu")
                  ? "Wöchentliche Liniengebühr:"
                  : (app.Settings.getLanguage().equals("cz") ? "Týdenní cena za linku" : "Weekly line fee")
            );
         this.bonusCaptionLabel.setText(LocalizedStrings.rankBonusLabel() + LocalizedStrings.labelSeparator());
         this.promotionButton
            .setText(
               app.Settings.getLanguage().equals("deu")
                  ? "Rangaufstieg beantragen"
                  : (app.Settings.getLanguage().equals("cz") ? "Povýšení" : "Apply for promotion")
            );
         this.rewardButton
            .setText(
               app.Settings.getLanguage().equals("deu")
                  ? "Reward Übersicht"
                  : (app.Settings.getLanguage().equals("cz") ? "Přehled odměn" : "Reward overview")
            );
         AppLogger.getMainLog().log("Linienlizenzen öffnen");
         // Cleared first so that repeated calls do not list a map twice. The default combo model
         // selects the first item added to an empty box, so the first map becomes the selection
         // that reloadTable uses.
         this.lineComboBox.removeAllItems();

         // Each element is cast to MapSchedule; an element of another type throws here and is
         // handled by the catch below.
         for (MapSchedule map : (ArrayList<MapSchedule>) GameState.waitForMapUnits()) {
            this.lineComboBox.addItem(map.getName());
         }

         AppLogger.getMainLog().log("Karten aufgelistet");
         // RefreshStatusTask runs on its own thread, so refresh continues at once, and that task
         // may still be running while the labels and table are updated below.
         new Thread(new RefreshStatusTask(this)).start();
         this.updateRankLabels();
         AppLogger.getMainLog().log("Linien Infos aktualisiert");
         // With no maps the combo box has no selection, so getSelectedItem() returns null and
         // reloadTable throws a NullPointerException it does not catch. The catch here then shows
         // the error dialog and refreshes the multiplayer frame.
         this.reloadTable();
         AppLogger.getMainLog().log("Tabelle aktualisiert");
         this.setVisible(true);
         // The tutorial text appears only while the file tutorialMitarbeiter.aod is absent and
         // GameState.getIndex() is 1; after it is set, GameState.setTotal(2) is called.
         if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialMitarbeiter.aod")) && GameState.getIndex() == 1) {
            TutorialFrame.getInstance().showDialog();
            TutorialFrame.getInstance()
               .setTutorialText(
                  app.Settings.getLanguage().equals("deu")
                     ? "Auf der linken Seite siehst du die Linienverwaltung. Hier kannst du Lizenzen für die einzelnen Linien aktiveren / deaktiveren. Beachte, dass du nur auf den Linien mit Lizenz fahren kannst!\n\nAuf der rechten Seite ist eine Übersicht des Rangsystems. Du siehst deinen aktuellen Rang, die wöchentliche Liniengebühr und den Rangbonus, der am Ende jeder Fahrt gutgeschrieben wird. Bei Rangaufstiegen ändern sich diese Werte. Für Rangaufstiege werden Geld und Reward Points benötigt. Rewards bekommt man, indem man zum Beispiel bei 50 Haltestellen pünktlich war, eine bestimmte Streckenlänge gefahren ist usw. Es gibt aber auch negative Rewards, diese erhält man zum Beispiel wenn man oft geblitzt wurde oder viele Unfälle baut.\nIn der Reward Übersicht hast du eine Auflistung aller Rewards und die Möglichkeit diese zu verkaufen.\n\nSobald du alles fertig angeschaut hast, kannst du auf den Button Speichern klicken um weiterzumachen."
                     : (
                        app.Settings.getLanguage().equals("cz")
                           ? "Na levé straně můžeš vidět správu linek. Tady můžeš aktivovat a deaktivovat linky. Pozor, můžeš řídit pouze linky, které si koupíš!\n\nNa pravé straně můžeš vidět odměny a hodnosti. Můžeš zde vidět aktuální hodnost, cenu za linku na týden, bonus za rank. Za povýšení se tyto hodnoty mění. Pro povýšení potřebuješ RP (Reward Pointy) a peníze. RP můžeš dostat např. za 50 odjetých zastávek, počet odjetých km, komfort atp. Ale jsou tu také odměny, které jsou negativní, např. být zastižen radarem při vysoké rychlosti, mnoho nehod atp.\n V přehledu odměn můžeš všechny odměny vidět, a prodávat je.\n\nPotom, co jsi vše viděl můžeš pokračovat a kliknout na Uložit."
                           : "On the left side you can see the line managment. There you can activate / deactivate lines. Note that you can only drive on lines for which you have a license!\n\nOn the right side is an overview of the ranking system. You see you actual rank, the weekly line fee and the rank bonus, which is credit at the end of every tour. At rank rises these values change. For rank rises you need money and reward points. You get rewards for example by being punctual at 50 bus stops, drove many kilometers etc. But there are also negative rewards which can be received for example by getting flashed from a radar system too often, by having too many accidents etc.\nIn the reward overview you can see all rewards and you have the possibility to sell them.\n\nAfter you have seen everything, you can continue by clicking on Save."
                     )
               );
            GameState.setTotal(2);
         }
      } catch (Exception e) {
         AppLogger.getMainLog().log("Fehler 34: " + e.getLocalizedMessage());
         DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getCompanyRequirementsMessage());
         MultiplayerFrame.getInstance().refresh();
      }
   }

   /**
    * Creates and lays out all widgets with German default texts, which refresh() later replaces
    * with localized ones; the combo box, table and buttons get listeners that hold this frame.
    */
   private void initComponents() {
      this.lineComboBox = new JComboBox<>();
      this.tableScrollPane = new JScrollPane();
      this.lineTable = new JTable();
      this.activateButton = new JButton();
      this.saveButton = new JButton();
      this.licenseInfoLabel = new JLabel();
      this.rankLabel = new JLabel();
      this.rankValueLabel = new JLabel();
      this.feeCaptionLabel = new JLabel();
      this.feeValueLabel = new JLabel();
      this.bonusCaptionLabel = new JLabel();
      this.bonusValueLabel = new JLabel();
      this.promotionButton = new JButton();
      this.rewardButton = new JButton();
      this.separator = new JSeparator();
      // 2 is WindowConstants.DISPOSE_ON_CLOSE. The singleton stays referenced, so a later
      // refresh() can show the disposed window again through setVisible(true).
      this.setDefaultCloseOperation(2);
      this.setTitle("Advanced Omnibus Driver (PeDePe)");
      this.setResizable(false);
      this.addWindowListener(new WindowClosingAdapter(this));
      // Font style 0 is plain, 1 is bold and 2 is italic, as used by the fonts below.
      this.lineComboBox.setFont(new Font("Tahoma", 0, 14));
      this.lineComboBox.addPopupMenuListener(new PopupVisibilityListener(this));
      this.lineComboBox.addItemListener(new ItemChangeListener(this));
      this.lineTable.setFont(new Font("Tahoma", 0, 14));
      // Starts with four rows of nulls and three German column names; the constructor removes the
      // rows and refresh() renames the headers.
      this.lineTable
         .setModel(
            new EditableTableModel(this, new Object[][]{{null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}}, new String[]{"Name", "Kosten pro Woche", "Lizenz"})
         );
      this.lineTable.setRowHeight(25);
      // 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedRow() names the one row that the
      // activate handler and access$10800 act on.
      this.lineTable.setSelectionMode(0);
      // Keeps view and model column indexes equal, which the header renaming by view index in
      // refresh() relies on.
      this.lineTable.getTableHeader().setReorderingAllowed(false);
      this.tableScrollPane.setViewportView(this.lineTable);
      this.activateButton.setFont(new Font("Tahoma", 0, 14));
      this.activateButton.setText("Linie aktivieren / deaktivieren");
      this.activateButton.addActionListener(new TableActionListener1(this));
      this.saveButton.setFont(new Font("Tahoma", 1, 15));
      this.saveButton.setText("Speichern");
      this.saveButton.addActionListener(new TableActionListener2(this));
      this.licenseInfoLabel.setFont(new Font("Tahoma", 2, 12));
      this.licenseInfoLabel
         .setText("Die Lizenz verlängert sich wöchentlich automatisch, bei allen Linien, die du bis dahin nicht wieder deaktivierst.");
      this.rankLabel.setFont(new Font("Tahoma", 0, 18));
      // Alignment 4 is SwingConstants.RIGHT, so the caption ends next to its value label; the fee
      // and bonus captions below use the same setting.
      this.rankLabel.setHorizontalAlignment(4);
      this.rankLabel.setText("Dein Rang:");
      this.rankValueLabel.setFont(new Font("Tahoma", 1, 18));
      this.rankValueLabel.setText("Probearbeiter");
      this.feeCaptionLabel.setFont(new Font("Tahoma", 0, 13));
      this.feeCaptionLabel.setHorizontalAlignment(4);
      this.feeCaptionLabel.setText("Wöchentliche Liniengebühr:");
      this.feeValueLabel.setFont(new Font("Tahoma", 0, 13));
      // Placeholder value, overwritten by updateRankLabels() during refresh(), as is the bonus
      // text below.
      this.feeValueLabel.setText("50€");
      this.bonusCaptionLabel.setFont(new Font("Tahoma", 0, 13));
      this.bonusCaptionLabel.setHorizontalAlignment(4);
      this.bonusCaptionLabel.setText("Rangbonus:");
      this.bonusValueLabel.setFont(new Font("Tahoma", 0, 13));
      this.bonusValueLabel.setText("5%");
      this.promotionButton.setFont(new Font("Tahoma", 0, 14));
      this.promotionButton.setText("Rangaufstieg beantragen");
      this.promotionButton.setToolTipText("");
      this.promotionButton.addActionListener(new TableActionListener3(this));
      this.rewardButton.setFont(new Font("Tahoma", 0, 14));
      this.rewardButton.setText("Reward Übersicht");
      this.rewardButton.setToolTipText("");
      this.rewardButton.addActionListener(new TableActionListener4(this));
      // 1 is SwingConstants.VERTICAL, so the separator divides the licence column from the rank
      // column.
      this.separator.setOrientation(1);
      GroupLayout layout = new GroupLayout(this.getContentPane());
      this.getContentPane().setLayout(layout);
      // Horizontally, the left column holds the save button, activate button, table, combo box and
      // info label, with the label's preferred width of 614 pixels. Next come an 11-pixel
      // separator, then the rank, fee and bonus rows above two 301-pixel buttons, and finally a
      // 15-pixel right margin. In these calls -1 means default size, -2 means preferred size, and
      // 32767 lets a component stretch.
      layout.setHorizontalGroup(
         layout.createParallelGroup(1)
            .add(
               layout.createSequentialGroup()
                  .addContainerGap()
                  .add(
                     layout.createParallelGroup(2, false)
                        .add(this.saveButton, -1, -1, 32767)
                        .add(1, this.activateButton, -1, -1, 32767)
                        .add(1, this.tableScrollPane)
                        .add(1, this.lineComboBox, 0, -1, 32767)
                        .add(1, this.licenseInfoLabel, -1, 614, 32767)
                  )
                  .addPreferredGap(1)
                  .add(this.separator, -2, 11, -2)
                  .addPreferredGap(1)
                  .add(
                     layout.createParallelGroup(1)
                        .add(
                           layout.createSequentialGroup()
                              .add(
                                 layout.createParallelGroup(1)
                                    .add(layout.createSequentialGroup().add(49, 49, 49).add(this.bonusCaptionLabel, -1, -1, 32767))
                                    .add(this.feeCaptionLabel, -1, -1, 32767)
                              )
                              .addPreferredGap(1)
                              .add(layout.createParallelGroup(1).add(this.feeValueLabel).add(this.bonusValueLabel, -2, 99, -2))
                        )
                        .add(
                           layout.createParallelGroup(1, false)
                              .add(
                                 layout.createSequentialGroup().add(this.rankLabel, -2, 109, -2).addPreferredGap(1).add(this.rankValueLabel, -1, -1, 32767)
                              )
                              .add(
                                 layout.createParallelGroup(1).add(2, this.rewardButton, -2, 301, -2).add(2, this.promotionButton, -2, 301, -2)
                              )
                        )
                  )
                  .add(15, 15, 15)
            )
      );
      // Vertically the two columns sit side by side. The right one stacks the baseline-aligned
      // rank, fee and bonus rows, the two buttons and a fixed 312-pixel gap. The left one stacks
      // the combo box, the 275-pixel-high table, the activate button and the info label, then a
      // stretchable gap that pushes the 37-pixel save button to the bottom.
      layout.setVerticalGroup(
         layout.createParallelGroup(1)
            .add(
               layout.createSequentialGroup()
                  .addContainerGap()
                  .add(
                     layout.createParallelGroup(2)
                        .add(
                           layout.createSequentialGroup()
                              .add(layout.createParallelGroup(3).add(this.rankLabel).add(this.rankValueLabel))
                              .add(18, 18, 18)
                              .add(layout.createParallelGroup(3).add(this.feeCaptionLabel).add(this.feeValueLabel))
                              .addPreferredGap(0)
                              .add(layout.createParallelGroup(3).add(this.bonusCaptionLabel).add(this.bonusValueLabel))
                              .add(26, 26, 26)
                              .add(this.promotionButton)
                              .add(18, 18, 18)
                              .add(this.rewardButton)
                              .add(312, 312, 312)
                        )
                        .add(
                           layout.createSequentialGroup()
                              .add(
                                 layout.createParallelGroup(2)
                                    .add(this.separator)
                                    .add(
                                       layout.createSequentialGroup()
                                          .add(this.lineComboBox, -2, -1, -2)
                                          .add(18, 18, 18)
                                          .add(this.tableScrollPane, -2, 275, -2)
                                          .addPreferredGap(1)
                                          .add(this.activateButton)
                                          .addPreferredGap(1)
                                          .add(this.licenseInfoLabel)
                                          .addPreferredGap(0, -1, 32767)
                                          .add(this.saveButton, -2, 37, -2)
                                    )
                              )
                              .addContainerGap()
                        )
                  )
            )
      );
      // pack() sizes the frame from the layout first; a null reference component then centers it
      // on the screen.
      this.pack();
      this.setLocationRelativeTo(null);
   }

   /**
    * Rebuilds the rows for the map selected in the combo box. It clears the table, asks the server
    * for this branch's licensed lines on that map and for the weekly fee, refreshes the map's
    * routes for the server date, and writes one row per route. Example: the server list ["L1",
    * "X", "L3", "Y"] gives route L1 the licence text getTo() + " X", while a route L2 absent from
    * the list gets the noLabel() text.
    */
   final void reloadTable() {
      this.tableModel.setRowCount(0);

      try {
         // An empty selection, or findMap returning null, ends in a NullPointerException that this
         // method does not catch.
         MapSchedule map = MapManager.getInstance().findMap(this.lineComboBox.getSelectedItem().toString());
         ArrayList<String> lines = WebApiClient.postApiList(
            "anfordern.php",
            "a=mitarbeiterLinien&betriebid=" + GameState.getBranchId() + "&map=" + WebApiClient.encodeParam(map.getName(), true),
            true
         );
         // A single fee string from the server is shown on every row.
         String weeklyFee = WebApiClient.postApiText("anfordern.php", "a=liniengebuehrProWoche&betriebid=" + GameState.getBranchId(), true);
         map.refreshRoutes(DriverUtils.getServerDate());
         ArrayList<Line> routes = map.getRoutes();

         for (int i = 0; i < routes.size(); i++) {
            // the server list holds each licensed line name followed by its expiry
            int index = lines.indexOf(routes.get(i).getName());
            String licenseValue;
            // The index + 1 check avoids reading past the end when a name is the list's last
            // entry; such a line is shown as unlicensed.
            if (index >= 0 && lines.size() > index + 1) {
               licenseValue = LocalizedStrings.getTo() + " " + (String)lines.get(index + 1);
            } else {
               licenseValue = LocalizedStrings.noLabel();
            }

            // The " €" suffix added here is stripped again by access$10800 when it sends the
            // Gladbeck cost.
            this.tableModel.addRow(new Object[]{routes.get(i).getName(), weeklyFee + " €", licenseValue});
         }
      } catch (IOException e) {
         DriverUtils.showNoConnectionMessage();
      }
   }

   /**
    * Loads the rankings first when GameState.getExtraList() is empty. The rank name uses
    * getMaxIndex() + 1, while fee and bonus come from the RankEntry at getMaxIndex(): with
    * getMaxIndex() equal to 2, the name for rank 3 is shown with the entry at list index 2.
    */
   public final void updateRankLabels() {
      if (GameState.getExtraList().size() <= 0) {
         DriverUtils.loadRankings();
      }

      this.rankValueLabel.setText(LocalizedStrings.getDriverRankName(GameState.getMaxIndex() + 1));

      try {
         this.feeValueLabel.setText(((RankEntry)GameState.getExtraList().get(GameState.getMaxIndex())).getWeeklyFee() + " €");
         this.bonusValueLabel.setText(((RankEntry)GameState.getExtraList().get(GameState.getMaxIndex())).getBonusPercent() + " %");
      } catch (Exception e) {
         AppLogger.getMainLog().log(e.getLocalizedMessage());
         this.feeValueLabel.setText("70 €");
         this.bonusValueLabel.setText("0 %");
      }
   }

   /**
    * Ignores both arguments and refreshes the multiplayer frame, as the save handler also does.
    */
   static void access$3000(LineLicenseFrame frame, WindowEvent event) {
      MultiplayerFrame.getInstance().refresh();
   }

   /**
    * Ignores the event and reloads the table for the current map selection, which repeats both
    * server requests.
    */
   static void access$6400(LineLicenseFrame frame, PopupMenuEvent event) {
      frame.reloadTable();
   }

   static void access$6500(LineLicenseFrame frame, ItemEvent event) {
   }

   /**
    * Does nothing without a selected row, since getSelectedRow() then returns -1. Otherwise the
    * licence text of that row goes to a new TableSelectionTask thread. The button is disabled and
    * shows the loading text before the thread starts, so it cannot be pressed again meanwhile.
    */
   static void access$10200(LineLicenseFrame frame, ActionEvent event) {
      // branch 7 is the control-centre company, which drives without line licences
      if (GameState.getBranchId().equals("7")) {
         DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "Linienlizenzen werden bei der Leitstellenfahrt nicht benötigt!");
         return;
      }
      if (frame.lineTable.getSelectedRow() >= 0) {
         String licenseValue = frame.tableModel.getValueAt(frame.lineTable.getSelectedRow(), 2).toString();
         frame.activateButton.setEnabled(false);
         frame.activateButton.setText(LocalizedStrings.loadingText());
         new Thread(new TableSelectionTask(frame, licenseValue)).start();
      }
   }

   /**
    * Refreshes the multiplayer frame and hides this window; the singleton keeps its state for the
    * next refresh().
    */
   static void access$10300(LineLicenseFrame frame, ActionEvent event) {
      MultiplayerFrame.getInstance().refresh();
      frame.setVisible(false);
   }

   /**
    * For every branch id except "7", this asks PromotionFrame to refresh its label texts; branch
    * "7" only gets an info dialog.
    */
   static void access$10400(LineLicenseFrame frame, ActionEvent event) {
      if (!GameState.getBranchId().equals("7")) {
         PromotionFrame.getInstance().refreshLabelTexts();
         return;
      }
      DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "Dies ist beim Leitstellenbetrieb nicht möglich!");
   }

   static void access$10500(LineLicenseFrame frame, ActionEvent event) {
      RewardFrame.getInstance().showLocalized();
   }

   /**
    * Posts a licence activation for the given line on the selected map. sonderfall becomes "0" as
    * soon as any row's column 2 differs from noLabel(). kosten stays "-1" except on the map named
    * Gladbeck, where it is the selected row's fee, so "45 €" becomes "45". Any reply other than
    * "erfolgreich" shows an error dialog, and an IOException shows the connection message.
    */
   static void access$10800(LineLicenseFrame frame, String line) {
      try {
         // "1" while no line of the selected map holds a licence yet
         String specialCase = "1";
         for (int i = 0; i < frame.lineTable.getRowCount(); i++) {
            if (!frame.tableModel.getValueAt(i, 2).toString().equals(LocalizedStrings.noLabel())) {
               specialCase = "0";
               break;
            }
         }
         String cost = "-1";
         MapSchedule map = MapManager.getInstance().findMap(frame.lineComboBox.getSelectedItem().toString());
         if (map.getName().equals("Gladbeck")) {
            // Needs a selected row; removing the " €" suffix added in reloadTable leaves the bare
            // number.
            cost = frame.tableModel.getValueAt(frame.lineTable.getSelectedRow(), 1).toString().replace(" €", "");
         }
         // When the map is not up to date, the method returns quietly: nothing is sent and no
         // message is shown here.
         if (!LocalizedStrings.isMapUpToDate(map)) {
            return;
         }
         String response = WebApiClient.postApiText(
            "aktion.php",
            "a=linieAktivieren&betriebid=" + GameState.getBranchId() + "&map="
               + WebApiClient.encodeParam(frame.lineComboBox.getSelectedItem().toString()) + "&linie="
               + WebApiClient.encodeParam(line) + "&sonderfall=" + specialCase + "&kosten=" + cost,
            true
         );
         if (response.equals("erfolgreich")) {
            // invokeLater runs WindowCloseTask on the Swing event thread, while PanelRefreshTask
            // gets its own thread, so the two may run at the same time.
            SwingUtilities.invokeLater(new WindowCloseTask(frame));
            new Thread(new PanelRefreshTask(frame)).start();
            return;
         }
         DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.actionFailedMessage());
      } catch (IOException e) {
         DriverUtils.showNoConnectionMessage();
      }
   }

   /**
    * Asks for confirmation in the current language before posting the deactivation; declining
    * sends nothing.
    */
   static void access$10900(LineLicenseFrame frame, String line) {
      if (DriverUtils.askConfirm(
         LocalizedStrings.hintLabel(),
         app.Settings.getLanguage().equals("deu")
            ? "Willst du die Lizenz wirklich deaktivieren?\nDie Lizenz wird dann sofort ungültig!"
            : (
               app.Settings.getLanguage().equals("cz")
                  ? "Doopravdy chceš deaktivovat licenci?\nLicence bude okamžitě neplatná!"
                  : "Are you sure you want to deactivate the license?\nThe license will be invalid immediately!"
            )
      )) {
         try {
            String response = WebApiClient.postApiText(
               "aktion.php",
               "a=linieDeaktivieren&betriebid=" + GameState.getBranchId() + "&map="
                  + WebApiClient.encodeParam(frame.lineComboBox.getSelectedItem().toString()) + "&linie="
                  + WebApiClient.encodeParam(line),
               true
            );
            // Only the exact reply "erfolgreich" reloads the table; any other reply leaves it
            // unchanged and shows no message.
            if (response.equals("erfolgreich")) {
               frame.reloadTable();
            }
         } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
         }
      }
   }
}
