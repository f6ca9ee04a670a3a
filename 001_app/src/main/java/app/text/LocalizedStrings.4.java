package app.text;

import app.loader.Trip;

import app.Settings;
import app.GameSession;

// Localized texts for trip descriptions, labels, prompts and messages, chosen by the configured language.
// Relies on labelSeparator(), which is declared elsewhere in this class.
public class LocalizedStrings
{
    private final Trip bundle;
    private final String label;

    /**
     * Builds the briefing for the current trip from GameSession at call time, so a current map,
     * trip and bus must be set. The checks run in order and the first matching language code
     * returns. Any code not matched, including an unknown one, gets the English text.
     */
    public static String tripDescription()
    {
        // "esp" is recognized only in this method; every other method in this class gives that
        // code the English fallback.
        if (Settings.language().equals("esp")) return "Hola\n\nhoy conduces en " + GameSession.currentMap().getName() + " line "
                + GameSession.currentTrip().getLine().getName() + " (circulation " + GameSession.currentTrip().getCirculation() + ") desde "
                + GameSession.currentTrip().getStartStop() + " hasta " + GameSession.currentTrip().getEndStop() + " con el "
                + GameSession.currentBus().getName() + ". Tu viaje empieza en " + GameSession.currentTrip().getStartTime()
                + " la hora finaliza en " + GameSession.currentTrip().getEndTime() + " reloj.\n\nDiviértete!";
        // The try statement is the whole body of this if. Both the try and the catch return, so
        // with "deu" control never reaches the checks below.
        if (Settings.language().equals("deu")) try
        {
            return "Guten Tag,\n\ndu fährst heute in " + GameSession.currentMap().getName() + " Linie "
                    + GameSession.currentTrip().getLine().getName() + " (Umlauf " + GameSession.currentTrip().getCirculation() + ") von "
                    + GameSession.currentTrip().getStartStop() + " nach " + GameSession.currentTrip().getEndStop() + " mit dem "
                    + GameSession.currentBus().getName() + ". Deine Fahrt beginnt um " + GameSession.currentTrip().getStartTime()
                    + " Uhr und endet um " + GameSession.currentTrip().getEndTime() + " Uhr.\n\nViel Spaß!";
        }
        catch (Exception e)
        {
            // Any exception thrown while reading the session for the German text ends up here and
            // yields this message instead. The other language branches have no handler, so the
            // same exception propagates from them to the caller.
            return "Kein weiterer Auftrag verfügbar.";
        }
        // "fra" is handled only here and in rankingLabel, badLabel and superLabel; the remaining
        // methods give it the English text.
        if (Settings.language().equals("fra")) return "Bonjour,\n\nvous conduisez aujourd'hui en " + GameSession.currentMap().getName()
                + " la ligne " + GameSession.currentTrip().getLine().getName() + " (itinéraire " + GameSession.currentTrip().getCirculation()
                + ") de " + GameSession.currentTrip().getStartStop() + " à destination de " + GameSession.currentTrip().getEndStop()
                + " avec le " + GameSession.currentBus().getName() + ". Votre service commence à "
                + GameSession.currentTrip().getStartTime() + " et se termine à " + GameSession.currentTrip().getEndTime() + ".\n\nAmusez-vous bien !";
        if (Settings.language().equals("cz")) return "Vítej,\n\ndnes pojedeš v " + GameSession.currentMap().getName() + " linku "
                + GameSession.currentTrip().getLine().getName() + " (circulation " + GameSession.currentTrip().getCirculation() + ") z " + GameSession.currentTrip().getStartStop()
                + " do " + GameSession.currentTrip().getEndStop() + " s " + GameSession.currentBus().getName() + ". Tvoje jízda začne na "
                + GameSession.currentTrip().getStartTime() + " a skončí na " + GameSession.currentTrip().getEndTime() + ".\n\nBav se!";
        // Default for every language code not matched above.
        return "Hello,\n\ntoday you drive in " + GameSession.currentMap().getName() + " line "
                + GameSession.currentTrip().getLine().getName() + " (circulation " + GameSession.currentTrip().getCirculation() + ") from "
                + GameSession.currentTrip().getStartStop() + " to " + GameSession.currentTrip().getEndStop() + " with the "
                + GameSession.currentBus().getName() + ". Your trip begins at " + GameSession.currentTrip().getStartTime()
                + " clock and ends at " + GameSession.currentTrip().getEndTime() + ".\n\nHave fun!";
    }

