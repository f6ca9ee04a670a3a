/*
 * Stand-in for the game community's web server: api/anfordern.php, api/aktion.php,
 * api/admin72634252563.php, api/paypal.php and api/upload.php, answering as /work/shared/api.md
 * records the program reads them (data answers end with "|", success is "erfolgreich").
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers the API calls from the world. Licence, trial and purchase actions always answer unpaid
 * or refused.
 */
final class ApiHandler implements HttpHandler {

    private static final String OK = "erfolgreich";

    private final World world;
    private final int gamePort;

    ApiHandler(World world, int gamePort) {
        this.world = world;
        this.gamePort = gamePort;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath();
        file = file.substring(file.lastIndexOf('/') + 1);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String reply;
        if (file.equals("upload.php")) {
            System.err.println("upload.php " + exchange.getRequestURI().getQuery() + ": " + raw.length + " bytes");
            synchronized (world) {
                world.logos.put(exchange.getRequestURI().getQuery().replace("dateiname=", ""), uploadedFile(raw));
            }
            reply = OK;
        } else {
            Map<String, String> p = parse(new String(raw, StandardCharsets.ISO_8859_1));
            String action = p.getOrDefault("a", "");
            try {
                synchronized (world) {
                    reply = answer(file, action, p, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
                }
            } catch (RuntimeException e) {
                System.err.println(file + " a=" + action + " " + p + ": " + e);
                reply = "";
            }
        }
        if (!reply.equals(OK)) {
            reply = reply + "|";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The file part of a multipart/form-data body with one part: the bytes between its header and the closing boundary. */
    static byte[] uploadedFile(byte[] raw) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n") + 4;
        int end = body.lastIndexOf("\r\n" + body.substring(0, body.indexOf("\r\n")));
        return java.util.Arrays.copyOfRange(raw, start, end < start ? raw.length : end);
    }

    /** Splits the raw form body and decodes each value as api.md §1.6 describes. */
    static Map<String, String> parse(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1).replace("---prozent---", "%").replace("---plus---", "+");
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // a raw value with a lone "%" stays as it came
            }
            value = value.replace("1234plus1234", "+").replace("---hochkomma---", "'");
            p.putIfAbsent(pair.substring(0, eq), value);
        }
        return p;
    }

    /** A data answer: the elements joined by "|", a "|" inside an element escaped. */
    static String list(List<String> elements) {
        List<String> escaped = new ArrayList<>();
        for (String e : elements) {
            escaped.add(e.replace("|", "#trennzeichen#"));
        }
        return String.join("|", escaped);
    }

    private String answer(String file, String action, Map<String, String> p, String base) {
        World.Account me = world.caller(p);
        String office = chiefOffice(file, action, p, me);
        if (office != null) {
            return office;
        }
        String chief = file.equals("anfordern.php") ? ChiefActions.request(world, action, p, me)
                : file.equals("aktion.php") ? ChiefActions.act(world, action, p, me) : null;
        if (chief != null) {
            return chief;
        }
        String employee = file.equals("anfordern.php") ? EmployeeActions.request(world, action, p, me)
                : file.equals("aktion.php") ? EmployeeActions.act(world, action, p, me) : null;
        if (employee != null) {
            return employee;
        }
        String event = file.equals("anfordern.php") ? EventActions.request(world, action, p, me)
                : file.equals("aktion.php") ? EventActions.act(world, action, p, me) : null;
        if (event == null) {
            event = file.equals("admin72634252563.php") ? SupportActions.admin(world, action, p, me) : SupportActions.cameras(world, action, p);
        }
        if (event != null) {
            return event;
        }
        String single = file.equals("anfordern.php") ? SingleplayerActions.request(world, action, p, me)
                : file.equals("aktion.php") ? SingleplayerActions.act(world, action, p, me) : null;
        if (single != null) {
            return single;
        }
        String drive = file.equals("aktion.php") ? DriveActions.act(world, action, p, me) : null;
        if (drive != null) {
            return drive;
        }
        String addon = file.equals("anfordern.php") ? AddonActions.request(world, action, p, me, base)
                : file.equals("aktion.php") ? AddonActions.act(world, action, p, me) : null;
        if (addon != null) {
            return addon;
        }
        switch (file) {
            case "anfordern.php":
                return request(action, p, me, base);
            case "aktion.php":
                return act(action, p, me);
            case "paypal.php":
                // nothing paid, ever
                return "";
            default:
                return unknown(file, action, p);
        }
    }

    private String request(String action, Map<String, String> p, World.Account me, String base) {
        switch (action) {
            case "updateVersion2": {
                String[] v = world.versions;
                List<String> l = List.of(v[0], base + "plugin/aod.dll", v[1], base + "aod.exe", v[2],
                        base + "plugin/aod.opl", v[3], base + "Updater.exe", world.values.getOrDefault("versionCode", "57"), "", "", "", v[3]);
                return list(l);
            }
            case "updateVersionUpdater2": {
                // triples version, link, size in KB: plugin dll, main program, plugin opl, updater,
                // plugin exe (its version is element 12 of updateVersion2)
                String[] v = world.versions;
                return list(List.of(v[0], base + "plugin/aod.dll", "1", v[1], base + "aod.exe", "1", v[2],
                        base + "plugin/aod.opl", "1", v[3], base + "Updater.exe", "0", v[3], base + "omsiPlugin.exe", "1"));
            }
            case "sonstiges":
                switch (p.getOrDefault("name", "")) {
                    case "AktuellerPort":
                        return String.valueOf(gamePort);
                    case "VorbestellerRabatt":
                        return "0";
                    default:
                        return unknown("anfordern.php", action + "&name=" + p.get("name"), p);
                }
            case "timestamp":
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            case "tageZwischen01012000Und":
                return String.valueOf(ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.parse(p.get("datum"))));
            case "login": {
                World.Account a = world.byEmail(p.getOrDefault("mail", ""));
                if (a == null || !a.passwordCode.equals(p.getOrDefault("passwort", ""))) {
                    return "-1";
                }
                return String.valueOf(a.id);
            }
            case "anzahlGeraete":
                return me == null ? "0" : String.valueOf(me.devices.size());
            case "vid":
                if (me == null) {
                    return "";
                }
                me.session = UUID.randomUUID().toString().replace("-", "");
                return me.session;
            case "pruefenObKaeufe":
                return "0";
            case "agbAkzeptiert":
                return me == null ? "0" : String.valueOf(me.terms);
            case "MRestlaufzeit2":
                // no multiplayer licence: the program adds one day and treats 0 or less as none
                return "-1";
            case "upgrades":
                return "0";
            case "testversionAktiv":
                return "0";
            case "testversionVorhanden":
                // anything but the "never used" date means the trial was used
                return "2020-01-01 00:00:00";
            case "multiplayerLifetime":
                return "0";
            case "steamKey":
                return "";
            case "offeneKaeufe":
                // purchases begun and not paid (id#price#invoice#payment type); none is ever applied
                return me == null ? "" : list(me.list("offeneKaeufe"));
            case "aodCoins":
                return me == null ? "0" : String.valueOf(me.coins);
            case "spielerKannFortschrittUebertragen":
                return "0";
            case "userNameMailBlacklist":
                if (me == null) {
                    return "";
                }
                return me.username + "#####" + World.encodeChars3(me.email) + "#####" + (me.blacklisted ? "1" : "0");
            case "blacklistGrund":
                return me == null ? "" : me.blacklistReason;
            case "usernameVergeben": {
                World.Account owner = world.byUsername(p.getOrDefault("name", ""));
                return owner == null ? "nein" : String.valueOf(owner.id);
            }
            case "softwareNachrichten":
                return list(world.softwareMessages);
            case "nachrichtGesehen":
                return me != null && me.list("gesehen").contains(p.get("nid")) ? "1" : "0";
            case "nachrichten":
                return list(world.news);
            case "istSupporter":
                // the permission bits of a supporter (1 devices ... 128 speed-camera tool)
                return me == null || me.list("supporter").isEmpty() ? "0" : me.list("supporter").get(0);
            case "fahrerakte":
                return me == null ? "" : me.driverRecord;
            case "installierteAddonsEinesSpielers": {
                World.Account a = p.containsKey("spieler") ? world.byUsername(p.get("spieler")) : world.caller(p);
                return a == null ? "" : String.join("\n", a.list("installierteAddons"));
            }
            case "geldKarriere":
                return me == null ? "0" : String.valueOf(me.money);
            case "betriebRestlaufzeit":
                return "-1";
            default:
                return unknown("anfordern.php", action, p);
        }
    }

    private String act(String action, Map<String, String> p, World.Account me) {
        switch (action) {
            case "fordereSonderaktion":
                // Two fields that are no ciphertext: the program keeps an empty signature, and
                // this stand-in does not check signatures.
                return "0|0";
            case "registrierung": {
                String email = p.getOrDefault("email", "").trim();
                String username = p.getOrDefault("username", "").trim();
                if (!email.matches("[^@]+@[^@]{2,}\\.[^@]{2,}") || world.byEmail(email) != null) {
                    return "email";
                }
                if (username.isEmpty() || world.byUsername(username) != null) {
                    return "name";
                }
                World.Account a = world.register(email, username, p.getOrDefault("passwort", ""));
                System.err.println("registered account " + a.id + " " + email + " " + username);
                return "erfolg";
            }
            case "geraetHinzufuegen":
                if (me == null) {
                    return "f1";
                }
                if (me.devices.size() >= 6 && !me.devices.contains(p.get("geraet"))) {
                    return "f2";
                }
                me.devices.add(p.getOrDefault("geraet", ""));
                return OK;
            case "updateLetzterLogin": {
                World.Account a = world.caller(p);
                return a != null && a.devices.contains(p.getOrDefault("geraet", "")) ? OK : "f1";
            }
            case "passwortVergessen": {
                World.Account a = world.byEmail(p.getOrDefault("mail", ""));
                if (a == null) {
                    return "f1";
                }
                System.err.println("passwortVergessen: a new password would be mailed to " + a.email);
                return OK;
            }
            case "agbAkzeptieren":
                if (me != null) {
                    me.terms = 1;
                }
                return OK;
            case "agbAblehnen":
                if (me != null) {
                    me.terms = -1;
                }
                return OK;
            case "setzeUsername": {
                String name = p.getOrDefault("username", "").trim();
                World.Account owner = world.byUsername(name);
                if (me == null || name.isEmpty() || (owner != null && owner != me)) {
                    return "f1";
                }
                me.username = name;
                return OK;
            }
            case "emailAendern": {
                String mail = p.getOrDefault("mail", "").trim();
                World.Account owner = world.byEmail(mail);
                if (me == null || !mail.contains("@") || (owner != null && owner != me)) {
                    return "f1";
                }
                me.email = mail;
                return OK;
            }
            case "neuesPasswort":
                if (me == null) {
                    return "f1";
                }
                me.passwordCode = p.getOrDefault("neuesPasswort", "");
                return OK;
            case "accountLoeschen":
                if (me == null) {
                    return "f1";
                }
                world.accounts.remove(me.id);
                return OK;
            case "nachrichtGesehen":
                if (me != null && !me.list("gesehen").contains(p.get("nid"))) {
                    me.list("gesehen").add(p.get("nid"));
                }
                return OK;
            case "crack":
                return OK;
            case "installierteAddonsEintragen":
                if (me != null) {
                    me.list("installierteAddons").clear();
                    for (String addon : p.getOrDefault("addons", "").split("\n")) {
                        if (!addon.isBlank()) {
                            me.list("installierteAddons").add(addon.trim());
                        }
                    }
                }
                return OK;
            // licence, trial and purchase actions: always refused
            case "testversionStarten":
            case "codeEinloesen":
            case "bundleKaufenRabatt":
            case "multiplayerKaufenRabatt":
            case "singleplayerKaufenRabatt":
            case "kaufAnwenden":
            case "lizenzVerlaengern":
            case "bbsKaufen":
            case "aodCoinsKeyEinloesen":
            case "bbsBetriebAnmeldung":
            case "bbsBetriebGeldUebertragen":
            case "bbsSpielfortschrittUebertragen":
                return "f1";
            default:
                return unknown("aktion.php", action, p);
        }
    }

    /**
     * The chief office's company finances, maps, notice board, rosters, driving test, blacklists,
     * logo and coin log; null when the action is none of these.
     */
    private String chiefOffice(String file, String action, Map<String, String> p, World.Account me) {
        World.Company c = world.company(p);
        String key = file + " " + action;
        if (key.equals("anfordern.php logos")) {
            List<String> l = new ArrayList<>();
            for (World.Company co : world.companies.values()) {
                if (co.values.containsKey("logo")) {
                    l.addAll(List.of(co.values.get("logo"), "", String.valueOf(co.id)));
                }
            }
            return list(l);
        } else if (key.equals("anfordern.php multiplayerMaps")) {
            return list(List.of(world.values.getOrDefault("multiplayerMaps", "").split(";")));
        } else if (key.equals("anfordern.php karteAktuell")) {
            // up to date while the map's global.cfg is there
            return list(List.of("1maps\\" + p.getOrDefault("ordnername", "") + "\\global.cfg"));
        } else if (key.equals("anfordern.php anzahlLogos")) {
            return String.valueOf(world.logos.size());
        } else if (key.equals("anfordern.php aodCoinsGesendet") || key.equals("anfordern.php aodCoinsEmpfangen")) {
            return me == null ? "" : list(me.list(action.equals("aodCoinsGesendet") ? "coinsGesendet" : "coinsEmpfangen"));
        } else if (key.equals("anfordern.php pruefungsfahrt") && c != null) {
            return list(List.of(c.values.getOrDefault("koennen", "60"), c.values.getOrDefault("pruefungsfahrt", "")));
        } else if (c == null || me == null) {
            return null;
        }
        boolean chief = c.founder == me.id;
        switch (key) {
            case "anfordern.php istGruender":
                return chief ? "1" : "0";
            case "anfordern.php betriebschefRechteId":
                return c.values.getOrDefault("rechte" + me.id, "0");
            case "anfordern.php betriebGeld":
                return String.valueOf(c.money);
            case "anfordern.php betriebFinanzlog": {
                // logID 0 all, 1 income, 2 expenses; the newest first
                List<String> l = new ArrayList<>();
                String logId = p.getOrDefault("logID", "0");
                for (String e : c.list("finanzlog")) {
                    String[] f = e.split("#####");
                    boolean income = Long.parseLong(f[0]) >= 0;
                    if (logId.equals("0") || logId.equals("1") == income) {
                        l.addAll(0, List.of(f));
                    }
                }
                return list(l);
            }
            case "anfordern.php finanzUebersicht": {
                Map<String, long[]> days = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
                long[] total = new long[2];
                for (String e : c.list("finanzlog")) {
                    String[] f = e.split("#####");
                    long amount = Long.parseLong(f[0]);
                    int column = amount >= 0 ? 0 : 1;
                    days.computeIfAbsent(f[2].substring(0, 10), k -> new long[2])[column] += Math.abs(amount);
                    total[column] += Math.abs(amount);
                }
                List<String> l = new ArrayList<>(List.of(String.valueOf(total[0]), String.valueOf(total[1])));
                days.forEach((day, v) -> l.addAll(List.of(day, String.valueOf(v[0]), String.valueOf(v[1]))));
                return list(l);
            }
            case "anfordern.php kreditInfos":
                return list(flat(c.list("kredite")));
            case "anfordern.php aktiveVersicherungen":
                return list(flat(c.list("versicherungen")));
            case "anfordern.php betriebKontostandAnzahlFahrzeuge":
                return list(List.of(String.valueOf(c.money), String.valueOf(c.list("busse").size()), "30", "100", "300"));
            case "aktion.php neuerKredit": {
                int amount = Integer.parseInt(p.get("kredit"));
                int rate = Integer.parseInt(p.get("ersteRate"));
                c.list("kredite").add(amount + "#####" + rate + "#####" + rate * Integer.parseInt(p.get("anzahlRaten")));
                book(c, amount, "Kredit");
                return OK;
            }
            case "aktion.php kreditKomplettBezahlen": {
                String loan = p.get("kredithoehe") + "#####" + p.get("taeglicheRueckzahlung") + "#####" + p.get("nochNichtZurueckgezahlt");
                int i = c.list("kredite").indexOf(loan);
                if (!chief) {
                    return "kr";
                }
                long outstanding = Long.parseLong(p.get("nochNichtZurueckgezahlt"));
                if (i < 0 || c.money < outstanding) {
                    return "f3";
                }
                c.list("kredite").set(i, p.get("kredithoehe") + "#####" + p.get("taeglicheRueckzahlung") + "#####0");
                book(c, -outstanding, "Kredit R\u00fcckzahlung");
                return OK;
            }
            case "aktion.php versicherungAbschliessen": {
                String id = p.getOrDefault("versicherungid", "");
                int price = List.of(30, 100, 300).get(Integer.parseInt(id) - 1) * c.list("busse").size();
                if (!chief) {
                    return "kr";
                }
                if (!c.list("versicherungen").isEmpty()) {
                    return "f2";
                }
                if (c.money < price) {
                    return "f1";
                }
                c.list("versicherungen").add(id + "#####" + price + "#####" + now());
                book(c, -price, "Versicherungskosten");
                return OK;
            }
            case "aktion.php versicherungKuendigen":
                return chief && c.list("versicherungen").removeIf(e -> e.startsWith(p.get("versicherungid") + "#####")) ? OK : "kr";
            case "aktion.php kontostandRetten": {
                // the fee is paid in the player's AOD coins
                int fee = Integer.parseInt(p.get("kosten"));
                if (!chief || me.coins < fee) {
                    return "f1";
                }
                me.coins -= fee;
                c.list("kredite").clear();
                book(c, (p.getOrDefault("neuerKontostand", "0").equals("1") ? 10000 : 0) - c.money, "Kontostand gerettet");
                return OK;
            }
            case "anfordern.php mapsDesBetriebsStatistiken":
                return list(flat(c.list("karten")));
            case "anfordern.php mapsDesBetriebs": {
                List<String> l = new ArrayList<>();
                for (String e : c.list("karten")) {
                    l.add(e.split("#####")[0]);
                }
                return list(l);
            }
            case "anfordern.php busseDesBetriebs": {
                List<String> l = new ArrayList<>();
                for (String e : c.list("busse")) {
                    l.add(e.split("#####")[1]);
                }
                return list(l);
            }
            case "anfordern.php betriebsbewertung":
                return c.values.getOrDefault("bewertung", "0");
            case "aktion.php karteHinzufuegen": {
                int price = Integer.parseInt(p.get("preis"));
                if (!chief) {
                    return "kr";
                }
                if (c.money < price) {
                    return "f3";
                }
                c.list("karten").add(p.get("mapname") + "#####0#####0");
                book(c, -price, "Neue Karte " + p.get("mapname"));
                return OK;
            }
            case "aktion.php karteEntfernen":
                return chief && c.list("karten").removeIf(e -> e.startsWith(p.get("karte") + "#####")) ? OK : "kr";
            case "anfordern.php betriebsnachrichten":
                return list(c.list("nachrichten"));
            case "aktion.php betriebsnachrichtEintragen":
                c.list("nachrichten").add(p.get("nachricht"));
                return OK;
            case "aktion.php betriebsnachrichtBearbeiten":
                c.list("nachrichten").replaceAll(e -> e.equals(p.get("alt")) ? p.get("nachricht") : e);
                return OK;
            case "aktion.php betriebsnachrichtLoeschen":
                c.list("nachrichten").remove(p.get("nachricht"));
                return OK;
            case "aktion.php setzePruefungsfahrt":
                c.values.put("pruefungsfahrt", p.getOrDefault("eintrag", ""));
                return OK;
            case "aktion.php setzeVorausgesetztesKoennen":
                c.values.put("koennen", p.get("koennen"));
                return OK;
            case "anfordern.php getBlacklist":
            case "anfordern.php getWhitelist":
                return list(c.list(action.substring(3)));
            case "aktion.php addToBlacklist":
            case "aktion.php addToWhitelist": {
                List<String> l = c.list(action.substring(5));
                l.clear();
                for (String e : p.getOrDefault("eintrag", "").split("\\|")) {
                    if (!e.isEmpty()) {
                        l.add(e);
                    }
                }
                return OK;
            }
            case "aktion.php logoHochladen":
                c.values.put("logo", p.get("dateiname"));
                return OK;
            case "aktion.php logoEntfernen":
                c.values.remove("logo");
                return OK;
            default:
                return roster(key, p, c, me);
        }
    }

    /** Rosters: shifts are "id#####dd.MM.yyyy#####player#####map#####trip#####busid#####completed". */
    private String roster(String key, Map<String, String> p, World.Company c, World.Account me) {
        String day = p.getOrDefault("datum", "");
        if (day.matches("\\d{4}-\\d\\d-\\d\\d")) {
            day = day.substring(8) + "." + day.substring(5, 7) + "." + day.substring(0, 4);
        }
        List<String[]> shifts = new ArrayList<>();
        for (String e : c.list("schichten")) {
            String[] f = e.split("#####");
            if (f[1].equals(day)) {
                shifts.add(f);
            }
        }
        World.Account player = world.byUsername(p.getOrDefault("spieler", ""));
        List<String> l = new ArrayList<>();
        switch (key) {
            case "anfordern.php fahrerDieHeuteEingeteiltWerdenKoennen2":
                for (String name : c.list("mitarbeiter")) {
                    l.add(name + "#####" + (shifts.stream().anyMatch(f -> f[2].equals(name)) ? "1" : "0"));
                }
                return list(l);
            case "anfordern.php alleDienstplaeneZugeteilt":
                for (String[] f : shifts) {
                    l.add(f[4] + "#####" + f[2] + "#####" + f[5] + "#####" + f[6] + "#####" + f[0]);
                }
                return list(l);
            case "anfordern.php eingeteilteDienstplaene":
                for (String[] f : shifts) {
                    l.addAll(List.of(f[3], f[4], "Bus " + f[5], f[2]));
                }
                return list(l);
            case "anfordern.php usernameZuWagennummer":
                for (String[] f : shifts) {
                    if (f[5].equals(p.get("wagennummer")) && !l.contains(f[2])) {
                        l.add(f[2]);
                    }
                }
                return list(l);
            case "anfordern.php fahrerZeitFuerSchichten":
                // desired times: "day#####start#####end", day "*" for every day; and the times the driver entered
                List<String> times = new ArrayList<>();
                if (player != null) {
                    times.addAll(player.list("wunschzeiten"));
                    times.addAll(player.list("zeiten " + c.id));
                }
                for (String e : times) {
                    String[] f = e.split("#####", 2);
                    if (f[0].equals("*") || f[0].equals(day)) {
                        l.add(f[1]);
                    }
                }
                return list(l);
            case "anfordern.php fahrerDieHeuteEingeteiltWerdenKoennenAnmerkung":
                return "";
            case "anfordern.php fahrerEinteilungVorgenommenZeit":
                return c.values.getOrDefault("eingeteilt " + p.get("spieler") + " " + day, "- -:--:--");
            case "anfordern.php spielerMitarbeiterLizenzenMaps":
            case "anfordern.php mitarbeiterLinienFuerDisponenten": {
                // the player's line licences: "map#####line"
                for (String e : player == null ? List.<String>of() : player.list("linien")) {
                    String[] f = e.split("#####");
                    if (key.endsWith("Disponenten")) {
                        l.addAll(List.of(f));
                    } else if (!l.contains(f[0])) {
                        l.add(f[0]);
                    }
                }
                return list(l);
            }
            case "anfordern.php busSchichtplanInfos2":
                for (String e : c.list("busse")) {
                    String[] f = e.split("#####");
                    l.addAll(List.of(f[0], f[1] + "#####" + f[2]));
                }
                l.addAll(List.of("#", "#"));
                for (String[] f : shifts) {
                    if (!f[5].equals("-1")) {
                        l.addAll(List.of(f[5] + " " + busName(c, f[5]), f[4]));
                    }
                }
                return list(l);
            case "aktion.php dienstplanHinzufuegen": {
                String trip = p.getOrDefault("dienstplan", "");
                if (player == null || shifts.stream().anyMatch(f -> f[3].equals(p.get("map")) && f[4].equals(trip))) {
                    return "f1";
                }
                int id = c.list("schichten").size() + 1;
                c.list("schichten").add(id + "#####" + day + "#####" + player.username + "#####" + p.get("map") + "#####" + trip
                        + "#####" + p.getOrDefault("busid", "-1") + "#####0");
                c.values.put("eingeteilt " + player.username + " " + day, now());
                return p.getOrDefault("spontan", "0").equals("1") ? String.valueOf(id) : OK;
            }
            case "aktion.php dienstplanEntfernen":
                return c.list("schichten").removeIf(e -> {
                    String[] f = e.split("#####");
                    return f[1].equals(p.get("datum")) && f[2].equals(p.get("spieler")) && f[3].equals(p.get("map"))
                            && f[4].equals(p.get("dienstplan"));
                }) ? OK : "f1";
            default:
                return null;
        }
    }

    private static String busName(World.Company c, String busId) {
        for (String e : c.list("busse")) {
            if (e.startsWith(busId + "#####")) {
                return e.split("#####")[1];
            }
        }
        return "";
    }

    /** Records of "#####"-joined fields as one flat list. */
    private static List<String> flat(List<String> records) {
        List<String> l = new ArrayList<>();
        for (String r : records) {
            l.addAll(List.of(r.split("#####", -1)));
        }
        return l;
    }

    /** Books an amount to the company's balance and its finance log. */
    private static void book(World.Company c, long amount, String reason) {
        c.money += amount;
        c.list("finanzlog").add(amount + "#####" + reason + "#####" + now());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String unknown(String file, String action, Map<String, String> p) {
        System.err.println("unknown " + file + " a=" + action + " " + p);
        return "";
    }
}
