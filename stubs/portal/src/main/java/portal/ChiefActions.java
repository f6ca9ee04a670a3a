/*
 * Stand-in for the game community's web server: the company chief's actions (founding, entering a
 * company, the chief office, company settings, depots, buses, employees, chiefs and rights), on
 * World.Company state that reads back.
 */
package portal;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Company state (World.Company, the names world.txt uses): lists "chefs" (usernames besides the
 * founder), "mitarbeiter" (usernames), "betriebshoefe" (names, depot n = entry n-1), "karten"
 * (map#####started#####finished), "busse" (id#####model#####plate), "schaeden {bus id}"
 * (code#####text#####time); values "bus {id}" (the bus's record of a=busseDesBetriebsDetails3, see
 * {@link #BUS}), "kaufpreis {bus id}", "lohnabgabe", "reparaturanteil", "pruefungsgebuehr",
 * "oeffentlich", "verschmolzen", "zeitverschiebung", "beschreibung", "lifetimeHinweis",
 * "insolvent", "coins", "gegruendet", "rechte{account id}", "mitarbeiterRechte"
 * (wash#####repair#####refuel), "notizen {username}", "entlassen {username}" (the reason, until
 * the next login). Both methods answer null for an action they do not know.
 */
final class ChiefActions {

    private static final String OK = "erfolgreich";
    /**
     * Fields of a bus record: 0 id, 1 in use by (account id, 0 free), 2 model, 3 folder\file,
     * 4 damage level, 5 plate ("AB-CD 1234", the car number after the space), 6 repaint, 7 in use
     * by (username, "0" free), 8 tours in 30 days, 9 slot (40 per depot), 10 application bus
     * (1/0), 11 fuel, 12 shown (1), 13 instalments still due, 14 owner's account id (0 = company
     * bus), 15 last driver, 16 owner's username ("0" = company bus), 17 application bus (1/0).
     */
    static final int BUS = 18;
    /** The founder holds every right: bits 2^0 .. 2^33. */
    private static final long ALL_RIGHTS = (1L << 34) - 1;

    private ChiefActions() {
    }

    static String request(World world, String action, Map<String, String> p, World.Account me) {
        World.Company c = world.company(p);
        switch (action) {
            case "idHatMPZugriff":
                return "nein";
            case "anzahlBetriebeDesSpielers":
            case "istIrgendeinGruender":
                return String.valueOf(founded(world, me));
            case "multiplayerGeld":
                return me == null ? "0" : String.valueOf(me.money);
            case "rewardPoints":
                return me == null || me.list("rewardPoints").isEmpty() ? "0" : me.list("rewardPoints").get(0);
            case "anzahlBetriebe": {
                int n = 0;
                for (World.Company other : world.companies.values()) {
                    n += other.name.equalsIgnoreCase(p.getOrDefault("name", "").trim()) ? 1 : 0;
                }
                return String.valueOf(n);
            }
            case "oeffentlicherInsolventerBetrieb":
                return "0";
            case "betriebeIDs": {
                List<String> ids = new ArrayList<>();
                for (World.Company other : world.companies.values()) {
                    if (chief(other, me)) {
                        ids.add(String.valueOf(other.id));
                    }
                }
                return ApiHandler.list(ids);
            }
            case "betriebLaufzeit":
                return "0";
            case "betriebIstInsolvent":
            case "istBetriebInsolvent":
                return c == null ? "0" : v(c, "insolvent", "0");
            case "betriebKannGeldUebertragen":
                return c != null && me != null && c.founder == me.id ? "1" : "0";
            case "istGruenderUsername": {
                World.Account a = world.byUsername(p.getOrDefault("username", ""));
                return c != null && a != null && c.founder == a.id ? "1" : "0";
            }
            case "betriebHatBedingungenBestaetigt":
                return "0";
            case "betriebsEinstellungen":
                return c == null ? "" : ApiHandler.list(List.of(c.name, v(c, "lohnabgabe", "10"), v(c, "reparaturanteil", "50"),
                        v(c, "pruefungsgebuehr", "0"), v(c, "oeffentlich", "0"), v(c, "verschmolzen", "-1"),
                        v(c, "zeitverschiebung", "0"), v(c, "beschreibung", ""), v(c, "lifetimeHinweis", "0")));
            case "moeglicheMitarbeiter2": {
                int limit = 5 + 5 * Math.max(1, c.list("karten").size());
                return ApiHandler.list(List.of(c.list("mitarbeiter").size() + " / " + limit, String.valueOf(limit)));
            }
            case "betriebsChefs":
                return ApiHandler.list(chiefs(world, c));
            case "betriebschefRechte": {
                World.Account a = world.byUsername(p.getOrDefault("username", ""));
                if (c == null || a == null || !chief(c, a)) {
                    return "0";
                }
                return a.id == c.founder ? String.valueOf(ALL_RIGHTS) : v(c, "rechte" + a.id, "0");
            }
            case "betriebsRechte":
                return v(c, "mitarbeiterRechte", "1#####1#####1");
            case "alleMitarbeiter":
                return ApiHandler.list(c.list("mitarbeiter"));
            case "fahrerAbgeschlosseneFahrten": {
                List<String> l = new ArrayList<>();
                for (String e : c.list("mitarbeiter")) {
                    l.add(e + "#####" + v(c, "touren " + e, "0") + "#####" + v(c, "verdient " + e, "0"));
                }
                return ApiHandler.list(l);
            }
            case "infosZuMitarbeiter": {
                String e = p.getOrDefault("mitarbeiter", "");
                if (!c.list("mitarbeiter").contains(e)) {
                    return "";
                }
                return String.join("|", "1", v(c, "eingestellt " + e, "2024-01-01"), "0 EUR", v(c, "verdient " + e, "0") + " EUR",
                        v(c, "touren " + e, "0"), "-", "0", "0", "0", "0", "0", "100", "100", "0");
            }
            case "notizenFuerMitarbeiter":
                return v(c, "notizen " + p.getOrDefault("mitarbeiter", ""), "").replace("|", "#trennzeichen#");
            case "notizenBearbeiten":
                return "1";
            case "betriebshoefe":
                return ApiHandler.list(c.list("betriebshoefe"));
            case "busseDesBetriebsDetails3": {
                List<String> l = new ArrayList<>();
                for (String bus : c.list("busse")) {
                    String[] f = bus(c, bus.substring(0, bus.indexOf('#')));
                    if (!p.getOrDefault("nurBewerbung", "0").equals("1") || f[17].equals("1")) {
                        l.add(String.join("#####", f));
                    }
                }
                return ApiHandler.list(l);
            }
            case "busSchaeden": {
                List<String> l = new ArrayList<>();
                for (World.Company other : world.companies.values()) {
                    for (String defect : other.list("schaeden " + p.getOrDefault("fahrzeugid", ""))) {
                        l.addAll(Arrays.asList(defect.split("#####")));
                    }
                }
                return ApiHandler.list(l);
            }
            case "busVerfuegbar": {
                String[] bus = bus(c, p.get("busid"));
                if (bus == null || bus[1].equals("0")) {
                    return "ja";
                }
                World.Account driver = world.accounts.get(Integer.parseInt(bus[1]));
                return "Der Bus wird gerade von " + (driver == null ? bus[1] : driver.username) + " gefahren.";
            }
            case "busEingeteiltHeute":
                return "";
            case "fahrzeugMitLinieKompatibel":
                return "ja";
            case "kaufpreisDesBusses": {
                for (World.Company other : world.companies.values()) {
                    if (other.values.containsKey("kaufpreis " + p.get("busid"))) {
                        return other.values.get("kaufpreis " + p.get("busid"));
                    }
                }
                return "-1";
            }
            case "busseBeliebtheit":
                return ApiHandler.list(List.of("Stadtbus#####20", "Gelenkbus#####10"));
            default:
                return null;
        }
    }

    static String act(World world, String action, Map<String, String> p, World.Account me) {
        World.Company c = world.company(p);
        boolean chief = chief(c, me);
        switch (action) {
            case "betriebGruenden": {
                String name = p.getOrDefault("name", "").trim();
                boolean pub = p.getOrDefault("oeffentlich", "0").equals("1");
                if (me == null || name.length() < 3 || founded(world, me) >= 3 || (pub && me.money < 10000)
                        || !request(world, "anzahlBetriebe", Map.of("name", name), me).equals("0")) {
                    return "f1";
                }
                World.Company n = new World.Company();
                n.id = world.companies.keySet().stream().mapToInt(Integer::intValue).max().orElse(500) + 1;
                n.name = name;
                n.founder = me.id;
                if (pub) {
                    me.money -= 10000;
                    n.money = 10000;
                }
                n.list("betriebshoefe").add("Betriebshof 1");
                n.list("karten").add(p.getOrDefault("startkarte", "") + "#####0#####0");
                n.values.put("lohnabgabe", p.getOrDefault("lohnabgabe", "0"));
                n.values.put("reparaturanteil", p.getOrDefault("reparaturanteil", "0"));
                n.values.put("pruefungsgebuehr", p.getOrDefault("pruefungsgebuehr", "0"));
                n.values.put("oeffentlich", pub ? "1" : "0");
                n.values.put("verschmolzen", p.getOrDefault("verschmolzen", "0"));
                n.values.put("gegruendet", LocalDate.now().toString());
                world.companies.put(n.id, n);
                return String.valueOf(n.id);
            }
            case "betriebLogin": {
                // a dismissed employee learns the reason at the next login, once
                String reason = c == null || me == null ? null : c.values.remove("entlassen " + me.username);
                return reason == null ? OK : "entlassen" + reason;
            }
            case "lifetimeHinweisGelesen":
                if (c != null) {
                    c.values.put("lifetimeHinweis", "1");
                }
                return OK;
            case "aodcoinsSenden": {
                int coins = Integer.parseInt(p.getOrDefault("coins", "0"));
                if (c == null || me == null || coins < 1 || coins > me.coins) {
                    return "f1";
                }
                me.coins -= coins;
                c.values.put("coins", String.valueOf(Integer.parseInt(v(c, "coins", "0")) + coins));
                // the coin log of both (a=aodCoinsGesendet, a=aodCoinsEmpfangen)
                String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                me.list("coinsGesendet").add(world.accounts.get(c.founder).username + "#####" + coins + "#####" + time);
                world.accounts.get(c.founder).list("coinsEmpfangen").add(me.username + "#####" + coins + "#####" + time + "#####" + c.name);
                return OK;
            }
            case "neueVollmacht": {
                World.Account a = world.byUsername(p.getOrDefault("name", ""));
                if (c == null || me == null || c.founder != me.id || a == null || !c.list("chefs").remove(a.username)) {
                    return "kr";
                }
                c.list("chefs").add(me.username);
                c.founder = a.id;
                return OK;
            }
            case "insolvenzBetrieb":
                if (c == null || me == null || c.founder != me.id) {
                    return "kr";
                }
                c.values.put("insolvent", "1");
                return OK;
            case "neuerBetriebsname":
            case "neueLohnabgabe":
            case "neuerReparaturanteil":
            case "neuePruefungsgebuehr":
            case "neuBetriebVerschmolzen":
            case "neuBetriebZeitverschiebung":
            case "neueBetriebsbeschreibung":
            case "neueBetriebsart": {
                if (!chief) {
                    return "kr";
                }
                String value = p.getOrDefault("neu", "");
                if (action.equals("neueBetriebsart") && value.equals("1") && c.list("karten").size() > 20) {
                    return "f1";
                }
                if (action.equals("neuerBetriebsname")) {
                    c.name = value;
                } else {
                    c.values.put(Map.of("neueLohnabgabe", "lohnabgabe", "neuerReparaturanteil", "reparaturanteil",
                            "neuePruefungsgebuehr", "pruefungsgebuehr", "neuBetriebVerschmolzen", "verschmolzen",
                            "neuBetriebZeitverschiebung", "zeitverschiebung", "neueBetriebsbeschreibung", "beschreibung",
                            "neueBetriebsart", "oeffentlich").get(action), value);
                }
                return OK;
            }
            case "neuerBetriebshof":
                if (!chief) {
                    return "kr";
                }
                if (c.money < 20000) {
                    return "f1";
                }
                c.money -= 20000;
                c.list("betriebshoefe").add(p.getOrDefault("name", ""));
                return OK;
            case "betriebshofUmbenennen": {
                int n = Integer.parseInt(p.getOrDefault("nummer", "0"));
                if (!chief || n < 1 || n > c.list("betriebshoefe").size()) {
                    return "kr";
                }
                c.list("betriebshoefe").set(n - 1, p.getOrDefault("neuerName", ""));
                return OK;
            }
            case "busUmstellen":
                return chief && setBus(c, p.get("fahrzeugid"), 9, p.getOrDefault("neuerStellplatz", "")) ? OK : "kr";
            case "busKaufen":
            case "busKaufenMitarbeiter":
                return buyBus(world, c, p, me, action.equals("busKaufenMitarbeiter"), chief);
            case "busReparieren": {
                String id = p.get("fahrzeugid");
                if (!chief || bus(c, id) == null) {
                    return "kr";
                }
                int price = Integer.parseInt(p.getOrDefault("preis", "0"));
                if (c.money < price) {
                    return "f1";
                }
                c.money -= price;
                c.list("schaeden " + id).removeIf(d -> d.startsWith(p.get("schadenid") + "#####"));
                if (c.list("schaeden " + id).isEmpty()) {
                    setBus(c, id, 4, "0");
                }
                return OK;
            }
            case "tanken": {
                String[] bus = bus(c, p.get("fahrzeugid"));
                if (bus == null || me == null) {
                    return "0";
                }
                int liter = Integer.parseInt(p.getOrDefault("liter", "0"));
                double price = liter * 1.45;
                c.money -= Math.round(price);
                setBus(c, bus[0], 11, String.valueOf(Float.parseFloat(bus[11]) + liter));
                return String.valueOf(price);
            }
            case "busNehmen":
                for (World.Company other : world.companies.values()) {
                    String[] bus = bus(other, p.get("busid"));
                    if (bus != null) {
                        if (!bus[1].equals("0") && (me == null || !bus[1].equals(String.valueOf(me.id)))) {
                            return bus[1];
                        }
                        setBus(other, bus[0], 1, String.valueOf(me == null ? 0 : me.id));
                        setBus(other, bus[0], 7, me == null ? "0" : me.username);
                        return "0";
                    }
                }
                return "-1";
            case "busFreigeben":
                for (World.Company other : world.companies.values()) {
                    setBus(other, p.get("busid"), 1, "0");
                    setBus(other, p.get("busid"), 7, "0");
                }
                return OK;
            case "neuesKennzeichen2": {
                if (!chief || bus(c, p.get("fahrzeugid")) == null) {
                    return "kr";
                }
                for (String other : c.list("busse")) {
                    String[] f = bus(c, other.substring(0, other.indexOf('#')));
                    if (f[5].substring(f[5].indexOf(' ') + 1).equals(p.get("wagennummer")) && !f[0].equals(p.get("fahrzeugid"))) {
                        return "f1";
                    }
                }
                if (c.money < 75) {
                    return "f2";
                }
                c.money -= 75;
                setBus(c, p.get("fahrzeugid"), 5, p.getOrDefault("neu", ""));
                return OK;
            }
            case "neuesRepaint2":
                if (!chief || bus(c, p.get("fahrzeugid")) == null) {
                    return "kr";
                }
                if (c.money < 400) {
                    return "f1";
                }
                c.money -= 400;
                setBus(c, p.get("fahrzeugid"), 6, p.getOrDefault("neu", ""));
                return OK;
            case "neuerBewerbungsbus": {
                // neu is whether it was one: the answer turns it round
                String now = p.getOrDefault("neu", "").equals("true") ? "0" : "1";
                if (!chief || !setBus(c, p.get("fahrzeugid"), 10, now)) {
                    return "kr";
                }
                setBus(c, p.get("fahrzeugid"), 17, now);
                return OK;
            }
            case "busVerkaufen":
                if (!chief || bus(c, p.get("busid")) == null) {
                    return "kr";
                }
                c.list("busse").removeIf(b -> b.startsWith(p.get("busid") + "#####"));
                c.values.remove("bus " + p.get("busid"));
                c.money += Long.parseLong(p.getOrDefault("geld", "0"));
                return OK;
            case "busWaschenUndZuruecksetzen":
                if (!chief || bus(c, p.get("busid")) == null || c.money < 50) {
                    return "kr";
                }
                c.money -= 50;
                return OK;
            case "ratenKomplettBezahlen": {
                String[] bus = bus(c, p.get("fid"));
                if (!chief || bus == null) {
                    return "kr";
                }
                if (c.money < Long.parseLong(bus[13])) {
                    return "f3";
                }
                c.money -= Long.parseLong(bus[13]);
                setBus(c, bus[0], 13, "0");
                return OK;
            }
            case "addBetriebschef": {
                World.Account a = world.accounts.get(Integer.parseInt(p.getOrDefault("neu", "0")));
                if (!chief || a == null || chief(c, a)) {
                    return "kr";
                }
                c.list("chefs").add(a.username);
                return OK;
            }
            case "removeBetriebschef":
                if (c == null || me == null || c.founder != me.id || !c.list("chefs").remove(p.getOrDefault("neu", ""))) {
                    return "kr";
                }
                return OK;
            case "rechteSetzen": {
                World.Account a = world.byUsername(p.getOrDefault("username", ""));
                if (c == null || me == null || c.founder != me.id || a == null || !chief(c, a)) {
                    return "kr";
                }
                c.values.put("rechte" + a.id, p.getOrDefault("rechte", "0"));
                return OK;
            }
            case "mitarbeiterRechteSetzen":
                if (!chief) {
                    return "kr";
                }
                c.values.put("mitarbeiterRechte", p.get("busWaschen") + "#####" + p.get("busReparieren") + "#####" + p.get("busTanken"));
                return OK;
            case "notizenHochladen":
                if (chief) {
                    c.values.put("notizen " + p.getOrDefault("username", ""), p.getOrDefault("notizen", ""));
                }
                return OK;
            case "mitarbeiterEntlassen":
                if (!chief || !c.list("mitarbeiter").remove(p.getOrDefault("mitarbeiter", ""))) {
                    return "kr";
                }
                c.values.put("entlassen " + p.get("mitarbeiter"), p.getOrDefault("grund", ""));
                return OK;
            case "userDirektEinstellen": {
                World.Account a = world.byUsername(p.getOrDefault("username", ""));
                if (!chief) {
                    return "kr";
                }
                if (a == null) {
                    return "Diesen Benutzer gibt es nicht.";
                }
                if (!c.list("mitarbeiter").contains(a.username)) {
                    c.list("mitarbeiter").add(a.username);
                }
                return OK;
            }
            case "bonusZahlung": {
                int amount = Integer.parseInt(p.getOrDefault("betrag", "0"));
                World.Account a = world.byUsername(p.getOrDefault("username", ""));
                if (!chief || a == null) {
                    return "kr";
                }
                if (amount > 2000) {
                    return "f4";
                }
                if (c.money < amount) {
                    return "f3";
                }
                c.money -= amount;
                a.money += amount;
                return OK;
            }
            default:
                return null;
        }
    }

    private static String buyBus(World world, World.Company c, Map<String, String> p, World.Account me, boolean own,
            boolean chief) {
        if (c == null || me == null || (!own && !chief)) {
            return "f2";
        }
        int ownBuses = 0;
        for (String bus : c.list("busse")) {
            ownBuses += bus(c, bus.substring(0, bus.indexOf('#')))[16].equals(me.username) ? 1 : 0;
        }
        if (own && ownBuses >= 8) {
            return "f3";
        }
        long firstRate = Long.parseLong(p.getOrDefault("ersteRate", "0"));
        if ((own ? me.money : c.money) < firstRate) {
            return "f1";
        }
        if (own) {
            me.money -= firstRate;
        } else {
            c.money -= firstRate;
        }
        int id = 0;
        for (World.Company other : world.companies.values()) {
            for (String bus : other.list("busse")) {
                id = Math.max(id, Integer.parseInt(bus.substring(0, bus.indexOf('#'))));
            }
        }
        id++;
        String price = p.getOrDefault("preis", "0");
        String application = p.getOrDefault("bewerbungsbus", "0");
        c.list("busse").add(id + "#####" + p.getOrDefault("name", "") + "#####" + p.getOrDefault("kennzeichen", ""));
        c.values.put("bus " + id, String.join("#####", String.valueOf(id), "0", p.getOrDefault("name", ""),
                p.getOrDefault("ordnername", "") + "/" + p.getOrDefault("dateiname", ""), "0", p.getOrDefault("kennzeichen", ""),
                p.getOrDefault("repaint", ""), "0", "0", p.getOrDefault("stellplatz", "1"), application, "100.0", "1",
                String.valueOf(Long.parseLong(price) - firstRate), own ? String.valueOf(me.id) : "0", "-", own ? me.username : "0",
                application));
        c.values.put("kaufpreis " + id, price);
        return OK;
    }

    private static int founded(World world, World.Account me) {
        int n = 0;
        for (World.Company c : world.companies.values()) {
            n += me != null && c.founder == me.id ? 1 : 0;
        }
        return n;
    }

    /** The founder's username first, then the other chiefs. */
    private static List<String> chiefs(World world, World.Company c) {
        List<String> l = new ArrayList<>();
        World.Account founder = world.accounts.get(c.founder);
        if (founder != null) {
            l.add(founder.username);
        }
        l.addAll(c.list("chefs"));
        return l;
    }

    private static boolean chief(World.Company c, World.Account a) {
        return c != null && a != null && (c.founder == a.id || c.list("chefs").contains(a.username));
    }

    private static String v(World.Company c, String name, String otherwise) {
        return c.values.getOrDefault(name, otherwise);
    }

    /**
     * The fields of the company's bus with this id, or null: its record, or one made from its
     * entry in "busse" (slot by position, no defects, full tank).
     */
    private static String[] bus(World.Company c, String id) {
        if (c == null || id == null) {
            return null;
        }
        if (c.values.containsKey("bus " + id)) {
            return c.values.get("bus " + id).split("#####", -1);
        }
        for (int i = 0; i < c.list("busse").size(); i++) {
            String[] f = c.list("busse").get(i).split("#####", -1);
            if (f[0].equals(id)) {
                return new String[] {id, "0", f[1], "", "0", f[2], "Standard", "0", "0", String.valueOf(i + 1), "0", "100.0", "1",
                    "0", "0", "-", "0", "0"};
            }
        }
        return null;
    }

    private static boolean setBus(World.Company c, String id, int field, String value) {
        String[] f = bus(c, id);
        if (f == null) {
            return false;
        }
        f[field] = value;
        c.values.put("bus " + id, String.join("#####", f));
        c.list("busse").replaceAll(b -> b.startsWith(id + "#####") ? id + "#####" + f[2] + "#####" + f[5] : b);
        return true;
    }
}