    /**
     * The suffix comes from labelSeparator(), so all languages share the same punctuation after
     * the label.
     */
    public static String rankingLabel()
    {
        if (Settings.language().equals("deu")) return "Dein Rang" + labelSeparator();
        if (Settings.language().equals("fra")) return "Votre classement" + labelSeparator();
        if (Settings.language().equals("cz")) return "Tvoje umístění" + labelSeparator();
        return "Your ranking" + labelSeparator();
    }

    public static String badLabel()
    {
        if (Settings.language().equals("deu")) return "schlecht";
        if (Settings.language().equals("fra")) return "mouvais";
        if (Settings.language().equals("cz")) return "Špatné";
        return "bad";
    }
    
    public static String superLabel()
    {
        if (Settings.language().equals("deu")) return "super";
        if (Settings.language().equals("fra")) return "super";
        if (Settings.language().equals("cz")) return "Super";
        return "super";
    }

    /**
     * From here on only "deu" and "cz" have their own texts; any other code, including "esp" and
     * "fra", receives English.
     */
    public static String installLabel()
    {
        if (Settings.language().equals("deu")) return "Installieren";
        if (Settings.language().equals("cz")) return "Nainstalovat";
        return "Install";
    }

    public static String uninstallLabel()
    {
        if (Settings.language().equals("deu")) return "Deinstallieren";
        if (Settings.language().equals("cz")) return "Odinstalovat";
        return "Uninstall";
    }

    public static String updateLabel()
    {
        if (Settings.language().equals("deu")) return "Updaten";
        if (Settings.language().equals("cz")) return "Aktualizace";
        return "Update";
    }

    public static String hintLabel()
    {
        if (Settings.language().equals("deu")) return "Hinweis";
        if (Settings.language().equals("cz")) return "Tip";
        return "Hint";
    }

    public static String mapInstallQuestion()
    {
        if (Settings.language().equals("deu")) return "Welche Map willst du installieren?";
        if (Settings.language().equals("cz")) return "Jaké mapy budou nainstalovány?";
        return "Which map shall be installed?";
    }

    /**
     * Uses the same labelSeparator() suffix as rankingLabel, so both labels change together when
     * the separator does.
     */
    public static String mapCommentsLabel()
    {
        if (Settings.language().equals("deu")) return "Kommentare zur Map" + labelSeparator();
        if (Settings.language().equals("cz")) return "Komentář pro mapu" + labelSeparator();
        return "Comments on map" + labelSeparator();
    }

    public static String mapDownloadStepOne()
    {
        if (Settings.language().equals("deu")) return "1. Lade die Map herunter.";
        if (Settings.language().equals("cz")) return "1. Stáhni mapu.";
        return "1. Download the map.";
    }

    public static String mapDownloadStepTwo()
    {
        if (Settings.language().equals("deu")) return "2. Wähle die heruntergeladene Datei aus, sobald der Download abgeschlossen ist.";
        if (Settings.language().equals("cz")) return "2. Vyber stažený soubor jakmile bude stažen.";
        return "2. Choose the downloaded file once the download is complete.";
    }

    public static String yesLabel()
    {
        if (Settings.language().equals("deu")) return "Ja";
        if (Settings.language().equals("cz")) return "Ano";
        return "Yes";
    }

    public static String noLabel()
    {
        if (Settings.language().equals("deu")) return "Nein";
        if (Settings.language().equals("cz")) return "Ne";
        return "No";
    }

