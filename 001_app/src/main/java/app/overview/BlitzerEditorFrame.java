/*
 * Builds the one speed camera editor window and routes its events. The constructor installs an
 * image panel as content pane, and initComponents fills it with widgets, listener objects that
 * receive this frame, and a GroupLayout. Choosing a map locks mapCombo and opens that map in
 * BlitzerFrame. The four camera buttons call BlitzerFrame's handlers on its own instance, and the
 * remove-all button starts a MapCleaner thread. The static convertMapFiles re-encodes a map
 * folder's files, and closing the window asks MainFrame to update.
 */
package app.overview;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.PopupMenuEvent;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Single speed camera editor, created when the class loads. The map chosen in mapCombo opens its
 * camera list in BlitzerFrame; the fields take the values of a camera copied from that list.
 */
public final class BlitzerEditorFrame extends JFrame {

	/**
	 * Built eagerly while the class initializes. The first use of any static member, getInstance
	 * or convertMapFiles alike, therefore constructs the whole Swing window and loads its
	 * background image, on whichever thread gets there first.
	 */
	private static final BlitzerEditorFrame instance = new BlitzerEditorFrame();

	private JLabel titleLabel;
	private JLabel mapLabel;
	/**
	 * Package-private, unlike the labels, so other classes of app.overview can read or change the
	 * chosen map, the remove-all button and the value fields.
	 */
	JComboBox mapCombo;
	JButton hideAllButton;
	private JLabel tileLabel;
	JTextField tileField;
	private JLabel blitzerXLabel;
	JTextField blitzerXField;
	private JLabel blitzerYLabel;
	JTextField blitzerYField;
	private JLabel blitzerZLabel;
	JTextField blitzerZField;
	private JLabel rotationLabel;
	JTextField rotationField;
	private JLabel mpXLabel;
	JTextField mpXField;
	private JLabel mpYLabel;
	JTextField mpYField;
	private JLabel percentLabel;
	JTextField percentField;
	private JLabel speedLabel;
	JTextField speedField;
	private JLabel typeLabel;
	JComboBox typeCombo;
	private JLabel descriptionLabel;
	JTextField descriptionField;
	private JButton editButton;
	private JButton deleteButton;
	private JButton activateButton;
	private JButton deactivateButton;

	private BlitzerEditorFrame() {
		// The content pane is swapped before initComponents runs, because that method adds every
		// widget and the GroupLayout to getContentPane(). In the reverse order they would all land
		// on a pane that is then replaced.
		this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
		initComponents();
	}

	/**
	 * Returns the frame built at class load; every call gets the same object.
	 */
	public static BlitzerEditorFrame getInstance() {
		return instance;
	}

	/**
	 * Rewrites global.cfg and every .map file of the map folder in "Unicode", the encoding the
	 * cleaner reads them with. Files already in "Unicode" stay untouched.
	 */
	static void convertMapFiles(final String mapPath) {
		// Collects the map's .map files through DriverUtils; global.cfg is appended afterwards, so
		// it is handled last. The path is joined with a backslash, so mapPath is expected without
		// a trailing separator: C:\maps\Town gives C:\maps\Town\global.cfg.
		final ArrayList files = DriverUtils.collectFiles(mapPath, true, "map", true);
		files.add(new File(mapPath + "\\global.cfg"));
		for (int i = 0; i < files.size(); ++i) {
			final String path = ((File) files.get(i)).getAbsolutePath();
			// Only files detected as something other than "Unicode" are rewritten; the others are
			// not even read.
			if (!DriverUtils.detectEncoding(path).equals("Unicode")) {
				// The whole file is read into memory before it is written back to the same path,
				// so the read is complete before the write replaces the content.
				DriverUtils.writeLines(DriverUtils.readLines(path), path, "Unicode");
			}
		}
	}

	// the map chosen in the list opens its speed cameras; closing that list unlocks the choice again
	final void warnVersionChange(final PopupMenuEvent ev) {
		// getSelectedIndex is -1 while nothing is chosen, for example in an empty combo, and then
		// the event does nothing. Otherwise the combo is disabled first, so the choice stays fixed
		// while BlitzerFrame shows the map named by the selected item's toString.
		if (this.mapCombo.getSelectedIndex() >= 0) {
			this.mapCombo.setEnabled(false);
			BlitzerFrame.getInstance().showMap(this.mapCombo.getSelectedItem().toString());
		}
	}

	final void windowClosing(final WindowEvent ev) {
		// Listeners run before the dispose that DISPOSE_ON_CLOSE performs. The static instance
		// survives disposal and can be shown again with setVisible(true).
		MainFrame.getInstance().updateVisibility();
	}

