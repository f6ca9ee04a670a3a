/*
 * Shows a single window that lists the buses the player can buy in career mode, with their prices
 * and the current account balance. reloadBuses fills the table from the vehicle list, leaving out
 * flagged vehicles and buses that ServerSync reports as owned, and then shows the window.
 * BuyButtonListener charges the price from priceOf and calls reloadBuses again. SearchKeyListener
 * narrows the rows through busFilter, and closing the window reopens ServerSync. scrollPosition
 * carries the list's scroll offset from a purchase to the reload that follows it.
 */
package formulare;

import static javax.swing.GroupLayout.Alignment.LEADING;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.TableFilter;
import app.loader.MapManager;
import vehicles.LinkedVehicle;
import app.text.LocalizedStrings;

/**
 * Application frame to buy new buses in career mode
 *
 */
public final class BusPurchaseFrame extends JFrame {
	
	/**
	 * Created eagerly when the class loads, so the layout is built once and reused by every
	 * reload.
	 */
	private static final BusPurchaseFrame instance = new BusPurchaseFrame();

	private BusPurchaseFrame() {
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
		
		infoLabel = new JLabel();
		balanceLabel = new JLabel();
		tableScrollPane = new JScrollPane();
		busTable = new JTable();
		buyButton = new JButton();
		noteLabel = new JLabel();
		searchField = new JTextField();
		
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (Example Games)");
		setResizable(false);
		addWindowListener(new BusPurchaseWindowListener(this));
		
		infoLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		infoLabel.setText("Du kannst folgende Busse kaufen:");
		
		balanceLabel.setFont(new Font("Tahoma", 1, 15)); // NOI18N
		balanceLabel.setText("Dein Kontostand: XXX €"); // NOI18N
		
		busTable.setFont(new Font("Tahoma", 0, 16)); // NOI18N
		// The eleven empty rows only give the table its initial shape; reloadBuses clears them
		// with setRowCount(0) before adding real rows.
		busTable.setModel(new DefaultTableModel(
			new Object [][] {
				{null, null},
				{null, null},
				{null, null},
				{null, null},
				{null, null},
				{null, null},
				{null, null},
				{null, null},
				{null, null},
				{null, null},
				{null, null}
			},
			new String [] {
				"Bus", "Preis"
			}
		));
		busTable.setRowHeight(25);
		busTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableScrollPane.setViewportView(busTable);
		
		buyButton.setFont(new Font("Tahoma", 0, 18)); // NOI18N
		buyButton.setText("Ausgewählten Bus kaufen");
		buyButton.addActionListener(new BuyButtonListener(this));
		
		noteLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		noteLabel.setHorizontalAlignment(SwingConstants.CENTER);
		noteLabel.setText("Gekaufte Busse kannst du bei jeder Schicht beliebig verwenden. ");
		
		searchField.addKeyListener(new SearchKeyListener(this));
		
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(LEADING)
					.addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(infoLabel)
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(balanceLabel))
					.addComponent(buyButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(noteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(searchField))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
					.addComponent(infoLabel)
					.addComponent(balanceLabel))
				.addPreferredGap(ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
				.addComponent(searchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.RELATED)
				.addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 294, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(buyButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(noteLabel)
				.addContainerGap())
		);
		
		pack();
		setLocationRelativeTo(null);
		
		// Runs after pack, so the columns already exist. The name column prefers 300 and the price
		// column 30, and users can neither resize nor reorder them.
		for (int i = 0; i < 2; i++) {
			busTable.getColumnModel().getColumn(i).setResizable(false);
		}
		busTable.getColumnModel().getColumn(0).setPreferredWidth(300);
		busTable.getColumnModel().getColumn(1).setPreferredWidth(30);
		busTable.getTableHeader().setReorderingAllowed(false);
		
		// BuyButtonListener reads the selected bus name from column 0 of this cached model, and
		// busFilter works on the same model and table.
		tableModel = (DefaultTableModel)busTable.getModel();
		busFilter = new TableFilter(tableModel, busTable);
	}
	
	public static BusPurchaseFrame getInstance() {
		return instance;
	}
	
	final DefaultTableModel tableModel;
	
	/**
	 * The balance request comes first. If it fails, the table is left as it was, the no-connection
	 * message is shown and ServerSync is reopened instead of this frame.
	 */
	public final void reloadBuses() {
		
		try {
			balanceLabel.setText(LocalizedStrings.accountBalanceLabel() + WebApiClient.postApiText("anfordern.php", "a=geldKarriere&id=" + GameState.getSessionId(), true) + " €");
		} catch (IOException ex) {
			DriverUtils.showNoConnectionMessage();
			ServerSync.getInstance().reopen();
			return;
		}
		
		// Names in this list are already owned; the loop below leaves them out, so a bus can be
		// bought only once.
		ArrayList<String> buyable = ServerSync.getInstance().getOwnedBuses();
		ArrayList<LinkedVehicle> vehicles = MapManager.getInstance().getVehicles();
		ArrayList<String> sellable = new ArrayList<>();
		
		// Clearing first means that repeated reloads, for example one after each purchase, never
		// stack rows.
		tableModel.setRowCount(0);
		
		for (LinkedVehicle v : vehicles) {
			if (!v.isFlagged()) {
				sellable.add(v.getName());
			}
		}
		
		// Sorting puts the buses in alphabetical order. The added list then lets each name appear
		// once, so two vehicles both named "A" give a single row.
		Collections.sort(sellable);
		
		ArrayList<String> added = new ArrayList<>();
		
		for (String name : sellable) {
			if (buyable.contains(name) || added.contains(name)) {
				continue;
			}
			
			// The price text is priceOf plus a euro sign, the same amount BuyButtonListener
			// charges.
			tableModel.addRow(new Object[] { name, String.valueOf(priceOf(name)) + " €" });
			added.add(name);
		}
		
		// Called only once the rows are in place, so busFilter is handed the list just built.
		busFilter.saveRows();
		infoLabel.setText(LocalizedStrings.getBuyableBusesMessage() + LocalizedStrings.labelSeparator());
		setVisible(true);
		// Restores the offset that BuyButtonListener saved before the purchase; the offset is 0
		// until the first purchase.
		tableScrollPane.getVerticalScrollBar().setValue(scrollPosition);
		busTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.busLabel());
		busTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.priceLabel());
		// Re-enables the button that BuyButtonListener disables while a purchase runs.
		buyButton.setEnabled(true);
	}
	
	int scrollPosition = 0;
	TableFilter busFilter;
	
	JScrollPane tableScrollPane;
	
	JButton buyButton;
	JTable busTable;
	JTextField searchField;
	
	private JLabel infoLabel;
	private JLabel balanceLabel;
	private JLabel noteLabel;
	
	/**
	 * Derives a fixed price from the name's characters, so the same bus always costs the same.
	 * Each char adds 75 times its code to 1000, then % 1000 and + 1000 give 1000 to 1999 while the
	 * sum stays positive. For example, "A" (65) gives 1000 + 4875 = 5875, then 875, then 1875.
	 */
	static int priceOf(String busName) {
		int price = 1000;
		
		for (int i = 0; i < busName.length(); i++) {
			price += busName.charAt(i) * 75;
		}
		
		price %= 1000;
		price += 1000;
		
		return price;		
	}
}
