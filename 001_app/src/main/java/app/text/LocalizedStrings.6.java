package app.text;

import app.Settings;

/**
 * Holds user-facing text for three language branches. Each getter reads Settings.getLanguage() on
 * every call and stores nothing, so a language change shows up on the next call. The code "deu"
 * selects German and "cz" selects Czech. Any other value, including other codes or different
 * letter case, gets the English text.
 */
public class LocalizedStrings {
    private final String value;

    public static String getLicensePlate() {
        // equals() is called on the value Settings.getLanguage() returns, so a null language
        // throws NullPointerException here and in every other getter.
        if(Settings.getLanguage().equals("deu")) {
            return "Kennzeichen";
        } else if(Settings.getLanguage().equals("cz")) {
            return "SPZ";
        } else {
            return "License plate";
        }
    }

    /**
     * All three branches return the same text. Changing one language means editing only its
     * branch, and the others keep the current wording.
     */
    public static String getRepaint() {
        if(Settings.getLanguage().equals("deu")) {
            return "Repaint";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Repaint";
        } else {
            return "Repaint";
        }
    }

    public static String getLeftBlinker() {
        if(Settings.getLanguage().equals("deu")) {
            return "Blinker links";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Levý blinkr";
        } else {
            return "Left blinker";
        }
    }

    public static String getRightBlinker() {
        if(Settings.getLanguage().equals("deu")) {
            return "Blinker rechts";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pravý blinkr";
        } else {
            return "Right blinker";
        }
    }

    public static String getLeftHeadlight() {
        if(Settings.getLanguage().equals("deu")) {
            return "Linkes Vorderlicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Levé přední světlo";
        } else {
            return "Left headlight";
        }
    }

    public static String getRightHeadlight() {
        if(Settings.getLanguage().equals("deu")) {
            return "Rechtes Vorderlicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pravé přední světlo";
        } else {
            return "Right headlight";
        }
    }

    public static String getLeftTaillight() {
        if(Settings.getLanguage().equals("deu")) {
            return "Linkes Rücklicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Levé zadní světlo";
        } else {
            return "Left taillight";
        }
    }

    public static String getRightTaillight() {
        if(Settings.getLanguage().equals("deu")) {
            return "Rechtes Rücklicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pravé zadní světlo";
        } else {
            return "Right taillight";
        }
    }

    public static String getWindshieldWiper() {
        if(Settings.getLanguage().equals("deu")) {
            return "Scheibenwischer";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Stěrače";
        } else {
            return "Windshield wiper";
        }
    }

    public static String getHeater() {
        if(Settings.getLanguage().equals("deu")) {
            return "Heizung";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Topení";
        } else {
            return "Heater";
        }
    }

    public static String getElectronics() {
        if(Settings.getLanguage().equals("deu")) {
            return "Elektronik";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Elektronika";
        } else {
            return "Electronics";
        }
    }

    /**
     * German and Czech share the same word here; only the English branch differs.
     */
    public static String getEngine() {
        if(Settings.getLanguage().equals("deu")) {
            return "Motor";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Motor";
        } else {
            return "Engine";
        }
    }

    public static String getFrontDoor() {
        if(Settings.getLanguage().equals("deu")) {
            return "Tür vorne";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Přední dveře";
        } else {
            return "Front door";
        }
    }

    public static String getRearDoor() {
        if(Settings.getLanguage().equals("deu")) {
            return "Tür hinten";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Zadní dveře";
        } else {
            return "Rear door";
        }
    }

    public static String getNextDepot() {
        if(Settings.getLanguage().equals("deu")) {
            return "Nächster Betriebshof";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Další depo";
        } else {
            return "Next depot";
        }
    }

    public static String getImmediately() {
        if(Settings.getLanguage().equals("deu")) {
            return "Sofort";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Volný";
        } else {
            return "Immediately";
        }
    }

    public static String getInUse() {
        if(Settings.getLanguage().equals("deu")) {
            return "in Gebrauch";
        } else if(Settings.getLanguage().equals("cz")) {
            return "používaný";
        } else {
            return "in use";
        }
    }

    /**
     * Every variant ends with a space so that a name appended straight after it reads correctly.
     * Removing the space would run the two words together.
     */
    public static String getInUseBy() {
        if(Settings.getLanguage().equals("deu")) {
            return "in Gebrauch von ";
        } else if(Settings.getLanguage().equals("cz")) {
            return "používaný od ";
        } else {
            return "in use by ";
        }
    }