	// removes every speed camera object from the files of the chosen map
	final void ToolActionPerformed(final ActionEvent ev) {
		if (this.mapCombo.getSelectedIndex() >= 0) {
			// The button is disabled before the thread starts, so a second click cannot launch a
			// second cleaner over the same files. Cleaning runs off the event thread, which keeps
			// the window responding.
			this.hideAllButton.setEnabled(false);
			new Thread(new MapCleaner(this, this.mapCombo.getSelectedItem().toString())).start();
		}
	}

	// Enter in a value field moves on to the next field
	static void relay4(final BlitzerEditorFrame frame, final ActionEvent ev) {
		// Each relay method and ToolActionPerformed2 to 6 call transferFocus on their own field,
		// which hands focus to the next component in the focus traversal order.
		frame.tileField.transferFocus();
	}

	static void relay5(final BlitzerEditorFrame frame, final ActionEvent ev) {
		frame.blitzerXField.transferFocus();
	}

	static void relay6(final BlitzerEditorFrame frame, final ActionEvent ev) {
		frame.blitzerYField.transferFocus();
	}

	static void relay7(final BlitzerEditorFrame frame, final ActionEvent ev) {
		frame.blitzerZField.transferFocus();
	}

	/**
	 * typeCombo and descriptionField get no action listener in initComponents, so the chain of
	 * Enter-driven focus moves ends at speedField.
	 */
	final void ToolActionPerformed2(final ActionEvent ev) {
		this.rotationField.transferFocus();
	}

	final void ToolActionPerformed3(final ActionEvent ev) {
		this.mpXField.transferFocus();
	}

	final void ToolActionPerformed4(final ActionEvent ev) {
		this.mpYField.transferFocus();
	}

	final void ToolActionPerformed5(final ActionEvent ev) {
		this.percentField.transferFocus();
	}

	final void ToolActionPerformed6(final ActionEvent ev) {
		this.speedField.transferFocus();
	}

	// the four camera buttons act on the camera selected in the list window
	static void editSelected(final BlitzerEditorFrame frame, final ActionEvent ev) {
		// The frame parameter is not used. The event goes to BlitzerFrame's static handler
		// together with BlitzerFrame's singleton, so this editor keeps no camera selection of its
		// own.
		BlitzerFrame.editButtonPressed(BlitzerFrame.getInstance(), ev);
	}

	static void deleteSelected(final BlitzerEditorFrame frame, final ActionEvent ev) {
		BlitzerFrame.deleteButtonPressed(BlitzerFrame.getInstance(), ev);
	}

	static void activateSelected(final BlitzerEditorFrame frame, final ActionEvent ev) {
		BlitzerFrame.activateButtonPressed(BlitzerFrame.getInstance(), ev);
	}

	static void deactivateSelected(final BlitzerEditorFrame frame, final ActionEvent ev) {
		BlitzerFrame.deactivateButtonPressed(BlitzerFrame.getInstance(), ev);
	}

