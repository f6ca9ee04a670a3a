/*
 * Shows the step-by-step install window for one add-on entry: open its download link, pick the
 * downloaded archive, choose whether existing files are overwritten, then install. One shared
 * instance is built at class load with mainWindow true and is reused by open(entry, false), while
 * open(entry, true) builds extra windows with mainWindow false and records them in windows for
 * isAnyVisible. unpack empties the app's Map folder and extracts the archive. installFiles then
 * copies and moves the extracted entries below the game path, joining its copy threads before
 * filling the progress bar. The listener classes in this package call back into the
 * package-private fields and static handlers.
 */
package formulare;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Scanner;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.AddonInfo;
import app.DirectoryCopyThread;
import app.ExtractException;
import app.ImagePanel;
import app.Settings;
import app.Unpacker;
import app.GameState;

public class DriverWindow extends JFrame {
	/**
	 * Created during class initialization, before windows further down is assigned, so the
	 * constructor must not use windows. This is the only instance built with mainWindow true.
	 */
	private static final DriverWindow instance = new DriverWindow(true);
	
	/**
	 * Set true at the end of unpack, also after an ExtractException was reported; the early return
	 * for an archive with no items leaves it unchanged.
	 */
	boolean extracted = false;
	/**
	 * True only for the shared instance; WindowCloseListener2 reads it to decide whether closing
	 * refreshes the installer frame.
	 */
	final boolean mainWindow;
	/**
	 * Set by open before applyLinkMode, which reads its preview URL; getAuthor() is used as the
	 * download address by OpenPageListener and reportButtonPressed.
	 */
	AddonInfo entry;
	/**
	 * Target paths that did not exist before the install moved something there. installFiles adds
	 * them to the list of the window that installs.
	 */
	final ArrayList pending = new ArrayList();

	private ButtonGroup radioGroup;
	private JButton openPageButton, browseButton;
	public JButton installButton;
	private JButton reportButton;
	public JLabel step1Label;
	private JLabel step2Label;
	private JLabel step4Label;
	/**
	 * Package-private so other classes in the package can reach it, as ScrollResetTask does with
	 * scrollPane.
	 */
	JLabel statusLabel;
	private JLabel step3Label;
	public JProgressBar progressBar;
	private JRadioButton overwriteYesButton;
	private JRadioButton overwriteNoButton;
	JScrollPane scrollPane;
	public JTextField pathField;
	private JTextPane infoPane;

