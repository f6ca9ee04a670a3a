/*
 * Shows the data protection declaration in one of two modes chosen by refreshConsent. In consent
 * mode the player must tick the age box, which enables the accept button through AgeCheckListener.
 * AcceptButtonListener then records consent and starts loading. In read-only mode the age controls
 * and notice are hidden, and the button becomes an enabled "OK" that only hides the frame. The
 * declaration text is read from datenschutz.txt every time the frame is shown.
 */
package formulare;

import static javax.swing.GroupLayout.Alignment.LEADING;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class PrivacyFrame extends JFrame {

	/**
	 * Built when the class loads; getInstance returns this frame.
	 */
	private static PrivacyFrame instance = new PrivacyFrame();
	
	public PrivacyFrame() {
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
		
		updateLabel = new JLabel();
		textScrollPane = new JScrollPane();
		policyArea = new JTextArea();
		ageCheckBox = new JCheckBox();
		ageNoticeLabel = new JLabel();
		acceptButton = new JButton();
		
		// Closing this window instead of pressing the button exits the whole program.
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setResizable(false);
		
		updateLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		updateLabel.setHorizontalAlignment(SwingConstants.CENTER);
		updateLabel.setText("Wir aktualisieren unsere Datenschutzerklärung entsprechend der neuen Datenschutz-Grundverordnung (DSGVO).");
		
		policyArea.setEditable(false);
		policyArea.setColumns(20);
		policyArea.setLineWrap(true);
		policyArea.setRows(5);
		policyArea.setWrapStyleWord(true);
		textScrollPane.setViewportView(policyArea);
		
		ageCheckBox.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		ageCheckBox.setText("Ich bestätige hiermit, dass ich mindestens 16 Jahre alt bin.");
		ageCheckBox.addActionListener(new AgeCheckListener(this));
		
		ageNoticeLabel.setFont(new Font("Tahoma", 0, 12)); // NOI18N
		ageNoticeLabel.setText("Wenn du unter 16 Jahren alt bist, müssen deine Erziehungsberechtigten in deinem Namen unserer Datenschutzerklärung zustimmen.");
		
		acceptButton.setFont(new Font("Tahoma", 0, 18)); // NOI18N
		acceptButton.setText("Akzeptieren");
		// The button starts disabled; in consent mode only ticking the age box enables it.
		acceptButton.setEnabled(false);
		acceptButton.addActionListener(new AcceptButtonListener(this));
		
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(LEADING)
					.addComponent(textScrollPane, Alignment.TRAILING)
					.addComponent(updateLabel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(LEADING)
							.addComponent(ageCheckBox)
							.addComponent(ageNoticeLabel))
						.addGap(0, 96, Short.MAX_VALUE)))
				.addContainerGap())
			.addGroup(layout.createSequentialGroup()
				.addGap(274, 274, 274)
				.addComponent(acceptButton, GroupLayout.PREFERRED_SIZE, 284, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(updateLabel)
				.addGap(18, 18, 18)
				.addComponent(textScrollPane, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addComponent(ageCheckBox)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addComponent(ageNoticeLabel)
				.addGap(28, 28, 28)
				.addComponent(acceptButton)
				.addContainerGap(28, Short.MAX_VALUE))
		);

		pack();
		setLocationRelativeTo(null);
		
		// Applied after pack, replacing the content pane's background with the configured colour.
		getContentPane().setBackground(Settings.getBackgroundColor());
	}
	
	public static PrivacyFrame getInstance() {
		return instance;
	}
	
	/**
	 * showText true selects the read-only view and false the consent view. The texts are set again
	 * on every call so they follow the current language; only "deu" gives German, any other value
	 * gives English.
	 */
	public final void refreshConsent(boolean showText) {
		
		acceptButton.setText(LocalizedStrings.accept());
		updateLabel.setText(LocalizedStrings.dataProtectionDeclaration());
		ageNoticeLabel.setText(Settings.getLanguage().equals("deu") ? "Wenn du unter 16 Jahren alt bist, müssen deine Erziehungsberechtigten in deinem Namen unserer Datenschutzerklärung zustimmen." : "If you are under 16 year old, your parent / legal guardian have to accept our data protection declaration in your name.");
		ageCheckBox.setText(Settings.getLanguage().equals("deu") ? "Ich bestätige hiermit, dass ich mindestens 16 Jahre alt bin." : "I confirm that I am at least 16 years old.");
		
		// These are hidden in read-only mode. In consent mode they stay visible, and the button
		// keeps its localized label and its current enabled state.
		updateLabel.setVisible(!showText);
		ageNoticeLabel.setVisible(!showText);
		ageCheckBox.setVisible(!showText);
		
		if (showText) {
			// AcceptButtonListener checks for this exact text to skip storing consent.
			acceptButton.setText("OK");
			acceptButton.setEnabled(true);
		}
		
		// The frame is shown before the file is read, so the text area fills in afterwards.
		setVisible(true);
		
		// A newline is added after each line. An empty file leaves the area blank.
		ArrayList<String> policy = DriverUtils.readLinesWithEncoding(DriverUtils.resolveAppPath("datenschutz.txt"), "UTF-8");
		String displayedText = "";
		
		for (String s : policy) {
			displayedText += s + "\n";
		}
		
		policyArea.setText(displayedText);
	}
	
	private JScrollPane textScrollPane;
	
	private JTextArea policyArea;
	JCheckBox ageCheckBox;
	JButton acceptButton;
	
	private JLabel updateLabel;
	private JLabel ageNoticeLabel;
}
