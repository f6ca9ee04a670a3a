/*
 * Builds the single start-of-shift window, laid out once with GroupLayout. It holds an order text
 * area, rule labels, check boxes for window mode, rowdy factor and minimap, and combo boxes for
 * start point and hof file. refreshTexts prepares each showing: it fills the order text from
 * GameState and sets the labels in the chosen language. It also puts placeholder entries into both
 * models, disables the accept button and starts StartPointLoader2 on a new thread, whose updaters
 * fill the models and re-enable the button. The listener classes in this package read and write
 * the package-private fields directly.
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
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

public final class StartWindow extends JFrame {

	/**
	 * Created when the class loads; StartPointLoader2 passes it to DriverSetupFrame when
	 * refreshing start points.
	 */
	static final StartWindow instance = new StartWindow();
	/**
	 * Shared with startPointBox after construction. Its order must match DriverSetupFrame's start
	 * point list, because AcceptRulesListener indexes that list with the selected index.
	 */
	public final DefaultComboBoxModel startPointModel = new DefaultComboBoxModel();
	/**
	 * Holds hof entries as display strings. FarmFileListUpdater fills it, and a browsed file
	 * replaces it with a single name.
	 */
	final DefaultComboBoxModel farmFileModel = new DefaultComboBoxModel();
	private JButton browseButton;
	/**
	 * Disabled by refreshTexts until the loader's ButtonEnabler runs, so the shift cannot be
	 * started on placeholder entries.
	 */
	JButton acceptButton;
	/**
	 * Mirrors the Settings debug mode; WindowModeListener saves each change.
	 */
	JCheckBox windowModeCheckBox;
	/**
	 * Its state is copied into GameState only when the accept button is pressed, and refreshTexts
	 * loads it back from GameState.
	 */
	JCheckBox minimapCheckBox;
	/**
	 * When it is selected at accept time, AcceptRulesListener patches the rowdy factor in the
	 * map's vehicle files.
	 */
	JCheckBox rowdyFactorCheckBox;
	public JComboBox startPointBox;
	public JComboBox farmFileBox;
	private JLabel rulesLabel;
	private JLabel farmFileLabel;
	private JLabel hintLabel;
	private JLabel rewindRuleLabel;
	private JLabel collisionRuleLabel;
	private JLabel finishRuleLabel;
	private JLabel handoverRuleLabel;
	private JLabel startPointLabel;
	private JScrollPane scrollPane;
	/**
	 * Read-only text showing the business and team; on accept its content is written to
	 * auftragText.txt.
	 */
	JTextArea orderTextArea;

	public static StartWindow getInstance() {
		return instance;
	}

	/**
	 * Creates the components with German default texts, which refreshTexts later replaces with
	 * localized ones.
	 */
	private StartWindow() {
		// The image panel becomes the content pane, so the GroupLayout below is set on it.
		setContentPane(new ImagePanel(DriverUtils
				.resolveAppPath("res\\gruen.jpg")));

		this.scrollPane = new JScrollPane();
		this.orderTextArea = new JTextArea();
		this.rulesLabel = new JLabel();
		this.rewindRuleLabel = new JLabel();
		this.handoverRuleLabel = new JLabel();
		this.startPointLabel = new JLabel();
		this.startPointBox = new JComboBox();
		this.farmFileLabel = new JLabel();
		this.farmFileBox = new JComboBox();
		this.browseButton = new JButton();
		this.hintLabel = new JLabel();
		this.acceptButton = new JButton();
		this.collisionRuleLabel = new JLabel();
		this.finishRuleLabel = new JLabel();
		this.windowModeCheckBox = new JCheckBox();
		this.rowdyFactorCheckBox = new JCheckBox();
		this.minimapCheckBox = new JCheckBox();

		// 2 is WindowConstants.DISPOSE_ON_CLOSE. WindowCloseListener11 then releases the bus and
		// returns to the previous frame.
		setDefaultCloseOperation(2);
		setTitle("Advanced Omnibus Driver (Acme Transit)");
		setResizable(false);
		addWindowListener(new WindowCloseListener11(this));

		this.scrollPane
				.setVerticalScrollBarPolicy(21);

		this.orderTextArea.setEditable(false);
		this.orderTextArea.setColumns(20);
		// Font style 0 is plain and 1 is bold throughout this constructor.
		this.orderTextArea.setFont(new Font("Tahoma", 0, 16));
		this.orderTextArea.setLineWrap(true);
		this.orderTextArea.setRows(5);
		this.orderTextArea.setWrapStyleWord(true);
		this.scrollPane.setViewportView(this.orderTextArea);

		this.rulesLabel.setFont(new Font("Tahoma", 1, 14));
		this.rulesLabel.setText("Regeln:");

		this.rewindRuleLabel.setFont(new Font("Tahoma", 0, 13));
		this.rewindRuleLabel
				.setText("- Das Zur\u00fcckspulen der Zeit in OMSI ist nicht erlaubt. Es wird von der Software erkannt und bestraft. Vorspulen, um Wartezeit zu \u00fcberbr\u00fccken, ist erlaubt.");

		this.handoverRuleLabel.setFont(new Font("Tahoma", 0, 13));
		this.handoverRuleLabel
				.setText("- Der Bus wird in genau dem Zustand an den n\u00e4chsten Bewerber / Fahrer \u00fcbergeben wie du ihn hinterl\u00e4sst. Hinterlasse ihn also in einem ordentlichen Zustand.");

		this.startPointLabel.setFont(new Font("Tahoma", 1, 14));
		// 4 is SwingConstants.RIGHT, so the label text sits toward its combo box.
		this.startPointLabel.setHorizontalAlignment(4);
		this.startPointLabel.setText("W\u00e4hle deinen Startpunkt:");

		this.startPointBox.setBackground(new Color(255, 255, 204));
		this.startPointBox.setFont(new Font("Tahoma", 0, 18));
		// Temporary model with a loading text; the end of the constructor swaps in
		// startPointModel.
		this.startPointBox.setModel(new DefaultComboBoxModel(new String[] { "Startpunkte werden geladen . . ." }));

		this.farmFileLabel.setFont(new Font("Tahoma", 0, 14));
		this.farmFileLabel.setHorizontalAlignment(4);
		this.farmFileLabel.setText("W\u00e4hle die richtige Hof-Datei:");

		this.farmFileBox.setBackground(new Color(255, 255, 204));
		this.farmFileBox.setFont(new Font("Tahoma", 0, 14));
		// Same temporary placeholder for the hof box, replaced by farmFileModel below.
		this.farmFileBox.setModel(new DefaultComboBoxModel(new String[] { "Hof-Dateien werden geladen . . ." }));

		this.browseButton.setText(". . .");
		this.browseButton.addActionListener(new BrowseActionListener(this));

		this.hintLabel.setFont(new Font("Tahoma", 1, 11));
		this.hintLabel.setText("Achte darauf, dass der Startpunkt richtig eingestellt ist!");

		this.acceptButton.setFont(new Font("Tahoma", 1, 14));
		this.acceptButton.setText("Regeln akzeptieren und Schicht starten");
		this.acceptButton.addActionListener(new AcceptRulesListener(this));

		this.collisionRuleLabel.setFont(new Font("Tahoma", 0, 13));
		this.collisionRuleLabel.setText("- Kollisionen k\u00f6nnen nicht deaktiviert werden und das Wetter l\u00e4sst sich nicht umstellen.");

		this.finishRuleLabel.setFont(new Font("Tahoma", 0, 13));
		this.finishRuleLabel
				.setText("- Immer am Ende einer Tour, wenn die Fahrplan Auswertung von OMSI erschienen ist, musst du auf \"Fahrt abschlie\u00dfen\" klicken, damit die Fahrt gewertet wird.");

		this.windowModeCheckBox.setFont(new Font("Tahoma", 0, 13));
		this.windowModeCheckBox.setText("OMSI im Fenstermodus starten");
		this.windowModeCheckBox.addActionListener(new WindowModeListener(this));

		this.rowdyFactorCheckBox.setFont(new Font("Tahoma", 0, 13));
		// Selected by default, so the patch runs unless the user clears the box.
		this.rowdyFactorCheckBox.setSelected(true);
		this.rowdyFactorCheckBox.setText("Rowdy-Faktor optimieren, damit die KI nicht mehr so oft auf den Bus hinten drauf f\u00e4hrt");

		this.minimapCheckBox.setFont(new Font("Tahoma", 0, 13));
		this.minimapCheckBox.setSelected(true);
		this.minimapCheckBox.setText("Minimap anzeigen");
		this.minimapCheckBox.addActionListener(new MinimapListener(this));

		// In the size arguments below, -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and
		// 32767 is Short.MAX_VALUE, which lets a component or gap stretch.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.scrollPane)
				.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.rulesLabel)
				.addComponent(this.rewindRuleLabel)).addGap(0, 0, 32767))).addContainerGap())
				.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
				.addComponent(this.acceptButton, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(this.collisionRuleLabel, GroupLayout.Alignment.LEADING)
				.addComponent(this.finishRuleLabel, GroupLayout.Alignment.LEADING, -1, -1, 32767))
				.addGap(0, 0, 32767))
				.addComponent(this.handoverRuleLabel, -1, -1, 32767)))
				.addGroup(layout.createSequentialGroup()
				.addGap(54, 54, 54)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
				.addComponent(this.startPointLabel, -2, 250, -2).addComponent(this.farmFileLabel, -2, 250, -2))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.rowdyFactorCheckBox, GroupLayout.Alignment.TRAILING, -1, -1, 32767).addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.minimapCheckBox, -2, 236, -2).addComponent(this.windowModeCheckBox, -2, 236, -2)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
				.addComponent(this.hintLabel, -1, -1, 32767).addComponent(this.startPointBox, -2, 400, -2))
				.addGroup(layout.createSequentialGroup().addComponent(this.farmFileBox, -2, 396, -2)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.browseButton, -2, 26, -2)))
				.addGap(0, 0, 32767))).addContainerGap())
		);
		// Top to bottom: order text, rules, check boxes, a stretchable gap of at least 34, the
		// start point row, the hint, the hof row and the accept button.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.scrollPane, -2, 86, -2)
				.addGap(18, 18, 18).addComponent(this.rulesLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(this.rewindRuleLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.handoverRuleLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.collisionRuleLabel).addGap(18, 18, 18)
				.addComponent(this.finishRuleLabel).addGap(30, 30, 30).addComponent(this.windowModeCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.rowdyFactorCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.minimapCheckBox)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 34, 32767)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.startPointBox, -2, 32, -2)
				.addComponent(this.startPointLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.hintLabel)
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.farmFileBox, -2, 25, -2)
				.addComponent(this.farmFileLabel).addComponent(this.browseButton)).addGap(18, 18, 18).addComponent(this.acceptButton, -2, 36, -2)
				.addGap(18, 18, 18))
		);
		// pack sizes the frame from the layout's preferred sizes, then the frame is centered on
		// screen because the relative component is null.
		pack();
		setLocationRelativeTo(null);

		this.orderTextArea.setBackground(Settings.getBackgroundColor());
		// From here on, both boxes show the shared models that the loader classes and listeners
		// fill.
		this.startPointBox.setModel(this.startPointModel);
		this.farmFileBox.setModel(this.farmFileModel);
	}

	/**
	 * Call before each showing. It resets labels and models, disables accept, starts the loader
	 * thread and then makes the window visible. If the business or team can't be read, it logs the
	 * top stack frame, goes back to the main menu and does not show the window.
	 */
	public final void refreshTexts() {
		AppLogger.getMainLog().log("Startpunkt Auswahl Texte setzen");

		// The window-mode box reflects the saved debug-mode setting.
		this.windowModeCheckBox.setSelected(Settings.isDebugMode());
		try {
			// The business name goes on the first line and the team's toString below it.
			this.orderTextArea.setText(GameState.getCurrentBusiness().getName() + "\n" + GameState.getCurrentTeam().toString());
		} catch (Exception localException) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " 18");
			// Only the first stack frame's file name and line number are logged.
			AppLogger.getMainLog().log(localException.getStackTrace()[0].getFileName() + "#" + localException.getStackTrace()[0].getLineNumber());
			MainMenuFrame.getInstance().showMenu();
			return;
		}

		this.rulesLabel.setText(LocalizedStrings.getRulesLabel() + LocalizedStrings.labelSeparator());
		this.rewindRuleLabel.setText(LocalizedStrings.getTimeRewindRuleText());
		// Texts without a LocalizedStrings accessor are chosen here: German for "deu", Czech for
		// "cz" and English for any other language.
		this.collisionRuleLabel.setText(Settings.getLanguage().equals("deu") ? "- Kollisionen können nicht deaktiviert werden und das Wetter lässt sich nicht umstellen."
			: Settings.getLanguage().equals("cz") ? "- Kolize nemůžou být vypnuty a počasí nelze změnit."
			: "Collisions can not be disabled and the weather can not be adjusted.");
		this.finishRuleLabel.setText(Settings.getLanguage().equals("deu") ? "- Immer am Ende einer Tour, wenn die Fahrplan Auswertung von OMSI erschienen ist, musst du auf \"Fahrt abschließen\" klicken, damit die Fahrt gewertet wird."
			: Settings.getLanguage().equals("cz") ? "- Nakonci jízdy, poté, co vyskočí jízdní řád, klikni na \"Finish the tour\", nebo nebude jízda započítána a odměněna."
			: "- At the end of the tour, after the OMSI timetable evaluation appeared, you have to click on \"Finish the tour\", otherwise the tour won't be evaluated. ");
		this.handoverRuleLabel.setText(LocalizedStrings.getBusHandoverRuleText());

		this.startPointLabel.setText(LocalizedStrings.chooseStartingPoint());
		this.farmFileLabel.setText(LocalizedStrings.chooseHofFile());
		this.hintLabel.setText(LocalizedStrings.getStartingPointHint());
		this.acceptButton.setText(Settings.getLanguage().equals("deu") ? "Regeln akzeptieren und Schicht starten"
			: Settings.getLanguage().equals("cz") ? "Přijmout a začít směnu"
			: "Accept rules and start the shift");
		this.windowModeCheckBox.setText(LocalizedStrings.getStartWindowedModeLabel());
		this.minimapCheckBox.setText(Settings.getLanguage().equals("deu") ? "Minimap anzeigen"
			: Settings.getLanguage().equals("cz") ? "Zobrazit minimapu" : "Show minimap");
		this.rowdyFactorCheckBox.setText(LocalizedStrings.optimizeRowdyFactor());
		// Placeholder entries keep both boxes non-empty until the loader's updaters replace them.
		this.startPointModel.removeAllElements();
		this.startPointModel.addElement(LocalizedStrings.searchingStartingPoints());
		this.farmFileModel.removeAllElements();
		this.farmFileModel.addElement(LocalizedStrings.searchingHofFiles());
		this.acceptButton.setEnabled(false);
		// Loading runs off the event thread, and its UI changes are queued back with
		// SwingUtilities.
		new Thread(new StartPointLoader2(this)).start();
		// Restores the minimap choice last stored by AcceptRulesListener.
		this.minimapCheckBox.setSelected(GameState.isEnabled());
		// The window is shown after the thread starts, so loading overlaps with the window
		// appearing.
		setVisible(true);
	}
}