	/**
	 * Widgets first get German literal texts, then pack() sizes the layout, and only afterwards
	 * are the localized texts set; pack is not called again for them.
	 */
	private DriverWindow(boolean mainWindow) {
		setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
		DriverWindow frame = this;
		this.radioGroup = new ButtonGroup();
		frame.step1Label = new JLabel();
		frame.openPageButton = new JButton();
		frame.step2Label = new JLabel();
		frame.pathField = new JTextField();
		frame.browseButton = new JButton();
		frame.step4Label = new JLabel();
		frame.installButton = new JButton();
		frame.progressBar = new JProgressBar();
		frame.statusLabel = new JLabel();
		frame.step3Label = new JLabel();
		frame.overwriteYesButton = new JRadioButton();
		frame.overwriteNoButton = new JRadioButton();
		frame.scrollPane = new JScrollPane();
		frame.infoPane = new JTextPane();
		frame.reportButton = new JButton();
		// 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing disposes this frame after
		// WindowCloseListener2 has received windowClosing.
		frame.setDefaultCloseOperation(2);
		frame.setTitle("Advanced Omnibus Driver (Example Studio)");
		frame.setResizable(false);
		frame.addWindowListener(new WindowCloseListener2(frame));
		// Font style 0 is PLAIN; the status label and report button use 2, which is ITALIC.
		frame.step1Label.setFont(new Font("Tahoma", 0, 14));
		frame.step1Label.setText("1. Lade die Map herunter.");
		frame.openPageButton.setFont(new Font("Tahoma", 0, 14));
		frame.openPageButton.setText("Download-Seite öffnen");
		frame.openPageButton.addActionListener(new OpenPageListener(frame));
		frame.step2Label.setFont(new Font("Tahoma", 0, 14));
		frame.step2Label.setText("2. Wähle die heruntergeladene Datei aus, sobald der Download abgeschlossen ist.");
		frame.browseButton.setText("...");
		frame.browseButton.addActionListener(new BrowseListener(frame));
		frame.step4Label.setFont(new Font("Tahoma", 0, 14));
		frame.step4Label.setText("4. Starte die automatische Installation.");
		frame.installButton.setFont(new Font("Tahoma", 0, 14));
		frame.installButton.setText("Installieren");
		frame.installButton.addActionListener(new FrenchActionListener(frame));
		frame.statusLabel.setFont(new Font("Tahoma", 2, 11));
		// 0 is SwingConstants.CENTER.
		frame.statusLabel.setHorizontalAlignment(0);
		frame.step3Label.setFont(new Font("Tahoma", 0, 14));
		frame.step3Label.setText("3. Sollen bereits vorhandene Dateien überschrieben werden?");
		frame.radioGroup.add(frame.overwriteYesButton);
		frame.overwriteYesButton.setFont(new Font("Tahoma", 0, 14));
		// Overwriting starts selected; open may change the selection and the enabled state per
		// entry.
		frame.overwriteYesButton.setSelected(true);
		frame.overwriteYesButton.setText("ja");
		frame.radioGroup.add(frame.overwriteNoButton);
		frame.overwriteNoButton.setFont(new Font("Tahoma", 0, 14));
		frame.overwriteNoButton.setText("nein");
		frame.infoPane.setFont(new Font("Tahoma", 0, 12));
		frame.scrollPane.setViewportView(frame.infoPane);
		frame.reportButton.setFont(new Font("Tahoma", 2, 11));
		frame.reportButton.setText("Link funktioniert nicht?");
		frame.reportButton.addActionListener(new SpanishActionListener(frame));
		GroupLayout layout = new GroupLayout(frame.getContentPane());
		frame.getContentPane().setLayout(layout);
		// In the size triples, -1 is DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
		// Short.MAX_VALUE, so a (-2, 498, -2) component stays at 498 pixels while a (-1, -1,
		// 32767) one stretches to fill its column.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(frame.statusLabel, -2, 498, -2).addGap(0, 0, 32767)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addComponent(frame.step1Label, -1, -1, 32767).addGap(38, 38, 38).addComponent(frame.reportButton, -2, 148, -2)).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(frame.step4Label, -2, 498, -2).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(frame.step3Label, GroupLayout.Alignment.LEADING, -1, -1, 32767).addComponent(frame.step2Label, GroupLayout.Alignment.LEADING, -1, 500, 32767).addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup().addComponent(frame.overwriteYesButton).addGap(37, 37, 37).addComponent(frame.overwriteNoButton)).addComponent(frame.openPageButton, GroupLayout.Alignment.LEADING, -1, -1, 32767).addGroup(layout.createSequentialGroup().addComponent(frame.pathField).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(frame.browseButton, -2, 29, -2)).addComponent(frame.progressBar, GroupLayout.Alignment.LEADING, -1, 498, 32767).addComponent(frame.installButton, GroupLayout.Alignment.LEADING, -1, -1, 32767)))).addGap(18, 18, 18).addComponent(frame.scrollPane, -1, 312, 32767))).addContainerGap()));
		// The steps are stacked in the left column, the scroll pane runs beside them at the same
		// height, and the status label sits below both.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.step1Label).addComponent(frame.reportButton, -2, 17, -2)).addGap(6, 6, 6).addComponent(frame.openPageButton).addGap(18, 18, 18).addComponent(frame.step2Label).addGap(14, 14, 14).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.pathField, -2, -1, -2).addComponent(frame.browseButton)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(frame.step3Label).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(frame.overwriteYesButton).addComponent(frame.overwriteNoButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 29, 32767).addComponent(frame.step4Label).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(frame.installButton).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(frame.progressBar, -2, -1, -2)).addComponent(frame.scrollPane)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(frame.statusLabel, -2, 17, -2).addContainerGap()));
		frame.pack();
		frame.setLocationRelativeTo(null);
		this.mainWindow = mainWindow;
		this.overwriteYesButton.setBackground(Settings.getBackgroundColor());
		this.overwriteNoButton.setBackground(Settings.getBackgroundColor());
		this.infoPane.setBackground(Settings.getBackgroundColor());
		this.reportButton.setVisible(false);
		this.step1Label.setText(LocalizedStrings.mapDownloadStepOne());
		this.step2Label.setText(LocalizedStrings.mapDownloadStepTwo());
		// Only the codes deu and cz are checked; any other language value falls back to the
		// English text.
		this.step3Label.setText(Settings.getLanguage().equals("deu") ? "3. Sollen bereits vorhandene Dateien überschrieben werden?" : (Settings.getLanguage().equals("cz") ? "3. Přepsat existující soubory?" : "3. Overwrite existing files?"));
		this.step4Label.setText(Settings.getLanguage().equals("deu") ? "4. Starte die automatische Installation." : (Settings.getLanguage().equals("cz") ? "4. začít automatickou instalaci." : "4. Start the automatic installation."));
		this.overwriteYesButton.setText(LocalizedStrings.yesLabel());
		this.overwriteNoButton.setText(LocalizedStrings.noLabel());
		this.openPageButton.setText(Settings.getLanguage().equals("deu") ? "Download-Seite öffnen" : (Settings.getLanguage().equals("cz") ? "Otevřít odkaz na stažení" : "Open download link"));
		this.installButton.setText(LocalizedStrings.installLabel());
		this.reportButton.setText(LocalizedStrings.brokenLinkLabel());
		this.overwriteYesButton.setEnabled(true);
		this.overwriteNoButton.setEnabled(true);
	}
	
