package app.text;

import app.Settings;

// Localized UI labels: each method returns the text for the language chosen in the settings,
// with English as the fallback.
public class LocalizedStrings {
    private final String label;

    /**
     * This method and the others up to addonsInstalledNote check only "deu" and "cz". "esp", "fra"
     * and "pol" get the English text here, even though later methods translate for them.
     */
    public static String currentVersion() {
        // Each comparison calls Settings.getLanguage() again, so nothing is cached and a language
        // switch shows up on the next call. Codes must match exactly and by case: "deu" matches,
        // while "DEU" or "de" falls through to English. A null language throws
        // NullPointerException on this first equals call instead of reaching the English fallback.
        if (Settings.getLanguage().equals("deu"))
            return "Aktuelle Version";
        else if (Settings.getLanguage().equals("cz"))
            return "Aktuální verze";
        else
            return "Current version";
    }

    public static String playerRating() {
        if (Settings.getLanguage().equals("deu"))
            return "Spielerbewertung";
        else if (Settings.getLanguage().equals("cz"))
            return "Hodnocení hráče";
        else
            return "Player rating";
    }

    public static String installationCount() {
        if (Settings.getLanguage().equals("deu"))
            return "Anzahl Installationen";
        else if (Settings.getLanguage().equals("cz"))
            return "Počet instalací";
        else
            return "Number of installations";
    }

    /**
     * The 30 is part of the wording in all three texts. If the counted period changes, each
     * translation has to be edited to match, since nothing derives the number.
     */
    public static String startedGamesLast30Days() {
        if (Settings.getLanguage().equals("deu"))
            return "Gestartete Spiele in den letzten 30 Tagen:";
        else if (Settings.getLanguage().equals("cz"))
            return "Odstartované hry za posledních 30 dní ";
        else
            return "Started games in the last 30 days:";
    }

    /**
     * The 24 is written into every translation. A different period means editing all three
     * strings.
     */
    public static String startedGamesLast24Hours() {
        if (Settings.getLanguage().equals("deu"))
            return "Gestartete Spiele in den letzten 24 Stunden:";
        else if (Settings.getLanguage().equals("cz"))
            return "Odstartované hry za posledních 24 hodin";
        else
            return "Started games in the last 24 hours:";
    }

    public static String hurtPedestrians() {
        if (Settings.getLanguage().equals("deu"))
            return "Verletzte Fußgänger";
        else if (Settings.getLanguage().equals("cz"))
            return "Zraněných lidí";
        else
            return "Hurt pedestrians";
    }

    public static String ticketSelling() {
        if (Settings.getLanguage().equals("deu"))
            return "Fahrscheinverkauf";
        else if (Settings.getLanguage().equals("cz"))
            return "Prodej lístků";
        else
            return "Ticket selling";
    }

    public static String passengerComfort() {
        if (Settings.getLanguage().equals("deu"))
            return "Fahrgastkomfort";
        else if (Settings.getLanguage().equals("cz"))
            return "Komfort cestujících";
        else
            return "Passenger comfort";
    }

    public static String coveredDistance() {
        if (Settings.getLanguage().equals("deu"))
            return "Gefahrene Strecke";
        else if (Settings.getLanguage().equals("cz"))
            return "Ujetá vzdálenost";
        else
            return "Covered distance";
    }

    public static String gains() {
        if (Settings.getLanguage().equals("deu"))
            return "Einnahmen";
        else if (Settings.getLanguage().equals("cz"))
            return "Příjem";
        else
            return "Gains";
    }

    public static String soldTickets() {
        if (Settings.getLanguage().equals("deu"))
            return "Verkaufte Tickets";
        else if (Settings.getLanguage().equals("cz"))
            return "Prodaných lístků";
        else
            return "Sold tickets";
    }

    public static String hitAndRun() {
        if (Settings.getLanguage().equals("deu"))
            return "Davon Fahrerflucht";
        else if (Settings.getLanguage().equals("cz"))
            return "Ujeto od nehody";
        else
            return "Hit and Run";
    }

    public static String heavyCrashes() {
        if (Settings.getLanguage().equals("deu"))
            return "Schwere Unfälle";
        else if (Settings.getLanguage().equals("cz"))
            return "Těžké nehody";
        else
            return "Heavy crashes";
    }

