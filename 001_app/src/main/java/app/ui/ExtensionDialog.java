/*
 * Singleton window for extending a branch's license with coins. reopen clears the price table and
 * starts LoadDataTask, which fills it from the server through updateCoins, updateRemainingDays,
 * updatePriceTable and checkInsolvency. onExtendClicked then hands the chosen months and
 * calculatePrice's result to ExtendLicenseTask. Worker threads write remainingDays and
 * existingLicenseDays, and the event thread and other tasks read them. Confirm stays disabled from
 * reopen until loading succeeds, and both buttons stay disabled from a click until the extension
 * task ends; loadData decides at startup whether the window opens at all.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;
import app.GameState;
import app.Settings;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

public final class ExtensionDialog extends JFrame {
	/**
	 * <p>Contains the only instance of this class.</p>
	 */
	private static final ExtensionDialog instance;

	static {
		// Built eagerly during class initialization, so the first use of the class runs the whole
		// Swing setup in the constructor.
		instance = new ExtensionDialog();
	}

	/**
	 * Same object as priceTable's PriceTableModel, captured at the end of the constructor; every
	 * read and write of a table cell below goes through it.
	 */
	final DefaultTableModel tableModel;
	/**
	 * Days left as returned by the server plus one; 1000 or more means lifetime, and zero or less
	 * means expired.
	 */
	final AtomicInteger remainingDays = new AtomicInteger(0);
	/**
	 * Days the branch already holds; each day lowers the lifetime euro ceiling in calculatePrice
	 * by 0.13.
	 */
	final AtomicInteger existingLicenseDays = new AtomicInteger(0);
	/**
	 * Package-private so the worker tasks can disable and re-enable the buttons and drive the
	 * progress bar.
	 */
	JButton earnCoinsButton;
	JButton confirmButton;
	private JLabel monthsLabel;
	private JLabel coinsLabel;
	JLabel lifetimeLabel;
	private JLabel remainingDaysLabel;
	JProgressBar progressBar;
	private JScrollPane tableScrollPane;
	JTable priceTable;

	/**
	 * <p>Returns the only instance of this class.</p>
	 * @return Returns the only instance of this class.
	 */
	public static ExtensionDialog getInstance( ) {
		return instance;
	}

	/**
	 * <p>Creates an instance of ExtensionDialog class (singleton).</p>
	 */
	private ExtensionDialog( ) {
		final ExtensionDialog dialog;
		final WindowCloseHandler windowCloseListener;
		final EarnCoinsListener earnCoinsListener;
		final ConfirmListener confirmListener;
		DefaultTableCellRenderer justifyCenterRenderer;

		// The image panel becomes the content pane first, so the GroupLayout below is installed on
		// it.
		this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

		dialog = this;
		windowCloseListener = new WindowCloseHandler(dialog);
		earnCoinsListener = new EarnCoinsListener(dialog);
		confirmListener = new ConfirmListener(dialog);


		this.tableScrollPane = new JScrollPane();
		this.priceTable = new JTable();
		this.monthsLabel = new JLabel();
		this.coinsLabel = new JLabel();
		this.earnCoinsButton = new JButton();
		this.confirmButton = new JButton();
		this.lifetimeLabel = new JLabel();
		this.remainingDaysLabel = new JLabel();
		this.progressBar = new JProgressBar();
		// windowClosing still fires before disposal, so onWindowClosing can route back to the main
		// frame or menu.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Advanced Omnibus Driver (ExampleSoft)");
		this.setResizable(false);
		this.addWindowListener(windowCloseListener);

		this.priceTable.setFont(new Font("Tahoma", Font.PLAIN, 14)); // NOI18N
		// Column 0 holds the month counts that updatePriceTable parses; the last row's 20 is
		// replaced by Lifetime on the first update.
		this.priceTable.setModel(new PriceTableModel(dialog, new Object[][] { { "4", null, null, null},
			{ "8", null, null, null }, { "12", null, null, null }, {"20", null, null, null }}, new String[] { "Anzahl Monate", "Preis", "entspricht", "pro Monat pro Person" }));
		this.priceTable.setRowHeight(30);
		this.priceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.tableScrollPane.setViewportView(this.priceTable);

		this.monthsLabel.setFont(new Font("Tahoma", 0, 16)); // NOI18N
		this.monthsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.monthsLabel.setText("Um wie viele Monate möchtest du deine Lizenz verlängern?");

		this.coinsLabel.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		this.coinsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.coinsLabel.setText("Du hast 0 AOD Coins.");

		this.earnCoinsButton.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		this.earnCoinsButton.setText("AOD Coins verdienen");
		this.earnCoinsButton.addActionListener(earnCoinsListener);

		this.confirmButton.setFont(new Font("Tahoma", 0, 18)); // NOI18N
		this.confirmButton.setText("Verlängerung bestätigen");
		this.confirmButton.addActionListener(confirmListener);

		this.lifetimeLabel.setFont(new Font("Tahoma", 3, 18)); // NOI18N
		this.lifetimeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.lifetimeLabel.setText("Lifetime: 86,99 € statt 89,99 € (Rabatt für bestehende Lizenz)");

		this.remainingDaysLabel.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		this.remainingDaysLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		this.remainingDaysLabel.setText("Restlaufzeit in Tagen: 0");

		final GroupLayout layout;
		this.getContentPane().setLayout(layout = new GroupLayout(this.getContentPane()));
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup( ).addContainerGap( ).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(this.tableScrollPane).addComponent(this.monthsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(this.confirmButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(this.lifetimeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(this.remainingDaysLabel, GroupLayout.PREFERRED_SIZE,
		227, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(this.coinsLabel, GroupLayout.PREFERRED_SIZE, 229,
		GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.earnCoinsButton, GroupLayout.PREFERRED_SIZE,
		245, GroupLayout.PREFERRED_SIZE).addGap(0, 241, Short.MAX_VALUE)).addComponent(this.progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
		Short.MAX_VALUE)).addContainerGap( )));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup( ).addGap(14, 14, 14).addComponent(this.remainingDaysLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(this.monthsLabel).addGap(27, 27, 27).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.coinsLabel)
			.addComponent(this.earnCoinsButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.tableScrollPane, GroupLayout.PREFERRED_SIZE,
				150, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.lifetimeLabel).addGap(70, 70, 70)
			.addComponent(this.confirmButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(this.progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE)));

		// pack gives the frame its preferred size from the layout, and centring afterwards uses
		// that size.
		this.pack( );
		this.setLocationRelativeTo(null);

		// The cast holds because the model set above is a PriceTableModel, a DefaultTableModel
		// subclass.
		tableModel = (DefaultTableModel) priceTable.getModel();
		justifyCenterRenderer = new DefaultTableCellRenderer();
		justifyCenterRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			priceTable.getColumnModel().getColumn(i).setCellRenderer(justifyCenterRenderer);
			priceTable.getColumnModel().getColumn(i).setResizable(false);
		}
		// Reordering is off, so the header columns stay at the view indices that reopen relabels.
		priceTable.getTableHeader().setReorderingAllowed(false);
	}

	public final void reopen( ) {
		// Starts at column 1 so the month counts in column 0 remain for the next price
		// calculation.
		for (int i = 1; i < tableModel.getColumnCount(); i++)
			for (int j = 0; j < tableModel.getRowCount(); j++)
				tableModel.setValueAt("", j, i);

		// Stays disabled until LoadDataTask completes without an I/O error.
		confirmButton.setEnabled(false);
		// Loading runs on its own thread while the labels and headers below are reset.
		new Thread(new LoadDataTask(this)).start();
		progressBar.setValue(0);
		monthsLabel.setText(Settings.getLanguage( ).equals("deu") ? "Um wie viele Monate möchtest du die Lizenz verlängern?" :
			(Settings.getLanguage( ).equals("cz") ? "Na kolik měsíců chceš prodloužit svojí licenci?" : "How many months do you want to extend the license?"));
		lifetimeLabel.setText("");
		earnCoinsButton.setText(LocalizedStrings.getBuyCoinsLabel( ));
		confirmButton.setText(Settings.getLanguage( ).equals("deu") ? "Verlängerung bestätigen" : (Settings.getLanguage( ).equals("cz") ? "Potvrdit" : "Confirm extension"));
		this.priceTable.getTableHeader( ).getColumnModel( ).getColumn(0).setHeaderValue(Settings.getLanguage( ).equals("deu") ? "Anzahl Monate" :
			(Settings.getLanguage( ).equals("cz") ? "Počet měsíců" : "Number of months"));
		this.priceTable.getTableHeader( ).getColumnModel( ).getColumn(1).setHeaderValue(LocalizedStrings.priceLabel( ));
		this.priceTable.getTableHeader( ).getColumnModel( ).getColumn( 2).setHeaderValue(Settings.getLanguage( ).equals("deu") ? "entspricht" :
			(Settings.getLanguage( ).equals("cz") ? "Celková cena" : "equivalent to "));
		this.priceTable.getTableHeader( ).getColumnModel( ).getColumn(3).setHeaderValue(Settings.getLanguage( ).equals("deu") ? "pro Monat" :
			(Settings.getLanguage( ).equals("cz") ? "Měsíčně" : "per month"));
		// Centres header text; the cast expects the header's default renderer to be a
		// DefaultTableCellRenderer.
		final DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) this.priceTable.getTableHeader( ).getDefaultRenderer( );
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		this.setVisible(true);
	}

	public final void updateRemainingDays( ) throws IOException {
		// The server's day count is raised by one, e.g. a reply of 29 is stored as 30.
		this.remainingDays.set(Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=betriebRestlaufzeit&id=" +
			GameState.getBranchId( ), false)) + 1);
		// Below 1000 days the count is shown and the main frame's extend button stays visible;
		// from 1000 on, the label reads Lifetime and that button is hidden.
		if (this.remainingDays.get( ) < 1000) {
			this.remainingDaysLabel.setText(LocalizedStrings.getRemainingDaysLabel( ) + LocalizedStrings.labelSeparator( ) + String.valueOf(this.remainingDays.get( )));
			MainFrame.getInstance( ).extendButton.setVisible(true);
		} else {
			this.remainingDaysLabel.setText(LocalizedStrings.getRemainingDaysLabel( ) + LocalizedStrings.labelSeparator( ) + "Lifetime");
			MainFrame.getInstance( ).extendButton.setVisible(false);
		}
		// Feeds the lifetime discount in calculatePrice and the condition for the lifetime label
		// in updatePriceTable.
		this.existingLicenseDays.set(Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=betriebLaufzeit&betriebid=" + GameState.getBranchId( ), true)));
		// Copies the text just set, so the main frame and this dialog show the same remaining
		// days.
		MainFrame.getInstance( ).remainingDaysLabel.setText(this.remainingDaysLabel.getText( ));
	}

	public final void updateCoins( ) throws IOException {
		// The coin count is stored in the coin shop singleton and read back, so both windows show
		// the same balance text.
		CoinShopFrame.getInstance( ).setCoinCount(Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=aodCoins", true)));
		this.coinsLabel.setText(LocalizedStrings.coinsMessage(String.valueOf(CoinShopFrame.getInstance( ).getCoinCount( ))));
		CoinShopFrame.getInstance( ).coinBalanceLabel.setText(this.coinsLabel.getText( ));
	}

	public final void loadData( ) {
		try {
			// Each call starts with no business and no team selected.
			GameState.setCurrentBusiness((MapSchedule) null);
			GameState.setCurrentTeam((Trip) null);
			this.updateRemainingDays( );
			// With a valid license the dialog is not shown: only the login warning thread starts,
			// and the method returns before reopen.
			if (this.remainingDays.get( ) > 0) {
				new Thread(new LoginWarningTask(this)).start( );

				return;
			}
		} catch (IOException e) {
			// On a connection error the message is shown and the dialog still opens through
			// reopen.
			DriverUtils.showNoConnectionMessage( );
		}
		this.reopen( );
	}

	/**
	 * Coin price for a month count: 886 per month minus 33 for each month after the first, e.g. 4
	 * months gives 3544 - 99 = 3445 and 12 months gives 10632 - 363 = 10269. Zero months would
	 * give 33 and is forced to 0. More than 16 months is the lifetime case, which starts from
	 * 17034 coins before the discount loop.
	 */
	public final double calculatePrice(int monthsCount) {
		double price;

		price = 886.0 * monthsCount - (monthsCount - 1) * 33;
		if (monthsCount == 0)
			price = 0;
		if (monthsCount > 16)
			price = 17034;
		this.remainingDays.get( );
		if (monthsCount > 16) {
			// Lower the lifetime price until its euro value fits the discount for the existing license
			CoinShopFrame.getInstance( );
			double price1 = CoinShopFrame.priceOfCoins((int) Math.round(price));
			// Each pass removes one coin and converts again to euros. It stops once the euro value
			// is at most 87 minus 0.13 per existing day (100 days gives 74.00) or at most 10
			// euros.
			while (price1 > 87.0 - existingLicenseDays.get( ) * 0.13 && price1 > 10.0) {
				price -= 1.0;
				CoinShopFrame.getInstance( );
				price1 = CoinShopFrame.priceOfCoins((int) Math.round(price));
			}
		}
		// Clamps negative results, e.g. -1 months gives -886 + 66 = -820, returned as 0.
		if (price < 0)
			price = 0;

		return price;
	}

	/**
	 * Returns the shared counter itself, so callers see later updates made by the worker threads.
	 */
	public final AtomicInteger getRemainingDays() {
		return remainingDays;
	}

	void updatePriceTable( ) {
		int months;
		int price;
		double priceInEuros;
		double pricePerMonth;

		for (int i = 0; i < tableModel.getRowCount( ); i++) {
			// The last row is priced as 200 months, because after the first update its month cell
			// reads Lifetime and would not parse; 200 falls into calculatePrice's lifetime branch.
			if (i < tableModel.getRowCount( ) - 1)
				months = Integer.parseInt(this.tableModel.getValueAt(i, 0).toString( ));
			else
				months = 200;
			price = (int) Math.round(calculatePrice(months));
			if (months > 16)
				this.tableModel.setValueAt("Lifetime", i, 0);
			this.tableModel.setValueAt(String.valueOf(price) + " AOD Coins", i, 1);
			// Below 50 coins only a dash appears in the euro column; from 50 on, the coin shop
			// converts the coins to euros.
			if (price >= 50) {
				CoinShopFrame.getInstance( );
				priceInEuros = CoinShopFrame.priceOfCoins(price);
				this.tableModel.setValueAt(DriverUtils.formatTwoDecimals(priceInEuros) + " €", i, 2);
				// Rewritten for each row priced in euros, so the label ends with the last such
				// row, normally the lifetime row.
				if (existingLicenseDays.get( ) > 0)
					this.lifetimeLabel.setText(Settings.getLanguage( ).equals("deu") ? "Lifetime: " + DriverUtils.formatTwoDecimals(priceInEuros)
						+ " € statt 87,00 € (Rabatt für bestehende Lizenz)" : (Settings.getLanguage( ).equals("cz") ? "Doživotní licence: "
							+ DriverUtils.formatTwoDecimals(priceInEuros) + " € místo 87,00 € (Sleva pro aktuální licenci)" : "Lifetime: "
							+ DriverUtils.formatTwoDecimals(priceInEuros) + " € instead of 87,00 € (Discount for current license)"));
				if (months > 0) {
					// Rounded to two places; outside 1 to 1000 euros a dash is shown, e.g. a
					// lifetime price of at most 87 euros over 200 months gives under 0.44.
					pricePerMonth = DriverUtils.roundTo(priceInEuros / months, 2);
					if (pricePerMonth > 1000 || pricePerMonth < 1)
						this.tableModel.setValueAt("-", i, 3);
					else
						this.tableModel.setValueAt(DriverUtils.formatTwoDecimals(pricePerMonth) + " €", i, 3);
				} else
					this.tableModel.setValueAt("-", i, 3);
			} else
				this.tableModel.setValueAt("-", i, 2);
		}
		// A first row costing 0 coins, such as a 0-months row, shows 0,00 € instead of the dash or
		// blank the loop left in the euro cells.
		if (this.tableModel.getValueAt(0, 1).toString( ).startsWith("0 ")) {
			this.tableModel.setValueAt("0,00 €", 0, 2);
			this.tableModel.setValueAt("0,00 €", 0, 3);
		}
	}

	void checkInsolvency( ) throws IOException {
		int isInsolvent;

		// Any positive reply counts as insolvent and hides confirm; otherwise confirm is shown
		// again, since visibility on this singleton persists between reopens.
		isInsolvent = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=betriebIstInsolvent&betriebid=" + GameState.getBranchId( ), true));
		if (isInsolvent > 0) {
			this.confirmButton.setVisible(false);
			DriverUtils.showInfoDialog(LocalizedStrings.hintLabel( ), Settings.getLanguage( ).equals("deu") ? "Achtung! Die Lizenz dieses Betriebes kann "
				+ "nicht mehr verlängert werden, da der Betrieb insolvent ist!" : "Attention! You can not extend the license of this company because it is insolvent.");
		} else
			this.confirmButton.setVisible(true);
	}

	void onWindowClosing(WindowEvent event) {
		// With days left, control returns to the main frame; with an expired license, the selected
		// pack is cleared and the main menu is shown.
		if (this.remainingDays.get( ) > 0)
			MainFrame.getInstance( ).refreshTexts( );
		else {
			Settings.setSelectedPack("keine");
			MainMenuFrame.getInstance( ).showMenu( );
		}
	}

	void onPurchaseClicked(ActionEvent event) {
		try {
			// A failure while reading the selected row's price is only logged; the coin shop opens
			// whether or not a row is selected.
			if (this.priceTable.getSelectedRow( ) >= 0)
				Integer.parseInt(this.tableModel.getValueAt(this.priceTable.getSelectedRow( ), 1).toString( ));
		} catch (Exception e) {
			AppLogger.getMainLog( ).log("Kauf Button: " + e.getLocalizedMessage( ));
		}
		// The coin shop gets this dialog as its parent, and the dialog then hides itself.
		CoinShopFrame.getInstance( ).showWithParent(this);
		this.setVisible(false);
	}

	void onExtendClicked(ActionEvent arg0) {
		int selectedRow, price;

		// Without a selected row, an error dialog asks for one and no request is sent.
		if ((selectedRow = this.priceTable.getSelectedRow( )) < 0) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel( ), Settings.getLanguage( ).equals("deu") ? "Wähle aus der Tabelle aus, um wie viele Monate "
				+ "du deine Betriebslizenz verlängern möchtest."
				+ "\nFalls du nur die Chefs ändern und die Lizenz aber nicht verlängern möchtest, dann wähle 0 Monate aus."
			: (Settings.getLanguage( ).equals("cz") ? "Vyber si, na kolik měsíců chceš prodloužit svoji licenci společnosti."
				+ "\n1 měsíc znamená VŽDY 31 dní!" : "Choose in the table above how many month you want to extend the license of your company."
				+ "\nIf you would like to change the chiefs and license, but not extend, choose 0 months."));

			return;
		}
		// Both buttons stay disabled until ExtendLicenseTask re-enables them in its finally block,
		// so no second request can start meanwhile.
		this.confirmButton.setEnabled(false);
		this.earnCoinsButton.setEnabled(false);
		// The local named price holds a month count: the lifetime row maps to 120, which
		// calculatePrice treats like 200 because both exceed 16.
		price = tableModel.getValueAt(selectedRow, 0).toString( ).equals("Lifetime") ? 120 : Integer.parseInt(this.tableModel.getValueAt(selectedRow, 0).toString( ));
		this.progressBar.setValue(0);
		// Four steps match the progress values ExtendLicenseTask sets, from 1 up to 4.
		progressBar.setMaximum(4);
		new Thread(new ExtendLicenseTask(this, price, calculatePrice(price))).start( );
	}
}