	public static DriverWindow getInstance() {
		return instance;
	}
	
	/**
	 * With mainWindow true, a fresh window is built, registered and shown, leaving this one
	 * untouched. With false, this window is reconfigured and shown, clearing the path and progress
	 * left from a previous entry. Both branches pick the step 1 text by entry type: 1 for a map, 2
	 * for a bus, anything else the generic add-on text.
	 */
	public final void open(AddonInfo entry, boolean mainWindow) {
		if(mainWindow) {
			final DriverWindow frame = new DriverWindow(false);
			// Registered before it is shown so isAnyVisible can see it; nothing removes entries,
			// so the list only grows.
			windows.add(frame);
			frame.entry = entry;
			// entry must be assigned before this call.
			frame.applyLinkMode();
			frame.infoPane.setText(entry.getKey() + "\n\n" + entry.getTitle());
            // Puts the caret at the start so the text is shown from the top; the reused window
            // uses ScrollResetTask for this instead.
            frame.infoPane.setCaretPosition(0);
            switch(entry.getType()) {
            	case 1:
            		frame.step1Label.setText(LocalizedStrings.mapDownloadStepOne());
            		break;
            	case 2:
            		frame.step1Label.setText(LocalizedStrings.busDownloadStep());
            		break;
            	default:
            		frame.step1Label.setText(LocalizedStrings.addonDownloadStep());
            		break;
            }
            // For this one key, overwriting is forced on and the no choice disabled; the new
            // window otherwise keeps the constructor's state, so both choices stay enabled.
            if(entry.getKey().equals("CZmod")) {
                frame.overwriteYesButton.setSelected(true);
                frame.overwriteNoButton.setEnabled(false);
            }
			frame.setVisible(true);
		} else {
			this.entry = entry;
			switch(entry.getType()) {
				case 1:
					this.step1Label.setText(LocalizedStrings.mapDownloadStepOne());
					break;
            	case 2:
            		this.step1Label.setText(LocalizedStrings.busDownloadStep());
            		break;
				default:
					this.step1Label.setText(LocalizedStrings.addonDownloadStep());
					break;
			}
			// Clears state from the previous entry, since this window is shared.
			this.pathField.setText("");
			this.progressBar.setValue(0);
			this.applyLinkMode();
			this.infoPane.setText(entry.getKey() + "\n\n" + entry.getTitle());
			(new Thread(new ScrollResetTask(this))).start();
			// For this key, overwriting is forced off and the "yes" choice is disabled. Other
			// entries get the "yes" choice enabled and selected again.
			if(entry.getKey().equals("Landkreis Glesien 2.1")) {
				this.overwriteNoButton.setSelected(true);
				this.overwriteYesButton.setEnabled(false);
			} else if(!this.overwriteYesButton.isEnabled()) {
				this.overwriteYesButton.setEnabled(true);
				this.overwriteYesButton.setSelected(true);
			}
			this.setVisible(true);
		}
	}
	
