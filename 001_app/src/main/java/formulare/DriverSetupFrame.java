/*
 * Builds the driver setup window, a single eagerly created frame where the player picks start
 * time, start point, hof file and optional repaint, plate, wagon number and weather.
 * refreshStartPoints fills the start point models of this frame, ApplicationWindow and StartWindow
 * together. open shows the frame and starts a FormRefresher thread. The listener classes hold the
 * frame and read its package-visible models, lists and fields directly. NextListener turns the
 * selections into GameState and Settings values, so each combo's order and the list it indexes
 * must stay in step.
 */
package formulare;

import app.loader.Entry;
import app.text.LocalizedStrings;
import app.ui.ApplicationWindow;
import app.ui.StartWindow;
import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.GameState;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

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
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

public final class DriverSetupFrame extends JFrame {
	/**
	 * Created when the class is first loaded, so every caller of getInstance shares this one frame
	 * and its selections.
	 */
	static final DriverSetupFrame instance = new DriverSetupFrame();
	
	public static DriverSetupFrame getInstance() {return instance;}
	
	
	
	/**
	 * Bound to startPointCombo by the constructor; position i holds the name of startPoints entry
	 * i.
	 */
	final DefaultComboBoxModel startPointModel = new DefaultComboBoxModel();
	/**
	 * Bound to hofFileCombo. NextListener reads the selected name from it, and HofBrowseListener
	 * replaces its contents with a chosen file.
	 */
	final DefaultComboBoxModel hofFileModel = new DefaultComboBoxModel();
	/**
	 * Bound to repaintCombo. NextListener treats index 0 and 1 as special cases and maps index 2
	 * onward to repaintList.
	 */
	final DefaultComboBoxModel repaintModel = new DefaultComboBoxModel();
	
	/**
	 * Holds entries in combo order, one per distinct name, so the selected combo index picks the
	 * Entry that NextListener stores as the current schedule.
	 */
	final ArrayList startPoints = new ArrayList();
	/**
	 * Read by NextListener, which picks from it at random when the repaint combo is at index 0.
	 */
	final ArrayList repaintList = new ArrayList();
	/**
	 * Read by NextListener like repaintList, offset by two against weatherCombo indexes.
	 */
	ArrayList weatherList = new ArrayList();
	
	public final ArrayList getStartPoints() {
		return startPoints;
	}
	
	
	private DriverSetupFrame() {
		// The image panel must be the content pane before initComponents, since the GroupLayout
		// there is installed on getContentPane().
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
		
		
		initComponents();
		
		// Runs after initComponents because the text area and combos only exist from then on. The
		// three combos are rebound from their loading placeholders to the frame's own models,
		// which refreshStartPoints and the listeners fill.
		orderTextArea.setBackground(Settings.getBackgroundColor());
		startPointCombo.setModel(this.startPointModel);
		hofFileCombo.setModel(this.hofFileModel);
		repaintCombo.setModel(this.repaintModel);
	}
	private JButton browseButton;
	public JButton backButton;
	public JButton nextButton;
	JCheckBox windowedCheckBox;
	public JCheckBox rowdyCheckBox;
	public JComboBox startPointCombo;
	public JComboBox hofFileCombo;
	public JComboBox repaintCombo;
	public JComboBox weatherCombo;
	public JLabel startTimeLabel;
	public JLabel plateLabel;
	public JLabel startPointLabel;
	public JLabel hofFileLabel;
	public JLabel minutesLabel;
	public JLabel optionsLabel;
	public JLabel repaintLabel;
	public JLabel wagonLabel;
	public JLabel weatherLabel;
	private JScrollPane scrollPane;
	JSpinner minutesSpinner;
	
	JTextArea orderTextArea;
	JTextField wagonField;
	
