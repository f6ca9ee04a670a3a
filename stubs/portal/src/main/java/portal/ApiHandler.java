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
                        base + "plugin/aod.opl", v[3], base + "Updater.exe", "57", "", "", "", v[3]);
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
                return "";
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
                return "0";
            case "addonEntwickler":
                return "nein";
            case "fahrerakte":
                return me == null ? "" : me.driverRecord;
            case "addons":
                return list(world.addons);
            case "bewertungMap":
            case "bewertungBus":
                return "0";
            case "installierteAddonsEinesSpielers": {
                World.Account a = world.caller(p);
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
                return "f1";
            default:
                return unknown("aktion.php", action, p);
        }
    }

    private static String unknown(String file, String action, Map<String, String> p) {
        System.err.println("unknown " + file + " a=" + action + " " + p);
        return "";
    }
}