    public static String crashes() {
        if (Settings.getLanguage().equals("deu"))
            return "Verkehrsunfälle";
        else if (Settings.getLanguage().equals("cz"))
            return "Nehody";
        else
            return "Crashes";
    }

    public static String stopsTooLate() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen verspätet";
        else if (Settings.getLanguage().equals("cz"))
            return "Pozdní příjezd";
        else
            return "Stops too late";
    }

    public static String stopsTooEarly() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen verfrüht";
        else if (Settings.getLanguage().equals("cz"))
            return "Brzký příjezd";
        else
            return "Stops too early";
    }

    public static String stopsOnTime() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen pünktlich";
        else if (Settings.getLanguage().equals("cz"))
            return "Příjezd na čas";
        else
            return "Stops on time";
    }

    public static String busStops() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen";
        else if (Settings.getLanguage().equals("cz"))
            return "Zastávek";
        else
            return "Bus stops";
    }

    public static String choosePlatePrompt() {
        if (Settings.getLanguage().equals("deu"))
            return "Wähle das gewünschte Kennzeichen:";
        else if (Settings.getLanguage().equals("cz"))
            return "Vyber SPZ:";
        else
            return "Choose the desired license plate:";
    }

    public static String addonsInstalledNote() {
        if (Settings.getLanguage().equals("deu"))
            return "Grün eingefärbte Addons sind bereits installiert.";
        else if (Settings.getLanguage().equals("cz"))
            return "Zeleně označené addony jsou nainstalované.";
        else
            return "Green colored addons are already installed.";
    }

    /**
     * From here on most methods check five codes: "esp", "deu", "fra", "pol" and "cz". Each code
     * is matched exactly and no two are equal, so branch order has no effect. A new language can
     * go anywhere before the final else, which keeps English as the result for every other value.
     */
    public static String settings() {
        if (Settings.getLanguage().equals("esp"))
            return "Opciones";
        else if (Settings.getLanguage().equals("deu"))
            return "Einstellungen";
        else if (Settings.getLanguage().equals("fra"))
            return "Paramètres";
        else if (Settings.getLanguage().equals("pol"))
            return " Ustawienia";
        else if (Settings.getLanguage().equals("cz"))
            return "Nastavení";
        else
            return "Settings";
    }

    /**
     * The "deu" and "fra" branches return the same text as the English fallback, so only "esp",
     * "pol" and "cz" get a different label.
     */
    public static String forum() {
        if (Settings.getLanguage().equals("esp"))
            return "Foro";
        else if (Settings.getLanguage().equals("deu"))
            return "Forum";
        else if (Settings.getLanguage().equals("fra"))
            return "Forum";
        else if (Settings.getLanguage().equals("pol"))
            return "Wsparcie";
        else if (Settings.getLanguage().equals("cz"))
            return "Fórum";
        else
            return "Forum";
    }

    public static String imprint() {
        if (Settings.getLanguage().equals("esp"))
            return "Imprimir/Créditos";
        else if (Settings.getLanguage().equals("deu"))
            return "Impressum/Credits";
        else if (Settings.getLanguage().equals("fra"))
            return "Empreinte/Credits";
        else if (Settings.getLanguage().equals("pol"))
            return " Skopka redakcyjna";
        else if (Settings.getLanguage().equals("cz"))
            return "Autoři";
        else
            return "Imprint/Credits";
    }

    public static String next() {
        if (Settings.getLanguage().equals("esp"))
            return "Siguiente";
        else if (Settings.getLanguage().equals("deu"))
            return "Weiter";
        else if (Settings.getLanguage().equals("fra"))
            return "Plus";
        else if (Settings.getLanguage().equals("pol"))
            return " dalej";
        else if (Settings.getLanguage().equals("cz"))
            return "Další";
        else
            return "Next";
    }

    /**
     * There is no "pol" branch here, so Polish gets "Back".
     */
    public static String back() {
        if (Settings.getLanguage().equals("esp"))
            return "Atras";
        else if (Settings.getLanguage().equals("deu"))
            return "Zurück";
        else if (Settings.getLanguage().equals("fra"))
            return "Arrière";
        else if (Settings.getLanguage().equals("cz"))
            return "Zpět";
        else
            return "Back";
    }

    public static String adminRequiredMessage() {
        if (Settings.getLanguage().equals("esp"))
            return "Debe iniciar el software como administrador";
        else if (Settings.getLanguage().equals("deu"))
            return "Du musst die Software immer als Administrator starten!";
        else if (Settings.getLanguage().equals("fra"))
            return "Vous devez ouvrir le logiciel comme administration!";
        else if (Settings.getLanguage().equals("pol"))
            return " Musisz uruchomic program jako administratoR:";
        else if (Settings.getLanguage().equals("cz"))
            return "Vždy zapínej program jako správce.";
        else
            return "This program requires to be run as administrator.";
    }

    /**
     * There is no "pol" branch here, so Polish gets "Select all".
     */
    public static String selectAll() {
        if (Settings.getLanguage().equals("esp"))
            return "Seleccionar todo";
        else if (Settings.getLanguage().equals("deu"))
            return "Alle auswählen";
        else if (Settings.getLanguage().equals("fra"))
            return "Sélectionner tous";
        else if (Settings.getLanguage().equals("cz"))
            return "Označit vše";
        else
            return "Select all";
    }

    /**
     * There is no "pol" branch here, so Polish gets "Clear selection".
     */
    public static String clearSelection() {
        if (Settings.getLanguage().equals("esp"))
            return "Borrar selección";
        else if (Settings.getLanguage().equals("deu"))
            return "Alle abwählen";
        else if (Settings.getLanguage().equals("fra"))
            return "Décochez toutes";
        else if (Settings.getLanguage().equals("cz"))
            return "Smazat označení";
        else
            return "Clear selection";
    }

    /**
     * "fra" and the fallback both return "minutes". Only the Spanish, German, Polish and Czech
     * texts differ from English.
     */
    public static String minutes() {
        if (Settings.getLanguage().equals("esp"))
            return "minutos";
        else if (Settings.getLanguage().equals("deu"))
            return "Minuten";
        else if (Settings.getLanguage().equals("fra"))
            return "minutes";
        else if (Settings.getLanguage().equals("pol"))
            return "Protokot";
        else if (Settings.getLanguage().equals("cz"))
            return "minut";
        else
            return "minutes";
    }

    public static String sunday() {
        if (Settings.getLanguage().equals("esp"))
            return "Domingo";
        else if (Settings.getLanguage().equals("deu"))
            return "Sonntag";
        else if (Settings.getLanguage().equals("fra"))
            return "Dimanche";
        else if (Settings.getLanguage().equals("pol"))
            return " Niedziela";
        else if (Settings.getLanguage().equals("cz"))
            return "Neděle";
        else
            return "Sunday";
    }

    public static String monday() {
        if (Settings.getLanguage().equals("esp"))
            return "Lunes";
        else if (Settings.getLanguage().equals("deu"))
            return "Montag";
        else if (Settings.getLanguage().equals("fra"))
            return "Lundi";
        else if (Settings.getLanguage().equals("pol"))
            return " Poniedziatek";
        else if (Settings.getLanguage().equals("cz"))
            return "Pondělí";
        else
            return "Monday";
    }

    public static String tuesday() {
        if (Settings.getLanguage().equals("esp"))
            return "Martes";
        else if (Settings.getLanguage().equals("deu"))
            return "Dienstag";
        else if (Settings.getLanguage().equals("fra"))
            return "Mardi";
        else if (Settings.getLanguage().equals("pol"))
            return " Wtorek";
        else if (Settings.getLanguage().equals("cz"))
            return "Úterý";
        else
            return "Tuesday";
    }

    public static String wednesday() {
        if (Settings.getLanguage().equals("esp"))
            return "Miércoles";
        else if (Settings.getLanguage().equals("deu"))
            return "Mittwoch";
        else if (Settings.getLanguage().equals("fra"))
            return "Mercredi";
        else if (Settings.getLanguage().equals("pol"))
            return " Sroda";
        else if (Settings.getLanguage().equals("cz"))
            return "Středa";
        else
            return "Wednesday";
    }

    public static String thursday() {
        if (Settings.getLanguage().equals("esp"))
            return "Jueves";
        else if (Settings.getLanguage().equals("deu"))
            return "Donnerstag";
        else if (Settings.getLanguage().equals("fra"))
            return "Jeudi";
        else if (Settings.getLanguage().equals("pol"))
            return " Czwartek";
        else if (Settings.getLanguage().equals("cz"))
            return "Čtvrtek";
        else
            return "Thursday";
    }

    public static String friday() {
        if (Settings.getLanguage().equals("esp"))
            return "Viernes";
        else if (Settings.getLanguage().equals("deu"))
            return "Freitag";
        else if (Settings.getLanguage().equals("fra"))
            return "Vendredi";
        else if (Settings.getLanguage().equals("pol"))
            return " Piatek";
        else if (Settings.getLanguage().equals("cz"))
            return "Pátek";
        else
            return "Friday";
    }

    public static String saturday() {
        if (Settings.getLanguage().equals("esp"))
            return "Sábado";
        else if (Settings.getLanguage().equals("deu"))
            return "Samstag";
        else if (Settings.getLanguage().equals("fra"))
            return "Samedi";
        else if (Settings.getLanguage().equals("pol"))
            return " Sobota";
        else if (Settings.getLanguage().equals("cz"))
            return "Sobota";
        else
            return "Saturday";
    }

    /**
     * There is no "pol" branch here, so Polish gets the English prompt.
     */
    public static String chooseTourPrompt() {
        if (Settings.getLanguage().equals("esp"))
            return "Elige el Tour para comenzar. Puedes conducir tantos Tours como quieras.";
        else if (Settings.getLanguage().equals("deu"))
            return "Wähle die Tour, die du zuerst fahren möchtest. Du kannst danach noch beliebig viele andere Touren fahren.";
        else if (Settings.getLanguage().equals("fra"))
            return "Choisissez la tournée que vous voulez aller.";
        else if (Settings.getLanguage().equals("cz"))
            return "Vyber si turnus, který chceš jet jako první. Můžeš si vybrat více turnusů po dohrátí prvního.";
        else
            return "Choose the tour you want to drive first. You can drive as many other tours after that as you want.";
    }

    public static String startTimePrompt() {
        if (Settings.getLanguage().equals("esp"))
            return "Dónde quieres iniciar el punto de salida?";
        else if (Settings.getLanguage().equals("deu"))
            return "Wann willst du am Startpunkt anfangen?";
        else if (Settings.getLanguage().equals("fra"))
            return "Lorsque vous voulez commencer au point de départ?";
        else if (Settings.getLanguage().equals("pol"))
            return " Kiedy idziesz do punktu wyjscia?";
        else if (Settings.getLanguage().equals("cz"))
            return "Kolik minut před odjezdem chceš začít?";
        else
            return "When do you want to start at the starting point?";
    }

    public static String minutesBeforeDeparture() {
        if (Settings.getLanguage().equals("esp"))
            return "Minutos antes de iniciar";
        else if (Settings.getLanguage().equals("deu"))
            return "Minuten vor Abfahrt";
        else if (Settings.getLanguage().equals("fra"))
            return "Minutes avant le départ";
        else if (Settings.getLanguage().equals("pol"))
            return " Minut przed odlotem";
        else if (Settings.getLanguage().equals("cz"))
            return "Minut před odjezdem";
        else
            return "Minutes before dep.";
    }

    /**
     * There is no "pol" branch here, so Polish gets the English prompt.
     */
    public static String chooseStartingPoint() {
        if (Settings.getLanguage().equals("esp"))
            return "Elige punto de partida:";
        else if (Settings.getLanguage().equals("deu"))
            return "Wähle deinen Startpunkt:";
        else if (Settings.getLanguage().equals("fra"))
            return "Choisissez votre point de départ:";
        else if (Settings.getLanguage().equals("cz"))
            return "Vyber si správný entrypoint:";
        else
            return "Choose your starting point:";
    }

    /**
     * There is no "pol" branch here, so Polish gets the English prompt.
     */
    public static String chooseHofFile() {
        if (Settings.getLanguage().equals("esp"))
            return "Elige el archivo hof:";
        else if (Settings.getLanguage().equals("deu"))
            return "Wähle die richtige Hof-Datei:";
        else if (Settings.getLanguage().equals("fra"))
            return "Choisissez le Hof-fichier:";
        else if (Settings.getLanguage().equals("cz"))
            return "Vyber HOF soubor:";
        else
            return "Choose the correct hof-file:";
    }

    public static String loadingText() {
        if (Settings.getLanguage().equals("esp"))
            return "Cargando . . .";
        else if (Settings.getLanguage().equals("deu"))
            return "Bitte warten . . .";
        else if (Settings.getLanguage().equals("fra"))
            return "S`il vous plaît attendre. . .";
        else if (Settings.getLanguage().equals("pol"))
            return " Czekaj. , .";
        else if (Settings.getLanguage().equals("cz"))
            return "Načítání . . .";
        else
            return "Loading . . .";
    }

    /**
     * There is no "pol" branch here, so Polish gets "Random".
     */
    public static String randomOption() {
        if (Settings.getLanguage().equals("esp"))
            return "Aleatorio";
        else if (Settings.getLanguage().equals("deu"))
            return "Zufällig";
        else if (Settings.getLanguage().equals("fra"))
            return "Par hasard";
        else if (Settings.getLanguage().equals("cz"))
            return "Náhodný";
        else
            return "Random";
    }

    /**
     * There is no "pol" branch here, so Polish gets the English message.
     */
    public static String noScheduleMessage() {
        if (Settings.getLanguage().equals("esp"))
            return "Para la hora seleccionada no se ha podido generar nada";
        else if (Settings.getLanguage().equals("deu"))
            return "Zu deiner Wunschzeit konnte leider kein Fahrplan generiert werden!";
        else if (Settings.getLanguage().equals("fra"))
            return "Pour votre temps préféré qu`aucun horaire de postes pourrait être généré!";
        else if (Settings.getLanguage().equals("cz"))
            return "K tvému preferovanému času nemohl být generován jízdní řád!";
        else
            return "No shift schedule could be generated using your preferred time!";
    }

    public static String searchingStartingPoints() {
        if (Settings.getLanguage().equals("esp"))
            return "Buscando puntos de partida . . .";
        else if (Settings.getLanguage().equals("deu"))
            return "Startpunkte werden geladen . . .";
        else if (Settings.getLanguage().equals("fra"))
            return "Les pointes de départ sont cherchés . . .";
        else if (Settings.getLanguage().equals("pol"))
            return " Punktem wyj\u00c5\u203acia s\u00c4\u2026 \u00c5\u201aadowane. , ,";
        else if (Settings.getLanguage().equals("cz"))
            return "Startovací body byly vyhledány . . .";
        else
            return "Starting points are searched . . .";
    }

    public static String searchingHofFiles() {
        if (Settings.getLanguage().equals("esp"))
            return "Buscando archivos hof . . .";
        else if (Settings.getLanguage().equals("deu"))
            return "Hof-Dateien werden geladen . . .";
        else if (Settings.getLanguage().equals("fra"))
            return "Hof-fichiers sont chargés . . .";
        else if (Settings.getLanguage().equals("pol"))
            return " Akta s\u00c4\u2026dowe s\u00c4\u2026 \u00c5\u201aadowane. , .";
        else if (Settings.getLanguage().equals("cz"))
            return "HOF soubory byly vyhledány . . .";
        else
            return "Hof-files are searched . . .";
    }

    public static String notEnoughMoney() {
        if (Settings.getLanguage().equals("esp"))
            return "No tienes suficiente dinero";
        else if (Settings.getLanguage().equals("deu"))
            return "Du hast nicht genug Geld!";
        else if (Settings.getLanguage().equals("fra"))
            return "Vous n`avez pas assez d`argent!";
        else if (Settings.getLanguage().equals("pol"))
            return " Nie masz wystarczaj\u00c4\u2026co pieni\u00c4\u2122dzy! '";
        else if (Settings.getLanguage().equals("cz"))
            return "Nemáš dostatek peněz!";
        else
            return "You do not have enough money!";
    }

    /**
     * There is no "pol" branch here, so Polish gets the English message. "AOD Coins" stays as
     * written in every language except Czech.
     */
    public static String notEnoughCoins() {
        if (Settings.getLanguage().equals("esp"))
            return "No tienes suficiente AOD Coins";
        else if (Settings.getLanguage().equals("deu"))
            return "Du hast nicht genug AOD Coins!";
        else if (Settings.getLanguage().equals("fra"))
            return "Vous n`avez pas assez d`AOD Coins!";
        else if (Settings.getLanguage().equals("cz"))
            return "Nemáš dostatek AOD mincí!";
        else
            return "You do not have enough AOD Coins!";

    }
}
