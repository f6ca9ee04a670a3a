/*
 * Offers to reset the branch's account balance to 0 € or 10.000 € and to clear its credits, in
 * return for a coin fee. refresh must run before the window is shown. It relabels everything for
 * the current language, loads the balance and the credit total from the server into companyBalance
 * and totalCredits, and then shows the frame. The two radio-button listeners and updateSummary
 * recompute the compensation and the fee from those two fields and the current selection.
 * rescueBalance posts the chosen option and the fee, and on success refreshes the coin and
 * language display of other windows before disposing this one.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;
import formulare.MainFrame;

public final class BalanceRescueFrame extends JFrame
{

    /**
     * Created eagerly when the class loads, with a private constructor, so the widget tree is
     * built once and every caller shares it through getInstance.
     */
    private static final BalanceRescueFrame INSTANCE = new BalanceRescueFrame();
    /**
     * Balance in euros as last parsed by refresh. It is package-private so the radio-button
     * listeners can put it into balanceLabel. A negative balance raises the compensation, because
     * computeCompensation subtracts it.
     */
    int companyBalance = 0;
    /**
     * Sum of the third entry of every credit triple loaded by refresh. It is reset to 0 before
     * each reload so that repeated refreshes don't add up.
     */
    private int totalCredits = 0;
    private javax.swing.ButtonGroup balanceGroup;
    private javax.swing.JButton rescueButton;
    private javax.swing.JButton buyCoinsButton;
    private javax.swing.JLabel questionLabel;
    private javax.swing.JLabel explanationLabel;
    /**
     * Package-private so ZeroBalanceListener and TenThousandBalanceListener can rewrite it after
     * each selection change.
     */
    javax.swing.JLabel balanceLabel;
    private javax.swing.JLabel creditsLabel;
    private javax.swing.JLabel compensationLabel;
    private javax.swing.JLabel feeLabel;
    private javax.swing.JRadioButton zeroOption;
    /**
     * Besides the two loaded amounts, its selection state is the only input that
     * computeCompensation reads.
     */
    javax.swing.JRadioButton tenThousandOption;

    private BalanceRescueFrame()
    {        
        // The content pane must be replaced before initComponents runs, because the GroupLayout
        // created there is bound to getContentPane(). Swapping the pane afterwards would leave the
        // widgets on a discarded pane.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
    }
    
    public static BalanceRescueFrame getInstance()
    {
        return INSTANCE;
    }

    /**
     * Builds every widget with German default texts and wires the listeners. It stacks the widgets
     * in one column with GroupLayout, then packs and centres the frame. refresh later replaces the
     * texts and amounts shown here.
     */
    @SuppressWarnings("unchecked")

    private void initComponents()
    {

        balanceGroup = new javax.swing.ButtonGroup();
        questionLabel = new javax.swing.JLabel();
        explanationLabel = new javax.swing.JLabel();
        balanceLabel = new javax.swing.JLabel();
        zeroOption = new javax.swing.JRadioButton();
        tenThousandOption = new javax.swing.JRadioButton();
        creditsLabel = new javax.swing.JLabel();
        compensationLabel = new javax.swing.JLabel();
        feeLabel = new javax.swing.JLabel();
        rescueButton = new javax.swing.JButton();
        buyCoinsButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Demo Studio)");
        setResizable(false);

        questionLabel.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        questionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        questionLabel.setText("Das Betriebskonto ist im Minus und eine Insolvenz kommt für dich nicht in Frage?");

        explanationLabel.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        explanationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        explanationLabel.setText("Dann kannst du den Kontostand hier zurücksetzen und deine Kredite löschen lassen.");

        balanceLabel.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        balanceLabel.setHorizontalAlignment(SwingConstants.LEFT);
        balanceLabel.setText("- Kontostand von -35.000 € wird auf 0 € gesetzt");

        // Both options share balanceGroup, so only one stays selected. zeroOption starts selected,
        // which matches computeCompensation adding nothing extra.
        balanceGroup.add(zeroOption);
        zeroOption.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        zeroOption.setSelected(true);
        zeroOption.setText("Kontostand auf 0 € setzen");
        zeroOption.addActionListener(new ZeroBalanceListener(this));

        balanceGroup.add(tenThousandOption);
        tenThousandOption.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        tenThousandOption.setText("Kontostand auf 10.000 € setzen");
        tenThousandOption.addActionListener(new TenThousandBalanceListener(this));

        creditsLabel.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        creditsLabel.setHorizontalAlignment(SwingConstants.LEFT);
        creditsLabel.setText("- Kredite in Höhe von 0 € werden gelöscht");

        compensationLabel.setFont(new java.awt.Font("Tahoma", 1, 16)); // NOI18N
        compensationLabel.setHorizontalAlignment(SwingConstants.LEFT);
        compensationLabel.setText("Geamtentschädigung: 70.000 €");

        feeLabel.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        feeLabel.setHorizontalAlignment(SwingConstants.LEFT);
        feeLabel.setText("Der Vorgang kostet eine Gebühr von 100 AOD Coins.");

        rescueButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        rescueButton.setText("Kontostand retten");
        rescueButton.addActionListener(new BalanceRescueSubmitListener(this));

        buyCoinsButton.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        buyCoinsButton.setText("AOD Coins kaufen");
        buyCoinsButton.addActionListener(new BuyCoinsButtonListener(this));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        // Horizontally every row spans one leading column. The fee label and the 195-pixel buy
        // button share one row. The two radio buttons share another row, separated by a fixed
        // 51-pixel gap.
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(questionLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(explanationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, balanceLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE).add(creditsLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE).add(compensationLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE).add(layout.createSequentialGroup().add(feeLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(buyCoinsButton, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 195, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).add(layout.createSequentialGroup().add(zeroOption).add(51, 51, 51).add(tenThousandOption).add(0, 0, Short.MAX_VALUE)).add(rescueButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Vertically the rows run: question, explanation, radio buttons, balance, credits,
        // compensation, then fee with buy button. A stretchable gap pushes the rescue button to
        // the bottom.
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(questionLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(explanationLabel).add(48, 48, 48).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(zeroOption).add(tenThousandOption)).add(38, 38, 38).add(balanceLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(creditsLabel).add(27, 27, 27).add(compensationLabel).add(78, 78, 78).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(feeLabel).add(buyCoinsButton)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 43, Short.MAX_VALUE).add(rescueButton).addContainerGap()));

        // pack runs first so that setLocationRelativeTo(null) centres the frame on the screen
        // using its final size.
        pack();
        this.setLocationRelativeTo(null);
    }

    /**
     * Relabels the frame for Settings.getLanguage(): German for "deu", Czech for "cz", English
     * otherwise. It then reloads the amounts and shows the window. setVisible is reached only
     * after both server requests succeed; otherwise only the no-connection message appears.
     */
    public final void refresh()
    {
        rescueButton.setText(LocalizedStrings.saveAccountBalance());
        buyCoinsButton.setText(LocalizedStrings.getBuyCoinsLabel());
        questionLabel.setText(Settings.getLanguage().equals("deu") ? "Das Betriebskonto ist im Minus und eine Insolvenz kommt für dich nicht in Frage?" : Settings.getLanguage().equals("cz") ? "Tvoje peníze na účtě jsou v mínusu, nechceš vyhlásit bankrot?" : "Your account balance is in the red and you do not want to announce insolvency?");
        explanationLabel.setText(Settings.getLanguage().equals("deu") ? "Dann kannst du den Kontostand hier zurücksetzen und deine Kredite löschen lassen." : Settings.getLanguage().equals("cz") ? "Zde si můžeš resetovat tvoje peníze a odstranit kredity." : "So you can reset your account balance here and delete your credits.");
        zeroOption.setText(LocalizedStrings.setAccountBalanceText("0 €"));
        tenThousandOption.setText(LocalizedStrings.setAccountBalanceText("10.000 €"));
        // Resets the choice to the zero option on every refresh. setSelected fires no ActionEvent,
        // so the balance label is written directly below with "0 €" instead of through
        // ZeroBalanceListener.
        zeroOption.setSelected(true);
        try
        {
            // The reply is parsed as a plain integer. For example, "-35000" makes the label show
            // -35000 € changing to 0 €.
            String text = WebApiClient.postApiText("anfordern.php",
                    "a=betriebGeld&betriebid=" + GameState.getBranchId(), true);
            companyBalance = Integer.parseInt(text);
            balanceLabel.setText(LocalizedStrings.changeAccountBalanceText(companyBalance + " €", "0 €"));
            text = "a=kreditInfos&betriebid=" + GameState.getBranchId();
            // The credit list is read in groups of three, and only the third entry of each group
            // (indexes 2, 5, 8 …) is parsed and added. For example, [a, b, "5000", c, d, "2000"]
            // gives totalCredits 7000.
            ArrayList<String> l = WebApiClient.postApiList("anfordern.php", text, true);
            totalCredits = 0;
            for (int i = 0; i < l.size(); i += 3)
            {
                String totalVal = l.get(i + 2);
                totalCredits += Integer.parseInt(totalVal);
            }
            creditsLabel.setText(Settings.getLanguage().equals("deu") ? "Kredite in Höhe von " + totalCredits + " € werden gelöscht" : Settings.getLanguage().equals("cz") ? "Kredity v hodnotě " + totalCredits + " € byly odstraněny." : "Credits in the amount of " + totalCredits + " € are deleted.");
            // Runs only after companyBalance and totalCredits are both loaded, because the summary
            // is computed from them.
            this.updateSummary();
            this.setVisible(true);
        }
        catch (IOException e)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * Rewrites the compensation and fee labels from the current fields and radio selection. The
     * listeners call it after each selection change, and refresh calls it after loading.
     */
    final void updateSummary()
    {
        compensationLabel.setText((Settings.getLanguage().equals("deu") ? "Gesamtentschädigung" : Settings.getLanguage().equals("cz") ? "Celková odměna" : "Total remuneration") + LocalizedStrings.labelSeparator() + computeCompensation() + " €");
        feeLabel.setText(Settings.getLanguage().equals("deu") ? "Der Vorgang kostet eine Gebühr in Höhe von " + getFee() + " AOD Coins." : Settings.getLanguage().equals("cz") ? "Tento proces bude stát poplatek " + getFee() + " AOD Coinů." : "The process will cost a fee of " + getFee() + " AOD Coins.");
    }

    /**
     * Negates the balance, adds the credit total, and adds 10000 when the ten-thousand option is
     * selected. With balance -35000 and credits 5000 the result is 40000, or 50000 with the
     * ten-thousand option. A positive balance lowers the total and can make it negative.
     */
    private int computeCompensation()
    {
        int total = -companyBalance + totalCredits;
        if (tenThousandOption.isSelected())
        {
            total += 10000;
        }
        return total;
    }

    /**
     * Returns one thirtieth of the compensation using integer division, which truncates toward
     * zero. 40000 gives 1333, 50000 gives 1666, and any compensation from 0 to 29 gives 0.
     */
    final int getFee()
    {
        int value = computeCompensation();
        return value / 30;
    }

    /**
     * Sends the chosen option and a freshly computed fee to the server. Only the exact reply
     * "erfolgreich" counts as success; any other reply shows the action-failed dialog and leaves
     * the frame open.
     */
    final void rescueBalance()
    {
        try
        {
            WebApiClient.orderSpecialOffer();
            // 1 selects the 10.000 € balance, 0 the zero balance
            int newBalanceFlag = 0;
            if (tenThousandOption.isSelected())
            {
                newBalanceFlag = 1;
            }
            // The fee is computed here from the current selection rather than read from the label,
            // so the request carries what computeCompensation yields at click time.
            String result = WebApiClient.postApi("aktion.php", "a=kontostandRetten&betriebid=" + GameState.getBranchId()
                    + "&kosten=" + getFee() + "&neuerKontostand=" + newBalanceFlag, true, true);
            if (result.equals("erfolgreich"))
            {
                // On success the coin display in MainFrame and the menu texts are refreshed before
                // this frame is disposed. The return skips the failure dialog below.
                formulare.MainFrame.getInstance().updateCoinDisplay();
                MainMenu.getInstance().applyLanguage();
                this.dispose();
                return;
            }
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.actionFailedMessage());
        }
        catch (IOException e)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * Opens the coin shop and passes this frame to it as its parent.
     */
    final void buyCoins()
    {
        CoinShopFrame shop = CoinShopFrame.getInstance();
        getFee();
        shop.showWithParent(this);
    }
}
