/*
 * Shows a single purchase window that works out a coin price from a fixed base of 2799 coins and
 * then lowers it by server-reported discounts. The constructor builds the layout once, with
 * placeholder German text. refreshPrices then queries the web API, rewrites every label in the
 * current language, stores the final price and the coin shortfall, and shows the window.
 * PurchaseButtonListener reads price, missingCoins and buyButton directly, so refreshPrices must
 * run before the button is used.
 */
package formulare;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public final class CoinPurchaseFrame extends JFrame {
  /**
   * The single instance is built eagerly when the class loads, so every Swing component exists
   * before any caller gets it. price and buyButton are package-visible so the listener can read
   * the price and toggle the button.
   */
  private static final CoinPurchaseFrame instance = new CoinPurchaseFrame(); int price = 0; JButton buyButton;

  public static CoinPurchaseFrame getInstance() { return instance;
  }

  private JLabel jLabel1;private JLabel jLabel2;private JLabel jLabel3;private JLabel jLabel4;private JLabel jLabel5;private JLabel jLabel6;private JLabel jLabel7;private JLabel jLabel8;private JLabel jLabel9;private JSeparator jSeparator1;private JSeparator jSeparator2;private JSeparator jSeparator3;

  private CoinPurchaseFrame() {
	// The image panel must become the content pane before initComponents. The GroupLayout there is
	// bound to getContentPane(), so swapping the pane afterwards would drop the laid-out
	// components.
	this.setContentPane(new app.ImagePanel(advanced.omnibus.driver.DriverUtils.resolveAppPath("res\\blau.jpg")));initComponents();
  }

  private void initComponents() {
	jLabel1 = new JLabel();jLabel2 = new JLabel();jSeparator1 = new JSeparator();jLabel3 = new JLabel();jSeparator2 = new JSeparator();jLabel4 = new JLabel();jLabel5 = new JLabel();jLabel6 = new JLabel();jSeparator3 = new JSeparator();jLabel9 = new JLabel();jLabel7 = new JLabel();jLabel8 = new JLabel();buyButton = new JButton();
	// The texts set here are fixed German placeholders that refreshPrices overwrites. In the
	// layout calls, -1 and -2 are GroupLayout.DEFAULT_SIZE and PREFERRED_SIZE, and 32767 lets a
	// component or gap stretch. DISPOSE_ON_CLOSE releases the window, but the static instance is
	// kept, so it can be shown again.
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);setTitle("Advanced Omnibus Driver (Bluefield Games)");setResizable(false);jLabel1.setFont(new Font("Tahoma", 1, 24));jLabel1.setHorizontalAlignment(SwingConstants.CENTER);jLabel1.setText("Preis: 24,99 \u20ac (= 2799 AOD Coins)");jLabel2.setFont(new Font("Tahoma", 0, 18));jLabel2.setText("Treue Rabatt: 10 % (280 AOD Coins)");jLabel3.setFont(new Font("Tahoma", 1, 18));jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);jLabel3.setText("Neuer Preis: 2519 AOD Coins");jLabel4.setFont(new Font("Tahoma", 0, 18));jLabel4.setText("AOD Rabatt: 25 % (630 AOD Coins)");jLabel5.setFont(new Font("Tahoma", 1, 24));jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);jLabel5.setText("Dein Preis: 1511 AOD Coins");jLabel6.setFont(new Font("Tahoma", 0, 18));jLabel6.setHorizontalAlignment(SwingConstants.CENTER);jLabel6.setText("Singleplayer: 10 % (252 AOD Coins)");jLabel9.setFont(new Font("Tahoma", 0, 18));jLabel9.setHorizontalAlignment(SwingConstants.CENTER);jLabel9.setText("Multiplayer: 15 % (378 AOD Coins)");jLabel7.setFont(new Font("Tahoma", 1, 18));jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);jLabel7.setText("Neuer Preis: 1889 AOD Coins");jLabel8.setFont(new Font("Tahoma", 0, 18));jLabel8.setForeground(new Color(153, 0, 0));jLabel8.setText("<html>Du hast bereits 0 AOD Coins.<br>Dir fehlen noch 1511 AOD Coins.</html>");buyButton.setFont(new Font("Tahoma", 1, 18));buyButton.setText("AOD Coins kaufen");buyButton.addActionListener(new PurchaseButtonListener(this));GroupLayout layout = new GroupLayout(getContentPane());getContentPane().setLayout(layout);layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jSeparator1).addComponent(jSeparator2, GroupLayout.Alignment.TRAILING).addComponent(jSeparator3, GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addGap(25, 25, 25).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel8, GroupLayout.Alignment.TRAILING).addComponent(buyButton, -2, 612, -2))).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1, -1, 654, 32767).addComponent(jLabel6, -1, -1, 32767).addComponent(jLabel9, -1, -1, 32767).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel5, -2, 628, -2).addComponent(jLabel7, -2, 632, -2).addComponent(jLabel3, -2, 635, -2).addGroup(layout.createSequentialGroup().addGap(12, 12, 12).addComponent(jLabel4)).addGroup(layout.createSequentialGroup().addGap(11, 11, 11).addComponent(jLabel2))).addGap(0, 0, 32767))))).addContainerGap()));layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addGap(18, 18, 18).addComponent(jSeparator1, -2, 10, -2).addGap(18, 18, 18).addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jLabel3).addGap(18, 18, 18).addComponent(jSeparator2, -2, 10, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4).addGap(18, 18, 18).addComponent(jLabel6).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel9).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jLabel7).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jSeparator3, -2, 10, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jLabel5).addGap(18, 18, 32767).addComponent(jLabel8, -2, -1, -2).addGap(18, 18, 18).addComponent(buyButton, -2, 44, -2).addContainerGap()));pack();setLocationRelativeTo(null);
  }

  /**
   * Makes four sequential API calls: preorder flag, upgrades count, multiplayer lifetime flag and
   * coin balance. Each reply goes through Integer.parseInt, so a non-numeric reply throws
   * NumberFormatException after some labels have already changed. An IOException stops the method
   * before setVisible. Prices chain as percentages. With a 20 % first discount, 27.99F*80 rounds
   * to k = 2239. With 10 % + 15 % second discounts, 22.39F*75 = 1679.25 rounds to a final 1679.
   */
  public final void refreshPrices() throws IOException {
	jLabel1.setText(app.Settings.getLanguage().equals("deu") ? "Preis: 24,99 \u20ac (= 2799 AOD Coins)"
	  : "Price: 24,99 \u20ac (= 2799 AOD Coins)");int i = 0;String str = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", "a=sonstiges&name=VorbestellerRabatt", false);int j = Integer.parseInt(str);if (j > 0) {
	  // A preorder count above zero gives a flat 20 %; otherwise k stays at the full 2799.
	  i = 20;
	}jLabel2.setText((app.Settings.getLanguage().equals("deu") ? "AOD Rabatt: "
	  : "AOD discount: ") + i + " % (" + Math.round(27.99F * i) + " AOD Coins)");int k = Math.round(27.99F * (100 - i));jLabel3.setText(
		app.text.LocalizedStrings.newPriceLabel() + k + " AOD Coins");int i2 = 0;str = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", "a=upgrades", true);int i1 = Integer.parseInt(str);if (i1 == 7) {
	  // Only an exact reply of 7 grants the singleplayer 10 %; any other count gives 0.
	  i2 = 10;
	}jLabel6.setText("Singleplayer: " + i2 + " % (" + Math.round(k / 100.0F * i2) + " AOD Coins)");int i4 = 0;str = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", "a=multiplayerLifetime", true);int i3 = Integer.parseInt(str);if (i3 == 1) {
	  // Only a reply of exactly 1 grants the multiplayer 15 %. The two percentages are then added,
	  // not compounded, to give at most 25 % off k.
	  i4 = 15;
	}jLabel9.setText("Multiplayer: " + i4 + " % (" + Math.round(k / 100.0F * i4) + " AOD Coins)");i = i2 + i4;jLabel4.setText((app.Settings.getLanguage().equals("deu") ? "AOD Rabatt: "
	  : "AOD discount: ") + i + " % (" + Math.round(k / 100.0F * i) + " AOD Coins)");int i5 = Math.round(k / 100.0F * (100 - i));jLabel7.setText(
		app.text.LocalizedStrings.newPriceLabel() + i5 + " AOD Coins");jLabel5.setText(
			(app.Settings.getLanguage().equals("deu") ? "Dein Preis: "
	  : "Your price: ") + i5 + " AOD Coins");str = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", "a=aodCoins", true);int i6 = Integer.parseInt(str);this.missingCoins = (i5 - i6);if (this.missingCoins < 0) {
	  // A balance larger than the price would give a negative shortfall, so it is held at zero;
	  // zero means the user can buy directly.
	  this.missingCoins = 0;
	}this.price = i5;
	// the price charged never goes below 1343 coins
	if (this.price < 1343) {
	  // missingCoins was already derived from i5, so this floor changes only the amount sent to
	  // the server, not the shortfall shown.
	  this.price = 1343;
	}jLabel8.setText(
		  app.Settings.getLanguage().equals("deu") ? "<html>Du hast bereits " + i6 + " AOD Coins.<br>Dir fehlen noch " + 
	  this.missingCoins + " AOD Coins.</html>" : "<html>You already have " + i6 + " AOD Coins.<br>You need " + 
	  this.missingCoins + " AOD Coins more.</html>");if (this.missingCoins > 0) {
	  // With coins missing, the text turns red and the button leads to the coin shop. Otherwise
	  // the text turns green and the button offers the purchase itself.
	  jLabel8.setForeground(new Color(153, 0, 0));buyButton.setText(app.text.LocalizedStrings.getBuyCoinsLabel());
	} else {
	  jLabel8.setForeground(new Color(0, 102, 51));buyButton.setText(app.Settings.getLanguage().equals("deu") ? "Busbetrieb-Simulator kaufen"
		: "Buy Bus Company Simulator");
	}setVisible(true);
  }

  /**
   * Shortfall in coins from the last refreshPrices call, never negative; the listener branches on
   * it.
   */
  int missingCoins = 0;
}
