/*
 * Singleton Swing window for one day's shift plan: a date header with arrows, a weekday label, a
 * player list and a shift table. refreshTexts localizes the texts, resets the date to GameState's
 * start date, sets the add and delete buttons of ShiftAssignmentFrame and loads data; changeDate
 * moves the date by whole days and reloads. Loading empties both models and starts a
 * DriverScheduleLoader thread that receives this frame. Assigning a shift, directly or by bus
 * number, needs company right 8192, hands player and date to ShiftAssignmentFrame.openForPlayer
 * and hides this window.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.ColorCellRenderer;
import app.GameState;
import app.ImagePanel;
import app.Settings;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class ShiftFrame2 extends JFrame {

    /**
     * Created eagerly when the class loads, so the whole window is built on whichever thread first
     * touches ShiftFrame2.
     */
    private static final ShiftFrame2 instance = new ShiftFrame2();

    public static ShiftFrame2 getInstance() {
        return instance;
    }

    /**
     * Becomes playerList's model at the end of the constructor, replacing the sample model; each
     * loadShifts clears it.
     */
    final DefaultListModel playerModel = new DefaultListModel();
    /**
     * Replaced in the constructor by the table's own model, so rows added through this field reach
     * shiftTable; this initial instance is discarded.
     */
    DefaultTableModel tableModel = new DefaultTableModel();
    /**
     * Only the most recent loader thread is kept; starting a new load does not stop or join an
     * earlier one.
     */
    private Thread worker;
    /**
     * Package-wide String ordering that compares upper-cased text, so case does not affect order.
     */
    static final Comparator upperCaseComparator = new UpperCaseComparator();
    private JButton nextDayButton;
    private JButton previousDayButton;
    private JButton assignShiftButton;
    private JButton refreshButton;
    private JButton selectByBusNumberButton;
    /**
     * The text of this label, in dd.MM.yyyy form, is the frame's current date: changeDate, reload,
     * loadShifts and both assign handlers read it back instead of keeping a Date field.
     */
    public JLabel dateLabel;
    private JLabel dayLabel;
    private JLabel assignedShiftsLabel;
    JList playerList;
    private JScrollPane playerScrollPane;
    private JScrollPane tableScrollPane;
    private JTable shiftTable;

    private ShiftFrame2() {
        // The image panel becomes the content pane before any layout is built, so the GroupLayout
        // below is attached to it.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

        this.dateLabel = new JLabel();
        this.previousDayButton = new JButton();
        this.dayLabel = new JLabel();
        this.nextDayButton = new JButton();
        this.playerScrollPane = new JScrollPane();
        this.playerList = new JList();
        this.assignShiftButton = new JButton();
        this.tableScrollPane = new JScrollPane();
        this.shiftTable = new JTable();
        this.assignedShiftsLabel = new JLabel();
        this.refreshButton = new JButton();
        this.selectByBusNumberButton = new JButton();

        // Closing disposes the window, but the static instance stays referenced, so refreshTexts
        // or reload can show it again with setVisible(true).
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (Beispielstudio)");
        this.setResizable(false);
        this.addWindowListener(new FrameCloseAdapter2(this));

        this.dateLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        this.dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Design-time value; refreshTexts overwrites it with the start date before the window is
        // shown.
        this.dateLabel.setText("28.08.2015");

        this.previousDayButton.setFont(new Font("Tahoma", Font.BOLD, 13));
        this.previousDayButton.setText("<-");
        this.previousDayButton.addActionListener(new RefreshActionListener(this));

        this.dayLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
        this.dayLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Design-time value; updateDayLabel replaces it with the localized weekday of the shown
        // date.
        this.dayLabel.setText("Montag");
        this.dayLabel.setToolTipText("");

        this.nextDayButton.setFont(new Font("Tahoma", Font.BOLD, 13));
        this.nextDayButton.setText("->");
        this.nextDayButton.addActionListener(new SelectionActionListener(this));

        this.playerList.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // Temporary designer model; playerModel replaces it near the end of the constructor.
        this.playerList.setModel(new SampleListModel(this));
        this.playerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.playerList.addListSelectionListener(new SelectionSaveListener(this));
        this.playerScrollPane.setViewportView(this.playerList);

        this.assignShiftButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.assignShiftButton.setText("Spieler Schicht zuteilen");
        this.assignShiftButton.addActionListener(new ChangeActionListener(this));

        this.shiftTable.setFont(new Font("Tahoma", Font.PLAIN, 12));
        // Four blank design-time rows and five columns; setRowCount(0) at the end of the
        // constructor drops the rows, and the five columns are what the width settings below
        // address by index 0 to 4.
        this.shiftTable.setModel(new NonEditableTableModel(this, new Object[][]{{null, null, null, null, null}, {null, null, null, null, null}, {null, null, null, null, null}, {null, null, null, null, null}}, new String[]{"ID", "Schicht", "Bus", "Spieler", "Abgeschlossen"}));
        this.shiftTable.setRowHeight(45);
        this.shiftTable.getTableHeader().setReorderingAllowed(false);
        this.tableScrollPane.setViewportView(this.shiftTable);

        this.assignedShiftsLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
        this.assignedShiftsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.assignedShiftsLabel.setText("Alle zugeteilten Schichten:");
        this.assignedShiftsLabel.setToolTipText("");

        this.refreshButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.refreshButton.setText("Formular aktualisieren");
        this.refreshButton.addActionListener(new PercentActionListener(this));

        this.selectByBusNumberButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.selectByBusNumberButton.setText("Spieler per Wagennummer ausw\u00e4hlen");
        this.selectByBusNumberButton.addActionListener(new ForwardingActionListener3(this));

        GroupLayout v = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(v);
        // Horizontally, the arrows, date and table title share one row above a left column (day
        // label, player list, the two assign buttons, refresh) that sits beside the table scroll
        // pane.
        v.setHorizontalGroup(v.createParallelGroup(GroupLayout.LEADING).add(v.createSequentialGroup().addContainerGap().add(v.createParallelGroup(GroupLayout.LEADING).add(v.createSequentialGroup().add(this.previousDayButton).addPreferredGap(LayoutStyle.UNRELATED).add(this.dateLabel, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.nextDayButton, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(this.assignedShiftsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(222, 222, 222)).add(v.createSequentialGroup().add(v.createParallelGroup(GroupLayout.LEADING).add(v.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, this.dayLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, this.playerScrollPane).add(GroupLayout.LEADING, this.assignShiftButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, this.selectByBusNumberButton, GroupLayout.DEFAULT_SIZE, 323, Short.MAX_VALUE)).add(this.refreshButton, GroupLayout.PREFERRED_SIZE, 323, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(this.tableScrollPane, GroupLayout.DEFAULT_SIZE, 873, Short.MAX_VALUE).addContainerGap()))));
        // Vertically, the header row is on a common baseline, and below it the table runs down
        // alongside the left column's stacked components.
        v.setVerticalGroup(v.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, v.createSequentialGroup().addContainerGap().add(v.createParallelGroup(GroupLayout.BASELINE).add(this.previousDayButton).add(this.nextDayButton).add(this.dateLabel).add(this.assignedShiftsLabel)).add(0, 0, 0).add(v.createParallelGroup(GroupLayout.LEADING).add(v.createSequentialGroup().add(this.tableScrollPane).addContainerGap()).add(v.createSequentialGroup().add(this.dayLabel).add(18, 18, 18).add(this.playerScrollPane, GroupLayout.PREFERRED_SIZE, 412, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.assignShiftButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(this.selectByBusNumberButton).add(19, 19, 19).add(this.refreshButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).add(11, 11, 11)))));
        // pack has to follow the layout so preferred sizes exist before the window is centred on
        // screen through the null reference component.
        this.pack();
        this.setLocationRelativeTo(null);

        // Modelle und Renderer zuweisen
        playerList.setModel(playerModel);
        playerList.setCellRenderer(new ColorCellRenderer());
        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        // Starting at column 1 leaves the ID column with the default left alignment while every
        // other column is centred.
        for (int r = 1; r < shiftTable.getColumnCount(); r++) {
            shiftTable.getColumnModel().getColumn(r).setCellRenderer(rend);
        }
        shiftTable.getColumnModel().getColumn(0).setPreferredWidth(70);
        shiftTable.getColumnModel().getColumn(1).setPreferredWidth(500);
        shiftTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        shiftTable.getColumnModel().getColumn(3).setPreferredWidth(150);
        shiftTable.getColumnModel().getColumn(4).setPreferredWidth(125);

        shiftTable.getTableHeader().setReorderingAllowed(false);
        // From here tableModel is the visible table's model; the cast requires the model set above
        // to be a DefaultTableModel.
        tableModel = (DefaultTableModel) shiftTable.getModel();
        ((DefaultTableCellRenderer) shiftTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        // Removes the four design-time rows so the table starts empty.
        tableModel.setRowCount(0);
    }

    public final void refreshTexts() {
        try {
            // The bus-number lookup button is visible only when the branch id equals "7".
            this.selectByBusNumberButton.setVisible(GameState.getBranchId().equals("7"));
            // Language "deu" picks German, "cz" Czech and any other value English; the same
            // three-way choice repeats for the texts below.
            this.refreshButton.setText(Settings.getLanguage().equals("deu") ? "Formular aktualisieren" : Settings.getLanguage().equals("cz") ? "Aktualizovat" : "Refresh form");
            this.assignShiftButton.setText(Settings.getLanguage().equals("deu") ? "Spieler Schicht zuteilen" : Settings.getLanguage().equals("cz") ? "P\u0159i\u0159adit sm\u011bnu zam\u011bstnanci" : "Assign shift to players");
            this.assignedShiftsLabel.setText(Settings.getLanguage().equals("deu") ? "Alle zugeteilten Schichten" : Settings.getLanguage().equals("cz") ? "V\u0161echny pl\u00e1novan\u00e9 sm\u011bny" : "All assigned shifts");
            // Column 0 keeps its "ID" header; columns 1 to 3 take their text from
            // LocalizedStrings.
            this.shiftTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.tripLabel());
            this.shiftTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.busLabel());
            this.shiftTable.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(LocalizedStrings.getEmployeeLabel());
            this.shiftTable.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(Settings.getLanguage().equals("deu") ? "Abgeschlossen" : Settings.getLanguage().equals("cz") ? "Spln\u011bno" : "Completed");

            // The label is reset from GameState's start date on every call, so the frame opens on
            // that day whatever date it showed before.
            GameState.resetStartDate();
            this.dateLabel.setText(DriverUtils.formatGermanDate(GameState.getStartDate()));

            // The label was just set from the start date, so the date test is false here and the
            // branch id decides: ids below 20 enable adding, e.g. "7" enables it, "25" disables
            // it. A non-numeric id throws NumberFormatException into the outer catch, which skips
            // the loading and showing below.
            ShiftAssignmentFrame.getInstance().addTourButton.setEnabled((DriverUtils.parseGermanDate(this.dateLabel.getText()).after(GameState.getStartDate())) || (Integer.parseInt(GameState.getBranchId()) < 20));

            // DeleteTourButton nur aktivieren, wenn auch AddTourButton aktiviert ist
            ShiftAssignmentFrame.getInstance().deleteTourButton.setEnabled(ShiftAssignmentFrame.getInstance().addTourButton.isEnabled());

            // The weekday follows the new date, and the window is shown while the loader thread is
            // still running.
            updateDayLabel();
            loadShifts(this.dateLabel.getText());
            this.setVisible(true);
            // The tutorial step runs only while the marker file is absent and GameState's current
            // index is 7; it moves the index to 8 and writes the marker file with no lines, so the
            // step does not repeat.
            if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialChef.aod")) && GameState.getCurrentIndex() == 7) {
                TutorialFrame.getInstance().showDialog();
                TutorialFrame.getInstance().setTutorialText((Settings.getLanguage().equals("deu") ? "Hier kannst du nun den Spieler ausw\u00e4hlen, dem du eine Schicht zuteilen m\u00f6chtest. Den gr\u00fcnen Spielern wurde bereits eine Schicht zugeteilt. Mit den Pfeilen oben rechts und links kannst du das Datum wechseln. Weitere Informationen \u00fcber die Zuteilung der Schichten erh\u00e4ltst du, sobald dein Betrieb Spieler hat. Gehe dann einfach wieder in dieses Formular und klicke unten auf den Button mit dem Text Spieler Schicht zuteilen.\n\nDas wars erstmal. Du kannst jetzt neue Busse kaufen, damit sich die Leute bei deinem Betrieb bewerben k\u00f6nnen oder eigene Schichten fahren.\n\nViel Spa\u00df und Erfolg mit deinem neuen Betrieb!" : Settings.getLanguage().equals("cz") ? "Zde m\u016f\u017ee\u0161 vybrat zam\u011bstnance, kter\u00e9mu chce\u0161 p\u0159i\u0159adit sm\u011bny. Zelen\u011b ozna\u010den\u00e9 ji\u017e maj\u00ed p\u0159i\u0159azenou sm\u011bnu. Se \u0161ipkami naho\u0159e vlevo a vpravo  m\u016f\u017ee\u0161 zm\u011bnit datum. Dostane\u0161 v\u00edce informac\u00ed z p\u0159id\u011blen\u00fdch sm\u011bn, jakmile m\u00e1 va\u0161e spole\u010dnost zam\u011bstnance. Pro vr\u00e1cen\u00ed klikni na tla\u010d\u00edtko n\u00ed\u017ee.  \n\n  To je pro tuto chv\u00edli v\u0161e. Te\u010f m\u016f\u017ee\u0161 nakoupit autobusy, a hr\u00e1\u010di m\u016f\u017eou zkusit testovac\u00ed j\u00edzdu nebo jezdit tvoje vytvo\u0159en\u00e9 sm\u011bny. \n \n  Hodn\u011b z\u00e1bavy a bu\u010f \u00fasp\u011b\u0161n\u00fd !" : "Here you can now select the player who you want to assign a shift. The green players have already been allocated. With the arrows above right and left  you can change the date. You get more information on the allocation of the shifts, once your company has players. Then simply return to this form and click on the button below.  \n\n  That's it for now. Now you can buy new buses, so that people can apply to your company or drive your own shifts. \n \n  Have fun and good luck with your new operation !"));
                GameState.setIndex(8);
                DriverUtils.writeLines(new ArrayList(), DriverUtils.resolveAppPath("tutorialChef.aod"));
            }
        } catch (Exception ex) {
            // Every failure in this method is only logged, so the frame may stay hidden or be
            // partly updated.
            AppLogger.getMainLog().log(ex.getLocalizedMessage());
        }
    }

    /**
     * Reloads for the shown date without resetting it, unlike refreshTexts, and shows the frame.
     */
    protected final void reload() {
        loadShifts(this.dateLabel.getText());
        this.setVisible(true);
    }

    /**
     * Moves the shown date by amount days, negative going back, and reloads; Calendar.add rolls
     * month and year, so the last day of December plus one gives the first of January of the next
     * year.
     */
    private void changeDate(int amount) {
        try {
            String selectedDate = this.dateLabel.getText();
            SimpleDateFormat form;
            Calendar cal = Calendar.getInstance();
            // The same dd.MM.yyyy format parses the old label and formats the new one; an
            // unparsable label throws ParseException here, so the method returns with nothing
            // changed and no reload.
            cal.setTime((form = new SimpleDateFormat("dd.MM.yyyy")).parse(selectedDate));
            cal.add(Calendar.DATE, amount);
            this.dateLabel.setText(form.format(cal.getTime()));
            // The start date is read after the label changed, but only for the comparison below.
            Date start = GameState.getStartDate();
            // Adding is enabled only for a date after the start that is not the start day itself,
            // or for branch ids below 20.
            // A non-numeric branch id leaves the button as it was; the date still changes.
            try {
                // With start day S, the day after S enables adding for any branch, while S itself
                // or any earlier day enables it only for ids below 20. When the date test is true,
                // || skips parseInt. selectedDate is reassigned to the new date text before
                // parseInt can throw, so loadShifts below always uses the new date.
                ShiftAssignmentFrame.getInstance().addTourButton.setEnabled((DriverUtils.parseGermanDate(selectedDate = form.format(cal.getTime())).after(start) && !DriverUtils.formatGermanDate(start).equals(selectedDate)) || (Integer.parseInt(GameState.getBranchId()) < 20));
            } catch (NumberFormatException ex) {
                AppLogger.getMainLog().log(ex.getLocalizedMessage());
            }

            // DeleteTourButton nur aktivieren, wenn auch AddTourButton aktiviert ist
            ShiftAssignmentFrame.getInstance().deleteTourButton.setEnabled(ShiftAssignmentFrame.getInstance().addTourButton.isEnabled());

            updateDayLabel();
            loadShifts(selectedDate);
        } catch (ParseException ex) {
        }
    }

    /**
     * Both models are emptied on the calling thread before the thread starts, so nothing from the
     * previous date remains when DriverScheduleLoader runs with this frame.
     */
    private void loadShifts(String selectedDate) {
        this.playerModel.clear();
        this.tableModel.setRowCount(0);
        this.worker = new Thread(new DriverScheduleLoader(this, selectedDate));
        this.worker.start();
    }

    private void updateDayLabel() {
        new SimpleDateFormat("EEE");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Calendar kal = Calendar.getInstance();
        try {
            kal.setTime(dateFormat.parse(this.dateLabel.getText()));
            // Calendar.DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday, which the cases map
            // to localized names; an unparsable label shows "Error".
            switch (kal.get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    this.dayLabel.setText(LocalizedStrings.sunday());
                    break;
                case 2:
                    this.dayLabel.setText(LocalizedStrings.monday());
                    break;
                case 3:
                    this.dayLabel.setText(LocalizedStrings.tuesday());
                    break;
                case 4:
                    this.dayLabel.setText(LocalizedStrings.wednesday());
                    break;
                case 5:
                    this.dayLabel.setText(LocalizedStrings.thursday());
                    break;
                case 6:
                    this.dayLabel.setText(LocalizedStrings.friday());
                    break;
                case 7:
                    this.dayLabel.setText(LocalizedStrings.saturday());
                    break;
            }
        } catch (ParseException ex) {
            this.dayLabel.setText("Error");
        }
    }

    /**
     * Receives the window-closing event and does nothing; DISPOSE_ON_CLOSE alone closes the
     * window.
     */
    static void onWindowClosing(ShiftFrame2 frame, WindowEvent evt) {
    }

    /**
     * Static handlers take the frame explicitly, so they can call its private changeDate and
     * loadShifts.
     */
    static void onPreviousDay(ShiftFrame2 frame, ActionEvent evt) {
        frame.changeDate(-1);
    }

    static void onNextDay(ShiftFrame2 frame, ActionEvent evt) {
        frame.changeDate(1);
    }

    static void onPlayerSelectionChanged(ShiftFrame2 frame, ListSelectionEvent evt) {
    }

    /**
     * Acts only when a player is selected and company right 8192 is held; it opens
     * ShiftAssignmentFrame for that player's text and the shown date and hides this window. Any
     * exception, including one from the right check, shows the connection message and reloads the
     * shown date.
     */
    static void onAssignShift(ShiftFrame2 frame, ActionEvent evt) {
        if (frame.playerList.getSelectedIndex() >= 0) {
            try {
                if (LocalizedStrings.hasCompanyRight(8192L)) {
                    ShiftAssignmentFrame.getInstance().openForPlayer(frame.playerModel.getElementAt(frame.playerList.getSelectedIndex()).toString(), frame.dateLabel.getText());
                    frame.setVisible(false);
                    return;
                }
                DriverUtils.showPermissionDenied();
            } catch (Exception ex) {
                DriverUtils.showNoConnectionMessage();
                frame.loadShifts(frame.dateLabel.getText());
            }
        }
    }

    static void onRefresh(ShiftFrame2 frame, ActionEvent evt) {
        frame.loadShifts(frame.dateLabel.getText());
    }

    /**
     * Asks for a bus number and, on the calling thread, asks the server which users have a shift
     * with that bus on the shown date. Two or more users are listed in a hint dialog, none gives a
     * notice, and exactly one opens ShiftAssignmentFrame for that user after the same right check
     * as onAssignShift.
     */
    static void onSelectByBusNumber(ShiftFrame2 frame, ActionEvent evt) {
        String busNumber;
        // A null or empty answer ends the handler without any request.
        if ((busNumber = DriverUtils.askInput("Bitte Wagennummer eingeben:")) != null && !busNumber.isEmpty()) {
            try {
                List list;
                // Only the typed bus number goes through encodeParam; the branch id and the date
                // text are appended as they are.
                if ((list = WebApiClient.postApiList("anfordern.php", "a=usernameZuWagennummer&betriebid=" + GameState.getBranchId() + "&wagennummer=" + WebApiClient.encodeParam(busNumber) + "&datum=" + frame.dateLabel.getText(), true)).size() > 1) {
                    String userNames = "";
                    for (String userName : (List<String>) list) {
                        userNames = userNames + userName + "\n";
                    }
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "Es gibt mehrere User, die an diesem Datum eine Schicht mit diesem Bus zugewiesen haben:\n" + userNames);
                    return;
                }
                if (list.size() <= 0) {
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "Es gibt noch keinen User, dem an diesem Datum ein Bus mit dieser Wagennummer zugeteilt ist!");
                    return;
                }
                try {
                    if (!LocalizedStrings.hasCompanyRight(8192L)) {
                        DriverUtils.showPermissionDenied();
                        return;
                    }
                    ShiftAssignmentFrame.getInstance().openForPlayer((String) list.get(0), frame.dateLabel.getText());
                    frame.setVisible(false);
                } catch (Exception ex) {
                    DriverUtils.showNoConnectionMessage();
                }
            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }
}
