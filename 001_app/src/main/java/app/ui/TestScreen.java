/*
 * Singleton window for setting up the driving test: either a random test drive each time, or one
 * fixed map, line and trip picked through a single list, plus the rating needed to pass.
 * loadAndShow reads the stored values from the web API, starts a ReloadRunner thread and shows the
 * window. Custom mode fills the list with map names, and handleListSelection moves selectionMode
 * from "map" through "linie" to "trip", writing each choice into detailPane and refilling the list
 * for the next step. handleAccept sends the result and returns to CompanySettingsFrame, while
 * applyThreshold clamps the pass rating and sends it.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.Line;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

public final class TestScreen extends JFrame {

	/**
	 * Created when the class loads; every caller shares this window, so selectionMode, selectedMap
	 * and the list contents carry over between openings.
	 */
	private static final TestScreen instance = new TestScreen();
	/**
	 * Backs optionList from the end of the constructor on. It holds plain strings, and the
	 * selection handler looks each chosen string up again by name in the current step.
	 */
	final DefaultListModel itemModel = new DefaultListModel();
	/**
	 * Step of the custom selection: "map", "linie" and "trip" mean a choice is awaited, while "-"
	 * means none is in progress and lets handleAccept send.
	 */
	String selectionMode = "-";
	/**
	 * Map found in the "map" step, then searched for the chosen line in the "linie" step.
	 */
	MapSchedule selectedMap = null;
	/**
	 * Holds the ReloadRunner thread started by the latest loadAndShow call.
	 */
	Thread refreshThread;

	public static TestScreen getInstance() {
		return instance;
	}
	
    /**
     * Builds the components with German design texts, which loadAndShow overwrites with localized
     * ones before each showing, and wires each control to a forwarding listener.
     */
    private TestScreen() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        radioGroup = new ButtonGroup();
        randomRadio = new JRadioButton();
        headerLabel = new JLabel();
        customRadio = new JRadioButton();
        instructionLabel = new JLabel();
        optionScroll = new JScrollPane();
        optionList = new JList();
        detailScroll = new JScrollPane();
        detailPane = new JTextPane();
        acceptButton = new JButton();
        changeButton = new JButton();
        testDriveLabel = new JLabel();
        requiredLabel = new JLabel();
        thresholdField = new JTextField();
        percentLabel = new JLabel();
        rangeLabel = new JLabel();
        
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (PeDePe)");
        setResizable(false);
        addWindowListener(new ScreenCloseListener(this));

        radioGroup.add(randomRadio);
        randomRadio.setFont(new Font("Tahoma", 0, 14));
        // Random mode is the default until loadAndShow reads the stored setting from the server.
        randomRadio.setSelected(true);
        randomRadio.setText("jeweils zufällige Prüfungsfahrt erstellen");
        randomRadio.setToolTipText("");

        headerLabel.setFont(new Font("Tahoma", 1, 18));
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headerLabel.setText("Konfiguration der Prüfungsfahrt");

        radioGroup.add(customRadio);
        customRadio.setFont(new Font("Tahoma", 0, 14));
        customRadio.setText("Prüfungsfahrt selbst konfigurieren");
        customRadio.setToolTipText("");
        customRadio.addActionListener(new ScreenActionListener(this));

        instructionLabel.setFont(new Font("Tahoma", 0, 13));

        optionList.setFont(new Font("Tahoma", 0, 14));
        // Placeholder model used only while the layout is built; itemModel replaces it once the
        // window is packed.
        optionList.setModel(new PlaceholderListModel5(this));
        optionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        optionList.addListSelectionListener(new LineSelectionListener(this));
        optionScroll.setViewportView(optionList);

        detailPane.setEditable(false);
        detailPane.setFont(new Font("Tahoma", 0, 12));
        detailScroll.setViewportView(detailPane);

        acceptButton.setFont(new Font("Tahoma", 0, 14));
        acceptButton.setText("Übernehmen und schließen");
        acceptButton.addActionListener(new ConfirmActionListener(this));

        changeButton.setFont(new Font("Tahoma", 0, 12));
        changeButton.setText("Ändern");
        // Stays disabled until loadAndShow finds a stored custom test drive; handleChange disables
        // it again when pressed.
        changeButton.setEnabled(false);
        changeButton.addActionListener(new ChangeActionListener(this));

        testDriveLabel.setFont(new Font("Tahoma", 1, 14));
        testDriveLabel.setText("Prüfungsfahrt:");

        requiredLabel.setFont(new Font("Tahoma", 0, 14));
        requiredLabel.setText("Benötigte Leistung zum Bestehen:");

        thresholdField.setBackground(new Color(255, 233, 233));
        thresholdField.setFont(new Font("Tahoma", 1, 18));
        thresholdField.setHorizontalAlignment(SwingConstants.CENTER);
        // Default threshold shown until loadAndShow writes the stored value into the field.
        thresholdField.setText("60");
        thresholdField.addActionListener(new CancelActionListener(this));
        thresholdField.addKeyListener(new ScreenKeyListener(this));

        percentLabel.setFont(new Font("Tahoma", 0, 14));
        percentLabel.setText("%");

        rangeLabel.setFont(new Font("Tahoma", 2, 11));
        rangeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rangeLabel.setText("10 - 100 %");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The header, list, detail pane and accept button are fixed at 975 px wide, and the
        // threshold row sits at the trailing side with 188 px after the percent sign.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(instructionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(438, 438, 438)
                                .addComponent(rangeLabel, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                .addGap(190, 190, 190))
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(testDriveLabel, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(changeButton, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE))
                                    .addComponent(headerLabel, GroupLayout.PREFERRED_SIZE, 975, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(optionScroll, GroupLayout.PREFERRED_SIZE, 975, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(detailScroll, GroupLayout.PREFERRED_SIZE, 975, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(acceptButton, GroupLayout.PREFERRED_SIZE, 975, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(randomRadio))
                                .addGap(0, 0, Short.MAX_VALUE)))
                        .addGap(16, 16, 16))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(customRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(requiredLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(thresholdField, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(percentLabel)
                        .addGap(188, 188, 188))))
        );
        // Vertically the threshold field and its range hint form a column beside the custom radio.
        // The list is fixed at 178 px and the detail pane at 73 px, with a stretchable gap
        // preferring 59 px above the 35 px accept button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(headerLabel)
                .addGap(18, 18, 18)
                .addComponent(randomRadio)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(customRadio)
                        .addGap(18, 18, 18)
                        .addComponent(instructionLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(optionScroll, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                        .addGap(33, 33, 33)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(testDriveLabel)
                            .addComponent(changeButton))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(detailScroll, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 59, Short.MAX_VALUE)
                        .addComponent(acceptButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(requiredLabel)
                            .addComponent(thresholdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(percentLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(rangeLabel)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        pack();
        setLocationRelativeTo(null);
        // From here on the list shows itemModel, and every step clears and refills this same
        // model.
        optionList.setModel(itemModel);
        randomRadio.setBackground(Settings.getValidColor());
        customRadio.setBackground(Settings.getValidColor());
    }

    public final void loadAndShow() {
        // Clears whatever list a previous opening left behind.
        itemModel.removeAllElements();

        try {
            // Reply element 0 is the threshold text and element 1 the stored test-drive text, so
            // the reply needs at least two elements.
            ArrayList santa = WebApiClient.postApiList("anfordern.php", "a=pruefungsfahrt&betriebid=" + GameState.getBranchId(), false);
            String santaElem1 = (String) santa.get(1);
            // Fewer than two characters counts as no stored test drive. For example, ["60", ""]
            // selects random mode with the change button off, while ["75", "abc"] selects custom
            // mode, enables the change button and shows "abc".
            if (santaElem1.length()<2) {
                randomRadio.setSelected(true);
                changeButton.setEnabled(false);
            }
            else {
                customRadio.setSelected(true);
                changeButton.setEnabled(true);
            }
            thresholdField.setText((String) santa.get(0));
            detailPane.setText((String) santa.get(1));
            
        }
        catch (IOException ex) {
            // Without a connection the window is not shown and no refresh thread starts; control
            // goes back to the company settings frame.
            DriverUtils.showNoConnectionMessage();
            CompanySettingsFrame.getInstance().open();
            return;
        }
        
        // The thread starts before the labels are localized and the window appears.
        refreshThread = new Thread(new ReloadRunner(this));
        refreshThread.start();
        // Code "deu" picks German, "cz" Czech and any other value English; the header has German
        // and English only.
        headerLabel.setText( (Settings.getLanguage().equals("deu") ? "Konfiguration der Prüfungsfahrt" : "Configuration of the driving test") );
        randomRadio.setText( (Settings.getLanguage().equals("deu") ? "jeweils zufällige Prüfungsfahrt erstellen" : (Settings.getLanguage().equals("cz") ? "Vytvořit náhodnou testovací jízdu kdykoliv" : "Create random test drive everytime")) );
        customRadio.setText( (Settings.getLanguage().equals("deu") ? "Prüfungsfahrt selbst konfigurieren" : (Settings.getLanguage().equals("cz") ? "Konfigurovat testovací jízdu podle sebe" : "Configure test drive yourself")) );
        testDriveLabel.setText( LocalizedStrings.getDrivingTestLabel() + LocalizedStrings.labelSeparator() );
        acceptButton.setText( LocalizedStrings.getSubmitAndCloseLabel() );
        changeButton.setText( LocalizedStrings.changeLabel() );
        requiredLabel.setText( (Settings.getLanguage().equals("deu") ? "Benötigte Leistung zum Bestehen"+LocalizedStrings.labelSeparator() : (Settings.getLanguage().equals("cz") ? "Potřebné hodnocení pro přijetí"+LocalizedStrings.labelSeparator() : "Required rating to pass"+LocalizedStrings.labelSeparator())) );
        
        setVisible(true);
    }
    
    final void loadMaps() {
        // The list is disabled while its entries change, so handleListSelection ignores any
        // selection events fired meanwhile.
        optionList.setEnabled(false);
        itemModel.removeAllElements();
        instructionLabel.setText( (Settings.getLanguage().equals("deu") ? "Klicke auf die Map, die man in der Prüfungsfahrt fahren muss." : (Settings.getLanguage().equals("cz") ? "Klikni na mapu, na které chceš provést testovací jízdu." : "Click on the map that you have to drive in the driving test.")) );
        // Starting over also drops the details collected by earlier choices.
        detailPane.setText("");
        
        // The caller waits here until GameState.waitForMapUnits returns. Each map's name becomes
        // one entry and is later looked up by that name.
        ArrayList maps = GameState.waitForMapUnits();
        for (MapSchedule map : (ArrayList<MapSchedule>) maps) {
            itemModel.addElement( map.getName() );
        }
        
        optionList.setEnabled(true);
        // The mode changes only after the list is filled and enabled, so the next accepted click
        // is read as a map choice.
        selectionMode = "map";
    }
    
    final void applyThreshold() {
        try {
            // Example traces: "-5" sets the field to "0" and sends 10; "7" leaves the field as
            // typed and sends 10; "150" sets the field to "100" and sends 100. "abc" or an empty
            // field throws in parseInt, is caught, and sends nothing.
            int newThreshold = Integer.parseInt(thresholdField.getText());
            if (newThreshold<0) {thresholdField.setText("0");}
            if (newThreshold<=10) {newThreshold=10;}
            if (newThreshold>100) {newThreshold=100;thresholdField.setText("100");}
            // Each accepted value starts its own SetRequiredSkillTask thread with the clamped
            // number.
            new Thread(new SetRequiredSkillTask(this, newThreshold)).start();
        }
        catch (Exception e) {
        }
    }

    static void handleWindowClosing(TestScreen screen, WindowEvent event) {
        // Closing this window always returns to the company settings frame.
        CompanySettingsFrame.getInstance().open();
    }

    static void handleCustomRadio(TestScreen screen, ActionEvent event) {
        // Choosing custom mode starts the map, line and trip steps over from the map list.
        screen.loadMaps();
    }

    static void handleListSelection(TestScreen screen, ListSelectionEvent event) {
        // An index of -1 comes from a cleared selection, and a disabled list means entries are
        // being changed or a step is already being handled; both cases are ignored.
        if (screen.optionList.getSelectedIndex() >= 0 && screen.optionList.isEnabled()) {
            // Disabling at once makes further clicks wait until a step enables the list again.
            screen.optionList.setEnabled(false);
            // The list steps through map, line and trip choices.
            switch (screen.selectionMode) {
                case "map":
                    // The map is looked up by the name shown in the list.
                    screen.selectedMap = MapManager.getInstance().findMap(screen.optionList.getSelectedValue().toString());
                    if (screen.selectedMap != null) {
                        // setText rather than append, so a map choice starts the detail text
                        // afresh and later steps add to it.
                        screen.detailPane.setText(LocalizedStrings.mapLabel() + LocalizedStrings.labelSeparator() + screen.selectedMap.getName() + "\n");
                        // Lines are loaded on a separate thread, and this handler returns with the
                        // list still disabled.
                        new Thread(new LineListLoader(screen)).start();
                        return;
                    }
                    break;
                case "linie": {
                    // The line is looked up by its displayed name within selectedMap.
                    Line line = screen.selectedMap.findRoute(screen.optionList.getSelectedValue().toString());
                    if (line != null) {
                        screen.detailPane.setText(screen.detailPane.getText() + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + line.getName() + "\n");
                        screen.itemModel.removeAllElements();
                        // The trips offered are those the line has on the game's start date, each
                        // shown through its toString.
                        ArrayList trips = line.getTripsOn(GameState.getStartDate());
                        for (Trip trip : (ArrayList<Trip>) trips) {
                            screen.itemModel.addElement(trip.toString());
                        }
                        screen.optionList.setEnabled(true);
                        screen.selectionMode = "trip";
                        screen.instructionLabel.setText( (Settings.getLanguage().equals("deu") ? "Klicke auf den Trip, den man in der Prüfungsfahrt fahren muss." : (Settings.getLanguage().equals("cz") ? "Klikni na trasu, na které máš provést testovací jízdu." : "Click on the trip that you have to ride in the driving test.")) );
                        return;
                    }
                    break;
                }
                case "trip":
                    // The trip is appended without a trailing newline, so a finished entry reads
                    // map, line and trip on three lines.
                    screen.detailPane.setText(screen.detailPane.getText() + LocalizedStrings.tripLabel() + LocalizedStrings.labelSeparator() + screen.optionList.getSelectedValue().toString());
                    screen.itemModel.removeAllElements();
                    // Mode "-" marks the choice complete, which lets handleAccept send it; the
                    // list is left empty and disabled.
                    screen.selectionMode = "-";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * In random mode an empty entry is sent. In custom mode nothing is sent while the map, line and
     * trip are still being chosen. Only the exact reply "erfolgreich" counts as success, and the
     * window closes on success and failure alike.
     */
    static void handleAccept(TestScreen screen, ActionEvent event) {
        if (screen.customRadio.isSelected() && !screen.selectionMode.equals("-")) {
            return;
        }
        try {
            String entry = "";
            if (screen.customRadio.isSelected()) {
                // This is the text built by the selection steps, or the stored entry that
                // loadAndShow put into the pane.
                entry = screen.detailPane.getText();
            }
            // The entry goes through WebApiClient.encodeParam before being joined into the form
            // string with the user and branch ids.
            if (!WebApiClient.postApiText("aktion.php", "a=setzePruefungsfahrt&id=" + GameState.getUserId() + "&betriebid=" + GameState.getBranchId() + "&eintrag=" + WebApiClient.encodeParam(entry), true).equals("erfolgreich")) {
                DriverUtils.showNoConnectionMessage();
            }
        }
        catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
        // setVisible(false) hides the window without firing windowClosing, so the company settings
        // frame is opened here directly.
        CompanySettingsFrame.getInstance().open();
        screen.setVisible(false);
    }

    static void handleChange(TestScreen screen, ActionEvent event) {
        // Unlike the custom radio, this also turns the change button off before restarting from
        // the map list.
        screen.changeButton.setEnabled(false);
        screen.loadMaps();
    }

    static void handleThresholdAction(TestScreen screen, ActionEvent event) {
        // The threshold is applied on the field's action as well as on key events, so one value
        // can be sent several times.
        screen.applyThreshold();
    }

    static void handleThresholdKey(TestScreen screen, KeyEvent event) {
        screen.applyThreshold();
    }

    private ButtonGroup radioGroup;
    private JButton acceptButton;
    JButton changeButton;
    private JLabel headerLabel;
    JLabel instructionLabel;
    private JLabel testDriveLabel;
    private JLabel requiredLabel;
    private JLabel percentLabel;
    private JLabel rangeLabel;
    /**
     * Its enabled state also guards handleListSelection, not only the look of the list.
     */
    JList optionList;
    private JRadioButton randomRadio;
    JRadioButton customRadio;
    private JScrollPane optionScroll;
    private JScrollPane detailScroll;
    private JTextField thresholdField;
    JTextPane detailPane;
}
