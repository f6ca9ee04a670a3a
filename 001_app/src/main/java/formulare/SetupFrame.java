/*
 * Runs the single setup window where the player picks maps and buses, a play duration, a date and
 * a start time before a drive starts. refreshView adapts the controls to the stage number from
 * GameState (1 to 4). It then refills both list models through reloadListItems, restores earlier
 * choices from selectedMaps.cfg and selectedBusses.cfg, and updates the weekday label. The static
 * on… handlers take the frame as their first argument and read or change its package-visible
 * fields. onNextButton checks the selections, writes map, bus, date, start time and duration into
 * GameState, and saves the selections for the next refreshView. It then hands off by stage: stage
 * 4 goes to LineSelectionFrame, stage 1 to a ScheduleGenerator thread, and stages 2 and 3 to
 * DriverSetupFrame.
 */
package formulare;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.GameTime;
import app.ImagePanel;
import app.ListFilter;
import app.Settings;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import vehicles.LinkedVehicle;
import vehicles.VehicleData;
import app.text.LocalizedStrings;

/**
 * Final class with a private constructor, so getInstance is the only way to reach the window, and
 * the same frame is shown and hidden again rather than rebuilt.
 */
public final class SetupFrame extends JFrame {
    /**
     * Created eagerly when the class loads, so the whole component tree and layout are built once,
     * before the first getInstance call returns.
     */
    private static final SetupFrame instance = new SetupFrame();
    /**
     * Holds the map names shown in mapList; reloadListItems clears and refills it on every
     * refreshView, and the handlers resolve selected names back to MapSchedule objects through
     * MapManager.
     */
    final DefaultListModel mapModel = new DefaultListModel<String>();
    /**
     * Holds the bus entries shown in bussList; in stage 1 its first three rows are the fixed
     * company-assignment labels, so real vehicle names start at index 3 there.
     */
    final DefaultListModel bussModel = new DefaultListModel<String>();
    /**
     * Each binder wraps one model and list: saveItems stores the current entries after a refill,
     * applyFilter is called with the filter field text, and setSelectedItems receives the
     * selection after a mouse click.
     */
    ListFilter mapListBinder;
    ListFilter bussListBinder;
    /**
     * Name of the map to preselect in stage 1, set through setSelectedMap; other stages ignore it
     * and use selectedMaps.cfg instead.
     */
    private String selectedMapName = "";
    /**
     * The default selection model that mapList had when it was built; stage 4 gives both lists
     * clones of it in place of the stage 1 to 3 model.
     */
    private final DefaultListSelectionModel mapSelectionModel;
    /**
     * Built in the field initializer, before the constructor body runs; stages 1 to 3 give each
     * list its own clone, so selecting in one list does not change the other.
     */
    private final DefaultListSelectionModel sharedSelectionModel = new SingleSelectionModel(this);
    private ButtonGroup timeButtonGroup;
    public JButton selectAllMapsButton;
    public JButton deselectAllMapsButton;
    public JButton selectAllBussesButton;
    public JButton deselectAllBussesButton;
    public JButton backButton;
    public JButton nextButton;
    public JLabel headerLabel;
    public JLabel durationLabel;
    public JLabel minutesLabel;
    public JLabel dateLabel;
    private JLabel formatHintLabel;
    private JLabel weekdayLabel;
    public JLabel startTimeLabel;
    JList mapList;
    public JList bussList;
    JProgressBar progressBar;
    JRadioButton exactTimeRadio;
    public JRadioButton randomTimeRadio;
    private JScrollPane mapScrollPane;
    private JScrollPane bussScrollPane;
    JTextField durationField;
    public JTextField dateField;
    JTextField timeField;
    JTextField mapFilterField;
    JTextField bussFilterField;

    public static SetupFrame getInstance() {
        return instance;
    }