    public static String companyIndependentAnswer()
    {
        if (Settings.language().equals("deu")) return "Nein, der Betrieb soll unabhängig von den anderen Betrieben sein";
        if (Settings.language().equals("cz")) return "Ne, tato společnost nebude závislá na ostatních";
        return "No, this company shall be independent of the others";
    }

    public static String busDownloadStep()
    {
        if (Settings.language().equals("deu")) return "1. Lade den Bus herunter.";
        if (Settings.language().equals("cz")) return "1. Stáhni autobus.";
        return "1. Download the bus.";
    }

    public static String addonDownloadStep()
    {
        if (Settings.language().equals("deu")) return "1. Lade das Addon herunter.";
        if (Settings.language().equals("cz")) return "1. Stáhni addon.";
        return "1. Download the addon.";
    }

    public static String invalidInputMessage()
    {
        if (Settings.language().equals("deu")) return "Deine Eingabe ist ungültig!";
        if (Settings.language().equals("cz")) return "zadání je neplatné!";
        return "Your input is invalid!";
    }

    public static String companyNameLabel()
    {
        if (Settings.language().equals("deu")) return "Name deines Betriebs";
        if (Settings.language().equals("cz")) return "Jméno společnosti";
        return "Name of your company";
    }

    public static String companyNameHint()
    {
        // The 3-60 character limit exists here only as text; this method enforces nothing. If the
        // accepted length changes, all three language texts must change with it.
        if (Settings.language().equals("deu")) return "Wähle einen neuen Namen für deinen Betrieb.\n\nDer Name muss aus 3-60 Zeichen bestehen.";
        if (Settings.language().equals("cz")) return "Vyber nové jméno pro tvojí společnost.\n\nJméno musí obsahovat 3-60 znaků.";
        return "Choose a new name for your company.\n\nThe must consist of 3-60 characters.";
    }

    public static String payrollTaxesLabel()
    {
        if (Settings.language().equals("deu")) return "Lohnabgabe";
        if (Settings.language().equals("cz")) return "Daně ze mzdy";
        return "Payroll taxes";
    }

    /**
     * The percentage is the company's share of each driver's net earnings. The worked example in
     * the text: a 300 € tour at 50 % gives 150 € to the driver and 150 € to the company; at 25 %
     * the driver keeps 225 € and the company gets 75 €. The range 20-80 is stated only as text, so
     * a change must be made in all three languages.
     */
    public static String revenueShareHint()
    {
        if (Settings.language().equals("deu")) return "Wie viel Prozent der Einnahmen jedes Fahrers sollen auf das Firmenkonto gehen?\n\n"
                    + "Bsp.: Ein Fahrer absolviert eine Tour und verdient dabei netto 300 €. Wird hier 50 % eingestellt, erhält der Fahrer 150 € "
                    + "und die restlichen 150 € gehen auf das Betriebskonto. Wird hier 25 % eingestellt, bekommt der Fahrer 225 € und der Betrieb 75 €.\n\n"
                    + "Gib hier eine Zahl zwischen 20 und 80 ein. Diese Einstellung kann jederzeit geändert werden.";
        if (Settings.language().equals("cz")) return "Jak velké příjmy půjdou společnosti?\n\nPř. Řidič splnit jízdu a dostal 300 €. "
                + "Pokud je nastaveno 50%, tak řidič dostane 150 € a zbylích 150 € půjde společnosti. Pokud je nastaveno 25%, "
                + "tak řidič dostane 225 € a společnost dostane 75 €.\n\nNapiš zde číslo mezi 20 až 80. Toto nastavení lze změnit kdykoliv.";
        return "What percentage of revenue of each driver should go to the company's account?\n\n E.g: A driver completed a tour and earned net 300 €."
                + " If 50% is set here, the driver will receive 150 € and the remaining 150 € will go to the company account. "
                + "If 25% is set here, the driver will receive 225 € and the company 75 €.\n\nEnter a number between 20 and 80 here. "
                + "This setting can be changed anytime.";
    }