    public static String getTo() {
        if(Settings.getLanguage().equals("deu")) {
            return "bis";
        } else if(Settings.getLanguage().equals("cz")) {
            return "do";
        } else {
            return "to";
        }
    }

    public static String getFreeChoice() {
        if(Settings.getLanguage().equals("deu")) {
            return "nach Wahl";
        } else if(Settings.getLanguage().equals("cz")) {
            return "volný výběr";
        } else {
            return "free choice";
        }
    }

    public static String getSuccessful() {
        if(Settings.getLanguage().equals("deu")) {
            return "Erfolgreich";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Úspěšně";
        } else {
            return "Successful";
        }
    }

    /**
     * The text is a sentence tail with no subject, so the caller supplies what comes before it.
     * Only the German variant starts with its own space; the Czech and English variants do not.
     * Any concatenation in front of it has to account for that difference.
     */
    public static String getNotInstalledCorrectlyMessage() {
        if(Settings.getLanguage().equals("deu")) {
            return " ist nicht korrekt installiert, nicht aktuell oder befindet sich auf deiner Ingore-Liste in den Einstellungen.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "není nainstalován správně, není aktální, nebo je nastavený v seznamu ignorovaných.";
        } else {
            return "is not installed correctly, not up-to-date or is located on your ignore list in the settings.";
        }
    }

    public static String getChooseShiftMessage() {
        if(Settings.getLanguage().equals("deu")) {
            return "Wähle die Schicht, die du fahren möchtest.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Vyber si směnu, kterou chceš odjet";
        } else {
            return "Choose the shift which you would like to drive";
        }
    }

    /**
     * Only German has its own text here. Every other language, including "cz", falls to the
     * English word.
     */
    public static String getCompany() {
        if(Settings.getLanguage().equals("deu")) {
            return "Betrieb";
        } else {
            return "Company";
        }
    }

    public static String getAssignedBus() {
        if(Settings.getLanguage().equals("deu")) {
            return "Zugeteilter Bus";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Přidělený autobus";
        } else {
            return "Assigned bus";
        }
    }

    public static String getAfterwardsBusHint() {
        if(Settings.getLanguage().equals("deu")) {
            return "Hole dir anschließend deinen Bus aus dem Betriebshof.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "A poté si vyzvedni autobus z depa.";
        } else {
            return "Afterwards get your bus from the bus depot.";
        }
    }

    public static String getAdvanceToDepot() {
        if(Settings.getLanguage().equals("deu")) {
            return "Weiter zum Betriebshof";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pokračovat do depa";
        } else {
            return "Advance to the bus depot";
        }
    }

    public static String getNoHofFileChosenMessage() {
        if(Settings.getLanguage().equals("deu")) {
            return "Keine Hof-Datei ausgewählt!";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Žádný HOF soubor nebyl vybrán.";
        } else {
            return "No Hof-file was chosen!";
        }
    }

    /**
     * The <html> wrapper and <br> tags split the label onto three centered lines in components
     * that render HTML text. Each variant keeps the same three-line shape so the label's height
     * stays the same across languages.
     */
    public static String getViewRosterLabel() {
        if(Settings.getLanguage().equals("deu")) {
            return "<html><p align=\"center\">Deinen<br>Dienstplan<br>ansehen</p></html>";
        } else if(Settings.getLanguage().equals("cz")) {
            return "<html><p align=\"center\">Podívat se<br>na plán<br>směn</p></html>";
        } else {
            return "<html><p align=\"center\">Look<br>at<br>roster</p></html>";
        }
    }

    /**
     * labelSeparator() is appended in every branch, so this label ends the same way whatever the
     * language. A new language branch needs the same suffix.
     */
    public static String getEmployeesEmployedHereMessage() {
        if(Settings.getLanguage().equals("deu")) {
            return "Folgende Mitarbeiter sind derzeit hier angestellt" + labelSeparator();
        } else if(Settings.getLanguage().equals("cz")) {
            return "Celkový počet zaměstnanců v této společnosti" + labelSeparator();
        } else {
            return "The following employees are currently employed here" + labelSeparator();
        }
    }

    public static String getCompletedJourneys() {
        if(Settings.getLanguage().equals("deu")) {
            return "Abgeschlossene Fahrten";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Splněné směny";
        } else {
            return "Completed journeys";
        }
    }

