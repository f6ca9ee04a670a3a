/*
 * Lets the player apply for a job on a map not yet joined. For each map it shows a salary bonus, a
 * required skill and an application fee, all derived from the characters of the map name. refresh
 * fetches the account balance from anfordern.php, decides from CareerFrame's map list whether the
 * fee is waived, and rebuilds the table. ApplyListener then reads the selected row, tableModel,
 * feeWaived and getApplicationFee to start the exam. Closing the window makes
 * ApplicationWindowListener refresh CareerFrame.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;

/**
 * Damit kann sich der Spieler auf freie Jobs bewerben.
 * 
 * @see JFrame
 */
public final class ApplicationFrame extends JFrame
{
	/**
	 * Built in the static block; the private constructor makes this the only instance.
	 */
	private static final ApplicationFrame instance;
	
	static
	{
		instance = new ApplicationFrame();
	}
	
	public static ApplicationFrame getInstance()
	{
		return instance;
	}

	private ApplicationFrame()
	{
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
		
		initComponents();

		setLocationRelativeTo(null);

		// Center the cells of all columns except the first
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);

		// The loop assumes the four columns created in initComponents; column 0, the map name,
		// keeps the default left alignment.
		for (int k = 0; k < 4; k++)
		{
			if (k > 0)
				table.getColumnModel().getColumn(k)
						.setCellRenderer(centerRenderer);

			table.getColumnModel().getColumn(k).setResizable(false);
		}

		table.getColumnModel().getColumn(0).setPreferredWidth(250);
		table.getColumnModel().getColumn(1).setPreferredWidth(100);
		table.getColumnModel().getColumn(2).setPreferredWidth(200);
		table.getColumnModel().getColumn(3).setPreferredWidth(150);
		table.getTableHeader().setReorderingAllowed(false);

