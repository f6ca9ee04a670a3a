/*
 * Builds one shared, non-resizable window where the user enters a loan amount and picks 10, 20 or
 * 30 daily installments. The constructor creates every widget with fixed German placeholder texts
 * and wires it up. Key releases in the amount field call updateInstallments, which clamps the
 * amount, writes per-installment sums onto the radio buttons and enables or disables submit. The
 * submit button hands off to SubmitListener, which reads this frame's package-private fields
 * directly. refresh swaps in language-dependent texts, recalculates, and only then shows the
 * window.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Dialog for applying for a credit. Singleton.
 */
public final class LoanRequestFrame extends JFrame {
	// Singleton
	private static final LoanRequestFrame instance = new LoanRequestFrame();

	/**
	 * Returns the singleton object.
	 */
	public static LoanRequestFrame getInstance() {
		// The instance is created eagerly when the class initializes, so every caller gets the
		// same frame, and the typed amount and chosen option persist between showings.
		return instance;
	}

	/**
	 * Constructor. Builds and initializes everything.
	 */
	private LoanRequestFrame() {
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

		// Variable initialization
		rateGroup = new javax.swing.ButtonGroup();
		titleLabel = new JLabel();
		amountLabel = new JLabel();
		amountField = new JTextField();
		currencyLabel = new JLabel();
		repaymentLabel = new JLabel();
		rates10Button = new JRadioButton();
		rates20Button = new JRadioButton();
		rates30Button = new JRadioButton();
		submitButton = new JButton();
		rangeLabel = new JLabel();

		// Closing disposes the window but does not end the program; WindowCloseListener5 runs on
		// the closing event before the disposal.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (PeDePe)");
		setResizable(false);
		addWindowListener(new WindowCloseListener5(this));

		titleLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setText("Neuen Kredit beantragen"); // by Locale

		amountLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		amountLabel.setText("Gewünschte Summe:"); // by Locale

		amountField.setFont(new Font("Tahoma", Font.BOLD, 16));
		amountField.setHorizontalAlignment(SwingConstants.CENTER);
		// The constructor never calls updateInstallments, so the radio buttons show their bare
		// placeholder labels until refresh recalculates them for this default.
		amountField.setText("5000");
		amountField.addKeyListener(new AmountKeyListener(this));

		currencyLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		currencyLabel.setText("\u20ac"); // €

		repaymentLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
		repaymentLabel.setText("Rückzahlung durch tägliche Raten"); // by Locale

		rateGroup.add(rates10Button);
		rates10Button.setFont(new Font("Tahoma", Font.PLAIN, 13));
		rates10Button.setText("10 Raten"); // by Locale

		rateGroup.add(rates20Button);
		rates20Button.setFont(new Font("Tahoma", Font.PLAIN, 13));
		// The ButtonGroup keeps exactly one option selected from here on; SubmitListener treats
		// anything other than 20 or 30 as the 10-installment option.
		rates20Button.setSelected(true);
		rates20Button.setText("20 Raten"); // by Locale

		rateGroup.add(rates30Button);
		rates30Button.setFont(new Font("Tahoma", Font.PLAIN, 13));
		rates30Button.setText("30 Raten"); // by Locale

		submitButton.setFont(new Font("Tahoma", Font.BOLD, 16));
		submitButton.setText("Kredit beantragen"); // by Locale
		submitButton.addActionListener(new SubmitListener(this));

		rangeLabel.setFont(new Font("Tahoma", Font.ITALIC, 11));
		rangeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// The same 100 to 25000 bounds are enforced in updateInstallments and SubmitListener.
		rangeLabel.setText("100 - 25.000");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Every row stretches to the full width. The amount row places the range label underneath
		// the field in one column of preferred width 105, followed by a flexible trailing gap.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(repaymentLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(submitButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(rates10Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(rates20Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(rates30Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(layout.createSequentialGroup().add(amountLabel).addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING, false).add(rangeLabel, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE).add(amountField))
						.addPreferredGap(LayoutStyle.RELATED).add(currencyLabel).add(0, 61, Short.MAX_VALUE))).addContainerGap()));
		// The fixed gaps of 27, 3 and 18 pixels stay constant, while the stretchable gap above the
		// submit button absorbs any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(titleLabel).add(27, 27, 27)
						.add(layout.createParallelGroup(GroupLayout.BASELINE).add(amountLabel).add(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(currencyLabel)).add(3, 3, 3).add(rangeLabel).add(18, 18, 18).add(repaymentLabel)
						.addPreferredGap(LayoutStyle.UNRELATED).add(rates10Button).addPreferredGap(LayoutStyle.UNRELATED).add(rates20Button)
						.addPreferredGap(LayoutStyle.UNRELATED).add(rates30Button).addPreferredGap(LayoutStyle.RELATED, 34, Short.MAX_VALUE).add(submitButton).addContainerGap()));

		// pack must come first, because centering on the screen with a null reference uses the
		// packed size.
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Sets the texts of UI elements by Locale, updates the installments and shows the frame.
	 */
	public final void refresh() {
		titleLabel.setText(LocalizedStrings.getApplyNewCreditLabel());
		// Only the title and submit texts come from LocalizedStrings. These two labels are chosen
		// inline by language code: "deu", then "cz", with English for any other value.
		amountLabel.setText(Settings.getLanguage().equals("deu") ? "Gewünschte Summe" + LocalizedStrings.labelSeparator() : Settings.getLanguage().equals("cz")
				? "Požadovaná suma" + LocalizedStrings.labelSeparator() : "Desired sum" + LocalizedStrings.labelSeparator());
		repaymentLabel.setText(Settings.getLanguage().equals("deu") ? "Rückzahlung durch tägliche Raten" : Settings.getLanguage().equals("cz")
				? "Splácení podle denních sazeb" : "Repayment by daily rates");
		submitButton.setText(LocalizedStrings.getApplyCreditLabel());

		// Recalculating before setVisible makes the options show the amount currently in the field
		// when the window first appears.
		updateInstallments();

		setVisible(true);
	}

	/**
	 * Applies new installment values according to the set amount.
	 */
	final void updateInstallments() {
		try {
			int amount;

			// Empty text, letters, dots such as "5.000" or values beyond the int range throw here
			// and go to the catch. An amount above 25000, such as 30000, is rewritten in the field
			// as 25000.
			if ((amount = Integer.parseInt(amountField.getText())) > 25000) {
				amountField.setText("25000");
				amount = 25000;
			}

			// Zero or negative becomes 100. Amounts 1 to 99 are kept as typed, the options show
			// invalid input and submitting stays blocked.
			if (amount <= 0) {
				amountField.setText("100");
				amount = 100;
			}

			// Integer division truncates. For example, 5000 gives 625, 357 and 250 € for the 10,
			// 20 and 30 options.
			if (amount >= 100 && amount <= 25000) {
				rates10Button.setText("10 " + LocalizedStrings.getRatesPrefixLabel() + " " + String.valueOf(amount / 8) + " €");
				rates20Button.setText("20 " + LocalizedStrings.getRatesPrefixLabel() + " " + String.valueOf(amount / 14) + " €");
				rates30Button.setText("30 " + LocalizedStrings.getRatesPrefixLabel() + " " + String.valueOf(amount / 20) + " €");
			} else {
				rates10Button.setText(LocalizedStrings.invalidInputMessage());
				rates20Button.setText(LocalizedStrings.invalidInputMessage());
				rates30Button.setText(LocalizedStrings.invalidInputMessage());
			}
			// Clamping has already capped the amount at 25000, so only the lower bound decides.
			// Amounts from 1 to 99 leave submit disabled.
			submitButton.setEnabled(amount >= 100);
		} catch (final NumberFormatException nfe) {
			rates10Button.setText(LocalizedStrings.invalidInputMessage());
			rates20Button.setText(LocalizedStrings.invalidInputMessage());
			rates30Button.setText(LocalizedStrings.invalidInputMessage());
			// Any unparseable text leaves submit disabled until a later key release yields a valid
			// number.
			submitButton.setEnabled(false);
		}
	}

	// Members to act as variables
	private javax.swing.ButtonGroup rateGroup;
	private javax.swing.JButton submitButton;
	private javax.swing.JLabel titleLabel;
	private javax.swing.JLabel amountLabel;
	private javax.swing.JLabel currencyLabel;
	private javax.swing.JLabel repaymentLabel;
	private javax.swing.JRadioButton rates10Button;
	/**
	 * rates20Button, rates30Button and amountField are package-private because SubmitListener
	 * reads them directly to build the request.
	 */
	javax.swing.JRadioButton rates20Button;
	javax.swing.JRadioButton rates30Button;
	javax.swing.JTextField amountField;
	private javax.swing.JLabel rangeLabel;
}