	JTextField plateField;
	
	
	
	
	
	
	
	
	private void initComponents() {
		
		this.startTimeLabel = new JLabel();
		this.startPointLabel = new JLabel();
		this.hofFileLabel = new JLabel();
		this.minutesSpinner = new JSpinner();
		this.minutesLabel = new JLabel();
		this.startPointCombo = new JComboBox();
		this.hofFileCombo = new JComboBox();
		this.browseButton = new JButton();
		this.optionsLabel = new JLabel();
		this.repaintLabel = new JLabel();
		this.repaintCombo = new JComboBox();
		this.wagonLabel = new JLabel();
		this.wagonField = new JTextField();
		this.weatherLabel = new JLabel();
		this.weatherCombo = new JComboBox();
		this.backButton = new JButton();
		this.nextButton = new JButton();
		this.scrollPane = new JScrollPane();
		this.orderTextArea = new JTextArea();
		this.plateLabel = new JLabel();
		this.plateField = new JTextField();
		this.windowedCheckBox = new JCheckBox();
		this.rowdyCheckBox = new JCheckBox();
		
		// Closing disposes the frame rather than exiting; WindowCloseListener3 reacts to the
		// close.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (Tirvano)");
		setResizable(false);
		addWindowListener(new WindowCloseListener3(this));
		// Font style 0 is plain and 1 is bold; horizontal alignment 4 is right-aligned and 0 is
		// centered.
		this.startTimeLabel.setFont(new Font("Tahoma", 0, 14));
		this.startTimeLabel.setText("Wann willst du am Startpunkt anfangen?");
		this.startPointLabel.setFont(new Font("Tahoma", 1, 14));
		this.startPointLabel.setHorizontalAlignment(4);
		this.startPointLabel.setText("W\u00e4hle deinen Startpunkt:");
		this.hofFileLabel.setFont(new Font("Tahoma", 0, 14));
		this.hofFileLabel.setHorizontalAlignment(4);
		this.hofFileLabel.setText("W\u00e4hle die Hof-Datei:");
		this.minutesSpinner.setFont(new Font("Tahoma", 0, 18));
		// Accepts 1 to 99 in steps of 1, with 5 as the model start; setValue then makes 10 the
		// shown default. NextListener reads the value as the minutes before departure.
		this.minutesSpinner.setModel(new SpinnerNumberModel(5, 1, 99, 1));
		this.minutesSpinner.setToolTipText("");
		this.minutesSpinner.setValue(10);
		this.minutesLabel.setFont(new Font("Tahoma", 0, 12));
		this.minutesLabel.setText("Minuten vor Abfahrt");
		this.startPointCombo.setBackground(new Color(255, 255, 204));
		this.startPointCombo.setFont(new Font("Tahoma", 0, 18));
		this.startPointCombo.setModel(new DefaultComboBoxModel(new String[] { "Startpunkte werden geladen . . ." }));
		this.hofFileCombo.setBackground(new Color(255, 255, 204));
		this.hofFileCombo.setFont(new Font("Tahoma", 0, 14));
		this.hofFileCombo.setModel(new DefaultComboBoxModel(new String[] { "Hof-Dateien werden geladen . . ." }));
		
		
		this.browseButton.setText(". . .");
		this.browseButton.addActionListener(new HofBrowseListener(this));
		
		this.optionsLabel.setFont(new Font("Tahoma", 1, 13));
		this.optionsLabel.setText("Optionale Einstellungen:");
		this.repaintLabel.setFont(new Font("Tahoma", 0, 13));
		this.repaintLabel.setHorizontalAlignment(4);
		this.repaintLabel.setText("W\u00e4hle das gew\u00fcnschte Aussehen:");
		this.repaintCombo.setFont(new Font("Tahoma", 0, 14));
		this.repaintCombo.setModel(new DefaultComboBoxModel(new String[] { "Repaints werden geladen . . ." }));
		this.wagonLabel.setFont(new Font("Tahoma", 0, 13));
		this.wagonLabel.setHorizontalAlignment(4);
		this.wagonLabel.setText("W\u00e4hle die gew\u00fcnschte Wagennummer:");
		// Not editable: PlateKeyListener writes the part of the plate after its space here, and
		// 1234 is the same value it uses as a fallback.
		this.wagonField.setEditable(false);
		this.wagonField.setFont(new Font("Tahoma", 0, 14));
		this.wagonField.setHorizontalAlignment(0);
		this.wagonField.setText("1234");
		this.weatherLabel.setFont(new Font("Tahoma", 0, 13));
		this.weatherLabel.setHorizontalAlignment(4);
		this.weatherLabel.setText("W\u00e4hle das gew\u00fcnschte Wetter:");
		this.weatherCombo.setFont(new Font("Tahoma", 0, 14));
		this.weatherCombo.setModel(new DefaultComboBoxModel(new String[] { "Wetter wird geladen . . ." }));
		
		this.backButton.setText("Zur\u00fcck zur Spielmodus-Auswahl");
		this.backButton.addActionListener(new BackListener(this));
		
		this.nextButton.setFont(new Font("Tahoma", 1, 18));
		this.nextButton.setText("Weiter");
		this.nextButton.addActionListener(new NextListener(this));
		
		// Five rows of twenty columns, wrapping at word boundaries; NextListener writes the text
		// to auftragText.txt in the game folder.
		this.orderTextArea.setColumns(20);
		this.orderTextArea.setFont(new Font("Tahoma", 0, 14));
		this.orderTextArea.setLineWrap(true);
		this.orderTextArea.setRows(5);
		this.orderTextArea.setWrapStyleWord(true);
		this.scrollPane.setViewportView(this.orderTextArea);
		
		this.plateLabel.setFont(new Font("Tahoma", 0, 13));
		this.plateLabel.setHorizontalAlignment(4);
		this.plateLabel.setText("W\u00e4hle das gew\u00fcnschte Kennzeichen:");
		this.plateField.setFont(new Font("Tahoma", 0, 14));
		this.plateField.setHorizontalAlignment(0);
		this.plateField.addKeyListener(new PlateKeyListener(this));
		
		this.windowedCheckBox.setFont(new Font("Tahoma", 0, 13));
		this.windowedCheckBox.setText("OMSI im Fenstermodus starten");
		// Toggling writes the debug-mode setting and saves it at once, without waiting for the
		// Next button.
		this.windowedCheckBox.addActionListener(new WindowedModeListener(this));
		
		this.rowdyCheckBox.setFont(new Font("Tahoma", 0, 13));
		// Selected by default. If it is still selected on Next, the rowdy factor lines in the AI
		// vehicle files are rewritten.
		this.rowdyCheckBox.setSelected(true);
		this.rowdyCheckBox.setText("Rowdy-Faktor optimieren, damit die KI nicht mehr so oft auf den Bus hinten drauf f\u00e4hrt");
		
		
		
		
		
		
		
		
		
		
		// In the size arguments, -2 stands for GroupLayout.PREFERRED_SIZE, -1 for DEFAULT_SIZE and
		// 32767 for Short.MAX_VALUE. Horizontally, labels and the back button share a 250-pixel
		// column. Controls and Next share a 400-pixel column with the 26-pixel browse button
		// beside it, and the 504-pixel text area sits to the right.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.optionsLabel).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.startTimeLabel, GroupLayout.Alignment.LEADING, -2, 250, -2).addComponent(this.startPointLabel, GroupLayout.Alignment.LEADING, -2, 250, -2).addComponent(this.hofFileLabel, GroupLayout.Alignment.LEADING, -2, 250, -2).addComponent(this.repaintLabel, -2, 250, -2).addComponent(this.weatherLabel, -2, 250, -2).addComponent(this.wagonLabel, -2, 250, -2).addComponent(this.plateLabel, -2, 250, -2)).addComponent(this.backButton, -2, 250, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.nextButton, GroupLayout.Alignment.LEADING, -2, 400, -2).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(this.minutesSpinner, -2, 60, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.minutesLabel, -2, 300, -2)).addComponent(this.hofFileCombo, GroupLayout.Alignment.LEADING, -2, 400, -2).addComponent(this.wagonField, GroupLayout.Alignment.LEADING, -2, 400, -2).addComponent(this.weatherCombo, GroupLayout.Alignment.LEADING, -2, 400, -2).addComponent(this.plateField, GroupLayout.Alignment.LEADING, -2, 400, -2).addComponent(this.repaintCombo, GroupLayout.Alignment.LEADING, -2, 400, -2).addComponent(this.startPointCombo, GroupLayout.Alignment.LEADING, -2, 400, -2).addComponent(this.windowedCheckBox, GroupLayout.Alignment.LEADING, -2, 400, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.browseButton, -2, 26, -2)).addComponent(this.rowdyCheckBox, -2, 672, -2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767).addComponent(this.scrollPane, -2, 504, -2).addContainerGap(14, 32767)));
		// Vertically, each label sits on the baseline of its control, mostly with 18-pixel gaps.
		// The buttons end the left column, and the text area spans the full height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.startTimeLabel).addComponent(this.minutesLabel)).addComponent(this.minutesSpinner, GroupLayout.Alignment.TRAILING, -2, 34, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.startPointLabel).addComponent(this.startPointCombo, -2, 32, -2)).addGap(18, 18, 32767).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.hofFileLabel).addComponent(this.hofFileCombo, -2, 25, -2).addComponent(this.browseButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.windowedCheckBox).addGap(20, 20, 20).addComponent(this.optionsLabel).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.repaintLabel, -2, 25, -2).addComponent(this.repaintCombo, -2, 25, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.plateLabel, -2, 25, -2).addComponent(this.plateField, -2, 25, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.wagonLabel, -2, 25, -2).addComponent(this.wagonField, -2, 25, -2)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.weatherLabel, -2, 25, -2).addComponent(this.weatherCombo, -2, 25, -2)).addGap(39, 39, 39).addComponent(this.rowdyCheckBox).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.backButton, -2, 41, -2).addGroup(layout.createSequentialGroup().addGap(3, 3, 3).addComponent(this.nextButton, -2, 38, -2)))).addComponent(this.scrollPane)).addContainerGap()));
		
		
		
		
		
		
		// pack sizes the frame to the layout's preferred sizes; a null argument centers it on the
		// screen.
		pack();
		setLocationRelativeTo(null);
	}
	
