/*
 * Stand-in for the game community's web server: the employee's actions (companies worked for,
 * applying, the office greeting, mailbox, shifts and availability, line licences, rank and
 * rewards, own finances, statistics, giving back the bus), on state that reads back.
 */
package portal;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Employee state: World.Company list "mitarbeiter" (usernames), "schichten" (as ChiefActions:
 * id#####dd.MM.yyyy or "heute"#####player#####map#####trip#####busid#####done), "abgesagt" (shift ids
 * cancelled and open for takeover); World.Account lists "linien" (map#####line), "rang {company id}"
 * (one entry, the rank: 1 the first), "post" (the mails of a=postfachNachrichten, fields joined by "#-####"),
 * "finanzlog" (amount#####reason#####time), "blitzer" (id#####map#####km/h over#####fine#####date),
 * "zeiten {company id}" (dd.MM.yyyy#####from#####to), "anmerkungen {company id}"
 * (dd.MM.yyyy#####remark), "rewards" (id#type#text), "statistiken" (one entry, the 47 values
 * joined by ";"). Both methods answer null for an action they do not know.
 */
final class EmployeeActions {

    private static final String OK = "erfolgreich";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    /** Weekly fee, bonus %, promotion cost, reward points needed, per rank (a=rangInformationen). */
    private static final List<String> RANKS = List.of("0#0#0#0", "10#2#500#20", "20#4#2000#60", "30#6#5000#120", "40#8#10000#200");

    private EmployeeActions() {
    }

    static String request(World world, String action, Map<String, String> p, World.Account me) {
        World.Company c = world.company(p);
        List<String> l = new ArrayList<>();
        switch (action) {
            case "betriebeFuerDieDuArbeitest":
                for (World.Company other : world.companies.values()) {
                    if (me != null && other.list("mitarbeiter").contains(me.username)) {
                        l.addAll(List.of(String.valueOf(other.id), other.name));
                    }
                }
                return ApiHandler.list(l);
            case "bewerbungBeiBetrieben":
                // name, free places per map, employees: full ("no") when under 1 place and over 10 employees
                for (World.Company other : world.companies.values()) {
                    String map = p.getOrDefault("map", "alle");
                    if (v(other, "oeffentlich", "0").equals("1") && (map.equals("alle") || other.list("karten").stream().anyMatch(k -> k.startsWith(map + "#####")))) {
                        int limit = 5 + 5 * Math.max(1, other.list("karten").size());
                        l.addAll(List.of(other.name, String.valueOf((double) (limit - other.list("mitarbeiter").size()) / Math.max(1, other.list("karten").size())),
                                String.valueOf((double) other.list("mitarbeiter").size())));
                    }
                }
                return ApiHandler.list(l);
            case "weitereInformationen3": {
                World.Company o = byName(world, p.getOrDefault("name", ""));
                if (o == null) {
                    return "";
                }
                World.Account founder = world.accounts.get(o.founder);
                l.addAll(List.of(String.valueOf(o.id), v(o, "lohnabgabe", "10") + " %", v(o, "reparaturanteil", "50") + " %", v(o, "pruefungsgebuehr", "0") + " \u20ac",
                        v(o, "koennen", "60") + " %", v(o, "gegruendet", "2024-01-01"), String.valueOf(o.list("busse").size()), v(o, "verschmolzen", "0"),
                        "Gegr\u00fcndet von " + (founder == null ? "-" : founder.username), v(o, "zeitverschiebung", "0")));
                for (String k : o.list("karten")) {
                    l.add(k.split("#####")[0]);
                }
                l.add("###");
                for (String b : o.list("busse")) {
                    l.add(b.split("#####")[1]);
                }
                return ApiHandler.list(l);
            }
            case "mapsDesBetriebs":
            case "busseDesBetriebs":
                // asked without the caller's id (ApplyFrame): the company's maps, or its bus models
                for (String e : c == null ? List.<String>of() : c.list(action.equals("mapsDesBetriebs") ? "karten" : "busse")) {
                    String[] f = e.split("#####");
                    String bus = c.values.get("bus " + f[0]);
                    l.add(action.equals("mapsDesBetriebs") ? f[0] : bus == null ? f[1] : bus.split("#####")[2]);
                }
                return ApiHandler.list(l);
            case "genugGeldFuerBewerbung2": {
                long fee = c == null ? 0 : Long.parseLong(v(c, "pruefungsgebuehr", "0"));
                return ApiHandler.list(List.of(me != null && me.money >= fee ? "1" : "0", String.valueOf(fee)));
            }
            case "fahrzeugKennzeichenRepaint":
                for (World.Company other : world.companies.values()) {
                    String bus = other.values.get("bus " + p.getOrDefault("busid", ""));
                    if (bus != null) {
                        String[] f = bus.split("#####", -1);
                        return ApiHandler.list(List.of(f[2] + " " + f[5], f[6]));
                    }
                }
                return "";
            case "userBegruessung":
                return me == null || c == null ? "" : "Hallo " + me.username + ", willkommen bei " + c.name + "!";
            case "postfachNachrichten":
                return me == null ? "" : ApiHandler.list(me.list("post"));
            case "unbezahlteRechnungen":
                return me == null ? "0" : String.valueOf(me.list("blitzer").size());
            case "alleChefsUndMitarbeiter": {
                if (c == null) {
                    return "";
                }
                World.Account founder = world.accounts.get(c.founder);
                if (founder != null) {
                    l.add(founder.username);
                }
                l.addAll(c.list("chefs"));
                l.add("#");
                l.addAll(c.list("mitarbeiter"));
                return ApiHandler.list(l);
            }
            case "rundnachrichtWartezeit":
                return "5 Minuten";
            case "abgesagteSchichten2":
                for (String[] f : shifts(c, today())) {
                    if (c.list("abgesagt").contains(f[0])) {
                        l.add(f[3] + "#####" + f[4]);
                    }
                }
                return ApiHandler.list(l);
            case "deineZugeteiltenSchichtenHeute":
            case "deineZugeteiltenSchichtenMorgen": {
                // own shifts, "00000", then the cancelled shifts of others open for takeover
                String day = action.endsWith("Heute") ? today() : LocalDate.now().plusDays(1).format(DAY);
                List<String> open = new ArrayList<>();
                for (String[] f : shifts(c, day)) {
                    String row = f[3] + "#####" + (f[5].equals("-1") ? "-1" : busName(c, f[5])) + "#####" + f[4] + "#####0#####" + f[0];
                    if (me != null && f[2].equals(me.username) && !c.list("abgesagt").contains(f[0])) {
                        l.add(row);
                    } else if (c.list("abgesagt").contains(f[0])) {
                        open.add(f[3] + "#####" + c.name + "#####" + f[4] + "#####0#####" + f[0]);
                    }
                }
                l.add("00000");
                l.addAll(open);
                return ApiHandler.list(l);
            }
            case "deineZugeteiltenSchichten":
                for (String e : c == null ? List.<String>of() : c.list("schichten")) {
                    String[] f = e.split("#####");
                    if (me != null && f[2].equals(me.username) && !c.list("abgesagt").contains(f[0])) {
                        l.add(day(f[1]) + "#####" + f[3] + "#####" + f[5] + "#####" + (f[5].equals("-1") ? "-" : busName(c, f[5])) + "#####" + f[4]);
                    }
                }
                return ApiHandler.list(l);
            case "tripSchonVergeben": {
                String day = p.getOrDefault("datum", today());
                for (String[] f : shifts(c, day.matches("\\d{4}-\\d\\d-\\d\\d") ? LocalDate.parse(day).format(DAY) : day)) {
                    if (f[3].equals(p.get("map")) && (f[4].equals(p.get("dienstplan")) || f[4].equals(p.get("dienstplanDeutsch")))) {
                        return "1";
                    }
                }
                return "0";
            }
            case "bereitsZugeteilteTripsHeute":
            case "bereitsZugeteilteTripsMorgen":
                for (String[] f : shifts(c, action.endsWith("Heute") ? today() : LocalDate.now().plusDays(1).format(DAY))) {
                    l.add(f[4]);
                }
                return ApiHandler.list(l);
            case "fahrerHatLinienLizenz":
                return me == null || me.list("linien").isEmpty() ? "0" : String.valueOf(me.list("linien").size());
            case "fahrerHatZeitVonBis":
                for (String e : me == null || c == null ? List.<String>of() : me.list("zeiten " + c.id)) {
                    l.addAll(List.of(e.split("#####")));
                }
                return ApiHandler.list(l);
            case "fahrerHatZeitAnmerkung":
                for (String e : me == null || c == null ? List.<String>of() : me.list("anmerkungen " + c.id)) {
                    l.addAll(List.of(e.split("#####", 2)));
                }
                return ApiHandler.list(l);
            case "mitarbeiterLinien":
                // licensed lines of the map and until when
                for (String e : me == null ? List.<String>of() : me.list("linien")) {
                    String[] f = e.split("#####");
                    if (f[0].equals(p.get("map"))) {
                        l.addAll(List.of(f[1], LocalDate.now().plusDays(7).format(DAY)));
                    }
                }
                return ApiHandler.list(l);
            case "liniengebuehrProWoche":
                return RANKS.get(rank(me, c) - 1).split("#")[0];
            case "rangDesSpielers":
                return String.valueOf(rank(me, c));
            case "rangInformationen":
                return ApiHandler.list(RANKS);
            case "alleRewards":
                return me == null ? "" : ApiHandler.list(me.list("rewards"));
            case "spielerFinanzlog": {
                // logID 0 all, 1 income, 2 expenses; the newest first
                String logId = p.getOrDefault("logID", "0");
                for (String e : me == null ? List.<String>of() : me.list("finanzlog")) {
                    String[] f = e.split("#####");
                    if (logId.equals("0") || logId.equals("1") == (Long.parseLong(f[0]) >= 0)) {
                        l.addAll(0, List.of(f));
                    }
                }
                return ApiHandler.list(l);
            }
            case "blitzerRechnungen":
                return me == null ? "" : ApiHandler.list(me.list("blitzer"));
            case "anzahlAbgeschlossenerFahrtenInDenLetzten100Stunden":
                return me == null ? "0" : String.valueOf(me.list("fahrten100h").size());
            case "statistiken":
                if (me == null || me.list("statistiken").isEmpty()) {
                    return "";
                }
                return ApiHandler.list(List.of(me.list("statistiken").get(0).split(";")));
            default:
                return null;
        }
    }

    static String act(World world, String action, Map<String, String> p, World.Account me) {
        World.Company c = world.company(p);
        if (me == null) {
            return null;
        }
        switch (action) {
            case "kuendigen": {
                World.Company o = byName(world, p.getOrDefault("betriebname", ""));
                if (o == null || !o.list("mitarbeiter").contains(me.username)) {
                    return "f1";
                }
                for (String b : o.list("busse")) {
                    String bus = o.values.getOrDefault("bus " + b.substring(0, b.indexOf('#')), "");
                    if (bus.split("#####", -1).length > 16 && bus.split("#####", -1)[16].equals(me.username)) {
                        return "f1";
                    }
                }
                o.list("mitarbeiter").remove(me.username);
                me.lists.remove("rang " + o.id);
                return OK;
            }
            case "nachrichtSenden": {
                List<String> to = new ArrayList<>();
                String an = p.getOrDefault("an", "");
                if (an.equals("-alle-") && c != null) {
                    to.addAll(c.list("mitarbeiter"));
                } else if (world.byUsername(an) != null) {
                    to.add(world.byUsername(an).username);
                }
                if (to.isEmpty() || p.getOrDefault("betreff", "").isEmpty()) {
                    return "f1";
                }
                for (String name : to) {
                    int id = Integer.parseInt(world.values.getOrDefault("postId", "0")) + 1;
                    world.values.put("postId", String.valueOf(id));
                    String mail = String.join("#-####", String.valueOf(id), me.username, name, p.get("betreff"),
                            p.getOrDefault("nachricht", ""), LocalDate.now().format(DAY), "-", "0");
                    me.list("post").add(mail);
                    if (world.byUsername(name) != me) {
                        world.byUsername(name).list("post").add(mail);
                    }
                }
                return OK;
            }
            case "nachrichtGelesen":
                for (World.Account a : world.accounts.values()) {
                    a.list("post").replaceAll(m -> m.startsWith(p.get("nachrichtid") + "#-####") && m.split("#-####")[2].equals(me.username)
                            ? m.substring(0, m.lastIndexOf("#-####")) + "#-####1" : m);
                }
                return OK;
            case "schichtUebernehmen": {
                String id = p.getOrDefault("dienstplan", "");
                if (c == null || !c.list("abgesagt").remove(id)) {
                    return "f1";
                }
                c.list("schichten").replaceAll(e -> {
                    String[] f = e.split("#####");
                    if (!f[0].equals(id)) {
                        return e;
                    }
                    f[2] = me.username;
                    return String.join("#####", f);
                });
                return OK;
            }
            case "fahrerHatZeitVonBisInsert":
                if (c == null) {
                    return "f1";
                }
                me.list("zeiten " + c.id).add(p.get("datum") + "#####" + p.get("von") + "#####" + p.get("bis"));
                return OK;
            case "fahrerHatZeitVonBisDelete":
                if (c != null) {
                    me.list("zeiten " + c.id).remove(p.get("datum") + "#####" + p.get("von") + "#####" + p.get("bis"));
                }
                return OK;
            case "fahrerHatZeitAnmerkung":
                if (c != null) {
                    me.list("anmerkungen " + c.id).removeIf(e -> e.startsWith(p.get("datum") + "#####"));
                    me.list("anmerkungen " + c.id).add(p.get("datum") + "#####" + p.getOrDefault("anmerkung", ""));
                }
                return OK;
            case "fahrerHatZeitDauer":
                return OK;
            case "linieAktivieren": {
                String line = p.getOrDefault("map", "") + "#####" + p.getOrDefault("linie", "");
                long fee = Long.parseLong(RANKS.get(rank(me, c) - 1).split("#")[0]);
                if (me.list("linien").contains(line)) {
                    return "f1";
                }
                if (me.money < fee) {
                    return "f2";
                }
                me.money -= fee;
                me.list("linien").add(line);
                book(me, -fee, "Liniengebuehr");
                return OK;
            }
            case "linieDeaktivieren":
                return me.list("linien").remove(p.getOrDefault("map", "") + "#####" + p.getOrDefault("linie", "")) ? OK : "f1";
            case "rangAufstieg": {
                int rank = rank(me, c);
                if (c == null || rank >= RANKS.size()) {
                    return "f1";
                }
                String[] next = RANKS.get(rank).split("#");
                int points = me.list("rewardPoints").isEmpty() ? 0 : Integer.parseInt(me.list("rewardPoints").get(0));
                if (me.money < Long.parseLong(next[2]) || points < Integer.parseInt(next[3])) {
                    return "f1";
                }
                me.money -= Long.parseLong(next[2]);
                book(me, -Long.parseLong(next[2]), "Befoerderung");
                me.list("rang " + c.id).clear();
                me.list("rang " + c.id).add(String.valueOf(rank + 1));
                return OK;
            }
            case "rewardVerkaufen": {
                String id = p.getOrDefault("rewardid", "");
                if (!me.list("rewards").removeIf(r -> r.startsWith(id + "#"))) {
                    return "f2";
                }
                return OK;
            }
            case "neueRewardsPruefen": {
                // rewards earned and not announced yet ("neueRewards", id#type#text): their types once; they join "rewards"
                List<String> l = new ArrayList<>();
                for (String r : me.list("neueRewards")) {
                    l.add(r.split("#")[1]);
                    me.list("rewards").add(r);
                }
                me.list("neueRewards").clear();
                return ApiHandler.list(l);
            }
            case "blitzerRechnungBezahlen": {
                String id = p.getOrDefault("rechnungid", "");
                for (String bill : me.list("blitzer")) {
                    String[] f = bill.split("#####");
                    if (f[0].equals(id)) {
                        long fine = Long.parseLong(f[3]);
                        if (me.money < fine) {
                            return "f1";
                        }
                        me.money -= fine;
                        me.list("blitzer").remove(bill);
                        book(me, -fine, "Blitzer");
                        return OK;
                    }
                }
                return "f2";
            }
            case "insolvenzSpieler":
                me.money = 0;
                me.list("blitzer").clear();
                book(me, 0, "Insolvenz");
                return OK;
            case "geldAnBetriebSenden": {
                long money = Long.parseLong(p.getOrDefault("geld", "0"));
                if (c == null || !c.list("mitarbeiter").contains(me.username)) {
                    return "f2";
                }
                if (money > 1000) {
                    return "f4";
                }
                if (me.money < money) {
                    return "f1";
                }
                me.money -= money;
                c.money += money;
                book(me, -money, "Geld an Betrieb");
                return OK;
            }
            case "busZurueckgeben":
            case "busSynchronisieren":
                for (World.Company other : world.companies.values()) {
                    String bus = other.values.get("bus " + p.getOrDefault("busid", ""));
                    if (bus != null) {
                        String[] f = bus.split("#####", -1);
                        f[11] = p.getOrDefault("tank", f[11]);
                        if (action.equals("busZurueckgeben")) {
                            f[1] = "0";
                            f[15] = me.username;
                        }
                        other.values.put("bus " + f[0], String.join("#####", f));
                        return OK;
                    }
                }
                return "f1";
            default:
                return null;
        }
    }

    private static String today() {
        return LocalDate.now().format(DAY);
    }

    private static List<String[]> shifts(World.Company c, String day) {
        List<String[]> l = new ArrayList<>();
        for (String e : c == null ? List.<String>of() : c.list("schichten")) {
            String[] f = e.split("#####");
            if (day(f[1]).equals(day)) {
                l.add(f);
            }
        }
        return l;
    }

    /** A shift's day; "heute" in the seed is today. */
    private static String day(String day) {
        return day.equals("heute") ? today() : day;
    }

    private static int rank(World.Account me, World.Company c) {
        return me == null || c == null || me.list("rang " + c.id).isEmpty() ? 1 : Integer.parseInt(me.list("rang " + c.id).get(0));
    }

    private static void book(World.Account me, long amount, String reason) {
        me.list("finanzlog").add(amount + "#####" + reason + "#####" + java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
    }

    private static World.Company byName(World world, String name) {
        for (World.Company o : world.companies.values()) {
            if (o.name.equals(name)) {
                return o;
            }
        }
        return null;
    }

    private static String busName(World.Company c, String busId) {
        for (String e : c.list("busse")) {
            if (e.startsWith(busId + "#####")) {
                return e.split("#####")[1];
            }
        }
        return busId;
    }

    private static String v(World.Company c, String name, String otherwise) {
        return c.values.getOrDefault(name, otherwise);
    }
}
