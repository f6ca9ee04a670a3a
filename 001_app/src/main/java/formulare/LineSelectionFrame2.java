/*
 * Lists the lines of one map that the player may still apply for, each with its required skill and
 * exam fee, under the current career balance. loadLine fills the table for a map name and shows
 * the frame. The request button's LineRequestListener then reads the selected row together with
 * selectedRoute. Closing the window refreshes the career frame. One instance is built at class
 * initialisation and reused, so each loadLine call clears and refills the same table model.
 */
package formulare;

import java.awt.Font;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.loader.Line;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;

public final class LineSelectionFrame2
  extends JFrame
{
  public static LineSelectionFrame2 getInstance()
  {
    return instance;
  }
  
  private LineSelectionFrame2()
  {
    setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));

    this.requestButton = new JButton();
    this.tableScroll = new JScrollPane();
    this.lineTable = new JTable();
    this.balanceLabel = new JLabel();
    this.infoLabel = new JLabel();
    
    // 2 is DISPOSE_ON_CLOSE, so closing disposes only this window while LineWindowCloseListener
    // refreshes the career frame.
    setDefaultCloseOperation(2);
    setTitle("Advanced Omnibus Driver (PeDePe)");
    setResizable(false);
    addWindowListener(new LineWindowCloseListener(this));
    
    this.requestButton.setFont(new Font("Tahoma", 1, 16));
    this.requestButton.setText("Linie beantragen und Prüfungsfahrt starten");
    this.requestButton.addActionListener(new LineRequestListener(this));
    
    this.lineTable.setFont(new Font("Tahoma", 0, 14));
    // The ten empty rows are only placeholders, because loadLine resets the row count to 0 before
    // filling the table; LineTableModel keeps every cell read-only.
    this.lineTable.setModel(new LineTableModel(this, new Object[][] { { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null } }, new String[] { "Linie", "Vorausgesetztes Können (Prüfung)", "Prüfungsgebühr" }));
    



    this.lineTable.setRowHeight(30);
    // 0 is single selection, so the request listener sees at most one selected row.
    this.lineTable.setSelectionMode(0);
    this.tableScroll.setViewportView(this.lineTable);
    
    this.balanceLabel.setFont(new Font("Tahoma", 1, 16));
    // 4 is SwingConstants.RIGHT, which pushes the balance text to the right edge of its fixed 321
    // px slot.
    this.balanceLabel.setHorizontalAlignment(4);
    this.balanceLabel.setText("Dein Kontostand: XXX €");
    
    this.infoLabel.setFont(new Font("Tahoma", 0, 16));
    this.infoLabel.setText("Du kannst folgende Linien beantragen:");
    
    GroupLayout localGroupLayout = new GroupLayout(getContentPane());
    getContentPane().setLayout(localGroupLayout);
    // The table fills the width (preferred 687 px). The info label sits at the left, and a
    // stretchable gap pushes the balance label to the right. The request button spans the full
    // width.
    localGroupLayout.setHorizontalGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout.createSequentialGroup().addContainerGap().addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tableScroll, -1, 687, 32767).addGroup(localGroupLayout.createSequentialGroup().addComponent(this.infoLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(this.balanceLabel, -2, 321, -2)).addComponent(this.requestButton, -1, -1, 32767)).addContainerGap()));
    




    // Only the table grows vertically (preferred 419 px); the labels share a baseline above it and
    // the button sits below it.
    localGroupLayout.setVerticalGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout.createSequentialGroup().addContainerGap().addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.infoLabel).addComponent(this.balanceLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.tableScroll, -1, 419, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.requestButton).addContainerGap()));
    



    pack();
    
    setLocationRelativeTo(null);
    

    DefaultTableCellRenderer localDefaultTableCellRenderer = new DefaultTableCellRenderer();
    // 0 is SwingConstants.CENTER. The loop applies this renderer to the skill and fee columns
    // only, so line names keep the default alignment.
    localDefaultTableCellRenderer.setHorizontalAlignment(0);
    for (int i = 0; i < 3; i++)
    {
      if (i > 0) this.lineTable.getColumnModel().getColumn(i).setCellRenderer(localDefaultTableCellRenderer);
      this.lineTable.getColumnModel().getColumn(i).setResizable(false);
    }
    // Preferred column widths of 280, 220 and 200 px add up to 700 px.
    this.lineTable.getColumnModel().getColumn(0).setPreferredWidth(280);
    this.lineTable.getColumnModel().getColumn(1).setPreferredWidth(220);
    this.lineTable.getColumnModel().getColumn(2).setPreferredWidth(200);
    this.lineTable.getTableHeader().setReorderingAllowed(false);
    
    // The cast reuses the LineTableModel set above, so rows can be cleared and added directly.
    this.tableModel = ((DefaultTableModel)this.lineTable.getModel());
  }
  
  /**
   * The balance is fetched first. On a connection error, the method shows a message, refreshes the
   * career frame and returns before touching selectedRoute or showing the frame.
   */
  public final void loadLine(String paramString)
  {
    try
    {
      this.balanceLabel.setText(LocalizedStrings.accountBalanceLabel() + WebApiClient.postApiText("anfordern.php", "a=geldKarriere&id=" + 
        GameState.getSessionId(), true) + " €");
    }
    catch (IOException localIOException1)
    {
      DriverUtils.showNoConnectionMessage();
      CareerFrame.getInstance().refresh();
      return;
    }
    // The map is looked up by the given name, and its routes are refreshed for the date typed in
    // the career frame.
    this.selectedRoute = MapManager.getInstance().findMap(paramString);
    try
    {
      this.selectedRoute.refreshRoutes(new SimpleDateFormat("dd.MM.yyyy").parse(CareerFrame.getInstance().dateField.getText()));
    }
    catch (ParseException localParseException)
    {
      AppLogger.getMainLog().log(localParseException.getLocalizedMessage());
      DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Date " + LocalizedStrings.errorLabel());
      
      // A date that fails to parse ends the process with status 50.
      System.exit(50);
    }
    // Lines whose names appear in the career frame's list for this map get no row.
    ArrayList localArrayList1 = CareerFrame.getInstance().getLinesFor(paramString);
    ArrayList localArrayList2 = this.selectedRoute.getRoutes();
    
    this.tableModel.setRowCount(0);
    

    // The flag is reset before the loop asks for each line's fee.
    ApplicationFrame.getInstance().setFeeWaived(false);
    Iterator localIterator = localArrayList2.iterator();
    while (localIterator.hasNext())
    {
      Line localLine = (Line)localIterator.next();
      if (!localArrayList1.contains(localLine.getName())) {
        // A row carries the name, the skill with " %" and the fee with " €"; for example, skill 40
        // and fee 500 give "40 %" and "500 €".
        this.tableModel.addRow(new Object[] { localLine.getName(), 
          String.valueOf(ApplicationFrame.getRequiredSkill(localLine.getName())) + " %", 
          String.valueOf(ApplicationFrame.getInstance().getApplicationFee(localLine.getName())) + " €" });
      }
    }
    // The headers are re-localised on every load, just before the frame is shown.
    this.lineTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.lineLabel());
    this.lineTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.requiredSkillLabel());
    this.lineTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.examFeeLabel());
    

    setVisible(true);
  }
  
  private static final LineSelectionFrame2 instance = new LineSelectionFrame2();
  final DefaultTableModel tableModel;
  /**
   * Null until loadLine runs; LineRequestListener clears it again after a successful application.
   */
  MapSchedule selectedRoute = null;
  
  public JButton requestButton;
  public JLabel infoLabel;
  public JLabel balanceLabel;
  private JScrollPane tableScroll;
  /**
   * Package-private so LineRequestListener can read the selected row.
   */
  JTable lineTable;
}
