/*
 * Holds one window instance for choosing a shift, created when the class is initialized. Each call
 * to open resets the table to a single spontaneous-shift row, clears the per-row lists, requests
 * the assigned shifts from the server and passes them to loadShifts. loadShifts fills the table on
 * a ShiftListLoader thread, whose row adders append to tableModel, shiftIds, tourIds, shiftFlags
 * and shiftCodes on the event thread. These package-visible fields and components are shared with
 * ButtonListener, ShiftSelectionListener and the tasks. They rely on table row n above 0 matching
 * list index n minus one. After showing the window, open starts a ShiftRefresher thread.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Frame zur Auswahl der Schicht/Tour bei Spielbeginn.
 */
public class ShiftSelectionFrame extends JFrame {

    /**
     * Einzige Instanz der Klasse.
     */
    private static final ShiftSelectionFrame instance = new ShiftSelectionFrame();

    /**
     * Liefert die einzige Instanz der Klasse.
     *
     * @return Einzige Instanz der Klasse.
     */
    public static ShiftSelectionFrame getInstance() {
        // The instance and its Swing components are created during class initialization, not on
        // the first call.
        return instance;
    }

    /**
     * Das aufrufende Frame.
     */
    JFrame parentFrame;

    /**
     * Tabellenmodell des Frames.
     */
    final DefaultTableModel tableModel;

    /**
     * Liste der Kartennamen der angebotenen Schichten.
     */
    ArrayList shiftIds;

    /**
     * Liste der Tourbezeichnungen der angebotenen Schichten.
     */
    ArrayList tourIds;

    /**
     * Hashtabelle der Schichtflags, nach Tour.
     */
    HashMap shiftFlags = new HashMap();

    /**
     * Liste der Codes der Dienstpläne.
     */
    ArrayList shiftCodes;

    /**
     * Flag, ob die gewählte Schicht beim Server übernommen werden muss.
     */
    boolean takeover = false;

    /**
     * Thread, der die Schichtliste lädt.
     */
    private Thread loaderThread = null;

