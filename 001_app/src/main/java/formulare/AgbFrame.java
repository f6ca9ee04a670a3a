/*
 * Shows the updated terms of service in a fixed-size window and lets the user accept or reject
 * them. One shared window is built when the class loads. refresh fills in the localized texts and
 * the terms file, and the two buttons lead to acceptButtonActionPerformed or
 * declineButtonActionPerformed through listener objects. Both handlers report the choice to
 * aktion.php and store it in GameState.agbAccepted before calling proceed, which updates the main
 * window and hides this one. When the request fails, the window stays open.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Stellt alle neu akzuptieren AGB dar und gibt die Möglichkeit sie zuzustimmen
 * oder abzulehnen.
 * 
 * @see JFrame
 */
public class AgbFrame extends JFrame
{

    /**
     * Assigned once in the static block below and returned unchanged by getInstance, so every
     * caller works on the same window.
     */
    private static AgbFrame instance;

    static
    {
        instance = new AgbFrame();
    }

    public AgbFrame()
    {
	setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
	
	// initComponents must run first because it creates every widget and packs the window;
	// setLocationRelativeTo(null) below can only center the window on screen once pack has given
	// it a size.
	initComponents();

	setLocationRelativeTo(null);

	// Runs after setContentPane, so the color applies to the ImagePanel rather than to the
	// replaced default pane.
	this.getContentPane().setBackground(Settings.getBackgroundColor());
    }

    public static AgbFrame getInstance()
    {
	return instance;
    }

    /**
     * Fills in the language-dependent texts, shows the window and then loads the terms text. Only
     * "deu" selects agb.txt; every other language uses agb_en.txt.
     */
    public final void refresh()
    {
	// These texts replace the German defaults set in initComponents on every refresh.
	acceptButton.setText(LocalizedStrings.accept());
	declineButton.setText(LocalizedStrings.reject());
	
	messageLabel.setText(Settings.getLanguage().equals("deu") ? "Um unseren Service weiterhin zu verbessern, aktualisieren wir unsere AGB."
																					: "In order to improve our service, we are updating our AGB.");
	setVisible(true);
	
	ArrayList<String> lines;
	if (Settings.getLanguage().equals("deu"))
	    lines = DriverUtils.readLinesWithEncoding(DriverUtils
		    .resolveAppPath("agb.txt"), "UTF-8");
	else
	    lines = DriverUtils.readLinesWithEncoding(DriverUtils
		    .resolveAppPath("agb_en.txt"), "UTF-8");
	
	String agb = "";
	
	// Every line gets a trailing newline, so the lines "a" and "b" become "a\nb\n"; an empty list
	// leaves the text area empty.
	for (String line : lines)
	    agb = agb + line + "\n";
	
	agbTextArea.setText(agb);
    }

    private void initComponents()
    {
	messageLabel = new JLabel();
	scrollPane = new JScrollPane();
	agbTextArea = new JTextArea();
	acceptButton = new JButton();
	declineButton = new JButton();

	// Closing the window through its title bar ends the whole program instead of taking either
	// choice.
	setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	setResizable(false);

	messageLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
	messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
	messageLabel.setText("Um unseren Service weiterhin zu verbessern, aktualisieren wir unsere AGB.");

	agbTextArea.setEditable(false);
	agbTextArea.setColumns(20);
	agbTextArea.setLineWrap(true);
	agbTextArea.setRows(5);
	agbTextArea.setWrapStyleWord(true);
	scrollPane.setViewportView(agbTextArea);

	acceptButton.setFont(new java.awt.Font("Tahoma", 1, 18));
	acceptButton.setText("Akzeptieren");
	acceptButton.addActionListener(new LoadingWindowListener(this));

	declineButton.setFont(new java.awt.Font("Tahoma", 0, 14));
	declineButton.setText("Ablehnen");
	declineButton.addActionListener(new ActionForwarder(this));

	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	layout.setHorizontalGroup(layout
		.createParallelGroup(Alignment.LEADING)
		.addGroup(
			layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					layout.createParallelGroup(
						Alignment.LEADING)
						.addComponent(
							scrollPane,
							Alignment.TRAILING)
						.addComponent(
							messageLabel,
							Alignment.TRAILING,
							GroupLayout.DEFAULT_SIZE,
							827, Short.MAX_VALUE)
						.addGroup(
							layout.createSequentialGroup()
								.addComponent(
									declineButton,
									GroupLayout.PREFERRED_SIZE,
									154,
									GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
									ComponentPlacement.RELATED,
									GroupLayout.DEFAULT_SIZE,
									Short.MAX_VALUE)
								.addComponent(
									acceptButton,
									GroupLayout.PREFERRED_SIZE,
									284,
									GroupLayout.PREFERRED_SIZE)))
				.addContainerGap()));
	layout.setVerticalGroup(layout
		.createParallelGroup(Alignment.LEADING)
		.addGroup(
			layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(messageLabel)
				.addGap(18, 18, 18)
				.addComponent(scrollPane,
					GroupLayout.PREFERRED_SIZE, 348,
					GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addGroup(
					layout.createParallelGroup(
						Alignment.BASELINE)
						.addComponent(acceptButton)
						.addComponent(declineButton))
				.addContainerGap(28, Short.MAX_VALUE)));

	pack();
    }

