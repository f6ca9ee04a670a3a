/*
 * Builds the finance window, one shared instance with a left column (balance, filter combo,
 * transaction log, summary button) and a right column (loans, insurances and their buttons).
 * Button, combo and window events go to small listener classes, which call back into it or open
 * other windows. applyLanguage relabels everything for the chosen language, starts a
 * MainMenuRefresher thread that calls loadTransactions, loadCredits, loadInsurances and
 * refreshBalance, and then shows the frame. Each load method empties its table and refills it from
 * a web API list read three values per row.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;

public final class MainMenu
extends JFrame
{
	/**
	 * Created as soon as the class loads, so the whole Swing layout is built on first access, and
	 * getInstance returns this one object.
	 */
	private static final MainMenu instance = new MainMenu();
	
	/**
	 * Kept as typed references to the tables' models so the load methods can clear and add rows
	 * directly; assigned near the end of the constructor.
	 */
	private final DefaultTableModel transactionModel, insuranceModel;
	
	/**
	 * Package-visible so RepayLoanListener can read the amounts in the selected loan row.
	 */
	final DefaultTableModel creditModel;
	
	private JButton newLoanButton;
	
	private JButton insuranceButton;
	
	private JButton summaryButton;
	
	private JButton repayButton;
	
	private JButton rescueButton;
	
	private JComboBox filterCombo;
	
	private JLabel  activitiesLabel, loansLabel, insuranceLabel;
	
	/**
	 * Public label; refreshBalance also copies its text to MainFrame's balance label.
	 */
	public JLabel balanceLabel;
	
	private JScrollPane transactionScrollPane, creditScrollPane, insuranceScrollPane;
	
	private JTable transactionTable, insuranceTable;
	
	/**
	 * Package-visible so RepayLoanListener can ask which loan row is selected.
	 */
	JTable creditTable;
	
	public static MainMenu getInstance() { return instance; }
	
	private MainMenu()
	{
		// The content pane is an ImagePanel showing a background image, and the GroupLayout below
		// is set on that panel.
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
		
		activitiesLabel     = new JLabel();
		loansLabel          = new JLabel();
		insuranceLabel      = new JLabel();
		transactionScrollPane  = new JScrollPane();
		transactionTable       = new JTable();
		creditScrollPane = new JScrollPane();
		creditTable = new JTable();
		newLoanButton       = new JButton();
		filterCombo         = new JComboBox();
		insuranceScrollPane = new JScrollPane();
		insuranceTable      = new JTable();
		insuranceButton     = new JButton();
		balanceLabel        = new JLabel();
		summaryButton      = new JButton();
		repayButton = new JButton();
		rescueButton = new JButton();
		
		// Closing only disposes this frame; MainWindowCloseListener makes MainFrame visible again
		// at the same moment.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (PeDePe)");
		setResizable(false);
		addWindowListener(new MainWindowCloseListener(this));
		
		// The German texts set in the constructor are defaults; applyLanguage replaces every one
		// of them.
		activitiesLabel.setFont(new Font("Tahoma", 0, 18));
		activitiesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		activitiesLabel.setText("Aktuelle Finanzaktivit\u00e4ten");
		
		loansLabel.setFont(new Font("Tahoma", 0, 18));
		loansLabel.setHorizontalAlignment(SwingConstants.CENTER);
		loansLabel.setText("Laufende Kredite");
		
		insuranceLabel.setFont(new Font("Tahoma", 0, 18));
		insuranceLabel.setHorizontalAlignment(SwingConstants.CENTER);
		insuranceLabel.setText("Versicherungen");
		
		transactionTable.setFont(new Font("Tahoma", 0, 14));
		// The empty placeholder rows remain only until setRowCount(0) near the end of the
		// constructor, which runs after pack has laid out the frame.
		transactionTable.setModel(
			new TransactionTableModel(this, new Object[][]
			{{null, null, null},
			{null, null, null},
			{null, null, null},
			{null, null, null}}, 
			new String[]
			{"Transaktion", "Grund", "Zeit"}));
		transactionTable.setRowHeight(25);
		transactionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		transactionScrollPane.setViewportView(transactionTable);
		
		creditTable.setFont(new Font("Tahoma", 0, 14));
		// The HTML headers with <br> break onto two lines, which is why the header height is
		// raised to 50 further down.
		creditTable.setModel(
			new CreditTableModel(this, new Object[][]
			{{null, null, null},
			{null, null, null},
			{null, null, null}}, 
			new String[]
			{"Kredith\u00f6he", "<html>T\u00e4gliche<br>R\u00fcckzahlung</html>", "<html>Noch nicht<br>zur\u00fcckgezahlt</html>"}));
		creditTable.setRowHeight(30);
		creditTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		creditTable.getTableHeader().setResizingAllowed(false);
		creditTable.getTableHeader().setReorderingAllowed(false);
		creditScrollPane.setViewportView(creditTable);
		
		newLoanButton.setFont(new Font("Tahoma", 1, 16));
		newLoanButton.setText("Neuen Kredit beantragen");
		newLoanButton.addActionListener(new NewLoanListener(this));
		
		filterCombo.setFont(new Font("Tahoma", 0, 14));
		filterCombo.setModel(new DefaultComboBoxModel(new String[]
		{"Alle Aktivit\u00e4ten", "Einnahmen", "Ausgaben"}));
		// The popup listener reloads transactions whenever the list closes, and ProductOneListener
		// receives the combo's action events.
		filterCombo.addPopupMenuListener(new FilterPopupListener(this));
		filterCombo.addActionListener(new ProductOneListener(this));

		insuranceTable.setFont(new Font("Tahoma", 0, 14));
		// The insurance table uses CoinTableModel, not one of the two read-only models defined
		// alongside this class.
		insuranceTable.setModel(new CoinTableModel(this, new Object[][]
		{{null, null, null},
		{null, null, null}}, 
		new String[]
		{"Versicherung", "<html>Kosten<br>pro Woche</html>", "<html>letzte<br>Zahlung</html>"}));
		insuranceTable.setRowHeight(30);
		insuranceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		insuranceTable.getTableHeader().setResizingAllowed(false);
		insuranceTable.getTableHeader().setReorderingAllowed(false);
		insuranceScrollPane.setViewportView(insuranceTable);
		
		insuranceButton.setFont(new Font("Tahoma", 1, 16));
		insuranceButton.setText("Versicherungen verwalten");
		insuranceButton.addActionListener(new ProductTwoListener(this));
		
		balanceLabel.setFont(new Font("Tahoma", 1, 18));
		balanceLabel.setHorizontalAlignment(SwingConstants.CENTER);
		balanceLabel.setText("Kontostand:");
		
		summaryButton.setFont(new Font("Tahoma", 1, 16));
		summaryButton.setText("Zusammenfassung aller Einnahmen und Ausgaben");
		summaryButton.addActionListener(new SummaryActionListener(this));
		
		repayButton.setFont(new Font("Tahoma", 1, 14));
		repayButton.setText("Ausgew\u00e4hlten Kredit komplett zur\u00fcckzahlen");
		repayButton.addActionListener(new RepayLoanListener(this));
		
		rescueButton.setFont(new Font("Tahoma", 0, 14));
		rescueButton.setText("Kontostand retten");
		rescueButton.addActionListener(new BalanceRescueListener(this));

		// Horizontally the frame holds two columns separated by a gap of at least 29 pixels. On
		// the left are the balance label (616 px) and a group whose widest member sets the width
		// (transaction pane preferred 771). On the right are the loan and insurance parts, with
		// the insurance label preferring 364.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(balanceLabel, GroupLayout.PREFERRED_SIZE, 616, GroupLayout.PREFERRED_SIZE)
					.add(layout.createParallelGroup(GroupLayout.TRAILING, false)
						.add(GroupLayout.LEADING, summaryButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(rescueButton,  GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE)
						.add(GroupLayout.LEADING, activitiesLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, filterCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, transactionScrollPane, GroupLayout.DEFAULT_SIZE, 771, Short.MAX_VALUE)
					)
				)
				.addPreferredGap(LayoutStyle.RELATED, 29, Short.MAX_VALUE)
				.add(layout.createParallelGroup(GroupLayout.LEADING, false)
					.add(GroupLayout.TRAILING, creditScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.add(GroupLayout.TRAILING, insuranceLabel, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
					.add(loansLabel,          GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(newLoanButton,       GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(insuranceScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
					.add(insuranceButton,     GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(repayButton,         GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				)
				.addContainerGap()
			)
		);
		// Vertically, the loans label, balance label and rescue button share one baseline row.
		// Below it, the right column (credit pane 156, two 37 px buttons, a 47 px gap, insurance
		// label, insurance pane 109) stands beside the left column (activities label, filter, 18
		// px gap, transaction pane 358), aligned at the bottom. Last come an 18 px gap and the
		// insurance and summary buttons, 43 px each, on one baseline.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(loansLabel)
					.add(balanceLabel)
					.add(rescueButton)
				)
				.addPreferredGap(LayoutStyle.RELATED, 20, Short.MAX_VALUE)
				.add(layout.createParallelGroup(GroupLayout.TRAILING, false)
					.add(layout.createSequentialGroup()
						.add(creditScrollPane, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(newLoanButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(repayButton, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
						.add(47, 47, 47)
						.add(insuranceLabel)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(insuranceScrollPane, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE))
						.add(layout.createSequentialGroup()
							.add(activitiesLabel)
							.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.add(filterCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(18, 18, 18)
							.add(transactionScrollPane, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)))
							.add(18, 18, 18)
							.add(layout.createParallelGroup(GroupLayout.BASELINE)
								.add(insuranceButton, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
								.add(summaryButton, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
		);
		
		// pack fixes the component sizes before the frame is centred on screen; the header sizes
		// below read scroll pane widths that are only known after this.
		pack();
		setLocationRelativeTo(null);
		
		// One centred renderer instance is shared by all nine columns; the loop bound 3 matches
		// the three columns of each model.
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		
		for (int i = 0; i < 3; i++)
		{
			transactionTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
			creditTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
			insuranceTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
		}
		
		// These preferred widths weight the columns against each other, giving the reason column
		// most of the transaction table.
		transactionTable.getColumnModel().getColumn(0).setPreferredWidth(100);
		transactionTable.getColumnModel().getColumn(1).setPreferredWidth(700);
		transactionTable.getColumnModel().getColumn(2).setPreferredWidth(200);
		
		insuranceTable.getColumnModel().getColumn(0).setPreferredWidth(500);
		insuranceTable.getColumnModel().getColumn(1).setPreferredWidth(200);
		insuranceTable.getColumnModel().getColumn(2).setPreferredWidth(250);
		
		// These casts rely on every model set above extending DefaultTableModel.
		transactionModel = (DefaultTableModel) transactionTable.getModel();
		creditModel      = (DefaultTableModel) creditTable.getModel();
		insuranceModel   = (DefaultTableModel) insuranceTable.getModel();
		
		// Removes the placeholder rows, so every table starts empty until the load methods fill
		// it.
		transactionModel.setRowCount(0);
		creditModel.setRowCount(0);
		insuranceModel.setRowCount(0);
		
		// Height 50 leaves room for the two-line HTML headers; the width follows the pane width
		// measured after pack.
		creditTable.getTableHeader().setPreferredSize(new Dimension(creditScrollPane.getWidth(), 50));
		insuranceTable.getTableHeader().setPreferredSize(new Dimension(insuranceScrollPane.getWidth(), 50));
		
		((DefaultTableCellRenderer)transactionTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		((DefaultTableCellRenderer)creditTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		((DefaultTableCellRenderer)insuranceTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
		
		// Row sorters let the user reorder rows by clicking a column header.
		transactionTable.setAutoCreateRowSorter(true);
		creditTable.setAutoCreateRowSorter(true);
		insuranceTable.setAutoCreateRowSorter(true);
	}
	
	/**
	 * Clears the transaction table, then fills it with the branch's finance log from the server,
	 * filtered by the combo's selected index sent as logID.
	 */
	final void loadTransactions() 
	{
		transactionModel.setRowCount(0);
		try 
		{
			// The index follows the combo order set in applyLanguage: 0 for all activities, 1 for
			// income, 2 for expenses.
			ArrayList<String> rows = WebApiClient.postApiList("anfordern.php", "a=betriebFinanzlog&betriebid=" + GameState.getBranchId() + "&logID=" + filterCombo.getSelectedIndex(), true);
			
			// Safety-Check
			for (int i = 0; i < rows.size(); i++)
			{
				// Empty entries are removed and i steps back, so the element that slides into slot
				// i is checked too. For example, ["12", "", "", "a"] becomes ["12", "a"]; without
				// i-- the second empty string would move to index 1 and be skipped.
				if (rows.get(i).isEmpty())
				{
					rows.remove(i);
					i--;
				}
			}
			
			// Values come in triples of amount, reason key and time. For example, ["12", "k", "t"]
			// becomes the row "12 €", the translation of "k", "t".
			for (int i = 0; i < rows.size(); i+=3) 
			{
				transactionModel.addRow(new Object[]{
					rows.get(i) + " €",
					LocalizedStrings.translate(rows.get(i+1)),
					rows.get(i+2)
				});
			}			
		} 
		catch (IOException ex) 
		{
			// When the request fails, the table stays empty because it was already cleared, and a
			// no-connection message is shown.
			DriverUtils.showNoConnectionMessage();
		}
	}
	
	/**
	 * Clears the loan table and refills it from the branch's loan list, three values per loan:
	 * amount, daily repayment and amount not yet repaid.
	 */
	final void loadCredits() 
	{
		creditModel.setRowCount(0);
		try 
		{
			ArrayList<String> rows = WebApiClient.postApiList("anfordern.php", "a=kreditInfos&betriebid=" + GameState.getBranchId(),true);		
			for (int i = 0; i < rows.size(); i+=3) 
			{
				// Only loans with something still owed are listed. For example, a third value of
				// "0" skips the loan, while "1200" adds it.
				if (Integer.parseInt(rows.get(i+2)) > 0)
				{
					// RepayLoanListener strips " €" from these cells again before sending them, so
					// this suffix must stay exactly " €".
					creditModel.addRow(new Object[]{rows.get(i) + " €", rows.get(i+1) + " €", rows.get(i+2) + " €"});
				}
			}
		} 
		catch (IOException ex) 
		{
			DriverUtils.showNoConnectionMessage();
		}		
	}
	
	/**
	 * Refills this frame's insurance table and InsuranceWindow's active-insurance table from the
	 * same request, so both show the same list.
	 */
	protected final void loadInsurances() 
	{
		insuranceModel.setRowCount(0);
		// Cleared together with insuranceModel so neither table keeps rows from an earlier load.
		InsuranceWindow.getInstance().getActiveTableModel().setRowCount(0);
		
		try 
		{
			ArrayList<String> rows = WebApiClient.postApiList("anfordern.php", "a=aktiveVersicherungen&betriebid=" + GameState.getBranchId(), true);
			
			for (int i = 0; i < rows.size(); i+=3) 
			{
				// The name comes from LocalizedStrings.getAccidentInsuranceName. This table shows
				// only the first ten characters of the last-payment value, while InsuranceWindow
				// gets the full value.
				insuranceModel.addRow(new Object[]{
					LocalizedStrings.getAccidentInsuranceName(rows.get(i)),
					rows.get(i+1) + " €",
					rows.get(i+2).substring(0, 10)
				});
				
				InsuranceWindow.getInstance().getActiveTableModel().addRow(new Object[]{
					LocalizedStrings.getAccidentInsuranceName(rows.get(i)),
					rows.get(i+1) + " €",
					rows.get(i+2)
				});
			}			
		} 
		catch (IOException ex) 
		{
			DriverUtils.showNoConnectionMessage();
		}
	}
	
	/**
	 * Sets the labels for the current language, starts the background data load and shows the
	 * frame, possibly opening a tutorial step.
	 */
	public final void applyLanguage()
	{
		// Füllen der ComboBox
		filterCombo.removeAllItems();
		// The entries are added in the order whose index loadTransactions sends as the filter.
		filterCombo.addItem(LocalizedStrings.getAllActivitiesLabel());
		filterCombo.addItem(LocalizedStrings.gains());
		filterCombo.addItem(LocalizedStrings.getExpenditureLabel());
		
		// The rescue button stays hidden until refreshBalance finds a negative balance.
		rescueButton.setVisible(false);
		// The four loads run in a new thread, so setVisible below doesn't wait for their server
		// requests.
		new Thread(new MainMenuRefresher(this)).start();
	
		// Beschriftungen anpassen
		activitiesLabel.setText(LocalizedStrings.getFinancialActivitiesLabel());
		// The language code "deu" selects German and "cz" selects Czech; any other value gives
		// English. The same three-way choice repeats for the labels and headers below.
		loansLabel.setText(Settings.getLanguage().equals("deu")? "Laufende Kredite" : Settings.getLanguage().equals("cz") ? "Probíhající úvěry" : "Ongoing loans");
		insuranceLabel.setText(Settings.getLanguage().equals("deu")? "Versicherungen" : Settings.getLanguage().equals("cz") ? "Pojistění" : "Insurance");
		newLoanButton.setText(LocalizedStrings.getApplyNewCreditLabel());
		insuranceButton.setText(Settings.getLanguage().equals("deu")? "Versicherung verwalten" : Settings.getLanguage().equals("cz") ? "Správa pojištění" : "Manage insurance");
		summaryButton.setText(Settings.getLanguage().equals("deu")? 
			"Zusammenfassung aller Einnahmen und Ausgaben" : Settings.getLanguage().equals("cz") ? "Souhrn všech příjmů a výdajů" : "Summary of all income and issues");
		repayButton.setText(Settings.getLanguage().equals("deu")? 
				"Ausgewählten Kredit komplett zurückzahlen" : Settings.getLanguage().equals("cz") ? "Zaplatit vybranou půjčku" : "Pay back the selected loan");
		rescueButton.setText(LocalizedStrings.saveAccountBalance());
		
		// Tabellenköpfe anpassen
		transactionTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getTransactionLabel());
		// Header values change the column model only; the header shows them once it repaints,
		// which setVisible below causes for a new window.
		transactionTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.getReasonLabel());
		transactionTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getTimeLabel());
		
		creditTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(
			Settings.getLanguage().equals("deu")? "Kredithöhe" : Settings.getLanguage().equals("cz") ? "Výše úvěru" : "Credit amount");
		creditTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(
			Settings.getLanguage().equals("deu")? "<html>Tägliche<br>Rückzahlung</html>" : Settings.getLanguage().equals("cz") ? "<html>Denní<br>splácení</html>" 
			: "<html>Daily<br>redemption</html>");
		creditTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(
			Settings.getLanguage().equals("deu")? "<html>Noch nicht<br>zurückgezahlt</html>" : Settings.getLanguage().equals("cz") ? "Dosud nevyplacené" : "Not yet repaid");
		
		insuranceTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getInsuranceLabel());
		insuranceTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(
			Settings.getLanguage().equals("deu")? "<html>Kosten<br>pro Woche</html>" : Settings.getLanguage().equals("cz") ? "<html>Cena<br>za týden</html>" : "<html>Costs<br>per week</html>");
		insuranceTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getLastPaymentLabel());
		
		// The frame is shown right after the labels are set, so the tables may still be filling
		// from the background thread.
		setVisible(true);
		
		// Tutorial anzeigen
		if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialChef.aod")) && GameState.getCurrentIndex() == 3)
		{
			// The tutorial step appears only while the tutorial file is absent and the game state
			// index is 3.
			TutorialFrame.getInstance().showDialog();
			TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu")? 
				"Auf der linken Seite siehst du sämtliche Finanzaktivitäten des Betriebs wie Steuern, abgeschlossene Fahrten, fällige Raten und erhaltene Bewerbungsgebühren. " +
				"Mit dem darunter liegenden Button bekommst du eine tägliche Zusammenfassung dieser Daten, somit kannst du sehen wie viel Gewinn oder Verlust du an welchen Tagen " +
				"gemacht hast. \n" + "Auf der rechten Seite kannst du oben Kredite aufnehmen und unten Versicherungen abschließen. Die Versicherungen übernehmen einen Teil der Reparaturkosten, " + 
				"verlangen dafür aber natürlich einen wöchentlichen Beitrag.\n\n" + "Gehe wieder zurück ins Büro, sobald du dir alles angeschaut hast." :
				Settings.getLanguage().equals("cz")?
				"Na levé straně můžeš vidět všechny finanční aktivity podniku, odjeté směny a dostané peníze za přihlášky. S tlačítkem níže můžeš vidět denní shrnutí dat, " +
				"a můžeš vidět výdaje nebo příjmy z těchto dní. \n" + "Na pravé straně si můžeš půjčit peníze nebo koupit pojištění. Pojištění platí půlku oprav, ale chce mít také " +
				"nějaký slabý podíl.\n\n" + "Vrať se zpátky do kanceláře." :
				"On the left site you can see all financial activities of the company like taxes, completed tours, overdue rates and "
				+ "received application fees. With the button below you get a daily summarize of these data, so you can see how much profit or loss you have done "
				+ "on which days. \n" + "On the right side you can borrow money on the top and take out insurances on the buttom. The insurances "
				+ "take a part of the repair costs, but want to have a weekly contribution.\n\nGo back in the office, when you have seen everything.");
			
			// Moving the index to 4 means this step's condition is false the next time
			// applyLanguage runs.
			GameState.setIndex(4);
		}
	}
	
	/**
	 * Fetches the branch balance as text, shows it in this frame and in MainFrame, and shows the
	 * rescue button only for a negative balance.
	 */
	public final void refreshBalance()
	{
		try
		{
			String buffer = WebApiClient.postApiText("anfordern.php", "a=betriebGeld&betriebid=" + GameState.getBranchId(), true);
							
			// For example, a reply of "-250" makes the rescue button visible and shows the label
			// prefix followed by "-250 €".
			rescueButton.setVisible(Integer.parseInt(buffer) < 0);
			balanceLabel.setText(LocalizedStrings.shortBalanceLabel() + buffer + " €");
			// Copies the finished text so MainFrame shows the same balance.
			MainFrame.getInstance().balanceLabel.setText(balanceLabel.getText());			
		}
		catch(IOException ex)
		{
			
		}
	}
}
