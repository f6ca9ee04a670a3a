/*
 * Lets the player move an amount of company money once, through a single eagerly built window
 * reached via getInstance. The constructor lays out a numbered five-step guide, an amount field, a
 * confirm button and two read-only fields holding manual links. updateTexts localizes the step
 * texts and shows the frame. Confirming parses the amount and posts it together with a fresh UUID
 * and the branch id. On success it hides the main frame's founder menu, disables the button and
 * stores that UUID in bbsTemp.cfg under the game path. Other replies become error dialogs.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

public final class TransferFrame extends JFrame {

    /**
     * Created during class initialization; the private constructor keeps this the only instance.
     */
    private static final TransferFrame instance = new TransferFrame();

    public static TransferFrame getInstance() {
        return TransferFrame.instance;
    }

    private TransferFrame() {
        super();
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        this.titleLabel = new JLabel();
        this.introLabel = new JLabel();
        this.titleLabelLocalized = new JLabel();
        this.introLabelLocalized = new JLabel();
        this.step1Label = new JLabel();
        this.step2Label = new JLabel();
        this.amountField = new JTextField();
        this.currencyLabel = new JLabel();
        this.step3Label = new JLabel();
        this.confirmButton = new JButton();
        this.step4Label = new JLabel();
        this.step5Label = new JLabel();
        this.manualHeadingLabel = new JLabel();
        this.germanManualField = new JTextField();
        this.englishManualField = new JTextField();
        // Font style 1 is bold and 0 plain; horizontal alignment 0 centers the text.
        this.titleLabel.setFont(new Font("Tahoma", 1, 36));
        this.titleLabel.setHorizontalAlignment(0);
        this.titleLabel.setText("Busbetrieb-Simulator");
        this.introLabel.setFont(new Font("Tahoma", 0, 14));
        this.introLabel.setHorizontalAlignment(0);
        this.introLabel.setText("Du bist Inhaber eines AOD Betriebes mit Lifetime Lizenz. Deshalb hast du die Chance, direkt zum Release vom Busbetrieb-Simulator einen Betrieb zu g\u00fcnden.");
        // 2 is DISPOSE_ON_CLOSE; the static field keeps the object, so updateTexts can show it
        // again.
        this.setDefaultCloseOperation(2);
        this.setResizable(false);
        this.titleLabelLocalized.setFont(new Font("Tahoma", 1, 36));
        this.titleLabelLocalized.setHorizontalAlignment(0);
        this.titleLabelLocalized.setText("Busbetrieb-Simulator");
        this.introLabelLocalized.setFont(new Font("Tahoma", 0, 14));
        this.introLabelLocalized.setHorizontalAlignment(0);
        this.introLabelLocalized.setText("Du bist Inhaber eines AOD Betriebes mit Lifetime Lizenz. Deshalb hast du die Chance, direkt zum Release vom Busbetrieb-Simulator einen Betrieb zu g\u00fcnden.");
        this.step1Label.setFont(new Font("Tahoma", 0, 14));
        this.step1Label.setText("1. Verkaufe alle Busse, wenn du deinen Betrieb im AOD nicht mehr ben\u00f6tigst und m\u00f6glichst viel Geld \u00fcbertragen lassen willlst.");
        this.step2Label.setFont(new Font("Tahoma", 0, 14));
        this.step2Label.setText("2. Lege fest, wie viel Geld du \u00fcbertragen lassen m\u00f6chtest.");
        this.amountField.setFont(new Font("Tahoma", 1, 24));
        this.amountField.setHorizontalAlignment(0);
        // The field starts at "0", so confirming without editing it sends geld=0.
        this.amountField.setText("0");
        this.currencyLabel.setFont(new Font("Tahoma", 0, 14));
        this.currencyLabel.setText("\u20ac");
        this.step3Label.setFont(new Font("Tahoma", 0, 14));
        this.step3Label.setText("3. Das Geld wird vom Betrieb abgebucht.");
        this.confirmButton.setFont(new Font("Tahoma", 1, 14));
        // This German text is replaced by updateTexts before the frame is first shown.
        this.confirmButton.setText("Best\u00e4tigen (nur einmal m\u00f6glich!)");
        this.confirmButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                final TransferFrame frame = TransferFrame.this;
                int amount = 0;
                try {
                    // parseInt accepts only an optional sign and decimal digits within the int
                    // range. "250" gives 250, while "", "12,5", "1.000" or "3000000000" throw,
                    // which shows the error dialog and returns before any request is sent.
                    amount = Integer.parseInt(frame.amountField.getText());
                } catch (Exception ex) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                    return;
                }
                try {
                    // A new upper-case random UUID is made for each click. It is sent with the
                    // request and is saved to disk only when the server reports success.
                    String transferId = UUID.randomUUID().toString().toUpperCase();
                    String answer;
                    // the server answers "erfolgreich", an error code, or the maximum transferable amount
                    switch (answer = WebApiClient.postApiText("aktion.php", "a=bbsBetriebGeldUebertragen&geld=" + amount + "&uid=" + transferId + "&betriebid=" + GameState.getBranchId(), true)) {
                        // On success both the founder menu in MainFrame and this button are
                        // disabled, so the user cannot start the transfer again from these
                        // controls during the session.
                        case "erfolgreich": {
                            MainFrame.getInstance().founderMenu.setVisible(false);
                            frame.confirmButton.setEnabled(false);
                            ArrayList<String> list1;
                            (list1 = new ArrayList<String>()).add(transferId);
                            // writeLines receives a one-element list, so the file holds just the
                            // UUID line. The file name is appended directly to getGamePath, so
                            // that path must end with a separator.
                            DriverUtils.writeLines(list1, Settings.getGamePath() + "bbsTemp.cfg");
                            break;
                        }
                        // "f1" and "f2" each show a fixed message, German when the language is
                        // "deu" and English otherwise. Nothing is disabled or written, so the user
                        // can try again.
                        case "f1": {
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Es wurde bereits Geld \u00fcbertragen, was nur einmalig m\u00f6glich ist." : "There was already transferred money, which is only one time possible.");
                            break;
                        }
                        case "f2": {
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Du musst zuerst die Kredite deines Betriebes tilgen!" : "First you have to pay back the credits of your company!");
                            break;
                        }
                        // Any reply other than the three known ones is treated as the maximum
                        // transferable amount and inserted unchanged. For example, a reply of
                        // "1500" produces "Du kannst höchstens 1500 € übertragen lassen!" in
                        // German.
                        default: {
                            final String errorTitle = LocalizedStrings.errorLabel();
                            final String s = answer;
                            final boolean equals = Settings.getLanguage().equals("deu");
                            String s2;
                            if (equals) {
                                s2 = new StringBuilder("Du kannst h\u00f6chstens ").append(s).append(" \u20ac \u00fcbertragen lassen!").toString();
                            } else {
                                s2 = new StringBuilder("Cou can not transfer more than ").append(s).append(" \u20ac!").toString();
                            }
                            DriverUtils.showErrorDialog(errorTitle, s2);
                            break;
                        }
                    }
                } catch (IOException ex2) {
                    // A network failure writes nothing and leaves the button enabled, so the
                    // confirmation can be retried.
                    DriverUtils.showNoConnectionMessage();
                }
            }
        });
        this.step4Label.setFont(new Font("Tahoma", 0, 14));
        this.step4Label.setText("4. Starte jetzt den Busbetrieb-Simulator und gr\u00fcnde einen neuen Betrieb. (Multiplayer -> Einen neuen Betrieb gr\u00fcnden -> AOD Button unten)");
        this.step5Label.setFont(new Font("Tahoma", 0, 14));
        this.step5Label.setText("5. Der Betrieb im Busbetrieb-Simulator erh\u00e4lt das Geld als Startkapital.");
        this.manualHeadingLabel.setFont(new Font("Tahoma", 1, 18));
        this.manualHeadingLabel.setText("Handbuch zum Busbetrieb-Simulator:");
        this.germanManualField.setEditable(false);
        this.germanManualField.setFont(new Font("Tahoma", 0, 14));
        this.germanManualField.setText("https://downloads.example/Manual_OMSI2_Busbetrieb_Simulator_de_web.pdf");
        this.englishManualField.setEditable(false);
        this.englishManualField.setFont(new Font("Tahoma", 0, 14));
        this.englishManualField.setText("https://downloads.example/Manual_OMSI2_Busbetrieb_Simulator_en_web.pdf");
        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // Most rows stretch between the container gaps. The title has fixed gaps of 57 and 74 px
        // at its sides, and the intro prefers 1117 px of width. The amount field is pinned to 175
        // px and the confirm button to 304 px, because PREFERRED_SIZE (-2) is used for both
        // minimum and maximum. The step-2 label prefers 402 px.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(57, 57, 57).addComponent(this.titleLabelLocalized, -1, -1, 32767).addGap(74, 74, 74)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(this.introLabelLocalized, -1, 1117, 32767).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.step1Label, -1, -1, 32767).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.step4Label, -1, -1, 32767).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.step5Label, -1, -1, 32767).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.germanManualField).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.step3Label, -1, -1, 32767).addComponent(this.step2Label, -1, 402, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(this.amountField, -2, 175, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.currencyLabel)).addComponent(this.confirmButton, -2, 304, -2))).addComponent(this.manualHeadingLabel)).addGap(0, 0, 32767))).addContainerGap()).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.englishManualField).addContainerGap()));
        // Baseline groups align step 2 with the amount field and the euro sign, and step 3 with
        // the confirm button. Fixed gaps separate the rows, and only the final container gap may
        // grow.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.titleLabelLocalized).addGap(18, 18, 18).addComponent(this.introLabelLocalized).addGap(53, 53, 53).addComponent(this.step1Label).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.step2Label).addComponent(this.amountField, -2, -1, -2).addComponent(this.currencyLabel)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.step3Label).addComponent(this.confirmButton)).addGap(18, 18, 18).addComponent(this.step4Label).addGap(18, 18, 18).addComponent(this.step5Label).addGap(51, 51, 51).addComponent(this.manualHeadingLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.germanManualField, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.englishManualField, -2, -1, -2).addContainerGap(-1, 32767)));
        // pack sizes the window to the layout's preferred size, and setLocationRelativeTo(null)
        // centers it on the screen.
        this.pack();
        this.setLocationRelativeTo(null);
    }

    /**
     * The title and intro come from LocalizedStrings. The step texts check only for "deu", so
     * every other language, including one that LifetimeLicenseFrame treats as Czech, gets English.
     * No server call is made before the frame becomes visible.
     */
    public final void updateTexts() {
        this.titleLabelLocalized.setText(LocalizedStrings.gameTitle());
        this.introLabelLocalized.setText(LocalizedStrings.lifetimeOwnerMessage());
        this.step1Label.setText(Settings.getLanguage().equals("deu") ? "1. Verkaufe alle Busse, wenn du deinen Betrieb im AOD nicht mehr ben\u00f6tigst und m\u00f6glichst viel Geld \u00fcbertragen lassen willlst." : "1. Sell all your buses, if you do not need your company in the AOD anymore and if you want to transfer the most possible money.");
        this.step2Label.setText(Settings.getLanguage().equals("deu") ? "2. Lege fest, wie viel Geld du \u00fcbertragen lassen m\u00f6chtest." : "2. Choose how much money you want to transfer.");
        this.step3Label.setText(Settings.getLanguage().equals("deu") ? "3. Das Geld wird vom Betrieb abgebucht." : "3. The money will be debited from your company.");
        this.step4Label.setText(Settings.getLanguage().equals("deu") ? "4. Starte jetzt den Busbetrieb-Simulator und gr\u00fcnde einen neuen Betrieb. (Multiplayer -> Einen neuen Betrieb gr\u00fcnden -> AOD Button unten)" : "4. Start the Bus Company Simulator now and found a new company (Multiplayer -> Found a new company -> AOD button at the bottom)");
        this.step5Label.setText(Settings.getLanguage().equals("deu") ? "5. Der Betrieb im Busbetrieb-Simulator erh\u00e4lt das Geld als Startkapital." : "5. The company in the Bus Company Simulator will receive the money.");
        this.confirmButton.setText(Settings.getLanguage().equals("deu") ? "Best\u00e4tigen (nur einmalig m\u00f6glich!)" : "Confirm (only possible once!)");
        this.setVisible(true);
    }

    /**
     * Package-level fields used by the confirm listener: the amount text is parsed from
     * amountField, and confirmButton is disabled after a successful transfer.
     */
    JButton confirmButton;
    private JLabel titleLabel;
    private JLabel step5Label;
    private JLabel manualHeadingLabel;
    private JLabel titleLabelLocalized;
    private JLabel introLabel;
    private JLabel introLabelLocalized;
    private JLabel step1Label;
    private JLabel step2Label;
    private JLabel currencyLabel;
    private JLabel step3Label;
    private JLabel step4Label;
    JTextField amountField;
    private JTextField germanManualField;
    private JTextField englishManualField;
}