	/**
	 * Creates every widget first, then sets texts, fonts and listeners, then the layout, and packs
	 * last, because pack needs the finished layout to compute the window size.
	 */
	private void initComponents() {
		this.titleLabel = new JLabel();
		this.mapLabel = new JLabel();
		this.mapCombo = new JComboBox();
		this.hideAllButton = new JButton();
		this.tileLabel = new JLabel();
		this.tileField = new JTextField();
		this.blitzerXLabel = new JLabel();
		this.blitzerXField = new JTextField();
		this.blitzerYLabel = new JLabel();
		this.blitzerYField = new JTextField();
		this.blitzerZLabel = new JLabel();
		this.blitzerZField = new JTextField();
		this.rotationLabel = new JLabel();
		this.rotationField = new JTextField();
		this.mpXLabel = new JLabel();
		this.mpXField = new JTextField();
		this.mpYLabel = new JLabel();
		this.mpYField = new JTextField();
		this.percentLabel = new JLabel();
		this.percentField = new JTextField();
		this.speedLabel = new JLabel();
		this.speedField = new JTextField();
		this.typeLabel = new JLabel();
		this.typeCombo = new JComboBox();
		this.descriptionLabel = new JLabel();
		this.descriptionField = new JTextField();
		this.editButton = new JButton();
		this.deleteButton = new JButton();
		this.activateButton = new JButton();
		this.deactivateButton = new JButton();

		// Closing disposes the frame rather than ending the program; the window listener added
		// below runs first.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Blitzer-Tool");
		this.setResizable(false);
		this.addWindowListener(new WindowCloseListener(this));

		this.titleLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.titleLabel.setText("Blitzer-Tool");

		this.mapLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.mapLabel.setText("Map:");
		this.mapCombo.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// The combo reports through a popup menu listener, not an action listener, so its handling
		// is tied to the drop-down list rather than to each selection change.
		this.mapCombo.addPopupMenuListener(new ComboPopupListener(this));

		this.hideAllButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.hideAllButton.setText("Alle Blitzer aus den Map-Dateien entfernen");
		this.hideAllButton.addActionListener(new ToolActionListener(this));

		this.tileLabel.setText("Kachel:");
		this.tileField.addActionListener(new ActionRelay4(this));
		this.blitzerXLabel.setText("Blitzer X:");
		this.blitzerXField.addActionListener(new ActionRelay5(this));
		this.blitzerYLabel.setText("Blitzer Y:");
		this.blitzerYField.addActionListener(new ActionRelay6(this));
		this.blitzerZLabel.setText("Blitzer Z:");
		this.blitzerZField.addActionListener(new ActionRelay7(this));
		this.rotationLabel.setText("Blitzer Rot.:");
		this.rotationField.addActionListener(new ToolActionListenerTwo(this));
		this.mpXLabel.setText("MP X:");
		this.mpXField.addActionListener(new ToolActionListenerThree(this));
		this.mpYLabel.setText("MP Y:");
		this.mpYField.addActionListener(new ToolActionListenerFour(this));
		this.percentLabel.setText("%:");
		this.percentField.addActionListener(new ToolActionListenerFive(this));
		this.speedLabel.setText("km/h:");
		this.speedField.addActionListener(new ToolActionListenerSix(this));
		this.typeLabel.setText("Typ:");
		// index 1 is the column ("Säule"); mobile and stationary cameras share index 0
		this.typeCombo.setModel(new DefaultComboBoxModel(new String[] { "Blitzer", "Säule" }));
		this.descriptionLabel.setText("Beschreibung:");

		this.editButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.editButton.setText("Ausgewählten Blitzer bearbeiten");
		this.editButton.addActionListener(new EditListener(this));
		this.deleteButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.deleteButton.setText("Ausgewählten Blitzer löschen");
		this.deleteButton.addActionListener(new DeleteListener(this));
		this.activateButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.activateButton.setText("Blitzer aktivieren");
		this.activateButton.addActionListener(new ActivateListener(this));
		this.deactivateButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.deactivateButton.setText("Blitzer deaktivieren");
		this.deactivateButton.addActionListener(new DeactivateListener(this));

		// The GroupLayout belongs to the ImagePanel content pane, so the widgets are painted over
		// its background image.
		final GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		// Horizontally, the title, the map row, a column of labels beside a column of fields, and
		// the button row share container gaps. mapCombo prefers 250 px and grows, descriptionField
		// prefers 560 px, and the title's preferred 700 px sets the window width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING)
				.add(this.titleLabel, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
				.add(layout.createSequentialGroup().add(this.mapLabel).addPreferredGap(LayoutStyle.RELATED).add(this.mapCombo, 0, 250, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(this.hideAllButton))
				.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING).add(this.tileLabel).add(this.blitzerXLabel).add(this.blitzerYLabel).add(this.blitzerZLabel).add(this.rotationLabel).add(this.mpXLabel).add(this.mpYLabel).add(this.percentLabel).add(this.speedLabel).add(this.typeLabel).add(this.descriptionLabel))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING).add(this.tileField).add(this.blitzerXField).add(this.blitzerYField).add(this.blitzerZField).add(this.rotationField).add(this.mpXField).add(this.mpYField).add(this.percentField).add(this.speedField).add(this.typeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.descriptionField, GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)))
				.add(layout.createSequentialGroup().add(this.editButton).addPreferredGap(LayoutStyle.UNRELATED).add(this.deleteButton).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.activateButton).addPreferredGap(LayoutStyle.UNRELATED).add(this.deactivateButton))).addContainerGap()));
		// Vertically, each label and its field share a baseline row with related gaps between
		// rows. Fixed 18 px gaps separate the title, the map row, the value rows and the buttons.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap()
				.add(this.titleLabel)
				.add(18, 18, 18)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.mapLabel).add(this.mapCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(this.hideAllButton))
				.add(18, 18, 18)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.tileLabel).add(this.tileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.blitzerXLabel).add(this.blitzerXField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.blitzerYLabel).add(this.blitzerYField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.blitzerZLabel).add(this.blitzerZField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.rotationLabel).add(this.rotationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.mpXLabel).add(this.mpXField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.mpYLabel).add(this.mpYField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.percentLabel).add(this.percentField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.speedLabel).add(this.speedField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.typeLabel).add(this.typeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.descriptionLabel).add(this.descriptionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(18, 18, 18)
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.editButton).add(this.deleteButton).add(this.activateButton).add(this.deactivateButton))
				.addContainerGap()));
		// pack uses the preferred sizes above, and with setResizable(false) that size is final;
		// setLocationRelativeTo(null) then centres the window on screen.
		this.pack();
		this.setLocationRelativeTo(null);
	}
}
