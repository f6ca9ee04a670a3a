/*
 * Builds the registration window on a background image: username, e-mail and two password fields,
 * two checkboxes and a register button. The register button starts disabled. The checkbox
 * listeners call updateRegisterButton, so the button is usable only while both boxes are ticked,
 * and RegisterListener then validates the fields. updateTexts relabels part of the form for the
 * current language and shows the frame. Closing the window returns to the login form through
 * RegistrationWindowListener.
 */
package formulare;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class RegistrationFrame extends JFrame {
    /**
     * Created eagerly when the class loads, so the whole component tree is built before
     * getInstance is first called.
     */
    private static final RegistrationFrame INSTANCE = new RegistrationFrame();
    /**
     * Despite its name, this box has no text of its own and sits beside privacyLabel with the
     * consent text, while privacyCheckBox carries the age confirmation. updateRegisterButton
     * requires both, so their roles never change behaviour.
     */
    private JCheckBox ageCheckBox;
    private JCheckBox privacyCheckBox;
    private JLabel titleLabel;
    private JLabel usernameLabel;
    private JLabel emailLabel;
    private JLabel passwordLabel;
    private JLabel confirmPasswordLabel;
    private JLabel privacyLabel;
    /**
     * Package-visible together with the other input fields and registerButton, so RegisterListener
     * can read the inputs and disable the button.
     */
    JPasswordField passwordField;
    JPasswordField confirmPasswordField;
    JTextField usernameField;
    JTextField emailField;
    JButton registerButton;

    public static RegistrationFrame getInstance() {
        return INSTANCE;
    }

    public RegistrationFrame() {
        super();
        // Set before initComponents because the GroupLayout there is attached to getContentPane().
        super.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        initComponents();
    }

    private void initComponents() {
        final RegistrationFrame boundFrame = this;
        this.titleLabel = new JLabel();
        this.usernameField = new JTextField();
        this.usernameLabel = new JLabel();
        this.emailLabel = new JLabel();
        this.emailField = new JTextField();
        this.passwordLabel = new JLabel();
        this.passwordField = new JPasswordField();
        this.confirmPasswordLabel = new JLabel();
        this.confirmPasswordField = new JPasswordField();
        this.ageCheckBox = new JCheckBox();
        this.privacyCheckBox = new JCheckBox();
        this.registerButton = new JButton();
        this.privacyLabel = new JLabel();

        // Disposing releases the window while the singleton stays reusable; updateTexts makes it
        // visible again.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Studio)");
        setResizable(false);
        // Runs when the user closes the window, which brings the login form back.
        addWindowListener(new RegistrationWindowListener(boundFrame));

        this.titleLabel.setFont(new Font("Tahoma", 1, 24));
        this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.titleLabel.setText("Registrierung");
        this.usernameField.setFont(new Font("Tahoma", 0, 18));
        this.usernameLabel.setFont(new Font("Tahoma", 0, 14));
        this.usernameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.usernameLabel.setText("Username: ");
        this.emailLabel.setFont(new Font("Tahoma", 0, 14));
        this.emailLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.emailLabel.setText("E-Mail Adresse:");
        this.emailField.setFont(new Font("Tahoma", 0, 18));
        this.passwordLabel.setFont(new Font("Tahoma", 0, 14));
        this.passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.passwordLabel.setText("Passwort:");
        this.passwordField.setFont(new Font("Tahoma", 0, 14));
        this.confirmPasswordLabel.setFont(new Font("Tahoma", 0, 14));
        this.confirmPasswordLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Both password rows use the same label text, and updateTexts also gives both the same
        // localized word.
        this.confirmPasswordLabel.setText("Passwort:");
        this.confirmPasswordLabel.setToolTipText("");
        this.confirmPasswordField.setFont(new Font("Tahoma", 0, 14));
        this.ageCheckBox.setFont(new Font("Tahoma", 0, 24));
        this.ageCheckBox.addActionListener(new AgeCheckListener2(boundFrame));
        // This initial HTML text, including the sentence about users under 16, is replaced by one
        // plain sentence once updateTexts runs.
        this.privacyCheckBox.setText("<html>Ich bestätige hiermit, dass ich mindestens 16 Jahre alt bin. " +
                "Wenn " + "du unter 16 Jahren alt bist, müssen deine Erziehungsberechtigten in deinem Namen unserer Datenschutzerklärung zustimmen.</html>");
        this.privacyCheckBox.addActionListener(new PrivacyCheckListener(boundFrame));
        this.registerButton.setFont(new Font("Tahoma", 1, 18));
        this.registerButton.setText("Registrieren");
        // Disabled from the start; only updateRegisterButton enables it, once both checkboxes are
        // selected, and RegisterListener disables it again when registration starts.
        this.registerButton.setEnabled(false);
        this.registerButton.addActionListener(new RegisterListener(boundFrame));
        // JLabel does not follow the anchor in this HTML; clicks anywhere on the label are handled
        // by PrivacyLinkListener instead.
        this.privacyLabel.setText("<html>Ich erkläre mich damit einverstanden, dass die von mir eingegebenen Daten für die Durchführung meiner Bestellung verwendet werden. Weitere Informationen und Widerrufshinweise finden Sie in der <a href=\"datenschutz.php\" target=\"blank\">Datenschutzerklärung</a>.</html>");
        this.privacyLabel.addMouseListener(new PrivacyLinkListener(boundFrame));

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        // Horizontally, the four field labels share one column, with the e-mail label preferring
        // 150 pixels, next to the stretching input fields. The 619-pixel consent label beside the
        // first checkbox sets most of the window width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(this.titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                        .addComponent(this.confirmPasswordLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(this.passwordLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(this.usernameLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(this.emailLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(this.emailField)
                                                        .addComponent(this.usernameField)
                                                        .addComponent(this.passwordField)
                                                        .addComponent(this.confirmPasswordField, GroupLayout.Alignment.TRAILING)))
                                        .addComponent(this.registerButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(this.ageCheckBox)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.privacyLabel, GroupLayout.PREFERRED_SIZE, 619, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(this.privacyCheckBox, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                .addContainerGap())
        );

        // Vertically, the rows run top to bottom with fixed gaps. Only the gap after the second
        // password row may grow, and the consent row prefers a height of 48 pixels.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(this.titleLabel)
                                .addGap(46, 46, 46)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.usernameLabel)
                                        .addComponent(this.usernameField, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.emailField, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.emailLabel))
                                .addGap(36, 36, 36)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.passwordLabel))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(this.confirmPasswordLabel)
                                        .addComponent(this.confirmPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(this.ageCheckBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.privacyLabel, GroupLayout.DEFAULT_SIZE, 48, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addComponent(this.privacyCheckBox)
                                .addGap(28, 28, 28)
                                .addComponent(this.registerButton)
                                .addGap(26, 26, 26))
        );

        // pack() sizes the frame to this layout, and centering follows it so the final size is
        // used.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Only the code "deu" selects German; any other code gets English, so for "eng" the e-mail
     * label becomes "E-mail address" plus the separator. The title, username label and button keep
     * their German text from initComponents. The method ends by showing the frame, so calling it
     * is how the registration window is opened.
     */
    public final void updateTexts() {
        emailLabel.setText((Settings.getLanguage().equals("deu") ? "E-Mail Adresse" : "E-mail address") + LocalizedStrings.labelSeparator());
        passwordLabel.setText(LocalizedStrings.password() + LocalizedStrings.labelSeparator());
        confirmPasswordLabel.setText(LocalizedStrings.password() + LocalizedStrings.labelSeparator());
        // The English variant points its link at the same page with lang=en; neither link is
        // followed by the label itself.
        privacyLabel.setText(Settings.getLanguage().equals("deu") ?
                "<html>Ich erkläre mich damit einverstanden, dass die von mir eingegebenen Daten für die Durchführung meiner Bestellung verwendet werden. Weitere Informationen und Widerrufshinweise finden Sie in der <a href=\"datenschutz.php\" target=\"blank\">Datenschutzerklärung</a>.</html>" : "<html>I accept that my entered data is used for the purchase. You can find further information and cancellation notices in our <a href=\"datenschutz.php?lang=en\" target=\"blank\">data protection declaration</a>.</html>");
        privacyCheckBox.setText(Settings.getLanguage().equals("deu") ? "Ich bestätige hiermit, dass ich mindestens 16 Jahre alt bin." :
                "I confirm that I am at least 16 years old.");
        this.setVisible(true);
    }

    final void updateRegisterButton() {
        // Recomputed from both boxes on every click, so unticking either one disables the button
        // again.
        registerButton.setEnabled(this.ageCheckBox.isSelected() && this.privacyCheckBox.isSelected());
    }
}