		// The cast holds because initComponents installs a NonEditableTableModel, which extends
		// DefaultTableModel, so this line must stay after initComponents.
		tableModel = (DefaultTableModel) (table.getModel());
	}

	final DefaultTableModel tableModel;
	/**
	 * Every refresh overwrites this value, so a value given to setFeeWaived only lasts until the
	 * next refresh.
	 */
	boolean feeWaived = false;

	/**
	 * Stellt ein, ob die Bewerbungsgebühr entfällt.
	 * 
	 * @param waived
	 *          trifft zu, wenn keine Bewerbungsgebühr anfällt
	 */
	public final void setFeeWaived(boolean waived)
	{
		this.feeWaived = waived;
	}

	public final void refresh()
	{
		try
		{
			balanceLabel.setText(LocalizedStrings.accountBalanceLabel()+ WebApiClient.postApiText("anfordern.php", "a=geldKarriere&id="+ GameState.getSessionId(), true)
					+ " €");
		}
		catch (IOException ex)
		{
		    // On a connection failure this window is not shown and its table keeps its previous
		    // rows; CareerFrame is refreshed instead.
		    DriverUtils.showNoConnectionMessage();
			
			CareerFrame.getInstance().refresh();
			
			return;
		}
		
		ArrayList<String> applied = CareerFrame.getInstance().getMaps();
		// This is set before the rows are built because getApplicationFee returns 0 while the fee
		// is waived, so every row then shows "0 €".
		feeWaived = (applied.size() <= 0); // Keine Bewerbungsgebühr, solange der Spieler auf keiner Karte angemeldet ist
		
		ArrayList<MapSchedule> maps = MapManager.getInstance().getSortedMaps();
		
		// Removes the ten placeholder rows from initComponents or the rows of the previous
		// refresh.
		tableModel.setRowCount(0);

		for (MapSchedule mapEntry : maps)
		{
			// Maps the player has already applied to are matched by name and left out of the
			// table.
			if (!applied.contains(mapEntry.getName()))			
				tableModel.addRow(new Object[]
				{ mapEntry.getName(), getSalaryBonus(mapEntry.getName())+ " %", getRequiredSkill(mapEntry.getName()) + " %", String.valueOf(getApplicationFee(mapEntry.getName()))+ " €" });
		}
		
		table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.mapLabel());
		table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.salaryBonusLabel());
		table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.requiredSkillLabel());
		table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(Settings.getLanguage().equals("esp") ? "Cargo por aplicaci\u00f3n" :
                Settings.getLanguage().equals("deu") ? "Bewerbungsgeb\u00fchr" :
                        Settings.getLanguage().equals("fra") ? "Frais d`inscription" :
                                Settings.getLanguage().equals("cz") ? "Poplatek za p\u0159ihl\u00e1\u0161ku" : "Application fee");
		
		// The window is shown only after the balance and the table are filled.
		setVisible(true);
	}

	/**
	 * Liefert die vom Spieler auf der ausgewählten Karte zusätzlich verdienbare
	 * Gehaltsgutschrift.
	 * 
	 * @param busLine
	 *          Name der Karte
	 * @return Gehaltsgutschrift in Prozent
	 */
	public final int getSalaryBonus(String busLine)
	{
		// The sum of the character codes, kept below 20, plus a seventh of the required skill. For
		// example, "AB" gives 65+66 = 131 and 131 % 20 = 11; its required skill at the default
		// difficulty is 50, and 50 / 7 = 7, so the bonus is 18 %.
		int pseudoHash = 0;

		for (char item : busLine.toCharArray())
			pseudoHash += item;

		return (pseudoHash % 20) + (getRequiredSkill(busLine) / 7);
	}
	
	/**
	 * Liefert das erforderliche Können der eigenen Spielfigur, um den Job auf
	 * der ausgewählten Karte übernehmen zu können. Der Wert hängt vom
	 * eingestellten Schwierigkeitsgrad ab.
	 * 
	 * @param busLine
	 *          Name der Karte
	 * @return erforderliches Können in Prozent
	 */
	public static int getRequiredSkill(String busLine)
	{
		// Starts at 25, adds five times each character code, keeps the remainder by 55 (0 to 54),
		// then adds an offset that depends on difficulty. For "AB": 25+325+330 = 680 and 680 % 55
		// = 20, giving 45 at difficulty 1, 55 at difficulty 3 and 50 otherwise. An empty name
		// keeps 25 and gives 55 at the default difficulty.
		int pseudoHashValue = 25;

		for (char item : busLine.toCharArray())
			pseudoHashValue += item * 5;

		pseudoHashValue = pseudoHashValue % 55;
		
		switch (Settings.getDifficulty())
		{
		case 1:
			return pseudoHashValue + 25;
		case 3:
			return pseudoHashValue + 35;
		// Any difficulty other than 1 or 3 uses an offset of 30.
		default:
			return pseudoHashValue + 30;
		}
	}
	
	/**
	 * Liefert die fällige Bewerbungsgebühr für die ausgewählte Karte.
	 * 
	 * @param busLine
	 *          Name der Karte
	 * @return Bewerbungsgebühr in Euro
	 */
	public final int getApplicationFee(String busLine)
	{
		if (feeWaived)
			return 0;
		
		// Starts at 300, adds ten times each character code, keeps the remainder by 555 and adds
		// 300, so a fee lies between 300 and 854. For "AB": 300+650+660 = 1610 and 1610 % 555 =
		// 500, so the fee is 800.
		int pseudoHash = 300;
		
		for (char item : busLine.toCharArray())
			pseudoHash += item * 10;
		
		pseudoHash = pseudoHash % 555;
		return pseudoHash + 300;
	}

	/**
	 * Called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		infoLabel = new javax.swing.JLabel();
		balanceLabel = new javax.swing.JLabel();
		scrollPane = new javax.swing.JScrollPane();
		table = new javax.swing.JTable();
		applyButton = new javax.swing.JButton();

		// Closing only disposes this window; the window listener added below then refreshes
		// CareerFrame.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (Nordwerk)");
		setResizable(false);
		addWindowListener(new ApplicationWindowListener(this));

		infoLabel.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
		infoLabel.setText("Du kannst dich an folgenden Orten bewerben:");

		balanceLabel.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
		balanceLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		balanceLabel.setText("Dein Kontostand: XXX €");

		table.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
		// The ten rows of nulls are placeholders that refresh clears, and refresh also replaces
		// the German header texts.
		table.setModel(new NonEditableTableModel(this,
				new Object[][]
				{
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null},
					{null, null, null, null}
				},
				new String []
				{
					"Map", "Gehaltsbonus", "Vorausgesetztes Können (Prüfung)", "Bewerbungsgebühr"
				}
		));
		table.setRowHeight(30);
		// Single selection lets ApplyListener take exactly one row from getSelectedRow.
		table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(table);

		applyButton.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
		applyButton.setText("Bewerben und Prüfungsfahrt beginnen");
		applyButton.addActionListener(new ApplyListener(this));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
										.addGroup(layout.createSequentialGroup()
												.addComponent(infoLabel)
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(balanceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 294, javax.swing.GroupLayout.PREFERRED_SIZE))
										.addComponent(applyButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
										.addComponent(infoLabel)
										.addComponent(balanceLabel))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(applyButton)
								.addContainerGap())
		);

		pack();
	}

	public JButton applyButton;
	public JLabel infoLabel;
	private JScrollPane scrollPane;
	public JLabel balanceLabel;
	/**
	 * Package-private so ApplyListener can read the selected row.
	 */
	JTable table;

}
