/*
 * Builds a single registration window that offers the holder of a lifetime license the chance to
 * found a company in another simulator. The window has four condition checkboxes and an
 * accept/decline radio pair. The constructor lays out the components once, using German default
 * texts. showLocalized then rewrites every text for the language in Settings and makes the frame
 * visible. The confirm button hands control to ConfirmActionListener, which reads the
 * package-private checkboxes and acceptRadio from this frame, posts the answer and hides the
 * window.
 */
package formulare;

import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.text.LocalizedStrings;

public final class CompanyRegistrationFrame extends JFrame {
	
	/**
	 * Eager singleton: the whole UI is built when the class is first loaded. Every getInstance
	 * call returns this same frame, so checkbox and radio states persist between shows.
	 */
	private static final CompanyRegistrationFrame instance = new CompanyRegistrationFrame();
	
	private CompanyRegistrationFrame() {
		// The image panel must become the content pane before initComponents, because
		// initComponents installs its GroupLayout on getContentPane(). Swapping the pane
		// afterwards would drop every laid-out component.
		setContentPane(new app.ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
		initComponents();
        // Runs after initComponents has called pack(), so the window is centred on screen using
        // its final size. Centring earlier would use a zero size.
        setLocationRelativeTo(null);
	}
	
	public static CompanyRegistrationFrame getInstance() {
		return instance;
	}
	
	/**
	 * Each call reads Settings.getLanguage() again, so a language changed between shows is picked
	 * up. Exactly "deu" selects German and any other value selects English. The frame is not
	 * packed again here, so the window keeps the size computed from the initComponents texts.
	 */
	public final void showLocalized() {
		
		titleLabel.setText(Settings.getLanguage().equals("deu") ? "Betriebsanmeldung für den Busbetrieb-Simulator" : "Company registration for the Bus Company Simulator");
		// Unlike the other texts, the intro message comes from LocalizedStrings rather than from
		// an inline language check.
		introLabel.setText(LocalizedStrings.lifetimeOwnerMessage());
		detailsLabel.setText(Settings.getLanguage().equals("deu") ? "Konditionen (bitte bestätige alle Konditionen durch Anhaken):" : "Conditions (please confirm all conditions by checking the boxes)");
		
		// The html wrapper lets the long text wrap inside the checkbox. The layout fixes each
		// checkbox at 51 pixels high and lets it stretch horizontally.
		condition1Check.setText(Settings.getLanguage().equals("deu") ? "<html>Die Betriebsgründung ist im Busbetrieb-Simulator das Ziel der Multiplayer-Karriere und ist mit"
				+ " hohen virtuellen Kosten verbunden. Da du eine AOD Lifetime Lizenz hast, bieten wir dir freiwillig die Möglichkeit an, einen Betrieb im Busbetrieb-Simulator zu gründen, ohne dass"
				+ " du die Konditionen für eine reguläre Betriebsgründung im Busbetrieb-Simulator erfüllt haben musst.</html>" : "<html>Creating a company is the goal of the Bus Company Simulator Multiplayer career"
				+ " and is associated with high virtual costs. Since you have an AOD Lifetime license, we voluntarily offer you the possibility to create a company in the Bus Company Simulator without having to fulfill the conditions for a regular"
				+ " foundation in the Bus Company Simulator.</html>");
		condition2Check.setText(Settings.getLanguage().equals("deu") ? "<html>Die benötigten Fortbildungen \"Disposition\", \"Personalverwaltung\" und \"Finanzen\", die im Busbetrieb-Simulator vor der Betriebsgründung erarbeitet werden müssen, bekommst du von uns geschenkt.</html>"
				: "<html>We will give you the required trainings \"Disposition\", \"Employee management\" and \"Finances\" which have to be played out in the Bus Company Simulator before founding a company.</html>");
		condition3Check.setText(Settings.getLanguage().equals("deu") ? "<html>Dir wird die Möglichkeit angeboten, das Geld deines AOD Betriebes vollständig auf deinen neuen Busbetrieb-Simulator Betrieb zu übertragen. Dadurch startet dein Betrieb im Busbetrieb-Simulator nicht bei 0, sondern ggfs. direkt mit vielen Karten und Bussen. Die Lizenz deines AOD Betriebes (für die du bezahlt hast) bleibt in jedem Fall weiterhin gültig. Übertragenes Geld kann nicht mehr zurückerstattet werden!</html>" : "<html>We offer you the possibility to transfer the money of your AOD company completely to your new Bus Company Simulator company. So you don't have to start your new company at 0, you can buy directly"
				+ " maps and buses. The license of your AOD company (for which you paid) remains valid in any case. Transferred money can not be refunded!</html>");
		condition4Check.setText(Settings.getLanguage().equals("deu") ? "<html>Im Busbetrieb-Simulator gibt es für Betriebe keine Möglichkeit, den Betrieb durch Insolvenz zu retten! Betriebe, deren Kontostand länger als 7 Tage negativ ist, werden automatisch geschlossen und gelöscht. Du hast also nur einen Versuch, dort einen Betrieb auf die Beine zu stellen, ohne dich selbst durch die Multiplayer-Karriere durchzuarbeiten!</html>"
				: "<html>There is no possibility in the Bus Company Simulator to rescue a company by insolvency! Companies with a negative bank balance for more than 7 days are closed and deleted automatically! So you have only one try to make your company successful in the Bus Company Simulator, without working through the multiplayer career as all the other players!</html>");
		questionLabel.setText(Settings.getLanguage().equals("deu") ? "Möchtest du dieses Angebot annehmen?" : "Would you like to accept this offer?");
		acceptRadio.setText(Settings.getLanguage().equals("deu") ? "Ja, ich möchte einen Betrieb im Busbetrieb-Simulator gründen und das Geld meines AOD Betriebes zum neuen Betrieb übertragen." : "Yes, I would like to found a company in the Bus Company Simulator and I want to transfer the money of my AOD company to the new company.");
		declineRadio.setText(Settings.getLanguage().equals("deu") ? "Nein, ich möchte keinen Betrieb im Busbetrieb-Simulator gründen, halte mir aber die Möglichkeit offen, dies nach Release noch zu tun." : "No, I don't want to found a company in the Bus Company Simulator, but I keep open the posibility to do this later.");
		
		// Made visible only after all texts are set, so the German defaults from initComponents
		// are never shown when the language is English.
		setVisible(true);
	}

    /**
     * Creates and places every component and sizes the window. The texts set here are German
     * defaults; showLocalized overwrites all of them except the confirm button label.
     */
    private void initComponents() {
    	
        // The group makes acceptRadio and declineRadio mutually exclusive, so exactly one answer
        // is selected at any time.
        answerGroup = new ButtonGroup();
        titleLabel = new JLabel();
        introLabel = new JLabel();
        detailsLabel = new JLabel();
        condition1Check = new JCheckBox();
        condition2Check = new JCheckBox();
        condition3Check = new JCheckBox();
        condition4Check = new JCheckBox();
        confirmButton = new JButton();
        questionLabel = new JLabel();
        acceptRadio = new JRadioButton();
        declineRadio = new JRadioButton();

        // Closing the window only disposes it and sends nothing to the server. An answer is posted
        // only through the confirm button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // Style 1 is Font.BOLD and style 0 is Font.PLAIN, so the title is bold at 24 points.
        titleLabel.setFont(new Font("Tahoma", 1, 24)); // NOI18N
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Betriebsanmeldung für den Busbetrieb-Simulator");

        introLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        introLabel.setHorizontalAlignment(SwingConstants.CENTER);
        introLabel.setText("Du bist Inhaber eines AOD Betriebes mit Lifetime Lizenz. Deshalb hast du die Chance, direkt zum Release vom Busbetrieb-Simulator einen Betrieb zu günden.");

        detailsLabel.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        detailsLabel.setText("Details (bitte bestätige alle Konditionen durch Anhaken):");

        condition1Check.setFont(new Font("Tahoma", 0, 13)); // NOI18N
        condition1Check.setText("<html>Die Betriebsgründung ist im Busbetrieb-Simulator das Ziel der Multiplayer-Karriere und ist mit hohen virtuellen Kosten verbunden. Da du eine AOD Lifetime Lizenz hast, bieten wir dir freiwillig die Möglichkeit an, gleich bei Release einen Betrieb im Busbetrieb-Simulator zu gründen, ohne dass du die Konditionen für eine reguläre Betriebsgründung im Busbetrieb-Simulator erfüllt haben musst.</html>");

        condition2Check.setFont(new Font("Tahoma", 0, 13)); // NOI18N
        condition2Check.setText("<html>Die benötigten Fortbildungen \"Disposition\", \"Personalverwaltung\" und \"Finanzen\", die im Busbetrieb-Simulator vor der Betriebsgründung erarbeitet werden müssen, bekommst du von uns geschenkt.</html>");

        condition3Check.setFont(new Font("Tahoma", 0, 13)); // NOI18N
        condition3Check.setText("<html>Dir wird die Möglichkeit angeboten, das Geld deines AOD Betriebes vollständig auf deinen neuen Busbetrieb-Simulator Betrieb zu übertragen. Dadurch startet dein Betrieb im Busbetrieb-Simulator nicht bei 0, sondern ggfs. direkt mit vielen Karten und Bussen. Die Lizenz deines AOD Betriebes (für die du bezahlt hast) bleibt in jedem Fall weiterhin gültig. Übertragenes Geld kann nicht mehr zurückerstattet werden!</html>");

        condition4Check.setFont(new Font("Tahoma", 0, 13)); // NOI18N
        condition4Check.setText("<html>Im Busbetrieb-Simulator gibt es für Betriebe keine Möglichkeit, den Betrieb durch Insolvenz zu retten! Betriebe, deren Kontostand länger als 7 Tage negativ ist, werden automatisch geschlossen und gelöscht. Du hast also nur einen Versuch, dort einen Betrieb auf die Beine zu stellen, ohne dich selbst durch die Multiplayer-Karriere durchzuarbeiten.</html>");

        confirmButton.setFont(new Font("Tahoma", 1, 18)); // NOI18N
        confirmButton.setText("Bestätigen");
        // The listener gets this frame so it can read the package-private checkbox and radio
        // fields when the button is pressed.
        confirmButton.addActionListener(new ConfirmActionListener(this));

        questionLabel.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        questionLabel.setText("Möchtest du dieses Angebot annehmen?");

        answerGroup.add(acceptRadio);
        acceptRadio.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        acceptRadio.setText("Ja. Ich möchte einen Betrieb im Busbetrieb-Simulator zum Release gründen und das Geld meines AOD Betriebes zum neuen Betrieb übertragen.");

        answerGroup.add(declineRadio);
        declineRadio.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // Decline is preselected. Pressing Confirm right away therefore posts "0" and skips the
        // checkbox check, which ConfirmActionListener applies only to acceptance.
        declineRadio.setSelected(true);
        declineRadio.setText("Nein, ich möchte keinen Betrieb im Busbetrieb-Simulator zum Release gründen, halte mir aber die Möglichkeit offen, dies nach Release noch zu tun.");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // In GroupLayout, -1 is DEFAULT_SIZE and -2 is PREFERRED_SIZE. The confirm button sits 354
        // pixels from the left at a fixed width of 340, because min and max both take the
        // preferred size. The other rows span the container gaps. condition2Check's preferred
        // width of 1085 drives the window width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(354, 354, 354)
                        .addComponent(confirmButton, -2, 340, -2)
                        .addContainerGap(-1, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(titleLabel, -1, -1, Short.MAX_VALUE)
                                .addComponent(introLabel, -1, -1, Short.MAX_VALUE)
                                .addComponent(condition1Check, -2, 0, Short.MAX_VALUE)
                                .addComponent(condition2Check, GroupLayout.Alignment.TRAILING, -1, 1085, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(declineRadio)
                                                .addComponent(detailsLabel)
                                                .addComponent(questionLabel)
                                                .addComponent(acceptRadio))
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(condition3Check, -2, 0, Short.MAX_VALUE)
                                .addComponent(condition4Check, GroupLayout.Alignment.TRAILING, -2, 0, Short.MAX_VALUE))
                        .addContainerGap())
                );
        // Vertical order runs title, intro, details, the four conditions, question, both radios,
        // then the button. The RELATED gap before questionLabel prefers 81 pixels but may grow up
        // to Short.MAX_VALUE. The button's height is fixed at 41 pixels.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(titleLabel)
                        .addGap(18, 18, 18)
                        .addComponent(introLabel)
                        .addGap(41, 41, 41)
                        .addComponent(detailsLabel)
                        .addGap(18, 18, 18)
                        .addComponent(condition1Check, -2, 51, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(condition2Check, -2, 51, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(condition3Check, -2, 51, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(condition4Check, -2, 51, -2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 81, Short.MAX_VALUE)
                        .addComponent(questionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(acceptRadio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(declineRadio)
                        .addGap(31, 31, 31)
                        .addComponent(confirmButton, -2, 41, -2)
                        .addContainerGap())
                );

        // Computes the window size from the German default texts set above. Because the frame is
        // not resizable, this size stays fixed.
        pack();
    }

    private ButtonGroup answerGroup;
    private JButton confirmButton;
    /**
     * Package-private rather than private, because ConfirmActionListener in the same package reads
     * their selection state directly.
     */
    JCheckBox condition1Check;
    JCheckBox condition2Check;
    JCheckBox condition3Check;
    JCheckBox condition4Check;
    private JLabel titleLabel;
    private JLabel introLabel;
    private JLabel detailsLabel;
    private JLabel questionLabel;
    /**
     * Also package-private. ConfirmActionListener uses its selection to choose between posting "1"
     * and "0".
     */
    JRadioButton acceptRadio;
    private JRadioButton declineRadio;
    
}
