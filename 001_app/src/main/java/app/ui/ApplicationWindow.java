/*
 * Builds the single window where a player reads the driving-test application, accepts the rules
 * and chooses a start offset in minutes, a start point and a hof file. The constructor lays out
 * the components once with German default texts. refreshTexts replaces those texts with the
 * current language's versions built from GameState data, resets both combo models to a searching
 * placeholder, starts StartPointLoader on a new thread to fill them and shows the window. The
 * listener classes in this package read and change its package-visible fields, so refreshTexts has
 * to run before the accept button is used.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;

public final class ApplicationWindow extends JFrame {
	
	/**
	 * Created eagerly when the class loads; StartPointLoader reaches the window through this field
	 * as well as through its own reference.
	 */
	static final ApplicationWindow instance = new ApplicationWindow();
	
	/**
	 * Backs the start point combo once the constructor installs it. Its order must match
	 * DriverSetupFrame's start point list, because AcceptButtonListener maps the selected index
	 * into that list.
	 */
	public final DefaultComboBoxModel startPointModel = new DefaultComboBoxModel();
	/**
	 * Holds display strings of the form "title (file name)" from HofListUpdater, or one bare file
	 * name after browsing. AcceptButtonListener passes the selected string to MapManager.findHof.
	 */
	final DefaultComboBoxModel hofFileModel = new DefaultComboBoxModel();
	
	private JButton backButton;
	private JButton browseButton;
	private JButton acceptButton;
	/**
	 * Mirrors Settings.isDebugMode; WindowedModeListener writes each toggle back.
	 */
	JCheckBox windowedModeCheckBox;
	public JComboBox startPointComboBox;
	/**
	 * Selection is set by HofListUpdater or BrowseButtonListener, and its index is read when the
	 * player accepts.
	 */
	public JComboBox hofComboBox;
	private JLabel rulesHeaderLabel;
	private JLabel hofLabel;
	private JLabel warningLabel;
	private JLabel ruleRewindLabel;
	private JLabel ruleFlashLabel;
	public JLabel ruleDamageLabel;
	private JLabel ruleFeeLabel;
	private JLabel ruleBusLabel;
	private JLabel startQuestionLabel;
	private JLabel minutesLabel;
	private JLabel startPointLabel;
	private JScrollPane scrollPane;
	
	/**
	 * Its model limits it to whole minutes from 1 to 99; AcceptButtonListener subtracts this many
	 * minutes from the team's start time.
	 */
	JSpinner minutesSpinner;
	/**
	 * Read-only; AcceptButtonListener writes its full text to auftragText.txt in the game folder.
	 */
	JTextArea infoTextArea;
    
	public static ApplicationWindow getInstance() {
		return instance;
	}
	
	/**
	 * Private, so the eager instance is the only one. It builds and lays out the components, but
	 * leaves the language texts and list data to refreshTexts.
	 */
	private ApplicationWindow() {
		// The content pane is an image panel, so the background picture sits behind every
		// component added below.
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
		
		scrollPane = new JScrollPane();
		infoTextArea = new JTextArea();
		rulesHeaderLabel = new JLabel();
		ruleRewindLabel = new JLabel();
		ruleFlashLabel = new JLabel();
		ruleDamageLabel = new JLabel();
		ruleFeeLabel = new JLabel();
		ruleBusLabel = new JLabel();
		startQuestionLabel = new JLabel();
		minutesSpinner = new JSpinner();
		minutesLabel = new JLabel();
		startPointLabel = new JLabel();
		startPointComboBox = new JComboBox();
		hofLabel = new JLabel();
		hofComboBox = new JComboBox();
		browseButton = new JButton();
		warningLabel = new JLabel();
		backButton = new JButton();
		acceptButton = new JButton();
		windowedModeCheckBox = new JCheckBox();

		// Closing only disposes the frame; WindowCloseListener3 adds the same company-list reload
		// and hof restore that the back button performs.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (PeDePe)");
		setResizable(false);
		addWindowListener(new WindowCloseListener3(this));

		// Word wrap keeps the long application text inside the fixed-height scroll pane without a
		// horizontal bar.
		infoTextArea.setEditable(false);
		infoTextArea.setColumns(20);
		infoTextArea.setFont(new Font("Tahoma", 0, 14));
		infoTextArea.setLineWrap(true);
		infoTextArea.setRows(5);
		infoTextArea.setWrapStyleWord(true);
		scrollPane.setViewportView(infoTextArea);

		// Font style 1 is bold and 0 is plain, the same values used for every label and button
		// here.
		rulesHeaderLabel.setFont(new Font("Tahoma", 1, 14));
		rulesHeaderLabel.setText("Regeln:");

		ruleRewindLabel.setFont(new Font("Tahoma", 0, 13));
		ruleRewindLabel.setText("- Das Zurückspulen der Zeit in OMSI ist nicht erlaubt. Es wird von der Software erkannt und bestraft.");

		ruleFlashLabel.setFont(new Font("Tahoma", 0, 13));
		ruleFlashLabel.setText("- Falls du geblitzt wirst musst du die Rechnung dafür selbst bezahlen.");

		ruleDamageLabel.setFont(new Font("Tahoma", 0, 13));
		ruleDamageLabel.setText("- Du bist für den Bus verantwortlich, der dir vom Betrieb zur Verfügung gestellt wird. Bei Schäden, die du verursachst musst du 50 % der Reparaturkosten bezahlen.");

		ruleFeeLabel.setFont(new Font("Tahoma", 0, 13));
		ruleFeeLabel.setText("- Die Bewerbungsgebühr muss für jeden Versuch erneut an den Betrieb bezahlt werden. Bei Nicht-Bestehen der Prüfung gibt es keine Erstattung.");

		ruleBusLabel.setFont(new Font("Tahoma", 0, 13));
		ruleBusLabel.setText("- Der Bus wird in genau dem Zustand an den nächsten Bewerber / Fahrer übergeben wie du ihn hinterlässt. Hinterlasse ihn also in einem ordentlichen Zustand.");

		startQuestionLabel.setFont(new Font("Tahoma", 0, 14));
		startQuestionLabel.setText("Wann willst du am Startpunkt anfangen?");

		minutesSpinner.setFont(new Font("Tahoma", 0, 18));
		// The model starts at 5, but the next lines set 10; refreshTexts later overwrites either
		// value with the saved setting.
		minutesSpinner.setModel(new SpinnerNumberModel(5, 1, 99, 1));
		minutesSpinner.setToolTipText("");
		minutesSpinner.setValue(10);

		minutesLabel.setFont(new Font("Tahoma", 0, 12));
		minutesLabel.setText("Minuten vor Abfahrt");

		startPointLabel.setFont(new Font("Tahoma", 1, 14));
		// Right alignment lines the label text up against the column of combos to its right.
		startPointLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		startPointLabel.setText("Wähle deinen Startpunkt:");

		startPointComboBox.setBackground(new Color(255, 255, 204));
		startPointComboBox.setFont(new Font("Tahoma", 0, 18));
		// This placeholder model shows only until the end of the constructor swaps in
		// startPointModel.
		startPointComboBox.setModel(new DefaultComboBoxModel(new String[] { "Startpunkte werden geladen . . ." }));

		hofLabel.setFont(new Font("Tahoma", 0, 14));
		hofLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		hofLabel.setText("Wähle die richtige Hof-Datei:");

		hofComboBox.setBackground(new Color(255, 255, 204));
		hofComboBox.setFont(new Font("Tahoma", 0, 14));
		hofComboBox.setModel(new DefaultComboBoxModel(new String[] { "Hof-Dateien werden geladen . . ." }));

		browseButton.setText(". . .");
		// Each listener is given this window so it can reach the package-visible fields.
		browseButton.addActionListener(new BrowseButtonListener(this));

		warningLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		warningLabel.setText("Achte darauf, dass der Startpunkt richtig eingestellt ist!");

		backButton.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		backButton.setText("Zurück");
		backButton.addActionListener(new BackButtonListener(this));

		acceptButton.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		acceptButton.setText("Regeln akzeptieren und Prüfungsfahrt starten");
		acceptButton.addActionListener(new AcceptButtonListener(this));

		windowedModeCheckBox.setFont(new Font("Tahoma", 0, 13)); // NOI18N
		windowedModeCheckBox.setText("OMSI im Fenstermodus starten");
		windowedModeCheckBox.addActionListener(new WindowedModeListener(this));

		// GroupLayout needs every component in both the horizontal and the vertical group; a
		// component added to only one makes layout fail with an exception.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally there are three independent bands. The spinner and start point rows are
		// pushed right with a 158-pixel trailing gap. The text area, rule labels and buttons span
		// the full width. The hof row is indented by 142 pixels, with the checkbox under the combo
		// and the browse button beside it.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(-1, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
					.addComponent(startQuestionLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
					.addComponent(startPointLabel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(warningLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(minutesSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(minutesLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addComponent(startPointComboBox, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
				.addGap(158, 158, 158))
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(scrollPane)
					.addGroup(layout.createSequentialGroup()
						.addComponent(backButton, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(acceptButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(rulesHeaderLabel)
							.addComponent(ruleRewindLabel)
							.addComponent(ruleFlashLabel)
							.addComponent(ruleDamageLabel)
							.addComponent(ruleFeeLabel)
							.addComponent(ruleBusLabel))
						.addGap(0, 0, Short.MAX_VALUE)))
				.addContainerGap())
			.addGroup(layout.createSequentialGroup()
				.addGap(142, 142, 142)
				.addComponent(hofLabel, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(windowedModeCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(hofComboBox, 0, 396, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(browseButton, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(-1, Short.MAX_VALUE))
		);
		// Vertically, components stack from the top: the text area fixed at 260 pixels, the rules,
		// the spinner row and the start point row. The warning follows, then a gap of at least 18
		// and preferably 24 pixels that may grow, then the hof row, the checkbox and the 36-pixel
		// buttons.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(rulesHeaderLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(ruleRewindLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ruleFlashLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ruleDamageLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ruleFeeLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ruleBusLabel)
				.addGap(32, 32, 32)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(startQuestionLabel)
					.addComponent(minutesSpinner, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
					.addComponent(minutesLabel))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(startPointLabel)
					.addComponent(startPointComboBox, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(warningLabel)
				.addGap(18, 24, Short.MAX_VALUE)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(hofLabel)
					.addComponent(hofComboBox, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addComponent(browseButton))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(windowedModeCheckBox)
				.addGap(16, 16, 16)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(acceptButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
					.addComponent(backButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18))
		);
		// pack sizes the frame from the preferred sizes above before centring, so the centring
		// uses the final size.
		pack();
		setLocationRelativeTo(null);
		
		// The background colour is read from Settings once, here in the constructor.
		infoTextArea.setBackground(Settings.getBackgroundColor());
		// Installing the shared models last replaces both placeholder models; from here on the
		// loaders fill these models.
		startPointComboBox.setModel(startPointModel);
		hofComboBox.setModel(hofFileModel);
	}
	
	/**
	 * GameState's current business, route and team must be set before this runs, since each is
	 * dereferenced without a null check. Language "deu" picks German, "cz" picks Czech and any
	 * other value English. All three texts carry the same fields in the same order: notice, map
	 * name and minimum score, then bus, line, circulation, start stop, end stop, start time and
	 * end time.
	 */
	public final void refreshTexts() {
		infoTextArea.setText(
				Settings.getLanguage().equals("deu") ? ("Bewerbung bei " + GameState.notice
						+ "\n\n" + "Du hast dich bei " + GameState.notice
						+ " beworben. Bevor du angenommen wirst, musst du folgende Prüfungsfahrt in "
						+ GameState.getCurrentBusiness().getName() + " mit mindestens " + GameState.getScore()
						+ " % bestehen:\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator()
						+ GameState.getCurrentRoute().getName() + "\n" + LocalizedStrings.lineLabel()
						+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n"
						+ LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator()
						+ GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel()
						+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n"
						+ LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator()
						+ GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel()
						+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n"
						+ LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator()
						+ GameState.getCurrentTeam().getEndTime() + "\n\n" + "Viel Erfolg!")
						: (Settings.getLanguage().equals("cz")
								? ("Přihláška do " + GameState.notice + "\n\n" + "Byl jsi přidán do "
										+ GameState.notice
										+ ". Před přijmutím musíš splnit testovací jízdu na mapě "
										+ GameState.getCurrentBusiness().getName() + " s minimálně " + GameState.getScore()
										+ " %:\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentRoute().getName() + "\n" + LocalizedStrings.lineLabel()
										+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n"
										+ LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentTeam().getCirculation() + "\n"
										+ LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel()
										+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n"
										+ LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel()
										+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime()
										+ "\n\n" + "Hodně štěstí!")
								: ("Application to " + GameState.notice + "\n\n" + "You applied to "
										+ GameState.notice
										+ ". Before you are accepted, you need to complete the following driving test in "
										+ GameState.getCurrentBusiness().getName() + " with at least " + GameState.getScore()
										+ " %:\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentRoute().getName() + "\n" + LocalizedStrings.lineLabel()
										+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n"
										+ LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentTeam().getCirculation() + "\n"
										+ LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel()
										+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n"
										+ LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator()
										+ GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel()
										+ LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n"
										+ "Good luck!")));
		// The checkbox reflects the saved debug mode each time the window is refreshed.
		windowedModeCheckBox.setSelected(Settings.isDebugMode());
		rulesHeaderLabel.setText(
				LocalizedStrings.getRulesLabel() + LocalizedStrings.labelSeparator());
		ruleRewindLabel.setText(
				LocalizedStrings.getTimeRewindRuleText());
		// These labels choose their text inline with the same deu/cz/English rule instead of
		// through LocalizedStrings.
		ruleFlashLabel.setText(
				Settings.getLanguage().equals("deu")
						? "- Falls du geblitzt wirst musst du die Rechnung dafür selbst bezahlen."
						: Settings.getLanguage().equals("cz")
								? "- Při zachycení radarem budeš muset zaplatit pokutu.."
								: "- If you get flashed you are responsible for paying the bill.");
		ruleFeeLabel.setText(Settings.getLanguage().equals("deu")
				? "- Die Bewerbungsgebühr muss für jeden Versuch erneut an den Betrieb bezahlt werden. Bei Nicht-Bestehen der Prüfung gibt es keine Erstattung."
				: Settings.getLanguage().equals("cz")
						? "- Peníze za přihlášku budou automaticky poslány společnosti. Za neabsolvování testovací jízdy (přihlášky) nelze získat peníze zpět."
						: "- The application fee must be paid to the company for each attempt. There are no refunds.");
		ruleBusLabel.setText(
				LocalizedStrings.getBusHandoverRuleText());
		startQuestionLabel.setText(LocalizedStrings.startTimePrompt());
		minutesLabel.setText(LocalizedStrings.minutesBeforeDeparture());
		startPointLabel.setText(LocalizedStrings.chooseStartingPoint());
		hofLabel.setText(LocalizedStrings.chooseHofFile());
		warningLabel.setText(LocalizedStrings.getStartingPointHint());
		backButton.setText(LocalizedStrings.back());
		// The accept button text follows the same inline three-way language choice.
		acceptButton.setText(Settings.getLanguage().equals("deu")
				? "Regeln akzeptieren und Prüfungsfahrt starten"
				: Settings.getLanguage().equals("cz") ? "Přijmout pravidla a začít testovací jízdu"
						: "Accept rules and start driving test");
		windowedModeCheckBox.setText(LocalizedStrings.getStartWindowedModeLabel());

		// Restores the minutes that AcceptButtonListener last saved through setSpeedLimit.
		minutesSpinner.setValue(Settings.getSpeedLimit());
		// Both lists show one searching entry until loading replaces it.
		startPointModel.removeAllElements();
		startPointModel.addElement(LocalizedStrings.searchingStartingPoints());
		hofFileModel.removeAllElements();
		hofFileModel.addElement(LocalizedStrings.searchingHofFiles());
		
		// Loading runs on a separate thread so the window shows without waiting for it; the hof
		// list is filled later on the event thread through HofListUpdater.
		new Thread(new StartPointLoader(this)).start();

		// The window becomes visible right after the thread starts, so it may appear while the
		// lists still show the placeholders.
		setVisible(true);
	}
	
}
