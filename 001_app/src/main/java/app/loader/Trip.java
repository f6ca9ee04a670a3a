/*
 * Builds one scheduled trip of a line from its .ttp timetable file, then answers on which dates it
 * runs and which stops and track segments it covers. The constructor either copies start stop, end
 * stop, duration and folder from a trip of the same file already on the line, or finds and parses
 * the file itself, resolving stop codes through a temporary Busstops.cfg cache. It then applies
 * name and duration checks and logs any invalid trip. runsOn shares a day state with other calls
 * through GameState. Stations load lazily in countStations, and getSegments reads them, so
 * countStations (or toHtml) must run before segments are requested, or getSegments returns null.
 */
package app.loader;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.GameTime;
import app.Settings;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import app.text.LocalizedStrings;

public final class Trip {

        private final String fileName;
        private final String startStop;
        private final String endStop;
        /**
         * Largest profile time in the trip file, rounded to whole minutes; stays -1 when no
         * profile line exists, and isValid then rejects the trip.
         */
        private final int durationMinutes;
        /**
         * Value of Line.getTripCount() read when this trip is constructed.
         */
        private final int sequence;
        private final String circulation;
        private Line line;
        /**
         * Number of days subtracted from the date given to runsOn before it is evaluated; zero or
         * negative values leave the date unchanged.
         */
        private final int offsetDays;
        /**
         * Used as a prefix directly in front of file names, so it must end with a separator; empty
         * when the .ttp file was not found anywhere.
         */
        private final String basePath;

        private GameTime startTime;
        private GameTime endTime;
        /**
         * Text of day abbreviations and keywords that runsOn checks with plain substring tests;
         * runsOn overwrites an empty value.
         */
        private String operatingDays;
        /**
         * Lines of a Busstops.cfg file, set by loadBusstopList and replaced by findStopName on a
         * miss; the constructor drops it once parsing ends.
         */
        private ArrayList busstopCache;
        /**
         * StopPoints of the trip in file order, with consecutive stops of the same name merged;
         * null until countStations builds it.
         */
        private ArrayList stations;
        /**
         * Segments between consecutive stations; null until getSegments loads them, and set back
         * to null after a failed load so the next call tries again.
         */
        private ArrayList segments;
        /**
         * Set by parsing and by the name and duration checks; isValid rejects null or empty stops
         * and negative durations on its own, without this flag.
         */
        private boolean invalid = false;

        /**
         * Uses the localized labels, unlike toPlainText; this is also the text written to the trip
         * log for invalid trips.
         */
        @Override
        public final String toString() {
                String rawText = "" + this.startTime + " - " + this.endTime + " (" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + this.line.getName() + ")\n" + this.startStop + " - " + this.endStop + " (" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + this.circulation + ")";
                return rawText;
        }

        /**
         * Calls countStations, so rendering reads the .ttp file on first use and caches the
         * station list that getSegments later depends on.
         */
        public final String toHtml() {
                String rawText = "<b>" + this.startTime + " - " + this.endTime + "</b> | " + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + this.line.getName() + " | <font color=\"#1F45FC\">" + this.startStop + " - " + this.endStop + "</font> | <i>" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + this.circulation + "</i> | <font color=\"#806517\">" + this.countStations() + " " + LocalizedStrings.busStops() + "</font>";
                return rawText;
        }

        /**
         * Uses fixed German labels whatever LocalizedStrings returns, so the comparison in isValid
         * does not depend on the chosen language.
         */
        public final String toPlainText() {
                return this.startTime + " - " + this.endTime + " (Linie: " + line.getName() + ")\n" + this.startStop + " - " + this.endStop + " (Umlauf: " + this.circulation + ")";
        }

        /**
         * Replaces every occurrence of the listed words, also inside longer words, e.g. "Line:
         * 811" becomes "Linie: 811".
         */
        public static String toGermanLabels(String text) {
                return text.replace("Line", "Linie").replace("Circulation", "Umlauf").replace("Linka", "Linie").replace("Turnus", "Umlauf");
        }