	/**
	 * parent is used only as the window that EditorStartFrame opens from when no start point
	 * exists.
	 */
	public final void refreshStartPoints(final JFrame parent) {
		final ArrayList startList = GameState.getCurrentBusiness().getStops();
		
		// All three models and startPoints are cleared together before refilling, so none keeps
		// names from an earlier business.
		this.startPointModel.removeAllElements();
		ApplicationWindow.getInstance().startPointModel.removeAllElements();
		
		StartWindow.getInstance().startPointModel.removeAllElements();
		
		this.startPoints.clear();
		
		// Each start point name is listed only once, in all three windows
		for (final Iterator itr = startList.iterator(); itr.hasNext();) {
			Entry startPoint = (Entry)itr.next();
			
			// The duplicate check runs only against this frame's model. The other two models stay
			// equal to it because they were cleared together and receive the same additions. For
			// stops named A, B, A the combos show A and B, and startPoints holds the first A entry
			// and B.
			if (this.startPointModel.getIndexOf(startPoint.getName()) < 0) {
				this.startPointModel.addElement(startPoint.getName());
				ApplicationWindow.getInstance().startPointModel.addElement(startPoint.getName());
				StartWindow.getInstance().startPointModel.addElement(startPoint.getName());
				this.startPoints.add(startPoint);
			}
		}
		// With at least one name, the three start point combos are enabled. With none, no start
		// can be chosen, so the editor start frame opens and this frame is hidden.
		if (this.startPointModel.getSize() > 0) {
			this.startPointCombo.setEnabled(true);
			ApplicationWindow.getInstance().startPointComboBox.setEnabled(true);
			StartWindow.getInstance().startPointBox.setEnabled(true);
		} else {
			EditorStartFrame.getInstance().showFrom(parent);
			setVisible(false);
		}
	}
	
	/**
	 * The windowed box reflects the saved setting. The FormRefresher task runs on its own thread, so
	 * the frame shows without waiting for it.
	 */
	public final void open() {
		// The saved flag is the one WindowedModeListener writes when the box is toggled. The label
		// text is fetched from LocalizedStrings each time the frame opens.
		this.windowedCheckBox.setSelected(Settings.isDebugMode());
		this.windowedCheckBox.setText(LocalizedStrings.getStartWindowedModeLabel());
		
		
		new Thread(new FormRefresher(this)).start();
		
		setVisible(true);
	}
}
