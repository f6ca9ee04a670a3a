/*
 * Shows the speed cameras of one map in a sortable table and lets the user edit, delete, activate
 * or deactivate the selected one. A single instance, built when the class is initialised, is
 * reached through getInstance. showMap stores the map name, and reloadTable then fetches the list
 * from the web API and refills the model. The static handlers turn the selected view row into a
 * model row through the row sorter. They read the camera ID from column 0, post an action for it,
 * and reload the table after a successful request.
 */
package app.overview;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public final class BlitzerFrame extends JFrame {
	
	/**
	 * Created during class initialisation, so the whole window is built once and shared by every
	 * caller of getInstance.
	 */
	private static final BlitzerFrame instance = new BlitzerFrame();
	
	/**
	 * The table's model, cast to DefaultTableModel. reloadTable clears and refills it, and the
	 * handlers read cells from it by model row index.
	 */
	final DefaultTableModel tableModel;
	/**
	 * Sorts by column 1 (tile), ascending. A view index from the table must pass through
	 * convertRowIndexToModel before any model read, because the sorted order differs from the
	 * order in which rows were added.
	 */
	TableRowSorter rowSorter;
	
	/**
	 * Map whose cameras are listed. showMap sets it, and reloadTable uses it both in the title and
	 * in the request it sends.
	 */
	private String mapName;
	
	private JButton editButton;
	private JButton deleteButton;
	private JButton activateButton;
	private JButton deactivateButton;
	private JLabel titleLabel;
	private JScrollPane scrollPane;
	JTable table;
	
	private BlitzerFrame() {
		// The image panel becomes the content pane, so the GroupLayout below is installed on it
		// and every widget is drawn over the background image.
		this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
		this.titleLabel = new JLabel();
		this.scrollPane = new JScrollPane();
		this.table = new JTable();
		this.editButton = new JButton();
		this.deleteButton = new JButton();
		this.activateButton = new JButton();
		this.deactivateButton = new JButton();
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Advanced Omnibus Driver (ExampleDev)");
		this.setResizable(false);
		// Closing this window re-enables the editor's map selection through WindowCloseListener2.
		this.addWindowListener(new WindowCloseListener2(this));
		this.titleLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.titleLabel.setText("Blitzer in Grundorf");
		this.table.setFont(new Font("Tahoma", Font.PLAIN, 14));
		// Seeds the model with four empty rows of 13 columns, which reloadTable clears with
		// setRowCount(0) before it adds server rows. The header order here fixes the column
		// indexes 0 to 12 used by every method below.
		this.table.setModel(new BlitzerTableModel(this, new Object [][] {{null, null, null, null, null, null, null, null, null, null, null, null, null}, {null, null, null, null, null, null, null, null, null, null, null, null, null}, {null, null, null, null, null, null, null, null, null, null, null, null, null}, {null, null, null, null, null, null, null, null, null, null, null, null, null}}, new String [] {"ID", "Kachel", "Blitzer X", "Blitzer Y", "Blitzer Z", "Blitzer Rot.", "MP X", "MP Y", "%", "km/h", "Status", "Typ", "Beschreibung"}));
		this.table.setRowHeight(25);
		this.table.getTableHeader().setResizingAllowed(false);
		this.table.getTableHeader().setReorderingAllowed(false);
		this.scrollPane.setViewportView(this.table);
		this.editButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.editButton.setText("Ausgewählten Blitzer bearbeiten");
		this.editButton.addActionListener(new OverviewActionListener(this));
		this.deleteButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.deleteButton.setText("Ausgewählten Blitzer löschen");
		this.deleteButton.addActionListener(new OverviewActionListenerTwo(this));
		this.activateButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.activateButton.setText("Blitzer aktivieren");
		this.activateButton.addActionListener(new OverviewMouseClickListener(this));
		this.deactivateButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		this.deactivateButton.setText("Blitzer deaktivieren");
		this.deactivateButton.addActionListener(new OverviewActionListenerThree(this));
		final GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		// The buttons sit in one row: edit and delete on the left, with activate and deactivate
		// pushed to the right by the stretchable gap.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(this.titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.scrollPane, GroupLayout.DEFAULT_SIZE, 1501, Short.MAX_VALUE).add(layout.createSequentialGroup().add(this.editButton).addPreferredGap(LayoutStyle.UNRELATED).add(this.deleteButton).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(this.activateButton).addPreferredGap(LayoutStyle.UNRELATED).add(this.deactivateButton))).addContainerGap()));
		// The scroll pane is fixed at 598 pixels high, and the window is not resizable, so the
		// table area never grows.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(this.titleLabel).add(29, 29, 29).add(this.scrollPane, GroupLayout.PREFERRED_SIZE, 598, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createParallelGroup(GroupLayout.BASELINE).add(this.editButton).add(this.deleteButton).add(this.activateButton).add(this.deactivateButton)).addContainerGap()));
		// Packing before setLocationRelativeTo(null) lets the window be centred on screen at its
		// final size.
		this.pack();
		this.setLocationRelativeTo(null);
		// One shared renderer centres the text in every column.
		final DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		for (int i = 0; i < this.table.getColumnCount(); ++i) {
			this.table.getColumnModel().getColumn(i).setCellRenderer(cellRenderer);
		}
		// Preferred widths for the 13 columns, with the description in column 12 taking by far the
		// largest share.
		this.table.getColumnModel().getColumn(0).setPreferredWidth(70);
		this.table.getColumnModel().getColumn(1).setPreferredWidth(80);
		this.table.getColumnModel().getColumn(2).setPreferredWidth(120);
		this.table.getColumnModel().getColumn(3).setPreferredWidth(120);
		this.table.getColumnModel().getColumn(4).setPreferredWidth(100);
		this.table.getColumnModel().getColumn(5).setPreferredWidth(130);
		this.table.getColumnModel().getColumn(6).setPreferredWidth(90);
		this.table.getColumnModel().getColumn(7).setPreferredWidth(90);
		this.table.getColumnModel().getColumn(8).setPreferredWidth(70);
		this.table.getColumnModel().getColumn(9).setPreferredWidth(70);
		this.table.getColumnModel().getColumn(10).setPreferredWidth(110);
		this.table.getColumnModel().getColumn(11).setPreferredWidth(100);
		this.table.getColumnModel().getColumn(12).setPreferredWidth(740);
		// The cast works only if BlitzerTableModel extends DefaultTableModel; otherwise
		// construction fails with a ClassCastException.
		this.tableModel = (DefaultTableModel) this.table.getModel();
		this.rowSorter = new TableRowSorter(this.table.getModel());
		this.table.setRowSorter(this.rowSorter);
		final List<RowSorter.SortKey> keys = new ArrayList<>();
		keys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
		this.rowSorter.setSortKeys(keys);
		this.rowSorter.sort();
	}
	
	public static BlitzerFrame getInstance() {
		return instance;
	}
	
	/**
	 * The order matters. The name must be stored before reloadTable, which uses it for the title
	 * and the query, and the window is shown only after it has been filled.
	 */
	public final void showMap(final String mapName) {
		this.mapName = mapName;
		this.reloadTable();
		this.setVisible(true);
	}
	
	@SuppressWarnings("unchecked")
	protected final void reloadTable() {
		try {
			this.titleLabel.setText("Blitzer in " + this.mapName);
			// Asks the server for all cameras of the map, with the map name passed through
			// encodeParam. The lines that come back are split on '#' below.
			final ArrayList<String> lines = WebApiClient.postApiList("anfordern.php", "a=alleBlitzer&map=" + WebApiClient.encodeParam(this.mapName, true), false);
			// Old rows are cleared only after the request has returned, so a failed request leaves
			// the previous content in place.
			this.tableModel.setRowCount(0);
			for (int i = 0; i < lines.size(); ++i) {
				final ArrayList<String> words = WebApiClient.splitString(lines.get(i), "#");
				// Lines with fewer than nine fields are skipped.
				if (words.size() >= 9) {
					final String blitzerId = words.get(0);
					final String tile = words.get(1);
					final String blitzerX = words.get(2);
					final String blitzerY = words.get(3);
					final String blitzerZ = words.get(4);
					final String blitzerRotation = words.get(5);
					final String mpX = words.get(6);
					final String mpY = words.get(7);
					// Percent and speed go into the model as Integer objects. A non-numeric value
					// raises a NumberFormatException, which is handled below like a lost
					// connection.
					final int percent = Integer.parseInt(words.get(8));
					final int speed = Integer.parseInt(words.get(9));
					// A percent of 100 or more keeps the status 'stationär'. Below 100, field 10
					// decides: '0' gives 'inaktiv' and anything else gives 'aktiv'. Example:
					// percent 40 with field 10 '1' gives 'aktiv'.
					String status = "stationär";
					if (percent < 100) {
						if (words.get(10).equals("0")) {
							status = "inaktiv";
						} else {
							status = "aktiv";
						}
					}
					// Newlines in the description become two spaces, so the text stays on one line
					// of its table cell.
					final String description = words.get(13).replace("\n", "  ");
					// Only a percent of exactly 100 reads field 14: '1' gives 'Säule' and anything
					// else gives 'stationär'. Any other percent gives 'mobil'. Example: percent
					// 100 with field 14 '1' shows status 'stationär' and type 'Säule'.
					String mobile = "mobil";
					if (percent == 100) {
						if (words.get(14).equals("1")) {
							mobile = "Säule";
						} else {
							mobile = "stationär";
						}
					}
					this.tableModel.addRow(new Object[] { blitzerId, tile, blitzerX, blitzerY, blitzerZ, blitzerRotation, mpX, mpY, percent, speed, status, mobile, description });
				}
			}
		} catch (final IOException ex) {
			DriverUtils.showNoConnectionMessage();
		} catch (final NumberFormatException exx) {
			DriverUtils.showNoConnectionMessage();
		}
	}
	
	/**
	 * Needs a selected row. The callers check getSelectedRow() >= 0 first, because
	 * convertRowIndexToModel rejects -1. The table is reloaded only if the delete request
	 * succeeds.
	 */
	final void deleteSelected() {
		final int row = this.rowSorter.convertRowIndexToModel(this.table.getSelectedRow());
		final String blitzerId = this.tableModel.getValueAt(row, 0).toString();
		try {
			WebApiClient.postApiText("aktion.php", "a=blitzerLoeschen&blitzerid=" + blitzerId, true);
			this.reloadTable();
		} catch (final IOException ex) {
			DriverUtils.showNoConnectionMessage();
		}
	}
	
	// loads the selected entry into the editor and then removes it from the server
	static void editButtonPressed(final BlitzerFrame frame, final ActionEvent ev) {
		// With no row selected, nothing happens.
		if (frame.table.getSelectedRow() >= 0) {
			final int row = frame.rowSorter.convertRowIndexToModel(frame.table.getSelectedRow());
			// Columns 1 to 9 and 12 are copied as text into the matching editor fields; the ID in
			// column 0 is not copied.
			BlitzerEditorFrame.getInstance().tileField.setText(frame.tableModel.getValueAt(row, 1).toString());
			BlitzerEditorFrame.getInstance().blitzerXField.setText(frame.tableModel.getValueAt(row, 2).toString());
			BlitzerEditorFrame.getInstance().blitzerYField.setText(frame.tableModel.getValueAt(row, 3).toString());
			BlitzerEditorFrame.getInstance().blitzerZField.setText(frame.tableModel.getValueAt(row, 4).toString());
			BlitzerEditorFrame.getInstance().rotationField.setText(frame.tableModel.getValueAt(row, 5).toString());
			BlitzerEditorFrame.getInstance().mpXField.setText(frame.tableModel.getValueAt(row, 6).toString());
			BlitzerEditorFrame.getInstance().mpYField.setText(frame.tableModel.getValueAt(row, 7).toString());
			BlitzerEditorFrame.getInstance().percentField.setText(frame.tableModel.getValueAt(row, 8).toString());
			BlitzerEditorFrame.getInstance().speedField.setText(frame.tableModel.getValueAt(row, 9).toString());
			// Combo index 1 is used only for 'Säule'. Rows typed 'mobil' and rows typed
			// 'stationär' both select index 0.
			if (frame.tableModel.getValueAt(row, 11).toString().equals("Säule")) {
				BlitzerEditorFrame.getInstance().typeCombo.setSelectedIndex(1);
			} else {
				BlitzerEditorFrame.getInstance().typeCombo.setSelectedIndex(0);
			}
			BlitzerEditorFrame.getInstance().descriptionField.setText(frame.tableModel.getValueAt(row, 12).toString());
			BlitzerEditorFrame.getInstance().toFront();
			// Deleting comes last, once the editor already holds the values, and it also refreshes
			// this table if the request succeeds.
			frame.deleteSelected();
		}
	}
	
	static void deleteButtonPressed(final BlitzerFrame frame, final ActionEvent ev) {
		if (frame.table.getSelectedRow() >= 0) {
			frame.deleteSelected();
		}
	}
	
	static void activateButtonPressed(final BlitzerFrame frame, final ActionEvent ev) {
		if (frame.table.getSelectedRow() >= 0) {
			final int row = frame.rowSorter.convertRowIndexToModel(frame.table.getSelectedRow());
			final String blitzerId = frame.tableModel.getValueAt(row, 0).toString();
			// Percent is stored as an Integer, so toString gives "100" for stationary cameras.
			// They are refused with a notice, and no request is sent.
			if (frame.tableModel.getValueAt(row, 8).toString().equals("100")) {
				DriverUtils.showInfoDialog("Hinweis", "Stationäre Blitzer sind immer aktiv!");
				return;
			}
			try {
				WebApiClient.postApiText("aktion.php", "a=blitzerAktivieren&blitzerid=" + blitzerId, true);
				frame.reloadTable();
			} catch (final IOException ex) {
				DriverUtils.showNoConnectionMessage();
			}
		}
	}
	
	static void deactivateButtonPressed(final BlitzerFrame frame, final ActionEvent ev) {
		if (frame.table.getSelectedRow() >= 0) {
			final int row = frame.rowSorter.convertRowIndexToModel(frame.table.getSelectedRow());
			final String blitzerId = frame.tableModel.getValueAt(row, 0).toString();
			// Same guard as in activation: rows with percent 100 get the notice that they are
			// always active, and no request is sent.
			if (frame.tableModel.getValueAt(row, 8).toString().equals("100")) {
				DriverUtils.showInfoDialog("Hinweis", "Stationäre Blitzer sind immer aktiv!");
				return;
			}
			try {
				WebApiClient.postApiText("aktion.php", "a=blitzerDeaktivieren&blitzerid=" + blitzerId, true);
				frame.reloadTable();
			} catch (final IOException ex) {
				DriverUtils.showNoConnectionMessage();
			}
		}
	}

}