        /**
         * Works in four stages: copy data from a same-named trip on the line or locate and parse
         * the .ttp file; run the name and duration checks; derive the end time; drop the stop
         * cache and log the trip if invalid. Each failing check overwrites invalidReason, so only
         * the last reason set is logged.
         */
        protected Trip(String fileName, GameTime startTime, String operatingDays, String circulation, Line line, String basePath, int offsetDays) {
            String invalidReason = "unbekannt";
                this.fileName = fileName;
                this.startTime = startTime;
                startTime.getMillis();
                if (fileName.startsWith("137 Sg-Falk")) {
                }

                this.operatingDays = operatingDays;
                this.sequence = Line.getTripCount();
                this.circulation = circulation;
                this.line = line;
                this.offsetDays = offsetDays;

                int time;
                Trip tp;
                // Reuses duration, stops and folder from a trip of the same file already held by
                // the line, without reading files; flags set while parsing that trip are not
                // carried over, so only the checks below apply.
                if ((tp = line.findTrip(fileName)) != null) {
                        time = tp.durationMinutes;
                        this.startStop = tp.startStop;
                        this.endStop = tp.endStop;
                        this.basePath = tp.basePath;
                } else {
                        int stationType = 0;
                        String startStop = null;
                        String endStop = null;
                        time = -1;
                        ArrayList<String> trip = null;
                        // The file is looked for in the given folder, then in the map's TTData
                        // folder, then by a recursive search of the map's Chrono folder.
                        if (DriverUtils.fileExists(basePath + fileName + ".ttp")) {
                                this.basePath = basePath;
                                trip = DriverUtils.readLines(this.basePath + fileName + ".ttp");
                        } else if (DriverUtils.fileExists(Settings.getGamePath() + "maps\\" + line.getMap().getFolder() + "\\TTData\\" + fileName + ".ttp")) {
                                this.basePath = Settings.getGamePath() + "maps\\" + line.getMap().getFolder() + "\\TTData\\";
                                trip = DriverUtils.readLines(this.basePath + fileName + ".ttp");
                        } else {
                                ArrayList<File> ttpFiles;
                                String path = "";

                                // Every file with the exact name is read, so with several matches
                                // the last one listed wins; with none, path stays empty, trip
                                // stays null and basePath becomes empty.
                                for (File file : ttpFiles = DriverUtils.collectFiles(Settings.getGamePath() + "maps\\" + line.getMap().getFolder() + "\\Chrono\\", true, "ttp", true, true, false)) {
                                        File file1;
                                        if ((file1 = file).getName().equals(fileName + ".ttp")) {
                                                trip = DriverUtils.readLines(path = file1.getAbsolutePath());
                                        }
                                }

                                // Removing the file name from the absolute path leaves its folder
                                // with the trailing separator.
                                this.basePath = path.replace(fileName + ".ttp", "");
                        }

                        // When no file was found both stops stay null, so the trip is logged with
                        // the null-stop reason and keeps a duration of -1.
                        if (trip != null) {
                                boolean readBusstops = false;
                                int j;
                                // Tries the caller's folder first and the map's TTData folder
                                // second; the result decides whether stops are read as codes to
                                // resolve or as plain names.
                                if (!(readBusstops = this.loadBusstopList(basePath))) {
                                        readBusstops = this.loadBusstopList(Settings.getGamePath() + "maps\\" + line.getMap().getFolder() + "\\TTData\\");
                                }

                                int startId = -1;

                                // Code mode reads stop codes and resolves them through the cache,
                                // while plain mode reads names directly; profile durations are
                                // collected on every line in both modes.
                                for (j = 0; j < trip.size(); ++j) {
                                        if (readBusstops) {
                                                // The start code is four lines below the Stations
                                                // header, e.g. a header at index 10 reads the code
                                                // at 14 and remembers 14 as startId.
                                                if (((String) trip.get(j)).contains("        Stations") && j + 4 < trip.size()) {
                                                        String code;
                                                        startStop = this.findStopName(code = (String) trip.get(j + 4));
                                                        startId = j + 4;
                                                        if (startStop.equals("")) {
                                                                // stop codes not resolvable, restart with the plain text format
                                                                readBusstops = false;
                                                                // The loop's increment makes the rescan continue
                                                                // from index 1; the duration is not distorted by
                                                                // rescanning because it only keeps a maximum.
                                                                j = 0;
                                                        }
                                                }

                                                // The end code sits four lines above the Profiles
                                                // header; if that is startId, the first stop is also
                                                // the last, e.g. Stations at 10, code at 14,
                                                // Profiles at 18.
                                                if (((String) trip.get(j)).contains("        Profiles") && j > 3) {
                                                        String code;
                                                        if ((j - 4 == startId)) {
                                                                invalidReason = "Starthaltestelle ist Endhaltestelle ohne Zwischenhaltestelle 1";
                                                                this.invalid = true;
                                                        } else {
                                                                endStop = this.findStopName(code = (String) trip.get(j - 4));
                                                                // An unresolved end code falls back to the raw line
                                                                // nine above the header, taken as the name as it
                                                                // stands.
                                                                if (endStop.isEmpty() && j > 8) {
                                                                        endStop = (String) trip.get(j - 9);
                                                                }
                                                        }
                                                }
                                        } else {
                                                // Layout with a "[station]" block three lines below
                                                // the header: the start name is six lines below it,
                                                // and stationType records this layout for the
                                                // end-stop lookup.
                                                if (((String) trip.get(j)).contains("        Stations") && ((String) trip.get(j + 3)).contains("[station]")) {
                                                        if (j + 6 < trip.size()) {
                                                                startStop = (String) trip.get(j + 6);
                                                                stationType = 1;
                                                        }
                                                } else {
                                                        String string;
                                                        if (((String) trip.get(j)).contains("   0 - ")) {
                                                                // Strips the seven-character prefix "   0 - " and
                                                                // the last character, e.g. "   0 - Markt." gives
                                                                // "Markt".
                                                                string = ((String) trip.get(j)).substring(7);
                                                                startStop = string.substring(0, string.length() - 1);
                                                        }

                                                        if (((String) trip.get(j)).contains("        Profiles")) {
                                                                // End stop comes from nine lines above the header in
                                                                // the "[station]" layout, otherwise from the
                                                                // numbered entry seven lines above.
                                                                if (stationType != 0) {
                                                                        if (j > 8) {
                                                                                endStop = (String) trip.get(j - 9);
                                                                        }
                                                                } else if (j > 6) {
                                                                        endStop = (String) trip.get(j - 7);
                                                                        // An entry numbered 0 directly before the profiles
                                                                        // means the list holds only the start stop.
                                                                        if (endStop.contains(" 0 - ")) {
                                                                                invalidReason = "Starthaltestelle ist Endhaltestelle ohne Zwischenhaltestelle 2";
                                                                                this.invalid = true;
                                                                        } else {
                                                                        try {
                                                                                // Keeps the text after " - " without its last
                                                                                // character, e.g. "   5 - Bahnhof." gives "Bahnhof";
                                                                                // a two-character line leaves an empty string, the
                                                                                // second substring throws, and the trip is marked
                                                                                // invalid.
                                                                                endStop = endStop.substring(endStop.indexOf(" - ") + 3);
                                                                                endStop = endStop.substring(0, endStop.length() - 1);
                                                                                } catch (Exception ex) {
                                                                                invalidReason = "Endhaltestelle ist nicht in der ttp-Datei eingetragen";
                                                                                this.invalid = true;
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }

                                        double profileMinutes;
                                        // Duration is the largest value found two lines below any
                                        // "[profile]" line, rounded after the comparison: profiles
                                        // of 12.4 and 18.6 give 12, then 19. A non-numeric value
                                        // there throws out of the constructor.
                                        if (((String) trip.get(j)).contains("[profile]") && j + 2 < trip.size() && (profileMinutes = Double.parseDouble((String) trip.get(j + 2))) > time) {
                                                time = (int) Math.round(profileMinutes);
                                        }
                                }
                        }

                        this.startStop = startStop;
                        this.endStop = endStop;
                }

                // These checks run for parsed and reused data alike; a null or empty stop only
                // records a reason, since isValid rejects such trips by itself.
                if (this.startStop != null && this.endStop != null) {
                        if (!this.startStop.isEmpty() && !this.endStop.isEmpty()) {
                                // Stop names containing either of these markers invalidate the
                                // trip whatever its duration.
                                if (this.startStop.contains("Leerfahrt") || this.endStop.contains("Leerfahrt") || this.startStop.contains("Dienstfahrt") || this.endStop.contains("Dienstfahrt")) {
                                        invalidReason = "Starthaltestelle: " + startStop + " - Endhaltestelle: " + endStop + " - Name der Trip-Datei: " + fileName + ". Start- oder Endhaltestelle enthält Leerfahrt oder Dienstfahrt.";
                                        this.invalid = true;
                                }

                                // Depot-related stop or file names invalidate only trips shorter
                                // than 6 minutes, e.g. a 5-minute run to a stop starting with
                                // "Betriebs".
                                if ((this.startStop.startsWith("Betriebs") || this.endStop.startsWith("Betriebs") || fileName.contains("Depot") || this.startStop.contains("Depot") || this.endStop.contains("Depot")) && time < 6) {
                                        invalidReason = "Starthaltestelle: " + startStop + " - Endhaltestelle: " + endStop + " - Name der Trip-Datei: " + fileName + ". Start- oder Endhaltestelle enthält Betriebs oder Depot und ist kürzer als 6 Minuten.";
                                        this.invalid = true;
                                }

                                if (this.startStop.equals(this.endStop) && time < 6) {
                                        invalidReason = "Dauer: " + time + " Minuten ist unter 6 Minuten und Starthaltestelle heißt gleich wie Endhaltestelle";
                                        this.invalid = true;
                                }

                                // Any trip under 5 minutes is invalid unless its map has the one
                                // exempted name; the -1 of a file without profiles is also caught
                                // here.
                                if (time < 5 && !this.line.getMap().getName().equals("AM AddOn 2")) {
                                        invalidReason = "Dauer: " + time + " Minuten ist unter 5 Minuten.";
                                        this.invalid = true;
                                }
                        } else {
                                invalidReason = "Start- oder Endhaltestelle ist leer!";
                        }
                } else {
                        invalidReason = "Start- oder Endhaltestelle ist null!";
                }

                this.durationMinutes = time;
                // Adds the duration in milliseconds to the start, e.g. 15 minutes adds 900000; a
                // -1 duration puts the end one minute before the start.
                this.endTime = new GameTime(this.startTime.getMillis() + this.durationMinutes * 60000);
                // findStopName is only called while constructing, so the cache is released as soon
                // as the stops are known.
                if (this.busstopCache != null) {
                        this.busstopCache.clear();
                        this.busstopCache = null;
                }

                if (!this.isValid()) {
                        // Logs through toString, which needs the line; trips that fail only
                        // because a stop is null or empty are logged too, with that reason.
                        AppLogger.getTripLog().log(this.toString() + " ist ungültig! Grund: " + invalidReason);
                }

        }

        /**
         * Keeps all lines of the folder's Busstops.cfg as the cache if any line starts with
         * "[busstop]"; a missing file, or one without such a line, returns false and leaves the
         * cache as it was.
         */
        private boolean loadBusstopList(String basePath) {
                if (DriverUtils.fileExists(basePath + "Busstops.cfg")) {
                        ArrayList<String> busstops = DriverUtils.readLines(basePath + "Busstops.cfg");

                        for (int i = 0; i < busstops.size(); ++i) {
                                if (((String) busstops.get(i)).startsWith("[busstop]")) {
                                        this.busstopCache = busstops;
                                        return true;
                                }
                        }

                        return false;
                } else {
                        return false;
                }
        }

        /**
         * Each stop name is stored two lines above its code, so a code found at index 7 returns
         * the line at 5; the scan starts at 2 to keep i - 2 in range. On a miss the cache is
         * replaced by the map's TTData Busstops.cfg for this and later lookups and searched once
         * more; a second miss returns an empty string, which callers treat as unresolved.
         */
        private String findStopName(String path) {
                int i;
                for (i = 2; i < this.busstopCache.size(); ++i) {
                        if (((String) this.busstopCache.get(i)).equals(path)) {
                                return (String) this.busstopCache.get(i - 2);
                        }
                }

                this.busstopCache = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + this.line.getMap().getFolder() + "\\TTData\\Busstops.cfg");

                for (i = 2; i < this.busstopCache.size(); ++i) {
                        if (((String) this.busstopCache.get(i)).equals(path)) {
                                return (String) this.busstopCache.get(i - 2);
                        }
                }

                return "";
        }

        /**
         * Recomputes validity from the stored fields on each call: both stops set and non-empty,
         * duration zero or more, no parsing flag, and a plain-text form different from one fixed
         * trip description.
         */
        protected final boolean isValid() {
                return this.startStop != null && this.endStop != null && this.durationMinutes >= 0 && !this.invalid && !this.startStop.equals("") && !this.endStop.equals("") && !this.toPlainText().equals("07:04:00 - 07:19:00 (Linie: 811)\nSLZ_Laurenzbach Hauptbahnhof - SLZ_Laurenzbach Hauptbahnhof (Umlauf: 5)");
        }

        /**
         * Decides from the weekday, the map's public holidays and holiday ranges, and the keywords
         * in operatingDays. The day state is computed only while GameState holds -1; later calls
         * reuse the stored state, whatever date they pass.
         */
        public final boolean runsOn(Date date) {
                String day = "";
                Date multiTripDate = new Date(date.getTime());
                // A positive offset judges the trip by the date that many days earlier, e.g.
                // offset 1 on a Monday applies Sunday's rules.
                if (this.offsetDays > 0) {
                        multiTripDate = DriverUtils.addDays(multiTripDate, -this.offsetDays);
                }

                ArrayList<DateRange> ranges = this.line.getMap().getHolidayRanges();
                ArrayList<Date> holidays = this.line.getMap().getHolidays();
                Calendar cal;
                (cal = Calendar.getInstance()).setTime(multiTripDate);

                // Calendar field 7 is DAY_OF_WEEK, 1 for Sunday through 7 for Saturday; the name
                // is then cut to two letters, e.g. Dienstag gives "Di".
                switch(cal.get(7)) {
                case 1:
                        day = "Sonntag";
                        break;
                case 2:
                        day = "Montag";
                        break;
                case 3:
                        day = "Dienstag";
                        break;
                case 4:
                        day = "Mittwoch";
                        break;
                case 5:
                        day = "Donnerstag";
                        break;
                case 6:
                        day = "Freitag";
                        break;
                case 7:
                        day = "Samstag";
                }

                day = day.substring(0, 2);
                // day state: 0 normal, 1 inside a holiday period, 2 public holiday, 3 both
                if (GameState.getLastIndex() == -1) {
                        GameState.setLastIndex(0);
                        boolean isHoliday = false;
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

                        int d;
                        for (d = 0; d < holidays.size(); ++d) {
                                // Dates are compared as yyyyMMdd strings, so only the calendar day
                                // counts, not the time of day.
                                if (df.format(multiTripDate).equals(df.format((Date) holidays.get(d)))) {
                                        isHoliday = true;
                                }
                        }

                        if (isHoliday) {
                                GameState.setLastIndex(2);
                        }

                        for (d = 0; d < ranges.size(); ++d) {
                                // Both comparisons are strict, so a date at exactly a range's
                                // start or end instant counts as outside that range.
                                if (multiTripDate.after(((DateRange) ranges.get(d)).getStart()) && multiTripDate.before(((DateRange) ranges.get(d)).getEnd())) {
                                        // A public holiday inside any range ends at 3 whatever the
                                        // range order; a non-holiday inside any range ends at 1,
                                        // and ranges it lies outside of do not reset that.
                                        if (isHoliday) {
                                                GameState.setLastIndex(3);
                                        }

                                        if (GameState.getLastIndex() != 3) {
                                                GameState.setLastIndex(1);
                                        }
                                } else if (isHoliday && GameState.getLastIndex() != 3) {
                                        GameState.setLastIndex(2);
                                }
                        }
                }

                if (this.operatingDays.equals("")) {
                        // The replacement is stored in the field, and "," contains neither a day
                        // abbreviation nor "feiertag", so such a trip never gets a true result.
                        this.operatingDays = ",";
                }

                // The lowercase "holidays" is not part of "noHolidays", whose H is uppercase, so
                // the two keywords are told apart; when both appear, neither restriction applies.
                // With "holidays" alone the trip needs state 1 or 3 and its weekday listed, then
                // still passes through the checks below.
                if (!(this.operatingDays.indexOf("noHolidays") >= 0) && this.operatingDays.contains("holidays")) {
                        if (GameState.getLastIndex() != 1 && GameState.getLastIndex() != 3) {
                                return false;
                        }

                        if (!this.operatingDays.contains(day.substring(0, 2))) {
                                return false;
                        }
                }

                if (this.operatingDays.contains("noHolidays") && !(this.operatingDays.indexOf("holidays") >= 0) && (GameState.getLastIndex() == 1 || GameState.getLastIndex() == 3)) {
                        return false;
                } else {
                        // With "feiertag" the trip runs in states 2 and 3 whatever the weekday;
                        // without it those states return false.
                        if (this.operatingDays.contains("feiertag")) {
                                if (GameState.getLastIndex() == 2 || GameState.getLastIndex() == 3) {
                                        return true;
                                }
                        } else if (GameState.getLastIndex() == 2 || GameState.getLastIndex() == 3) {
                                return false;
                        }

                        // Plain substring test, e.g. "Mo,Di,Mi" on a Tuesday in state 0 contains
                        // "Di" and returns true.
                        String trunc = day.substring(0, 2);
                        return this.operatingDays.contains(trunc);
                }
        }

        public final String getFileName() {
                return this.fileName;
        }

        public final GameTime getStartTime() {
                return this.startTime;
        }

        public final String getStartTimeString() {
                return trimSeconds(this.startTime.toString());
        }

        public final GameTime getEndTime() {
                return this.endTime;
        }

        public final String getEndTimeString() {
                return trimSeconds(this.endTime.toString());
        }

        /**
         * Drops a trailing ":00" only from strings longer than five characters, e.g. "07:04:00"
         * becomes "07:04", while "12:00" and "07:04:30" stay as they are.
         */
        private static String trimSeconds(String time) {
                return time.endsWith(":00") && time.length() > 5 ? time.substring(0, time.length() - 3) : time;
        }

        public final String getStartStop() {
                return this.startStop;
        }

        public final String getEndStop() {
                return this.endStop;
        }

        public final int getDurationMinutes() {
                return this.durationMinutes;
        }

        public final int getSequence() {
                return this.sequence;
        }

        public final String getCirculation() {
                return this.circulation;
        }

        public final Line getLine() {
                return this.line;
        }

        public final int getOffsetDays() {
                return this.offsetDays;
        }

        /**
         * Splits the route into ObjectLists between consecutive stations, filled with MapObjects
         * from StnLinks.cfg blocks when the .ttp has no "[station]" line, else from the trip's own
         * .ttr file. It reads this.stations, so countStations must have run first; otherwise the
         * exception that follows is caught in getSegments. A station pair with the same name on
         * both ends yields no segment.
         */
        private void loadSegments() {
                MapObject.resetScale();
                ArrayList<String> tripLines = DriverUtils.readLines(this.basePath + this.fileName + ".ttp");
                ArrayList<String> stationNames = new ArrayList();
                ArrayList objects = new ArrayList();
                boolean multipleFiles = true;

                int segIndex;
                int x;
                int end;
                // Any exact "[station]" line selects the .ttr source.
                for (segIndex = 0; segIndex < tripLines.size(); ++segIndex) {
                        if (((String) tripLines.get(segIndex)).equals("[station]")) {
                                stationNames.add(tripLines.get(segIndex + 2));
                                multipleFiles = false;
                        }
                }

                if (multipleFiles) {
                        ArrayList<String> links = DriverUtils.readLines(this.basePath + "StnLinks.cfg");
                        ArrayList<String> ids = new ArrayList();
                        String id = "";

                        // Each local block's lines are joined into one key, e.g. lines "3", "4"
                        // and "12" give "3412"; the last block has no closing header and is added
                        // after the loop.
                        for (segIndex = 0; segIndex < links.size(); ++segIndex) {
                                if (((String) links.get(segIndex)).equals("[StnLink]")) {
                                        for (x = segIndex + 1; x < links.size(); ++x) {
                                                if (((String) links.get(x)).equals("[StnLink]")) {
                                                        ids.add(id);
                                                        id = "";
                                                        break;
                                                }

                                                id = id + (String) links.get(x);
                                        }
                                }
                        }

                        if (!id.isEmpty()) {
                                ids.add(id);
                        }

                        ArrayList<String> mapLinks = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + this.line.getMap().getFolder() + "\\TTData\\StnLinks.cfg");

                        // append the map's links that the local file does not define
                        for (x = 0; x < mapLinks.size(); ++x) {
                                if (((String) mapLinks.get(x)).equals("[StnLink]")) {
                                        ArrayList<String> block = new ArrayList();
                                        block.add("[StnLink]");
                                        String temp = "";

                                        // A map block runs to the next header or to the end of the
                                        // file; its key is built the same way, and the block is
                                        // appended with its header only when no local block has an
                                        // equal key.
                                        for (end = x + 1; end < mapLinks.size(); ++end) {
                                                if ((!((String) mapLinks.get(end)).equals("[StnLink]"))) {
                                                        temp = temp + (String) mapLinks.get(end);
                                                        block.add(mapLinks.get(end));
                                                        if (end < mapLinks.size() - 1) {
                                                                continue;
                                                        }
                                                }

                                                if (!(ids.contains(temp))) {
                                                        links.addAll(block);
                                                }
                                                break;
                                        }
                                }
                        }

                        // For each adjacent pair, the matching block has the first station's code
                        // two lines and the second's code three lines below its header; each
                        // "[StnLink_entry]" line gives two ints one and three lines after it and a
                        // double four lines after it.
                        for (x = 0; x < this.stations.size() - 1; ++x) {
                                for (int y = 0; y < links.size(); ++y) {
                                        if (((String) links.get(y)).equals("[StnLink]") && (((String) links.get(y + 2)).equals(String.valueOf(((StopPoint) this.stations.get(x)).getCode()))) && ((String) links.get(y + 3)).equals(String.valueOf(((StopPoint) this.stations.get(x + 1)).getCode()))) {
                                                for (end = y + 1; end < links.size(); ++end) {
                                                        // At the end of the block, the objects gathered so
                                                        // far form the segment and the list is cleared for
                                                        // the next pair.
                                                        if (((String) links.get(end)).equals("[StnLink]") || end == links.size() - 1) {
                                                                StopPoint firstStation = (StopPoint) this.stations.get(x);
                                                                StopPoint lastStation = (StopPoint) this.stations.get(x + 1);
                                                                if (!firstStation.getName().equals(lastStation.getName())) {
                                                                        this.getSegments().add(new ObjectList(firstStation, lastStation, objects));

                                                                        for (Object object : objects) {
                                                                                this.getSegments().get(this.getSegments().size() - 1);
                                                                        }
                                                                }

                                                                objects.clear();
                                                                break;
                                                        }

                                                        if (((String) links.get(end)).equals("[StnLink_entry]")) {
                                                                objects.add(new MapObject(Integer.parseInt((String) links.get(end + 1)), Integer.parseInt((String) links.get(end + 3)), Double.parseDouble((String) links.get(end + 4)), objects.size()));
                                                        }
                                                }
                                        }
                                }
                        }
                } else {
                        // The .ttr file is read under the trip's file name, then under that name
                        // with spaces removed when the first read returns no lines.
                        ArrayList<String> links = DriverUtils.readLines(this.basePath + this.fileName + ".ttr");
                        if (links.size() == 0) {
                                links = DriverUtils.readLines(this.basePath + this.fileName.replace(" ", "") + ".ttr");
                        }

                        objects.clear();
                        // The headers are matched against the names of this.stations, the list
                        // that the indexes below address.
                        stationNames.clear();
                        for (Object station : this.stations) {
                                stationNames.add(((StopPoint) station).getName());
                        }

                        for (segIndex = 0; segIndex < links.size(); ++segIndex) {
                                // Station headers are lines with a colon whose text, with all
                                // spaces and colons removed, equals a station name; indexOf takes
                                // the first station of that name, and the last station starts no
                                // segment.
                                if (((String) links.get(segIndex)).contains(":") && stationNames.contains(((String) links.get(segIndex)).replace(" ", "").replace(":", ""))) {
                                        int stationIndex = stationNames.indexOf(((String) links.get(segIndex)).replace(" ", "").replace(":", ""));
                                        if (stationNames.size() - 1 > stationIndex) {
                                                for (x = segIndex; x < links.size(); ++x) {
                                                        // The scan stops at the next station's header when a
                                                        // "[track_entry]" follows it, or at the last line.
                                                        // The entry under the next header also joins this
                                                        // segment, e.g. headers A at 10 and B at 20 with
                                                        // entries at 11 and 21 put both entries in segment
                                                        // A–B.
                                                        if (((String) links.get(x)).replace(" ", "").replace(":", "").equals(stationNames.get(stationIndex + 1)) && ((String) links.get(x + 1)).equals("[track_entry]") || x == links.size() - 1) {
                                                                if (((String) links.get(x + 1)).equals("[track_entry]")) {
                                                                        // Reads two ints one and three lines after the
                                                                        // "[track_entry]" marker and a double five lines
                                                                        // after it; the last argument is the object's
                                                                        // position in the segment.
                                                                        objects.add(new MapObject(Integer.parseInt((String) links.get(x + 2)), Integer.parseInt((String) links.get(x + 4)), Double.parseDouble((String) links.get(x + 6)), objects.size()));
                                                                }

                                                                StopPoint firstStation = (StopPoint) this.stations.get(stationIndex);
                                                                StopPoint lastStation = (StopPoint) this.stations.get(stationIndex + 1);
                                                                if (!firstStation.getName().equals(lastStation.getName())) {
                                                                        this.getSegments().add(new ObjectList((StopPoint) this.stations.get(stationIndex), (StopPoint) this.stations.get(stationIndex + 1), objects));

                                                                        for (Object object : objects) {
                                                                                this.getSegments().get(this.getSegments().size() - 1);
                                                                        }
                                                                }

                                                                objects.clear();
                                                                break;
                                                        }

                                                        if (((String) links.get(x + 1)).equals("[track_entry]")) {
                                                                objects.add(new MapObject(Integer.parseInt((String) links.get(x + 2)), Integer.parseInt((String) links.get(x + 4)), Double.parseDouble((String) links.get(x + 6)), objects.size()));
                                                        }
                                                }
                                        }
                                }
                        }
                }

        }

        /**
         * Loads on the first call and sets the list before calling loadSegments, so the
         * getSegments calls inside it return that list instead of loading again. Any exception
         * while loading yields null, and the next call tries again.
         */
        public final ArrayList getSegments() {
                if (this.segments == null) {
                        this.segments = new ArrayList();

                        try {
                                this.loadSegments();
                        } catch (Exception ex) {
                                this.segments = null;
                        }
                }

                return this.segments;
        }

        /**
         * Builds stations once from the .ttp file and returns their count; later calls return the
         * cached size without reading the file.
         */
        public final int countStations() {
                if (this.stations == null && this.stations == null) {
                        ArrayList<StopPoint> st = new ArrayList();
                        ArrayList ids = new ArrayList();
                        String pathXX = this.basePath;
                        // When basePath already ends with ".ttp" it is used unchanged as the file
                        // path.
                        if (!pathXX.endsWith(".ttp")) {
                                pathXX = pathXX + this.fileName + ".ttp";
                        }

                        ArrayList trip;
                        // The file is first read with the UNICODE charset; a single-line result
                        // leads to a reread with the default reader.
                        if ((trip = DriverUtils.readLinesWithEncoding(pathXX, "UNICODE")).size() == 1) {
                                trip = DriverUtils.readLines(pathXX);
                        }

                        for (int i = 0; i < trip.size(); ++i) {
                                // The stop code is the line right after each "[station]" or
                                // "[station_typ2]" marker; a non-numeric code throws.
                                if (((String) trip.get(i)).equals("[station]") || ((String) trip.get(i)).equals("[station_typ2]")) {
                                        ids.add(Integer.parseInt((String) trip.get(i + 1)));
                                }
                        }

                        for (int i = 0; i < ids.size(); ++i) {
                                // Every stop of the line with a matching code is added unless it
                                // has the same name as the last one added, e.g. codes resolving to
                                // A, A, B give A, B and a count of 2; codes with no matching stop
                                // are skipped.
                                for (int j = 0; j < this.line.loadStops().size(); ++j) {
                                        if (((StopPoint) this.line.loadStops().get(j)).getCode() == (Integer) ids.get(i)) {
                                                boolean add = true;
                                                if (st.size() > 0 && (st.get(st.size() - 1)).getName().equals(((StopPoint) this.line.loadStops().get(j)).getName())) {
                                                        add = false;
                                                }

                                                if (add) {
                                                        st.add((StopPoint) this.line.loadStops().get(j));
                                                }
                                        }
                                }
                        }

                        this.stations = st;
                }

                return this.stations.size();
        }
}
