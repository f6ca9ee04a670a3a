/*
 * Shows one eagerly created window with the player's store key, buttons that open outside pages
 * and a one-time transfer of game progress. Callers get the shared frame through getInstance and
 * call refresh. It sets most captions from the language setting, fetches the key from the web API,
 * disables the confirm button, starts a FetchTransferTask on a new thread and only then shows the
 * frame. The static handlers receive the form as an argument and act on its fields, and the
 * confirm handler posts a fresh upper-case UUID that it saves locally on a success reply. Layout
 * and default German captions are built once in initComponents.
 */
package formulare;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.WebApiClient;
import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.ImagePanel;
import app.Settings;

public final class SteamKeyForm extends JFrame {
/**
 * Built when the class initializes, so the Swing components are created on whichever thread first
 * touches SteamKeyForm; every later getInstance call returns this same frame.
 */
private static final SteamKeyForm instance = new SteamKeyForm();

public static SteamKeyForm getInstance() {
    return instance;
}

private SteamKeyForm() {
    // The image panel must become the content pane before initComponents, because the GroupLayout
    // there is created on getContentPane(); swapping the two lines would leave the laid-out
    // controls on a pane that is then replaced.
    this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
    this.initComponents();
}

/**
 * Call this each time the form is opened. Each caption check compares the language to "deu", so
 * any other code, including an unknown one, gets English. An IOException from a lookup or the key
 * request propagates before the frame is shown, since setVisible is the last step.
 */
public void refresh() throws IOException {
    this.titleLabel.setText(LocalizedStrings.gameTitle());
    this.keyCaptionLabel.setText(Settings.getLanguage().equals("deu")
            ? "Dein persönlicher Steam Key:" : "Your personal Steam key:");
    this.orderKeyButton.setText(Settings.getLanguage().equals("deu")
            ? "Steam Key bestellen" : "Order Steam key");
    this.progressLabel.setText(Settings.getLanguage().equals("deu")
            ? "Spielfortschritt in den Busbetrieb-Simulator übertragen"
            : "Transfer your game progress to the Bus Company Simulator");
    this.addonLabel.setText(Settings.getLanguage().equals("deu")
            ? "Unser neues Add-on ist ab sofort bestellbar! Alle Infos findest du hier:"
            : "Our new add-on can be ordered from now on! You can find all informations here:");
    this.step1Label.setText(Settings.getLanguage().equals("deu")
            ? "1. Installiere den Busbetrieb-Simulator in Steam."
            : "1. Install the Bus Company Simulator in Steam.");
    this.step2Label.setText(Settings.getLanguage().equals("deu")
            ? "2. Bestätige die Übertragung. Dies ist nur einmalig möglich!"
            : "2. Confirm the transfer. This is only once possible!");
    this.step3Label.setText(Settings.getLanguage().equals("deu")
            ? "3. Logge dich im Busbetrieb-Simulator ein. Die Spielfortschritte werden automatisch eingefügt."
            : "3. Login into the Bus Company Simulator. The game progress will be inserted automatically.");
    this.manualButton.setText(LocalizedStrings.manualLabel());

    String k = WebApiClient.postApiText("anfordern.php", "a=steamKey", true);
    this.steamKeyField.setText(k);
    // A reply shorter than 5 characters, such as an empty string, shows the order button; a reply
    // of 5 or more characters, such as a full key, hides it.
    this.orderKeyButton.setVisible(k.length() < 5);
    // Reset to disabled on every refresh; the task below receives this form and, being in the same
    // package, can reach confirmButton.
    this.confirmButton.setEnabled(false);

    // The task runs off the Swing event thread and is started before the frame becomes visible.
    new Thread(new FetchTransferTask(this)).start();
    this.setVisible(true);
}

/**
 * Refreshes the coin purchase frame, then hides this form; if the refresh throws IOException the
 * form stays visible, because setVisible(false) comes after it, and a no-connection message is
 * shown instead.
 */
static void orderKeyButtonPressed(SteamKeyForm form, ActionEvent event) {
    try {
        CoinPurchaseFrame.getInstance().refreshPrices();
        form.setVisible(false);
    } catch (IOException e) {
        DriverUtils.showNoConnectionMessage();
    }
}

/**
 * The German setting opens the German homepage; any other language opens the English variant with
 * a language parameter.
 */
static void homepageButtonPressed(SteamKeyForm form, ActionEvent event) {
    if (Settings.getLanguage().equals("deu")) {
        DriverUtils.openUrlString("https://game-homepage.example");
        return;
    }
    DriverUtils.openUrlString("https://game-homepage.example?lang=en");
}

static void facebookButtonPressed(SteamKeyForm form, ActionEvent event) {
    DriverUtils.openUrlString("https://www.facebook.com/ExampleStudio");
}

/**
 * As with the homepage, "deu" picks the German trailer and anything else the English one.
 */
static void trailerButtonPressed(SteamKeyForm form, ActionEvent event) {
    if (Settings.getLanguage().equals("deu")) {
        DriverUtils.openUrlString("https://www.youtube.com/watch?v=XSIRR__L9vM");
        return;
    }
    DriverUtils.openUrlString("https://www.youtube.com/watch?v=g6fof8hmnxw");
}

/**
 * Same language rule for the manual: "deu" opens the German PDF, any other value the English PDF.
 */
static void manualButtonPressed(SteamKeyForm form, ActionEvent event) {
    if (Settings.getLanguage().equals("deu")) {
        DriverUtils.openUrlString("https://game-homepage.example/Manual_OMSI2_Busbetrieb_Simulator_de_web.pdf");
        return;
    }
    DriverUtils.openUrlString("https://game-homepage.example/Manual_OMSI2_Busbetrieb_Simulator_en_web.pdf");
}

/**
 * The button is disabled first so a second click cannot post again while the request runs; only
 * the IOException path re-enables it, so after any server reply the button stays off until
 * something else enables it.
 */
static void confirmButtonPressed(SteamKeyForm form, ActionEvent event) {
    form.confirmButton.setEnabled(false);
    try {
        // A new identifier per click, 36 characters with four hyphens, upper-cased; it is sent as
        // the uid field and kept locally only when the server replies with the success word.
        String uid = UUID.randomUUID().toString().toUpperCase();
        String result = WebApiClient.postApiText("aktion.php",
                new StringBuilder("a=bbsSpielfortschrittUebertragen&uid=").append(uid).toString(), true);
        switch (result) {
            case "erfolgreich": {
                ArrayList<String> list = new ArrayList<>();
                list.add(uid);
                // Writes a one-line list holding the UUID; the file name is appended straight to
                // getDataRoot(), so no separator is inserted between them.
                DriverUtils.writeLines(list, Settings.getDataRoot() + "bbsTemp2.cfg");
                break;
            }
            // "f1": the progress has already been transferred
            case "f1":
                // The hint uses the active language and the method then returns without
                // re-enabling the button.
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                        Settings.getLanguage().equals("deu")
                        ? "Der Spielfortschritt wurde bereits übertragen, was nur einmalig möglich ist."
                        : "The game progress was already transferred, which is only one time possible.");
                return;
            // Any other reply ends silently, with the button still disabled.
            default:
                return;
        }
    } catch (IOException e) {
        // Only a connection failure restores the button, so the user can retry.
        form.confirmButton.setEnabled(true);
        DriverUtils.showNoConnectionMessage();
    }
}