    /**
     * Builds every component, sets the fixed German captions and fonts, registers one listener
     * object per control, lays everything out with GroupLayout, and finally attaches the models
     * and filters. It does not fill the lists; that happens in refreshView.
     */
    private SetupFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        SetupFrame frame = this;
        this.timeButtonGroup = new ButtonGroup();
        frame.headerLabel = new JLabel();
        frame.selectAllMapsButton = new JButton();
        frame.deselectAllMapsButton = new JButton();
        frame.mapScrollPane = new JScrollPane();
        frame.mapList = new JList();
        frame.selectAllBussesButton = new JButton();
        frame.deselectAllBussesButton = new JButton();
        frame.bussScrollPane = new JScrollPane();
        frame.bussList = new JList();
        frame.durationLabel = new JLabel();
        frame.durationField = new JTextField();
        frame.minutesLabel = new JLabel();
        frame.dateLabel = new JLabel();
        frame.dateField = new JTextField();
        frame.formatHintLabel = new JLabel();
        frame.weekdayLabel = new JLabel();
        frame.startTimeLabel = new JLabel();
        frame.exactTimeRadio = new JRadioButton();
        frame.timeField = new JTextField();
        frame.randomTimeRadio = new JRadioButton();
        frame.backButton = new JButton();
        frame.nextButton = new JButton();
        frame.mapFilterField = new JTextField();
        frame.bussFilterField = new JTextField();
        frame.progressBar = new JProgressBar();
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window disposes it instead of
        // ending the program; the window listener added below is notified of the close.
        frame.setDefaultCloseOperation(2);
        frame.setTitle("Advanced Omnibus Driver (PeDePe)");
        frame.setResizable(false);
        frame.addWindowListener(new FormWindowCloseAdapter(frame));
        // Font style 1 is bold and 0 is plain; horizontal alignment 0 is SwingConstants.CENTER.
        frame.headerLabel.setFont(new Font("Tahoma", 1, 16));
        frame.headerLabel.setHorizontalAlignment(0);
        frame.headerLabel.setText("W\u00e4hle alle Maps und Busse aus, auf die du gerade Lust hast.");
        frame.selectAllMapsButton.setFont(new Font("Tahoma", 0, 12));
        frame.selectAllMapsButton.setText("Alle ausw\u00e4hlen");
        frame.selectAllMapsButton.addActionListener(new FormActionListenerTwo(frame));
        frame.deselectAllMapsButton.setFont(new Font("Tahoma", 0, 12));
        frame.deselectAllMapsButton.setText("Alle abw\u00e4hlen");
        frame.deselectAllMapsButton.setMaximumSize(new Dimension(103, 23));
        frame.deselectAllMapsButton.setMinimumSize(new Dimension(103, 23));
        frame.deselectAllMapsButton.setPreferredSize(new Dimension(103, 23));
        frame.deselectAllMapsButton.addActionListener(new FormActionListenerThree(frame));
        frame.mapList.setBackground(new Color(204,255,204));
        frame.mapList.setFont(new Font("Tahoma", 0, 16));
        frame.mapList.addMouseListener(new FormMouseClickAdapter(frame));
        frame.mapScrollPane.setViewportView(frame.mapList);
        frame.selectAllBussesButton.setFont(new Font("Tahoma", 0, 12));
        frame.selectAllBussesButton.setText("Alle ausw\u00e4hlen");
        frame.selectAllBussesButton.addActionListener(new FormActionListenerFour(frame));
        frame.deselectAllBussesButton.setFont(new Font("Tahoma", 0, 12));
        frame.deselectAllBussesButton.setText("Alle abw\u00e4hlen");
        frame.deselectAllBussesButton.addActionListener(new FormActionListenerFive(frame));
        frame.bussList.setBackground(new Color(204,255,204));
        frame.bussList.setFont(new Font("Tahoma", 0, 14));
        frame.bussList.addMouseListener(new FormMouseClickAdapterTwo(frame));
        frame.bussScrollPane.setViewportView(frame.bussList);
        frame.durationLabel.setFont(new Font("Tahoma", 0, 16));
        frame.durationLabel.setText("Gew\u00fcnschte Spieldauer:");
        frame.durationField.setFont(new Font("Tahoma", 0, 16));
        frame.durationField.setHorizontalAlignment(0);
        // Default play time in minutes; onNextButton clamps whatever is here to the range 1 to
        // 1440.
        frame.durationField.setText("60");
        frame.minutesLabel.setFont(new Font("Tahoma", 0, 14));
        frame.minutesLabel.setText("Minuten");
        frame.dateLabel.setFont(new Font("Tahoma", 0, 14));
        frame.dateLabel.setText("W\u00e4hle das Datum, an dem du spielen m\u00f6chtest:");
        frame.dateField.setFont(new Font("Tahoma", 0, 16));
        frame.dateField.setHorizontalAlignment(0);
        // Initial placeholder; the first refreshView outside stage 1 replaces it with today's
        // date, while stage 1 keeps it until the player edits it.
        frame.dateField.setText("27.03.2015");
        // Recomputes the weekday label as the player types, so a bad date shows "Error" right
        // away.
        frame.dateField.addKeyListener(new FormKeyAdapter(frame));
        frame.formatHintLabel.setFont(new Font("Tahoma", 1, 12));
        frame.formatHintLabel.setText("dd.mm.yyyy");
        frame.weekdayLabel.setFont(new Font("Tahoma", 0, 12));
        frame.weekdayLabel.setText("(Wochentag)");
        frame.startTimeLabel.setFont(new Font("Tahoma", 0, 14));
        // 4 is SwingConstants.RIGHT, so the question text lines up against the time controls to
        // its right.
        frame.startTimeLabel.setHorizontalAlignment(4);
        frame.startTimeLabel.setText("Wann m\u00f6chtest du anfangen zu fahren?");
        // Putting both radios in one group makes exact time and random time exclusive; exact time
        // starts selected.
        frame.timeButtonGroup.add(frame.exactTimeRadio);
        frame.exactTimeRadio.setFont(new Font("Tahoma", 0, 12));
        frame.exactTimeRadio.setSelected(true);
        frame.timeField.setFont(new Font("Tahoma", 0, 14));
        frame.timeField.setHorizontalAlignment(0);
        // Placeholder text; the first refreshView overwrites it with the current time in HH:mm.
        frame.timeField.setText("Uhrzeit");
        frame.timeField.setToolTipText("");
        frame.timeButtonGroup.add(frame.randomTimeRadio);
        frame.randomTimeRadio.setFont(new Font("Tahoma", 0, 12));
        frame.randomTimeRadio.setText("zuf\u00e4llige Uhrzeit");
        frame.backButton.setFont(new Font("Tahoma", 0, 12));
        frame.backButton.setText("Zur\u00fcck zur Spielmodus-Auswahl");
        frame.backButton.addActionListener(new SetupBackButtonListener(frame));
        frame.nextButton.setFont(new Font("Tahoma", 1, 14));
        frame.nextButton.setText("Weiter");
        frame.nextButton.addActionListener(new FormActionListener(frame));
        frame.mapFilterField.setHorizontalAlignment(0);
        // Both filter fields react on key release, after the typed character is already part of
        // getText, so the filter sees the full text.
        frame.mapFilterField.addKeyListener(new FormKeyReleaseAdapter(frame));
        frame.bussFilterField.setHorizontalAlignment(0);
        frame.bussFilterField.addKeyListener(new FormKeyReleaseAdapterTwo(frame));
        final GroupLayout layout = new GroupLayout(frame.getContentPane());
        frame.getContentPane().setLayout(layout);
        // In GroupLayout, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is Short.MAX_VALUE.
        // This places the map column on the left and the bus column on the right, both under the
        // header, with the duration, date and time rows, the buttons and the progress bar below.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(-1, 32767).addComponent(frame.formatHintLabel).addGap(214, 214, 214)).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.progressBar, -1, -1, 32767).addComponent(frame.headerLabel, -1, -1, 32767).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(frame.mapFilterField, GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(frame.selectAllMapsButton, -2, 124, -2).addGap(18, 18, 18).addComponent(frame.deselectAllMapsButton, -2, 124, -2)).addComponent(frame.mapScrollPane, GroupLayout.Alignment.LEADING, -1, 268, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(frame.selectAllBussesButton, -2, 124, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(frame.deselectAllBussesButton, -2, 124, -2)).addComponent(frame.bussScrollPane, -1, 319, 32767).addComponent(frame.bussFilterField, -1, 319, 32767))).addGroup(layout.createSequentialGroup().addGap(4, 4, 4).addComponent(frame.backButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(frame.nextButton, -1, -1, 32767)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.dateLabel).addComponent(frame.startTimeLabel, GroupLayout.Alignment.TRAILING, -2, 264, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(frame.dateField, GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(frame.exactTimeRadio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(frame.timeField, -2, 95, -2))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.weekdayLabel, -2, 109, -2).addComponent(frame.randomTimeRadio))).addGroup(layout.createSequentialGroup().addComponent(frame.durationLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(frame.durationField, -2, 52, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(frame.minutesLabel))).addGap(0, 0, 32767))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(20, 20, 20).addComponent(frame.headerLabel).addGap(26, 26, 26).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.selectAllMapsButton).addComponent(frame.deselectAllMapsButton, -2, -1, -2).addComponent(frame.selectAllBussesButton).addComponent(frame.deselectAllBussesButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.mapFilterField, -2, -1, -2).addComponent(frame.bussFilterField, -2, -1, -2)).addGap(3, 3, 3).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.bussScrollPane, -1, 360, 32767).addComponent(frame.mapScrollPane)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.durationLabel).addComponent(frame.durationField, -2, 29, -2).addComponent(frame.minutesLabel)).addGap(11, 11, 11).addComponent(frame.formatHintLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.dateLabel).addComponent(frame.dateField, -2, -1, -2).addComponent(frame.weekdayLabel)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.randomTimeRadio, GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.timeField, -2, -1, -2).addComponent(frame.exactTimeRadio, -2, 18, -2)).addComponent(frame.startTimeLabel)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.backButton, -2, 35, -2).addComponent(frame.nextButton, -2, 35, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(frame.progressBar, -2, -1, -2)));
        // pack sizes the frame from the layout's preferred sizes; setLocationRelativeTo(null) then
        // centres it on the screen.
        frame.pack();
        frame.setLocationRelativeTo(null);
        // Gives the radio buttons the configured background colour so they match the rest of the
        // window.
        exactTimeRadio.setBackground(Settings.getBackgroundColor());
        randomTimeRadio.setBackground(Settings.getBackgroundColor());
        mapList.setModel(mapModel);
        bussList.setModel(bussModel);
        // Binders are created after the models are attached, so each one wraps the model its list
        // actually displays.
        mapListBinder = new ListFilter(mapModel, mapList);
        bussListBinder = new ListFilter(bussModel, bussList);
        // Captured here while mapList still has its original model; every refreshView later
        // replaces the lists' models with clones, so this is the last chance to read the original.
        mapSelectionModel = (DefaultListSelectionModel) mapList.getSelectionModel();
    }
    /**
     * Prepares the frame for the current stage and shows it. It resets the progress bar, sets
     * visibility and selection setup per stage, fills the lists, restores saved selections and
     * refreshes the weekday. Call setSelectedMap beforehand for stage 1 preselection to work.
     */
    public final void refreshView() {
        progressBar.setValue(0);
        // Stages 1 and 3 show the duration input and stage 2 hides it; stages 1 to 3 show the
        // select-all buttons, and stage 4 hides both the duration and those buttons.
        switch (GameState.getStage()) {
            case 1: {
                durationLabel.setVisible(true);
                minutesLabel.setVisible(true);
                durationField.setVisible(true);
                // In stage 1 the map list's selection mode depends on the settings: 2 is
                // multiple-interval selection, used when addons are enabled or the intro is
                // skipped, and 0 is single selection otherwise.
                if (Settings.isEnabledAddons() || Settings.isSkipIntro()) {
                    mapList.setSelectionMode(2);
                } else {
                    mapList.setSelectionMode(0);
                }
                bussList.setSelectionMode(2);
                try {
                    // Each list gets its own clone, so the two lists never share one selection
                    // model.
                    mapList.setSelectionModel((ListSelectionModel) sharedSelectionModel.clone());
                    bussList.setSelectionModel((ListSelectionModel) sharedSelectionModel.clone());
                } catch (CloneNotSupportedException ex) {
                }
                selectAllMapsButton.setVisible(true);
                deselectAllMapsButton.setVisible(true);
                selectAllBussesButton.setVisible(true);
                deselectAllBussesButton.setVisible(true);
                break;
            }
            case 2: {
                durationLabel.setVisible(false);
                minutesLabel.setVisible(false);
                durationField.setVisible(false);
                mapList.setSelectionMode(2);
                bussList.setSelectionMode(2);
                try {
                    mapList.setSelectionModel((ListSelectionModel) sharedSelectionModel.clone());
                    bussList.setSelectionModel((ListSelectionModel) sharedSelectionModel.clone());
                } catch (CloneNotSupportedException ex2) {
                }
                selectAllMapsButton.setVisible(true);
                deselectAllMapsButton.setVisible(true);
                selectAllBussesButton.setVisible(true);
                deselectAllBussesButton.setVisible(true);
                break;
            }
            case 3: {
                durationLabel.setVisible(true);
                minutesLabel.setVisible(true);
                durationField.setVisible(true);
                mapList.setSelectionMode(2);
                bussList.setSelectionMode(2);
                try {
                    mapList.setSelectionModel((ListSelectionModel) sharedSelectionModel.clone());
                    bussList.setSelectionModel((ListSelectionModel) sharedSelectionModel.clone());
                } catch (CloneNotSupportedException ex3) {
                }
                selectAllMapsButton.setVisible(true);
                deselectAllMapsButton.setVisible(true);
                selectAllBussesButton.setVisible(true);
                deselectAllBussesButton.setVisible(true);
                break;
            }
            case 4: {
                durationLabel.setVisible(false);
                minutesLabel.setVisible(false);
                durationField.setVisible(false);
                mapList.setSelectionMode(0);
                bussList.setSelectionMode(0);
                try {
                    // Stage 4 clones the original map-list model for both lists, again as separate
                    // copies.
                    mapList.setSelectionModel((ListSelectionModel) this.mapSelectionModel.clone());
                    bussList.setSelectionModel((ListSelectionModel) this.mapSelectionModel.clone());
                } catch (CloneNotSupportedException ex4) {
                }
                selectAllMapsButton.setVisible(false);
                deselectAllMapsButton.setVisible(false);
                selectAllBussesButton.setVisible(false);
                deselectAllBussesButton.setVisible(false);
                break;
            }
        }
        // GameState.locked makes this block run only until it is first set, so later refreshView
        // calls keep the date and time the player already edited.
        if (!GameState.locked) {
            if (GameState.getStage() != 1) {
                // Stage 1 keeps the date field's existing text; other stages start from today's
                // date.
                dateField.setText(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
            }
            timeField.setText(new SimpleDateFormat("HH:mm").format(new Date()));
            GameState.locked = true;
        }
        // The frame is shown before the lists are filled, so reloadListItems and the selection
        // code below work on a visible frame.
        setVisible(true);
        reloadListItems();
        // A list with exactly one entry gets it selected, so the player does not have to click it.
        if (mapModel.getSize() == 1) {
            mapList.setSelectedIndex(0);
        }
        if (bussModel.getSize() == 1) {
            bussList.setSelectedIndex(0);
        }
        int n = 0;
        ArrayList selectedMaps;
        // The index buffer is sized to the number of saved map names, since at most that many
        // entries can match.
        final int[] array = new int[(selectedMaps = DriverUtils.readLines(DriverUtils.resolveAppPath("selectedMaps.cfg"))).size()];
        for (int i = 0; i < mapModel.size(); ++i) {
            // Stage 1 selects the entry equal to selectedMapName. Other stages collect every entry
            // listed in selectedMaps.cfg and reapply the collected indices after each match.
            // Example: model [A, B, C] and file lines [C, A] give [0] at i=0 and [0, 2] at i=2.
            if (GameState.getStage() == 1) {
                if (mapModel.getElementAt(i).toString().equals(selectedMapName)) {
                    mapList.setSelectedIndex(i);
                }
            } else {
                if (selectedMaps.contains(mapModel.getElementAt(i).toString())) {
                    array[n++] = i;
                }
                if (n > 0) {
                    mapList.setSelectedIndices(Arrays.copyOf(array, n));
                }
            }
        }
        n = 0;
        ArrayList selectedBusses;
        final int[] array2 = new int[(selectedBusses = DriverUtils.readLines(DriverUtils.resolveAppPath("selectedBusses.cfg"))).size()];
        for (int j = 0; j < bussModel.size(); ++j) {
            // The length check stops filling once the buffer is full, so repeated names in the
            // model cannot run past the number of saved lines. Example: model [X, Y, Y] with saved
            // lines [Y] selects only index 1.
            if (selectedBusses.contains(bussModel.getElementAt(j).toString()) && array2.length > n) {
                array2[n++] = j;
            }
        }
        if (n > 0) {
            bussList.setSelectedIndices(Arrays.copyOf(array2, n));
        }
        // Next stays disabled unless both lists have at least one entry, because onNextButton
        // needs a map and a bus.
        nextButton.setEnabled(mapModel.getSize() > 0 && bussModel.getSize() > 0);
        updateWeekdayLabel();
    }

    /**
     * Rebuilds both models from scratch for the current stage. Stage 1 uses the career lists from
     * CareerFrame, keeping only names that MapManager can resolve. Other stages use every map and
     * vehicle MapManager holds. Names are sorted before they are added, and each binder's
     * saveItems runs after its model is complete.
     */
    private void reloadListItems() {
        mapModel.removeAllElements();
        bussModel.removeAllElements();
        final ArrayList<String> list = new ArrayList<String>();
        if (GameState.getStage() == 1) {
            for (final String name : (ArrayList<String>) CareerFrame.getInstance().getMaps()) {
                if (MapManager.getInstance().findMap(name) != null) {
                    list.add(name);
                }
            }
        } else {
            MapManager.getInstance();
            // Outside stage 1 every loaded map appears, with no check against career progress.
            for (final MapSchedule mapSchedule : (ArrayList<MapSchedule>) MapManager.getMaps()) {
                list.add(mapSchedule.getName());
            }
        }
        Collections.sort(list);
        for (final String next : list) {
            mapModel.addElement(next);
        }
        // Snapshot taken after sorting, so filtering works from the full sorted map list.
        mapListBinder.saveItems();
        list.clear();
        if (GameState.getStage() == 1) {
            for (final String name2 : (ArrayList<String>) CareerFrame.getInstance().getBuses()) {
                if (MapManager.getInstance().findVehicleIgnoreCase(name2) != null) {
                    list.add(name2);
                }
            }
            // Sorting happens before the fixed entries are added, so those entries stay at the top
            // and only the real bus names are in alphabetical order.
            Collections.sort(list);
            // Fixed entries for the buses assigned by the company, listed before the real buses
            bussModel.addElement(
                    Settings.getLanguage().equals("esp")? "Asignar buses a la compa\u00F1\u00EDa" :
                    Settings.getLanguage().equals("deu") ? "Zugewiesener Bus des Betriebs" :
                    Settings.getLanguage().equals("fra") ? "Attribuer bus \u00E0 l\u00B4entreprise" :
                    Settings.getLanguage().equals("cz") ? "Zvolen\u00FD autobus" : "Assigned bus of the company"
            );
            bussModel.addElement(
                    Settings.getLanguage().equals("esp")? "Asignar buses simples a la compa\u00F1\u00EDa" :
                    Settings.getLanguage().equals("deu") ? "Zugewiesener Solobus des Betriebs" :
                    Settings.getLanguage().equals("fra") ? "Attribuer bus simples \u00E0 l\u00B4entreprise" :
                    Settings.getLanguage().equals("pol") ? "Przyznana solowa praca magistrali" :
                    Settings.getLanguage().equals("cz") ? "P\u0159id\u011Blen\u00FD s\u00F3lo autobus spole\u010Dnosti" : "Assigned solo bus of the company"
            );
            bussModel.addElement(
                    Settings.getLanguage().equals("esp")? "Asignar buses articulados a la compa\u00F1\u00EDa" :
                    Settings.getLanguage().equals("deu") ? "Zugewiesener Gelenkbus des Betriebs" :
                    Settings.getLanguage().equals("fra") ? "Attribuer la soci\u00E9t\u00E9 autobus articul\u00E9s" :
                    Settings.getLanguage().equals("pol") ? "Przyznana autobus przegubowy praca" :
                    Settings.getLanguage().equals("cz") ? "P\u0159id\u011Blen\u00FD kloubov\u00FD autobus spole\u010Dnosti" : "Assigned articulated bus of the company"
            );
            // Real career buses follow the three fixed rows, so the first real bus sits at index
            // 3.
            for (final String next2 : list) {
                bussModel.addElement(next2);
            }
            bussListBinder.saveItems();
        }
        else {
            // Vehicles that are LinkedVehicle with isFlagged() true are skipped; every other
            // vehicle name, linked or not, is listed.
            for (final VehicleData vehicleData : MapManager.getInstance().getVehicles()) {
                if (vehicleData instanceof LinkedVehicle) {
                    final LinkedVehicle linkedVehicle;
                    if ((linkedVehicle = (LinkedVehicle) vehicleData).isFlagged()) {
                        continue;
                    }
                    list.add(vehicleData.getName());
                }
                else {
                    list.add(vehicleData.getName());
                }
            }
            Collections.sort(list);
            for (final String next3 : list) {
                bussModel.addElement(next3);
            }
            bussListBinder.saveItems();
        }
    }

    /**
     * Resolves each selected row to its MapSchedule by name through MapManager, in the ascending
     * index order JList returns; tripsPerMap uses the size of this list.
     */
    final ArrayList<MapSchedule> getSelectedMaps() {
        final ArrayList<MapSchedule> selected = new ArrayList<>();
        for (final int n : mapList.getSelectedIndices()) {
            selected.add(MapManager.getInstance().findMap(mapModel.getElementAt(n).toString()));
        }
        return selected;
    }

    /**
     * Parses the date field as dd.MM.yyyy and shows the localized weekday name. SimpleDateFormat
     * is lenient by default, so "31.02.2015" rolls over into March instead of failing; text that
     * cannot be parsed at all shows "Error".
     */
    final void updateWeekdayLabel() {
        new SimpleDateFormat("EEE");
        final SimpleDateFormat simpleDateFormat;
        final Calendar instance = Calendar.getInstance();
        try {
            instance.setTime((simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy")).parse(this.dateField.getText()));
            // Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday; the
            // cases map those values to the localized names.
            switch (instance.get(7)) {
                case 1: {
                    weekdayLabel.setText(LocalizedStrings.sunday());
                    break;
                }
                case 2: {
                    weekdayLabel.setText(LocalizedStrings.monday());
                    break;
                }
                case 3: {
                    weekdayLabel.setText(LocalizedStrings.tuesday());
                    break;
                }
                case 4: {
                    weekdayLabel.setText(LocalizedStrings.wednesday());
                    break;
                }
                case 5: {
                    weekdayLabel.setText(LocalizedStrings.thursday());
                    break;
                }
                case 6: {
                    weekdayLabel.setText(LocalizedStrings.friday());
                    break;
                }
                case 7: {
                    weekdayLabel.setText(LocalizedStrings.saturday());
                    break;
                }
            }
        }
        catch (ParseException ex) {
            weekdayLabel.setText("Error");
        }
    }

    /**
     * Only stored here; it takes effect on the next refreshView in stage 1, which selects the map
     * with this exact name.
     */
    public final void setSelectedMap(final String selectedMapName) {
        this.selectedMapName = selectedMapName;
    }

    /**
     * Closing the window triggers the same addon reload in MainFrame3 as the back button.
     */
    static void onWindowClosing(SetupFrame frame, WindowEvent event) {
        MainFrame3.getInstance().reloadAddons();
    }

    /**
     * Builds the index array 0 to size-1 over whatever the model holds right now, so with three
     * visible entries it selects [0, 1, 2].
     */
    static void onSelectAllMaps(SetupFrame frame, ActionEvent event) {
        int[] indices = new int[frame.mapModel.size()];
        for (int i = 0; i < frame.mapModel.size(); i++) {
            indices[i] = i;
        }
        frame.mapList.setSelectedIndices(indices);
    }

    static void onDeselectAllMaps(SetupFrame frame, ActionEvent event) {
        // An empty index array clears the whole selection.
        frame.mapList.setSelectedIndices(new int[0]);
    }

    static void onMapListClicked(SetupFrame frame, MouseEvent event) {
        // Hands the selected values to the binder after each mouse click.
        frame.mapListBinder.setSelectedItems(frame.mapList.getSelectedValuesList());
    }

    static void onSelectAllBusses(SetupFrame frame, ActionEvent event) {
        int[] indices = new int[frame.bussModel.size()];
        for (int i = 0; i < frame.bussModel.size(); i++) {
            indices[i] = i;
        }
        frame.bussList.setSelectedIndices(indices);
    }

    static void onDeselectAllBusses(SetupFrame frame, ActionEvent event) {
        frame.bussList.setSelectedIndices(new int[0]);
    }

    static void onBussListClicked(SetupFrame frame, MouseEvent event) {
        frame.bussListBinder.setSelectedItems(frame.bussList.getSelectedValuesList());
    }

    /**
     * Called from the date field's key listener; it re-reads the whole field text each time.
     */
    static void onDateKey(SetupFrame frame, KeyEvent event) {
        frame.updateWeekdayLabel();
    }

    static void onKeyTyped(SetupFrame frame, KeyEvent event) {
    }

    /**
     * Reloads addons in MainFrame3 and hides this frame; the singleton keeps its state for the
     * next refreshView.
     */
    static void onBackButton(SetupFrame frame, ActionEvent event) {
        MainFrame3.getInstance().reloadAddons();
        frame.setVisible(false);
    }

    /**
     * Checks that at least one map and one bus are selected, then stores the choices in GameState
     * and continues per stage. If any check fails, the player stays on this frame after a message.
     * A date that cannot be parsed ends the process with exit code 5.
     */
    static void onNextButton(SetupFrame frame, ActionEvent event) {
        // getSelectedIndex returns -1 when nothing is selected, which leads to the localized
        // "choose at least one map" message.
        if (frame.mapList.getSelectedIndex() < 0) {
            DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(),
                    Settings.getLanguage().equals("esp") ? "Tienes que elegir al menos un mapa!" :
                    Settings.getLanguage().equals("deu") ? "Sie m\u00fcssen mindestens eine Karte ausw\u00e4hlen!" :
                    Settings.getLanguage().equals("fra") ? "Vous devez s\u00e9lectionner au moins une carte!" :
                    Settings.getLanguage().equals("cz") ? "Mus\u00ed\u0161 zvolit minim\u00e1ln\u011b 1 mapu!" :
                    "You have to choose at least one map!");
            return;
        }
        if (frame.bussList.getSelectedIndex() < 0) {
            DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(),
                    Settings.getLanguage().equals("esp") ? "Tienes que elegir al menos un bus!" :
                    Settings.getLanguage().equals("deu") ? "Du musst mindestens einen Bus ausw\u00e4hlen!" :
                    Settings.getLanguage().equals("fra") ? "Vous devez s\u00e9lectionner au moins un bus!" :
                    Settings.getLanguage().equals("cz") ? "Mus\u00ed\u0161 zvolit minim\u00e1ln\u011b 1 autobus!" :
                    "You have to choose at least one bus!");
            return;
        }
        AppLogger.getMainLog().log(new StringBuilder("Spielmodus: ").append(GameState.getStage()).toString());
        switch (GameState.getStage()) {
            case 1:
                // In stage 1 without addons and without skipping the intro, no business is set
                // here. Otherwise the lowest selected map becomes the current business.
                if (!Settings.isEnabledAddons() && !Settings.isSkipIntro()) {
                    break;
                }
                GameState.setCurrentBusiness(MapManager.getInstance().findMap(frame.mapModel.getElementAt(frame.mapList.getSelectedIndex()).toString()));
                break;
            case 2:
            case 3:
                AppLogger.getMainLog().log("Einzelner Auftrag / Schichtplan");
                // Stages 2 and 3 pick one of the selected maps and buses at random. With three
                // maps selected, DriverUtils.randomInRange is called with 0 and 2, and the result
                // indexes the selected-values list.
                GameState.setCurrentBusiness(MapManager.getInstance()
                        .findMap(frame.mapList.getSelectedValuesList()
                        .get(DriverUtils.randomInRange(0, frame.mapList.getSelectedValuesList().size() - 1)).toString()));
                GameState.setCurrentRoute(MapManager.getInstance()
                        .findVehicleIgnoreCase(frame.bussList.getSelectedValuesList()
                        .get(DriverUtils.randomInRange(0, frame.bussList.getSelectedValuesList().size() - 1)).toString()));
                break;
            case 4:
                // Stage 4 uses the lowest selected map and bus directly by index.
                GameState.setCurrentBusiness(MapManager.getInstance().findMap(frame.mapModel.getElementAt(frame.mapList.getSelectedIndex()).toString()));
                GameState.setCurrentRoute(MapManager.getInstance().findVehicleIgnoreCase(frame.bussModel.getElementAt(frame.bussList.getSelectedIndex()).toString()));
                break;
            default:
                break;
        }
        AppLogger.getMainLog().log("Datum setzen und Chronologie anwenden");
        try {
            // The date goes into GameState before routes are refreshed, because refreshRoutes is
            // passed GameState.getDate(). Stage 1 skips the refresh, which also avoids using a
            // business that may not have been set above.
            GameState.setDate(new SimpleDateFormat("dd.MM.yyyy").parse(frame.dateField.getText()));
            if (GameState.getStage() != 1) {
                GameState.getCurrentBusiness().refreshRoutes(GameState.getDate());
            }
        } catch (ParseException ex) {
            AppLogger.getMainLog().log(ex.getLocalizedMessage());
            DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(), new StringBuilder("Date ").append(LocalizedStrings.errorLabel()).toString());
            System.exit(5);
        }
        if (frame.exactTimeRadio.isSelected()) {
            // Appends seconds for GameTime, so "14:30" becomes "14:30:00"; a random start time is
            // stored as null.
            String startTime = frame.timeField.getText().concat(":00");
            GameState.setStartTime(new GameTime(startTime));
        } else {
            GameState.setStartTime((GameTime) null);
        }
        // Selections are saved before the stage-specific checks below, so they are kept even when
        // a later check sends the player back.
        DriverUtils.writeLines((ArrayList) frame.mapList.getSelectedValuesList(),
                DriverUtils.resolveAppPath("selectedMaps.cfg"));
        DriverUtils.writeLines((ArrayList) frame.bussList.getSelectedValuesList(),
                DriverUtils.resolveAppPath("selectedBusses.cfg"));
        AppLogger.getMainLog().log("Je nach Spielmodus unterschiedliche Vorbereitungen treffen");
        if (GameState.getStage() == 2) {
            ArrayList trips;
            // Stage 2 needs at least one departure from the current business; if there is none, a
            // message is shown and the frame stays open. Otherwise one trip is chosen at random as
            // the current team.
            if ((trips = GameState.getCurrentBusiness().getDepartures(false, true)).size() <= 0) {
                DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoMatchingTripMessage());
                return;
            }
            GameState.setCurrentTeam((Trip) trips.get(DriverUtils.randomInRange(0, trips.size() - 1)));
        }
        AppLogger.getMainLog().log("Gew\u00fcnschte Dauer ermitteln");
        // Any text longer than four characters becomes "1440" before parsing, so "12345", "-5000"
        // and even "abcde" all end up as 1440.
        if (frame.durationField.getText().length() > 4) {
            frame.durationField.setText("1440");
        }
        int duration;
        // Clamps the duration to 1 to 1440 minutes, one full day. "0" and "-500" give 1, and
        // "2000" gives 1440. The clamped value is written back to the field. Text that is no
        // number shows the invalid-input message and the player stays on this frame.
        try {
            duration = Integer.parseInt(frame.durationField.getText());
        } catch (NumberFormatException e) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
            return;
        }
        if (duration <= 0) {
            duration = 1;
        } else if (duration > 1440) {
            duration = 1440;
        }
        AppLogger.getMainLog().log(new StringBuilder("Gew\u00fcnschte Dauer: ").append(duration).toString());
        // The clamped value is written back so the field shows what is actually used.
        frame.durationField.setText(String.valueOf(duration));
        if (GameState.getStage() == 3) {
            AppLogger.getMainLog().log("Schichtplan generieren");
            // Stage 3 builds an itinerary from the business for the chosen duration, passing an
            // empty list and false. A null result is still stored as the current dialog, then
            // reported, and the player stays here.
            MapSchedule schedule = GameState.getCurrentBusiness();
            LocalizedStrings shiftPlan = schedule.buildItinerary(duration, new ArrayList(), false);
            AppLogger.getMainLog().log("Schichtplan generiert");
            GameState.setCurrentDialog(shiftPlan);
            if (shiftPlan == null) {
                DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(),
                        Settings.getLanguage().equals("esp") ? "No hay un horario disponible. Prueba otra vez con otras opciones." :
                        Settings.getLanguage().equals("deu")
                        ? "Es konnte kein Schichtplan zusammengestellt werden. Versuche es nochmal mit anderen Einstellungen." :
                        Settings.getLanguage().equals("fra")
                        ? "Il n`y avait pas horaire de travail seront recueillis. Se il vous pla\u00eet essayer de nouveau avec des param\u00e8tres diff\u00e9rents." :
                        Settings.getLanguage().equals("pol")
                        ? " Nie by\u00c5\u201ao schemat zmiany bieg\u00c3\u00b3w zosta\u00c4\u2021 skompilowany. Spr\u00c3\u00b3buj ponownie z innymi ustawieniami." :
                        Settings.getLanguage().equals("cz")
                        ? "Nen\u00ed tu \u017e\u00e1dn\u00fd j\u00edzdn\u00ed \u0159\u00e1d. Zkus to pros\u00edm znovu s jin\u00fdm nastaven\u00edm." :
                        "There is no shift schedule available. Please try again with different settings.");
                return;
            }
            // On success the value from getCompany2 becomes the current team.
            GameState.setCurrentTeam(shiftPlan.getCompany2());
        }
        // Stage 4 continues in LineSelectionFrame, which chooses the remaining details.
        if (GameState.getStage() == 4) {
            LineSelectionFrame.getInstance().setVisible(true);
            frame.setVisible(false);
            return;
        }
        if (GameState.getStage() == 1) {
            // Stage 1 runs ScheduleGenerator on a new thread with the frame and the duration and
            // returns without hiding the frame.
            new Thread(new ScheduleGenerator(frame, duration)).start();
            return;
        }
        // Stages 2 and 3 open DriverSetupFrame and then hide this frame.
        DriverSetupFrame.getInstance().open();
        frame.setVisible(false);
    }

    static void onMapFilterKeyReleased(SetupFrame frame, KeyEvent event) {
        // Applies the full filter text after every key release; the binder filters the items it
        // saved in reloadListItems.
        frame.mapListBinder.applyFilter(frame.mapFilterField.getText());
    }

    static void onBussFilterKeyReleased(SetupFrame frame, KeyEvent event) {
        frame.bussListBinder.applyFilter(frame.bussFilterField.getText());
    }

    // Number of trips for each selected map: the map's line count limited to 3..10, split over the selected maps
    static int tripsPerMap(SetupFrame frame, MapSchedule schedule) {
        // Starts from the number of career lines for this map, capped at 10.
        int size;
        if ((size = CareerFrame.getInstance().getLinesFor(schedule.getName()).size()) > 10) {
            size = 10;
        }
        // A map with exactly one route always gets 10, whatever its line count.
        if (schedule.getRoutes().size() == 1) {
            size = 10;
        }
        // The lower bound of 3 is applied after the other two rules.
        if (size < 3) {
            size = 3;
        }
        // Integer division by the number of selected maps, plus one. Example: 12 lines give 10,
        // and with 2 selected maps 10 / 2 + 1 = 6. A map with 1 line and 3 selected maps gives 3 /
        // 3 + 1 = 2.
        return size / frame.getSelectedMaps().size() + 1;
    }
}
