package app.text;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

import registration.MapSelectionFrame;
import registration.RegistrationDoneFrame;

import app.loader.MapSchedule;
import app.loader.Trip;

import app.Settings;
import app.GameState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds a Trip with a title, plus static helpers for checking game folders, user input and server
 * state, and the localized UI texts.
 */
public class LocalizedStrings {
    private final Trip company2;
    private final String title;
    
    public LocalizedStrings(Trip company2, String title) {
        this.company2 = company2;
        this.title = title;
    }

    public Trip getCompany2() {
        return company2;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null rather than an empty list when nothing qualifies. Once at least one .bus file
     * has a passenger cabin, all .bus files found are returned, including those without one.
     */
    public static ArrayList findBusFolders(String path) {
        if (path.endsWith("PeDePe")) return null;
        // Paths are joined with backslashes, so this only recognizes Windows-style folder layouts.
        if (!DriverUtils.fileExists(path + "\\Texture") || !DriverUtils.fileExists(path + "\\Model")) return null;
        if (path.contains("317")) {
            
        }
        ArrayList folders = DriverUtils.listFilesByExtension(path, false, "bus");
        if (folders.size() > 0) {
            int count = 0;
            for (File f : (ArrayList<File>) folders) {
                if (hasPassengerCabin(f.getAbsolutePath())) count++;
            }
            if (count > 0) {
                return folders;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Each file is searched twice, once in the default encoding and once as UTF-16 ("Unicode"),
     * because either kind of file may occur.
     */
    public static boolean hasPassengerCabin(String path) {
        for (String line : (ArrayList<String>) DriverUtils.readLines(path)) {
            if (line.contains("[passengercabin]")) return true;
        }
        for (String line : (ArrayList<String>) DriverUtils.readLinesWithEncoding(path, "Unicode")) {
            if (line.contains("[passengercabin]")) return true;
        }
        return false;
    }

    public static boolean isGameDataFolder(String path) {
        if (DriverUtils.fileExists(path + "\\ailists.cfg")
                && DriverUtils.fileExists(path + "\\global.cfg")
                && DriverUtils.fileExists(path + "\\TTData")) return true;
        return false;
    }

    /**
     * Matches only at the very start of a line, so an indented "[userallowed]" is not found. Every
     * element must be a String or the cast throws.
     */
    public static boolean containsUserAllowed(ArrayList lines) {
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).startsWith("[userallowed]")) return true;
        }
        return false;
    }

    public static boolean hasUserAllowedFile(String path) {
        return containsUserAllowed(DriverUtils.readLines(path));
    }

    /**
     * Fuzzy comparison of two names. Both are reduced to upper-case, non-numeric parts, and the
     * parts are compared in pairs.
     */
    public static boolean namesMatch(String r, String t) {
        if (r.equals(t)) return true;
        ArrayList rr = new ArrayList();
        ArrayList tt = new ArrayList();
        int match = 0;

        ArrayList divider = new ArrayList();
        divider.add(' ');
        divider.add('-');
        divider.add('_');
        divider.add(',');
        divider.add('/');
        divider.add('.');
        divider.add('(');
        divider.add(')');

        // Every divider becomes a space (divider 0), so after this step, and after collapsing
        // repeats below, only single spaces separate words.
        for (int i = 1; i < divider.size(); i++) {
            r = r.replace((char) divider.get(i), (char) divider.get(0));
            t = t.replace((char) divider.get(i), (char) divider.get(0));
        }
        char DIV = (char) divider.get(0);
        while (r.indexOf(String.valueOf(DIV) + String.valueOf(DIV)) >= 0) {
            r = r.replace(String.valueOf(DIV) + String.valueOf(DIV), String.valueOf(DIV));
        }
        while (t.indexOf(String.valueOf(DIV) + String.valueOf(DIV)) >= 0) {
            t = t.replace(String.valueOf(DIV) + String.valueOf(DIV), String.valueOf(DIV));
        }

        r = r.toUpperCase();
        t = t.toUpperCase();
        
        // Splits digits from following letters, e.g. "O305G" becomes "O305-G". The '-' is a
        // divider, so the split below separates the two parts.
        boolean hyphen = false; // insert a hyphen after each run of digits
        for (int i = 0; i < r.length(); i++) {
            char z = r.charAt(i);
            if (Character.isDigit(z)) {
                hyphen = true;
            } else if (hyphen) {
                hyphen = false;
                r = r.substring(0, i) + "-" + r.substring(i);
            }
            if (r.charAt(i) == '.') {
                r = r.substring(0, i + 1) + " " + r.substring(i + 1);
            }
        }
        hyphen = false; // insert a hyphen after each run of digits
        for (int i = 0; i < t.length(); i++) {
            char z = t.charAt(i);
            if (Character.isDigit(z)) {
                hyphen = true;
            } else if (hyphen) {
                hyphen = false;
                t = t.substring(0, i) + "-" + t.substring(i);
            }
            if (t.charAt(i) == '.') {
                t = t.substring(0, i + 1) + " " + t.substring(i + 1);
            }
        }

        // split into non-numeric parts, restarting the scan after each cut
        for (int i = 1; r.length() > 1 && i < r.length(); i++) {
            if (divider.contains(r.charAt(i))) {
                String partial = r.substring(0, i);
                if (!DriverUtils.isNumeric(partial)) rr.add(partial);
                r = r.substring(partial.length() + 1);
                i = 0;
            }
        }
        // The loop above needs more than one character, so the remainder, even a single character,
        // is handled here. Parts for which DriverUtils.isNumeric holds are dropped.
        if (r.length() > 0) {
            String last = r.substring(0, r.length());
            if (!DriverUtils.isNumeric(last)) rr.add(last);
        }
        for (int i = 1; t.length() > 1 && i < t.length(); i++) {
            if (divider.contains(t.charAt(i))) {
                String partial = t.substring(0, i);
                if (!DriverUtils.isNumeric(partial)) tt.add(partial);
                t = t.substring(partial.length() + 1);
                i = 0;
            }
        }
        if (t.length() > 0) {
            String last = t.substring(0, t.length());
            if (!DriverUtils.isNumeric(last)) tt.add(last);
        }
 
        // With exactly one part on each side, partsMatch alone decides.
        if (rr.size() == 1 && tt.size() == 1) return partsMatch((String) rr.get(0), (String) tt.get(0));
        // Counts matching pairs, so one part matching several others counts more than once.
        for (int i = 0; i < rr.size(); i++) {
            for (int j = 0; j < tt.size(); j++) {
                if (partsMatch((String) rr.get(i), (String) tt.get(j))) match++;
            }
        }
        // Passes when each side has at most one unmatched part. If neither name has a non-numeric
        // part (e.g. "317" and "405"), both lists are empty and this returns true.
        if ((rr.size() - match < 2)
                && (tt.size() - match < 2)) return true;

        // After the splitting, r and t hold only their last part, so containment is tested against
        // that part. This path needs more than two parts on the tested side.
        int found = 0;
        for (int i = 0; i < rr.size(); i++) {
            if (t.contains((String) rr.get(i)) && rr.size() > 1) found++;
        }
        if (found >= rr.size() - 1 && rr.size() > 2) return true;
        found = 0;
        for (int i = 0; i < tt.size(); i++) {
            if (r.contains((String) tt.get(i)) && ((String) tt.get(i)).length() > 1) found++;
        }
        if (found >= tt.size() - 1 && tt.size() > 2) return true;

        return false;
    }

    /**
     * Equal parts match. So does a part ending in '.' whose stem starts the other part. So do
     * parts whose lengths differ by one where one is a prefix of the other and both are longer
     * than one character, e.g. "LION" and "LIONS". Empty parts never match.
     */
    private static boolean partsMatch(String rrr, String ttt) {
        if (ttt.length() <= 0 || rrr.length() <= 0) return false;
        boolean result = false;
        if (rrr.equals(ttt)) result = true;
        boolean e1 = false;
        boolean e2 = false;
        if (rrr.charAt(rrr.length() - 1) == '.') {
            if (ttt.startsWith(rrr.substring(0, rrr.length() - 1))) e1 = true;
        }
        if (ttt.charAt(ttt.length() - 1) == '.') {
            if (rrr.startsWith(ttt.substring(0, ttt.length() - 1))) e2 = true;
        }
        result = result || e1 || e2;
        if (!result && Math.abs(rrr.length() - ttt.length()) == 1) {
            if (ttt.startsWith(rrr) || rrr.startsWith(ttt)) {
                if (rrr.length() > 1 && ttt.length() > 1) result = true;
            }
        }
        return result;
    }

   /**
    * The name must pass the pattern (3 to 60 of the listed characters) before the server is asked.
    * A reply of "0" means no company has this name yet. Invalid input, a taken name or a network
    * error all return false after showing a dialog.
    */
   public static boolean isCompanyNameFree(String name) {
       if (DriverUtils.matchesPattern("'[\\w&+-,; \"äöüß]{3,60}'", name)) {
           try {
                String result = WebApiClient.postApiText(
                            "anfordern.php",
                            "a=anzahlBetriebe&name=" + WebApiClient.encodeParam(name),
                            false
                    );
                if (!result.equals("0")) {
                    DriverUtils.showInfoDialog(errorLabel(), companyExistsMessage());
                }
                return result.equals("0");
           } catch (IOException ex) {
               DriverUtils.showStoredMessage();
               return false;
           }
       } else {
           DriverUtils.showInfoDialog(errorLabel(), invalidInputMessage());
           return false;
       }
   }

   /**
    * Spaces and '%' are removed first, so "50 %" is accepted. Only whole numbers from 20 to 80
    * inclusive pass, so "50.5" fails.
    */
   public static boolean isValidRate(String rate) {
       rate = rate.replace(" ", "");
       rate = rate.replace("%", "");
       try {
           int value = Integer.parseInt(rate);
           if (value >= 20 && value <= 80) return true;
       } catch (Exception ex) {}
       return false;
   }

   /**
    * Same rules as isValidRate, but the accepted range is 0 to 75 inclusive.
    */
   public static boolean isValidPercentage(String percentage) {
       percentage = percentage.replace(" ", "");
       percentage = percentage.replace("%", "");
       try {
           int value = Integer.parseInt(percentage);
           if (value >= 0 && value <= 75) return true;
       } catch (Exception ex) {}
       return false;
   }

   /**
    * Spaces, '%' and '€' are removed. Only whole numbers from 100 to 1000 inclusive pass.
    */
   public static boolean isValidPrice(String price) {
       price = price.replace(" ", "");
       price = price.replace("%", "");
       price = price.replace("€", "");
       try {
           int value = Integer.parseInt(price);
           if (value >= 100 && value <= 1000) return true;
       } catch (Exception ex) {}
       return false;   
   }

   /**
    * Names are appended without a separator, so path must already end with one.
    */
   public static boolean isOmsiFolder(String path) {
        if (!DriverUtils.fileExists(path)) {
           return false;
        }
        if (!DriverUtils.fileExists(path + "Omsi.exe")
                || !DriverUtils.fileExists(path + "maps")
                || !DriverUtils.fileExists(path + "vehicles")
                || !DriverUtils.fileExists(path + "options.cfg")) {
            return false;
        }
        return true;
   }

   public static boolean isValidTime(String time) {
       // Rejects hours 24 to 29, which the pattern below would let through: "23:59" passes,
       // "24:00" fails. This runs before the pattern, so a string shorter than two characters, or
       // one whose first two characters are not digits, throws instead of returning false.
       if (Integer.parseInt(time.substring(0, 1)) == 2 && Integer.parseInt(time.substring(1, 2)) > 3) {
           return false;
       }
       return DriverUtils.matchesPattern("'[0-2]{1}[0-9]{1}[:]{1}[0-5]{1}[0-9]{1}'", time);
   }

    public static boolean isGladbeckInstalled() {
        if (!DriverUtils.fileExists(Settings.getGamePath() + "maps\\Gladbeck\\global.cfg")) return false;
        // The file is read as UTF-16 first. A result of exactly one line is taken as a sign of the
        // wrong encoding, and the file is reread in the default encoding.
        ArrayList lines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\Gladbeck\\global.cfg", "Unicode");
        if (lines.size() == 1) {
            lines = DriverUtils.readLines(Settings.getGamePath() + "maps\\Gladbeck\\global.cfg");
        }
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).startsWith("[description]")) {
                // If the first test fails, the next three lines after "[description]" must exist,
                // or get throws.
                if (((String) lines.get(i + 1)).startsWith("Gladbeck V2016")
                        || ((String) lines.get(i + 1)).contains("Version")
                        || ((String) lines.get(i + 2)).contains("Version")
                        || ((String) lines.get(i + 3)).contains("Version")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null or empty reply, or "falscherOrdnername", marks the map as outdated. On IOException
     * the result stays true, so only the stored message is shown. The install dialog appears only
     * while neither registration frame is visible. It opens the last "web" URL from the reply, if
     * one was sent.
     */
    public static boolean isMapUpToDate(MapSchedule map) {
        boolean result = true;
        String url = "";
        try {
            ArrayList filesStatus = WebApiClient.postApiList(
                        "anfordern.php",
                        "a=karteAktuell&kartenname=" + WebApiClient.encodeParam(map.getName2(), true) + "&ordnername=" + WebApiClient.encodeParam(map.getFolder(), true),
                        false
            );
            if (filesStatus == null) {
                result = false;
            } else if (filesStatus.size() <= 0) {
                result = false;
            } else if(filesStatus.get(0).equals("falscherOrdnername")) {
                result = false;
            } else {
                for (String fileStatusLine : (ArrayList<String>) filesStatus) {
                    if (fileStatusLine.startsWith("web")) {
                        url = fileStatusLine.substring(3);
                    }
                    if (!isFileAvailable(fileStatusLine)) {
                        result = false;
                    }
                }
            }
        } catch (IOException ex) {
            DriverUtils.showStoredMessage();
        }
        if (!MapSelectionFrame.getInstance().isVisible()
                && !RegistrationDoneFrame.getInstance().isVisible()
                && !result) {
            DriverUtils.showInfoDialog(errorLabel(), getInstallLatestMapMessage());
            if (!url.isEmpty()) {
                DriverUtils.openUrlString(url);
            }
        }
        return result;
    }

    // "1<path>": file must exist; "2<path>#####<text>": file must contain the text; "web<url>": download link
    private static boolean isFileAvailable(String fileStatusLine) {
        if (fileStatusLine.startsWith("1")) {
            return DriverUtils.fileExists(Settings.getGamePath() + fileStatusLine.substring(1));
        } else if (fileStatusLine.startsWith("2")) {
            ArrayList lines = DriverUtils.readLines(Settings.getGamePath() + fileStatusLine.substring(1, fileStatusLine.indexOf("#####")));
            for (String line : (ArrayList<String>) lines) {
                if (line.contains(fileStatusLine.substring(fileStatusLine.indexOf("#####") + 5))) return true;
            }
            lines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + fileStatusLine.substring(1, fileStatusLine.indexOf("#####")), "Unicode");
            for (String line : (ArrayList<String>) lines) {
                if (line.contains(fileStatusLine.substring(fileStatusLine.indexOf("#####") + 5))) return true;
            }
        }
        return fileStatusLine.startsWith("web");
    }

    /**
     * Allows 3 to 20 characters without '#', '|' or '\', matching what invalidUsernameMessage
     * tells the user.
     */
    public static boolean isValidUsername(String username) {
        if (username.contains("#") || username.contains("|") || username.contains("\\")) {
            return false;
        }
        if(username.length() <= 2 || username.length() > 20) {
            return false;
        }
        return true;
    }
    
    /**
     * Returns 1 when the minutes to the trip start fall below min, 2 when they exceed max, and 0
     * otherwise. The window is -33..15 for the precheck and -30..10 otherwise. Branch "7" lowers
     * min to -60 in both cases. The "2" check is skipped from 85,500,000 ms (23 h 45 min) on.
     */
    public static short getBusPositionStatus(Trip trip, boolean forPrecheck) {
        int min = -30;
        if (forPrecheck) min = -33;
        if (GameState.getBranchId().equals("7")) min = -60;
        int max = 10;
        if (forPrecheck) max = 15;
        if (forPrecheck) {
            if (DriverUtils.minutesBetween(GameState.getAdjustedTime(), trip.getStartTime()) < min) return 1;
            if (GameState.getAdjustedTime().getMillis() < 85500000L && DriverUtils.minutesBetween(GameState.getAdjustedTime(), trip.getStartTime()) > max) return 2;
        } else {
            if (DriverUtils.minutesBetween(GameState.getStartTime(), trip.getStartTime()) < min) return 1;
            if (GameState.getStartTime().getMillis() < 85500000L && DriverUtils.minutesBetween(GameState.getStartTime(), trip.getStartTime()) > max) return 2;
        }
        return 0;
    }

    /**
     * A founder ("1") has every right. Otherwise the reply must parse as a long, or a
     * NumberFormatException is thrown.
     */
    public static boolean hasCompanyRight(long right) throws IOException {
        String response = WebApiClient.postApiText(
                    "anfordern.php",
                    "a=istGruender&betriebid=" + GameState.getBranchId(),
                    true
            );
        if (response.equals("1")) {
            return true;
        }

        String rightsCode = WebApiClient.postApiText(
                    "anfordern.php",
                    "a=betriebschefRechteId&betriebid=" + GameState.getBranchId(),
                    true
            );
        long rights = Long.parseLong(rightsCode);
        if (rights == right) return true;
        // 1024 * 1024 * 1024 * 8 = 2^33. Bits are subtracted from 2^33 down, e.g. rights 5 = 4 + 1
        // grants right 4 and right 1 but not right 2.
        long factor = 1024L * 1024 * 1024 * 8;
        // decompose the rights bit mask from the highest bit down and look for the requested bit
        while (rights > 0) {
            if (rights >= factor) {
                rights -= factor;
                if (factor == right) return true;
            }
            factor /= 2;
        }
        return false;
    }

    /**
     * Language "deu" selects German and "cz" Czech. Any other value gets English, as do texts that
     * have no Czech branch.
     */
    public static String connectCompanies() {
        if (Settings.getLanguage().equals("deu")) {
            return "Mit anderen Betrieben verbinden";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Propojení s ostatními společnostmi";
        } else {
            return "Connect with the other companies";
        }
    }

    public static String companyDescription() {
        if (Settings.getLanguage().equals("deu")) {
            return "Betriebsbeschreibung";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Popis společnosti";
        } else {
            return "Description of the company";
        }
    }

    public static String optimizeRowdyFactor() {
        if (Settings.getLanguage().equals("deu")) {
            return "Rowdy-Faktor in OMSI optimieren, damit die KI nicht mehr so oft in den Bus hinten rein fährt";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Optimalizovat dopravu v OMSI - AI doprava bude méně narážet do zadní části autobusu";
        } else {
            return "Optimize rowdy-factor in OMSI, so that the AI hits the back of the bus less frequently";
        }
    }

    public static String driverFile() {
        if (Settings.getLanguage().equals("deu")) {
            return "Fahrerakte";
        } else {
            return "Driver file";
        }
    }

    public static String saveAccountBalance() {
        if (Settings.getLanguage().equals("deu")) {
            return "Kontostand retten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Uložit peníze na účtu";
        } else {
            return "Save account balance";
        }
    }

    public static String setAccountBalanceText(String amount) {
        if (Settings.getLanguage().equals("deu")) {
            return "Kontostand auf " + amount + " setzen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nastavit peníze na účtě na " + amount;
        } else {
            return "Set account balance to " + amount;
        }
    }

    public static String changeAccountBalanceText(String from, String to) {
        if (Settings.getLanguage().equals("deu")) {
            return "Kontostand wird von " + from + " auf " + to + " gesetzt";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nastavit peníze na účtě z " + from + " na " + to;
        } else {
            return "Set account balance from " + from + " to " + to;
        }
    }

    public static String gameTitle() {
        if (Settings.getLanguage().equals("deu")) {
            return "Busbetrieb-Simulator";
        } else {
            return "Bus Company Simulator";
        }
    }

    public static String newPriceLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Neuer Preis: ";
        } else {
            return "New price: ";
        }

    }

    public static String lifetimeOwnerMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Du bist Inhaber eines AOD Betriebes mit Lifetime Lizenz. Deshalb hast du die Chance, im Busbetrieb-Simulator einmalig direkt einen Betrieb zu gründen.";
        } else {
            return "You are the owner of an AOD company with lifetime license. Therefore you have once the chance to found a company in the Bus Company Simulator directly.";
        }
    }

    public static String accept() {
        if (Settings.getLanguage().equals("deu")) {
            return "Akzeptieren";
        } else {
            return "Accept";
        }
    }

    public static String dataProtectionDeclaration() {
        if (Settings.getLanguage().equals("deu")) {
            return "Datenschutzerklärung";
        } else {
            return "Data protection declaration";
        }
    }

    public static String invalidUsernameMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Der Username ist ungültig! Er muss zwischen 3 und 20 Zeichen lang sein. Vermeide Sonderzeichen!";
        } else {
            return "The username is invalid! It must have a length between 3 and 20 characters. Avoid special characters!";
        }
    }

    public static String password() {
        if (Settings.getLanguage().equals("deu")) {
            return "Passwort";
        } else {
            return "Password";
        }
    }

    public static String buy() {
        if (Settings.getLanguage().equals("deu")) {
            return "Kaufen";
        } else {
            return "Buy";
        }
    }

    public static String reject() {
        if (Settings.getLanguage().equals("deu")) {
            return "Ablehnen";
        } else {
            return "Reject";
        }
    }

    public static String alreadyBought() {
        if (Settings.getLanguage().equals("deu")) {
            return "Bereits gekauft";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Již si zakoupil";
        } else {
            return "Already bought";
        }
    }

    public static String stillTesting() {
        if (Settings.getLanguage().equals("deu")) {
            return "Weiter testen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Stále testujeme";
        } else {
            return "Still testing";
        }
    }

    public static String startTrialVersion() {
        if (Settings.getLanguage().equals("deu")) {
            return "Testversion starten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Spustit trial verzi";
        } else {
            return "Start trial version";
        }
    }

    public static String timeManagementLockedMessage() {
       if (Settings.getLanguage().equals("deu")) {
            return "Die Zeiteinteilung kann nicht für den aktuellen Tag geändert werden!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Čas směny nemůže být změněn v tento den!";
        } else {
            return "Time management can not be changed for the current day!";
        }
    }

    public static String editNotes() {
        if (Settings.getLanguage().equals("deu")) {
            return "Notizen bearbeiten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Upravit poznámky";
        } else {
            return "Edit notes";
        }
    }
}
