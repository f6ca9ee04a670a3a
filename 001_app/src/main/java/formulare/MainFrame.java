/*
 * Builds the account window of a Swing client as one shared instance, and runs its startup
 * sequence from updateTexts. That method sets the labels by language code and then asks the server
 * "anfordern.php" for terms acceptance, remaining runtime, upgrades and test-version state,
 * storing the answers in GameState and in the fields read by the button handlers. If the terms are
 * not accepted, it hands over to AgbFrame and stops before the frame is shown. Otherwise it waits
 * for the startup loader, shows the frame and starts several background tasks. The click handlers
 * then move to other frames or send account changes to "aktion.php".
 */
package formulare;

import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;
import app.ui.CoinShopFrame;
import app.ui.ChatPollingThread;
import app.ui.MainMenuFrame;
import app.ui.PurchaseCheckFrame;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

import java.awt.Color;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

public class MainFrame extends javax.swing.JFrame
{
    /**
     * Created eagerly when the class loads, so the whole form is built at that point. getInstance
     * returns this object, and buyCoinsButtonActionPerformed passes it as the parent frame.
     */
    final static MainFrame instance = new MainFrame();
    /**
     * Paragraph style that the constructor sets to centred alignment.
     */
    private StyleContext.NamedStyle centeredStyle = StyleContext.getDefaultStyleContext().new NamedStyle();
    /**
     * Guards the message poller in updateTexts. It is private and assigned only there, so each
     * frame starts at most one MessagePoller however often updateTexts runs.
     */
    private Thread workerThread = null;

    public static MainFrame getInstance()
    {
        return instance;
    }

    /**
     * The content pane must be replaced before initComponents runs. initComponents installs its
     * GroupLayout on getContentPane(), so in the other order the widgets would sit on the default
     * pane and vanish when it is swapped out.
     */
    public MainFrame()
    {
        super();
        // The background image panel becomes the content pane. updateTexts later sets its
        // background colour to light grey.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));  
        StyleConstants.setAlignment(centeredStyle, StyleConstants.ALIGN_CENTER);
        initComponents();
    }