    /**
     * Like the employees label, each variant ends with labelSeparator(), so the count or list
     * shown after it lines up the same way in every language.
     */
    public static String getApproachedBusStops() {
        if(Settings.getLanguage().equals("deu")) {
            return "Angefahrene Haltestellen" + labelSeparator();
        } else if(Settings.getLanguage().equals("cz")) {
            return "Odjetých zastávek" + labelSeparator();
        } else {
            return "Approached bus stops" + labelSeparator();
        }
    }

    public static String getAnnounceInsolvency() {
        if(Settings.getLanguage().equals("deu")) {
            return "Insolvenz anmelden";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Oznámit zkrachování";
        } else {
            return "Announce insolvency";
        }
    }

    public static String getHandOverAuthority() {
        if(Settings.getLanguage().equals("deu")) {
            return "Vollmacht übergeben";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Předat pravomoc";
        } else {
            return "Hand over authority";
        }
    }

    public static String getNoCanceledShiftsMessage() {
        if(Settings.getLanguage().equals("deu")) {
            return "Momentan sind keine abgesagten Schichten vorhanden.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Dnes nebyly zrušeny žádné směny.";
        } else {
            return "Currently there are no canceled shifts.";
        }
    }

    public static String getSubstitute() {
        if(Settings.getLanguage().equals("deu")) {
            return "Vertretung";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Náhrada";
        } else {
            return "Substitute";
        }
    }

    /**
     * Maps an achievement id to its display name. Valid ids are 1 through 19. Any other id,
     * including 0 and negative values, returns an empty string rather than null, so callers get no
     * exception but show blank text.
     */
    public static String getAchievementName(int id) {
        // Only German has separate names in this method. "cz" and every other code get the English
        // name.
        if(id == 1) {
            // For ids 1 to 3 both branches return the same name, so the language check makes no
            // difference to the result.
            if(Settings.getLanguage().equals("deu")) {
                return "Roadrunner I";
            } else {
                return "Roadrunner I";
            }
        } else if(id == 2) {
            if(Settings.getLanguage().equals("deu")) {
                return "Roadrunner II";
            } else {
                return "Roadrunner II";
            }
        } else if(id == 3) {
            if(Settings.getLanguage().equals("deu")) {
                return "Roadrunner III";
            } else {
                return "Roadrunner III";
            }
        } else if(id == 4) {
            if(Settings.getLanguage().equals("deu")) {
                return "Pünktlich I";
            } else {
                return "Punctual I";
            }
        } else if(id == 5) {
            if(Settings.getLanguage().equals("deu")) {
                return "Pünktlich II";
            } else {
                return "Punctual II";
            }
        } else if(id == 6) {
            if(Settings.getLanguage().equals("deu")) {
                return "Vorbildlicher Fahrer";
            } else {
                return "Model driver";
            }
        } else if(id == 7) {
            if(Settings.getLanguage().equals("deu")) {
                return "Verkaufsprofi";
            } else {
                return "Professional seller";
            }
        } else if(id == 8) {
            if(Settings.getLanguage().equals("deu")) {
                return "Nachtaktiv I";
            } else {
                return "Nocturnal I";
            }
        } else if(id == 9) {
            if(Settings.getLanguage().equals("deu")) {
                return "Nachtaktiv II";
            } else {
                return "Nocturnal II";
            }
        } else if(id == 10) {
            if(Settings.getLanguage().equals("deu")) {
                return "Zufriedene Fahrgäste";
            } else {
                return "Satisfied passengers";
            }
        } else if(id == 11) {
            if(Settings.getLanguage().equals("deu")) {
                return "Blitzermarathon";
            } else {
                return "Speed control marathon";
            }
        } else if(id == 12) {
            if(Settings.getLanguage().equals("deu")) {
                return "Massenkarambolage";
            } else {
                return "Pileup";
            }
        } else if(id == 13) {
            if(Settings.getLanguage().equals("deu")) {
                return "Verfrühungen";
            } else {
                return "Too early";
            }
        } else if(id == 14) {
            if(Settings.getLanguage().equals("deu")) {
                return "Verspätungen";
            } else {
                return "Too late";
            }
        } else if(id == 15) {
            if(Settings.getLanguage().equals("deu")) {
                return "Unzufriedene Fahrgäste";
            } else {
                return "Dissatisfied passengers";
            }
        } else if(id == 16) {
            if(Settings.getLanguage().equals("deu")) {
                return "Mahnung";
            } else {
                return "Reminder";
            }
        } else if(id == 17) {
            if(Settings.getLanguage().equals("deu")) {
                return "Mahnungswelle";
            } else {
                return "Warning wave";
            }
        } else if(id == 18) {
            if(Settings.getLanguage().equals("deu")) {
                return "Leitstellenfahrt Reward";
            } else {
                return "Control center ride reward";
            }
        } else if(id == 19) {
            if(Settings.getLanguage().equals("deu")) {
                return "Punkt in Flensburg";
            } else {
                return "Traffic violation point";
            }
        } else {
            // An unknown id lands here whatever the language, so the empty string is also what
            // shows for a missing achievement.
            return "";
        }
    }

