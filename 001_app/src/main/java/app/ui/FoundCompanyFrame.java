/*
 * Builds a singleton window listing what founding a public company needs, 10000 in-game money and
 * 128 reward points, with progress bars for what the player already has. The constructor lays out
 * German placeholder texts. refreshTexts localizes them, shows the window and fetches the player's
 * real balances from anfordern.php. refreshTexts ends by writing CompanySetupFrame.publicAllowed,
 * so that flag reflects the most recent refresh. Closing the window returns to the main menu
 * through FoundCompanyWindowListener, and clicking the manual hint opens the manuals.
 */
package app.ui;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public class FoundCompanyFrame extends JFrame
{
/**
 * Konstruktor.
 */

private FoundCompanyFrame()
{
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

        // All components are created before any property is set, because the listeners and the
        // layout below refer to them.
        introLabel = new JLabel();
        cashLabel = new JLabel();
        cashProgressBar = new JProgressBar();
        cashOwnedLabel = new JLabel();
        capitalNoteLabel = new JLabel();
        rewardPointsLabel = new JLabel();
        rewardOwnedLabel = new JLabel();
        rewardProgressBar = new JProgressBar();
        costNoteLabel = new JLabel();
        foundButton = new JButton();
        manualLabel = new JLabel();
        privateHintLabel = new JLabel();

        // DISPOSE_ON_CLOSE releases the window's native resources, but the static instance keeps
        // the object, and refreshTexts can show it again with setVisible(true).
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (PeDePe)");
        setResizable(false);
        
        addWindowListener(new FoundCompanyWindowListener(this));

        // The second Font argument is the AWT style: 0 plain, 1 bold, 2 italic, 3 bold italic, as
        // used across these labels.
        introLabel.setFont(new java.awt.Font("Tahoma", 0, 16));
        introLabel.setHorizontalAlignment(SwingConstants.CENTER);
        introLabel.setText("Um einen \u00f6ffentlichen Betrieb zu gr\u00fcnden, ben\u00f6tigst du folgendes:");

        cashLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        cashLabel.setText("- 10.000 \u20ac Ingame Geld");

        // The maximum equals the 10000 requirement, so a balance of 5000 fills half the bar and
        // anything at or above 10000 fills it.
        cashProgressBar.setMaximum(10000);

        cashOwnedLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        // Placeholder; refreshTexts overwrites it with the fetched balance, or with ? on failure.
        cashOwnedLabel.setText("Du hast 15.453 \u20ac.");

        capitalNoteLabel.setFont(new java.awt.Font("Tahoma", 2, 13));
        capitalNoteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        capitalNoteLabel.setText("Das Geld wird als Startkapital f\u00fcr den Betrieb ben\u00f6tigt und kann bei den bestehenden Betrieben verdient werden.");

        rewardPointsLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        // refreshTexts does not change this label, so it keeps this text in every language.
        rewardPointsLabel.setText("- 128 Reward Points");

        rewardOwnedLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        rewardOwnedLabel.setText("Du hast 256 RP.");

        // Likewise 128 reward points fill the bar; with 64 it is half full.
        rewardProgressBar.setMaximum(128);

        costNoteLabel.setFont(new java.awt.Font("Tahoma", 3, 13));
        costNoteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        costNoteLabel.setText("Bitte beachte: Ein Betrieb kostet je nach gew\u00e4hlter Laufzeit zwischen 4,38 \u20ac und 7,81 \u20ac im Monat!");

        foundButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        foundButton.setText("Betrieb gr\u00fcnden");
        // The button hands control to CompanySetupFrame and hides this frame.
        foundButton.addActionListener(new FoundCompanyButtonListener(this));

        manualLabel.setFont(new java.awt.Font("Tahoma", 2, 13));
        manualLabel.setHorizontalAlignment(SwingConstants.CENTER);
        manualLabel.setText("Wie man Reward Points verdient, kann im Handbuch nachgelesen werden.");
        // The label acts as a link: a click anywhere on it opens the manuals.
        manualLabel.addMouseListener(new FoundCompanyManualClickListener(this));

        privateHintLabel.setFont(new java.awt.Font("Tahoma", 0, 16));
        privateHintLabel.setHorizontalAlignment(SwingConstants.CENTER);
        privateHintLabel.setText("Ein privater Betrieb kann jederzeit gegr\u00fcndet werden!");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, each requirement row puts its label, a 400-pixel progress bar and the
        // owned amount side by side, while the notes and the button stretch across the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(capitalNoteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(introLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(layout.createSequentialGroup().add(cashLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(cashProgressBar, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(cashOwnedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(layout.createSequentialGroup().add(rewardPointsLabel, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(rewardProgressBar, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(rewardOwnedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(costNoteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(foundButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING, manualLabel, GroupLayout.DEFAULT_SIZE, 682, Short.MAX_VALUE).add(GroupLayout.TRAILING, privateHintLabel, GroupLayout.DEFAULT_SIZE, 682, Short.MAX_VALUE)).addContainerGap()));
        // Vertically, fixed gaps of 51, 30, 3, 34 and 27 pixels separate the intro, the money row
        // with its note, the points row, the manual hint, the cost note and the private hint, and
        // the button has a fixed height of 44 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(introLabel).add(51, 51, 51).add(layout.createParallelGroup(GroupLayout.LEADING, false).add(cashLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(cashProgressBar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(cashOwnedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(capitalNoteLabel, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE).add(30, 30, 30).add(layout.createParallelGroup(GroupLayout.LEADING, false).add(rewardProgressBar, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE).add(rewardPointsLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(rewardOwnedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(3, 3, 3).add(manualLabel, GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE).add(34, 34, 34).add(costNoteLabel, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE).add(27, 27, 27).add(privateHintLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(foundButton, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        rewardOwnedLabel.getAccessibleContext().setAccessibleName("");

        // pack sizes the frame from the layout's preferred sizes, which
        // setLocationRelativeTo(null) needs in order to centre it on screen.
        pack();
        
        setLocationRelativeTo(null);

}

// Variables declaration - do not modify//GEN-BEGIN:variables
private javax.swing.JLabel capitalNoteLabel;
private javax.swing.JLabel cashLabel;
private javax.swing.JLabel cashOwnedLabel;
private javax.swing.JProgressBar cashProgressBar;
private javax.swing.JLabel costNoteLabel;
private javax.swing.JButton foundButton;
private javax.swing.JLabel introLabel;
private javax.swing.JLabel manualLabel;
private javax.swing.JLabel privateHintLabel;
private javax.swing.JLabel rewardOwnedLabel;
private javax.swing.JLabel rewardPointsLabel;
private javax.swing.JProgressBar rewardProgressBar;
// End of variables declaration//GEN-END:variables

public final void refreshTexts()
{
    // Localizes every text except the reward requirement row and makes the window visible. It then
    // runs two server requests, for money and for reward points, and derives the public-founding
    // flag from both.
    foundButton.setText(LocalizedStrings.getEstablishBusCompanyLabel());

    // Each text uses German for deu, Czech for cz and English for any other code, with
    // labelSeparator's text appended to every variant.
    introLabel.setText(Settings.getLanguage().equals("deu") ? "Um einen \u00f6ffentlichen Betrieb zu gr\u00fcnden, ben\u00f6tigst du folgendes" + LocalizedStrings.labelSeparator() : Settings.getLanguage().equals("cz") ? "Pro zalo\u017een\u00ed tvoj\u00ed spole\u010dn\u00edst mus\u00ed\u0161 spl\u0148ovat n\u00e1sleduj\u00edc\u00ed" + LocalizedStrings.labelSeparator() : "To found your own public company, you need the following" + LocalizedStrings.labelSeparator());

    cashLabel.setText(Settings.getLanguage().equals("deu") ? "- 10.000 \u20ac Ingame Geld" : Settings.getLanguage().equals("cz") ? "- 10.000 \u20ac herních pěnez" : "- 10.000 \u20ac Ingame money");

    capitalNoteLabel.setText(Settings.getLanguage().equals("deu") ? "Das Geld wird als Startkapital f\u00fcr den Betrieb ben\u00f6tigt und kann bei den bestehenden Betrieben verdient werden." : Settings.getLanguage().equals("cz") ? "Spole\u010dnot pot\u0159ebuje startovn\u00ed kapit\u00e1l, kter\u00fd m\u016f\u017ee\u0161 z\u00edskat z ji\u017e existuj\u00edc\u00edch spole\u010dnost\u00ed." : "The company needs this money as starting capital and can be earned at the existing companies.");

    manualLabel.setText(Settings.getLanguage().equals("deu") ? "Wie man Reward Points verdient, kann im Handbuch nachgelesen werden." : Settings.getLanguage().equals("cz") ? "Můžeš si přečíst manuál, jak získat Reward Points." : "You can read in the manual how to earn Reward Points.");

    costNoteLabel.setText(Settings.getLanguage().equals("deu") ? "Bitte beachte: Ein Betrieb kostet je nach gew\u00e4hlter Laufzeit zwischen 4,38 \u20ac und 7,81 \u20ac im Monat!" : Settings.getLanguage().equals("cz") ? "Poznámka: Společnost stojí podle vybraného období mezi 4,38€ a 7,81€ za měsíc!" : "Note: A company costs, depending on the selected running time, between 4,38 \u20ac and 7,81 \u20ac a month!");

    privateHintLabel.setText(Settings.getLanguage().equals("deu") ? "Ein privater Betrieb kann jederzeit gegr\u00fcndet werden!" : Settings.getLanguage().equals("cz") ? "Soukromá společnost může být založena kdykoliv!" : "A private company can be found at any time!");

    this.setVisible(true);
    // Both counters are assigned on every path through the try/catch blocks below, which the final
    // comparison relies on.
    int cash, rp;

    try
    {
        String result = WebApiClient.postApiText("anfordern.php", "a=multiplayerGeld", true);
            
        // The label is set before parsing; if parseInt then fails, the catch overwrites it with ?.
        cashOwnedLabel.setText(LocalizedStrings.euroMessage(result));
        cash = Integer.parseInt(result);
        // setValue clamps to the bar's range, so a reply of 15453 gives a full bar against the
        // maximum of 10000.
        cashProgressBar.setValue(cash);
    }
    catch(Exception ex)
    {
        // Any exception, including a NumberFormatException from a malformed reply, is reported as
        // a lost connection and logged, and the money counts as zero.
        DriverUtils.showNoConnectionMessage();
        java.util.logging.Logger.getLogger(PromotionFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        cash = 0;
        cashOwnedLabel.setText(LocalizedStrings.euroMessage("?"));
    }

    try
    {
        String result = WebApiClient.postApiText("anfordern.php", "a=rewardPoints", true);

        // Here the reply is parsed before the label is set, so the label shows the parsed integer;
        // a reply of 256 also fills the bar against its maximum of 128.
        rp = Integer.parseInt(result);
        rewardOwnedLabel.setText(LocalizedStrings.rpMessage(String.valueOf(rp)));
        rewardProgressBar.setValue(rp);
    }
    catch(Exception ex)
    {
        DriverUtils.showNoConnectionMessage();
        java.util.logging.Logger.getLogger(PromotionFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        rp = 0;
        rewardOwnedLabel.setText(LocalizedStrings.rpMessage("?"));
    }
    
    // Public founding is allowed only when both thresholds are met: 15453 money with 100 points
    // gives false, and a failed request counts as zero for its value.
    CompanySetupFrame.publicAllowed = cash >= 10000 && rp >= 128;
}

/**
 * Returns the instance built when the class is initialized.
 */
public static FoundCompanyFrame getInstance()
{
    return instance;
}

/**
 * Built during class initialization, so the first use of getInstance constructs every Swing
 * component on whichever thread triggers it.
 */
private static final FoundCompanyFrame instance = new FoundCompanyFrame();

}
