/*
 * Builds and fills the singleton window that shows the player's current and next rank along with
 * the fee, bonus, cost and reward points of each. refreshLabelTexts sets the captions in German,
 * Czech or English, then calls refreshValues and shows the window. refreshValues reads rank data
 * from GameState and the player's money and reward points from the web API. It then colours each
 * amount green or red against its requirement, fills the progress bar and enables the promote
 * button only when both amounts are green. PromotionButtonListener calls refreshValues again after
 * a promotion.
 */
package app.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Swing window, so its methods are meant to run on the event thread; the content pane is an
 * ImagePanel background.
 */
public class PromotionFrame extends JFrame {
    /**
     * Eagerly created singleton, so the whole window is built when the class is first used.
     */
    private static final PromotionFrame instance = new PromotionFrame();

    public static PromotionFrame getInstance() {
        return instance;
    }

    /**
     * Colour for a met requirement; it also acts as state, since the promote button is enabled by
     * comparing label foregrounds with it.
     */
    private final Color greenColor = new Color(0, 102, 0);

    /**
     * The ImagePanel is installed first, so initComponents attaches its GroupLayout to that panel
     * through getContentPane.
     */
    private PromotionFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        
        initComponents();
    }

    /**
     * Each caption uses German when the language is "deu", Czech when it is "cz" and English for
     * any other value.
     */
    public final void refreshLabelTexts() {
        
        currentRankLabel.setText(Settings.getLanguage().equals("deu") ? "Jetziger Rang:" : (Settings.getLanguage().equals("cz") ? "Aktuální hodnost" : "Current rank:"));
        newRankLabel.setText(Settings.getLanguage().equals("deu") ? "Neuer Rang:" : (Settings.getLanguage().equals("cz") ? "Nová hodnost" : "New rank:"));
        currentFeeLabel.setText(Settings.getLanguage().equals("deu") ? "Jetzige Liniengebühr:" : (Settings.getLanguage().equals("cz") ? "Aktuální cena za linku" : "Current line fee:"));
        newFeeLabel.setText(Settings.getLanguage().equals("deu") ? "Neue Liniengebühr:" : (Settings.getLanguage().equals("cz") ? "Nová cena za linku" : "New line fee:"));
        currentBonusLabel.setText(Settings.getLanguage().equals("deu") ? "Jetziger Rangbonus:" : (Settings.getLanguage().equals("cz") ? "Aktuální hodností bonus" : "Current rank bonus:"));
        newBonusLabel.setText(Settings.getLanguage().equals("deu") ? "Neuer Rangbonus:" : (Settings.getLanguage().equals("cz") ? "Nový hodností bonus" : "New rank bonus:"));
        costLabel.setText(Settings.getLanguage().equals("deu") ? "Kosten:" : (Settings.getLanguage().equals("cz") ? "Cena" : "Costs:"));
        moneyLabel.setText(Settings.getLanguage().equals("deu") ? "Dein Geld:" : (Settings.getLanguage().equals("cz") ? "Tvoje peníze" : "Your money:"));
        rewardPointsLabel.setText(Settings.getLanguage().equals("deu") ? "Reward Points:" : (Settings.getLanguage().equals("cz") ? "Reward points" : "Reward points:"));
        yourRewardPointsLabel.setText(Settings.getLanguage().equals("deu") ? "Deine Reward Points:" : (Settings.getLanguage().equals("cz") ? "Tvoje Reward Points" : "Your Reward points:"));

        refreshValues();

        // Shows the window only after the values are filled, so it never appears with the
        // design-time placeholders.
        setVisible(true);
    }

    /**
     * Reads the ranks around GameState.getMaxIndex(). Rank entry maxIndex is the current rank and
     * maxIndex + 1 the next, so the rank list needs at least maxIndex + 2 entries. Rank names
     * use an index one higher; for example, maxIndex 0 shows names 1 and 2.
     */
    final void refreshValues() {
        // Example: with maxIndex 2 the labels show rank names 3 and 4, and the fee, bonus and cost
        // come from entries 2 and 3.
        currentRankValue.setText(LocalizedStrings.getDriverRankName(GameState.getMaxIndex() + 1));
        newRankValue.setText(LocalizedStrings.getDriverRankName(GameState.getMaxIndex() + 2));
        // Entries are cast to RankEntry, so the extra list must hold only RankEntry objects at
        // these indices.
        currentFeeValue.setText(((RankEntry) GameState.getExtraList().get(GameState.getMaxIndex())).getWeeklyFee() + " €");
        newFeeValue.setText(((RankEntry) GameState.getExtraList().get(GameState.getMaxIndex() + 1)).getWeeklyFee() + " €");
        currentBonusValue.setText(((RankEntry) GameState.getExtraList().get(GameState.getMaxIndex())).getBonusPercent() + " %");
        newBonusValue.setText(((RankEntry) GameState.getExtraList().get(GameState.getMaxIndex() + 1)).getBonusPercent() + " %");
        // The cost is stored without a unit so that it can be parsed below; " €" is appended only
        // at the end of this method.
        costValue.setText(((RankEntry) GameState.getExtraList().get(GameState.getMaxIndex() + 1)).getCost() + "");
        // If a request fails, the stored message is shown, the error is logged, and the label
        // keeps its previous number.
        try {
            //money
            moneyValue.setText(moneyValue.getText().replaceAll("[^0-9-]", ""));
            // Before the request the old text is stripped to digits and minus signs, e.g. "500 €"
            // becomes "500", so that after a failed request the label still parses. The reply is
            // used verbatim and must be a plain integer for the parses below.
            moneyValue.setText(WebApiClient.postApiText("anfordern.php", "a=multiplayerGeld", true));
        } catch (IOException ex) {
DriverUtils.showNoConnectionMessage();                             
                Logger.getLogger(PromotionFrame.class.getName()).log(Level.SEVERE, null, ex);
                         }
        // Reward points required for the next rank, stored without a unit until the end of the
        // method.
        rewardPointsValue.setText(((RankEntry) GameState.getExtraList().get(GameState.getMaxIndex() + 1)).getRewardPoints() + "");
        try {
            //reward points
            yourRewardPointsValue.setText(yourRewardPointsValue.getText().replaceAll("[^0-9-]", ""));
            // Same pattern as the money request: the old text is stripped first, then replaced by
            // the server's reply.
            yourRewardPointsValue.setText(WebApiClient.postApiText("anfordern.php", "a=rewardPoints", true));
        } catch (IOException ex) {
DriverUtils.showNoConnectionMessage();                      
                Logger.getLogger(PromotionFrame.class.getName()).log(Level.SEVERE, null, ex);
                          }
        // Both texts must be whole integers at this point, or parseInt throws; green means the
        // player can pay the cost.
        if (Integer.parseInt(moneyValue.getText()) >= Integer.parseInt(costValue.getText())) {
            moneyValue.setForeground(greenColor);
        } else {
            moneyValue.setForeground(Color.red);
        }
        // The bar runs from 0 to 100; money and reward points each add up to 50. Example: money
        // 500 against cost 1000 is 50 percent and adds 25, and points 5 against 2 are capped at
        // 100 percent and add 50, for 75.
        progressBar.setMaximum(100);
        progressBar.setValue(0);
        // Zero or negative money leaves the money half at 0. A cost of 0 gives Infinity in double
        // arithmetic, which the cap turns into 100.
        if (Integer.parseInt(moneyValue.getText()) > 0) {
            double barProgress = Double.parseDouble(moneyValue.getText()) / Double.parseDouble(costValue.getText()) * 100d;
            if (barProgress > 100d) {
                barProgress = 100d;
            }
            // Halving maps 0 to 100 percent onto 0 to 50; Math.round turns, for example, 33.3 into
            // 17.
            progressBar.setValue((int) Math.round(barProgress / 2d));
        }
        // Green means the player holds at least the reward points the next rank requires.
        if (Integer.parseInt(yourRewardPointsValue.getText()) >= Integer.parseInt(rewardPointsValue.getText())) {
            yourRewardPointsValue.setForeground(greenColor);
        } else {
            yourRewardPointsValue.setForeground(Color.red);
        }
        // As with money, only a positive balance adds to the bar, and the ratio is capped at 100
        // percent.
        if (Integer.parseInt(yourRewardPointsValue.getText()) > 0) {
            double barProgress = Double.parseDouble(yourRewardPointsValue.getText()) / Double.parseDouble(rewardPointsValue.getText()) * 100d;
            if (barProgress > 100) {
                barProgress = 100d;
            }
            // Adds to the money share already set, so the money step must run first.
            progressBar.setValue(progressBar.getValue() + (int) Math.round(barProgress / 2d));
        }
            // Enabled only when both amounts are green; either one short keeps the button
            // disabled.
            promoteButton.setEnabled(moneyValue.getForeground().equals(greenColor) && yourRewardPointsValue.getForeground().equals(greenColor));
    // Units are appended only after all parsing. On the next call money and own reward points are
    // stripped again, and cost and required points are rewritten from the rank list.
    costValue.setText(costValue.getText() + " €");
    moneyValue.setText(moneyValue.getText() + " €");
    rewardPointsValue.setText(rewardPointsValue.getText() + " RP");
    yourRewardPointsValue.setText(yourRewardPointsValue.getText() + " RP");
}

        /**
         * Creates every widget with German design-time texts and numbers, then lays them out with
         * the swing-layout GroupLayout and sizes the window. All widget fields get their values
         * here.
         */
        private void initComponents() {
                currentRankLabel = new JLabel();
		currentRankValue = new JLabel();
		newRankLabel = new JLabel();
		newRankValue = new JLabel();
		currentFeeLabel = new JLabel();
		currentFeeValue = new JLabel();
		newFeeLabel = new JLabel();
		newFeeValue = new JLabel();
		currentBonusLabel = new JLabel();
		currentBonusValue = new JLabel();
		newBonusLabel = new JLabel();
		newBonusValue = new JLabel();
		separator = new JSeparator();
		costLabel = new JLabel();
		costValue = new JLabel();
		moneyLabel = new JLabel();
		moneyValue = new JLabel();
		rewardPointsLabel = new JLabel();
		rewardPointsValue = new JLabel();
		yourRewardPointsLabel = new JLabel();
		yourRewardPointsValue = new JLabel();
		promoteButton = new JButton();
		progressBar = new JProgressBar();
		
		// Closing disposes the native window, but the singleton object remains, and a later
		// setVisible(true) shows it again.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (PeDePe)");
		setResizable(false);
		
		//---- currentRankLabel ----
		currentRankLabel.setFont(new Font("Tahoma", Font.PLAIN, 13));
		// The texts set in this method are placeholders; the captions are replaced by
		// refreshLabelTexts and the values by refreshValues.
		currentRankLabel.setText("Jetziger Rang:");
		
		//---- currentRankValue ----
		currentRankValue.setFont(new Font("Tahoma", Font.PLAIN, 13));
		currentRankValue.setText("Probearbeiter");
		
		//---- newRankLabel ----
		newRankLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
		newRankLabel.setText("Neuer Rang:");
		
		//---- newRankValue ----
		newRankValue.setFont(new Font("Tahoma", Font.BOLD, 15));
		newRankValue.setText("Anf\u00e4nger S1");
		
		//---- currentFeeLabel ----
		currentFeeLabel.setFont(new Font("Tahoma", Font.PLAIN, 13));
		currentFeeLabel.setText("Jetzige Liniengeb\u00fchr:");
		
		//---- currentFeeValue ----
		currentFeeValue.setFont(new Font("Tahoma", Font.PLAIN, 13));
		currentFeeValue.setText("70 \u20ac");
		
		//---- newFeeLabel ----
		newFeeLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
		newFeeLabel.setText("Neue Liniengeb\u00fchr:");
		
		//---- newFeeValue ----
		newFeeValue.setFont(new Font("Tahoma", Font.BOLD, 15));
		newFeeValue.setText("65 \u20ac");
		newFeeValue.setToolTipText("");
		
		//---- currentBonusLabel ----
		currentBonusLabel.setFont(new Font("Tahoma", Font.PLAIN, 13));
		currentBonusLabel.setText("Jetziger Rangbonus:");
		
		//---- currentBonusValue ----
		currentBonusValue.setFont(new Font("Tahoma", Font.PLAIN, 13));
		currentBonusValue.setText("0%");
		
		//---- newBonusLabel ----
		newBonusLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
		newBonusLabel.setText("Neuer Rangbonus:");
		newBonusLabel.setToolTipText("");
		
		//---- newBonusValue ----
		newBonusValue.setFont(new Font("Tahoma", Font.BOLD, 15));
		newBonusValue.setText("4%");
		newBonusValue.setToolTipText("");
		
		//---- costLabel ----
		costLabel.setFont(new Font("Tahoma", Font.PLAIN, 13));
		costLabel.setText("Kosten:");
		
		//---- costValue ----
		costValue.setFont(new Font("Tahoma", Font.PLAIN, 13));
		costValue.setText("1000\u20ac");
		
		//---- moneyLabel ----
		moneyLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
		moneyLabel.setText("Dein Geld:");
		
		//---- moneyValue ----
		moneyValue.setFont(new Font("Tahoma", Font.BOLD, 15));
		// The initial dark red is replaced by greenColor or red the first time refreshValues runs.
		moneyValue.setForeground(new Color(153, 0, 0));
		moneyValue.setText("500\u20ac");
		
		//---- rewardPointsLabel ----
		rewardPointsLabel.setFont(new Font("Tahoma", Font.PLAIN, 13));
		rewardPointsLabel.setText("Reward Points:");
		
		//---- rewardPointsValue ----
		rewardPointsValue.setFont(new Font("Tahoma", Font.PLAIN, 13));
		rewardPointsValue.setText("2 RP");
		rewardPointsValue.setToolTipText("");
		
		//---- yourRewardPointsLabel ----
		yourRewardPointsLabel.setFont(new Font("Tahoma", Font.PLAIN, 15));
		yourRewardPointsLabel.setText("Deine Reward Points:");
		
		//---- yourRewardPointsValue ----
		yourRewardPointsValue.setFont(new Font("Tahoma", Font.BOLD, 15));
		yourRewardPointsValue.setForeground(new Color(0, 102, 0));
		yourRewardPointsValue.setText("5 RP");
		yourRewardPointsValue.setToolTipText("");
		
		//---- promoteButton ----
		promoteButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
		promoteButton.setText("Rangaufstieg beantragen");
		// The listener holds this frame so it can call refreshValues after a successful promotion.
		promoteButton.addActionListener(new PromotionButtonListener(this));

		//======== this ========
		Container contentPane = getContentPane();
		// The layout is bound to the current content pane, the ImagePanel set in the constructor.
		GroupLayout contentPaneLayout = new GroupLayout(contentPane);
		contentPane.setLayout(contentPaneLayout);
		// Horizontally, the separator, progress bar and promote button span the full width. The
		// fee labels sit beside a column holding the fee values and bonus columns, with the rank
		// rows beneath them. Cost and money sit on the left and reward points are pushed to the
		// right by a stretchable gap.
		contentPaneLayout.setHorizontalGroup(
				contentPaneLayout.createParallelGroup()
						.add(contentPaneLayout.createSequentialGroup()
								.addContainerGap()
								.add(contentPaneLayout.createParallelGroup()
										.add(GroupLayout.TRAILING, separator)
										.add(contentPaneLayout.createSequentialGroup()
												.add(contentPaneLayout.createParallelGroup(GroupLayout.TRAILING)
														.add(moneyLabel)
														.add(costLabel))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
														.add(costValue)
														.add(moneyValue))
												.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.TRAILING)
														.add(yourRewardPointsLabel)
														.add(rewardPointsLabel))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
														.add(rewardPointsValue)
														.add(yourRewardPointsValue)))
										.add(contentPaneLayout.createSequentialGroup()
												.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING, false)
														.add(newFeeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														.add(currentFeeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
														.add(contentPaneLayout.createSequentialGroup()
																.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
																		.add(currentFeeValue)
																		.add(newFeeValue))
																.addPreferredGap(LayoutStyle.RELATED, 107, Short.MAX_VALUE)
																.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
																		.add(contentPaneLayout.createSequentialGroup()
																				.add(5, 5, 5)
																				.add(currentBonusLabel))
																		.add(GroupLayout.TRAILING, newBonusLabel))
																.addPreferredGap(LayoutStyle.RELATED)
																.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
																		.add(currentBonusValue)
																		.add(newBonusValue)))
														.add(contentPaneLayout.createSequentialGroup()
																.add(contentPaneLayout.createParallelGroup(GroupLayout.TRAILING, false)
																		.add(GroupLayout.LEADING, newRankLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																		.add(GroupLayout.LEADING, currentRankLabel))
																.addPreferredGap(LayoutStyle.RELATED)
																.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
																		.add(currentRankValue)
																		.add(newRankValue))
																.add(0, 0, Short.MAX_VALUE))))
										.add(promoteButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.add(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap())
		);
		// Vertically, from top to bottom: the two rank rows, an 18 pixel gap, the bonus and fee
		// rows side by side, the separator at a fixed 10 pixels, the cost and money rows beside
		// the reward point rows, a stretchable gap of at least 47 pixels, the progress bar,
		// another 18 pixel gap and the button.
		contentPaneLayout.setVerticalGroup(
				contentPaneLayout.createParallelGroup()
						.add(contentPaneLayout.createSequentialGroup()
								.addContainerGap()
								.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(currentRankLabel)
										.add(currentRankValue))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
										.add(newRankLabel)
										.add(newRankValue))
								.add(18, 18, 18)
								.add(contentPaneLayout.createParallelGroup(GroupLayout.TRAILING)
										.add(contentPaneLayout.createSequentialGroup()
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(currentBonusLabel)
														.add(currentBonusValue))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(newBonusLabel)
														.add(newBonusValue)))
										.add(contentPaneLayout.createSequentialGroup()
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(currentFeeLabel)
														.add(currentFeeValue))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(newFeeLabel)
														.add(newFeeValue))))
								.addPreferredGap(LayoutStyle.UNRELATED)
								.add(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(contentPaneLayout.createParallelGroup(GroupLayout.LEADING)
										.add(contentPaneLayout.createSequentialGroup()
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(costLabel)
														.add(costValue))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(moneyLabel)
														.add(moneyValue)))
										.add(contentPaneLayout.createSequentialGroup()
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(rewardPointsLabel)
														.add(rewardPointsValue))
												.addPreferredGap(LayoutStyle.RELATED)
												.add(contentPaneLayout.createParallelGroup(GroupLayout.BASELINE)
														.add(yourRewardPointsLabel)
														.add(yourRewardPointsValue))))
								.addPreferredGap(LayoutStyle.RELATED, 47, Short.MAX_VALUE)
								.add(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(18, 18, 18)
								.add(promoteButton)
								.addContainerGap())
		);
		// pack sizes the window to the layout's preferred size, and a null argument to
		// setLocationRelativeTo centres it on the screen.
		pack();
		setLocationRelativeTo(null);
        }
		/**
		 * Caption labels such as this one are assigned in initComponents and retranslated by
		 * refreshLabelTexts.
		 */
		private JLabel currentRankLabel;
		private JLabel currentRankValue;
		private JLabel newRankLabel;
		private JLabel newRankValue;
		private JLabel currentFeeLabel;
		private JLabel currentFeeValue;
		private JLabel newFeeLabel;
		private JLabel newFeeValue;
		private JLabel currentBonusLabel;
		private JLabel currentBonusValue;
		private JLabel newBonusLabel;
		private JLabel newBonusValue;
		/**
		 * Fixed at 10 pixels high in the vertical group, divides the rank data from the cost data.
		 */
		private JSeparator separator;
		private JLabel costLabel;
		/**
		 * Holds the next rank's cost; its text is parsed back in refreshValues, so it must hold
		 * only an integer until the unit is added.
		 */
		private JLabel costValue;
		private JLabel moneyLabel;
		/**
		 * Holds the player's money as text; refreshValues parses it back, so it doubles as the
		 * stored value.
		 */
		private JLabel moneyValue;
		private JLabel rewardPointsLabel;
		private JLabel rewardPointsValue;
		private JLabel yourRewardPointsLabel;
		/**
		 * Holds the player's reward points as text, handled the same way as moneyValue.
		 */
		private JLabel yourRewardPointsValue;
		/**
		 * Enabled state is recomputed on every refreshValues call from the two label colours.
		 */
		private JButton promoteButton;
		/**
		 * Its value is rebuilt on every refreshValues call as the money share plus the reward
		 * point share.
		 */
		private JProgressBar progressBar;
}
