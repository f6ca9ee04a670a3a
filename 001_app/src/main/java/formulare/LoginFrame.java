/*
 * Shows the account login window and holds its logic, as one frame built at class initialization
 * and reached through getInstance. tryAutoLogin reads account.cfg and decodes the text after 100
 * padding digits into "id#sessionId". It checks that text against the temp file and the server; on
 * success it fills GameState and starts an AddonSyncTask thread, and a negative session id
 * afterwards deletes the file. encodeAccount writes the format decodeAccount reads. The static
 * handlers take the frame and the event: two start a LoginTask thread, one requests a new
 * password, one hands over to RegistrationFrame, and one sets closeRequested.
 */
package formulare;

import static advanced.omnibus.driver.DriverUtils.deleteFile;
import static advanced.omnibus.driver.DriverUtils.fileExists;
import static advanced.omnibus.driver.DriverUtils.makeTextAreaTransparent;
import static advanced.omnibus.driver.DriverUtils.matchesPattern;
import static advanced.omnibus.driver.DriverUtils.randomInRange;
import static advanced.omnibus.driver.DriverUtils.readLines;
import static advanced.omnibus.driver.DriverUtils.resolveAppPath;
import static advanced.omnibus.driver.DriverUtils.showNoConnectionMessage;
import static advanced.omnibus.driver.DriverUtils.showErrorDialog;
import static advanced.omnibus.driver.DriverUtils.showInfoDialog;
import static advanced.omnibus.driver.WebApiClient.encodeParam;
import static advanced.omnibus.driver.WebApiClient.postApi;
import static advanced.omnibus.driver.WebApiClient.postApiText;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.AppLogger;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class LoginFrame extends JFrame
{
	/**
	 * Returns the single frame created during class initialization; nothing here creates a second
	 * one.
	 */
	public static LoginFrame getInstance ()
	{
		return instance;
	}
	
	/**
	 * Builds the whole form once (components, fonts, texts, listeners and a GroupLayout), then
	 * sizes and centers the window; closing it exits the application.
	 */
	private LoginFrame ()
	{
		// The content pane is replaced first so that getContentPane() below returns the image
		// panel and the GroupLayout is attached to it.
		this.setContentPane(new ImagePanel(resolveAppPath("res\\blau.jpg")));

        scrollPane = new JScrollPane();
        infoArea = new JTextArea();
        emailLabel = new JLabel();
        passwordLabel = new JLabel();
        emailField = new JTextField();
        registerButton = new JButton();
        loginButton = new JButton();
        forgotPasswordButton = new JButton();
        passwordField = new JPasswordField();
        progressBar = new JProgressBar();
        noticeLabel = new JLabel();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Samplesoft)");
        setResizable(false);
        
        addWindowFocusListener(new FocusLossListener(this));

        scrollPane.setBorder(null);

        infoArea.setEditable(false);
        infoArea.setBackground(new Color(240, 240, 240));
        infoArea.setColumns(20);
        infoArea.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        infoArea.setLineWrap(true);
        infoArea.setRows(2);
        infoArea.setText("Zur Nutzung des Advanced Omnibus Drivers wird ein Account benötigt. Wenn du bereits einen Account hast, dann logge dich hier ein.");
        infoArea.setWrapStyleWord(true);
        infoArea.setBorder(null);
        infoArea.setFocusable(false);

        scrollPane.setViewportView(infoArea);

        emailLabel.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        emailLabel.setText("E-Mail Adresse:");

        passwordLabel.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        passwordLabel.setText("Passwort:");

        emailField.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        registerButton.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        registerButton.setText("Registrieren");
        registerButton.addActionListener(new FirstActionListener(this));

        loginButton.setFont(new Font("Tahoma", 1, 14)); // NOI18N
        loginButton.setText("Login");
        loginButton.addActionListener(new SecondActionListener(this));

        forgotPasswordButton.setText("Passwort vergessen");
        forgotPasswordButton.addActionListener(new ThirdActionListener(this));

        passwordField.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        passwordField.addActionListener(new FourthActionListener(this));

        // The bar runs from 0 to 6; showForm sets it back to 0 each time the form is shown.
        progressBar.setMaximum(6);

        noticeLabel.setFont(new Font("Tahoma", 0, 19)); // NOI18N
        noticeLabel.setForeground(new Color(102, 0, 0));
        noticeLabel.setHorizontalAlignment(SwingConstants.CENTER);
        noticeLabel.setText("NEU: Kostenlose Testversion kann nach der Registrierung gestartet werden!");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the info area and notice label span the full width and the labels are
        // right-aligned beside their fields. The 325-wide register button and the progress bar sit
        // left of the forgot-password and login buttons, after an 18-pixel gap.
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(passwordLabel)
                            .addComponent(emailLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(emailField)
                            .addComponent(passwordField)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(registerButton, GroupLayout.PREFERRED_SIZE, 325, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(forgotPasswordButton, GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
                            .addComponent(loginButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(noticeLabel, GroupLayout.DEFAULT_SIZE, 668, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the rows run: info area, notice, e-mail, password, the 35-high register and
        // login buttons, then forgot-password beside the 23-high progress bar.
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(noticeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(registerButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(loginButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(forgotPasswordButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // pack must come before setLocationRelativeTo(null), because centering on the screen uses
        // the packed size.
        pack();

        setLocationRelativeTo(null);
        
        makeTextAreaTransparent(infoArea, scrollPane);
	}
	
    /**
     * Empties the progress bar and localizes the notice text: German for "deu", Czech for "cz" and
     * English for any other language code.
     */
    public final void showForm ()
    {
    	this.progressBar.setValue(0);
    	this.noticeLabel.setText(Settings.getLanguage().equals("deu") ? "Kostenlose Testversion kann nach der Registrierung gestartet werden!" : (Settings.getLanguage().equals("cz") ? "Trial verze může být odstartována až po registraci!" : "Free trial version can be started after registration!"));
        this.setVisible(true);
    }
	
    /**
     * Runs a LoginTask on a new thread so the calling handler returns at once.
     */
    final void startBackgroundThread ()
    {
    	Thread thread = new Thread(new LoginTask(this));
    	thread.start();
    }
	
    /**
     * Restores a saved login only when both account.cfg and the temp file in the game path exist.
     * The id decoded from account.cfg must equal the first line of temp. The server must then
     * confirm the session before GameState receives the session id, the random code and the token.
     */
    public final void tryAutoLogin ()
    {    	  		

		AppLogger.getMainLog().log("Login");
				
		if (fileExists(resolveAppPath("account.cfg")) && fileExists(Settings.getGamePath() + "temp"))
		{
			String encodedAccount = "";
			
			try
			{
				// The first 100 characters of the line are padding and the rest is decoded. A line
				// of exactly 100 characters leaves an empty string, which makes decodeAccount
				// throw, and the file is then deleted.
				encodedAccount = decodeAccount(readLines(resolveAppPath("account.cfg")).get(0).substring(100));
			}
			
			catch (Exception ex)
			{
				deleteFile(resolveAppPath("account.cfg"));
				AppLogger.getMainLog().log("account.cfg ist ungültig 1!");
				
				return;
			}
			
			// The decoded text must have the form "id#sessionId"; for "ab#17", id is "ab" and the
			// session id is "17".
			if (encodedAccount.indexOf("#") < 0)
			{
				deleteFile(resolveAppPath("account.cfg"));
				AppLogger.getMainLog().log("account.cfg ist ungültig 2!");
				
				return;
			}
			
			String id = encodedAccount.substring(0, encodedAccount.indexOf("#"));
			
			// If temp's first line differs from id, no request is made and GameState is left as it
			// was for the check below.
			if (readLines(Settings.getGamePath() + "temp").get(0).equals(id))
			{
				String sessionId = encodedAccount.substring(encodedAccount.indexOf("#") + 1);
				
				try
				{
					AppLogger.getMainLog().log("Letzter Login updaten");
					
					String response = postApiText("aktion.php", "a=updateLetzterLogin&id=" + sessionId + "&geraet=" + encodeParam(id, true), false);
					
					// Only a response that starts with "erfolgreich" counts as success; any other
					// text sets the session id to -1.
					if (response.startsWith("erfolgreich"))
					{
						AppLogger.getMainLog().log("Login erfolgreich!");
						GameState.setSessionId(sessionId);
						GameState.setRandomCode(id);
						GameState.setSessionToken(postApiText("anfordern.php", "a=vid", true));
						// startLoginThread runs an AddonSyncTask, not a LoginTask.
						this.startLoginThread();
					}
					
					else
					{
						AppLogger.getMainLog().log("Login fehlgeschlagen! " + sessionId + " " + id);
						GameState.setSessionId("-1");
						GameState.setRandomCode("null");
					}
				}
				
				catch (IOException ex)
				{
					// Logs only the file name and line of the top stack frame, then marks the
					// session invalid with -1.
					AppLogger.getMainLog().log(ex.getStackTrace()[0].getFileName() + "#" + ex.getStackTrace()[0].getLineNumber());
					showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
					GameState.setSessionId("-1");
				}
			}
			
			// A negative session id, whether set above or already held by GameState, deletes
			// account.cfg so the next start does not try it again.
			if (Integer.parseInt(GameState.getSessionId()) < 0)
			{
				deleteFile(resolveAppPath("account.cfg"));
			}
		}
		
		else
		{
			// Each missing file is logged separately, so both messages can appear.
			if (!fileExists(resolveAppPath("account.cfg")))
				AppLogger.getMainLog().log("account.cfg wurde nicht gefunden!");
			
			if (!fileExists(Settings.getGamePath() + "temp"))
				AppLogger.getMainLog().log("Account wurde nicht gefunden!");
		}
	}
	
	final void startLoginThread ()
    {
    	Thread thread = new Thread(new AddonSyncTask(this));
    	thread.start();
    }
	
	// 100 random digits of padding, then every character as a six-digit number shifted by its position
	public static String encodeAccount (String account)
	{
		String result = "";
		
		for (int i = 0; i < 100; i++)
			result += String.valueOf(randomInRange(0, 9));
		
		// For "AB", 'A' (65) gives 65 + 199563 = 199628 and 'B' (66) at index 1 gives 66 + 199563
		// + 524 = 200153, so the padding is followed by 199628200153.
		for (int i = 0; i < account.length(); i++)
	        result += (int)(account.charAt(i)) + 199563 + i * 524;
		
		return result;
	}
	
	// Reverses encodeAccount for the part after the padding
	private static String decodeAccount (String encoded)
	{
		// Reads six digits at a time and subtracts the offset for that position. The loop goes on
		// while at least six characters remain, so a trailing group of one to five digits is
		// dropped. Input shorter than six characters throws, and non-digit text throws
		// NumberFormatException; tryAutoLogin catches both.
		int index = 0;
		String result = "";
		
		do
		{
			int parsed = Integer.parseInt(encoded.substring(0, 6));
			result += (char)(parsed - (199563 + index++ * 524));
			
			encoded = encoded.substring(6);
		}
		while (encoded.length() > 5);
		
		return result;
	}
	
	/**
	 * Removes spaces from the end only, so "a b  " becomes "a b". The value must contain a
	 * non-space character, because an empty string makes charAt(-1) throw.
	 */
	static String trimTrailingSpaces (String value)
	{
		while (value.charAt(value.length() - 1) == ' ')
			value = value.substring(0, value.length() - 1);
		return value;
	}
	
	/**
	 * Only sets the flag; nothing here clears closeRequested again.
	 */
	static void handleFocusLost (LoginFrame frame, WindowEvent event)
	{
		frame.closeRequested.set(true);
	}
	
	/**
	 * Refreshes the registration frame's texts and hides this frame without disposing it, so it
	 * can be shown again later.
	 */
	static void handleFirstAction (LoginFrame frame, ActionEvent event)
	{
		RegistrationFrame.getInstance().updateTexts();
		frame.setVisible(false);
	}
	
	/**
	 * Does the same as handleFourthAction; each call starts a separate LoginTask thread.
	 */
	static void handleSecondAction (LoginFrame frame, ActionEvent event)
	{
		frame.startBackgroundThread();
	}
	
	// Requests a new password for the entered e-mail address
	static void handleThirdAction (LoginFrame frame, ActionEvent event)
	{
		// The address must pass matchesPattern; otherwise only the invalid-address error is shown.
		if (matchesPattern("'[^@]{1,}[@]{1}[^@]{2,}[.]{1}[^@]{2,}'", frame.emailField.getText()))
		{
			String mail = trimTrailingSpaces(frame.emailField.getText().toUpperCase());
			// Disabled before the request and re-enabled only when the server rejects the address
			// or the connection fails, so after a success it stays disabled.
			frame.forgotPasswordButton.setEnabled(false);
			
			try
			{
				// The request runs synchronously inside the handler and also sends the current
				// session id.
				String response = postApi("aktion.php", "a=passwortVergessen&mail=" + encodeParam(mail, true) + "&id=" + GameState.getSessionId(), true, true);
				
				if (!response.startsWith("erfolgreich"))
				{
					frame.forgotPasswordButton.setEnabled(true);
					showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Die Mail wurde nicht in der Datenbank gefunden!" : (Settings.getLanguage().equals("cz") ? "Email nebyl nalezen v datab\u00e1zi!" : "Mail not found in database!"));
					
					return;
				}
				
				// The success text has versions for "esp", "deu", "fra", "pol" and "cz", and
				// English otherwise; the error text above covers only "deu" and "cz".
				showInfoDialog(LocalizedStrings.hintLabel(),
						Settings.getLanguage().equals("esp")
						? "Una nueva contrase\u00f1a se te ha enviado al correo. Mira en la carpeta spam si es necesario."
						: Settings.getLanguage().equals("deu")
						? "Sofern ein Account mit dieser E-Mail Adresse existiert, wurde dir ein neues Passwort zugeschickt. Sieh gegebenenfalls auch im Spam Ordner nach."
						: Settings.getLanguage().equals("fra")
						? "Un nouveau mot de passe a \u00e9t\u00e9 envoy\u00e9 \u00e0 votre adresse e-mail. V\u00e9rifiez le cas \u00e9ch\u00e9ant, \u00e9galement dans les spams."
						: Settings.getLanguage().equals("pol")
						? "chyba \u00c5\u00bce istnieje konto z tego adresu e-mail, a nowe has\u00c5\u201ao zosta\u00c5\u201ao wys\u00c5\u201aane. S\u00c5\u201auchaj, je\u00c5\u203ali to konieczne, r\u00c3\u00b3wnie\u00c5\u00bc w folderze spamu."
						: Settings.getLanguage().equals("cz")
						? "Nov\u00e9 heslo ti bylo posl\u00e1no na E-mailovou adresu. Pod\u00edvej se do spamu, pokud email nep\u0159i\u0161el."
						: "A new password has been sent to your email address. Look also in your spam folder, if necessary.");
			}
			
			catch (IOException ex)
			{
				frame.forgotPasswordButton.setEnabled(true);
				showNoConnectionMessage();
			}
			
			return;
		}
		
		showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidEmailMessage());
	}
	
	static void handleFourthAction (LoginFrame frame, ActionEvent event)
	{
		frame.startBackgroundThread();
	}
	
	/**
	 * Ignores the frame and only trims trailing spaces.
	 */
	static String normalizeEmail (LoginFrame frame, String value)
	{
		return trimTrailingSpaces(value);
	}
	
	public JButton registerButton, loginButton, forgotPasswordButton;
	public JLabel emailLabel, passwordLabel;
	private JLabel noticeLabel;
	JPasswordField passwordField;
	JProgressBar progressBar;
	private JScrollPane scrollPane;
	public JTextArea infoArea;
	public JTextField emailField;
	
	/**
	 * Atomic, so a value set on the event thread is visible to any other thread that reads it.
	 */
	final AtomicBoolean closeRequested = new AtomicBoolean(false);

	/**
	 * Created eagerly during class initialization, so the first use of LoginFrame builds the Swing
	 * form on whichever thread triggers it.
	 */
	private static final LoginFrame instance = new LoginFrame();
}