    public static String repairShareLabel()
    {
        if (Settings.language().equals("deu")) return "Reparaturanteil";
        if (Settings.language().equals("cz")) return "Podíl z oprav";
        return "Repair share";
    }

    /**
     * The percentage is the part of the repair cost the responsible driver pays; for example, 40 %
     * of a 500 € repair is 200 € for the driver. The range 0-75 is stated only as text.
     */
    public static String repairShareHint()
    {
        if (Settings.language().equals("deu")) return "Wenn ein Fahrer einen Unfall verursacht, muss der Bus gegebenenfalls repariert werden. "
                    + "Gib hier an, wie viel Prozent der Reparaturkosten der verantwortliche Fahrer übernehmen muss.\n\nGib hier eine Zahl zwischen 0 und 75 ein.";
        if (Settings.language().equals("cz")) return "Jestliže řidič způsobí nehodu, tak škody musí být opraveny. Napiš kolik procent bude muset řidič za opravu zaplatit.\n\nZde napiš číslo mezi 0 až 75.";
        return "If a driver causes an accident, the bus has to be repaired eventually. Enter here the percentage of the repair costs that have to be payed by the responsible driver.\n\nEnter a number between 0 and 75.";
    }

    /**
     * The fee is in euros, and the range 100-1000 is stated only as text, with no check in this
     * method.
     */
    public static String applicationFeeHint()
    {
        if (Settings.language().equals("deu")) return "Wenn sich ein neuer Fahrer bei deinem Betrieb bewirbt, muss dieser erst eine Prüfungsfahrt bestehen. "
                    + "Diese kannst du später noch detailliert bestimmen.\nGib hier die Bewerbungsgebühr (in Euro) ein, die ein Bewerber an den Betrieb entrichten muss.\n\n"
                    + "Gib hier eine Zahl zwischen 100 und 1000 ein. Die Bewerbungsgebühr kann jederzeit geändert werden.";
        if (Settings.language().equals("cz")) return "Když nový řidič aplikuje do společnosti, tak musí nejdříve splnit testovací jízdu. Tu můžeš definovat přeněji později.\n" +
                "Zde napiš kolik řidič zaplatí za testovací jízdu, která se automaticky pošle společnosti.\n\n" +
                "Napiš zde číslo mezi 100 až 1000. Cena za přihlášku do společnosti může být kdykoliv změněna.";
        return "When a new driver is applying for your company, he has to pass a driving test at first. You can define it exactly later.\n" +
                "Enter here the application fee (in euros), which a new driver has to pay to the company.\n\n" +
                "Enter a number between 100 and 1000. The application fee can be changed anytime.";
    }

    public static String privateLabel()
    {
        if (Settings.language().equals("deu")) return "privat";
        if (Settings.language().equals("cz")) return "Soukromý";
        return "private";
    }

    public static String publicLabel()
    {
        if (Settings.language().equals("deu")) return "öffentlich";
        if (Settings.language().equals("cz")) return "Veřejný";
        return "public";
    }

    public static String operatingModeLabel()
    {
        if (Settings.language().equals("deu")) return "Betriebsart";
        if (Settings.language().equals("cz")) return "Pracovní mód";
        return "Operating mode";
    }

    public static String operatingModeHint()
    {
        if (Settings.language().equals("deu")) return "Wähle eine Betriebsart.\n\nÖffentlich: Alle AOD Spieler (außer die auf deiner Blacklist) können sich bei deinem Betrieb bewerben "
                    + "und werden eingestellt, wenn sie die Prüfungsfahrt erfolgreich bestanden haben.\n\nPrivat: Nur Spieler, dessen Usernamen du auf deine Whitelist setzt, können sich an deinem Betrieb bewerben. "
                    + "Diese Einstellung kann nicht geändert werden!";
        if (Settings.language().equals("cz")) return "vyber mód.\n\nVeřejný: Všichni AOD hráči (s výjímkou těch, kteří jsou zablokováni) můžou aplikovat do společnosti a můžou být přijati po ukončení testovací jízdy.\n\n"
                + "Soukromý: Pouze hráči, kteří jsou na seznamu mohou aplikovat do společnosti.";
        return "Choose a mode.\n\nPublic: All AOD players (except the ones on your blacklist) can apply to your company and can be hired if they "
                + "have passed the driving test successfully.\n\nPrivate: Only players whose username you put on your whitelist, can apply to your company. This setting can not be changed!";
    }