	/**
	 * When the preview URL equals the fixed marker string, the entry has to be installed by hand.
	 * Then every control for choosing, overwriting and installing is hidden, and step 2 tells the
	 * user to extract the archive manually. Otherwise all of them are shown again, which matters
	 * because the shared window is reused across entries. The download page button stays visible
	 * in both cases.
	 */
	private void applyLinkMode() {
		if(this.entry.getPreviewUrl().equals("linkNachAddonsoeffnen")) {
            this.browseButton.setVisible(false);
            this.installButton.setVisible(false);
            this.pathField.setVisible(false);
            this.overwriteYesButton.setVisible(false);
            this.overwriteNoButton.setVisible(false);
            this.step4Label.setVisible(false);
            this.statusLabel.setVisible(false);
            this.step3Label.setVisible(false);
            this.progressBar.setVisible(false);
            this.step2Label.setText(Settings.getLanguage().equals("deu") ? "2. Entpacke das Archiv manuell in deinen OMSI Ordner." : (Settings.getLanguage().equals("cz") ? "2. Extrahuj archiv do tvé OMSI složky." : "2. Extract the archive in your OMSI folder."));
		} else {
            this.browseButton.setVisible(true);
            this.installButton.setVisible(true);
            this.pathField.setVisible(true);
            this.overwriteYesButton.setVisible(true);
            this.overwriteNoButton.setVisible(true);
            this.step4Label.setVisible(true);
            this.statusLabel.setVisible(true);
            this.step3Label.setVisible(true);
            this.progressBar.setVisible(true);
            this.step2Label.setText(LocalizedStrings.mapDownloadStepTwo());
		}
	}
	
	/**
	 * Adds one step and does no bounds check here; the progress bar's model keeps the value within
	 * its maximum.
	 */
	public final void advanceProgress() {
		this.progressBar.setValue(this.progressBar.getValue() + 1);
	}
	
	/**
	 * Extracts into the app's Map folder, the folder unpack clears and installFiles reads from.
	 */
	protected final void unpackToMap(String archive) {
		this.unpack(archive, DriverUtils.resolveAppPath("Map"));
	}
	
