/*
 * Stand-in for the game community's web server: the small world it keeps in memory (accounts,
 * devices, balances, the lists the program writes), seeded from world.txt beside this class
 * (src/main/resources/portal/world.txt) or from the file given with --seed.
 */
package portal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-memory world. Every method is called under the world's own lock (see ApiHandler).
 */
final class World {

    /** One user account. */
    static final class Account {
        int id;
        String email;
        String username;
        /** The password as the program sends it on login: DriverUtils.encodeChars (char code * 3, concatenated). */
        String passwordCode;
        long money;
        int coins;
        /** a=agbAkzeptiert: 1 accepted, 0 not yet, -1 declined. */
        int terms;
        /** Chat blocked (third field of a=userNameMailBlacklist ends with "1"). */
        boolean blacklisted;
        String blacklistReason = "";
        String session = "";
        String driverRecord = "0#####0#####0#####0#####0#####0#####0#####0#####0#####0#####0#####0#####-#####-";
        final Set<String> devices = new LinkedHashSet<>();
        /** Lists the program adds to or removes from, by name; what it writes reads back. */
        final Map<String, List<String>> lists = new HashMap<>();

        List<String> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();

    /** One company: founder, balance, and the lists its chief office writes and reads back. */
    static final class Company {
        int id;
        String name;
        int founder;
        long money;
        /** By name: loans, insurances, the finance log, maps, notices, shifts, buses, employees, ... */
        final Map<String, List<String>> lists = new HashMap<>();
        /** Single values by name: rating, exam trip, required skill, logo, ... */
        final Map<String, String> values = new HashMap<>();

        List<String> list(String name) {
            return lists.computeIfAbsent(name, k -> new ArrayList<>());
        }
    }

    final Map<Integer, Company> companies = new LinkedHashMap<>();
    /** Logo files stored by upload.php, by file name; served as logos/{name}. */
    final Map<String, byte[]> logos = new LinkedHashMap<>();
    /** Ticker of a=nachrichten: groups of German text, English text, status, display ms. */
    final List<String> news = new ArrayList<>();
    /** a=softwareNachrichten records "title#####text#####-#####id#####minCount". */
    final List<String> softwareMessages = new ArrayList<>();
    /** a=addons: nine fields per addon. */
    final List<String> addons = new ArrayList<>();
    /** Versions of updateVersion2: plugin dll, main program, plugin opl, updater. */
    String[] versions = {"1.0.0.0", "4.6.5.4", "1.0.0.0", "1.0.0.0"};
    /** Named single values of the seed ("value|name|text"). */
    final Map<String, String> values = new HashMap<>();
    /** Lists of the whole server by name ("worldlist|name|entry"): support log, map conditions, speed cameras. */
    final Map<String, List<String>> lists = new HashMap<>();

    List<String> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static World load(Path seed) throws IOException {
        World world = new World();
        if (seed != null) {
            try (BufferedReader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
                world.read(reader);
            }
        } else {
            try (InputStream in = World.class.getResourceAsStream("world.txt")) {
                if (in != null) {
                    world.read(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
                }
            }
        }
        return world;
    }

    private void read(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "account": {
                    Account a = new Account();
                    a.id = Integer.parseInt(f[1]);
                    a.email = f[2];
                    a.username = f[3];
                    a.passwordCode = encodeChars(f[4]);
                    a.money = Long.parseLong(f[5]);
                    a.coins = Integer.parseInt(f[6]);
                    a.terms = Integer.parseInt(f[7]);
                    a.blacklisted = f[8].equals("1");
                    if (f.length > 9) {
                        a.blacklistReason = f[9];
                    }
                    accounts.put(a.id, a);
                    break;
                }
                case "device":
                    accounts.get(Integer.parseInt(f[1])).devices.add(f[2]);
                    break;
                case "driverrecord":
                    accounts.get(Integer.parseInt(f[1])).driverRecord = f[2];
                    break;
                case "list":
                    accounts.get(Integer.parseInt(f[1])).list(f[2]).add(f[3]);
                    break;
                case "news":
                    for (int i = 1; i <= 4; i++) {
                        news.add(f[i]);
                    }
                    break;
                case "softwaremessage":
                    softwareMessages.add(f[2] + "#####" + f[3] + "#####-#####" + f[1] + "#####" + f[4]);
                    break;
                case "addon":
                    for (int i = 1; i <= 9; i++) {
                        addons.add(f[i]);
                    }
                    break;
                case "version":
                    versions = new String[] {f[1], f[2], f[3], f[4]};
                    break;
                case "worldlist":
                    list(f[1]).add(f[2]);
                    break;
                case "value":
                    values.put(f[1], f[2]);
                    break;
                case "company": {
                    Company c = new Company();
                    c.id = Integer.parseInt(f[1]);
                    c.name = f[2];
                    c.founder = Integer.parseInt(f[3]);
                    c.money = Long.parseLong(f[4]);
                    companies.put(c.id, c);
                    break;
                }
                case "companylist":
                    companies.get(Integer.parseInt(f[1])).list(f[2]).add(f[3]);
                    break;
                case "companyvalue":
                    companies.get(Integer.parseInt(f[1])).values.put(f[2], f[3]);
                    break;
                default:
                    System.err.println("world.txt: unknown record " + line);
            }
        }
    }

    /** The program's password encoding (DriverUtils.encodeChars). */
    static String encodeChars(String input) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            code.append(input.charAt(i) * 3);
        }
        return code.toString();
    }

    /** The e-mail encoding DriverUtils.decodeChars reads: every char as exactly three digits of code * 3. */
    static String encodeChars3(String input) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            code.append(String.format("%03d", input.charAt(i) * 3));
        }
        return code.toString();
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email.trim().equalsIgnoreCase(email.trim())) {
                return a;
            }
        }
        return null;
    }

    Account byUsername(String name) {
        for (Account a : accounts.values()) {
            if (a.username.equalsIgnoreCase(name)) {
                return a;
            }
        }
        return null;
    }

    Account byDevice(String uuid) {
        for (Account a : accounts.values()) {
            if (a.devices.contains(uuid)) {
                return a;
            }
        }
        return null;
    }

    /** The caller's account: the numeric id (the session id), else the device uuid, else a username sent as id. */
    Account caller(Map<String, String> p) {
        String id = p.getOrDefault("id", "");
        try {
            Account a = accounts.get(Integer.parseInt(id));
            if (a != null) {
                return a;
            }
        } catch (NumberFormatException ignored) {
        }
        Account a = byDevice(p.getOrDefault("uuid", ""));
        if (a == null && !id.isEmpty()) {
            a = byUsername(id);
        }
        return a;
    }

    /** The company named by betriebid, or null. */
    Company company(Map<String, String> p) {
        try {
            return companies.get(Integer.parseInt(p.getOrDefault("betriebid", "")));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Account register(String email, String username, String password) {
        Account a = new Account();
        a.id = accounts.keySet().stream().mapToInt(Integer::intValue).max().orElse(1000) + 1;
        a.email = email;
        a.username = username;
        a.passwordCode = encodeChars(password);
        a.money = 0;
        a.coins = 0;
        a.terms = 0;
        accounts.put(a.id, a);
        return a;
    }
}