    /**
     * Aktualisiert das Hauptfenster und blendet dieses Fenster aus.
     */
    final void proceed()
    {
	// The main window gets its texts updated before this window is hidden.
	MainFrame.getInstance().updateTexts();
	setVisible(false);
    }

    /**
     * Übermittelt die Zustimmung zu den AGB.
     */
    void acceptButtonActionPerformed(ActionEvent evt)
    {
	try
	{
	    // agbAccepted is set only after the request returns without an IOException.
	    WebApiClient.postApiText("aktion.php", "a=agbAkzeptieren", true);
	    GameState.agbAccepted = true;
	}
	catch (IOException ex)
	{
	    Logger.getLogger(AgbFrame.class.getName()).log(Level.SEVERE, null, ex);
	    DriverUtils.showNoConnectionMessage();
	    // Returning here skips proceed, so the window stays visible and the user can press accept
	    // again.
	    return;
	}
	proceed();
    }

    /**
     * Lehnt die AGB nach einer Rückfrage ab und merkt sich den Zeitpunkt.
     */
    void declineButtonActionPerformed(ActionEvent evt)
    {
	// Ab dieser Benutzer-ID wird das Programm beim Ablehnen beendet
	if (Integer.parseInt(GameState.getSessionId()) > 21024)
	{
	    // Integer.parseInt throws NumberFormatException when the session ID is not a plain
	    // integer; above the threshold the program ends with exit code 1 without asking.
	    System.exit(1);
	    return;
	}
	
	// If the user does not confirm, nothing else happens and the window stays open.
	if (DriverUtils.askConfirm(LocalizedStrings.reject(),
		Settings.getLanguage().equals("deu")
			? "F\u00fcr zuk\u00fcnftige Updates zur Verbesserung unserer Produkte wird die Zustimmung zu den neuen AGB ben\u00f6tigt.\nM\u00f6chtest du die AGB dennoch ablehnen?"
			: "For future updates to improve our products, the agreement to the new terms and conditions is required.\nDo you nevertheless want to reject the AGB?"))
	{
	    ArrayList<String> rejectTime = new ArrayList<>();
	    rejectTime.add(String.valueOf(System.currentTimeMillis()));
	    // The current time in milliseconds goes to agbTime.cfg before the server request, so the
	    // file is written even when that request fails.
	    DriverUtils.writeLines(rejectTime, DriverUtils.resolveAppPath("agbTime.cfg"));
	    
	    try
	    {
		WebApiClient.postApiText("aktion.php", "a=agbAblehnen", true);
		GameState.agbAccepted = false;
	    }
	    catch (IOException ex)
	    {
		Logger.getLogger(AgbFrame.class.getName()).log(Level.SEVERE, null, ex);
		DriverUtils.showNoConnectionMessage();
		// As with accepting, a failed request skips proceed and leaves the window open.
		return;
	    }
	    proceed();
	}
    }

    /**
     * All widget fields are assigned only in initComponents.
     */
    private JButton acceptButton;
    private JButton declineButton;
    private JLabel messageLabel;
    private JScrollPane scrollPane;
    private JTextArea agbTextArea;

}
