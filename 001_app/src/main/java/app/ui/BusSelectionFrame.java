/*
 * Singleton window that lists buses in a three-column, read-only table of vehicle, status and
 * condition, with back and next buttons. Callers fill tableModel together with the parallel lists
 * busNames and busPrices. NextButtonListener reads all three by the selected row index, so row i
 * must match entry i of both lists. refreshTexts sets labels and headers for the current language
 * and shows the window. The back handler and closing the window both reload the ApplyFrame
 * singleton.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Window that lets the user choose the bus for the driving test.
 */
public final class BusSelectionFrame extends javax.swing.JFrame {

    /**
     * Created eagerly when the class loads, so the whole Swing window is built on first use and
     * every caller shares it.
     */
    private static final BusSelectionFrame instance = new BusSelectionFrame();
    final DefaultTableModel tableModel;
    /**
     * NextButtonListener reads these as String entries for the busid request and the status code;
     * index i belongs to table row i.
     */
    final ArrayList busNames; // bus id of each table row
    /**
     * NextButtonListener casts each entry to Double, so any other element type ends in its generic
     * error dialog.
     */
    final ArrayList busPrices; // Double value of each table row
    javax.swing.JButton nextButton;
    javax.swing.JButton backButton;
    private javax.swing.JLabel infoLabel;
    private javax.swing.JScrollPane scrollPane;
    javax.swing.JTable busTable;

    public static BusSelectionFrame getInstance() {
        return instance;
    }

    public final DefaultTableModel getTableModel() {
        return tableModel;
    }

    public final ArrayList getBusNames() {
        return busNames;
    }

    /**
     * Creates new BusSelectionFrame.
     */
    private BusSelectionFrame() {
        // The image panel must become the content pane before initComponents runs, because the
        // GroupLayout there is attached to getContentPane(). Reversing the order would replace the
        // pane that holds the components.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        // Align column content to center horizontally
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(JLabel.CENTER);

        // Set the renderer for every column and fix its size
        for (int i = 0; i < 3; i++) {
            busTable.getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
            busTable.getColumnModel().getColumn(i).setResizable(false);
        }

        // Set column widths
        busTable.getColumnModel().getColumn(0).setPreferredWidth(350);
        busTable.getColumnModel().getColumn(1).setPreferredWidth(150);
        busTable.getColumnModel().getColumn(2).setPreferredWidth(200);

        busTable.getTableHeader().setReorderingAllowed(false);

        // init the empty models
        tableModel = (DefaultTableModel) busTable.getModel();
        busNames = new ArrayList();
        busPrices = new ArrayList();
    }

    /**
     * Refreshes the visible texts of all GUI elements, according to the current
     * language setting.
     */
    public final void refreshTexts() {
        nextButton.setText(LocalizedStrings.next());
        backButton.setText(LocalizedStrings.back());
        // Language code "deu" selects German and "cz" selects Czech; any other value falls through
        // to English, as in the headers below.
        infoLabel.setText(Settings.getLanguage().equals("deu")
                ? "Mit welchem Fahrzeug möchtest du deine Prüfungsfahrt fahren?"
                : Settings.getLanguage().equals("cz") ? "S jakým autobusem chceš projít testovací jízdu?" : "With which bus do you want to drive your driving test?");
        busTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.busLabel());
        busTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(Settings.getLanguage().equals("deu")
                ? "Status"
                : Settings.getLanguage().equals("cz") ? "Status" : "State");
        busTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(Settings.getLanguage().equals("deu")
                ? "Zustand"
                : Settings.getLanguage().equals("cz") ? "Stav" : "Condition");
        // Refreshing the texts also makes the window visible, so calling this on a hidden frame
        // shows it.
        setVisible(true);
    }

    /**
     * Back to the company list of the application window.
     */
    static void closeButtonPressed(BusSelectionFrame frame, java.awt.event.ActionEvent event) {
        // Reloads the application window before hiding this one, the same reload the window
        // listener does on close.
        ApplyFrame.getInstance().reload();
        frame.setVisible(false);
    }

    /**
     * This method is called from within the <code>Constructor</code> to
     * initialize the window.
     */
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();
        busTable = new javax.swing.JTable();
        nextButton = new javax.swing.JButton();
        infoLabel = new javax.swing.JLabel();
        backButton = new javax.swing.JButton();

        // Closing from the title bar disposes the frame after BusFrameWindowListener has reloaded
        // ApplyFrame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (PeDePe)");
        setResizable(false);
        addWindowListener(new BusFrameWindowListener(this));

        busTable.setFont(new java.awt.Font("Tahoma", 0, 14));
        // Headers start in German and every cell starts as null; refreshTexts replaces the
        // headers, and the model blocks editing in all three columns.
        busTable.setModel(new ReadOnlyBusTableModel(this, new Object[][]{
            {null, null, null},
            {null, null, null},
            {null, null, null},
            {null, null, null}
        }, new String[]{
            "Fahrzeug", "Status", "Zustand"
        }));
        busTable.setRowHeight(30);
        // Single selection matches NextButtonListener, which handles only getSelectedRow().
        busTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        busTable.getTableHeader().setResizingAllowed(false);
        busTable.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(busTable);

        nextButton.setFont(new java.awt.Font("Tahoma", 0, 16));
        nextButton.setText("Weiter");
        nextButton.addActionListener(new NextButtonListener(this));

        infoLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        infoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        infoLabel.setText("Mit welchem Fahrzeug möchtest du deine Prüfungsfahrt fahren?");

        backButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        backButton.setText("Zurück");
        backButton.addActionListener(new CloseListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPane).addComponent(infoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(backButton, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(nextButton, javax.swing.GroupLayout.PREFERRED_SIZE, 560, javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(infoLabel).addGap(18, 18, 18).addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 279, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(nextButton, javax.swing.GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE).addComponent(backButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // pack must run first, because setLocationRelativeTo(null) centers the window using the
        // size pack computed.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The getter for the Double values of the table rows.
     * @return ArrayList
     */
    public final ArrayList getBusPrices() {
        return busPrices;
    }
}