    /**
     * The content pane is set before initGUI because initGUI builds its layout on
     * getContentPane().
     */
    private ShiftSelectionFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initGUI();
        // One centered renderer instance is shared by every column.
        DefaultTableCellRenderer tableCellRenderer;
        (tableCellRenderer = new DefaultTableCellRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        for (int i = 0; i < shiftTable.getColumnCount(); i++) {
            shiftTable.getColumnModel().getColumn(i).setCellRenderer(tableCellRenderer);
        }
        shiftTable.getColumnModel().getColumn(0).setPreferredWidth(100);
        shiftTable.getColumnModel().getColumn(1).setPreferredWidth(300);
        shiftTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        // The model can be read only after initGUI has installed the ShiftTableModel.
        tableModel = (DefaultTableModel) shiftTable.getModel();
        ((DefaultTableCellRenderer) shiftTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        // Single selection suits the listeners, which read only getSelectedRow.
        ListSelectionModel rowSM;
        (rowSM = shiftTable.getSelectionModel()).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        rowSM.addListSelectionListener(new ShiftSelectionListener(this));
    }

    /**
     * Öffnet den Frame.
     *
     * @param frm Das aufrufende Frame.
     * @param shiftTakeover Flag, ob die Schicht beim Server übernommen werden
     * muss.
     */
    public final void open(JFrame frm, boolean shiftTakeover) {
        // Each opening resets the shared state. loaderThread is cleared so that the first
        // loadShifts call does not wait on a loader left from an earlier opening.
        parentFrame = frm;
        takeover = shiftTakeover;
        loaderThread = null;
        headerLabel.setText(LocalizedStrings.getChooseShiftMessage());
        infoLabel.setText(LocalizedStrings.getAfterwardsBusHint());
        actionButton.setText(LocalizedStrings.getAdvanceToDepot());
        actionButton.setEnabled(true);
        shiftTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.mapLabel());
        shiftTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.tripLabel());
        shiftTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getAssignedBus());
        // The model is emptied and the spontaneous row is added as row 0 before the lists are
        // recreated, so the lists hold only rows the loaders add afterwards.
        tableModel.setRowCount(0);
        tableModel.addRow(new Object[]{"", Settings.getLanguage().equals("deu") ? "Spontane Schicht" : Settings.getLanguage().equals("cz") ? "Spontánní směna" : "Spontaneous shift", LocalizedStrings.getFreeChoice()});
        shiftIds = new ArrayList();
        tourIds = new ArrayList();
        shiftCodes = new ArrayList();
        shiftFlags.clear();
        GameState.setLastCommand("");
        GameState.resetStartDateLocal();
        try {
            // The first list is loaded with today set to true, so the loader keeps all its rows.
            // The second request is made only when the start time in milliseconds exceeds 85500000
            // and passes false, so the loader keeps only rows whose tour text starts with 00:0.
            loadShifts(WebApiClient.postApiList("anfordern.php", "a=deineZugeteiltenSchichtenHeute&betriebid=" + GameState.getBranchId(), true), shiftTakeover, true);
            if (GameState.getStartTime().getMillis() > 85500000) {
                loadShifts(WebApiClient.postApiList("anfordern.php", "a=deineZugeteiltenSchichtenMorgen&betriebid=" + GameState.getBranchId(), true), shiftTakeover, false);
            }
        } catch (IOException ex) {
            // The window is still shown; it holds the spontaneous row plus any rows a loader
            // started before the failure adds.
            DriverUtils.showNoConnectionMessage();
        }
        setVisible(true);
        // The tutorial text is shown only when the marker file is missing and the index is 9.
        // Writing an empty marker file afterwards keeps it from showing on later openings.
        if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialMitarbeiter.aod")) && GameState.getIndex() == 9) {
            TutorialFrame.getInstance().showDialog();
            TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Hier kannst du nun entweder eine Spontane Schicht fahren oder deine zugewiesen Schicht antreten.\n\nDas Tutorial ist hiermit beendet. Solltest du weitere Fragen haben, kannst du entweder ins beiligende Handbuch schauen, im Forum fragen oder uns unter support@mail.example anschreiben.\n\nWir wünschen dir nun viel Spaß mit dem AOD Multiplayer!" : Settings.getLanguage().equals("cz") ? "Zde můžeš jet spontánní směnu, nebo jet přidělenou směnu.\n\nMáš hotový tutoriál. Pokud máš nějaké otázky, nás nás neváhej kontaktovat na forum nebo napsat na email support@mail.example\n\nPřejeme ti hodně při hraní AOD Multiplayer!" : "Here you can drive a spontaneous shift or an assigned shift.\n\nYou have finished the tutorial now. If you have questions, you can look in the manual or ask questions in the forum or write us an Email too support@mail.example\n\nWe wish you much fun with the AOD Multiplayer!");
            GameState.setTotal(10);
            DriverUtils.writeLines(new ArrayList(), DriverUtils.resolveAppPath("tutorialMitarbeiter.aod"));
        }
        // ShiftRefresher disables the action button while it refreshes every map's routes and
        // enables it again in its finally block.
        new Thread(new ShiftRefresher(this)).start();
    }

    /**
     * Lädt die übergebenen Schichtzeilen in einem eigenen Thread in die
     * Tabelle.
     *
     * @param shiftLines Liste der Zeilen aus dem Schichtdownload.
     * @param shiftTakeover Flag, ob die Schichten übernommen werden können.
     * @param today Flag, ob es sich um die Schichten von heute handelt.
     */
    private void loadShifts(ArrayList shiftLines, boolean shiftTakeover, boolean today) {
        // The table stays disabled and the header shows the loading text until LoadFinishedTask
        // enables the table and restores the header.
        shiftTable.setEnabled(false);
        headerLabel.setText(LocalizedStrings.loadingText());
        // In takeover mode column 2 is headed with the company label, otherwise with the
        // assigned-bus label.
        if (shiftTakeover) {
            shiftTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getCompany());
        } else {
            shiftTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getAssignedBus());
        }
        // Waits at most one second for the previous loader, so tomorrow's rows normally follow
        // today's. If that loader is still running, rows from both may interleave in the table and
        // lists.
        if (loaderThread != null) {
            try {
                loaderThread.join(1000);
            } catch (Exception ex) {
                Logger.getLogger(ShiftSelectionFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The argument order matters: today becomes the loader's show-all flag and shiftTakeover
        // its availability-check flag.
        loaderThread = new Thread(new ShiftListLoader(this, shiftLines, today, shiftTakeover));
        loaderThread.start();
    }

    /**
     * Creates the components and the layout; the texts and column names set here are replaced by
     * the localized ones that open sets.
     */
    private void initGUI() {

        headerLabel = new JLabel();
        tableScroll = new JScrollPane();
        shiftTable = new JTable();
        actionButton = new JButton();
        infoLabel = new JLabel();

        // Closing disposes the frame, and WindowCloseListener9 makes the parent frame visible
        // again.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Team)");
        setResizable(false);
        addWindowListener(new WindowCloseListener9(this));

        headerLabel.setFont(new java.awt.Font("Tahoma", 0, 16));
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setText("Wähle die Schicht, die du fahren möchtest.");

        tableScroll.setFont(new java.awt.Font("Tahoma", 0, 14));

        shiftTable.setFont(new java.awt.Font("Tahoma", 0, 14));
        // The four empty placeholder rows are discarded when open sets the row count to 0.
        shiftTable.setModel(new ShiftTableModel(this, new Object[][]{{null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}},
                new String[]{"Map", "Trip", "Zugeteilter Bus"}
        ));
        // Tall rows leave room for multi-line HTML cells, such as tour text with line breaks or a
        // map name with the substitute line below it.
        shiftTable.setRowHeight(70);
        shiftTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        shiftTable.getTableHeader().setResizingAllowed(false);
        shiftTable.getTableHeader().setReorderingAllowed(false);
        tableScroll.setViewportView(shiftTable);

        actionButton.setFont(new java.awt.Font("Tahoma", 1, 16));
        actionButton.setText("Weiter zum Betriebshof");
        actionButton.addActionListener(new ButtonListener(this));

        infoLabel.setFont(new java.awt.Font("Tahoma", 0, 16));
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        infoLabel.setText("Hole dir anschließend deinen Bus aus dem Betriebshof.");

        // The scroll pane has a fixed height of 310 and a preferred width of 819; the labels and
        // the button stretch to the same width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                                .add(headerLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(tableScroll, GroupLayout.DEFAULT_SIZE, 819, Short.MAX_VALUE)
                                .add(actionButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(infoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(headerLabel)
                        .add(18, 18, 18)
                        .add(tableScroll, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 61, Short.MAX_VALUE)
                        .add(infoLabel)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(actionButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );
        // pack sizes the frame from the layout before setLocationRelativeTo(null) centers it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Package-visible so that the listeners and tasks in this package can change texts, enabled
     * state and selection.
     */
    JLabel headerLabel;
    JButton actionButton;
    JLabel infoLabel;
    private JScrollPane tableScroll;
    JTable shiftTable;
}
