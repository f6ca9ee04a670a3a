/*
 * Shows a fixed-size shop window that lists eleven coin packages, each with a button that opens a
 * web shop cart page, plus a key field and a confirm button that hand redemption to a background
 * task. One eagerly built instance is reached through getInstance. showWithParent records the
 * calling frame, localizes the instruction text, shows the stored coin count and labels each
 * button with a price from priceOfCoins, then makes the window visible. Each price comes from the
 * number at the start of that package's label. Closing the window shows the recorded frame again.
 * findCoinsForBudget walks the same price formula upward to find how many coins a budget covers.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public class CoinShopFrame extends JFrame {
	private JButton buy100Button;
	private JButton buy6857Button;
	private JButton buy10269Button;
	private JButton buy17034Button;
	private JButton buy200Button;
	private JButton buy500Button;
	private JButton buy776Button;
	private JButton buyMainButton;
	private JButton buy1363Button;
	private JButton buy1679Button;
	private JButton buy1889Button;
	private JButton buy3445Button;
	private JLabel label100;
	private JLabel label3445;
	private JLabel label6857;
	private JLabel label10269;
	private JLabel label17034;
	private JLabel label200;
	private JLabel instructionLabel;
	private JLabel label500;
	private JLabel label776;
	private JLabel label1363;
	public JLabel coinBalanceLabel;
	private JLabel label1679;
	private JLabel label1889;
	/**
	 * Stays null until showWithParent sets it, and thisWindowClosing shows it again when this
	 * window closes.
	 */
	JFrame previousFrame;
	/**
	 * Package-private like keyField, so other classes in app.ui can reach the confirm button and
	 * the entered key.
	 */
	JButton confirmButton;
	JTextField keyField;
	/**
	 * Shown only when showWithParent runs, so a value set later through setCoinCount appears only
	 * on the next showWithParent call.
	 */
	int coinCount = 0;
	/**
	 * Built when the class is first loaded, so every caller of getInstance shares this one frame
	 * and its fields.
	 */
	private static final CoinShopFrame instance = new CoinShopFrame();

	public static CoinShopFrame getInstance() {
		return instance;
	}

	/**
	 * The image panel has to be installed before initComponents, because the GroupLayout there is
	 * built on getContentPane(); if the pane were swapped afterwards, the components would sit on
	 * a pane that is no longer shown.
	 */
	private CoinShopFrame() {
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
		initComponents();
	}

	/**
	 * Creates every component, sets the default German texts and the wiring, then lays the rows
	 * out with GroupLayout. The label texts set here are also parsed later for prices.
	 */
	private void initComponents() {
		ButtonGroup buttonGroup1 = new ButtonGroup();
		buyMainButton = new JButton();
		instructionLabel = new JLabel();
		keyField = new JTextField();
		coinBalanceLabel = new JLabel();
		confirmButton = new JButton();
		buy100Button = new JButton();
		buy200Button = new JButton();
		buy500Button = new JButton();
		buy776Button = new JButton();
		buy1363Button = new JButton();
		buy1679Button = new JButton();
		buy1889Button = new JButton();
		buy3445Button = new JButton();
		buy6857Button = new JButton();
		buy10269Button = new JButton();
		buy17034Button = new JButton();
		label100 = new JLabel();
		label200 = new JLabel();
		label500 = new JLabel();
		label776 = new JLabel();
		label1363 = new JLabel();
		label1679 = new JLabel();
		label1889 = new JLabel();
		label3445 = new JLabel();
		label6857 = new JLabel();
		label10269 = new JLabel();
		label17034 = new JLabel();

		//---- buyMainButton ----
		buyMainButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buyMainButton.setText("Kaufen");

		//======== this ========
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (Kestrel Soft)");
		setResizable(false);
		// Runs when the user closes the window from its frame, before DISPOSE_ON_CLOSE disposes
		// it. A disposed Swing frame can still be shown again later through showWithParent.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				thisWindowClosing(e);
			}
		});

		//---- instructionLabel ----
		instructionLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		instructionLabel.setHorizontalAlignment(SwingConstants.LEFT);
		// Placeholder only: showWithParent replaces it with the German or English text on every
		// show.
		instructionLabel.setText("Nach dem Kauf der AOD Coins erh\u00e4ltst du einen Key. Gib diesen hier ein.");
		instructionLabel.setVerticalAlignment(SwingConstants.BOTTOM);

		//---- keyField ----
		keyField.setFont(new Font("Tahoma", Font.PLAIN, 18));
		keyField.setHorizontalAlignment(SwingConstants.CENTER);

		//---- coinBalanceLabel ----
		coinBalanceLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
		coinBalanceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// The X is a placeholder that showWithParent overwrites with the localized coin count.
		coinBalanceLabel.setText("Du hast X AOD Coins.");

		//---- confirmButton ----
		confirmButton.setBackground(new Color(153, 255, 153));
		confirmButton.setFont(new Font("Tahoma", Font.PLAIN, 15));
		confirmButton.setText("Best\u00e4tigen");
		// Each buy button below is wired the same way, to its own handler, which passes a fixed
		// cart number to openCartUrl.
		confirmButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				confirmButton(e);
			}
		});

		//---- buy100Button ----
		buy100Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy100Button.setText("Kaufen");
		buy100Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy100ButtonActionPerformed(e);
			}
		});

		//---- buy200Button ----
		buy200Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy200Button.setText("Kaufen");
		buy200Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy200ButtonActionPerformed(e);
			}
		});

		//---- buy500Button ----
		buy500Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy500Button.setText("Kaufen");
		buy500Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy500ButtonActionPerformed(e);
			}
		});

		//---- buy776Button ----
		buy776Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy776Button.setText("Kaufen");
		buy776Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy776ButtonActionPerformed(e);
			}
		});

		//---- buy1363Button ----
		buy1363Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy1363Button.setText("Kaufen");
		buy1363Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy1363ButtonActionPerformed(e);
			}
		});

		//---- buy1679Button ----
		buy1679Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy1679Button.setText("Kaufen");
		buy1679Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy1679ButtonActionPerformed(e);
			}
		});

		//---- buy1889Button ----
		buy1889Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy1889Button.setText("Kaufen");
		buy1889Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy1889ButtonActionPerformed(e);
			}
		});

		//---- buy3445Button ----
		buy3445Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy3445Button.setText("Kaufen");
		buy3445Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy3445ButtonActionPerformed(e);
			}
		});

		//---- buy6857Button ----
		buy6857Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy6857Button.setText("Kaufen");
		buy6857Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy6857ButtonActionPerformed(e);
			}
		});

		//---- buy10269Button ----
		buy10269Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy10269Button.setText("Kaufen");
		buy10269Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy10269ButtonActionPerformed(e);
			}
		});

		//---- buy17034Button ----
		buy17034Button.setFont(new Font("Tahoma", Font.PLAIN, 14));
		buy17034Button.setText("Kaufen");
		buy17034Button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				buy17034ButtonActionPerformed(e);
			}
		});

		//---- label100 ----
		label100.setFont(new Font("Tahoma", Font.BOLD, 14));
		label100.setHorizontalAlignment(SwingConstants.TRAILING);
		// These label texts also drive the prices: showWithParent takes the digits before the
		// first space, so "100 ..." yields 100 coins. Editing a label's leading number therefore
		// changes the price shown on the button next to it.
		label100.setText("100 AOD-Coins");

		//---- label200 ----
		label200.setFont(new Font("Tahoma", Font.BOLD, 14));
		label200.setHorizontalAlignment(SwingConstants.TRAILING);
		label200.setText("200 AOD-Coins");

		//---- label500 ----
		label500.setFont(new Font("Tahoma", Font.BOLD, 14));
		label500.setHorizontalAlignment(SwingConstants.TRAILING);
		label500.setText("500 AOD-Coins");

		//---- label776 ----
		label776.setFont(new Font("Tahoma", Font.BOLD, 14));
		label776.setHorizontalAlignment(SwingConstants.TRAILING);
		label776.setText("776 AOD-Coins");

		//---- label1363 ----
		label1363.setFont(new Font("Tahoma", Font.BOLD, 14));
		label1363.setHorizontalAlignment(SwingConstants.TRAILING);
		label1363.setText("1363 AOD-Coins");

		//---- label1679 ----
		label1679.setFont(new Font("Tahoma", Font.BOLD, 14));
		label1679.setHorizontalAlignment(SwingConstants.TRAILING);
		label1679.setText("1679 AOD-Coins");

		//---- label1889 ----
		label1889.setFont(new Font("Tahoma", Font.BOLD, 14));
		label1889.setHorizontalAlignment(SwingConstants.TRAILING);
		label1889.setText("1889 AOD-Coins");

		//---- label3445 ----
		label3445.setFont(new Font("Tahoma", Font.BOLD, 14));
		label3445.setHorizontalAlignment(SwingConstants.TRAILING);
		label3445.setText("3445 AOD-Coins");

		//---- label6857 ----
		label6857.setFont(new Font("Tahoma", Font.BOLD, 14));
		label6857.setHorizontalAlignment(SwingConstants.TRAILING);
		label6857.setText("6857 AOD-Coins");

		//---- label10269 ----
		label10269.setFont(new Font("Tahoma", Font.BOLD, 14));
		label10269.setHorizontalAlignment(SwingConstants.TRAILING);
		label10269.setText("10269 AOD-Coins");

		//---- label17034 ----
		label17034.setFont(new Font("Tahoma", Font.BOLD, 14));
		label17034.setHorizontalAlignment(SwingConstants.TRAILING);
		label17034.setText("17034 AOD-Coins");

		// The layout is bound to the current content pane, which is the image panel set in the
		// constructor.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontally there is a label column fixed at 200 pixels, with labels right-aligned and
		// the first indented 8 more, then an 18-pixel gap and a button column of equal widths. The
		// confirm button sits 145 pixels from the right edge, and the balance label, instruction
		// label and key field span the full width.
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(confirmButton, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
					.addGap(145, 145, 145))
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup()
						.addComponent(coinBalanceLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(instructionLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
						.addComponent(keyField)
						.addGroup(layout.createSequentialGroup()
							.addGroup(layout.createParallelGroup()
								.addGroup(layout.createSequentialGroup()
									.addGap(8, 8, 8)
									.addComponent(label100, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
								.addComponent(label200, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label500, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label776, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label1363, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label1679, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label1889, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label3445, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label6857, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label10269, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
								.addComponent(label17034, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
							.addGap(18, 18, 18)
							.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addComponent(buy10269Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
								.addComponent(buy6857Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy3445Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy1889Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy1679Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy1363Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy776Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy500Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy200Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy100Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(buy17034Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addGap(0, 0, Short.MAX_VALUE)))
					.addContainerGap())
		);
		// Vertically the balance label comes first, then one baseline-aligned label and button row
		// per package in ascending coin order, then the 51-pixel-tall instruction label, the key
		// field and the confirm button, which takes any spare height.
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(coinBalanceLabel)
					.addGap(49, 49, 49)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy100Button)
						.addComponent(label100))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy200Button)
						.addComponent(label200))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy500Button)
						.addComponent(label500))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy776Button)
						.addComponent(label776))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy1363Button)
						.addComponent(label1363))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy1679Button)
						.addComponent(label1679))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy1889Button)
						.addComponent(label1889))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy3445Button)
						.addComponent(label3445))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy6857Button)
						.addComponent(label6857))
					.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy10269Button)
						.addComponent(label10269))
					.addGap(11, 11, 11)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(buy17034Button)
						.addComponent(label17034))
					.addGap(17, 17, 17)
					.addComponent(instructionLabel, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(keyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(confirmButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGap(16, 16, 16))
		);
		// pack has to come first so the window has its final size, because
		// setLocationRelativeTo(null) centers it on the screen using that size.
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Brings back whichever frame was passed to showWithParent.
	 */
	void thisWindowClosing(WindowEvent e) {
		try {
			// When showWithParent was never called, previousFrame is null, and the resulting
			// exception sends control to the catch block.
			previousFrame.setVisible(true);
		} catch (Exception ex) {
			// Without a parent frame to return to, fall back to the launcher window.
			if (!formulare.MainFrame.getInstance().isVisible()) {
				formulare.MainFrame.getInstance().updateTexts();
			}
		}
	}

	/**
	 * The eleven buy handlers pass cart numbers 6 through 16 in ascending package order, so 100
	 * coins maps to 6 and 17034 coins to 16.
	 */
	void buy100ButtonActionPerformed(ActionEvent e) {
		openCartUrl(6);
	}

	void buy200ButtonActionPerformed(ActionEvent e) {
		openCartUrl(7);
	}

	void buy500ButtonActionPerformed(ActionEvent e) {
		openCartUrl(8);
	}

	void buy776ButtonActionPerformed(ActionEvent e) {
		openCartUrl(9);
	}

	void buy1363ButtonActionPerformed(ActionEvent e) {
		openCartUrl(10);
	}

	void buy1679ButtonActionPerformed(ActionEvent e) {
		openCartUrl(11);
	}

	void buy1889ButtonActionPerformed(ActionEvent e) {
		openCartUrl(12);
	}

	void buy3445ButtonActionPerformed(ActionEvent e) {
		openCartUrl(13);
	}

	void buy6857ButtonActionPerformed(ActionEvent e) {
		openCartUrl(14);
	}

	void buy10269ButtonActionPerformed(ActionEvent e) {
		openCartUrl(15);
	}

	void buy17034ButtonActionPerformed(ActionEvent e) {
		openCartUrl(16);
	}

	/**
	 * Every step sits inside one try block, so any exception, for example from a label without a
	 * space, is logged and the window is not shown, because setVisible comes last.
	 */
	public final void showWithParent(final JFrame parent) {
		try {
			previousFrame = parent;
			// Only the exact code "deu" selects German; any other language value gets English.
			instructionLabel.setText(
					Settings.getLanguage().equals("deu")
							? "Nach dem Kauf der AOD Coins erhältst du einen Key. Gib diesen hier ein."
							: "After buying the AOD Coins you will receive a key. Enter it here."
			);
			coinBalanceLabel.setText(LocalizedStrings.coinsMessage(String.valueOf(coinCount)));
			// DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
			// separator can be a comma or a dot depending on the machine, while two decimals are
			// always printed.
			DecimalFormat df = new DecimalFormat("#0.00");

			// For label "200 ...", indexOf(" ") is 3 and substring gives "200". priceOfCoins(200)
			// is about 2.38 before rounding, so the button reads the localized buy word followed
			// by " (2.38 €)" or the comma form.
			buy100Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label100.getText().substring(0, label100.getText().indexOf(" "))))) + " €)");
			buy200Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label200.getText().substring(0, label200.getText().indexOf(" "))))) + " €)");
			buy500Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label500.getText().substring(0, label500.getText().indexOf(" "))))) + " €)");
			buy776Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label776.getText().substring(0, label776.getText().indexOf(" "))))) + " €)");
			buy1363Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label1363.getText().substring(0, label1363.getText().indexOf(" "))))) + " €)");
			buy1679Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label1679.getText().substring(0, label1679.getText().indexOf(" "))))) + " €)");
			buy1889Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label1889.getText().substring(0, label1889.getText().indexOf(" "))))) + " €)");
			buy3445Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label3445.getText().substring(0, label3445.getText().indexOf(" "))))) + " €)");
			buy6857Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label6857.getText().substring(0, label6857.getText().indexOf(" "))))) + " €)");
			buy10269Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label10269.getText().substring(0, label10269.getText().indexOf(" "))))) + " €)");
			buy17034Button.setText(LocalizedStrings.buy() + " (" + df.format(priceOfCoins(Integer.parseInt(label17034.getText().substring(0, label17034.getText().indexOf(" "))))) + " €)");
			// Reached only if every label parsed and every text was set.
			setVisible(true);
		} catch (Exception e) {
			AppLogger.getMainLog().log("Kauf Button: " + e.getLocalizedMessage());
		}
	}

	/**
	 * Disabling the button first keeps a second click from starting another redemption thread
	 * while one runs; nothing in this method re-enables it.
	 */
	void confirmButton(ActionEvent e) {
		confirmButton.setEnabled(false);
		new Thread(new CoinCodeRedeemTask(this)).start();
	}

	/**
	 * Returns the coin count just below the first count, from 100 upward, whose price exceeds the
	 * budget. A budget of 1.00 returns 99, because 100 coins already cost about 1.38.
	 */
	public final int findCoinsForBudget(double budget) {
		for (int i = 100; i < 50000; i++) {
			double price = priceOfCoins(i);
			// Stops at the first count that is too expensive, so any later count whose price dips
			// back under the budget is not seen.
			if (price > budget) return i - 1;
		}
		// Reached only when no count up to 49999 exceeds the budget, i.e. a budget at least the
		// price of 49999 coins (about 255.02 before rounding). It yields 0, not a count.
		return 0;
	}

	/**
	 * Computes the gross price as (coins + 35) / 0.981 cents, converts it to the base unit and
	 * applies a linear volume discount above 100 coins that floors at half. For 200 coins that is
	 * 235 / 0.981 = 239.55, then 2.3955, times 0.995, giving about 2.3835 before rounding to two
	 * places.
	 */
	public static double priceOfCoins(int coins) {
		// Dividing by the double literal makes this floating-point division, so no integer
		// truncation happens here.
		double actualPrice = (coins + 35) / .981;
		double price = actualPrice / 100;
		// At 100 coins or fewer no discount applies. Otherwise a negative (coins - 100) would push
		// the factor above 1.
		if (coins > 100) {
			// Each coin above 100 takes 1/20000 off the factor. At 10100 coins it reaches exactly
			// 0.5.
			double volumeDiscount = 1.0 - (coins - 100) / 20000.0;

			// The floor takes effect from 10101 coins on, so the 10269 and 17034 packages both pay
			// half. For 17034 that is 17069 / 0.981 / 100 * 0.5, about 87.00.
			if (volumeDiscount < 0.5) {
				volumeDiscount = 0.5;
			}
			price *= volumeDiscount;
		}
		// Rounding here means the button labels and findCoinsForBudget both compare against the
		// two-place value.
		price = DriverUtils.roundTo(price, 2);
		return price;
	}

	/**
	 * Appends the given number as the last path segment of the shop cart address and hands the
	 * string to DriverUtils.openUrlString.
	 */
	static void openCartUrl(int i) {
		String string = "https://shop.example/onlineshop/warenkorb/" + i;
		DriverUtils.openUrlString(string);
	}

	/**
	 * Only stores the value; the balance label keeps its old text until showWithParent runs again.
	 */
	public final void setCoinCount(int coinCount) {
		this.coinCount = coinCount;
	}

	public final int getCoinCount() {
		return coinCount;
	}
}