    /**
     * Maps a driver rank to its title. Ranks run from 1 (lowest) to 10. Anything outside that
     * range, including 0 and negatives, returns an empty string. As with achievements, "cz" gets
     * the English titles.
     */
    public static String getDriverRankName(int rank) {
        if(rank == 1) {
            if(Settings.getLanguage().equals("deu")) {
                return "Probearbeiter";
            } else {
                return "Sample worker";
            }
        } else if(rank == 2) {
            if(Settings.getLanguage().equals("deu")) {
                return "Anfänger S1";
            } else {
                return "Beginner S1";
            }
        } else if(rank == 3) {
            if(Settings.getLanguage().equals("deu")) {
                return "Anfänger S2";
            } else {
                return "Beginner S2";
            }
        } else if(rank == 4) {
            if(Settings.getLanguage().equals("deu")) {
                return "Fortgeschritten S1";
            } else {
                return "Advanced S1";
            }
        } else if(rank == 5) {
            if(Settings.getLanguage().equals("deu")) {
                return "Fortgeschritten S2";
            } else {
                return "Advanced S2";
            }
        } else if(rank == 6) {
            if(Settings.getLanguage().equals("deu")) {
                return "Fortgeschritten S3";
            } else {
                return "Advanced S3";
            }
        } else if(rank == 7) {
            if(Settings.getLanguage().equals("deu")) {
                return "Profi S1";
            } else {
                return "Pro S1";
            }
        } else if(rank == 8) {
            if(Settings.getLanguage().equals("deu")) {
                return "Profi S2";
            } else {
                return "Pro S2";
            }
        } else if(rank == 9) {
            if(Settings.getLanguage().equals("deu")) {
                return "Meister Busfahrer";
            } else {
                return "Master driver";
            }
        } else if(rank == 10) {
            if(Settings.getLanguage().equals("deu")) {
                return "VIP Busfahrer";
            } else {
                return "VIP driver";
            }
        } else {
            // An out-of-range rank gives blank text rather than an error, so callers must check
            // the rank themselves if blank text is not acceptable.
            return "";
        }
    }

    public static String getWashBuses() {
        if(Settings.getLanguage().equals("deu")) {
            return "Busse waschen";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Umýt autobusy";
        } else {
            return "Wash buses";
        }
    }

    public static String getRepairBuses() {
        if(Settings.getLanguage().equals("deu")) {
            return "Busse reparieren";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Opravovat autobusy";
        } else {
            return "Repair buses";
        }
    }

    public static String getCompanyReview() {
        if(Settings.getLanguage().equals("deu")) {
            return "Betriebsbewertung";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Hodnocení podniku";
        } else {
            return "Company review";
        }
    }

