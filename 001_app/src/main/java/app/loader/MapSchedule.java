/*
 * Loads one map's schedule data from text files under the game's maps folder and answers queries
 * about its lines, trips, depots and stops. The constructor reads registrations, AI depot groups,
 * holidays, DST ranges and stops, then passes itself and the current routes list to a new
 * MapLoader, which it registers. Routes and chrono tours are filled later through loadRoutesFrom,
 * setPendingRoutes, loadChronos and markRoutesReady, and readers such as getRoutes sleep in a loop
 * until the matching AtomicBoolean is set, so another thread has to set it. refreshRoutes rebuilds
 * the route list for a date from baseRoutes plus the chrono tours active then. getDepartures picks
 * trips near the game start time, and buildItinerary chains them through nextDeparture and
 * chooseDeparture, which share recentDepartures and fallbackCount.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.GameTime;
import app.IgnoreLists;
import app.Settings;
import formulare.CareerFrame;
import app.text.LocalizedStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MapSchedule {
	private final String name;
	private final String region;
	private final String folder;
	
	/**
	 * Single dates from [holiday] entries; holidayRanges holds start/end pairs from [holidays]
	 * entries.
	 */
	private final ArrayList holidays = new ArrayList();
	private final ArrayList holidayRanges = new ArrayList();
	/**
	 * Start/end pairs from [DST] entries in timezone.txt; stays empty when that file is absent.
	 */
	private final ArrayList dstRules = new ArrayList();
	
	/**
	 * refreshRoutes assigns a new list here, so after a refresh this field no longer refers to the
	 * list handed to MapLoader in the constructor.
	 */
	private ArrayList routes = new ArrayList();
	/**
	 * Starting set that refreshRoutes copies before applying chrono tours; this class never adds
	 * to it itself, callers reach it through getBaseRoutes.
	 */
	private ArrayList baseRoutes = new ArrayList();
	/**
	 * Entry objects from global.cfg, unique by name: loadStops keeps the first entry with a given
	 * acronym.
	 */
	private final ArrayList stops = new ArrayList();
	
	
	
	/**
	 * One registration per line of registrations.txt; pickRegistration draws from it at random.
	 */
	private final ArrayList registrations;
	/**
	 * Distinct AI group ids collected by filterByAiGroups; cleared at the start of each call.
	 */
	private final ArrayList aiGroupIds = new ArrayList();
	/**
	 * One TourRecord per subfolder of the map's Chrono folder, added by loadChronos.
	 */
	private final ArrayList chronos = new ArrayList();
	/**
	 * Target of loadRoutesFrom; setPendingRoutes must supply the list before loadRoutesFrom runs.
	 */
	private ArrayList pendingRoutes;
	
	
	
	
	
	
	/**
	 * Every trip nextDeparture returns is appended here; chooseDeparture reads the last two
	 * entries to steer the next pick.
	 */
	private final ArrayList recentDepartures = new ArrayList();
	/**
	 * Depot groups from ailists.cfg: each NamedLines takes its name from the line after the header
	 * and collects later lines.
	 */
	private final ArrayList depots = new ArrayList();
	
	
	/**
	 * Set only by markRoutesReady; awaitRoutesReady polls it.
	 */
	private AtomicBoolean routesReady = new AtomicBoolean(false);
	/**
	 * Set at the end of loadChronos; awaitChronoReady polls it.
	 */
	private AtomicBoolean chronoReady = new AtomicBoolean(false);
	
	/**
	 * Counts next-day picks in nextDeparture, which allows at most two per itinerary;
	 * buildItinerary resets it to 0.
	 */
	private int fallbackCount = 0;

	
	/**
	 * Filled on the first call to getCachedList that gets a non-null result.
	 */
	private ArrayList cachedList;

	private ArrayList hofFiles;
	
	/**
	 * All loads run before the loader is registered, so the object handed to MapLoader already has
	 * its depots, holidays, DST rules and stops.
	 */
	protected MapSchedule(String name, String region, String folder) {
		this.name = name;
		this.region = region;
		this.folder = folder;

		

		this.registrations = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + folder + "\\registrations.txt");


		

		
		loadAiLists();
		loadHolidays();
		loadDstRules();
		loadStops();
		
		
		
		MapLoader mapLoader = new MapLoader(this, routes);
		MapLoader.register(mapLoader);
	}

	/**
	 * Reads ailists.cfg when present. A [aigroup_depot] header opens a depot named by the next
	 * line; a following [aigroup_depot_typgroup_2] adds its next line to that depot; an
	 * [aigroup_2] header with a non-empty line two below opens a depot named by the next line and
	 * copies the lines after those three up to [end].
	 */
	private void loadAiLists() {
		if (DriverUtils.fileExists(Settings.getGamePath() + "maps\\" + folder + "\\ailists.cfg")) {
			ArrayList aiLists = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + folder + "\\ailists.cfg");
			
			// True only right after a [aigroup_depot] block, so typgroup lines attach to depot
			// groups and never to a group opened by [aigroup_2].
			boolean lastWasAiGroup = false;
			
			for (int i = 0; i < aiLists.size(); i++) {
				if (((String)aiLists.get(i)).startsWith("[aigroup_depot]")) {
					depots.add(new NamedLines((String)aiLists.get(i + 1)));
					lastWasAiGroup = true;
					// Skips the consumed name line; the checks below in this same pass then see
					// that name line, and the loop resumes after it (header at 4, name at 5, next
					// pass starts at 6).
					i++;
				}

				if (((String)aiLists.get(i)).startsWith("[aigroup_depot_typgroup_2]") && lastWasAiGroup != false && depots.size() > 0) {
					((NamedLines)depots.get(depots.size() - 1)).addLine((String)aiLists.get(i + 1));
					i++;
				}

				if (((String)aiLists.get(i)).startsWith("[aigroup_2]")) {
					lastWasAiGroup = false;
					
					if (!((String)aiLists.get(i + 2)).isEmpty()) {
						depots.add(new NamedLines((String)aiLists.get(i + 1)));
						// Moves past the header, the name line and the line at i + 2 to the first
						// content line.
						i += 3;
						
						try {
							// If the file ends before [end], the index error is swallowed and the
							// depot keeps the lines copied so far.
							while (!((String)aiLists.get(i)).startsWith("[end]")) {
								((NamedLines) depots.get(depots.size() - 1)).addLine((String)aiLists.get(i++));
							}
						} catch (Exception e) {
							
						}
					}
				}
			}
		}
	}

	private void loadHolidays() {
		// Tries Holidays_DEU.txt in the map folder, then Holidays.txt there, then the
		// Berlin-Spandau map's Holidays_DEU.txt.
		String fn = Settings.getGamePath() + "maps\\" + folder + "\\Holidays_DEU.txt";
		if (!DriverUtils.fileExists(fn)) {
			fn = Settings.getGamePath() + "maps\\" + folder + "\\Holidays.txt";
			if (!DriverUtils.fileExists(fn))
				fn = Settings.getGamePath() + "maps\\Berlin-Spandau\\Holidays_DEU.txt";
		}

		ArrayList cfg = DriverUtils.readLines(fn);
		// Stops one line early so the date after a header is in range; a [holidays] range also
		// reads the line after that.
		for (int i = 0; i < cfg.size() - 1; i++) {
			if (((String)cfg.get(i)).startsWith("[holiday]")) {
				holidays.add(DriverUtils.parseCompactDate((String)cfg.get(i + 1)));
			}
			if (((String)cfg.get(i)).startsWith("[holidays]")) {
				holidayRanges.add(new DateRange(DriverUtils.parseCompactDate((String)cfg.get(i + 1)), DriverUtils.parseCompactDate((String)cfg.get(i + 2))));
			}
		}
	}

	private void loadDstRules() {
		String fn = Settings.getGamePath() + "maps\\" + folder + "\\timezone.txt";
		if (DriverUtils.fileExists(fn)) {
			ArrayList cfg = DriverUtils.readLines(fn);
			for (int i = 0; i < cfg.size(); i++) {
				if (((String)cfg.get(i)).startsWith("[DST]")) {
					dstRules.add(new DateRange(DriverUtils.parseCompactDate((String)cfg.get(i + 1)), DriverUtils.parseCompactDate((String)cfg.get(i + 2))));
				}
			}
		}
	}

	public final void loadStops() {
		// A result of exactly one line leads to a second read of the same file with readLines.
		ArrayList globFile = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\" + folder + "\\global.cfg", "Unicode");
		if (globFile.size() == 1)
			globFile = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + folder + "\\global.cfg");
		int mapId = 0;
		// Each [entrypoints] header is followed by a count and then 12 lines per entry starting at
		// base = i + 1 + j * 12: lines base+4 to base+10 give seven doubles, base+11 the type and
		// base+12 the acronym. With the header at 10, entry 0 reads doubles 15 to 21, type 22 and
		// name 23; entry 1 reads its name at 35.
		for (int i = 0; i < globFile.size() - 3; i++) {
			if (((String)globFile.get(i)).startsWith("[entrypoints]")) {
				for (int j = 0; j < Integer.parseInt((String)globFile.get(i + 1)); j++) {
					String acronym;
					int type;
					ArrayList lgth = new ArrayList();
					acronym = (String)globFile.get(i + 1 + j * 12 + 12);
					type = Integer.parseInt((String)globFile.get(i + 1 + j * 12 + 11));
					for (int k = 4; k <= 10; k++) {
						lgth.add(Double.valueOf(Double.parseDouble((String)globFile.get(i + 1 + j * 12 + k))));
					}

					// A later entry with an acronym already present is dropped entirely, including
					// its lengths and type.
					boolean contained = false;
					if (this.stops.size() > 0) {
						for (int k = 0; k < this.stops.size(); k++) {
							if (((Entry)this.stops.get(k)).getName().equals(acronym)) {
								contained = true;
							}
						}
					}

					if (!contained) {
						this.stops.add(new Entry(acronym, lgth, type));
					}
				}
			}

			// mapId counts [map] blocks from 0 in file order; every stop whose kind equals that
			// index takes left and top from the two lines after the header. Only stops added
			// before the block is reached get a position, so entry points must come earlier in the
			// file.
			if (((String)globFile.get(i)).startsWith("[map]")) {
				for (int j = 0; j < this.stops.size(); j++) {
					if (((Entry)this.stops.get(j)).getKind() == mapId) {
						((Entry)this.stops.get(j)).setLeft(Integer.parseInt((String)globFile.get(i + 1)));
						((Entry)this.stops.get(j)).setTop(Integer.parseInt((String)globFile.get(i + 2)));
					}
				}
				mapId++;
			}
		}
	}

	/**
	 * Collects AI group ids from the map's ailists.cfg and from ailists_#upd.cfg of each chrono
	 * active on the game date, then removes in place every Connection in predefinedRoutes whose AI
	 * group is not among them. An empty id set removes all of them.
	 */
	public final void filterByAiGroups(ArrayList predefinedRoutes) {
		MapManager.getInstance();
		MapManager.backupHofs();
		this.aiGroupIds.clear();
		String path = Settings.getGamePath() + "maps\\" + this.folder + "\\";
		ArrayList sources = new ArrayList();
		if (DriverUtils.fileExists(path + "ailists.cfg"))
			sources.add(path + "ailists.cfg");
		ArrayList actChronos = getChronosActiveOn(GameState.getDate());
		path = path + "Chrono\\";
		for (int i = 0; i < actChronos.size(); i++) {
			if (DriverUtils.fileExists(path + ((TourRecord)actChronos.get(i)).getName() + "\\ailists_#upd.cfg")) {
				sources.add(path + ((TourRecord)actChronos.get(i)).getName() + "\\ailists_#upd.cfg");
			}
		}
		for (int r = 0; r < sources.size(); r++) {
			ArrayList training = DriverUtils.readLines((String)sources.get(r));
			for (int i = 0; i < training.size() - 3; i++) {
				// For these headers the id is the line two below the header.
				if (((String)training.get(i)).startsWith("[aigroup_2]")
						|| ((String)training.get(i)).startsWith("[aigroup_depot]")) {
					if (!this.aiGroupIds.contains(training.get(i + 2))) {
						this.aiGroupIds.add(training.get(i + 2));
					}
				} else if (((String)training.get(i)).startsWith("[aigroup]")) {
					try {
						// For [aigroup] the line two below holds a count n and the id follows
						// those n lines: with n = 2 the id is at i + 5. A count that does not
						// parse skips the block.
						int repeats = Integer.parseInt((String)training.get(i + 2));
						if (!this.aiGroupIds.contains(training.get(i + 3 + repeats))) {
							this.aiGroupIds.add(training.get(i + 3 + repeats));
						}
					} catch (Exception e) {
					}
				}
			}
		}
		for (int i = 0; i < predefinedRoutes.size(); i++) {
			if (!this.aiGroupIds.contains(((Connection)predefinedRoutes.get(i)).getAiGroup())) {
				// Decrementing keeps the loop on the element that shifted into slot i.
				predefinedRoutes.remove(i--);
			}
		}
	}

	/**
	 * Each .ttl file under path becomes a Line unless the ignore list excludes it for this map
	 * folder or LocalizedStrings.containsUserAllowed rejects its lines; the Line gets both path +
	 * "\\" + file name and the absolute path.
	 */
	protected final void loadRoutesFrom(String path) {
		ArrayList routeFiles = DriverUtils.collectFiles(path, true, "ttl", false);

		for (int i = 0; i < routeFiles.size(); i++) {
			final ArrayList rf = DriverUtils.readLines(((File) routeFiles.get(i)).getAbsolutePath());

			if (!IgnoreLists.getInstance().isLineIgnored(this.folder, ((File) routeFiles.get(i)).getName())
					&& LocalizedStrings.containsUserAllowed(rf)) {
				this.pendingRoutes.add(new Line(path + "\\" + ((File) routeFiles.get(i)).getName(), ((File) routeFiles.get(i)).getAbsolutePath(), this));
			}
		}

	}

	public final String pickRegistration() {
		return (String)this.registrations.get(DriverUtils.randomInRange(0, this.registrations.size() - 1));
	}


	public final String getName() {
		return this.name;
	}
	public final String getRegion() {
		return this.region;
	}
	public final String getFolder() {
		return this.folder;
	}
	public final void setHofFiles(ArrayList hofFiles) {
		this.hofFiles = hofFiles;
	}
	public final ArrayList getHolidays() {
		return this.holidays;
	}
	public final ArrayList getHolidayRanges() {
		return this.holidayRanges;
	}

	/**
	 * Waits in 100 ms steps for routesReady, then up to 18 more 250 ms steps (about 4.5 s) while
	 * routes is empty, and returns even if it is still empty. Interrupts are swallowed and waiting
	 * goes on.
	 */
	private void awaitRoutesReady() {
		while (!this.routesReady.get()) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
			}
		}

		int tryCnt = 18;
		while (this.routes.size() <= 0 && tryCnt-- > 0) {
			try {
				Thread.sleep(250L);
			} catch (InterruptedException e) {}
		}
	}

	/**
	 * Waits with no time limit, so loadChronos must run at some point or callers block forever.
	 */
	private void awaitChronoReady() {
		while (!this.chronoReady.get()) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Blocks through awaitRoutesReady before returning the list.
	 */
	public final ArrayList getRoutes() {
		awaitRoutesReady();
		return this.routes;
	}
	public final ArrayList getBaseRoutes() {
		return this.baseRoutes;
	}
	public final ArrayList getStops() {
		return this.stops;
	}


	/**
	 * Counts distinct names over the current routes and over the records of every chrono, active
	 * or not, waiting for both flags first.
	 */
	public final int countDistinctRoutes() {
		ArrayList distinctRouteNames = new ArrayList();
		awaitRoutesReady();
		for (Line r : (ArrayList<Line>) this.routes) {
			if (!distinctRouteNames.contains(r.getName()))
				distinctRouteNames.add(r.getName());
		}
		awaitChronoReady();
		for (TourRecord tourRecord : (ArrayList<TourRecord>) this.chronos) {
			for (Line r : (ArrayList<Line>) tourRecord.getRecords()) {
				if (!distinctRouteNames.contains(r.getName())) {
					distinctRouteNames.add(r.getName());
				}
			}
		}
		return distinctRouteNames.size();
	}


	/**
	 * Returns the first route whose name matches exactly, or null.
	 */
	public final Line findRoute(String name) {
		ArrayList lines = getRoutes();
		for (int i = 0; i < lines.size(); i++) {
			if (((Line)lines.get(i)).getName().equals(name))
				return (Line)lines.get(i);
		}
		return null;
	}

	/**
	 * Turns the HTML label into plain text, <br> into newlines, then compares it upper-cased after
	 * Trip.toGermanLabels with each trip's upper-cased toPlainText for the given date; the first
	 * equal trip wins, otherwise null.
	 */
	public final Trip findDeparture(String plainText, String date) {
		plainText = plainText.replace("<html>", "");
		plainText = plainText.replace("</html>", "");
		plainText = plainText.replace("<br>", "\n");

		ArrayList lines = getRoutes();
		for (int i = 0; i < lines.size(); i++) {
			ArrayList departures = ((Line)lines.get(i)).getTripsOn(DriverUtils.parseGermanDate(date));
			for (int j = 0; j < departures.size(); j++) {
				String compPlainText = ((Trip)departures.get(j)).toPlainText().toUpperCase();
				


				String ptDummy = Trip.toGermanLabels(plainText).toUpperCase();
				


				if (compPlainText.contains("01:00:00"))
					compPlainText.contains("01:00:00");
				if (compPlainText.equals(ptDummy)) {
					return (Trip)departures.get(j);
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first depot with exactly that name, or null.
	 */
	public final NamedLines findDepot(String acronym) {
		for (int i = 0; i < this.depots.size(); i++) {
			if (((NamedLines)this.depots.get(i)).getName().equals(acronym))
				return (NamedLines)this.depots.get(i);
		}
		return null;
	}

	public final ArrayList getDepartures(boolean careerfilter, boolean tomorrow) {
		return collectDepartures(null, null, careerfilter, tomorrow);
	}
	public final ArrayList getDepartures(Date date, boolean careerfilter, boolean tomorrow) {
		return collectDepartures(date, null, careerfilter, tomorrow);
	}
	/**
	 * The startTime2 argument is not read: the start time always comes from GameState. A null date
	 * means the game date, copied so the game's own Date is not changed.
	 */
	private ArrayList collectDepartures(Date date2, GameTime startTime2, boolean careerfilter, boolean tomorrow) {
		Date date = date2;
		if (date == null) {
			date = new Date(GameState.getDate().getTime());
		}
		GameTime startTime = GameState.getStartTime();
		Date sDate = new Date(date.getTime());
		ArrayList departures = new ArrayList();

		// Initial window is -200,000 to +800,000 ms around the start time. Each pass widens it by
		// 100,000 and 400,000, and passes stop once tolerance2 reaches 5,000,000, so there are at
		// most 11 passes, the last covering -1,200,000 to +4,800,000 ms.
		long tolerance1 = -200000L;
		long tolerance2 = 800000L;


		ArrayList lines = getRoutes();
		for (int m = 0; m < lines.size(); m++) {
			// The date is reset for every line.
			date.setTime(sDate.getTime());
			Line current = (Line)lines.get(m);
			// A line passes when the career list for this map name holds it, when the game stage
			// is not 1, or when careerfilter is false.
			if (CareerFrame.getInstance().getLinesFor(this.name).contains(current.getName()) || GameState.getStage() != 1
					|| !careerfilter) {
				tolerance1 = -200000L;
				tolerance2 = 800000L;
				ArrayList current_day = current.getTripsOn(date);
				// widen the time window until at least one departure matches
				do { for (int j = 0; j < current_day.size(); j++) {
						Trip dep = (Trip)current_day.get(j);
						// Without a start time every trip of the day is taken.
						if (startTime == null) {
							departures.add(dep);
							continue;
						}
						long diff = dep.getStartTime().getMillis() - startTime.getMillis();
						if (diff >= tolerance1 && diff <= tolerance2) {
							departures.add(dep);
						}
					}
					// Next-day trips count when they start before startTime + tolerance2 -
					// 86,400,000 ms; with startTime at 86,100,000 and the first window, next-day
					// trips below 500,000 are taken.
					if (tomorrow && startTime != null) {
						ArrayList next_day = current.getTripsOn(DriverUtils.addDays(sDate, 1));
						for (Iterator iterator = next_day.iterator();
								iterator.hasNext(); ) { Trip dep = (Trip)iterator.next();
							long l1 = dep.getStartTime().getMillis();
							long l2 = startTime.getMillis();
							if (startTime.getMillis() + tolerance2 - 86400000L > dep.getStartTime().getMillis()) {
								departures.add(dep);
							}
						} }
					tolerance1 -= 100000L;
					tolerance2 += 400000L;
				} while (departures.size() <= 0 && tolerance2 < 5000000L); }
		}
		return departures;
	}


	/**
	 * Finds a trip to follow current. It clears the game start time so getDepartures returns every
	 * career-filtered trip for the date and the next day, builds candidate sets, restores the
	 * start time and picks from the first non-empty set by priority.
	 */
	public final Trip nextDeparture(Trip current, Date date) {
		Date sDate = new Date(date.getTime());
		if (current == null)
			return null;
		GameTime t = null;
		if (GameState.getStartTime() != null) {
			t = new GameTime(GameState.getStartTime().getMillis());
		}
		GameState.setStartTime((GameTime)null);
		ArrayList actualgame = current.getLine().getMap().getDepartures(sDate, true, false);

		ArrayList actualNextGame = current.getLine().getMap().getDepartures(DriverUtils.addDays(sDate, 1), true, false);
		ArrayList actualGame2 = new ArrayList();
		ArrayList actualNextGame2 = new ArrayList();
		Trip dummy;
		Iterator iterator;
		for (iterator = actualgame.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			// Only trips leaving from a stop whose name matches current's end stop are kept for
			// the connection sets.
			if (LocalizedStrings.namesMatch(dummy.getStartStop(), current.getEndStop())) {
				actualGame2.add(dummy);
			} }
		for (iterator = actualNextGame.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			if (LocalizedStrings.namesMatch(dummy.getStartStop(), current.getEndStop())) {
				actualNextGame2.add(dummy);
			} }
		ArrayList matches = new ArrayList();
		for (iterator = actualGame2.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			// Same-day connections starting after current ends, on the same line or at least one
			// minute apart; matches2 below keeps those within 60 minutes.
			if (DriverUtils.isBefore(current.getEndTime(), dummy.getStartTime())
					&& (dummy.getLine().getName().equals(current.getLine().getName())
							|| DriverUtils.GetMinutesBetween(dummy.getStartTime(), current.getEndTime()) >= 1.0
									&& DriverUtils.isBefore(current.getEndTime(), dummy.getStartTime()))) {
				matches.add(dummy);
			} }

		ArrayList matches2 = new ArrayList();
		for (iterator = matches.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			if (DriverUtils.GetMinutesBetween(dummy.getStartTime(), current.getEndTime()) <= 60.0 && DriverUtils.isBefore(current.getEndTime(), dummy.getStartTime())) {
				matches2.add(dummy);
			} }
		ArrayList nmatches = new ArrayList();
		for (iterator = actualNextGame2.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			// Next-day connections need a gap of at least 1380 minutes and current ending after
			// 22:59:59.
			if (DriverUtils.GetMinutesBetween(dummy.getStartTime(), current.getEndTime()) >= 1380.0 && DriverUtils.isBefore(new GameTime("22:59:59"), current.getEndTime())) {
				nmatches.add(dummy);
			} }

		ArrayList matches3 = new ArrayList();
		// Fallback from all same-day trips, whatever their start stop, starting 30 to 120 minutes
		// after current ends.
		for (iterator = actualgame.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			double v = DriverUtils.GetMinutesBetween(dummy.getStartTime(), current.getEndTime());
			if (v >= 30.0 && v <= 120.0 && DriverUtils.isBefore(current.getEndTime(), dummy.getStartTime())) {
				matches3.add(dummy);
			} }
		ArrayList matches4 = new ArrayList();
		for (iterator = actualNextGame.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			// Fallback from all next-day trips starting within 45 minutes of 01:15:00.
			double v = DriverUtils.GetMinutesBetween(dummy.getStartTime(), new GameTime("01:15:00"));
			if (v <= 45.0) {
				matches4.add(dummy);
			} }
		// keys are "<line>#-#<tour>"
		ArrayList lineTourPairs = new ArrayList();
		for (iterator = matches2.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			if (lineTourPairs.indexOf(String.valueOf(dummy.getLine().getName()) + "#-#"
					+ dummy.getCirculation()) < 0)
				lineTourPairs
						.add(String.valueOf(dummy.getLine().getName()) + "#-#"
								+ dummy.getCirculation());  }
		ArrayList lineTourPairs2 = new ArrayList();
		for (iterator = nmatches.iterator(); iterator.hasNext(); ) { dummy = (Trip)iterator.next();
			if (lineTourPairs2.indexOf(String.valueOf(dummy.getLine().getName()) + "#-#"
					+ dummy.getCirculation()) < 0)
				lineTourPairs2
						.add(String.valueOf(dummy.getLine().getName()) + "#-#"
								+ dummy.getCirculation());  }
		// Reduces each line/tour key to its earliest trip; next-day series skip the time limit.
		ArrayList series = matchDepartures(lineTourPairs, matches2, true, current);
		ArrayList nseries = matchDepartures(lineTourPairs2, nmatches, false, current);

		Trip dep = null;
		GameTime dep_morning = new GameTime("12:00:00");
		if (t != null)
			GameState.setStartTime(new GameTime(t.getMillis()));
		// Order: same-day series, matches2, matches, matches3; next-day sets are tried only while
		// fallbackCount is under 2 and current ends after 12:00:00, each pick adding one to the
		// count.
		if (series.size() > 0) {
			dep = chooseDeparture(series);
		} else if (matches2.size() > 0) {
			dep = chooseDeparture(matches2);
		} else if (matches.size() > 0) {
			dep = chooseDeparture(matches);
		} else if (matches3.size() > 0) {
			dep = chooseDeparture(matches3);
		} else if (this.fallbackCount < 2 && DriverUtils.isBefore(dep_morning, current.getEndTime())) {
			if (nseries.size() > 0) {
				this.fallbackCount++;
				dep = chooseDeparture(nseries);
			} else if (nmatches.size() > 0) {
				this.fallbackCount++;
				dep = chooseDeparture(nmatches);
			} else if (matches4.size() > 0) {
				this.fallbackCount++;
				dep = chooseDeparture(matches4);
			}
		}

		if (dep != null) {
			this.recentDepartures.add(dep);
		}

		try {
			// If the pick starts before current ends or ends before it starts, the caller's date
			// is moved on a day and the last index reset; a null pick leaves date as it was.
			if (DriverUtils.isBefore(dep.getStartTime(), current.getEndTime())
					|| DriverUtils.isBefore(dep.getEndTime(), dep.getStartTime())) {
				date.setTime(DriverUtils.addDays(date, 1).getTime());
				GameState.setLastIndex(-1);
			}
		} catch (NullPointerException e) {
		}
		return dep;
	}

	/**
	 * For each "line#-#tour" key finds the earliest matching trip and keeps it if it starts after
	 * current ends and, when withinRadius, within 30 minutes, or 90 when there is only one key.
	 */
	private static ArrayList matchDepartures(ArrayList lineTourPairs, ArrayList departures, boolean withinRadius, Trip current) {
		ArrayList series = new ArrayList();
		int minutesThreshold = 30;
		if (lineTourPairs.size() == 1)
			minutesThreshold = 90;
		for (String pair : (ArrayList<String>) lineTourPairs) {
			String lineName = pair.substring(0, pair.indexOf("#-#"));
			String tourName = pair.substring(pair.indexOf("#-#") + 3);
			Trip earliest = null;
			for (Trip dep : (ArrayList<Trip>) departures) {
				if (dep.getLine().getName().equals(lineName) && dep.getCirculation().equals(tourName)) {
					if (earliest == null) {
						earliest = dep;
						continue;
					}
					if (dep.getStartTime().getMillis() < earliest.getStartTime().getMillis()) {
						earliest = dep;
					}
				}
			}
			if (earliest != null && DriverUtils.isBefore(current.getEndTime(), earliest.getStartTime())
					&& (DriverUtils.GetMinutesBetween(current.getEndTime(), earliest.getStartTime()) <= minutesThreshold
							|| !withinRadius)) {
				series.add(earliest);
			}
		}
		return series;
	}


	/**
	 * Empty options give null; with no history the pick is uniform. Otherwise trips on the last
	 * trip's line ending where it started go to forwards only if they share its circulation, all
	 * others go to backwards; with two or more in the history, trips differing from the one before
	 * in line or end stop are added to forwards too.
	 */
	private Trip chooseDeparture(ArrayList options) {
		if (options.size() <= 0)
			return null;
		ArrayList backwards = new ArrayList();
		ArrayList forwards = new ArrayList();
		if (this.recentDepartures.size() <= 0) {
			return (Trip)options.get(DriverUtils.randomInRange(0, options.size() - 1));
		}
		Trip last = (Trip)this.recentDepartures.get(this.recentDepartures.size() - 1);
		for (Trip departure : (ArrayList<Trip>) options) {
			if (departure != null && last != null) {
				if (departure.getLine().getName().equals(last.getLine().getName())
						&& last.getStartStop().equals(departure.getEndStop())) {
					if (departure.getLine().getName().equals(last.getLine().getName())
							&& departure.getCirculation().equals(last.getCirculation())) {
						forwards.add(departure);
					}
					continue;
				}
				backwards.add(departure);
			}
		}
		if (this.recentDepartures.size() > 1) {
			Trip previous = (Trip)this.recentDepartures.get(this.recentDepartures.size() - 2);
			for (Trip departure : (ArrayList<Trip>) options) {
				if (departure != null && previous != null
						&& (!departure.getLine().getName().equals(previous.getLine().getName())
								|| !departure.getEndStop().equals(previous.getEndStop()))) {
					forwards.add(departure);
				}
			}
		}
		// Each list is tried when randomInRange(0, 4) returns more than 1; if neither is chosen
		// the pick comes from all options.
		if (backwards.size() > 0 && DriverUtils.randomInRange(0, 4) > 1) {
			return findEarliestMatch(backwards, (Trip)backwards.get(DriverUtils.randomInRange(0, backwards.size() - 1)));
		}
		if (forwards.size() > 0 && DriverUtils.randomInRange(0, 4) > 1) {
			return findEarliestMatch(forwards, (Trip)forwards.get(DriverUtils.randomInRange(0, forwards.size() - 1)));
		}
		return findEarliestMatch(options, (Trip)options.get(DriverUtils.randomInRange(0, options.size() - 1)));
	}

	/**
	 * Returns the earliest trip in pool with the same line, circulation, start and end stop as
	 * seed, or seed itself when none starts earlier; ties keep the current choice.
	 */
	private static Trip findEarliestMatch(ArrayList pool, Trip seed) {
		for (Trip d : (ArrayList<Trip>) pool) {
			if (d.getLine().getName().equals(seed.getLine().getName()) && d.getCirculation().equals(seed.getCirculation())
					&& d.getStartStop().equals(seed.getStartStop()) && d.getEndStop().equals(seed.getEndStop())
					&& DriverUtils.isBefore(d.getStartTime(), seed.getStartTime())) {
				seed = d;
			}
		}
		return seed;
	}


	/**
	 * Each subfolder of Chrono gives a tour from its Chrono.cfg: [startdate], [enddate] and
	 * [deactivate_lines] followed by a count and that many line names.
	 */
	protected final void loadChronos() {
		if (DriverUtils.fileExists(Settings.getGamePath() + "maps\\" + this.folder + "\\Chrono")) {
			ArrayList tours = DriverUtils.listFiles(Settings.getGamePath() + "maps\\" + this.folder + "\\Chrono", true);
			for (int i = 0; i < tours.size(); i++) {
				ArrayList chronosrc = DriverUtils.readLines(((File)tours.get(i)).getAbsolutePath() + "\\Chrono.cfg");
				Date sd = null;
				Date ed = null;
				ArrayList deactivate = new ArrayList();
				for (int j = 0; j < chronosrc.size(); j++) {
					if (((String)chronosrc.get(j)).startsWith("[startdate]")) {
						sd = DriverUtils.parseCompactDate((String)chronosrc.get(j + 1));
					}
					if (((String)chronosrc.get(j)).startsWith("[enddate]")) {
						ed = DriverUtils.parseCompactDate((String)chronosrc.get(j + 1));
					}
					if (((String)chronosrc.get(j)).startsWith("[deactivate_lines]")) {
						int cnt = Integer.parseInt((String)chronosrc.get(j + 1));
						for (int k = 0; k < cnt; k++) {
							try {
								deactivate.add(chronosrc.get(j + 2 + k));
							} catch (Exception e) {
							}
						}
					}
				}
				// A missing start date becomes 19000101 so the tour counts as started; a missing
				// end date stays null and means open-ended.
				if (sd == null) {
					sd = DriverUtils.parseCompactDate("19000101");
				}
				this.chronos.add(new TourRecord(this, ((File)tours.get(i)).getName(), sd, ed, deactivate,
						((File)tours.get(i)).getAbsolutePath()));
			}
		}
		// Set even when there is no Chrono folder, so awaitChronoReady returns.
		this.chronoReady.set(true);
	}

	protected final void setPendingRoutes(ArrayList m) {
		this.pendingRoutes = m;
	}
	
	/**
	 * Builds a new list from baseRoutes, lets each active chrono record replace any line of the
	 * same name, then removes every name listed in the chrono entries. Removal runs after all
	 * additions, so it also drops lines that another chrono added.
	 */
	public final void refreshRoutes(Date date2) {
		awaitChronoReady();
		this.routes = new ArrayList();
		for (int r = 0; r < this.baseRoutes.size(); r++) {
			this.routes.add(this.baseRoutes.get(r));
		}
		ArrayList effectiveChronos = getChronosActiveOn(date2);
		for (int j = 0; j < effectiveChronos.size(); j++) {
			for (int l = 0; l < ((TourRecord)effectiveChronos.get(j)).getRecords().size(); l++) {
				removeRoute(this.routes, ((Line)((TourRecord)effectiveChronos.get(j)).getRecords().get(l)).getName());

				this.routes.add(((TourRecord)effectiveChronos.get(j)).getRecords().get(l));
			}
		}
		for (int j = 0; j < effectiveChronos.size(); j++) {
			for (int l = 0; l < ((TourRecord)effectiveChronos.get(j)).getEntries().size(); l++) {
				removeRoute(this.routes, (String)((TourRecord)effectiveChronos.get(j)).getEntries().get(l));
			}
		}
	}
	
	public final ArrayList getChronosActiveOn(Date date) {
		ArrayList effectiveChronos = new ArrayList();
		for (int i = 0; i < this.chronos.size(); i++) {
			int sdval = ((TourRecord)this.chronos.get(i)).getStartDate().compareTo(date);
			// Date.toString drops milliseconds, so a start or end that differs from date only by
			// milliseconds still counts as equal.
			if (sdval > 0 && !date.toString()
					.equals(((TourRecord)this.chronos.get(i)).getStartDate().toString()))
				continue;
			if (((TourRecord)this.chronos.get(i)).getEndDate() == null) {
				effectiveChronos.add(this.chronos.get(i)); continue;
			}
			if (((TourRecord)this.chronos.get(i)).getEndDate().compareTo(date) >= 0 || date.toString().equals(((TourRecord)this.chronos.get(i)).getEndDate().toString())) {
				effectiveChronos.add(this.chronos.get(i));
			}
		}
		return effectiveChronos;
	}

	/**
	 * Removes every line with that name, not only the first.
	 */
	private static void removeRoute(ArrayList source, String name) {
		for (int v = 0; v < source.size(); v++) {
			if (((Line)source.get(v)).getName().equals(name)) {
				source.remove(v--);
			}
		}
	}

	/**
	 * Sets the flag whatever failed says, so waiters in awaitRoutesReady are released either way.
	 */
	protected final void markRoutesReady(boolean failed) {
		this.routesReady.set(true);
	}

	/**
	 * Returns null when no departure is near the start time. Otherwise picks a first trip and
	 * chains following ones until the total nears maxLength * 1.2 minutes, counting 5 minutes
	 * after the first trip and 7 after each added one.
	 */
	public final LocalizedStrings buildItinerary(int maxLength, ArrayList exclude, boolean filter) {
		this.fallbackCount = 0;
		String text = ""; int length; Trip currentdep;
		ArrayList current_day = getDepartures(filter, false);
		text = text + this.name + "\n\n";
		// For maxLength 60 the target is 72 and chaining stops once the total reaches 57.6.
		int maxLength2 = (int)Math.round(maxLength * 1.2D);
		int counter = 0;
		do {
			if (current_day.size() <= 0)
				return null;
			currentdep = (Trip)current_day.get(DriverUtils.randomInRange(0, current_day.size() - 1));
			if (currentdep.getDurationMinutes() > maxLength2) {
				ArrayList aLessTooLongDeps = new ArrayList();
				for (Trip d : (ArrayList<Trip>) current_day) {
					if (d.getDurationMinutes() <= maxLength2)
						aLessTooLongDeps.add(d);
				}
				if (aLessTooLongDeps.size() > 0) {
					currentdep = (Trip)aLessTooLongDeps.get(DriverUtils.randomInRange(0, aLessTooLongDeps.size() - 1));
				} else {
					currentdep = findShortestDeparture(current_day);
				}
			}
		} while (exclude.contains(currentdep.getLine().getName()) && counter++ < getRoutes().size() * 3);
		text = text + currentdep.toString() + "\n\n";
		length = currentdep.getDurationMinutes() + 5;
		// nextDeparture may move this copy forward a day, so later lookups follow past midnight.
		Date sDate = new Date(GameState.getDate().getTime());
		Trip nextdep = nextDeparture(currentdep, sDate);
		while (length < maxLength2 * 0.8D && nextdep != null) {
			int nextLength = nextdep.getDurationMinutes() + length;
			// If stopping is closer to the target, length is set to the target, which ends the
			// loop.
			if (Math.abs(length - maxLength2) < Math.abs(nextLength - maxLength2)) {
				length = maxLength2; continue;
			} 
			// A trip that overshoots is added only if its overshoot plus 7 is smaller than the
			// remaining gap; either way length then exceeds the target and the loop ends.
			if (nextLength > maxLength2) {
				if (nextLength + 7 - maxLength2 < maxLength2 - length) {
					text = text + nextdep.toString() + "\n\n";
				}
			}
			else {
				text = text + nextdep.toString() + "\n\n";
				nextdep = nextDeparture(nextdep, sDate);
			}
			// Example: target 72, first trip 20 gives 25; a 30-minute next trip gives 55, is
			// added, and length becomes 62, which stops the loop.
			length = nextLength + 7;
		} 
		return new LocalizedStrings(currentdep, text);
	}
	
	/**
	 * Returns the first trip with the smallest duration, or null for an empty list.
	 */
	private static Trip findShortestDeparture(ArrayList deps) {
		if (deps.size() <= 0)
			return null;
		Trip shortestDeparture = (Trip)deps.get(0);
		for (int i = 1; i < deps.size(); i++) {
			if (((Trip)deps.get(i)).getDurationMinutes() < shortestDeparture.getDurationMinutes())
				shortestDeparture = (Trip)deps.get(i);
		}
		return shortestDeparture;
	}
	
	/**
	 * A null result from MapManager is not cached, so the lookup repeats on the next call.
	 */
	public final ArrayList getCachedList() {
		if (this.cachedList == null) {
			MapManager.getInstance();
			this.cachedList = MapManager.getMapNames(this.folder);
		}
		return this.cachedList;
	}
}