@SuppressWarnings("unchecked")
private void initComponents() {
    // Default captions set below are German; refresh overwrites most of them, while the homepage,
    // facebook, trailer and rates texts keep the values set here.
    this.titleLabel = new JLabel();
    this.keyCaptionLabel = new JLabel();
    this.steamKeyField = new JTextField();
    this.orderKeyButton = new JButton();
    this.progressLabel = new JLabel();
    this.addonLabel = new JLabel();
    this.homepageButton = new JButton();
    this.facebookButton = new JButton();
    this.trailerButton = new JButton();
    this.manualButton = new JButton();
    this.step1Label = new JLabel();
    this.step2Label = new JLabel();
    this.confirmButton = new JButton();
    this.step3Label = new JLabel();
    this.ratesLabel = new JLabel();

    // Closing disposes the frame instead of exiting; because the instance stays in a static field,
    // a later refresh can show it again.
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setTitle("Advanced Omnibus Driver (Example Studio)");
    this.setResizable(false);

    this.titleLabel.setFont(new Font("Tahoma", Font.BOLD, 36));
    this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.titleLabel.setText("Busbetrieb-Simulator");

    this.keyCaptionLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
    this.keyCaptionLabel.setText("Dein persönlicher Steam Key:");

    // Read-only, so the key can be selected and copied but not edited; "-" stays until refresh
    // puts the server reply in.
    this.steamKeyField.setEditable(false);
    this.steamKeyField.setFont(new Font("Tahoma", Font.BOLD, 24));
    this.steamKeyField.setHorizontalAlignment(SwingConstants.CENTER);
    this.steamKeyField.setText("-");

    this.orderKeyButton.setFont(new Font("Tahoma", Font.BOLD, 18));
    this.orderKeyButton.setText("Steam Key bestellen");
    this.orderKeyButton.addActionListener(new ResetListener(this));

    this.progressLabel.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 16));
    this.progressLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.progressLabel.setText("Spielfortschritt in den Busbetieb-Simulator übertragen");

    this.addonLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
    this.addonLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.addonLabel.setText("Unser neues Add-on ist ab sofort bestellbar! Alle Infos findest du hier:");

    this.homepageButton.setFont(new Font("Tahoma", Font.BOLD, 18));
    this.homepageButton.setText("Homepage");
    this.homepageButton.addActionListener(new CloseListener(this));

    this.facebookButton.setFont(new Font("Tahoma", Font.BOLD, 18));
    this.facebookButton.setText("Facebook");
    this.facebookButton.addActionListener(new ConfirmListener(this));

    this.trailerButton.setFont(new Font("Tahoma", Font.BOLD, 18));
    this.trailerButton.setText("Trailer");
    this.trailerButton.addActionListener(new PurchaseListener(this));
    
    this.manualButton.setFont(new Font("Tahoma", Font.BOLD, 18));
    this.manualButton.setText("Handbuch");
    this.manualButton.addActionListener(new TestListener(this));

    this.step1Label.setFont(new Font("Tahoma", Font.PLAIN, 16));
    this.step1Label.setText("1. Installiere den Busbetrieb-Simulator in Steam und erstelle ein neues Profil.");

    this.step2Label.setFont(new Font("Tahoma", Font.PLAIN, 16));
    this.step2Label.setText("2. Bestätige die Übertragung. Dies ist nur einmalig möglich!");

    this.confirmButton.setFont(new Font("Tahoma", Font.BOLD, 14));
    this.confirmButton.setText("Bestätigen");
    this.confirmButton.addActionListener(new OptionListener(this));

    this.step3Label.setFont(new Font("Tahoma", Font.PLAIN, 16));
    this.step3Label.setText("3. Logge dich im Busbetrieb-Simulator ein. Die Spielfortschritte werden automatisch eingefügt.");

    this.ratesLabel.setFont(new Font("Tahoma", Font.ITALIC, 14));
    // HTML lets the <br> split the two rate lines; refresh never changes this label, so the text
    // is the same in every language.
    this.ratesLabel.setText("<html>Wechselkurse Singleplayer: 1 € -> 1€; 1000 Punkte -> 1 Karrierepunkt<br>\n" +
    		"Wechselkurse Multiplayer: 1 € -> 1 €; 3 RewardPoints -> 1 Erfahrungspunkt + 1 Vertretungspunkt; pro Rangaufstieg -> 2000 €</html>");

    // Horizontally the title, add-on and progress labels stretch across the full width. The key
    // caption and homepage button share a right-aligned column beside a column holding the
    // 477-pixel key field, the 478-pixel order button and the other three link buttons. The
    // 191-pixel confirm button follows step 2 with a fixed 213-pixel gap. Vertically the rows run
    // title, add-on, link buttons, key, order button, progress, steps 1 to 3 and rates.
    GroupLayout layout = new GroupLayout(this.getContentPane());
    this.getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.progressLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.addonLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGap(12, 12, 12).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.homepageButton).addComponent(this.keyCaptionLabel)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.orderKeyButton, GroupLayout.PREFERRED_SIZE, 478, GroupLayout.PREFERRED_SIZE).addComponent(this.steamKeyField, GroupLayout.PREFERRED_SIZE, 477, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(this.facebookButton).addGap(18, 18, 18).addComponent(this.trailerButton).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.manualButton))).addGap(0, 0, Short.MAX_VALUE)).addComponent(this.step1Label, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(this.step2Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.confirmButton, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE).addGap(213, 213, 213)).addComponent(this.step3Label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.ratesLabel, GroupLayout.Alignment.TRAILING)).addContainerGap()));
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabel).addGap(39, 39, 39).addComponent(this.addonLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.homepageButton).addComponent(this.facebookButton).addComponent(this.trailerButton).addComponent(this.manualButton)).addGap(39, 39, 39).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.keyCaptionLabel).addComponent(this.steamKeyField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(33, 33, 33).addComponent(this.orderKeyButton).addGap(51, 51, 51).addComponent(this.progressLabel, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.step1Label).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.step2Label).addComponent(this.confirmButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.step3Label).addGap(18, 18, 18).addComponent(this.ratesLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    // pack must come first so the frame has its final size before setLocationRelativeTo(null)
    // centers it on the screen.
    this.pack();
    this.setLocationRelativeTo(null);
}

private JButton orderKeyButton;
private JButton homepageButton;
private JButton facebookButton;
private JButton trailerButton;
private JButton manualButton;
/**
 * Package-private, unlike the other components, so same-package code holding the form can enable
 * or disable it.
 */
JButton confirmButton;
private JLabel titleLabel;
private JLabel keyCaptionLabel;
private JLabel progressLabel;
private JLabel addonLabel;
private JLabel step1Label;
private JLabel step2Label;
private JLabel step3Label;
private JLabel ratesLabel;
private JTextField steamKeyField;
}
