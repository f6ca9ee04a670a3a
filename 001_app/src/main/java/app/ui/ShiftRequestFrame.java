/*
 * Swing window where a driver enters, day by day, the time ranges in which they want real-time
 * shifts, a desired total duration in minutes, and a note for the scheduler. showFrame checks for
 * a line license through the web API, loads the saved ranges, durations and notes into the shifts
 * list as ShiftDay records, starts DeleteInsertWorker and shows today's entries. Adding or
 * removing a range changes shifts and queues an insert or delete on the worker. Changing day,
 * saving or closing first validates the day, then caches its minutes and note in two maps and
 * starts a background upload. Saving or closing also stops the worker and refreshes
 * MultiplayerFrame.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.io.IOException;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;
import registration.TeamSpeakFrame;

// ############################################################
// Fahrer melden sich für Echtzeitschichten an
public class ShiftRequestFrame extends JFrame {

	/**
	 * Created eagerly when the class loads, so the constructor, and with it the whole component
	 * tree, runs before the first getInstance call returns.
	 */
	private static final ShiftRequestFrame INSTANCE = new ShiftRequestFrame();

	public static ShiftRequestFrame getInstance() {
		return INSTANCE;
	}

	/**
	 * Holds three kinds of ShiftDay built from server data or user input: a time range (from and
	 * to as "HH:mm"), a desired duration (from with at most four characters, such as "240"), and a
	 * note (to equal to the marker "anmerkung" and the note text in from).
	 */
	ArrayList shifts = new ArrayList();
	private final DefaultListModel shiftListModel = new DefaultListModel();
	/**
	 * Maps a date string "dd.MM.yyyy" to the minutes string last entered for that day; when
	 * loadDay reads from memory, a value here overrides the server's duration.
	 */
	private final HashMap hoursByDate = new HashMap();
	/**
	 * Maps a date string to the note last entered for that day; storeDayInput writes it and
	 * loadDay prefers it over the server's note when reading from memory.
	 */
	private final HashMap notesByDate = new HashMap();
	/**
	 * Guards formWindowClosing: it is false while validation may show a modal dialog, so a second
	 * close event in that time is ignored.
	 */
	boolean closing = true;

	/**
	 * The background image panel is installed before initComponents because the GroupLayout there
	 * is built on getContentPane().
	 */
	private ShiftRequestFrame() {
		setContentPane(new app.ImagePanel(
				advanced.omnibus.driver.DriverUtils.resolveAppPath("res\\gruen.jpg")));
		initComponents();

		// Replaces the DISPOSE_ON_CLOSE set in initComponents, so the close button does nothing by
		// itself and formWindowClosing alone decides whether the window hides.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		shiftList.setModel(shiftListModel);
	}

	/**
	 * Label texts are set on every call from Settings.getLanguage(): "deu" gives German, "cz"
	 * gives Czech, and any other value gives English.
	 */
	public final void showFrame() {
		earningsLabel.setText(Settings.getLanguage().equals("deu") ? "Du verdienst 50 % mehr als bei spontanen Schichten!"
				: Settings.getLanguage().equals(
						"cz") ? "Za plánovanou směnu dostáváš o 50% více peněz!"
						: "You earn 50 % more than for spontaneous shifts!");

		instructionLabel
				.setText(Settings.getLanguage().equals("deu") ? "Trage hier ein, wann du für Echtzeitschichten eingeteilt werden möchtest."
						: Settings.getLanguage()
								.equals("cz") ? "Napiš zde, kdy chceš mít plánovanou směnu."
								: "Enter here, when you would like to be assigned for real time shifts.");

		fromLabel.setText(LocalizedStrings.getFromLabel());
		toLabel.setText(LocalizedStrings.getTo());

		durationLabel
				.setText(Settings.getLanguage().equals("deu") ? "Gewünschte gesamte Schichtdauer an diesem Tag:"
						: Settings.getLanguage()
								.equals("cz") ? "Požadovaná doba jízdy:"
								: "Desired whole shift duration on this day:");

		minutesLabel.setText(LocalizedStrings.minutes());

		noteLabel
				.setText(Settings.getLanguage().equals("deu") ? "Anmerkung für Disponent:"
						: Settings.getLanguage().equals(
								"cz") ? "Poznámka pro šéfa" : "Note for scheduler");

		saveButton.setText(LocalizedStrings.getSave());
		try {
			String output;
			// Branch "7" passes without calling the server, because || short-circuits. Any other
			// branch needs a reply that is neither empty nor "0".
			if (GameState.getBranchId().equals("7")
					|| !(output = WebApiClient
							.postApiText(
									"anfordern.php",
									"a=fahrerHatLinienLizenz&betriebid=" + GameState.getBranchId(), true)).isEmpty() && !output.equals("0")) {
				// Linienlizenz vorhanden oder Betrieb 7: weiter
			} else {
				advanced.omnibus.driver.DriverUtils
						.showErrorDialog(
								LocalizedStrings.hintLabel(),
								Settings.getLanguage().equals("deu") ? "Du kannst noch keine Zeiten eintragen, da du noch keine Linien Lizenz besitzt.\nKlicke auf 'Rang und Linien verwalten' und kaufe dir zuerst eine Lizenz für mindestens eine Linie."
										: Settings.getLanguage().equals("cz") ? "Nemůžeš dopsat žádné časy, protože nemáš žádnou licenci na linku.\nKlikni na 'Správa hodností a linek' pro koupi aspoň jedné linky."
												: "You can't enter any times, because you haven't got any line licenses.\nClick on 'Manage ranks and lines' to buy a line license for at least one line.");
				// Without a license the frame stays hidden and shifts and the maps keep their
				// previous contents.
				return;
			}

			// Server data is reloaded on every showFrame, so shifts is emptied first to avoid
			// duplicates from an earlier opening.
			shifts.clear();
			if (GameState.getBranchId().equals("7")) {
				// Branch "7" always starts on a fixed date; every other branch starts on today's
				// date in the "dd.MM.yyyy" format used as key everywhere.
				dateLabel.setText("28.01.2017");
			} else {
				dateLabel.setText(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
			}
			updateWeekdayLabel();

			// Cached durations from an earlier opening are dropped, so the server's values are
			// used again.
			hoursByDate.clear();

			// The reply is a flat list read in groups of three (date, from, to), so its size must
			// be a multiple of three or get(i + 1) or get(i + 2) throws.
			final ArrayList list = WebApiClient.postApiList("anfordern.php",
					"a=fahrerHatZeitVonBis&betriebid=" + GameState.getBranchId(), true);
			for (int i = 0; i < list.size(); i += 3) {
				shifts.add(new ShiftDay((String) list.get(i), (String) list.get(i + 1),
						(String) list.get(i + 2)));
			}

			// This reply comes in pairs of date and note text; each pair is stored with
			// "anmerkung" as its to value so loadDay can tell notes apart from ranges.
			final ArrayList list1 = WebApiClient.postApiList("anfordern.php",
					"a=fahrerHatZeitAnmerkung&betriebid=" + GameState.getBranchId(), true);
			for (int i = 0; i < list1.size(); i += 2) {
				shifts.add(new ShiftDay((String) list1.get(i), (String) list1.get(i + 1),
						"anmerkung"));
			}

			// The worker is started before the user can add or remove a range, since those actions
			// queue work on it.
			DeleteInsertWorker.getInstance();
			DeleteInsertWorker.startWorker();

			// fromMemory is true here, so the shown day's missing entry in hoursByDate is seeded
			// with "0".
			loadDay(dateLabel.getText(), true);

			setVisible(true);

			// The tutorial text is shown only when the marker file is absent and
			// GameState.getIndex() is 3; it then moves the state on with setTotal(4).
			if (!DriverUtils
					.fileExists(DriverUtils.resolveAppPath("tutorialMitarbeiter.aod"))
					&& GameState.getIndex() == 3) {
				TutorialFrame.getInstance().showDialog();
				TutorialFrame.getInstance().setTutorialText(
						LocalizedStrings.getShiftAvailabilityHelp());
				GameState.setTotal(4);
			}

		} catch (final IOException ex) {
			// An IOException from any of the API calls ends up here; if the first call fails, the
			// frame is never made visible.
			DriverUtils.showNoConnectionMessage();
			java.util.logging.Logger.getLogger(ShiftRequestFrame.class.getName()).log(
					Level.SEVERE, null, ex);
		}
	}

	/**
	 * Parses dateLabel and maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to a
	 * localized name; for example, "28.01.2017" gives 7, so Saturday. Text that fails to parse
	 * shows "Error".
	 */
	private void updateWeekdayLabel() {
		final SimpleDateFormat sdf = new SimpleDateFormat("EEE");
		final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
		final Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(dateFormat.parse(dateLabel.getText()));

			switch (cal.get(Calendar.DAY_OF_WEEK)) {
			case 1:
				weekdayLabel.setText(LocalizedStrings.sunday());
				break;
			case 2:
				weekdayLabel.setText(LocalizedStrings.monday());
				break;
			case 3:
				weekdayLabel.setText(LocalizedStrings.tuesday());
				break;
			case 4:
				weekdayLabel.setText(LocalizedStrings.wednesday());
				break;
			case 5:
				weekdayLabel.setText(LocalizedStrings.thursday());
				break;
			case 6:
				weekdayLabel.setText(LocalizedStrings.friday());
				break;
			case 7:
				weekdayLabel.setText(LocalizedStrings.saturday());
				break;
			}

		} catch (final ParseException ex) {
			weekdayLabel.setText("Error");
		}

	}

	/**
	 * Saves the current day before moving, so the minutes and note typed there are cached and
	 * uploaded. If validation fails, the date does not change.
	 */
	final void changeDay(final int days) {
		if (validateInput()) {
			try {
				if (minutesField.getText().isEmpty()) {
					minutesField.setText("0");
				}
				storeDayInput(dateLabel.getText(), minutesField.getText(), noteArea.getText());
				final String date = dateLabel.getText();
				final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
				final Calendar cal;
				(cal = Calendar.getInstance()).setTime(format.parse(date));
				cal.add(Calendar.DATE, days);
				final String newDate = format.format(cal.getTime());
				dateLabel.setText(newDate);
				updateWeekdayLabel();
				loadDay(dateLabel.getText(), true);
			} catch (final ParseException ex) {
			}
		}
	}

	/**
	 * Rebuilds the list, minutes field and note for one date. With fromMemory true the cached maps
	 * win over server entries; with false the maps are not touched, and the minutes and note come
	 * only from shifts, with "0" and an empty note as defaults.
	 */
	final void loadDay(final String date, final boolean fromMemory) {
		shiftListModel.clear();
		final ArrayList newShifts = new ArrayList();
		// first, check if cached or uploaded text can be used
		String hours = "0";
		String note = "";
		boolean readFromMemory = false;
		boolean noteFromMemory = false;
		if (fromMemory) {
			if (hoursByDate.get(date) == null) {
				hoursByDate.put(date, hours);
			} else {
				hours = (String) hoursByDate.get(date);
				readFromMemory = true;
			}
			if (notesByDate.get(date) != null) {
				note = (String) notesByDate.get(date);
				noteFromMemory = true;
			} else {
				notesByDate.put(date, hours);
			}
		}

		// Sorts each entry for this date by its content: to equal to "anmerkung" is a note; from
		// longer than four characters ("18:00" has five) is a range shown as "18:00 - 22:00";
		// anything else is a duration such as "240".
		for (int i = 0; i < shifts.size(); i++) {
			if (((ShiftDay) shifts.get(i)).getDate().equals(date)) {
				if (((ShiftDay) shifts.get(i)).getTo().equals("anmerkung")) {
					if (!noteFromMemory) {
						note = ((ShiftDay) shifts.get(i)).getFrom();
					}
				} else {
					if (((ShiftDay) shifts.get(i)).getFrom().length() > 4) {
						newShifts.add(new StringBuilder()
								.append(((ShiftDay) shifts.get(i)).getFrom()).append(" - ")
								.append(((ShiftDay) shifts.get(i)).getTo()).toString());
					} else {
					/**
					 * Gewünschte Gesamtdauer nur dann einlesen, wenn diese nicht schon lokal
					 * gespeichert wurde, denn wenn eine lokale Zeit existiert, soll diese
					 * verwendet werden. Wenn die Uhrzeiten aber vom Server geladen werden, so
					 * existiert die zeit natürlich auch manchmal. Der Server-Wert soll aber erst
					 * geladen werden wenn lokal nichts vorhanden ist:
					 */
						if (!readFromMemory) {
							hours = ((ShiftDay) shifts.get(i)).getFrom();
						}
					}
				}
			}
		}
		noteArea.setText(note);
		minutesField.setText(hours);
		// Plain string sort; because times are zero-padded "HH:mm", this order is also
		// chronological ("09:00 - 12:00" before "18:00 - 22:00").
		Collections.sort(newShifts);
		for (int i = 0; i < newShifts.size(); i++) {
			shiftListModel.addElement(newShifts.get(i));
		}
		GameState.getStartDate();
		// A day can be edited only if it parses as after the game's start date and its text
		// differs from the start date's text, so the start day itself is locked. Branch "7" can
		// always edit. The day-navigation buttons stay enabled in every case.
		final boolean editable = advanced.omnibus.driver.DriverUtils
				.parseGermanDate(dateLabel.getText()).after(GameState.getStartDate())
				&& !advanced.omnibus.driver.DriverUtils.formatGermanDate(
						GameState.getStartDate()).equals(dateLabel.getText())
				|| GameState.getBranchId().equals("7");

		plusButton.setEnabled(editable);
		minusButton.setEnabled(editable);
		minutesField.setEnabled(editable);
	}

	/**
	 * Normalizes the typed times before checking them. "9:00" becomes "09:00", so string
	 * comparison and sorting work, and an end of "00:00" becomes "23:59", so a range up to
	 * midnight sorts after its start.
	 */
	final void addTimeRange() {
		// Einstellige Stunden mit führender Null ergänzen
		if (fromField.getText().length() == 4) {
			fromField.setText("0" + fromField.getText());
		}
		if (toField.getText().length() == 4) {
			toField.setText("0" + toField.getText());
		}

		if (toField.getText().equals("00:00")) {
			toField.setText("23:59");
		}
		final Date selectedDate = advanced.omnibus.driver.DriverUtils.parseGermanDate(dateLabel.getText());
		boolean editable;
		// Uses the same editability rule as loadDay. Invalid times, or a clash found by overlaps,
		// show an error and add nothing.
		if (editable = selectedDate.after(GameState.getStartDate())
				&& !advanced.omnibus.driver.DriverUtils.formatGermanDate(
						GameState.getStartDate()).equals(dateLabel.getText())
				|| GameState.getBranchId().equals("7")) {
			// Eingabe prüfen
			if (LocalizedStrings.isValidTime(fromField.getText()) == false
					|| LocalizedStrings.isValidTime(toField.getText()) == false
					|| overlaps(dateLabel.getText(), fromField.getText(), toField.getText()) == true) {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
						LocalizedStrings.invalidInputMessage());
				return;
			}

			// Reihenfolge der Zeiten ändern wenn von - bis vertauscht wurde
			final ArrayList st2 = new ArrayList();
			// Sorts the two times as strings; if from lands second, the fields are swapped, so
			// from "22:00" and to "18:00" is stored as 18:00 - 22:00. The clash check above ran on
			// the order as typed.
			st2.add(fromField.getText());
			st2.add(toField.getText());
			Collections.sort(st2);
			if (st2.indexOf(fromField.getText()) == 1) {
				final String val = fromField.getText();
				fromField.setText(toField.getText());
				toField.setText(val);
			}

			// The new entry is appended and then the last element is handed to the worker, so
			// these two steps must stay together. loadDay with false redraws the list without
			// rereading the maps.
			shifts.add(new ShiftDay(dateLabel.getText(), fromField.getText(), toField.getText()));
			DeleteInsertWorker.getInstance().enqueueInsert(
					(ShiftDay) shifts.get(shifts.size() - 1));

			loadDay(dateLabel.getText(), false);
		} else {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
					LocalizedStrings.timeManagementLockedMessage());
		}
	}

	/**
	 * Reports a clash only when an entry on the same date has exactly the same from or exactly the
	 * same to string. For example, 18:00 - 22:00 blocks 18:00 - 20:00, but not 19:00 - 21:00.
	 */
	private boolean overlaps(final String date, final String from, final String to) {
		for (final ShiftDay s : (ArrayList<ShiftDay>) shifts) {
			if (s.getDate().equals(date) && s.getFrom().equals(from) || s.getDate().equals(date)
					&& s.getTo().equals(to)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * May write "0" into an empty minutes field as a side effect. Returns false with a dialog for
	 * a non-integer value, for ranges listed with a duration of 0 or less while the field is
	 * enabled, or for a positive duration with no ranges. Two ranges with "0" are rejected; no
	 * ranges with "0" passes.
	 */
	final boolean validateInput() {
		if (minutesField.getText().isEmpty()) {
			minutesField.setText("0");
		}
		int i = 0;
		try {
			i = Integer.parseInt(minutesField.getText());
		} catch (final Exception ex) {
			advanced.omnibus.driver.DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
					LocalizedStrings.invalidInputMessage());
			return false;
		}

		if (shiftListModel.size() > 0 && i <= 0 && minutesField.isEnabled()) {
			advanced.omnibus.driver.DriverUtils
					.showInfoDialog(
							LocalizedStrings.hintLabel(),
							Settings.getLanguage().equals("deu") ? "Achtung! Du hast zwar Zeiten eingetragen, aber deine gewünschte Gesamtdauer der Schicht ist noch auf 0 Minuten eingestellt!"
									: Settings.getLanguage().equals("cz") ? "Upozornění! Zadali jste čas, který má trvání směn nastaven na 0 minut!"
											: "Attention! You have entered times, but your desired whole duration of the shift is still set to 0 minutes!");
			return false;
		} else if (i > 0 && shiftListModel.size() <= 0) {
			advanced.omnibus.driver.DriverUtils
					.showInfoDialog(
							LocalizedStrings.hintLabel(),
							Settings.getLanguage().equals("deu") ? "Achtung! Du hast zwar deine gewünschte Gesamtdauer eingetragen aber keine Uhrzeiten angegeben!"
									: Settings.getLanguage().equals("cz") ? "Upozornění! Napsal jsi dobu trvání, ale nepřidal jsi žádné časy!"
											: "Attention! You have indeed entered your desired total duration, but not any times!");
			return false;
		}
		return true;
	}

	/**
	 * The maps are keyed by dateLabel rather than by the date parameter; every caller here passes
	 * dateLabel's text, so both agree. Each call starts its own upload thread, and the cache is
	 * updated first, so it is current even if the upload is still running.
	 */
	final void storeDayInput(final String date, final String time, final String note) {
		hoursByDate.remove(dateLabel.getText());
		hoursByDate.put(dateLabel.getText(), time);

		notesByDate.remove(dateLabel.getText());
		notesByDate.put(dateLabel.getText(), note);

		// Upload im Hintergrund
		new Thread(new DriverTimeUploadTask(this, date, time, note)).start();
	}

	/**
	 * closing is restored on both the valid and the invalid path. On failure the window stays open
	 * with the dialog's message; on success the day is stored, the worker is stopped and
	 * MultiplayerFrame refreshed.
	 */
	void formWindowClosing(final WindowEvent evt) {
		if (closing) {
			closing = false;
			if (validateInput()) {
				closing = true;
				storeDayInput(dateLabel.getText(), minutesField.getText(), noteArea.getText());
				setVisible(false);
				DeleteInsertWorker.getInstance();
				DeleteInsertWorker.stopWorker();
				MultiplayerFrame.getInstance().refresh();
				return;
			}
			closing = true;
		}
	}

	void nextDayButtonActionPerformed(final ActionEvent evt) {
		changeDay(1);
	}

	void previousDayButtonActionPerformed(final ActionEvent evt) {
		changeDay(-1);
	}

	/**
	 * The button is disabled while validation may show a dialog, blocking a second click, and is
	 * enabled again on both paths. Branch "7" also shows the TeamSpeak server info after saving.
	 */
	void saveButtonActionPerformed(final ActionEvent evt) {
		saveButton.setEnabled(false);
		if (validateInput()) {
			saveButton.setEnabled(true);
			storeDayInput(dateLabel.getText(), minutesField.getText(), noteArea.getText());
			setVisible(false);
			DeleteInsertWorker.getInstance();
			DeleteInsertWorker.stopWorker();
			MultiplayerFrame.getInstance().refresh();
			if (GameState.getBranchId().equals("7")) {
				TeamSpeakFrame.getInstance().showServerInfo();
			}
		} else {
			saveButton.setEnabled(true);
		}
	}

	/**
	 * Pressing Enter in the from field, in the to field, or clicking plus all lead to the same
	 * addTimeRange.
	 */
	void fromFieldActionPerformed(final ActionEvent evt) {
		addTimeRange();
	}

	void toFieldActionPerformed(final ActionEvent evt) {
		addTimeRange();
	}

	void plusButtonActionPerformed(final ActionEvent evt) {
		addTimeRange();
	}

	/**
	 * Removal follows the same editability rule as adding; on a locked day only the error dialog
	 * appears. With nothing selected, nothing happens.
	 */
	void minusButtonActionPerformed(final ActionEvent evt) {
		if (advanced.omnibus.driver.DriverUtils.parseGermanDate(dateLabel.getText()).after(GameState.getStartDate())
				&& !advanced.omnibus.driver.DriverUtils.formatGermanDate(
						GameState.getStartDate()).equals(dateLabel.getText())
				|| GameState.getBranchId().equals("7")) {
			final Object selected = shiftList.getSelectedValue();
			if (selected == null) {
				return;
			}
			// Eintrag hat die Form "von - bis"
			final String entry = selected.toString();
			// A list entry has the form "from - to". For "18:00 - 22:00", indexOf("-") is 6, so
			// from is characters 0 to 4 ("18:00") and to starts at 8 ("22:00").
			final String from = entry.substring(0, entry.indexOf("-") - 1);
			final String to = entry.substring(entry.indexOf("-") + 2);
			final String date = dateLabel.getText();
			int index = -1;
			// Only the first entry matching date, from and to is queued for deletion and removed.
			for (int i = 0; i < shifts.size(); i++) {
				if (((ShiftDay) shifts.get(i)).getFrom().equals(from)
						&& ((ShiftDay) shifts.get(i)).getTo().equals(to)
						&& ((ShiftDay) shifts.get(i)).getDate().equals(date)) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				DeleteInsertWorker.getInstance().enqueueDelete((ShiftDay) shifts.get(index));
				shifts.remove(index);
				loadDay(dateLabel.getText(), false);
			}
			return;
		}
		DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
				LocalizedStrings.timeManagementLockedMessage());
	}

	/**
	 * Key releases in the minutes field are forwarded here and ignored.
	 */
	void minutesFieldKeyReleased(final KeyEvent evt) {
	}

	void infoButtonActionPerformed(final ActionEvent evt) {
		DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
				LocalizedStrings.getShiftAvailabilityHelp());
	}

	/**
	 * Builds and lays out every widget once. Many texts set here are later replaced by showFrame's
	 * localized ones, and the close operation set here is replaced in the constructor.
	 */
	private void initComponents() {
		placeholderLabel = new JLabel();
		dateLabel = new JLabel();
		nextDayButton = new JButton();
		previousDayButton = new JButton();
		saveButton = new JButton();
		listScroll = new JScrollPane();
		shiftList = new JList();
		fromField = new JTextField();
		toField = new JTextField();
		fromLabel = new JLabel();
		toLabel = new JLabel();
		plusButton = new JButton();
		minusButton = new JButton();
		weekdayLabel = new JLabel();
		durationLabel = new JLabel();
		minutesField = new JTextField();
		minutesLabel = new JLabel();
		earningsLabel = new JLabel();
		instructionLabel = new JLabel();
		infoButton = new JButton();
		noteScroll = new JScrollPane();
		noteArea = new JTextArea();
		noteLabel = new JLabel();

		placeholderLabel.setText("jLabel7");

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Advanced Omnibus Driver (Example Studio)");
		setResizable(false);
		addWindowListener(new ShiftRequestWindowCloseForwarder(this));

		dateLabel.setFont(new Font("Tahoma", 1, 18)); // NOI18N
		dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// This date is only shown until showFrame sets the real starting day.
		dateLabel.setText("28.08.2015");

		nextDayButton.setFont(new Font("Tahoma", 1, 13)); // NOI18N
		nextDayButton.setText("->");
		nextDayButton.addActionListener(new ShiftRequestActionForwarderA(this));

		previousDayButton.setFont(new Font("Tahoma", 1, 13)); // NOI18N
		previousDayButton.setText("<-");
		previousDayButton.addActionListener(new ShiftRequestActionForwarderB(this));

		saveButton.setFont(new Font("Tahoma", 1, 15)); // NOI18N
		saveButton.setText("Speichern");
		saveButton.addActionListener(new ShiftRequestActionForwarderC(this));

		shiftList.setFont(new Font("Tahoma", 0, 16)); // NOI18N
		shiftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listScroll.setViewportView(shiftList);

		fromField.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		fromField.setHorizontalAlignment(JTextField.CENTER);
		// The from and to fields start at 18:00 and 22:00, so plus can add that range without any
		// typing.
		fromField.setText("18:00");
		fromField.addActionListener(new ShiftRequestActionForwarderD(this));

		toField.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		toField.setHorizontalAlignment(JTextField.CENTER);
		toField.setText("22:00");
		toField.addActionListener(new ShiftRequestActionForwarderE(this));

		fromLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		fromLabel.setText("Von");
		fromLabel.setToolTipText("");

		toLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		toLabel.setText("bis");

		plusButton.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		plusButton.setText("+");
		plusButton.setToolTipText("");
		plusButton.addActionListener(new ActionRelayA(this));

		minusButton.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		minusButton.setText("-");
		minusButton.addActionListener(new ActionRelayB(this));

		weekdayLabel.setFont(new Font("Tahoma", 0, 15)); // NOI18N
		weekdayLabel.setHorizontalAlignment(SwingConstants.CENTER);
		weekdayLabel.setText("Montag");
		weekdayLabel.setToolTipText("");

		durationLabel.setFont(new Font("Tahoma", 0, 15)); // NOI18N
		durationLabel.setText("Gewünschte gesamte Schichtdauer an diesem Tag:");

		minutesField.setFont(new Font("Tahoma", 1, 15)); // NOI18N
		minutesField.setHorizontalAlignment(JTextField.CENTER);
		// The minutes field is edited as free text; its value is only checked as an integer in
		// validateInput.
		minutesField.addKeyListener(new KeyReleaseRelay(this));

		minutesLabel.setFont(new Font("Tahoma", 0, 15)); // NOI18N
		minutesLabel.setText("Minuten");

		earningsLabel.setFont(new Font("Tahoma", 3, 14)); // NOI18N
		earningsLabel.setForeground(new Color(102, 102, 102));
		earningsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		earningsLabel.setText("Du verdienst 50 % mehr als bei spontanen Schichten!");
		earningsLabel.setToolTipText("");

		instructionLabel.setFont(new Font("Tahoma", 1, 14)); // NOI18N
		instructionLabel.setText("Trage hier ein, wann du für Echtzeitschichten eingeteilt werden möchtest.");
		instructionLabel.setToolTipText("");

		infoButton.setFont(new Font("Tahoma", 1, 12)); // NOI18N
		infoButton.setText("Info");
		infoButton.addActionListener(new ActionRelayC(this));

		noteArea.setColumns(20);
		noteArea.setRows(5);
		noteScroll.setViewportView(noteArea);

		noteLabel.setFont(new Font("Tahoma", 0, 15)); // NOI18N
		noteLabel.setText("Anmerkung für Disponent:");
		noteLabel.setToolTipText("");

		// Horizontally everything sits in one column between container gaps: the list, the
		// previous/date/next row, the weekday, save, the from/to/plus/minus row, the text and
		// duration block, and the note area.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.addContainerGap()
						.add(layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(listScroll)
								.add(layout.createSequentialGroup().add(previousDayButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(dateLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addPreferredGap(LayoutStyle.RELATED).add(nextDayButton, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
								.add(weekdayLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(saveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(layout
										.createSequentialGroup()
										.add(fromLabel)
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(fromField, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(toLabel)
										.addPreferredGap(LayoutStyle.UNRELATED)
										.add(toField, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
										.add(18, 18, 18)
										.add(plusButton, GroupLayout.PREFERRED_SIZE, 100,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED)
										.add(minusButton, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.add(layout
										.createSequentialGroup()
										.add(layout
												.createParallelGroup(
														GroupLayout.LEADING, false)
												.add(instructionLabel, GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(earningsLabel, GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.add(layout
														.createSequentialGroup()
														.add(layout
																.createParallelGroup(
																		GroupLayout.LEADING)
																.add(durationLabel)
																.add(noteLabel))
														.add(5, 5, 5)
														.add(layout
																.createParallelGroup(
																		GroupLayout.LEADING,
																		false)
																.add(infoButton,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.add(minutesField,
																		GroupLayout.DEFAULT_SIZE,
																		99, Short.MAX_VALUE))
														.addPreferredGap(LayoutStyle.RELATED)
														.add(minutesLabel)))
										.add(0, 0, Short.MAX_VALUE)).add(noteScroll))
						.addContainerGap()));
		// Top to bottom: instruction, earnings hint, day-navigation row, weekday, input row, a
		// 144-pixel-high list, the duration row, the info/note-label row, the note area and a
		// 42-pixel-high save button.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout
						.createSequentialGroup()
						.add(12, 12, 12)
						.add(instructionLabel)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(earningsLabel)
						.add(27, 27, 27)
						.add(layout
								.createParallelGroup(GroupLayout.BASELINE).add(previousDayButton)
								.add(nextDayButton).add(dateLabel)).add(0, 0, 0)
						.add(weekdayLabel)
						.add(23, 23, 23)
						.add(layout
								.createParallelGroup(GroupLayout.LEADING)
								.add(2, plusButton, GroupLayout.PREFERRED_SIZE, 25,
										GroupLayout.PREFERRED_SIZE)
								.add(layout
										.createParallelGroup(GroupLayout.BASELINE)
										.add(fromField, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).add(fromLabel)
										.add(toLabel)
										.add(toField, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.add(minusButton))).add(18, 18, 18)
						.add(listScroll, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
						.add(18, 18, 18)
						.add(layout
								.createParallelGroup(GroupLayout.BASELINE).add(durationLabel)
								.add(minutesField, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(minutesLabel)).add(18, 18, 18)
						.add(layout
								.createParallelGroup(GroupLayout.LEADING).add(infoButton)
								.add(noteLabel)).addPreferredGap(LayoutStyle.RELATED)
						.add(noteScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 8, Short.MAX_VALUE)
						.add(saveButton, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));

		// pack sizes the window to the layout, and a null argument to setLocationRelativeTo
		// centres it on the screen.
		pack();
		setLocationRelativeTo(null);
	}

	private JButton nextDayButton;
	private JButton previousDayButton;
	/**
	 * Package-private, like dateLabel, shiftList, noteArea and minutesField, so other classes in
	 * app.ui can reach these components; the rest are private.
	 */
	JButton saveButton;
	private JButton plusButton;
	private JButton minusButton;
	private JButton infoButton;
	JLabel dateLabel;
	private JLabel noteLabel;
	private JLabel fromLabel;
	private JLabel toLabel;
	private JLabel weekdayLabel;
	private JLabel durationLabel;
	private JLabel minutesLabel;
	private JLabel placeholderLabel;
	private JLabel earningsLabel;
	private JLabel instructionLabel;
	JList shiftList;
	private JScrollPane noteScroll;
	private JScrollPane listScroll;
	JTextArea noteArea;
	private JTextField fromField;
	private JTextField toField;
	JTextField minutesField;
}