    /**
     * Does far more than set texts: after labelling, it runs the full startup and network sequence
     * described at the top of the file. The steps must stay in order, because the terms check can
     * return early and skip everything after it. Each language chain compares
     * Settings.getLanguage() with fixed codes, and any unmatched code falls through to the English
     * text.
     */
    public final void updateTexts()
    {
        // Only "deu" gets German here. Every other code, including "esp" and "fra", gets English.
        emailLabel.setText(Settings.getLanguage().equals("deu") ? "Deine E-Mail Adresse:" : "Your e-mail address:");
        changePasswordButton.setText(Settings.getLanguage().equals("esp") ? "Cambiar contraseña" : Settings.getLanguage().equals("esp") ? "Cambiar contraseña" : Settings.getLanguage().equals("deu") ? "Passwort ändern" : Settings.getLanguage().equals("fra") ? "Modifier le mot de passe" : Settings.getLanguage().equals("cz") ? "Změnit heslo" : "Change password");
        deleteAccountButton.setText(Settings.getLanguage().equals("deu") ? "Account löschen" : Settings.getLanguage().equals("cz") ? "Smazat účet" : "Delete account");
        // Texts taken from LocalizedStrings overwrite the German placeholders that initComponents
        // set.
        driverRecordButton.setText(LocalizedStrings.driverFile());
        buyCoinsButton.setText(LocalizedStrings.getBuyCoinsLabel());
        agbButton.setText(Settings.getLanguage().equals("deu") ? "> Wir aktualisieren unsere AGB <" : "> We update our AGB <");
        changeEmailButton.setText(LocalizedStrings.changeLabel());
        logoutButton.setText(Settings.getLanguage().equals("deu") ? "Logout" : Settings.getLanguage().equals("cz") ? "Odhlásit se" : "Logout");
        orderButton.setText(Settings.getLanguage().equals("deu") ? "<html><b>Busbetrieb-Simulator</b><br>Jetzt bestellen und Rabatte sichern!</html>" : "<html><b>Bus Company Simulator</b><br>Order now and get discounts!</html>");
        usernameLabel.setText(Settings.getLanguage().equals("esp") ? "Tu nombre de usuario:" : Settings.getLanguage().equals("deu") ? "Dein Benutzername:" : Settings.getLanguage().equals("fra") ? "Votre nom d´utilisateur:" : Settings.getLanguage().equals("pol") ? "Twoja nazwa u\u00c5 \u00bcytkownika:" : Settings.getLanguage().equals("cz") ? "Tvoje jméno" : "Your username:");
        multiplayerButton.setText(Settings.getLanguage().equals("deu") ? "Multiplayer" : Settings.getLanguage().equals("cz") ? "Multiplayer" : "Multiplayer");
        settingsButton.setText(LocalizedStrings.settings());
        changeUsernameButton.setText(LocalizedStrings.changeLabel());
        forumMenu.setText(LocalizedStrings.forum());
        imprintMenu.setText(LocalizedStrings.imprint());
        privacyMenu.setText(LocalizedStrings.dataProtectionDeclaration());
        
        try
        {
            // The reply must parse as a byte (-128 to 127). A failed request or a non-numeric
            // reply lands in the empty catch below, which lets startup carry on with
            // GameState.testMode and the button's visibility unchanged.
            String result = WebApiClient.postApiText("anfordern.php", "a=agbAkzeptiert", true);
            byte resultCode = Byte.parseByte(result);
            
            // testMode is true only for the code 1. Every other value, including the grace-period
            // case below, leaves it false.
            GameState.testMode = (resultCode == 1);
            // The terms button follows this answer: it shows until the terms are accepted.
            agbButton.setVisible(!GameState.testMode);
            
            // Negative codes get a grace period read from the first line of agbTime.cfg, holding a
            // millisecond timestamp. 604800000 is 7 × 86 400 000 ms. For example, a stored 1 000
            // 000 000 000 passes while the current time is below 1 000 604 800 000.
            if(resultCode < 0)
            {
                // A missing or empty file, or a non-numeric first line, throws here. The exception
                // is swallowed by the outer catch, so startup continues normally instead of
                // opening AgbFrame.
                ArrayList<String> agbTime = DriverUtils.readLines(DriverUtils.resolveAppPath("agbTime.cfg"));

                // Only the first line is used; any further lines are ignored.
                long agbTimeLong = Long.parseLong(agbTime.get(0));

                if(agbTimeLong + 604800000 > System.currentTimeMillis())
                    resultCode = 1; //eine Woche ab dem gespeicherten Zeitpunkt gilt als akzeptiert
            }
            // Any code other than 1 opens AgbFrame and returns. The later runtime and upgrade
            // requests, the background threads and setVisible(true) are then all skipped.
            if(resultCode == 1)
            {
                //tu nix, mach normal weiter
            }
                    else
                    {
                        // AgbFrame takes over, and this frame is hidden. The colours, threads and
                        // setVisible(true) further down are not reached on this path.
                        AgbFrame.getInstance().refresh();
                        this.setVisible(false);
                        return;
                    }
        }
        catch(Exception ex)
        {
        }
        
        try
        {
            // The +1 shifts the reply. For example, "-1" gives 0 (not muted), "0" gives 1 (muted),
            // and "1000" gives 1001 (long runtime). Only IOException is caught below, so a reply
            // that is not an integer throws NumberFormatException out of updateTexts.
            int runtime = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=MRestlaufzeit2&id="+ GameState.getSessionId(), true)) + 1;

            // Muted whenever the raw reply is 0 or more.
            GameState.setMuted(runtime > 0);
            // True only when the raw reply is at least 1000. multiplayerButtonActionPerformed
            // reads this field.
            hasLongRuntime = runtime > 1000;
        }
        catch (IOException ex)
        {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        try
        {
            // Connected only when the reply is exactly "7". Any other text, such as "7 " with a
            // trailing space, gives false.
            GameState.setConnected(WebApiClient.postApiText("anfordern.php", "a=upgrades", true).equals("7"));
            // hasUpgrades copies the server answer before the test-version block can force
            // connected to true. It therefore still holds the raw upgrades answer when
            // GameState.isConnected() no longer does.
            hasUpgrades = GameState.isConnected();

            // Each four-argument postApi call in this file is preceded by
            // WebApiClient.orderSpecialOffer(), and this call keeps that order.
            WebApiClient.orderSpecialOffer();

            // Dirty only when the reply is exactly "1". The same flag drives the override just
            // below.
            GameState.setDirty(WebApiClient.postApi("anfordern.php", "a=testversionAktiv", true, true).equals("1"));

            if(GameState.isDirty())  //als testversion die version komplett freischalten
            {
                // These three assignments are the only place in this file that sets
                // testVersionActive. It is never set back to false here, so it stays true for the
                // rest of the run once set.
                GameState.setConnected(true);
                GameState.setMuted(true);
                testVersionActive = true;
            }
        }
        catch(IOException ex)
        {
            // Failure at any of the three requests leaves the later flags at their previous
            // values. hasUpgrades and testVersionActive then keep their defaults of false, and
            // startup continues.
            DriverUtils.showNoConnectionMessage();
        }
        
        // Runs on its own thread with a reference to this frame. It is not joined, so it overlaps
        // the steps below.
        new Thread(new DelayedFetchTask(this)).start();
        
        // These colours replace the ones set in initComponents. For example, singleplayerButton
        // goes from white to green, and deleteAccountButton and changeUsernameButton become blue.
        // They apply only on the path that reaches this line, not after the early AgbFrame return.
        getContentPane().setBackground(new Color(240, 240, 240));
        this.singleplayerButton.setBackground(new Color(153, 255, 153));
        multiplayerButton.setBackground(new Color(153, 255, 153));
        orderButton.setBackground(new Color(255, 153, 153));
        logoutButton.setBackground(new Color(255, 153, 153));
        deleteAccountButton.setBackground(new Color(153, 204, 255));
        changePasswordButton.setBackground(new Color(153, 204, 255));
        changeUsernameButton.setBackground(new Color(153, 204, 255));
        buyCoinsButton.setBackground(new Color(153, 255, 153));
        agbButton.setBackground(new Color(209, 14, 57));
        changeEmailButton.setBackground(new Color(153, 204, 255));
        
        // The support menu keeps its click listener but is hidden on each startup pass. The field
        // is package-visible.
        supportMenu.setVisible(false);
        
        try
        {
            // Waits at most 5000 ms for the startup loader thread. join with a timeout returns
            // after 5 s even if that thread is still running, and an interrupt is ignored, so the
            // frame may appear before loading ends.
            StartupFrame.getInstance().getLoaderThread().join(5000);
        }
        catch(InterruptedException ex)
        {
        }
        
        
        // The coin label is refreshed after the wait and before the frame appears. Until then it
        // shows the "?" placeholder.
        this.updateCoinDisplay();
        this.setVisible(true);
        // The registration frame is shown together with this one, not instead of it.
        registration.RegistrationFrame.getInstance().setVisible(true);
        
        // The background tasks below each receive this frame. Apart from the poller guard, nothing
        // prevents a second updateTexts call from starting another set.
        new Thread(new UserNameCheckTask(this)).start();
        PurchaseCheckFrame.getInstance().startCheck(true);
        
        new Thread(new ThreadStarter(this)).start();
        
        // The null check ties the poller to this frame instance. A repeated updateTexts starts no
        // second one.
        if(workerThread == null)
        {
            workerThread = new Thread(new MessagePoller(this));
            workerThread.start();
        }
        
        new Thread(new DataLoader(this)).start();
        
    
        // Checked last, after the frame and threads are running. A failed check only shows an
        // information dialog in German, Czech or English and does not stop anything.
        if(!this.isOmsi23Installed())
        {
            DriverUtils.showInfoDialog(Settings.getLanguage().equals("deu") ? "OMSI 2.3 benötigt!" : Settings.getLanguage().equals("cz") ? "Potřebuješ OMSI 2.3!" : "OMSI 2.3 needed!", 
                    Settings.getLanguage().equals("deu") ? 
                            "Aus technischen Gründen funktioniert der AOD nur noch mit OMSI 2.3.\nFalls du noch eine alte OMSI Version hast, dann aktualisiere bitte dein OMSI über Steam, ansonsten wird der AOD nicht mehr richtig funktionieren." : 
                            Settings.getLanguage().equals("cz") ? "AOD potřebuje OMSI 2.3 pro správnou funkčnost.\nPokud nemáš poslední verzi, aktualizuju omsi pomocí Steam, jinak AOD nebude pracovat nikdy správně." : "The AOD needs OMSI 2.3 to work.\nIf you haven't got the latest OMSI version, please update your OMSI in Steam, otherwise the AOD won't work correctly anymore.");
        }
                
    }
    

    /**
     * Static and public, so it is shared beyond this instance. The singleplayer, multiplayer and
     * delete-account handlers branch on it.
     */
    public static boolean testVersionActive = false;
    
    /**
     * Set only by the upgrades request in updateTexts, and false if that request fails.
     */
    boolean hasUpgrades = false;
    /**
     * Set only by the runtime request in updateTexts, and false until that request succeeds.
     */
    boolean hasLongRuntime = false;
    
    /**
     * This expects at least 14 fields separated by "#####". Decimals sit at indexes 0, 6 and 11,
     * the two ratio texts at 12 and 13, and integers everywhere else. Too few fields
     * or a bad number throws an unchecked exception that the IOException handler lets through, and
     * dataReady is then left unset.
     */
    public static void loadDriverRecord()
    {
        try
        {
            String text = WebApiClient.postApiText("anfordern.php", "a=fahrerakte", true);
            // The field order of the reply is positional. Inserting or removing a field on the
            // server shifts every later index in the setters below.
            ArrayList<String> data = WebApiClient.splitString(text, "#####");
            
            //Werte der Fahrerakte in der Reihenfolge der Serverantwort
            DriverRecordFrame.getStatistics().setScore(Double.parseDouble(data.get(0)));
            DriverRecordFrame.getStatistics().setStopsPlanned(Integer.parseInt(data.get(1)));
            DriverRecordFrame.getStatistics().setStopsTotal(Integer.parseInt(data.get(2)));
            DriverRecordFrame.getStatistics().setTimeLimit(Integer.parseInt(data.get(3)));
            DriverRecordFrame.getStatistics().setLateCount(Integer.parseInt(data.get(4)));
            DriverRecordFrame.getStatistics().setEarlyCount(Integer.parseInt(data.get(5)));
            DriverRecordFrame.getStatistics().setAccuracy(Double.parseDouble(data.get(6)));
            DriverRecordFrame.getStatistics().setGrossPay(Integer.parseInt(data.get(7)));
            DriverRecordFrame.getStatistics().setCompanyShare(Integer.parseInt(data.get(8)));
            DriverRecordFrame.getStatistics().setTaxes(Integer.parseInt(data.get(9)));
            DriverRecordFrame.getStatistics().setRemainder(Integer.parseInt(data.get(10)));
            DriverRecordFrame.getStatistics().setPenaltyPercent(Double.parseDouble(data.get(11)));
            DriverRecordFrame.getStatistics().setDistanceRatio(String.valueOf(data.get(12)));
            DriverRecordFrame.getStatistics().setTimeRatio(String.valueOf(data.get(13)));
            // The flag is raised only after all fourteen setters succeed. After an exception
            // partway through, the fields already written keep their new values while dataReady
            // stays unset.
            DriverRecordFrame.dataReady.set(true);
        }
        catch (IOException ex)
        {
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Asks Kaufen to update with "-1" before reading the coin count. The label text is then built
     * by LocalizedStrings.coinsMessage from CoinShopFrame's current count.
     */
    public final void updateCoinDisplay()
    {
        Kaufen.getInstance().updateCoinsNeeded("-1");
        this.coinsLabel.setText(LocalizedStrings.coinsMessage(String.valueOf(CoinShopFrame.getInstance().getCoinCount())));
    }
    
    /**
     * substring(1) removes the leading "&" from languageParameter, so the query after "?" becomes
     * "lang=de" for German and "lang=en" otherwise. A MalformedURLException is ignored, and
     * nothing opens.
     */
    public final void openForum()
    {
        try
        {
            DriverUtils.openUrl(new URL("https://busworks.example/community/forum/?" + languageParameter().substring(1)));
        }
        catch(MalformedURLException ex)
        {
        }
    }
    
    /**
     * Opens the forum address without a language parameter. forumMenuMouseClicked uses it.
     */
    public static void openPedepeForum()
    {
        try
        {
            DriverUtils.openUrl(new URL("https://busworks.example/community/forum/"));
        }
        catch(MalformedURLException ex)
        {
        }
    }
    
    /**
     * Static, so it can be called without the frame. A bad URL is silently ignored.
     */
    public static void openImprint()
    {
        try
        {
            DriverUtils.openUrl(new URL("https://driver-portal.example/impressum.php"));
        }
        catch(MalformedURLException ex)
        {
        }
    }
    
    /**
     * Opens the manuals thread in the forum. A MalformedURLException is swallowed.
     */
    public static void openManuals()
    {
        try
        {
            DriverUtils.openUrl(new URL("https://busworks.example/forum/index.php?thread/449-handb%C3%BCcher-manuals/"));
        }
        catch(MalformedURLException ex)
        {
        }
    }
    
    /**
     * The language parameter is appended as returned, with its leading "&".
     */
    public final void openStatistics()
    {
        try
        {
            DriverUtils.openUrl(new URL("https://www.driver-portal.example/statistik/betriebe" + languageParameter()));
        }
        catch(MalformedURLException ex)
        {
        }
    }
    
    /**
     * The session id must parse as an int. A positive id adds UID and VUID, so id "42" gives
     * "&UID=42&VUID=" plus the session token, then "&lang=…". An id of 0 or less adds only the
     * language. A non-numeric id throws NumberFormatException, which the MalformedURLException
     * handler does not catch.
     */
    public final void openTransferPage()
    {
        try
        {
            DriverUtils.openUrl(new URL("https://www.driver-portal.example/umschichtabmelden" + ((Integer.parseInt(GameState.getSessionId()) > 0) ? ("&UID=" + GameState.getSessionId() + "&VUID=" + GameState.getSessionToken()) : "") + languageParameter()));
        }
        catch(MalformedURLException ex)
        {
        }
    }
    
    /**
     * Two results only: "deu" maps to "&lang=de", and every other code, including "esp", "fra",
     * "cz" and "pol", maps to "&lang=en". Callers either append it directly or strip the "&".
     */
    private static String languageParameter()
    {
        if(Settings.getLanguage().equals("deu"))
            return "&lang=de";
        else
            return "&lang=en";
    }
    
    /**
     * Returns the raw upgrades answer captured in updateTexts, not GameState.isConnected().
     */
    public final boolean hasUpgrades()
    {
        return hasUpgrades;
    }
    
    public final boolean hasLongRuntime()
    {
        return hasLongRuntime;
    }
    
    /**
     * Reads "logfile.txt" by plain string concatenation, so the game path must already end with a
     * separator. The file needs at least seven lines, and the seventh (index 6) must contain "2.3"
     * as a substring. For example, a six-line file gives false. Any read error also gives false.
     */
    private static boolean isOmsi23Installed()
    {
        try
        {
            ArrayList<String> logfile = DriverUtils.readLines(Settings.getGamePath() + "logfile.txt");

            if(logfile.size() <= 6)
                return false;

            if(!logfile.get(6).contains("2.3"))
                return false;

            return true;
        }
        catch(Exception ex)
        {
            return false;
        }
    }

    /**
     * Builds every widget, wires each listener to its handler method, and lays out the form panel
     * and the window. The German texts set here are placeholders that updateTexts overwrites for
     * most labels. pack and centring come last so that the final size is known.
     */
    @SuppressWarnings("unchecked")
    //GEN-BEGIN:initComponents
    private void initComponents() {

        titleLabel = new javax.swing.JLabel();
        singleplayerButton = new javax.swing.JButton();
        multiplayerButton = new javax.swing.JButton();
        settingsButton = new javax.swing.JButton();
        orderButton = new javax.swing.JButton();
        photoLabel = new javax.swing.JLabel();
        topSeparator = new javax.swing.JSeparator();
        formPanel = new javax.swing.JPanel();
        usernameLabel = new javax.swing.JLabel();
        emailLabel = new javax.swing.JLabel();
        coinsLabel = new javax.swing.JLabel();
        usernameField = new javax.swing.JTextField();
        emailField = new javax.swing.JTextField();
        buyCoinsButton = new javax.swing.JButton();
        agbButton = new javax.swing.JButton();
        changeUsernameButton = new javax.swing.JButton();
        changeEmailButton = new javax.swing.JButton();
        logoutButton = new javax.swing.JButton();
        driverRecordButton = new javax.swing.JButton();
        deleteAccountButton = new javax.swing.JButton();
        changePasswordButton = new javax.swing.JButton();
        linkLabel = new javax.swing.JLabel();
        bottomSeparator = new javax.swing.JSeparator();
        menuBar = new javax.swing.JMenuBar();
        forumMenu = new javax.swing.JMenu();
        imprintMenu = new javax.swing.JMenu();
        privacyMenu = new javax.swing.JMenu();
        supportMenu = new javax.swing.JMenu();

        // Closing this window ends the whole JVM, not just this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Busworks)");
        setBackground(new java.awt.Color(204, 204, 204));
        setResizable(false);

        titleLabel.setFont(new java.awt.Font("Arial Black", 1, 36)); // NOI18N
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        titleLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/system/ic_launcher.png"))); // NOI18N
        titleLabel.setText("  Advanced Omnibus Driver");

        // The white set here is replaced with green by updateTexts once startup gets that far.
        singleplayerButton.setBackground(new java.awt.Color(255, 255, 255));
        singleplayerButton.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        singleplayerButton.setText("<html><center>Singleplayer</center></html>");
        singleplayerButton.setFocusPainted(false);
        singleplayerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                singleplayerButtonActionPerformed(evt);
            }
        });

        multiplayerButton.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        multiplayerButton.setText("Multiplayer");
        multiplayerButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                multiplayerButtonActionPerformed(evt);
            }
        });

        settingsButton.setFont(new java.awt.Font("Tahoma", 0, 17)); // NOI18N
        settingsButton.setText("Einstellungen");
        settingsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        // The same red is set again in updateTexts, so it holds on both paths.
        orderButton.setBackground(new java.awt.Color(255, 153, 153));
        orderButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        orderButton.setText("<html><b>Busbetrieb-Simulator</b><br>Jetzt bestellen und Rabatte sichern!</html>");
        orderButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                orderButtonActionPerformed(evt);
            }
        });

        photoLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        photoLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/bilder/GladbeckAOD3_klein.jpg"))); // NOI18N
        photoLabel.setText("jLabel3");
        photoLabel.setDoubleBuffered(true);
        photoLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                photoLabelMouseClicked(evt);
            }
        });

        topSeparator.setBackground(new java.awt.Color(0, 0, 0));
        topSeparator.setForeground(new java.awt.Color(255, 255, 204));
        topSeparator.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N

        // The blue background is not painted, because the panel is made non-opaque on the next
        // line. The image content pane shows through instead.
        formPanel.setBackground(new java.awt.Color(153, 204, 255));
        formPanel.setOpaque(false);

        usernameLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        usernameLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        usernameLabel.setText("Dein Benutzername:");
        usernameLabel.setToolTipText("");

        emailLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        emailLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        emailLabel.setText("Deine E-Mail Adresse:");
        emailLabel.setToolTipText("");

        coinsLabel.setFont(new java.awt.Font("Tahoma", 1, 15)); // NOI18N
        coinsLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // Placeholder shown until updateCoinDisplay replaces it with the real count.
        coinsLabel.setText("Du hast ? AOD Coins.");

        usernameField.setBackground(new java.awt.Color(255, 255, 204));
        usernameField.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        usernameField.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        emailField.setBackground(new java.awt.Color(255, 255, 204));
        emailField.setFont(new java.awt.Font("Tahoma", 1, 18)); // NOI18N
        emailField.setHorizontalAlignment(javax.swing.JTextField.CENTER);

        buyCoinsButton.setBackground(new java.awt.Color(153, 255, 153));
        buyCoinsButton.setFont(new java.awt.Font("Tahoma", 0, 15)); // NOI18N
        buyCoinsButton.setText("AOD Coins kaufen");
        buyCoinsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buyCoinsButtonActionPerformed(evt);
            }
        });

        // Visible or hidden according to the terms answer in updateTexts. Its click runs the same
        // AgbFrame handover as startup.
        agbButton.setBackground(new java.awt.Color(209, 14, 57));
        agbButton.setFont(new java.awt.Font("Tahoma", 1, 22)); // NOI18N
        agbButton.setText("> Wir aktualisieren unsere AGB <");
        agbButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                agbButtonActionPerformed(evt);
            }
        });

        // These colours are replaced with blue by updateTexts.
        changeUsernameButton.setBackground(new java.awt.Color(153, 255, 153));
        changeUsernameButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        changeUsernameButton.setText("Ändern");
        changeUsernameButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeUsernameButtonActionPerformed(evt);
            }
        });

        changeEmailButton.setBackground(new java.awt.Color(153, 255, 153));
        changeEmailButton.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        changeEmailButton.setText("Ändern");
        changeEmailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changeEmailButtonActionPerformed(evt);
            }
        });

        logoutButton.setBackground(new java.awt.Color(255, 153, 153));
        logoutButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        logoutButton.setText("Logout");
        logoutButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                logoutButtonActionPerformed(evt);
            }
        });

        // Three columns: labels, fields, and change/logout buttons. In the middle column, the coin
        // row must match the 640 px field width: buyCoinsButton 186 + gap 18 + agbButton 436 =
        // 640.
        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(usernameLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(emailLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE)
                    .addComponent(coinsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(buyCoinsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(agbButton, javax.swing.GroupLayout.PREFERRED_SIZE, 436, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(usernameField, javax.swing.GroupLayout.DEFAULT_SIZE, 640, Short.MAX_VALUE)
                        .addComponent(emailField)))
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(changeUsernameButton, javax.swing.GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE)
                    .addComponent(changeEmailButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(logoutButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        // Three rows: username, e-mail, then coins. agbButton sits in a parallel group starting 1
        // px lower and stretches to fill the coin row's height.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(usernameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(usernameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(changeUsernameButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(changeEmailButton))
                .addGap(18, 18, 18)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE, false)
                            .addComponent(coinsLabel)
                            .addComponent(buyCoinsButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(logoutButton))
                        .addContainerGap(24, Short.MAX_VALUE))
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(agbButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );

        driverRecordButton.setFont(new java.awt.Font("Tahoma", 1, 17)); // NOI18N
        driverRecordButton.setText("Fahrerakte");
        driverRecordButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                driverRecordButtonActionPerformed(evt);
            }
        });

        deleteAccountButton.setBackground(new java.awt.Color(255, 153, 153));
        deleteAccountButton.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        deleteAccountButton.setText("Account löschen");
        deleteAccountButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteAccountButtonActionPerformed(evt);
            }
        });

        changePasswordButton.setFont(new java.awt.Font("Tahoma", 0, 15)); // NOI18N
        changePasswordButton.setText("Passwort ändern");
        changePasswordButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                changePasswordButtonActionPerformed(evt);
            }
        });

        linkLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        linkLabel.setForeground(new java.awt.Color(51, 0, 0));
        linkLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        linkLabel.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        linkLabel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                linkLabelMouseClicked(evt);
            }
        });

        bottomSeparator.setBackground(new java.awt.Color(0, 0, 0));

        // The menu bar does not take focus on request. Its entries are clicked only through the
        // mouse listeners below.
        menuBar.setRequestFocusEnabled(false);

        // These JMenus hold no items. Each acts as a clickable label through mouseClicked, so
        // keyboard menu navigation does not trigger them.
        forumMenu.setText("Forum/Support");
        forumMenu.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                forumMenuMouseClicked(evt);
            }
        });
        menuBar.add(forumMenu);

        imprintMenu.setText("Impressum");
        imprintMenu.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                imprintMenuMouseClicked(evt);
            }
        });
        menuBar.add(imprintMenu);

        privacyMenu.setText("Datenschutzerklärung");
        privacyMenu.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                privacyMenuMouseClicked(evt);
            }
        });
        menuBar.add(privacyMenu);

        supportMenu.setText("Support-Tool");
        supportMenu.setToolTipText("");
        supportMenu.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                supportMenuMouseClicked(evt);
            }
        });
        menuBar.add(supportMenu);

        setJMenuBar(menuBar);

        // Top block widths add up to the link label width: 340 left buttons + 60 gap + 554 photo +
        // 58 gap + 196 right buttons = 1208. The form panel and the separators sit below.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(singleplayerButton, javax.swing.GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE)
                                    .addComponent(multiplayerButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(orderButton, javax.swing.GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE))
                                .addGap(60, 60, 60)
                                .addComponent(photoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 554, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(58, 58, 58)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(driverRecordButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(settingsButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(changePasswordButton, javax.swing.GroupLayout.DEFAULT_SIZE, 196, Short.MAX_VALUE)
                                    .addComponent(deleteAccountButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(bottomSeparator)))
                            .addComponent(titleLabel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(linkLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 1208, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(topSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1015, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 12, Short.MAX_VALUE))))
        );
        // Vertical order is title, link label, the button/photo block, separator, then the form
        // panel. The photo stretches down to the height of the button columns beside it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(linkLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 36, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(singleplayerButton, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(multiplayerButton, javax.swing.GroupLayout.PREFERRED_SIZE, 86, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(driverRecordButton, javax.swing.GroupLayout.PREFERRED_SIZE, 34, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(18, 47, Short.MAX_VALUE)
                                .addComponent(orderButton, javax.swing.GroupLayout.PREFERRED_SIZE, 103, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(44, 44, 44)
                                .addComponent(bottomSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(changePasswordButton)
                                .addGap(18, 18, 18)
                                .addComponent(deleteAccountButton, javax.swing.GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE))))
                    .addComponent(photoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addComponent(topSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 9, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack must run before setLocationRelativeTo(null), because centring uses the packed size.
        pack();
        setLocationRelativeTo(null);
    }//GEN-END:initComponents

    /**
     * With testVersionActive false, PurchaseFrame opens. With it true, MainFrame3 reloads add-ons
     * only when both isConnected() and hasUpgrades hold. Otherwise Kaufen opens for
     * "Singleplayer". Every path hides this frame.
     */
    private void singleplayerButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_singleplayerButtonActionPerformed
        if(testVersionActive)
        {
            if(GameState.isConnected())
            {
                if(hasUpgrades)
                    MainFrame3.getInstance().reloadAddons();
                else
                    Kaufen.getInstance().showFor("Singleplayer");
            }
            else
                Kaufen.getInstance().showFor("Singleplayer");
        }
        else
            PurchaseFrame.getInstance().refreshTexts();
        this.setVisible(false);
    }//GEN-LAST:event_singleplayerButtonActionPerformed

    /**
     * One fixed session id gets only a notice, and this frame stays visible. Other users follow
     * the chain below, which reads testVersionActive, the dirty flag and hasLongRuntime.
     */
    private void multiplayerButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_multiplayerButtonActionPerformed
        if(GameState.getSessionId().equals("1474"))
        {
            DriverUtils.showInfoDialog("Hinweis", "Der Multiplayer ist kostenpflichtig und da der Kauf von AOD-Coins bei dir laut eigenen Angaben nicht funktioniert, kannst du ihn leider nicht nutzen.");
            return;
        }
        // The menu path restarts chat polling and loads rankings and rewards before showing the
        // menu, so the menu opens with that data requested.
        if(testVersionActive && !GameState.isDirty())
        {
            ChatPollingThread.getInstance().restart();
            DriverUtils.loadRankings();
            DriverUtils.loadRewards();
            MainMenuFrame.getInstance().showMenu();
        }
        else
        {
            // With the dirty flag set, a raw runtime reply below 1000 sends the user to Kaufen for
            // "Multiplayer". A reply such as "1500" (runtime 1501) passes and reaches the check
            // below.
            if(GameState.isDirty() && !hasLongRuntime)
            {
                Kaufen.getInstance().showFor("Multiplayer");
                this.setVisible(false);
                return;
            }
            // The same menu sequence as above, reached when the dirty flag is set and the runtime
            // is long.
            if(testVersionActive)
            {
                ChatPollingThread.getInstance().restart();
                DriverUtils.loadRankings();
                DriverUtils.loadRewards();
                MainMenuFrame.getInstance().showMenu();
            }
            else
                PurchaseFrame.getInstance().refreshTexts();
        }
        this.setVisible(false);
    }//GEN-LAST:event_multiplayerButtonActionPerformed

    /**
     * Opens MainFrame2 with true and hides this frame.
     */
    private void settingsButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_settingsButtonActionPerformed
        MainFrame2.getInstance().open(true);
        this.setVisible(false);
    }//GEN-LAST:event_settingsButtonActionPerformed

    /**
     * Any exception while refreshing prices, not only I/O, is reported as a lost connection. This
     * frame stays visible.
     */
    private void orderButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_orderButtonActionPerformed
        try
        {
            CoinPurchaseFrame.getInstance().refreshPrices();
        }
        catch(Exception ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }//GEN-LAST:event_orderButtonActionPerformed

    /**
     * A click on the photo does the same as the order button.
     */
    private void photoLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_photoLabelMouseClicked
        try
        {
            CoinPurchaseFrame.getInstance().refreshPrices();
        }
        catch(Exception ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }//GEN-LAST:event_photoLabelMouseClicked

    /**
     * The singleton is passed as the parent before this frame is hidden.
     */
    private void buyCoinsButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buyCoinsButtonActionPerformed
        CoinShopFrame.getInstance().showWithParent(instance);
        this.setVisible(false);
    }//GEN-LAST:event_buyCoinsButtonActionPerformed

    /**
     * Same handover to AgbFrame as the early return in updateTexts.
     */
    private void agbButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_agbButtonActionPerformed
        AgbFrame.getInstance().refresh();
        this.setVisible(false);
    }//GEN-LAST:event_agbButtonActionPerformed

    private void changeUsernameButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeUsernameButtonActionPerformed
        try
        {
            // Single quotes are removed and written back into the field, so the user sees the name
            // that is checked and sent.
            usernameField.setText(usernameField.getText().replace("'", ""));
            String text = usernameField.getText();
            if(LocalizedStrings.isValidUsername(text))
            {
                // The reply is compared as text. "nein" means the name is free; otherwise the
                // reply is compared with this session's id to tell the user's own name from a
                // taken one.
                String owner = WebApiClient.postApiText("anfordern.php", "a=usernameVergeben&name=" + WebApiClient.encodeParam(text), false);
                if(owner.equals("nein"))
                {
                    WebApiClient.orderSpecialOffer();
                    String response = WebApiClient.postApi("aktion.php", "a=setzeUsername&id=" + GameState.getSessionId() + "&username=" + WebApiClient.encodeParam(text), true, true);
                    // Success is a reply that starts with "erfolgreich". The local username
                    // changes only in that case.
                    if(response.startsWith("erfolgreich"))
                    {
                        GameState.setUsername(text);
                        DriverUtils.showInfoDialog("", Settings.getLanguage().equals("esp") ? "Tu nombre de usuario ha sido cambiado!" : Settings.getLanguage().equals("deu") ? "Dein Benutzername wurde erfolgreich geändert!" : Settings.getLanguage().equals("fra") ? "Votre nom d´utilisateur a été changé avec succès!" : Settings.getLanguage().equals("cz") ? "Tvoje jméno bylo úspěšně změněno!" : "Your username has been changed successfully!");
                        return;
                    }
                    // The reply's first token goes through isoToGermanDate, and the remainder, starting
                    // at the space, is appended unchanged. For example, "D rest" becomes
                    // isoToGermanDate("D") + " rest". A reply without a space makes substring throw
                    // StringIndexOutOfBoundsException.
                    String title = LocalizedStrings.errorLabel();
                    //Antwort beginnt mit dem Datum, ab dem wieder geändert werden darf
                    String until = DriverUtils.isoToGermanDate(response.substring(0, response.indexOf(" "))) + response.substring(response.indexOf(" "));
                    DriverUtils.showErrorDialog(title, Settings.getLanguage().equals("deu") ? "Deinen Benutzernamen kannst du bis " + until + " nicht ändern!" : "You can not change your username until " + until + "!");
                }
                else
                {
                    // A reply equal to this session id means the user already holds the name, so
                    // only a notice is shown.
                    if(!owner.equals(String.valueOf(GameState.getSessionId())))
                    {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.usernameTakenMessage());
                        return;
                    }
                    DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("esp") ? "Este es su nombre de usuario actual." : Settings.getLanguage().equals("deu") ? "Das ist dein aktueller Benutzername." : Settings.getLanguage().equals("fra") ? "C´est votre nom d´utilisateur." : Settings.getLanguage().equals("pol") ? "Jest to aktualna nazwa u\u00c5 \u00bcytkownika." : Settings.getLanguage().equals("cz") ? "Tohle je tvoje aktuální jméno." : "This is your current username.");
                }
            }
            else
            {
                // Names rejected by LocalizedStrings.isValidUsername never reach the server.
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidUsernameMessage());
            }
        }
        catch(IOException ex)
        {
            // An IOException from either request ends here with a database-connection message. The
            // field keeps its stripped text.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
        }
    }//GEN-LAST:event_changeUsernameButtonActionPerformed

    private void changeEmailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeEmailButtonActionPerformed
        // The address must pass DriverUtils.matchesPattern before any request. A failed match
        // returns without contacting the server.
        if(!DriverUtils.matchesPattern("'[^@]{1,}[@]{1}[^@]{2,}[.]{1}[^@]{2,}'", emailField.getText()))
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidEmailMessage());
            return;
        }
        try
        {
            WebApiClient.orderSpecialOffer();
            // encodeParam gets an extra true argument here, unlike the username calls.
            String response = WebApiClient.postApi("aktion.php", "a=emailAendern&mail=" + WebApiClient.encodeParam(emailField.getText(), true), true, true);
            // The reply must equal "erfolgreich" exactly, unlike the prefix test used for the
            // username. Any other reply shows emailChangeFailed.
            if(response.equals("erfolgreich"))
            {
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu") ? "Deine E-Mail Adresse wurde erfolgreich geändert!" : "Your email has been changed successfully!");
                return;
            }
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.emailChangeFailed());
        }
        catch(IOException ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }//GEN-LAST:event_changeEmailButtonActionPerformed

    /**
     * account.cfg is deleted before startLoading runs, then this frame is hidden.
     */
    private void logoutButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_logoutButtonActionPerformed
        DriverUtils.deleteFile(DriverUtils.resolveAppPath("account.cfg"));
        StartupFrame.getInstance().startLoading();
        this.setVisible(false);
    }//GEN-LAST:event_logoutButtonActionPerformed

    /**
     * Opens the driver record frame. This frame stays visible.
     */
    private void driverRecordButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_driverRecordButtonActionPerformed
        DriverRecordFrame.getInstance().open();
    }//GEN-LAST:event_driverRecordButtonActionPerformed

    private void deleteAccountButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteAccountButtonActionPerformed
        // Accounts with the test-version flag set cannot be deleted here. The error is shown and
        // no request is sent.
        if(testVersionActive)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Dein Account kann nicht gelöscht werden, da dieser mit einem Kauf verknüpft ist, der dadurch verloren gehen würde!\nBitte wende dich an den Support, wenn du deinen Account trotzdem löschen möchtest." : "Your account can not be deleted, because it is linked with a purchuase, which would go lost.\nPlease contact the support, if you want to delete your account regardless.");
            return;
        }
        //zweimal nachfragen
        if(DriverUtils.askConfirm(LocalizedStrings.hintLabel(), LocalizedStrings.deleteAccountQuestion()) && DriverUtils.askConfirm(LocalizedStrings.hintLabel(), LocalizedStrings.deleteAccountQuestion()))
        {
            try
            {
                WebApiClient.orderSpecialOffer();
                // Only an exact "erfolgreich" reply removes account.cfg and exits with status 2.
                // Any other reply does nothing visible.
                if(WebApiClient.postApi("aktion.php", "a=accountLoeschen", true, true).equals("erfolgreich"))
                {
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu") ? "Dein Account wurde gelöscht!" : "Your account was deleted!");
                    DriverUtils.deleteFile(DriverUtils.resolveAppPath("account.cfg"));
                    System.exit(2);
                }
            }
            catch(IOException ex)
            {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }//GEN-LAST:event_deleteAccountButtonActionPerformed

    private void changePasswordButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changePasswordButtonActionPerformed
        String password;
        String repeated;
        // A cancel (null) on either prompt ends silently. The second prompt appears only if the
        // first returned text.
        if((password = DriverUtils.askInput(LocalizedStrings.newPasswordLabel())) != null && (repeated = DriverUtils.askInput(LocalizedStrings.newPasswordLabel())) != null)
        {
            if(password.equals(repeated))
            {
                // Seven characters or fewer are rejected, so "abcdefg" fails and "abcdefgh" is the
                // shortest accepted length.
                if(password.length() <= 7)
                {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.passwordLengthMessage());
                    return;
                }
                // Only the encoded result is sent; the plain password never enters the request.
                String hash = DriverUtils.encodeChars(password);
                try
                {
                    // The server receives the encodeChars result, as the login does, not the plain text. A reply not
                    // starting with "erfolgreich" shows no message.
                    if(WebApiClient.postApiText("aktion.php", "a=neuesPasswort&id=" + GameState.getSessionId() + "&username=" + WebApiClient.encodeParam(GameState.getUsername()) + "&neuesPasswort=" + WebApiClient.encodeParam(hash), true).startsWith("erfolgreich"))
                    {
                        DriverUtils.showInfoDialog("", Settings.getLanguage().equals("esp") ? "Contraseña cambiada." : Settings.getLanguage().equals("deu") ? "Passwort erfolgreich geändert." : Settings.getLanguage().equals("fra") ? "Mot de passe modifié avec succès." : Settings.getLanguage().equals("cz") ? "Heslo bylo úspěšně změněno." : "Password successfully changed.");
                    }
                }
                catch(IOException ex)
                {
                    // On a lost connection the method returns after the message, and nothing has
                    // changed on the server side.
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
                    return;
                }
            }
            else
            {
                // Mismatched entries show an error, and no request is sent.
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.passwordMismatchMessage());
            }
        }
    }//GEN-LAST:event_changePasswordButtonActionPerformed

    /**
     * The link comes from MainFrame3.getStatus(). A malformed URL is ignored without a message.
     */
    private void linkLabelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_linkLabelMouseClicked
        String link = MainFrame3.getInstance().getStatus();
        // The literal text "null" marks a missing link. A null reference from getStatus would
        // throw NullPointerException here.
        if(!link.equals("null"))
        {
            try
            {
                DriverUtils.openUrl(new URL(link));
            }
            catch(MalformedURLException ex)
            {
            }
        }
    }//GEN-LAST:event_linkLabelMouseClicked

    private void forumMenuMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_forumMenuMouseClicked
       // Opens the forum without a language parameter, unlike openForum.
       openPedepeForum();
    }//GEN-LAST:event_forumMenuMouseClicked

    private void imprintMenuMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_imprintMenuMouseClicked
        openImprint();
    }//GEN-LAST:event_imprintMenuMouseClicked

    private void privacyMenuMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_privacyMenuMouseClicked
        // Opens the privacy frame through refreshConsent with true.
        PrivacyFrame.getInstance().refreshConsent(true);
    }//GEN-LAST:event_privacyMenuMouseClicked

    private void supportMenuMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_supportMenuMouseClicked
        // The fully qualified name selects app.overview.MainFrame, a different class from this
        // one.
        app.overview.MainFrame.getInstance().updateVisibility();
    }//GEN-LAST:event_supportMenuMouseClicked

    //GEN-BEGIN:variables
    private javax.swing.JButton agbButton;
    private javax.swing.JSeparator bottomSeparator;
    private javax.swing.JButton buyCoinsButton;
    private javax.swing.JButton changeEmailButton;
    private javax.swing.JButton changePasswordButton;
    private javax.swing.JButton changeUsernameButton;
    private javax.swing.JLabel coinsLabel;
    private javax.swing.JButton deleteAccountButton;
    private javax.swing.JButton driverRecordButton;
    /**
     * Public. This file only reads it, in changeEmailButtonActionPerformed.
     */
    public javax.swing.JTextField emailField;
    private javax.swing.JLabel emailLabel;
    private javax.swing.JMenu forumMenu;
    private javax.swing.JPanel formPanel;
    private javax.swing.JMenu imprintMenu;
    /**
     * Package-visible and given no text in this file. A click opens the link returned by
     * MainFrame3.getStatus().
     */
    javax.swing.JLabel linkLabel;
    private javax.swing.JButton logoutButton;
    private javax.swing.JMenuBar menuBar;
    private javax.swing.JButton multiplayerButton;
    private javax.swing.JButton orderButton;
    /**
     * Public. Clicking it opens the same price refresh as orderButton.
     */
    public javax.swing.JLabel photoLabel;
    private javax.swing.JMenu privacyMenu;
    private javax.swing.JButton settingsButton;
    private javax.swing.JButton singleplayerButton;
    /**
     * Package-visible and hidden by updateTexts. Its click calls app.overview.MainFrame.
     */
    javax.swing.JMenu supportMenu;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JSeparator topSeparator;
    /**
     * Public. changeUsernameButtonActionPerformed both reads it and writes the quote-free text
     * back.
     */
    public javax.swing.JTextField usernameField;
    private javax.swing.JLabel usernameLabel;
    //GEN-END:variables
}
