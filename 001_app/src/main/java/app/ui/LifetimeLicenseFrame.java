/*
 * Shows a fixed-size offer window for a lifetime company license as one eagerly built instance
 * reached through getInstance. The constructor creates the labels with German placeholder text
 * over an image background and stacks them in one column. The frame appears only when updateTexts
 * is called: it relabels everything for the current language, asks the server for the remaining
 * license days, derives the lifetime price, posts the lifetimeHinweisGelesen action and then makes
 * the frame visible. The buy button passes control to ExtensionDialog and hides this frame.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

import org.jdesktop.layout.GroupLayout;

public final class LifetimeLicenseFrame extends JFrame {

    /**
     * Built during class initialization, so all components already exist on the first getInstance
     * call; the private constructor prevents any second instance.
     */
    private static final LifetimeLicenseFrame instance = new LifetimeLicenseFrame();

    public static LifetimeLicenseFrame getInstance() {
        return LifetimeLicenseFrame.instance;
    }

    private LifetimeLicenseFrame() {
        super();
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        this.titleLabel = new JLabel();
        this.descriptionLabel = new JLabel();
        this.normalPriceLabel = new JLabel();
        this.currentLicenseLabel = new JLabel();
        this.lifetimePriceLabel = new JLabel();
        this.buyButton = new JButton();
        this.advantageLabel = new JLabel();
        // 2 is DISPOSE_ON_CLOSE; the static field still holds the object, and updateTexts can show
        // the same instance again later.
        this.setDefaultCloseOperation(2);
        this.setTitle("Advanced Omnibus Driver (Examplesoft)");
        this.setResizable(false);
        // Font style 1 is bold, 0 plain and 3 bold italic; horizontal alignment 0 centers the text
        // and 2 aligns it left.
        this.titleLabel.setFont(new Font("Tahoma", 1, 24));
        this.titleLabel.setHorizontalAlignment(0);
        this.titleLabel.setText("NEU! Lifetime Lizenz f\u00fcr Betriebe!");
        this.descriptionLabel.setFont(new Font("Tahoma", 0, 16));
        this.descriptionLabel.setHorizontalAlignment(0);
        this.descriptionLabel.setText("Hole dir jetzt eine lebenslange Lizenz f\u00fcr deinen Betrieb! F\u00fcr die bisher erworbene Lizenz gibt es 0,13 \u20ac Rabatt pro Tag!");
        this.normalPriceLabel.setFont(new Font("Tahoma", 0, 18));
        this.normalPriceLabel.setHorizontalAlignment(2);
        this.normalPriceLabel.setText("Normalpreis: 87,00 \u20ac");
        this.currentLicenseLabel.setFont(new Font("Tahoma", 0, 18));
        this.currentLicenseLabel.setHorizontalAlignment(2);
        this.currentLicenseLabel.setText("Aktuelle Betriebslizenz: 413 Tage");
        this.lifetimePriceLabel.setFont(new Font("Tahoma", 1, 20));
        this.lifetimePriceLabel.setHorizontalAlignment(2);
        this.lifetimePriceLabel.setText("Dein Lifetime Preis: 57,99 \u20ac");
        this.buyButton.setFont(new Font("Tahoma", 0, 18));
        this.buyButton.setText("Jetzt kaufen");
        this.buyButton.addActionListener(new ActionListener() {

            // The frame is hidden rather than disposed, so the singleton keeps its labels and a
            // later updateTexts can show it again after the extension dialog has been reopened.
            public void actionPerformed(ActionEvent e) {
                final LifetimeLicenseFrame frame = LifetimeLicenseFrame.this;
                ExtensionDialog.getInstance().reopen();
                frame.setVisible(false);
            }
        });
        this.advantageLabel.setFont(new Font("Tahoma", 3, 24));
        this.advantageLabel.setHorizontalAlignment(2);
        this.advantageLabel.setText("Vorteil einer Lifetime Lizenz: 15 anstatt 10 m\u00f6gliche Karten!");
        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // Every row uses the default minimum and preferred size with a maximum of 32767, so all
        // rows stretch to the same width between the container gaps.
        layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(1).add(this.titleLabel, -1, -1, 32767).add(this.descriptionLabel, -1, -1, 32767).add(this.normalPriceLabel, -1, -1, 32767).add(this.currentLicenseLabel, -1, -1, 32767).add(this.lifetimePriceLabel, -1, -1, 32767).add(this.buyButton, -1, -1, 32767).add(this.advantageLabel, -1, -1, 32767)).addContainerGap()));
        // The rows are separated by fixed pixel gaps; only the gap above the buy button can grow,
        // which keeps the button at the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(this.titleLabel).add(18, 18, 18).add(this.descriptionLabel).add(58, 58, 58).add(this.normalPriceLabel).add(18, 18, 18).add(this.currentLicenseLabel).add(21, 21, 21).add(this.lifetimePriceLabel).add(54, 54, 54).add(this.advantageLabel).addPreferredGap(0, 57, 32767).add(this.buyButton).addContainerGap()));
        // pack sizes the window to the layout's preferred size, and setLocationRelativeTo(null)
        // then centers it on the screen.
        this.pack();
        this.setLocationRelativeTo(null);
    }

    public final void updateTexts() {
        // Each label repeats the language check: "deu" selects German, "cz" Czech and any other
        // value English.
        this.titleLabel.setText(Settings.getLanguage().equals("deu") ? "NEU! Lifetime Lizenz f\u00fcr Betriebe!" : (Settings.getLanguage().equals("cz") ? "Nov\u00e9! Do\u017eivotn\u00ed licence pro spole\u010dnosti!" : "New! Lifetime license for companies!"));
        this.descriptionLabel.setText(Settings.getLanguage().equals("deu") ? "Hole dir jetzt eine lebenslange Lizenz f\u00fcr deinen Betrieb! F\u00fcr die bisher erworbene Lizenz gibt es 0,13 \u20ac Rabatt pro Tag!" : (Settings.getLanguage().equals("cz") ? "Dosta\u0148 do\u017eivotn\u00ed licenci pro svoj\u00ed spole\u010dnost! Ka\u017ed\u00fd den existence dostane\u0161 slevu 0,13\u20ac pro tvoj\u00ed aktu\u00e1ln\u00ed licenci!" : "Get a lifetime license for your company! You get a discount of 0,13 \u20ac per day for your current license!"));
        this.normalPriceLabel.setText(Settings.getLanguage().equals("deu") ? "Normalpreis: 87,00 \u20ac" : (Settings.getLanguage().equals("cz") ? "Norm\u00e1ln\u00ed cena: 87,00 \u20ac" : "Normal price: 87,00 \u20ac"));
        this.advantageLabel.setText(Settings.getLanguage().equals("deu") ? "Vorteil einer Lifetime Lizenz: 25 anstatt 20 m\u00f6gliche Karten!" : (Settings.getLanguage().equals("cz") ? "V\u00fdhoda do\u017eivotn\u00ed licence: Vlasnit a\u017e 25 map m\u00edsto 20!" : "Advantage of a lifetime license: 25 instead of 20 possible maps!"));
        try {
            // The server's reply is inserted verbatim as the day count. An IOException here or in
            // any later request skips every remaining step, including setVisible, so the frame
            // stays hidden.
            String licenseDays = WebApiClient.postApiText("anfordern.php", "a=betriebLaufzeit&betriebid=" + GameState.getBranchId(), true);
            this.currentLicenseLabel.setText(Settings.getLanguage().equals("deu") ? ("Aktuelle Betriebslizenz: " + licenseDays + " Tage") : (Settings.getLanguage().equals("cz") ? ("Aktu\u00e1ln\u00ed licence spole\u010dnosti: " + licenseDays + " dn\u00ed ") : ("Current company license: " + licenseDays + " days")));
            // The returned frame is discarded; only the static priceOfCoins below supplies a
            // value.
            CoinShopFrame.getInstance();
            // calculatePrice(200) is rounded to the nearest int (412.6 becomes 413), that number
            // is converted by priceOfCoins, and the result is formatted with two decimals for the
            // label.
            String lifetimePrice = DriverUtils.formatTwoDecimals(CoinShopFrame.priceOfCoins((int) Math.round(ExtensionDialog.getInstance().calculatePrice(200))));
            this.lifetimePriceLabel.setText(Settings.getLanguage().equals("deu") ? ("Dein Lifetime Preis: " + lifetimePrice + " \u20ac") : (Settings.getLanguage().equals("cz") ? ("Cena za do\u017eivotn\u00ed: " + lifetimePrice + " \u20ac") : ("Your lifetime price: " + lifetimePrice + " \u20ac")));
            this.buyButton.setText(LocalizedStrings.getBuyNowLabel());
            // This post runs before setVisible, so if it fails the window is not shown, even
            // though the labels have already been updated.
            WebApiClient.postApiList("aktion.php", "a=lifetimeHinweisGelesen&betriebid=" + GameState.getBranchId(), true);
            this.setVisible(true);
        } catch (IOException ex) {
            // Labels changed before the failure keep their new text until the next successful
            // call.
            DriverUtils.showNoConnectionMessage();
        }
    }
    private JButton buyButton;
    private JLabel titleLabel;
    private JLabel descriptionLabel;
    private JLabel normalPriceLabel;
    private JLabel currentLicenseLabel;
    private JLabel lifetimePriceLabel;
    private JLabel advantageLabel;
}