    public static String companyExistsMessage()
    {
        if (Settings.language().equals("deu")) return "Es gibt bereits einen Betrieb mit diesem Namen!";
        if (Settings.language().equals("cz")) return "Společnost s tímto názvem již existuje!";
        return "There is already a copmany with this name!";
    }

    public static String userNotFoundMessage()
    {
        if (Settings.language().equals("deu")) return "Diesen User gibt es nicht. Achte genau auf die korrekte Schreibweise.";
        if (Settings.language().equals("cz")) return "Tento uživatel neexistuje. Věnujte se prosím správnému pravopisu.";
        return "This user does not exist. Check the spelling and try again.";
    }

    /**
     * amount is inserted exactly as given, so the caller controls its number formatting.
     * euroMessage and rpMessage do the same.
     */
    public static String coinsMessage(String amount)
    {
        if (Settings.language().equals("deu")) return "Du hast " + amount + " AOD Coins.";
        if (Settings.language().equals("cz")) return "Máš " + amount + " AOD Coinů.";
        return "You have " + amount + " AOD Coins.";
    }

    public static String euroMessage(String amount)
    {
        if (Settings.language().equals("deu")) return "Du hast " + amount + " €.";
        if (Settings.language().equals("cz")) return "Máš " + amount + " €.";
        return "You have " + amount + " €.";
    }

    public static String rpMessage(String amount)
    {
        if (Settings.language().equals("deu")) return "Du hast " + amount + " RP.";
        if (Settings.language().equals("cz")) return "Máš " + amount + " RP.";
        return "You have " + amount + " RP.";
    }

    public static String brokenLinkLabel()
    {
        if (Settings.language().equals("deu")) return "Link funktioniert nicht?";
        if (Settings.language().equals("cz")) return "Odkaz nefunguje?";
        return "Link is broken?";
    }

    public static String quitConfirmQuestion()
    {
        if (Settings.language().equals("deu")) return "Soll OMSI jetzt beendet werden?";
        if (Settings.language().equals("cz")) return "Chceš zavřít OMSI?";
        return "Do you want to quit OMSI now?";
    }

    public static String quitYesLabel()
    {
        if (Settings.language().equals("deu")) return "Ja: OMSI beenden";
        if (Settings.language().equals("cz")) return "Ano: Zavřít OMSI";
        return "Yes: Quit OMSI";
    }

    public static String priceLabel()
    {
        if (Settings.language().equals("deu")) return "Preis";
        if (Settings.language().equals("cz")) return "Cena";
        return "Price";
    }

    public static String purchaseSuccessMessage()
    {
        if (Settings.language().equals("deu")) return "Dein Kauf war erfolgreich!";
        if (Settings.language().equals("cz")) return "Tvůj nákup byl úspěšný!";
        return "Your purchase was successfull!";
    }

    /**
     * count goes through Java's default int-to-string conversion, so 1500 appears as "1500" with
     * no grouping separator.
     */
    public static String purchaseCoinsMessage(int count)
    {
        if (Settings.language().equals("deu")) return "Dein Kauf war erfolgreich! Dir wurden " + count + " AOD-Coins gutgeschrieben.";
        if (Settings.language().equals("cz")) return "Tvůj nákup byl úspěšný! Dostal jsi " + count + " AOD-Coinů.";
        return "Your purchase was successfull! You got " + count + " AOD-Coins.";
    }

    public static String checkPurchasesLabel()
    {
        if (Settings.language().equals("deu")) return "Käufe überprüfen";
        if (Settings.language().equals("cz")) return "Zkontrolovat nákup";
        return "Check purchases";
    }
}
