/*
 * Shows a loading window while the game's files are rewritten for the current trip, then starts
 * the game. prepareAndLaunch is the main path. It clears leftover control files and rewrites
 * options.cfg, the scenario laststn.osn, the driver file and the vehicle registration. At stage 6
 * it also writes speed cameras, patches vehicle scripts and writes bus damages. Last, launchOmsi
 * starts the game and the helper threads. Files it changes are usually first copied to a ".aod"
 * backup, and the unpack methods copy those backups back and delete them, so each launch patches
 * clean files. Any failure that aborts preparation goes through proceed, which hides this frame
 * and reopens the setup or main menu.
 */
package formulare;

import app.GameState;
import app.ImagePanel;
import app.RequestWatcher;
import app.GameSyncThread;
import mslinks.ShellLink;
import app.Settings;
import app.text.LocalizedStrings;
import app.ui.MinimapWindow;
import app.ServerPoller;
import app.ui.MainMenuFrame;
import app.ui.OpacityWindow;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.WebApiClient;
import app.loader.MapManager;
import vehicles.LinkedVehicle;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Single loading window shown while the game starts; the one instance is built when the class is
 * first initialized.
 */
public class LoadingFrame2 extends JFrame
{
	
    /**
     * Large bold heading; its text is set in initComponents and it is public so other code can
     * change it.
     */
    public JLabel titleLabel;

    /**
     * Smaller italic line under the heading with a hint about start-up time.
     */
    public JLabel hintLabel;

    /**
     * Eager singleton: the constructor, and with it all Swing setup, runs during class
     * initialization on whatever thread first touches the class.
     */
    private static final LoadingFrame2 instance = new LoadingFrame2();

    /**
     * Returns the single frame created at class load; there is no lazy creation and never a null
     * result.
     */
    public static LoadingFrame2 getInstance()
    {
	return instance;
    }
    
    /**
     * The image panel must become the content pane before initComponents, because initComponents
     * binds the GroupLayout to getContentPane(); swapping the order would lay out a pane that is
     * then thrown away.
     */
    private LoadingFrame2()
    {
	this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
	this.initComponents();
    }

    /**
     * Leaves the loading screen: stage 6 returns to the main menu, any other stage reopens the
     * driver setup frame, and this frame is hidden in both cases. prepareAndLaunch and
     * prepareVehicleFiles call it to abort when a step fails.
     */
    final void proceed()
    {
	// Stage 6 is the only value treated specially here; stages such as 0 or 5 all lead to
	// DriverSetupFrame.
	if (GameState.getStage() != 6) DriverSetupFrame.getInstance().setVisible(true);
	else MainMenuFrame.getInstance().showMenu();
	// Hiding comes after the next window is shown, so the user never sees a moment with no window.
	setVisible(false);
    }