	/**
	 * The archive items are counted first to size the progress bar. The app's Map folder is
	 * deleted before into is created, whatever into is.
	 */
	public final void unpack(String archive, String into) {
		this.statusLabel.setText(Settings.getLanguage().equals("deu") ? "Vorbereitung . . ." : (Settings.getLanguage().equals("cz") ? "Připravuji . . ." : "Preparing . . ."));
		this.progressBar.setValue(0);
        int count = DriverUtils.countArchiveItems(archive);
		DriverUtils.deleteRecursively(DriverUtils.resolveAppPath("Map"));
		DriverUtils.createDirectory(into);
		this.progressBar.setMaximum(count);
		this.statusLabel.setText(Settings.getLanguage().equals("deu") ? "Entpacke . . ." : (Settings.getLanguage().equals("cz") ? "Extrahuji . . ." : "Decompressing . . ."));
		// A count of zero or less is reported as a corrupt file and returns before extraction,
		// with the maximum already set to that count.
		if(count <= 0) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Die Datei ist fehlerhaft! Bitte lade sie erneut herunter." : (Settings.getLanguage().equals("cz") ? "Soubor je poškozen! Prosím, stáhni ho znovu." : "The file is corrupt! Please download it again."));
			return;
		}
		(new Thread(new ProgressAnimator(this))).start();
		Unpacker unpacker = new Unpacker(archive, into, false, null);
		try {
			unpacker.extract();
		} catch (ExtractException e) {
			// After the error dialog the method carries on, so extracted is still set true.
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " beim Entpacken!");
		}
		this.extracted = true;
	}
	
	/**
	 * from may name a target folder below the game path after a § sign. A source of direkt means
	 * the Map folder itself. When subDir is true, the target folder is not created in advance and
	 * the source folder itself is moved as one entry.
	 */
	public final void installFiles(String from, boolean subDir) {
        boolean gooddirect = subDir;
        String folder = from;
		DriverWindow frame = this;
		this.statusLabel.setText(Settings.getLanguage().equals("deu") ? "Installiere . . ." : (Settings.getLanguage().equals("cz") ? "Instaluji . . ." : "Installing . . ."));
		frame.progressBar.setValue(0);
		// Example: from "pack/Maps§Maps/" becomes "pack\Maps§Maps\", giving source "pack\Maps" and
		// target game path plus "Maps\".
		String sourceDir = folder.replace("/", "\\");
		String dirtogame = "";
		// the part after '§' is the target folder below the game path
		if(sourceDir.contains("§")) {
			dirtogame = sourceDir.substring(sourceDir.indexOf("§") + 1);
			sourceDir = sourceDir.substring(0, sourceDir.indexOf("§"));
		}
		// An empty source makes the listings below read the Map folder itself.
		if(sourceDir.equals("direkt")) {
			sourceDir = "";
		}
		// Creates the target folder below the game path if it is missing.
		if(!gooddirect) {
			if(!DriverUtils.fileExists(Settings.getGamePath() + dirtogame)) {
				DriverUtils.createDirectory(Settings.getGamePath() + dirtogame);
			}
		}
		// Renames one fixed folder inside the extracted tree before listing, replacing a space in
		// its last name segment with an underscore.
		DriverUtils.renameFile(DriverUtils.resolveAppPath("Map\\Städtedreieck Repaintpack by Ben und Leo_V2\\OMSI 2\\Vehicles\\MAN NL_NG"), DriverUtils.resolveAppPath("Map\\Städtedreieck Repaintpack by Ben und Leo_V2\\OMSI 2\\Vehicles\\MAN_NL_NG"));
		// Each entry listed with true gets its own DirectoryCopyThread, started at once, so these
		// copies run in parallel with the moves below.
		ArrayList files = DriverUtils.listFiles(DriverUtils.resolveAppPath("Map\\" + sourceDir), true);
		ArrayList asyncList = new ArrayList();
		Iterator iterator = files.iterator();

		while(iterator.hasNext()) {
			File f = (File)iterator.next();
			// The overwrite choice is read from the radio button when each thread is created.
			DirectoryCopyThread copyThread = new DirectoryCopyThread(f.getAbsolutePath(), Settings.getGamePath() + dirtogame + f.getName(), frame.overwriteYesButton.isSelected(), frame);
			copyThread.start();
			asyncList.add(copyThread);
		}
		// Entries listed with false are moved one by one on this thread.
		files = DriverUtils.listFiles(DriverUtils.resolveAppPath("Map\\" + sourceDir), false);
		if(gooddirect) {
			// With subDir, the source folder itself is appended, so it is moved under the target
			// as a whole.
			files.add(new File(DriverUtils.resolveAppPath("Map\\" + sourceDir)));
		}
	
		Iterator it = files.iterator();
		
		while(it.hasNext()) {
			File f = (File)it.next();
			String path = Settings.getGamePath() + dirtogame;
			// An entry is moved when its target is absent, or when it exists and overwrite is
			// selected; with overwrite off, existing targets are left alone.
			if(!DriverUtils.fileExists(path + "\\" + f.getName()) || frame.overwriteYesButton.isSelected()) {
				if(!DriverUtils.fileExists(path + "\\" + f.getName())) {
					frame.getPending().add(path + "\\" + f.getName());
				}
	
				DriverUtils.renameFile(f.getAbsolutePath(), path + "\\" + f.getName());
			}
	
			// Advances this frame's bar for every entry, skipped ones included.
			frame.advanceProgress();
		}
	
		// Waits for every copy thread; an interrupt while waiting just moves on to the next
		// thread.
		it = asyncList.iterator();
	
		while(it.hasNext()) {
			Thread t = (Thread)it.next();
	
			try {
				t.join();
			} catch (InterruptedException e) {
			}
		}
	
		// Fills the bar only after all copies have finished, whatever number of steps was counted.
		frame.progressBar.setValue(frame.progressBar.getMaximum());
	}

	/**
	 * Holds only windows made by open(entry, true); the shared instance is never added.
	 */
	private static final ArrayList windows = new ArrayList();

	/**
	 * Synchronized on this window; it returns the list object itself, not a copy.
	 */
	public final synchronized ArrayList getPending() {
		return this.pending;
	}

	/**
	 * Returns true as soon as one registered window is visible; null entries are skipped and an
	 * empty list gives false. The shared instance is not checked.
	 */
	public static boolean isAnyVisible() {
        Iterator iterator = windows.iterator();

        DriverWindow window;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            window = (DriverWindow)iterator.next();
        } while(window == null || !window.isVisible());

        return true;
    }

	/**
	 * Sets the download page and browse buttons to the given state, so the archive cannot be
	 * changed while an installation runs.
	 */
	final void disableButtons(boolean enabled) {
		this.openPageButton.setEnabled(enabled);
		this.browseButton.setEnabled(enabled);
	}

	/**
	 * Disables the install button before starting the background task, so a second click cannot
	 * start another run.
	 */
	static void installButtonPressed(DriverWindow window, ActionEvent event) {
		window.installButton.setEnabled(false);
		(new Thread(new InstallationTask(window))).start();
	}

	static void reportButtonPressed(DriverWindow window, ActionEvent event) {
		// Option type 0 is YES_NO_OPTION and a return of 0 is YES_OPTION, so only a yes answer
		// sends the report.
		if(JOptionPane.showConfirmDialog(null, Settings.getLanguage().equals("deu") ? "Willst du die Entwickler benachrichtigen, dass der Link nicht mehr funktioniert?" : (Settings.getLanguage().equals("cz") ? "Chceš informovat vývojaře, že tento odkaz nikdy nešel?" : "Do you want to inform the developer, that the link does not work anymore?"), LocalizedStrings.brokenLinkLabel(), 0) == 0) {
			InputStream stream = null;
			try {
				// Sends the entry key as addon, its getAuthor() value as link and the current user
				// name, each passed through encodeParam.
				URL url = new URL(WebApiClient.getBaseUrl() + "linkMelden.php?addon=" + WebApiClient.encodeParam(window.entry.getKey(), true) + "&link=" + WebApiClient.encodeParam(window.entry.getAuthor(), true) + "&username=" + WebApiClient.encodeParam(GameState.getUsername(), true));
				stream = url.openStream();
				// The \Z delimiter makes next() return the whole response as one token; it is
				// printed to standard error, not shown to the user.
				Scanner scanner = new Scanner(stream, "UTF8").useDelimiter("\\Z");
				if(scanner.hasNext()) {
					String response = scanner.next();
					System.err.println(response);
				}
				DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu") ? "Der defekte Link wurde gemeldet. Vielen Dank!" : (Settings.getLanguage().equals("cz") ? "Nefunkční odkaz byl nahlášen. Děkujeme!" : "The broken link was reported. Thank you!"));
			} catch (MalformedURLException e) {
			} catch (IOException e) {
				// A failed request shows the no-connection message instead of the thanks dialog,
				// which only appears after the response was read.
				DriverUtils.showNoConnectionMessage();
			} finally {
				// Closes the stream on every path once it has been opened.
				if(stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