    /**
     * Long help text built from joined literals. A single "\n" starts a new line, and "\n\n"
     * leaves a blank line before the closing paragraph. Each literal that continues a sentence
     * must end or begin with a space, or words run together when the pieces are joined.
     */
    public static String getShiftAvailabilityHelp() {
        // Worked example in the text: the driver is free 05:00–08:00 and 18:00–22:00 (3 h + 4 h =
        // 420 minutes free) but wants only 120 minutes in total. The suggested shifts 5:30–6:30
        // and 20:00–21:00 are 60 + 60 = 120 minutes, and both fall inside the free windows. Any
        // edit to these times should keep the totals matching.
        if(Settings.getLanguage().equals("deu")) {
            return "Hier kannst du nun eintragen, wann du Zeit für Schichten hast. Du kannst jeden Tag mehrer " +
                    "Uhrzeiten angeben und die gewünschte gesamte Schichtdauer an diesem Tag. Diese Daten sieht " +
                    "dann der Disponent, so kann er die Schichten dementsprechend einteilen.\n" +
                    "Du kannst zum Beispiel eingeben, dass du von 05:00 - 08:00 Uhr und von 18:00 - 22:00 Uhr " +
                    "Zeit hast und insgesamt 120 Minuten fahren willst. Dann könntest du je nach " +
                    "Disponent zum Beispiel eine Schicht von 5:30-6:30 Uhr und eine von 20:00 - 21:00 erhalten.\n" +
                    "Es besteht auch die Möglichkeit keine Zeiten einzutragen und nur spontane Schichten zu " +
                    "fahren, diese haben allerdings eine niedrigere Vergütung.\n\n" +
                    "Du kannst jetzt oder auch später deine gewünschte Zeiten eintragen. Klicke wenn du fertig bist " +
                    "auf Speichern um fortzufahren.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Zde můžeš napsat svojí směnu (pokud budeš mít čas). Můžeš si přidat libovolné časy a pro další dny. tento čas můžou vidět šefové podniku, kteřé mohou organizovat směny.\n" +
                    "Můžeš např zadat čas, pokud máš čas od 05:00 do 8:00 a od 18:00 do 22:00 a že chceš jet 120 minut. Nebo můžeš třeba od 5:30 do 6:30 a od 20:00 do 21:00.\n" +
                    "Pokud nechceš nic plánovat, tak je tu možnost spontánní směny. Za tu také dostaneš zaplaceno.\n\n" +
                    "Můžeš si zde dopsat později čas. Pokud máš hotovo, tak klikni na Uložit pro pokračování.";
        } else {
            // The English text uses the same times and the 120-minute total as the German one.
            // Keep the numbers in step if either one changes.
            return "Here you can enter when you have time for shifts. You can enter several times every day " +
                    "and the desired total time for this day. These datas can be seen by the scheduler, so he " +
                    "can organize the shifts.\n" +
                    "You can for example enter, that you have time from 05:00 - 8:00 and from 18:00 - 22:00 and " +
                    "you want to drive 120 minutes. Then the scheduler can for example" +
                    "give you a shift from 5:30 - 6:30 and from 20:00 to 21:00.\n" +
                    "There is also the possibility that you don't enter any times and just drive spontaneously, " +
                    "but earnings are less.\n\n" +
                    "You can enter now or later your desired times. Once you have finished, click " +
                    "on Save to continue.";
        }
    }

    public static String getCurrentlyOnline() {
        if(Settings.getLanguage().equals("deu")) {
            return "Gerade online";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Online hráči";
        } else {
            return "Currently online";
        }
    }

    /**
     * Every branch returns the same word, so this label is identical in all languages.
     */
    public static String getChat() {
        if(Settings.getLanguage().equals("deu")) {
            return "Chat";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Chat";
        } else {
            return "Chat";
        }
    }

    /**
     * Czech and English share the same spelling here; only German differs.
     */
    public static String getLicence() {
        if(Settings.getLanguage().equals("deu")) {
            return "Lizenz";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Licence";
        } else {
            return "Licence";
        }
    }

    public static String getActivateLineLabel() {
        if(Settings.getLanguage().equals("deu")) {
            return "Linie aktivieren / deaktivieren";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Aktivovat / deaktivovat linku";
        } else {
            return "Activate / deactivate line";
        }
    }

    public static String getSave() {
        if(Settings.getLanguage().equals("deu")) {
            return "Speichern";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Uložit";
        } else {
            return "Save";
        }
    }

    public static String getSubject() {
        if(Settings.getLanguage().equals("deu")) {
            return "Betreff";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Předmět";
        } else {
            return "Reference";
        }
    }

    public static String getRefresh() {
        if(Settings.getLanguage().equals("deu")) {
            return "Aktualisieren";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Obnovit";
        } else {
            return "Refresh";
        }
    }

    public static String getReceived() {
        if(Settings.getLanguage().equals("deu")) {
            return "Empfangen";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Přijaté";
        } else {
            return "Received";
        }
    }

    public static String getSent() {
        if(Settings.getLanguage().equals("deu")) {
            return "Gesendet";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Odeslané";
        } else {
            return "Sent";
        }
    }
}