    /**
     * Builds the two labels and a GroupLayout that stacks them vertically with standard gaps, then
     * sizes and centres the frame.
     */
    private void initComponents()
    {
	this.titleLabel = new JLabel();
	this.hintLabel = new JLabel();

	// Closing this window ends the whole JVM, not just the frame.
	this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	this.setTitle("Advanced Omnibus Driver (Example Studio)");
	this.setResizable(false);

	// Font style 1 is Font.BOLD; the hint below uses 2, Font.ITALIC.
	this.titleLabel.setFont(new java.awt.Font("Tahoma", 1, 24));
	this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.titleLabel.setText("OMSI wird gestartet . . .");
	this.titleLabel.setToolTipText(null);
	this.hintLabel.setFont(new java.awt.Font("Tahoma", 2, 11));
	this.hintLabel.setHorizontalAlignment(SwingConstants.CENTER);
	this.hintLabel.setText("Das Starten von OMSI kann bis zu 30 Sekunden dauern.");

	GroupLayout layout = new GroupLayout(this.getContentPane());
	this.getContentPane().setLayout(layout);
	// In GroupLayout, -1 is DEFAULT_SIZE and 32767 is Short.MAX_VALUE; the hint label's preferred
	// width of 384 sets the frame width after pack, and both labels may stretch across it.
	layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(this.hintLabel, -1, 384, 32767)
				.addComponent(this.titleLabel, -1, -1, 32767))
			.addContainerGap()));
	// Vertically the heading comes first, then a fixed 18-pixel gap, then the hint; the trailing
	// gap may grow but not shrink below default.
	layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(this.titleLabel)
			.addGap(18, 18, 18)
			.addComponent(this.hintLabel)
			.addContainerGap(-1, 32767)));
	// pack must run before setLocationRelativeTo(null), because centring on the screen needs the
	// final size.
	this.pack();
	this.setLocationRelativeTo(null);
    }

    /**
     * Shared across threads. It stays 0 until prepareAndLaunch sets it, just before launchOmsi, to
     * the current time plus 180000 ms.
     */
    public static AtomicLong tripStartTime = new AtomicLong(0L);

    /**
     * Shows the frame and then starts a CloseRunnable for it on its own thread; starting the
     * thread returns at once, so the caller is not held up.
     */
    public final void start4()
    {
	this.setVisible(true);
        new Thread(new CloseRunnable(this)).start();
    }

    /**
     * Writes two empty marker files into the game folder, makes a shortcut to Omsi.exe next to the
     * application and opens it through the Windows shell. It then starts the statistics and plugin
     * threads and makes sure the request watcher runs. The threads start even when launching
     * failed, since the catch only shows a dialog.
     */
    protected final void launchOmsi(boolean statistics)
    {
        try
        {
            // writeLines with an empty list leaves an empty file, so only the files' presence
            // matters here.
            DriverUtils.writeLines(new ArrayList<>(), Settings.getGamePath() + "lasttn.osn");
            DriverUtils.writeLines(new ArrayList<>(), Settings.getGamePath() + "aod.start");
            // The shortcut is rebuilt on every launch from the configured game path, so a changed
            // game path takes effect.
            ShellLink.createLink(Settings.getGamePath() + "Omsi.exe", DriverUtils.resolveAppPath("Omsi.lnk"));
            // rundll32 with ShellExec_RunDLL opens the .lnk as a double-click would; debug mode
            // passes "-windowed" as an extra argument. Runtime.exec does not wait for the game to
            // exit.
            if (Settings.isDebugMode()) Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", DriverUtils.resolveAppPath("Omsi.lnk"), "-windowed"});
            else Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", DriverUtils.resolveAppPath("Omsi.lnk")});
        }
        catch (Exception exception)
        {
            // Any exception from the file writes, the shortcut or exec lands here; the message
            // asks the user to start the game by hand.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "OMSI konnte nicht gestartet werden! Starte es manuell.");
        }
      
      
        (new Thread(new StatisticsTask(this, statistics))).start();
        (new Thread(new PluginLauncher(this))).start();
        // Runs after the game start is requested, whether or not that worked.
        RequestWatcher.ensureStarted();
    }

    /**
     * Builds blitzer.cfg from speed camera records served for the current business and, outside
     * Gladbeck, also appends a scenery object for each camera to the matching map tile file.
     * Restoring the map backups first matters: each tile gets entries appended, so without the
     * restore every launch would pile more objects onto the previous ones.
     */
    final void writeSpeedCameras() throws IOException
    {
	// Copies every map .aod backup over its original and deletes it, so the loop below starts from
	// unpatched tile files.
	unpackMapFiles(GameState.getCurrentBusiness().getFolder());
	// One response entry per camera; each entry is a '#'-separated record.
	ArrayList ServerDaten = WebApiClient.postApiList("anfordern.php",
		"a=blitzer&map=" + WebApiClient.encodeParam(GameState.getCurrentBusiness().getName()), false);
	ArrayList SpeedCamera = new ArrayList();
	String map_file = "";
	// An empty server list writes an empty blitzer.cfg and touches no map files.
	for (int i = 0; i < ServerDaten.size(); i++)
	{

	    // Each record must have at least 11 fields. A shorter one throws IndexOutOfBoundsException
	    // and a non-numeric field 8 throws NumberFormatException; both leave this method and are
	    // reported by prepareAndLaunch as error 7651.
	    ArrayList SpeedCameraDatenString = WebApiClient.splitString((String) ServerDaten.get(i), "#");
	    String ID = (String) SpeedCameraDatenString.get(0);
	    String Nr = (String) SpeedCameraDatenString.get(1);
	    String SCZ = (String) SpeedCameraDatenString.get(2);
	    String SCX = (String) SpeedCameraDatenString.get(3);
	    String SCY = (String) SpeedCameraDatenString.get(4);
	    String Laenge = (String) SpeedCameraDatenString.get(5);
	    String Geschwindigkeit = (String) SpeedCameraDatenString.get(6);
	    String Richtung = (String) SpeedCameraDatenString.get(7);
	    int Gewicht = Integer.parseInt((String) SpeedCameraDatenString.get(8));
	    String Mappstr = (String) SpeedCameraDatenString.get(9);
	    String NutzenMitFahrzeugen = (String) SpeedCameraDatenString.get(10);

	    // Every camera adds a fixed 10-line block: header, Nr, Z, X, Y, speed, direction, Mappstr,
	    // ID and a blank line. Laenge, Gewicht and NutzenMitFahrzeugen are only used for the map
	    // object below.
	    SpeedCamera.add("[blitzer]");
	    SpeedCamera.add(Nr);
	    SpeedCamera.add(SCZ);
	    SpeedCamera.add(SCX);
	    SpeedCamera.add(SCY);
	    SpeedCamera.add(Geschwindigkeit);
	    SpeedCamera.add(Richtung);
	    SpeedCamera.add(Mappstr);
	    SpeedCamera.add(ID);
	    SpeedCamera.add("");

	    // Nr picks the tile through findMapName; if that returns null, string concatenation makes
	    // the path end in "null".
	    map_file = Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\"
		    + findMapName(Nr, GameState.getCurrentBusiness().getFolder());
	    if (DriverUtils.fileExists(map_file))
	    {
		// Tile files are read and written with the "Unicode" encoding.
		ArrayList map_ = DriverUtils.readLinesWithEncoding(map_file, "Unicode");

                if (!GameState.getCurrentBusiness().getName().equals("Gladbeck"))
                {
                    // The backup is only made when none exists. With several cameras on one tile,
                    // the first camera backs up the clean file and later ones skip the copy, so
                    // the backup never holds appended objects.
                    if (!DriverUtils.fileExists(map_file + ".aod")) DriverUtils.copyFile(map_file, map_file + ".aod");
                }

		// Object choice: Gewicht below 100 picks the mobile camera whatever the other flag says
		// (Gewicht 50 gives Mobiler_Blitzer). Otherwise NutzenMitFahrzeugen "1" picks the column.
		// Anything else keeps this default.
		String Objpath = "Sceneryobjects\\MAK-Software\\GladbeckObjects by Sam Example\\Blitzer.sco";

		if (Gewicht < 100) Objpath = "Sceneryobjects\\sampleuser\\Mobiler_Blitzer.sco";
		else if (NutzenMitFahrzeugen.equals("1")) Objpath = "Sceneryobjects\\Blitzer\\Blitzer_Saeule.sco";

		// The object number is "99991" followed by the loop index, so i = 3 gives 999913 and i =
		// 12 gives 9999112. Then come the object path, the same number, Z, X, Y, Laenge and three
		// zeros.
		String Eintrag = "\n" + "Object Nr. " + "99991" + String.valueOf(i) + "\n" + "[object]" + "\n" + "0" + "\n"
			+ Objpath + "\n" + "99991" + String.valueOf(i) + "\n" + SCZ + "\n" + SCX + "\n" + SCY + "\n"
			+ Laenge + "\n" + "0" + "\n" + "0" + "\n" + "0";

		// The entry is appended at the end of the tile's line list.
		map_.add(Eintrag);
		// Only non-Gladbeck tiles are written back; for Gladbeck the list is built but the file
		// stays as it is.
		if (!GameState.getCurrentBusiness().getName().equals("Gladbeck")) DriverUtils.writeLines(map_,
			map_file, "Unicode");

	    }
	}

	// For Gladbeck the full list of Staumesser records is fetched and appended in the same 10-line
	// shape. Here the fifth and eighth lines of each block are a fixed "0", and record field 0
	// goes into the ID slot.
	if (GameState.getCurrentBusiness().getName().equals("Gladbeck"))
	{

                ServerDaten = WebApiClient.postApiList("anfordern.php", "a=alleStaumesser", false);

                for (int i = 0; i < ServerDaten.size(); i++)
                {

                    ArrayList SpeedCameraDatenString2 = WebApiClient.splitString((String) ServerDaten.get(i), "#");
                    SpeedCamera.add("[blitzer]");
                    SpeedCamera.add((String) SpeedCameraDatenString2.get(1));
                    SpeedCamera.add((String) SpeedCameraDatenString2.get(2));
                    SpeedCamera.add((String) SpeedCameraDatenString2.get(3));
                    SpeedCamera.add("0");
                    SpeedCamera.add((String) SpeedCameraDatenString2.get(4));
                    SpeedCamera.add((String) SpeedCameraDatenString2.get(5));
                    SpeedCamera.add("0");
                    SpeedCamera.add((String) SpeedCameraDatenString2.get(0));
                    SpeedCamera.add("");
                }
	}
	// The file is deleted and written again, so its content is exactly this launch's camera list.
	DriverUtils.deleteFile(Settings.getGamePath() + "blitzer.cfg");
	DriverUtils.writeLines(SpeedCamera, Settings.getGamePath() + "blitzer.cfg");
    }

    /**
     * Counts the "[map]" lines in the folder's global.cfg and returns the line three below the
     * occurrence whose 0-based count equals Mapnr. For Mapnr "2", the third "[map]" line at index
     * i gives the line at i+3. With fewer occurrences it returns null, and a non-numeric Mapnr
     * throws NumberFormatException.
     */
    private static String findMapName(String Mapnr, String Folder)
    {
	String Path = Settings.getGamePath() + "maps\\" + Folder + "\\" + "global.cfg";

	ArrayList temp = DriverUtils.readLinesWithEncoding(Path, "Unicode");

	int index = 0;

	for (int i = 0; i < temp.size(); i++)
	{

	    // contains rather than equals, so any line holding "[map]" is counted.
	    if (((String) temp.get(i)).contains("[map]"))
	    {
		if (index == Integer.parseInt(Mapnr)) return (String) temp.get(i + 3);
		index++;
	    }
	}

	return null;
    }

    /**
     * Restores every map file from its .aod backup in one map folder: copies the backup to the
     * name without ".aod" and deletes the backup. For Gladbeck the backup is only deleted and
     * nothing is copied back.
     */
    public static void unpackMapFiles(String Folder)
    {
        String Path = Settings.getGamePath() + "maps\\" + Folder;
        ArrayList MapFilePaths = DriverUtils.collectFiles(Path, false, "aod", false);
        Iterator i$ = MapFilePaths.iterator();
	while (i$.hasNext())
	{
	    File f = (File) i$.next();
	    // Dropping the last four characters removes ".aod", so "tile.map.aod" becomes "tile.map".
	    String file = f.getAbsolutePath().substring(0, f.getAbsolutePath().length() - 4);

	    try
	    {
		// A failed copy skips the delete for that file, because both are in the same try; the
		// backup stays and the loop goes on.
		if (!Folder.equals("Gladbeck")) DriverUtils.copyFile(f.getAbsolutePath(), file);
		DriverUtils.deleteFile(f.getAbsolutePath());
	    }
	    catch (IOException ex)
	    {
		// Errors are only logged, so a partial restore does not stop the launch.
		Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
	    }

	}
    }

    /**
     * Same restore as unpackMapFiles for the Drivers folder, with no exception for any business:
     * every backup is copied back, then deleted.
     */
    public static void unpackDriverFiles()
    {
        String Path = Settings.getGamePath() + "Drivers\\";
        ArrayList MapFilePaths = DriverUtils.collectFiles(Path, false, "aod", false);
        Iterator i$ = MapFilePaths.iterator();
        while (i$.hasNext())
        {
            File f = (File) i$.next();
            String file = f.getAbsolutePath().substring(0, f.getAbsolutePath().length() - 4);

            try
            {
                DriverUtils.copyFile(f.getAbsolutePath(), file);
                DriverUtils.deleteFile(f.getAbsolutePath());
            } catch (IOException ex)
            {
                Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Renames each driver file found under Drivers with the "odr" filter to "<name>.aod", except
     * names containing "!!!!aod". The application's own driver file, "!!!!!aod.odr", contains that
     * sequence, so it keeps its name while the others are moved aside.
     */
    static void packDriverFiles()
    {
        String Path = Settings.getGamePath() + "Drivers\\";
        ArrayList MapFilePaths = DriverUtils.collectFiles(Path, false, "odr", false);
        Iterator i$ = MapFilePaths.iterator();
        while (i$.hasNext())
        {
            File f = (File) i$.next();
            if (!f.getName().contains("!!!!aod"))
            {
                DriverUtils.renameFile(f.getAbsolutePath(), f.getAbsolutePath() + ".aod");
            }
        }
    }

    /**
     * Stage-6 preparation of the current vehicle. It restores all vehicle backups, then inserts
     * defect guards and a chat toggle into the vehicle's scripts and adds the matching variables
     * to its varlists. Flags records each distinct patch that landed. Finally it writes
     * busdaten.cfg and makes sure keyboard.cfg has a chat key entry. Exceptions are reported by
     * prepareAndLaunch as error 7652.
     */
    final void prepareVehicleFiles()
    {
        String directoryPath;
        ArrayList oscFiles;
        directoryPath = Settings.getGamePath() + "vehicles\\" + GameState.getCurrentRoute().getFolder() + "\\";
        // The .osc list for the route's vehicle folder is taken before the restore; the restore
        // changes file contents, not which .osc files exist.
        oscFiles = DriverUtils.collectFiles(directoryPath, true, "osc", true);
	ArrayList Flags = new ArrayList();

	// Restoring first means every patch below applies to unmodified scripts, and each patch step
	// then makes a fresh .aod backup of the clean file.
	unpackVehicleFiles();


	ArrayList<String> AO = new ArrayList();

	if (AO.size() > 0)
	{
	    String routeDirectory = Settings.getGamePath() + "vehicles\\" + GameState.getCurrentRoute().getFolder() + "\\";

	    for (int index = 0; index < AO.size(); index += 2)
	    {
		String modID = (String) AO.get(index);
		String relativeFilePath = (String) AO.get(index + 1);
		String filePath = relativeFilePath.replace("/", "\\");
                try
	        {
		    DriverUtils.copyFile(routeDirectory + filePath, routeDirectory + filePath + ".aod");
	        }
	        catch (IOException ex)
	        {
		    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.adminRequiredMessage());
	        }
                try
		{
		    String response = WebApiClient.postApiText("anfordern.php", "a=neueDatei&id=" + modID + "&dateiname=" + WebApiClient.encodeParam(filePath.replace("\\", "/")), false);
		    ArrayList<String> lines;
                    lines = DriverUtils.splitLines(response);
		    DriverUtils.writeLines(lines, routeDirectory + filePath);
		}
		catch (IOException ex)
		{
		    DriverUtils.showNoConnectionMessage();
		    proceed();
		}
	    }
	}
	else
	{
	    // Files are matched by name substring in this order, so a file whose name has both
	    // "cockpit" and "lights" only gets the cockpit patch.
	    for (int i = 0; i < oscFiles.size(); i++)
	    {
		if (((File) oscFiles.get(i)).getName().contains("cockpit"))
		{
                    try
		    {
			// A failed backup is only logged; the file is still patched.
			DriverUtils.copyFile(((File) oscFiles.get(i)).getAbsolutePath(), ((File) oscFiles.get(i)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    // Appends a complete trigger at the end of the cockpit script. It reads AOD_Chat_Offen
		    // and stores 0 when the value is 1, otherwise 1, so each firing flips the value.
		    ArrayList ChatReplaceTrigger = DriverUtils.readLines(((File) oscFiles.get(i)).getAbsolutePath());
		    ChatReplaceTrigger.add("{trigger:AOD_Chat}");
		    ChatReplaceTrigger.add("(L.L.AOD_Chat_Offen) 1 = ");
		    ChatReplaceTrigger.add("{if}");
		    ChatReplaceTrigger.add("0");
		    ChatReplaceTrigger.add("{else}");
		    ChatReplaceTrigger.add("1");
		    ChatReplaceTrigger.add("{endif}");
		    ChatReplaceTrigger.add("(S.L.AOD_Chat_Offen)");
		    ChatReplaceTrigger.add("{end}");
		    if (!Flags.contains("{trigger:AOD_Chat}")) Flags.add("{trigger:AOD_Chat}");

		    DriverUtils.writeLines(ChatReplaceTrigger, ((File) oscFiles.get(i)).getAbsolutePath());
		}
		else if (((File) oscFiles.get(i)).getName().contains("lights"))
		{
                    try
		    {
			DriverUtils.copyFile(((File) oscFiles.get(i)).getAbsolutePath(), ((File) oscFiles.get(i)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    ArrayList triggers = DriverUtils.readLines(((File) oscFiles.get(i)).getAbsolutePath());
		    // For each marker line j, a condition goes in at j+1 and "{if}" at j+2. Then the first
		    // "{end}" from j onward gets "{endif}" inserted before it. Example: [trigger, A,
		    // {end}] becomes [trigger, cond, {if}, A, {endif}, {end}]. The trigger body then runs
		    // only when neither front light defect flag is 1.
		    for (int j = 0; j < triggers.size(); j++)
		    {
			if (((String) triggers.get(j)).contains("{trigger:kw_fernlicht_toggle}"))
			{
			    triggers.add(j + 1, "\t(L.L.LichtLV_Defekt) 1 = ! " +
				    "(L.L.LichtRV_Defekt) 1 = ! &&");
			    triggers.add(j + 2, "{if}");
			    for (int k = j; k < triggers.size(); k++)
			    {
				if (((String) triggers.get(k)).contains("{end}"))
				{
				    triggers.add(k, "{endif}");
				    break;
				}
			    }

			    // listContains matches by substring, so a flag is added once however many files or
			    // markers patch it.
			    if (!listContains(Flags, "{trigger:kw_fernlicht_toggle}"))
			    {
				Flags.add("{trigger:kw_fernlicht_toggle}");
			    }
			}
			// Inserted lines hold no trigger markers, so the scan moving on to them never patches
			// the same trigger twice; get(j) still holds the marker because every insert lands
			// after j.
			if (((String) triggers.get(j)).contains("{trigger:blinker_left_move}"))
			{
			    triggers.add(j + 1, "\t(L.L.BlinkerL_Defekt) 1 = !");
			    triggers.add(j + 2, "{if}");
			    for (int k = j; k < triggers.size(); k++)
			    {
				if (((String) triggers.get(k)).contains("{end}"))
				{
				    triggers.add(k, "{endif}");
				    break;
				}
			    }
			    if (!listContains(Flags, "{trigger:blinker_left_move}"))
			    {
				Flags.add("{trigger:blinker_left_move}");
			    }
			}
			// The right and left blinker triggers get the same wrapping with their own defect
			// flag, for both the "move" and the "set" trigger.
			if (((String) triggers.get(j)).contains("{trigger:blinker_right_move}"))
			{
			    triggers.add(j + 1, "(L.L.BlinkerR_Defekt) 1 = !");
			    triggers.add(j + 2, "{if}");
			    for (int k = j; k < triggers.size(); k++)
			    {
				if (((String) triggers.get(k)).contains("{end}"))
				{
				    triggers.add(k, "{endif}");
				    break;
				}
			    }
			    if (!listContains(Flags, "{trigger:blinker_right_move}"))
			    {
				Flags.add("{trigger:blinker_right_move}");
			    }
			}
			if (((String) triggers.get(j)).contains("{trigger:blinker_left_set}"))
			{
			    triggers.add(j + 1, "(L.L.BlinkerL_Defekt) 1 = !");
			    triggers.add(j + 2, "{if}");
			    for (int k = j; k < triggers.size(); k++)
			    {
				if (((String) triggers.get(k)).contains("{end}"))
				{
				    triggers.add(k, "{endif}");
				    break;
				}
			    }
			    if (!listContains(Flags, "{trigger:blinker_left_set}"))
			    {
				Flags.add("{trigger:blinker_left_set}");
			    }
			}
			if (((String) triggers.get(j)).contains("{trigger:blinker_right_set}"))
			{
			    triggers.add(j + 1, "(L.L.BlinkerR_Defekt) 1 = !");
			    triggers.add(j + 2, "{if}");
			    for (int k = j; k < triggers.size(); k++)
			    {
				if (((String) triggers.get(k)).contains("{end}"))
				{
				    triggers.add(k, "{endif}");
				    break;
				}
			    }
			    if (!listContains(Flags, "{trigger:blinker_right_set}"))
			    {
				Flags.add("{trigger:blinker_right_set}");
			    }
			}
		    }
		    DriverUtils.writeLines(triggers, ((File) oscFiles.get(i)).getAbsolutePath());
		}
		else if (((File) oscFiles.get(i)).getName().contains("wiper"))
		{
                    try
		    {
			DriverUtils.copyFile(((File) oscFiles.get(i)).getAbsolutePath(), ((File) oscFiles.get(i)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    ArrayList wipermacros = DriverUtils.readLines(((File) oscFiles.get(i)).getAbsolutePath());
		    for (int j = 0; j < wipermacros.size(); j++)
		    {
			// The wiper frame macro is wrapped the same way, guarded by Scheibenwischer_Defekt.
			if (((String) wipermacros.get(j)).contains("{macro:wiper_frame}"))
			{
			    wipermacros.add(j + 1, "(L.L.Scheibenwischer_Defekt) 1 = !");
			    wipermacros.add(j + 2, "{if}");
			    for (int k = j; k < wipermacros.size(); k++)
			    {
				if (((String) wipermacros.get(k)).contains("{end}"))
				{
				    wipermacros.add(k, "{endif}");
				    break;
				}
			    }
			    if (!listContains(Flags, "{macro:wiper_frame}")) Flags.add("{macro:wiper_frame}");
			}
		    }
		    DriverUtils.writeLines(wipermacros, ((File) oscFiles.get(i)).getAbsolutePath());
		}
		else if (((File) oscFiles.get(i)).getName().contains("heizung"))
		{
                    try
		    {
			DriverUtils.copyFile(((File) oscFiles.get(i)).getAbsolutePath(), ((File) oscFiles.get(i)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    ArrayList heatingmacros = DriverUtils.readLines(((File) oscFiles.get(i)).getAbsolutePath());

		    for (int j = 0; j < heatingmacros.size(); j++)
		    {
			// The heating frame macro is wrapped with the Heizung_Defekt guard.
			if (((String) heatingmacros.get(j)).contains("{macro:heizung_frame}"))
			{
			    heatingmacros.add(j + 1, "(L.L.Heizung_Defekt) 1 = !");
			    heatingmacros.add(j + 2, "{if}");
			    for (int k = j; k < heatingmacros.size(); k++)
			    {
				if (((String) heatingmacros.get(k)).contains("{end}"))
				{
				    heatingmacros.add(k, "{endif}");
				    break;
				}
			    }
			    // Every line at or after j that calls cabinair_frame is moved to j+1, ahead of the
			    // new guard. The copy is inserted first, so the original shifts to k+1, and that
			    // index is removed. The cabin air call thus keeps running when the heating is
			    // flagged as defective.
			    for (int k = j; k < heatingmacros.size(); k++)
			    {
				if (((String) heatingmacros.get(k)).contains("(M.L.cabinair_frame)"))
				{
				    heatingmacros.add(j + 1, "(M.L.cabinair_frame)");
				    heatingmacros.remove(k + 1);
				}
			    }

			    if (!listContains(Flags, "{macro:heizung_frame}")) Flags.add("{macro:heizung_frame}");
			}
		    }
		    // The fallback runs only when no heating frame has been patched so far, in this file
		    // or in earlier ones, since Flags is shared. It then guards the cabin air macro
		    // instead and records the heating flag.
		    if (Flags.contains("{macro:heizung_frame}"));
		    else
		    {
			for (int j = 0; j < heatingmacros.size(); j++)
			{
			    if (((String) heatingmacros.get(j)).contains("{macro:cabinair_frame}"))
			    {
				heatingmacros.add(j + 1, "(L.L.Heizung_Defekt) 1 = !");
				heatingmacros.add(j + 2, "{if}");
				for (int k = j; k < heatingmacros.size(); k++)
				{
				    if (((String) heatingmacros.get(k)).contains("{end}"))
				    {
					heatingmacros.add(k, "{endif}");
					break;
				    }
				}
				if (!listContains(Flags, "{macro:heizung_frame}")) Flags.add("{macro:heizung_frame}");
			    }
			}
		    }
		    DriverUtils.writeLines(heatingmacros, ((File) oscFiles.get(i)).getAbsolutePath());
		}
	    }

	    // Varlists in the same folder tree get the new variable names appended, so the inserted
	    // conditions refer to declared variables.
	    ArrayList txtFiles = DriverUtils.collectFiles(directoryPath, true, "txt", true);
	    for (int x = 0; x < txtFiles.size(); x++)
	    {
		// The lights varlist gets the four lamp flags and the two blinker flags; the other
		// branches also exclude names containing "string".
		if ((((File) txtFiles.get(x)).getName().contains("lights")) && (((File) txtFiles.get(x)).getName().contains("varlist")))
		{
                    try
		    {
			DriverUtils.copyFile(((File) txtFiles.get(x)).getAbsolutePath(), ((File) txtFiles.get(x)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    ArrayList varlist = DriverUtils.readLines(((File) txtFiles.get(x)).getAbsolutePath());
		    varlist.add("LichtLV_Defekt");
		    varlist.add("LichtRV_Defekt");
		    varlist.add("LichtLH_Defekt");
		    varlist.add("LichtRH_Defekt");
		    varlist.add("BlinkerL_Defekt");
		    varlist.add("BlinkerR_Defekt");

		    DriverUtils.writeLines(varlist, ((File) txtFiles.get(x)).getAbsolutePath());

		    if (!listContains(Flags, "lights_varlist.txt"))
		    {
			Flags.add("lights_varlist.txt");
		    }
		}
		else if ((((File) txtFiles.get(x)).getName().contains("wiper")) && (((File) txtFiles.get(x)).getName().contains("varlist")) && (!((File) txtFiles.get(x)).getName().contains("string")))
		{
                    try
		    {
			DriverUtils.copyFile(((File) txtFiles.get(x)).getAbsolutePath(), ((File) txtFiles.get(x)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    ArrayList varlist = DriverUtils.readLines(((File) txtFiles.get(x)).getAbsolutePath());
		    varlist.add("Scheibenwischer_Defekt");
		    DriverUtils.writeLines(varlist, ((File) txtFiles.get(x)).getAbsolutePath());

		    if (!listContains(Flags, "wiper_varlist.txt")) Flags.add("wiper_varlist.txt");
		}
		else if ((((File) txtFiles.get(x)).getName().contains("heizung")) && (((File) txtFiles.get(x)).getName().contains("varlist")) && (!((File) txtFiles.get(x)).getName().contains("string")))
		{
                    try
		    {
			DriverUtils.copyFile(((File) txtFiles.get(x)).getAbsolutePath(), ((File) txtFiles.get(x)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    ArrayList varlist = DriverUtils.readLines(((File) txtFiles.get(x)).getAbsolutePath());
		    varlist.add("Heizung_Defekt");
		    DriverUtils.writeLines(varlist, ((File) txtFiles.get(x)).getAbsolutePath());

		    if (!listContains(Flags, "heizung_varlist.txt")) Flags.add("heizung_varlist.txt");
		}
		else if ((((File) txtFiles.get(x)).getName().contains("cockpit")) && (((File) txtFiles.get(x)).getName().contains("varlist")) && (!((File) txtFiles.get(x)).getName().contains("string")))
		{
                    try
		    {
			DriverUtils.copyFile(((File) txtFiles.get(x)).getAbsolutePath(), ((File) txtFiles.get(x)).getAbsolutePath() + ".aod");
		    }
		    catch (IOException ex)
		    {
			Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		    }

		    ArrayList varlist = DriverUtils.readLines(((File) txtFiles.get(x)).getAbsolutePath());
		    varlist.add("AOD_Chat_Offen");
		    DriverUtils.writeLines(varlist, ((File) txtFiles.get(x)).getAbsolutePath());

		    if (!listContains(Flags, "cockpit_varlist.txt")) Flags.add("cockpit_varlist.txt");
		}
	    }

	    // This tram folder has fixed script paths. Its varlist gets the chat variable and its head
	    // script gets the same chat toggle trigger as the cockpit scripts.
	    if (directoryPath.contains("Tram_NF6D"))
	    {
		try
		{
		    DriverUtils.copyFile(Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_varlist.txt", Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_varlist.txt.aod");

		}
		catch (IOException ex)
		{
		    Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		}

		ArrayList varlist = DriverUtils.readLines(Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_varlist.txt");
		varlist.add("AOD_Chat_Offen");

		DriverUtils.writeLines(varlist, Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_varlist.txt");
		if (!listContains(Flags, "cockpit_varlist.txt"))
		{
		    Flags.add("cockpit_varlist.txt");
		}

                try
		{
		    DriverUtils.copyFile(Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_Kopf.osc", Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_Kopf.osc.aod");
		}
		catch (IOException ex)
		{
		    Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		}

		ArrayList Tram_Triggers = DriverUtils.readLines(Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_Kopf.osc");
		Tram_Triggers.add("{trigger:AOD_Chat}");
		Tram_Triggers.add("(L.L.AOD_Chat_Offen) 1 = ");
		Tram_Triggers.add("{if}");
		Tram_Triggers.add("0");
		Tram_Triggers.add("{else}");
		Tram_Triggers.add("1");
		Tram_Triggers.add("{endif}");
		Tram_Triggers.add("(S.L.AOD_Chat_Offen)");
		Tram_Triggers.add("{end}");

		if (!Flags.contains("{trigger:AOD_Chat}")) Flags.add("{trigger:AOD_Chat}");
		DriverUtils.writeLines(Tram_Triggers, Settings.getGamePath() + "vehicles\\Tram_NF6D\\script\\NF6D_A_Kopf.osc");
	    }

	    // For these three vehicle folders the lights varlist in the MB_O305 script folder is
	    // patched, not a file in the route's own folder.
	    if ((directoryPath.contains("MB_O407")) || (directoryPath.contains("MAN_UEL")) || (directoryPath.contains("MB_O307")))
	    {
                try
		{
		    DriverUtils.copyFile(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\lights_varlist.txt", Settings.getGamePath() + "vehicles\\MB_O305\\Script\\lights_varlist.txt.aod");
		}
		catch (IOException ex)
		{
		    Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		}
		ArrayList varlist = DriverUtils.readLines(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\lights_varlist.txt");
		varlist.add("LichtLV_Defekt");
		varlist.add("LichtRV_Defekt");
		varlist.add("LichtLH_Defekt");
		varlist.add("LichtRH_Defekt");
		varlist.add("BlinkerL_Defekt");
		varlist.add("BlinkerR_Defekt");
		DriverUtils.writeLines(varlist, Settings.getGamePath() + "vehicles\\MB_O305\\Script\\lights_varlist.txt");

		if (!listContains(Flags, "lights_varlist.txt"))
		{
		    Flags.add("lights_varlist.txt");
		}
	    }
	    // Only MAN_UEL and MB_O307 also get the MB_O305 heating varlist and heating script
	    // patched.
	    if ((directoryPath.contains("MAN_UEL")) || (directoryPath.contains("MB_O307")))
	    {
                try
		{
		    DriverUtils.copyFile(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung_varlist.txt", Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung_varlist.txt.aod");
		}
		catch (IOException ex)
		{
		    Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		}
		ArrayList varlist = DriverUtils.readLines(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung_varlist.txt");
		varlist.add("Heizung_Defekt");
		DriverUtils.writeLines(varlist, Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung_varlist.txt");
		if (!listContains(Flags, "heizung_varlist.txt"))
		{
		    Flags.add("heizung_varlist.txt");
		}
	    }
	    if ((directoryPath.contains("MAN_UEL")) || (directoryPath.contains("MB_O307")))
	    {
                try
		{
		    DriverUtils.copyFile(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung.osc", Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung.osc.aod");
		}
		catch (IOException ex)
		{
		    Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		}
		ArrayList heatingmacros = DriverUtils.readLines(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung.osc");

		for (int j = 0; j < heatingmacros.size(); j++)
		{
		    // Patched only when no heating frame was recorded yet in this run, so a frame already
		    // wrapped through the folder scan is not wrapped again.
		    if ((((String) heatingmacros.get(j)).contains("{macro:heizung_frame}")) && (!listContains(Flags, "{macro:heizung_frame}")))
		    {
			heatingmacros.add(j + 1, "(L.L.Heizung_Defekt) 1 = !");
			heatingmacros.add(j + 2, "{if}");
			for (int k = j; k < heatingmacros.size(); k++)
			{
			    if (((String) heatingmacros.get(k)).contains("{end}"))
			    {
				heatingmacros.add(k, "{endif}");
				break;
			    }
			}
			for (int k = j; k < heatingmacros.size(); k++)
			{
			    if (((String) heatingmacros.get(k)).contains("(M.L.cabinair_frame)"))
			    {
				heatingmacros.add(j + 1, "(M.L.cabinair_frame)");
				heatingmacros.remove(k + 1);
			    }
			}

			if (!listContains(Flags, "{macro:heizung_frame}")) Flags.add("{macro:heizung_frame}");
		    }
		}
		DriverUtils.writeLines(heatingmacros, Settings.getGamePath() + "vehicles\\MB_O305\\Script\\heizung.osc");
	    }
	    // MB_O307 also gets the MB_O305 wiper script and wiper varlist patched.
	    if (directoryPath.contains("MB_O307"))
	    {
                try
		{
		    DriverUtils.copyFile(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper.osc", Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper.osc.aod");
		}
		catch (IOException ex)
		{
		    Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		}
		ArrayList macros = DriverUtils.readLines(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper.osc");
		for (int j = 0; j < macros.size(); j++)
		{
		    if (((String) macros.get(j)).contains("{macro:wiper_frame}"))
		    {
			macros.add(j + 1, "(L.L.Scheibenwischer_Defekt) 1 = !");
			macros.add(j + 2, "{if}");
			for (int k = j; k < macros.size(); k++)
			{
			    if (((String) macros.get(k)).contains("{end}"))
			    {
				macros.add(k, "{endif}");
				break;
			    }
			}
			if (!listContains(Flags, "{macro:wiper_frame}"))
			{
			    Flags.add("{macro:wiper_frame}");
			}
		    }
		}
		DriverUtils.writeLines(macros, Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper.osc");
	    }
	    if (directoryPath.contains("MB_O307"))
	    {
                try
		{
		    DriverUtils.copyFile(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper_varlist.txt", Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper_varlist.txt.aod");
		}
		catch (IOException ex)
		{
		    Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
		}
		ArrayList varlist = DriverUtils.readLines(Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper_varlist.txt");
		varlist.add("Scheibenwischer_Defekt");
		DriverUtils.writeLines(varlist, Settings.getGamePath() + "vehicles\\MB_O305\\Script\\wiper_varlist.txt");
		if (!listContains(Flags, "wiper_varlist.txt")) Flags.add("wiper_varlist.txt");
	    }
	    // Twelve distinct flags can be recorded (the chat trigger, five light and blinker
	    // triggers, the wiper and heating macros and four varlists), and none twice. Fewer than 12
	    // means at least one patch found no target, and DamageModelMailer is then started on its
	    // own thread with the list.
	    if (Flags.size() < 12) (new Thread(new DamageModelMailer(this, Flags))).start();
	}

	// Three default values chosen by vehicle layout: no linked part gives 10200/11675/2500, a
	// chained link gives 20200/25000/2500, any other linked vehicle gives 16200/17940/2500. Server
	// data below may replace them.
	ArrayList BusData = new ArrayList();

	if (GameState.getCurrentRoute().getLinkedName().isEmpty())
	{
	    BusData.add("10200");
	    BusData.add("11675");
	    BusData.add("2500");
	}
	else if (GameState.getCurrentRoute().hasChainedLink())
	{
	    BusData.add("20200");
	    BusData.add("25000");
	    BusData.add("2500");
	}
	else
	{
	    BusData.add("16200");
	    BusData.add("17940");
	    BusData.add("2500");
	}

	// Scans keyboard.cfg for an "AOD_Chat" entry. One bound to "26" and "4" is removed together
	// with the header line before it, four lines in all. Any other binding counts as present.
	// Without a present entry, one bound to "24" and "4" is appended and the file is rewritten;
	// otherwise it is left as is.
	boolean HatEintrag = false;
	ArrayList keyboard = DriverUtils.readLines(Settings.getGamePath() + "Inputs\\keyboard.cfg");
	for (int i = 0; i < keyboard.size(); i++)
	{
	    if (((String) keyboard.get(i)).equals("AOD_Chat"))
	    {
		if ((((String) keyboard.get(i + 1)).equals("26")) && (((String) keyboard.get(i + 2)).equals("4")))
		{
		    // Four removals at i-1: the "[entry]" header, the name line and the two value lines
		    // each shift into that index in turn.
		    keyboard.remove(i - 1);
		    keyboard.remove(i - 1);
		    keyboard.remove(i - 1);
		    keyboard.remove(i - 1);
		}
		else
		{
		    HatEintrag = true;
		}
	    }
	}
	if (!HatEintrag)
	{
	    keyboard.add("\n");
	    keyboard.add("[entry]");
	    keyboard.add("AOD_Chat");
	    keyboard.add("24");
	    keyboard.add("4");
	    DriverUtils.writeLines(keyboard, Settings.getGamePath() + "Inputs\\keyboard.cfg");
	}



	try
	{
	    // Vehicle data is looked up first by bus data file name and then by folder name. A
	    // response is used only with more than four entries: entries 3, 1 and 0 replace the
	    // defaults, in that order.
	    ArrayList fehler = WebApiClient.postApiList("anfordern.php", "a=fahrzeugDaten&busDateiName=" + GameState.getCurrentRoute().getDataFile(), false);
	    if (fehler.size() > 4)
	    {
		BusData.clear();
		BusData.add(fehler.get(3));
		BusData.add(fehler.get(1));
		BusData.add(fehler.get(0));
	    }
	    else
	    {
		fehler = WebApiClient.postApiList("anfordern.php", "a=fahrzeugDaten&busDateiName=" + GameState.getCurrentRoute().getFolder(), false);
		if (fehler.size() > 4)
		{
		    BusData.clear();
		    BusData.add(fehler.get(3));
		    BusData.add(fehler.get(1));
		    BusData.add(fehler.get(0));
		}
	    }
	}
	catch (IOException ex)
	{

	    // Without a connection the defaults are still written below.
	    DriverUtils.showNoConnectionMessage();
	}
	
	DriverUtils.writeLines(BusData, Settings.getGamePath() + "busdaten.cfg");
    }

    /**
     * Restores every .aod backup under the vehicles folder, not just the current route's. Each is
     * copied to the name without ".aod" and deleted, and errors are logged per file.
     */
    public static void unpackVehicleFiles()
    {
        String Path = Settings.getGamePath() + "vehicles\\";
        ArrayList MapFilePaths = DriverUtils.collectFiles(Path, true, "aod", true);
        Iterator i$ = MapFilePaths.iterator();
	while (i$.hasNext())
	{
	    File f = (File) i$.next();
	    String file = f.getAbsolutePath().substring(0, f.getAbsolutePath().length() - 4);

	    try
	    {
		DriverUtils.copyFile(f.getAbsolutePath(), file);
		DriverUtils.deleteFile(f.getAbsolutePath());

	    }
	    catch (IOException ex)
	    {
		Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
	    }
	}
    }

    /**
     * Fetches the damage codes for the current vehicle and writes one name per code to
     * schaedenVorUnfall.cfg. For example ["3", "9"] gives LichtLV and TuerV. Codes outside 1 to 12
     * are skipped, and an empty list leaves an empty file. The numbering matches the defect checks
     * on the scenario in prepareAndLaunch.
     */
    static void writeBusDamages() throws IOException
    {
	ArrayList BDV = new ArrayList();
	BDV = WebApiClient.postApiList("anfordern.php", "a=busSchaeden&fahrzeugid=" + GameState.getStatusCode(), false);
	// The old file is deleted before writing, so no damages from an earlier trip are kept.
	DriverUtils.deleteFile(Settings.getGamePath() + "schaedenVorUnfall.cfg");
	ArrayList Write_to_File = new ArrayList();

	for (Iterator i$ = BDV.iterator(); i$.hasNext();)
	{
	    String String1 = (String) i$.next();
	    switch (String1)
	    {
		case "1":
		    Write_to_File.add("BlinkerL");
		    break;
		case "2":
		    Write_to_File.add("BlinkerR");
		    break;
		case "3":
		    Write_to_File.add("LichtLV");
		    break;
		case "4":
		    Write_to_File.add("LichtRV");
		    break;
		case "5":
		    Write_to_File.add("LichtLH");
		    break;
		case "6":
		    Write_to_File.add("LichtRH");
		    break;
		case "7":
		    Write_to_File.add("Scheibenwischer");
		    break;
		case "8":
		    Write_to_File.add("Heizung");
		    break;
		case "9":
		    Write_to_File.add("TuerV");
		    break;
		case "10":
		    Write_to_File.add("TuerH");
		    break;
		case "11":
		    Write_to_File.add("Elektronik");
		    break;
		case "12":
		    Write_to_File.add("Engine");
	    }
	}
	DriverUtils.writeLines(Write_to_File, Settings.getGamePath() + "schaedenVorUnfall.cfg");
    }

    /**
     * True when any element contains wert as a substring, for example ["lights_varlist.txt"] with
     * "varlist". It returns false for an empty list and throws ClassCastException if an element is
     * not a String.
     */
    private static boolean listContains(ArrayList liste, String wert)
    {
	for (int i = 0; i < liste.size(); i++)
	{
	    if (((String) liste.get(i)).contains(wert))
	    {
		return true;
	    }
	}
	return false;
    }

    /**
     * Writes the OMSI options, the scenario, driver file and vehicle files for the
     * current trip and then starts OMSI.
     */
    static void prepareAndLaunch(LoadingFrame2 frame)
    {
	// Each step writes a short marker to vorbereitung.log, so the last marker written shows how
	// far preparation got.
	AppLogger log = new AppLogger("vorbereitung.log");
	log.log("Start");
	// Control and coordinate files from an earlier session are removed before launch, so none of
	// them carry over into the new session.
	DriverUtils.deleteFile(Settings.getGamePath() + "closecheck");
	DriverUtils.deleteFile(Settings.getGamePath() + "beenden.anfrage");
	DriverUtils.deleteFile(Settings.getGamePath() + "closenow");
	DriverUtils.deleteFile(Settings.getGamePath() + "koordinaten.cfg");
	DriverUtils.deleteFile(Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\laststn.osn.owt");
	GameState.setDriving(false);
	MinimapWindow.getInstance().setAutoScroll(true);
	OpacityWindow.getInstance().setAutoScroll(true);

	// Each option's value is on the line after its header, so the value is replaced with set(i+1).
	ArrayList options = DriverUtils.readLines(Settings.getGamePath() + "options.cfg");
	log.log("1");
	boolean hasDriverEntry = false;
	for (int i = 0; i < options.size(); i++)
	{
	    if (((String) options.get(i)).startsWith("[last_map]"))
	    {
		options.set(i + 1, "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\global.cfg");
	    }
	    if (((String) options.get(i)).startsWith("[last_driver]"))
	    {
		// The last driver always points at the application's driver file; when the header is
		// missing, a block with blank lines around it is appended after the loop.
		options.set(i + 1, "Drivers\\!!!!!aod.odr");
		hasDriverEntry = true;
	    }
	    if (((String) options.get(i)).startsWith("[currWeather_ICAO]"))
	    {
		options.set(i + 1, DriverUtils.getWeatherIcao());
	    }
	    if (((String) options.get(i)).startsWith("[performance_minObjSize]"))
	    {
		options.set(i + 1, "0.000");
	    }
	    // Only branch "7" on the Gladbeck business gets the scheduled AI options forced to 1 and
	    // 200.
	    if (GameState.getBranchId().equals("7") && GameState.getCurrentBusiness().getName().equals("Gladbeck"))
	    {
		if (((String) options.get(i)).startsWith("[AIPriorityScheduled]")) options.set(i + 1, "1");
		if (((String) options.get(i)).startsWith("[AIMaxCountScheduled]")) options.set(i + 1, "200");
	    }
	}
	if (!hasDriverEntry)
	{
	    options.add("");
	    options.add("[last_driver]");
	    options.add("Drivers\\!!!!!aod.odr");
	    options.add("");
	}
	log.log("2");
	DriverUtils.writeLines(options, Settings.getGamePath() + "options.cfg");
	log.log("3");

	// Eleven values, one per line in this fixed order: plan path, language, bus id, stage, line
	// name, circulation, team file, business name, start stop, end stop and gross pay.
	ArrayList orderInfo = new ArrayList();
	orderInfo.add(GameState.getCurrentPlan().getPath());
	orderInfo.add(Settings.getLanguage());
	orderInfo.add(String.valueOf(GameState.getBusId()));
	orderInfo.add(String.valueOf(GameState.getStage()));
	orderInfo.add(GameState.getCurrentTeam().getLine().getName());
	orderInfo.add(GameState.getCurrentTeam().getCirculation());
	orderInfo.add(GameState.getCurrentTeam().getFileName());
	orderInfo.add(GameState.getCurrentBusiness().getName());
	orderInfo.add(GameState.getCurrentTeam().getStartStop());
	orderInfo.add(GameState.getCurrentTeam().getEndStop());
	orderInfo.add(String.valueOf(DriverRecordFrame.getStatistics().getGrossPay()));
	DriverUtils.writeLines(orderInfo, Settings.getGamePath() + "auftragInfos.cfg");
	DriverUtils.deleteFile(Settings.getGamePath() + "Dienstplan.pdf");
	log.log("4");

	// The timezone backup uses ".backup", which the ".aod" restore methods never touch, so it is
	// made once and keeps the first state seen. The fifth line after "[DST]" is set to "0".
	String timezoneFile = Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\timezone.txt";
	if (DriverUtils.fileExists(timezoneFile))
	{
	    try
	    {
		if (!DriverUtils.fileExists(timezoneFile + ".backup")) DriverUtils.copyFile(timezoneFile, timezoneFile + ".backup");
		ArrayList timezone = DriverUtils.readLines(timezoneFile);
		for (int i = 0; i < timezone.size(); i++)
		{
		    if (((String) timezone.get(i)).startsWith("[DST]")) timezone.set(i + 5, "0");
		}
		DriverUtils.writeLines(timezone, timezoneFile);
	    }
	    catch (IOException ex)
	    {
		Logger.getLogger(LoadingFrame2.class.getName()).log(Level.SEVERE, null, ex);
	    }
	}

	LinkedVehicle vehicle = GameState.getCurrentRoute();
	String template = "";
	log.log("5");
	// The data file check comes first, so that tram uses vorlage3 whatever its links are.
	// Otherwise no linked part gives vorlage1, a chained link vorlage4 and any other linked
	// vehicle vorlage2.
	if (GameState.getCurrentRoute().getDataFile().equals("NF6D_A.bus"))
	{
	    try
	    {
		log.log("6");
		template = WebApiClient.postApiText("anfordern.php", "a=vorlage3", false);
		// The hint comes in German for "deu", Czech for "cz" and English for any other language
		// setting.
		DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
			Settings.getLanguage().equals("deu") ? "Du musst die Tram in OMSI selbst hinsetzen!"
			: Settings.getLanguage().equals("cz") ? "Mus\u00ed\u0161 si spawnout tramvaj v omsi s\u00e1m!"
			: "You have to spawn the tram in OMSI yourself!");
	    }
	    catch (IOException ex)
	    {
		log.log("7");
		DriverUtils.showNoConnectionMessage();
		// A failed template request for the tram or for vorlage1 goes back via proceed and ends
		// preparation. A failure for vorlage4 or vorlage2 does the same.
		frame.proceed();
		return;
	    }
	}
	else if (vehicle.getLinkedName().equals(""))
	{
	    try
	    {
		log.log("6");
		template = WebApiClient.postApiText("anfordern.php", "a=vorlage1", false);
	    }
	    catch (IOException ex)
	    {
		log.log("7");
		DriverUtils.showNoConnectionMessage();
		frame.proceed();
		return;
	    }
	}
	else if (vehicle.hasChainedLink())
	{
	    try
	    {
		log.log("Doppelgelenkbus");
		template = WebApiClient.postApiText("anfordern.php", "a=vorlage4", false);
	    }
	    catch (IOException ex)
	    {
		log.log("90");
		DriverUtils.showNoConnectionMessage();
		frame.proceed();
		return;
	    }
	}
	else
	{
	    try
	    {
		log.log("8");
		template = WebApiClient.postApiText("anfordern.php", "a=vorlage2", false);
	    }
	    catch (IOException ex)
	    {
		log.log("9");
		DriverUtils.showNoConnectionMessage();
		frame.proceed();
		return;
	    }
	}

	ArrayList scenario = DriverUtils.splitLines(template);
	log.log("10");
	// Cleared before the bus file is read further down, where setRegistrationValue stores the
	// value.
	GameSyncThread.registrationPending.set(false);
	AppLogger.getMainLog().log("Fahrerakte auslesen Beginn");
	// initSettings runs on the MapManager after getInstance; the settings read are then written to
	// the main log.
	MapManager.getInstance();
	MapManager.initSettings();
	AppLogger defaultLog = AppLogger.getMainLog();
	MapManager.getInstance();
	defaultLog.log("Fahrerakte auslesen Ende " + MapManager.getSettings().toString());

	boolean firstVehicle = true;
	boolean secondVehicle = true;
	String vehicleVars = "";
	String tankVariable = "engine_tank_content";
	// Stage 6 fetches saved vehicle variables and may replace the tank variable name with the
	// fifth entry of the vehicle data, when that entry is present and not empty. A failed request
	// aborts preparation.
	if (GameState.getStage() == 6)
	{
	    try
	    {
		vehicleVars = WebApiClient.postApiText("anfordern.php", "a=fahrzeugVars&busid=" + GameState.getStatusCode(), false);
		ArrayList vehicleData = WebApiClient.postApiList("anfordern.php", "a=fahrzeugDaten&busDateiName=" + GameState.getCurrentRoute().getDataFile(), false);
		if (vehicleData.size() > 4 && !((String) vehicleData.get(4)).isEmpty()) tankVariable = (String) vehicleData.get(4);
	    }
	    catch (IOException ex)
	    {
		DriverUtils.showNoConnectionMessage();
		frame.proceed();
		return;
	    }
	}

	boolean varsReplaced = false;
	// Walks the template once. Each recognised header has its values on the lines that follow, and
	// several checks may act on the same index in one pass.
	for (int i = 0; i < scenario.size(); i++)
	{
	    if (((String) scenario.get(i)).startsWith("[name]"))
	    {
		log.log("11");
		scenario.set(i + 1, "Letzte Situation");
	    }
	    if (((String) scenario.get(i)).startsWith("[description]"))
	    {
		log.log("12");
		scenario.set(i + 1, "Situation wurde beim letzten Schlie\u00dfen von Omsi gespeichert.");
	    }
	    if (((String) scenario.get(i)).startsWith("[map]"))
	    {
		log.log("13");
		scenario.set(i + 1, "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\global.cfg");
	    }
	    // Year and day of year come from the game date. Hour and minute come from the deadline
	    // parsed as HH:mm:ss, so "07:45:00" gives 7 and 45, and seconds are fixed to 0. If parsing
	    // fails, the hour and minute of the game date stay in the calendar.
	    if (((String) scenario.get(i)).startsWith("[time]"))
	    {
		log.log("14");
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(GameState.getDate());
		scenario.set(i + 1, String.valueOf(calendar.get(Calendar.YEAR)));
		scenario.set(i + 2, String.valueOf(calendar.get(Calendar.DAY_OF_YEAR)));
		log.log("15");
		String timeText = GameState.getDeadline().toString();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		try
		{
		    calendar.setTime(format.parse(timeText));
		}
		catch (ParseException ex)
		{
		}
		log.log("16");
		scenario.set(i + 3, String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
		scenario.set(i + 4, String.valueOf(calendar.get(Calendar.MINUTE)));
		scenario.set(i + 5, "0");
	    }
	    if (((String) scenario.get(i)).startsWith("[centerkachel]"))
	    {
		log.log("17");
		scenario.set(i + 1, String.valueOf(GameState.getCurrentSchedule().getLeft()));
		scenario.set(i + 2, String.valueOf(GameState.getCurrentSchedule().getTop()));
	    }
	    // The first "[vehicle]" gets the main data file and the second the linked part. Later ones
	    // get the link of the vehicle found for that linked name, or stay unchanged if none is
	    // found. Schedule entries then fill lines i+2 onward, and lines i+12, i+13 and i+15 get
	    // the schedule position and the counter.
	    if (((String) scenario.get(i)).startsWith("[vehicle]"))
	    {
		if (firstVehicle)
		{
		    log.log("18");
		    firstVehicle = false;
		    scenario.set(i + 1, "vehicles\\" + GameState.getCurrentRoute().getFolder() + "\\" + GameState.getCurrentRoute().getDataFile());
		}
		else if (secondVehicle)
		{
		    log.log("19");
		    secondVehicle = false;
		    vehicle = GameState.getCurrentRoute();
		    scenario.set(i + 1, "vehicles\\" + vehicle.getFolder() + "\\" + vehicle.getLinkedName());
		}
		else
		{
		    LinkedVehicle trailer = MapManager.getInstance().findVehicle(GameState.getCurrentRoute().getLinkedName());
		    if (trailer != null)
		    {
			scenario.set(i + 1, "vehicles\\" + vehicle.getFolder() + "\\" + trailer.getLinkedName());
		    }
		}
		for (int k = 0; k < GameState.getCurrentSchedule().getEntries().size(); k++)
		{
		    scenario.set(i + 2 + k, String.valueOf(GameState.getCurrentSchedule().getEntries().get(k)));
		}
		log.log("20");
		scenario.set(i + 12, String.valueOf(GameState.getCurrentSchedule().getLeft()));
		scenario.set(i + 13, String.valueOf(GameState.getCurrentSchedule().getTop()));
		scenario.set(i + 15, String.valueOf(GameState.getCounter()));
	    }
	    // Replaces the template's "[vars]" header and its next ten lines with the server's
	    // variable lines, only once. i is set to the second inserted line, so the remaining checks
	    // and passes still run over the inserted lines, and their tank and defect values get
	    // overwritten too.
	    if (GameState.getStage() == 6 && ((String) scenario.get(i)).startsWith("[vars]") && !vehicleVars.isEmpty() && !varsReplaced)
	    {
		ArrayList varLines = DriverUtils.splitLines(vehicleVars);
		for (int k = 0; k < 11; k++)
		{
		    scenario.remove(i);
		}
		varsReplaced = true;
		int start = i;
		for (int k = 0; k < varLines.size(); k++)
		{
		    scenario.add(i++, varLines.get(k));
		}
		i = start + 1;
	    }
	    // The sixth value is the day count since 1 Jan 2000 of the first day, minus 1, plus the
	    // day number, minus the offset days. Example: 8000 days, day number 3 and offset 1 give
	    // 7999 + 3 - 1 = 8001.
	    if (((String) scenario.get(i)).startsWith("[settimetable]"))
	    {
		log.log("21");
		scenario.set(i + 1, GameState.getCurrentTeam().getLine().getName());
		scenario.set(i + 2, GameState.getCurrentTeam().getCirculation());
		scenario.set(i + 3, String.valueOf(GameState.getCurrentTeam().getSequence()));
		scenario.set(i + 4, "1");
		scenario.set(i + 5, String.valueOf(GameState.getCurrentTeam().getOffsetDays()));
		int days = DriverUtils.getDaysBetween01012000And(GameState.getFirstDay()) - 1;
		System.out.println(days + " Tage");
		scenario.set(i + 6, String.valueOf(days + GameState.getDayNumber() - GameState.getCurrentTeam().getOffsetDays()));
	    }
	    // The tank value is set only at stage 6, on any line starting with the tank variable name.
	    if (((String) scenario.get(i)).startsWith(tankVariable) && GameState.getStage() == 6)
	    {
		log.log("28");
		scenario.set(i + 1, String.valueOf(GameState.getFuel()));
	    }
	    if (((String) scenario.get(i)).startsWith("Colorscheme"))
	    {
		log.log("23");
		scenario.set(i + 1, String.valueOf(GameState.getColorScheme()));
	    }
	    // When no view is selected, the line two below this header becomes "[actuWeather]".
	    if (((String) scenario.get(i)).startsWith("[TT_active]") && GameState.getCurrentView() == null)
	    {
		scenario.set(i + 2, "[actuWeather]");
		log.log("24");
	    }
	    if (((String) scenario.get(i)).startsWith("ident"))
	    {
		log.log("25");
		scenario.set(i + 1, String.valueOf(GameState.getRegistration()));
	    }
	    if (((String) scenario.get(i)).startsWith("number"))
	    {
		log.log("26");
		scenario.set(i + 1, String.valueOf(GameState.getMessage()));
	    }
	    // Each defect flag is "1" when its code is among the route codes and "0" otherwise. Codes
	    // 1 to 8, 11 and 12 use the same numbering as writeBusDamages.
	    if (((String) scenario.get(i)).startsWith("LichtLV_Defekt"))
	    {
		if (GameState.getRoutes().contains("3")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("27");
	    }
	    if (((String) scenario.get(i)).startsWith("LichtRV_Defekt"))
	    {
		if (GameState.getRoutes().contains("4")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("28");
	    }
	    if (((String) scenario.get(i)).startsWith("LichtLH_Defekt"))
	    {
		if (GameState.getRoutes().contains("5")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("29");
	    }
	    if (((String) scenario.get(i)).startsWith("LichtRH_Defekt"))
	    {
		if (GameState.getRoutes().contains("6")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("30");
	    }
	    if (((String) scenario.get(i)).startsWith("BlinkerL_Defekt"))
	    {
		if (GameState.getRoutes().contains("1")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("31");
	    }
	    if (((String) scenario.get(i)).startsWith("BlinkerR_Defekt"))
	    {
		if (GameState.getRoutes().contains("2")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("32");
	    }
	    // Code 9 covers doors 0 and 1 and code 10 covers doors 2 to 5; with the code present the
	    // value becomes 0, without it the name line is removed.
	    if (((String) scenario.get(i)).startsWith("doorSpeed_0"))
	    {
		if (GameState.getRoutes().contains("9")) scenario.set(i + 1, "0");
		else scenario.remove(i);
		log.log("33");
	    }
	    if (((String) scenario.get(i)).startsWith("doorSpeed_1"))
	    {
		if (GameState.getRoutes().contains("9")) scenario.set(i + 1, "0");
		else scenario.remove(i);
		log.log("34");
	    }
	    if (((String) scenario.get(i)).startsWith("doorSpeed_2"))
	    {
		if (GameState.getRoutes().contains("10")) scenario.set(i + 1, "0");
		else scenario.remove(i);
		log.log("35");
	    }
	    if (((String) scenario.get(i)).startsWith("doorSpeed_3"))
	    {
		if (GameState.getRoutes().contains("10")) scenario.set(i + 1, "0");
		else scenario.remove(i);
		log.log("36");
	    }
	    if (((String) scenario.get(i)).startsWith("doorSpeed_4"))
	    {
		if (GameState.getRoutes().contains("10")) scenario.set(i + 1, "0");
		else scenario.remove(i);
		log.log("37");
	    }
	    if (((String) scenario.get(i)).startsWith("doorSpeed_5"))
	    {
		if (GameState.getRoutes().contains("10")) scenario.set(i + 1, "0");
		else scenario.remove(i);
		log.log("38");
	    }
	    if (((String) scenario.get(i)).startsWith("Scheibenwischer_Defekt"))
	    {
		if (GameState.getRoutes().contains("7")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("39");
	    }
	    if (((String) scenario.get(i)).startsWith("elec_failure_general"))
	    {
		if (GameState.getRoutes().contains("11")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("40");
	    }
	    if (((String) scenario.get(i)).startsWith("engine_failure_general"))
	    {
		if (GameState.getRoutes().contains("12")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("41");
	    }
	    if (((String) scenario.get(i)).startsWith("Heizung_Defekt"))
	    {
		if (GameState.getRoutes().contains("8")) scenario.set(i + 1, "1");
		else scenario.set(i + 1, "0");
		log.log("43");
	    }
	    // Only solo and articulated buses get these ticket printer variables reset; startsWith
	    // also catches any other variable whose name begins with one of these prefixes.
	    if (GameState.getCurrentRoute().getCategory().equals("Solobus") || GameState.getCurrentRoute().getCategory().equals("Gelenkbus"))
	    {
		if (((String) scenario.get(i)).startsWith("ticketprinter_on")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_standby")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_standby_zeit")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_driver_active")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_unlock_route")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_menu")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_reqmenu")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_lastmenu")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_menutimer")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_routeactive")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_stop")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_stop_off")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_stop_manu")
			|| ((String) scenario.get(i)).startsWith("ticketprinter_laststop")
			|| ((String) scenario.get(i)).startsWith("tickets_all")
			|| ((String) scenario.get(i)).startsWith("ticketcount")
			|| ((String) scenario.get(i)).startsWith("print")
			|| ((String) scenario.get(i)).startsWith("anim_ticket"))
		{
		    scenario.set(i + 1, "0");
		}
		if (((String) scenario.get(i)).startsWith("ticketprinter_updater")) scenario.set(i + 1, "0.557160028268659");
		if (((String) scenario.get(i)).startsWith("ticketprinter_update_seq")) scenario.set(i + 1, "1");
		if (((String) scenario.get(i)).startsWith("tickettyp")) scenario.set(i + 1, "-1");
	    }
	}
	// indexOf needs an exact line match. At stage 6 a missing tank variable is inserted two lines
	// after "Colorscheme", past its value; if there is no "Colorscheme" line, indexOf gives -1 and
	// the name and value land at indices 1 and 2.
	if (scenario.indexOf(tankVariable) < 0)
	{
	    int colorSchemeIndex = scenario.indexOf("Colorscheme");
	    if (GameState.getStage() == 6)
	    {
		scenario.add(colorSchemeIndex + 2, tankVariable);
		scenario.add(colorSchemeIndex + 3, String.valueOf(GameState.getFuel()));
	    }
	}
	if (!GameState.getCurrentRoute().hasChainedLink())
	{
	    int vehicleCount = 0;
	    for (String line : (ArrayList<String>) scenario)
	    {
		if (line.startsWith("[vehicle]")) vehicleCount++;
	    }
	    // This only applies when the vehicle has no chained link and the template holds more than
	    // two [vehicle] entries. The four lines before the third entry and the lines from it up
	    // to the next [myvehicle] line or the end of the list are removed.
	    if (vehicleCount > 2)
	    {
		int seen = 0;
		for (int k = 0; k < scenario.size(); k++)
		{
		    // Example: with the third "[vehicle]" at index 100, indices 96 to 99 are removed and k
		    // becomes 96, where that header now sits. The do-while removes at least that line and
		    // keeps going until a "[myvehicle]" line reaches k or only one line past k is left.
		    if (((String) scenario.get(k)).startsWith("[vehicle]") && ++seen > 2)
		    {
			scenario.remove(k - 4);
			scenario.remove(k - 4);
			scenario.remove(k - 4);
			scenario.remove(k - 4);
			k -= 4;
			do
			{
			    scenario.remove(k);
			}
			while (!((String) scenario.get(k)).startsWith("[myvehicle]") && k < scenario.size() - 1);
			break;
		    }
		}
	    }
	}
	// The finished scenario replaces the map folder's laststn.osn, which options.cfg and the game
	// start rely on.
	DriverUtils.writeLines(scenario, Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\laststn.osn");
	log.log("27");
	// Other driver files are renamed before the driver file is located, so the application's file
	// is the one kept under an ".odr" name.
	packDriverFiles();

	String driverFile = Settings.getGamePath() + "Drivers\\!!!!!aod.odr";
	if (DriverUtils.fileExists(Settings.getGamePath() + "Drivers\\000aod.odr"))
	{
	    DriverUtils.renameFile(Settings.getGamePath() + "Drivers\\000aod.odr", driverFile);
	}
	if (DriverUtils.fileExists(Settings.getGamePath() + "Drivers\\.odr"))
	{
	    DriverUtils.renameFile(Settings.getGamePath() + "Drivers\\.odr", Settings.getGamePath() + "Drivers\\fahrerakte.odr");
	}
	// A new driver file gets a fixed 39-line layout in the "Unicode" encoding. Its ident date is
	// the start date after germanToIsoDate, with every "-" removed.
	if (!DriverUtils.fileExists(driverFile))
	{
	    ArrayList driverTemplate = new ArrayList();
	    driverTemplate.add("-----------------------");
	    driverTemplate.add("Driver File");
	    driverTemplate.add("-----------------------");
	    driverTemplate.add("");
	    driverTemplate.add("Created with AOD");
	    driverTemplate.add("Date: " + GameState.getStartDateText());
	    driverTemplate.add("");
	    driverTemplate.add("[ident]");
	    driverTemplate.add("AOD");
	    driverTemplate.add("M");
	    driverTemplate.add("19000101");
	    driverTemplate.add(DriverUtils.germanToIsoDate(GameState.getStartDateText()).replace("-", ""));
	    driverTemplate.add("");
	    driverTemplate.add("[busstops]");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("");
	    driverTemplate.add("[hektom]");
	    driverTemplate.add("0");
	    driverTemplate.add("");
	    driverTemplate.add("[crashs]");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("");
	    driverTemplate.add("[tickets]");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("");
	    driverTemplate.add("[rating]");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("0");
	    driverTemplate.add("");
	    driverTemplate.add("");
	    DriverUtils.writeLines(driverTemplate, driverFile, "Unicode");
	}
	if (DriverUtils.fileExists(Settings.getGamePath() + "savePlugin.cfg"))
	{
	    DriverUtils.deleteFile(Settings.getGamePath() + "savePlugin.cfg");
	}
	ArrayList driverLines = DriverUtils.readLinesWithEncoding(driverFile, "Unicode");
	// A file read as Unicode with fewer than 10 lines is read again with the default reader; the
	// 39-line template read correctly never falls below that.
	if (driverLines.size() < 10) driverLines = DriverUtils.readLines(driverFile);
	// Statistics go into fixed sections. For example [hektom] gets roundScore × 10 rounded, so
	// 12.34 gives 123. The fifth [rating] value is 1 minus penalty/100, so 15 percent gives 0.85.
	for (int i = 0; i < driverLines.size(); i++)
	{
	    if (((String) driverLines.get(i)).startsWith("[busstops]"))
	    {
		driverLines.set(i + 1, String.valueOf(DriverRecordFrame.getStatistics().getGrossPay()));
		driverLines.set(i + 2, String.valueOf(DriverRecordFrame.getStatistics().getCompanyShare()));
		driverLines.set(i + 3, String.valueOf(DriverRecordFrame.getStatistics().getTaxes()));
	    }
	    if (((String) driverLines.get(i)).startsWith("[hektom]"))
	    {
		driverLines.set(i + 1, String.valueOf(Math.round(DriverRecordFrame.getStatistics().roundScore() * 10.0)));
	    }
	    if (((String) driverLines.get(i)).startsWith("[ident]"))
	    {
		driverLines.set(i + 1, "AOD");
	    }
	    if (((String) driverLines.get(i)).startsWith("[crashs]"))
	    {
		driverLines.set(i + 1, String.valueOf(DriverRecordFrame.getStatistics().getStopsRemaining()));
		driverLines.set(i + 2, String.valueOf(DriverRecordFrame.getStatistics().getStopsTotalRemaining()));
		driverLines.set(i + 3, String.valueOf(DriverRecordFrame.getStatistics().getTimeLeft()));
		driverLines.set(i + 4, String.valueOf(DriverRecordFrame.getStatistics().getLateCount()));
	    }
	    if (((String) driverLines.get(i)).startsWith("[tickets]"))
	    {
		driverLines.set(i + 1, String.valueOf(DriverRecordFrame.getStatistics().getEarlyCount()));
		driverLines.set(i + 2, String.valueOf(DriverRecordFrame.getStatistics().getAccuracy()));
	    }
	    if (((String) driverLines.get(i)).startsWith("[rating]"))
	    {
		driverLines.set(i + 1, "0");
		driverLines.set(i + 2, "0");
		driverLines.set(i + 3, "0");
		driverLines.set(i + 4, "0");
		driverLines.set(i + 5, String.valueOf(1.0 - DriverRecordFrame.getStatistics().getPenaltyPercent() / 100.0));
	    }
	}
	DriverUtils.writeLines(driverLines, driverFile);

	try
	{
	    log.log("28");
	    // The plan file is copied into the vehicle folder unless it already is that file or the
	    // target exists; a failed copy shows error 2 and aborts.
	    String skinSource = GameState.getCurrentPlan().getPath();
	    log.log("29");
	    String skinTarget = Settings.getGamePath() + "vehicles\\" + GameState.getCurrentRoute().getFolder() + "\\" + GameState.getCurrentPlan().getFileName();
	    log.log("30");
	    if (!skinSource.equals(skinTarget) && !DriverUtils.fileExists(skinTarget)) DriverUtils.copyFile(skinSource, skinTarget);
	    log.log("31");
	}
	catch (IOException ex)
	{
	    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + "  2");
	    frame.proceed();
	    return;
	}

	// Vehicles whose category contains "313 UL" skip all registration handling.
	if (!GameState.getCurrentRoute().getCategory().contains("313 UL"))
	{
	    String encoding = DriverUtils.detectEncoding(GameState.getCurrentRoute().getDataPath());
	    ArrayList busLines = DriverUtils.readLinesWithEncoding(GameState.getCurrentRoute().getDataPath(), encoding);
	    log.log("32");
	    for (int i = 0; i < busLines.size(); i++)
	    {
		// The original automatic registration value is handed to GameSyncThread, then replaced
		// with the registration up to and including its first space. "GE AB 123" gives "GE ", and
		// a registration with no space gives "", since indexOf is -1.
		if (((String) busLines.get(i)).startsWith("[registration_automatic]") && i + 1 < busLines.size())
		{
		    GameSyncThread.setRegistrationValue((String) busLines.get(i + 1));
		    busLines.set(i + 1, GameState.getRegistration().substring(0, GameState.getRegistration().indexOf(" ") + 1));
		}
		if (((String) busLines.get(i)).contains("[registration_free]"))
		{
		    busLines.set(i, ((String) busLines.get(i)).replace("[registration_free]", "[rf]"));
		}
		if (((String) busLines.get(i)).startsWith("[number]"))
		{
		    GameState.getCurrentRoute().setLabel((String) busLines.get(i + 1));
		}
	    }
	    log.log("33");
	    // The comparison ignores case, so files detected as Unicode are never rewritten, even
	    // though the label and the registration value were still read from them.
	    if (!encoding.toUpperCase().equals("UNICODE")) DriverUtils.writeLines(busLines, GameState.getCurrentRoute().getDataPath());
	    log.log("34");
	    // The label is the text "null" when no usable number file was found. Then the map's
	    // registrations.txt is backed up and replaced by the full registration, and a failed
	    // backup aborts with error 15.
	    if (GameState.getCurrentRoute().getLabel().equals("null"))
	    {
		log.log("35");
		String registrationFile = Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\registrations.txt";
		try
		{
		    DriverUtils.copyFile(registrationFile, registrationFile + ".aod");
		    log.log("36");
		}
		catch (IOException ex)
		{
		    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " 15");
		    frame.proceed();
		    return;
		}
		ArrayList registration = new ArrayList();
		registration.add(GameState.getRegistration());
		DriverUtils.writeLines(registration, registrationFile);
		log.log("37");
	    }
	    else
	    {
		// Otherwise the vehicle's number file is backed up, where a failed backup only shows error
		// 17, and gets the registration after the first space: "GE AB 123" gives "AB 123".
		String registrationFile = Settings.getGamePath() + "vehicles\\" + GameState.getCurrentRoute().getFolder() + "\\" + GameState.getCurrentRoute().getLabel();
		log.log("38");
		try
		{
		    DriverUtils.copyFile(registrationFile, registrationFile + ".aod");
		}
		catch (IOException ex)
		{
		    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " 17");
		}
		log.log("39");
		ArrayList registration = new ArrayList();
		registration.add(GameState.getRegistration().substring(GameState.getRegistration().indexOf(" ") + 1));
		DriverUtils.writeLines(registration, registrationFile);
	    }
	}
	log.log("40");
	// A selected view's second value is copied to laststn.osn.owt only outside stage 6; a failed
	// copy shows error 1 and aborts.
	if (GameState.getCurrentView() != null && GameState.getStage() != 6)
	{
	    try
	    {
		DriverUtils.copyFile(GameState.getCurrentView().getSecond(), Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\laststn.osn.owt");
		log.log("41");
	    }
	    catch (IOException ex)
	    {
		DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + "  1");
		frame.proceed();
		return;
	    }
	}
	DriverUtils.deleteFile(Settings.getGamePath() + "tank.cfg");
	log.log("42");
	// -1.0 marks the tank level before the trip as not yet known.
	ResultFrame.getInstance().setTankBefore(-1.0);
	// Each stage-6 step has its own try, so a failure, shown as 7651, 7652 or 7653, does not skip
	// the steps after it, and preparation goes on.
	if (GameState.getStage() == 6)
	{
	    try
	    {
		frame.writeSpeedCameras();
	    }
	    catch (Exception ex)
	    {
		DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + "  7651\n" + ex.getLocalizedMessage());
	    }
	    try
	    {
		frame.prepareVehicleFiles();
	    }
	    catch (Exception ex)
	    {
		DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + "  7652\n" + ex.getLocalizedMessage());
	    }
	    try
	    {
		writeBusDamages();
	    }
	    catch (Exception ex)
	    {
		DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + "  7653\n" + ex.getLocalizedMessage());
	    }
	}
	log.log("43");
	// Stages other than 6 save the game state before launch.
	if (GameState.getStage() != 6) GameState.saveGame();
	log.log("44");
	// tank.cfg is removed again after the stage-6 steps, along with the finish request and any
	// damages file from the previous trip.
	DriverUtils.deleteFile(Settings.getGamePath() + "tank.cfg");
	DriverUtils.deleteFile(Settings.getGamePath() + "abschliessen.anfrage");
	log.log("45");
	if (DriverUtils.fileExists(Settings.getGamePath() + "schaedenNachFahrt.cfg"))
	{
	    DriverUtils.deleteFile(Settings.getGamePath() + "schaedenNachFahrt.cfg");
	}
	ServerPoller.running.set(false);
	// 180000 ms puts the assumed trip start three minutes from now.
	tripStartTime.set(System.currentTimeMillis() + 180000L);
	// Start and end time, line, map and branch of the trip are sent to the server; any failure is
	// ignored and the launch goes ahead.
	if (GameState.getStage() == 6)
	{
	    try
	    {
		WebApiClient.postApiText("aktion.php", "a=userStartetFahrt&startzeit=" + GameState.getCurrentTeam().getStartTime().toString()
			+ "&endzeit=" + GameState.getCurrentTeam().getEndTime().toString()
			+ "&linie=" + WebApiClient.encodeParam(GameState.getCurrentTeam().getLine().getName())
			+ "&map=" + WebApiClient.encodeParam(GameState.getCurrentBusiness().getName())
			+ "&betriebid=" + GameState.getBranchId(), true);
	    }
	    catch (Exception ex)
	    {
	    }
	}
	// Launch always passes true for statistics, so the statistics thread is told to collect.
	frame.launchOmsi(true);
    }
}
