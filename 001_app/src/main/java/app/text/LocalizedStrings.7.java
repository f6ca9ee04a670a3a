package app.text;

import app.Settings;

// This class bundles small GUI strings that are swapped between German, Czech
// and English. Instead of a big resource bundle it uses parameterless static accessors.
public class LocalizedStrings {

    /**
     * Every accessor reads Settings.getLanguage() on each call, so a language switch shows up the
     * next time a string is fetched, and nothing is cached. The codes are compared with equals, so
     * only exactly "deu" and "cz" are matched, case included. Any other code, such as "de" or
     * "DEU", gets English. getLanguage() must not return null, since equals is called on its
     * result.
     */
    public static String getFromLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Von";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Od"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "From"; // Default to English.
    }

    public static String getHireUserDirectlyLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Einen User direkt einstellen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Přidat zaměstnance"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Hire a user directly"; // Default to English.
    }

    public static String getDismissLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Kündigen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Opustit"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Dismiss"; // Default to English.
    }

    public static String getNoMatchingTripMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Es ist kein passender Trip verfügbar.";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Není žádná dostupná linka."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "There is no matching trip available. "; // Default to English, with the original trailing space.
    }

    public static String getTooEarlyToStartShiftMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Es ist noch zu früh, um diese Schicht zu starten.";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Je příliš brzy pro start směny"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "It is too early, to start this shift."; // Default to English.
    }

    public static String getUndoWarningMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Bist du sicher? Das kann nicht rückgängig gemacht werden!";
        }
        return "Are you sure? This can't be undone!"; // Default to English.
    }

    public static String getStartWindowedModeLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "OMSI im Fenstermodus starten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Zapnout OMSI v okně"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Start OMSI in windowed mode"; // Default to English.
    }

    public static String getNoSchedulingAvailableMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Für den ausgewählten Tag ist kein Disponieren mehr möglich!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Pro vybraný čas nelze naplánovat směnu!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "For the selected day no scheduling is possible anymore!"; // Default to English.
    }

    public static String getErrorRestartMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Ein Fehler ist aufgetreten! Bitte starte die Software erneut!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Chyba! Prosím, restartuj program."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "An error has occured! Please restart the software."; // Default to English.
    }

    public static String getNoCompanyLogoMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Der Betrieb hat noch kein Logo!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Společnost nemá zvolené logo!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The company has no logo yet!"; // Default to English.
    }

    public static String getContentInstallingMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Es werden neuen Inhalte installiert. Bitte warten...";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nový obsah se instaluje. Prosím, počkej..."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "New content is installing. Please wait..."; // Default to English.
    }

    public static String getLatestVersionRequiredMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Du benötigst die neuste Version von Gladbeck!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Potřebuješ poslední verzi Gladbecku!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "You need the latest version of Gladbeck!"; // Default to English.
    }

    public static String getNoLicenseText() {
        if (Settings.getLanguage().equals("deu")) {
            return "keine Lizenz";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nemáš licenci"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "no license"; // Default to English.
    }

    public static String getAlreadyAssignedText() {
        if (Settings.getLanguage().equals("deu")) {
            return "bereits vergeben";
        } else if (Settings.getLanguage().equals("cz")) {
            return "již přidělená"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "already assigned"; // Default to English.
    }

    /**
     * Turns a German text into the current language by swapping known German phrases. With "deu"
     * the text comes back unchanged, even when it is null. The other branches call replace on it,
     * so a null text throws a NullPointerException there. Any part of the text that matches no key
     * stays German.
     */
    public static String translate(String text) {
        if (Settings.getLanguage().equals("deu")) {
            // German is the language the replacement keys below are written in, so no replacement
            // is needed.
            return text;
        } else if (Settings.getLanguage().equals("cz")) {
            // Replacing "Kredit" with itself leaves the text unchanged, so the later key "Kredit
            // abbezahlt" still finds its phrase. Keys with a shared start, such as "Spende an" and
            // "Spende von", never overlap, so their order among themselves does not matter.
            return text
                    .replace("Neuer Bus", "Nový autobus")
                    .replace("Nicht gefahrene Schicht", "Neodjetá trasa")
                    .replace("Fällige Rate für Bus", "Splátka autobusu")
                    .replace("Bus verkauft", "Autobus prodán")
                    .replace("Neues Kennzeichen", "Nová SPZ")
                    .replace("Bus Reparatur", "Oprava autobusu")
                    .replace("Blinker rechts", "Pravý blinkr")
                    .replace("Blinker links", "Levý blinkr")
                    .replace("Licht rechts vorne", "Pravé přední světla")
                    .replace("Licht rechts hinten", "Pravé zadní světlo")
                    .replace("Licht links vorne", "Levé přední světlo")
                    .replace("Licht links hinten", "Levé zadní světlo")
                    .replace("Heizung", "Topení")
                    .replace("Elektronik", "Elektronika")
                    .replace("Tür vorne", "Přední dveře")
                    .replace("Tür hinten", "Zadní dveře")
                    .replace("Scheibenwischer", "Stěrače")
                    .replace("Steuern", "Daně")
                    .replace("Abgeschlossene Fahrt", "Splněná trasa")
                    .replace("Bus Betankung", "Natankovat")
                    .replace("Liter", "Litr")
                    .replace("Bewerbungsgebühr", "Poplatek za přihlášku")
                    .replace("Kredit Tilgung", "Splácení půjčky")
                    .replace("Neuer Betriebshof", "Nové autobusové depo")
                    .replace("Reward verkauft", "Odměna prodána")
                    .replace("Rang Aufstieg", "Povýšení")
                    .replace("Versicherungskosten", "Cena pojištění")
                    .replace("Kredit Rückzahlung", "Splácení půjčky")
                    .replace("Lizenz", "Licence")
                    .replace("Linie", "Linka") // Translate the label "Linie" correctly for Czech.
                    .replace("Blitzer", "Radar")
                    .replace("Rechnung", "faktura")
                    .replace("Mahngebühr", "Připomínka")
                    .replace("Neuer Betriebsname", "Nové jméno společnosti")
                    .replace("Kredit", "Kredit")
                    .replace("Bus gewaschen", "Bus byl dán no původního stavu")
                    .replace("Raten abbezahlt", "Splátka zaplacena")
                    .replace("Kredit abbezahlt", "Kredit zaplacen")
                    .replace("Spende an", "Dar pro")
                    .replace("Spende von", "Dar od"); // Explicitly mark Czech.
        }

        // Each replace works on the output of the one before and swaps every literal occurrence,
        // not a regex match, so the order matters. A phrase that contains a shorter key has to
        // come before that key. "Kredit Tilgung" and "Kredit Rückzahlung" sit above "Kredit"
        // because otherwise they would already read "Credit Tilgung" and no longer match. Keys
        // also match inside longer words, so "Linie" or "Liter" is swapped wherever it appears.
        // Example: "Bus Betankung 40 Liter" becomes "Bus refuel 40 Liters".
        return text.replace("Neuer Bus", "New bus")
                .replace("Nicht gefahrene Schicht", "Undriven tour")
                .replace("Nicht gefahrene abgesagte Schicht", "Undriven canceled tour")
                .replace("Fällige Rate für Bus", "Rate for bus")
                .replace("Bus verkauft", "Bus sold")
                .replace("Neues Kennzeichen", "New license plate")
                .replace("Bus Reparatur", "Bus repair")
                .replace("Blinker rechts", getRightBlinker())
                .replace("Blinker links", getLeftBlinker())
                .replace("Licht rechts vorne", getRightHeadlight())
                .replace("Licht rechts hinten", getRightTaillight())
                .replace("Licht links vorne", getLeftHeadlight())
                .replace("Licht links hinten", getLeftTaillight())
                .replace("Heizung", getHeater())
                .replace("Elektronik", getElectronics())
                .replace("Tür vorne", getFrontDoor())
                .replace("Tür hinten", getRearDoor())
                .replace("Scheibenwischer", getWindshieldWiper())
                .replace("Steuern", "Taxes")
                .replace("Abgeschlossene Fahrt", "Completed tour")
                .replace("Bus Betankung", "Bus refuel")
                .replace("Liter", "Liters")
                .replace("Bewerbungsgebühr", "Application fees")
                .replace("Kredit Tilgung", "Credit repayment")
                .replace("Neuer Betriebshof", "New bus depot")
                .replace("Reward verkauft", "Reward sold")
                .replace("Rang Aufstieg", "Promotion")
                .replace("Versicherungskosten", "Insurance costs")
                .replace("Kredit Rückzahlung", "Credit repayment")
                .replace("Lizenz", "License")
                .replace("Linie", lineLabel()) // Makes sure the label "Linie" is always correctly translated by getting the line label translation for the currently chosen language.
                .replace("Blitzer", "Speed camera")
                .replace("Rechnung", "bill")
                .replace("Mahngebühr", "Reminder")
                .replace("Neuer Betriebsname", "New company name")
                // The longer phrase has to be replaced before the bare word "Kredit".
                .replace("Kredit abbezahlt", "Credit paid")
                .replace("Kredit", "Credit")
                .replace("Bus gewaschen", "Bus cleaned")
                .replace("Raten abbezahlt", "Rates paid")
                .replace("Spende an", "Donation to")
                .replace("Spende von", "Donation from")
                .replace("Gründung", "Opening")
                .replace("Neues Repaint", "New repaint")
                .replace("Kontostand zurückgesetzt", "Reset account balance");
        // Use getters filling blinkers and lights with the correct translations for the currently chosen language.
    }

    public static String getLicensePlateFormatMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Das Kennzeichen muss genau ein Leerzeichen enthalten!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "SPZ musí obsahovat jednu mezeru!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The license plate must contain exactly one space!"; // Default to English.
    }

    public static String getFoundingRestrictionMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Bis zum 29. Dezember können nur Gladbeck Betriebe gegründet werden.";
        }
        return "Until December, 29th you can only found companies on Gladbeck."; // Default to English.
    }

    public static String getReadManualPrompt() {
        if (Settings.getLanguage().equals("deu")) {
            return "Möchtest du das Handbuch lesen? (empfohlen)";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Chceš si přečíst manuál? (Doporučeno)"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Would you like to read the manual? (recommended)"; // Default to English.
    }

    public static String getManagePublicMessagesLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Öffentliche Nachrichten verwalten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Správa veřejných zpráv"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Manage public messages"; // Default to English.
    }

    public static String getRenameDepotLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Betriebshof umbenennen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Přejmenovat depo"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Rename depot"; // Default to English.
    }

    public static String getLast30DaysText() {
        if (Settings.getLanguage().equals("deu")) {
            return "in den letzten 30 Tagen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "za posledních 30 dní"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "in the last 30 days"; // Default to English.
    }

    /**
     * Minutes is a string, and only the exact text "1" picks the singular sentence, so "01" or "
     * 1" gets the plural form. Example: "5" gives "The tour can be terminated in 5 minutes." A
     * null minutes throws on its equals call.
     */
    public static String getTourTerminationMessage(String minutes) {
        if (Settings.getLanguage().equals("deu")) {
            if (minutes.equals("1")) {
                return "Die Fahrt kann erst in einer Minute abgeschlossen werden.";
            }
            return "Die Fahrt kann erst in " + minutes + " Minuten abgeschlossen werden.";
        } else if (Settings.getLanguage().equals("cz")) {
            if (minutes.equals("1")) {
                return "Jíddza může být zrušena za 1 minutu."; // Explicitly mark Czech before defaulting to English for all other languages.
            }
            return "Jízda může být zrušena za " + minutes + " minut.";
        }
        if (minutes.equals("1")) {
            return "The tour can be terminated in 1 minute.";
        }
        return "The tour can be terminated in " + minutes + " minutes.";
    }

    public static String getAllMapsLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Alle Karten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Všechny mapy"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "All maps"; // Default to English.
    }

    public static String getAddMapLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Karte hinzufügen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Přidat mapu"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Add map"; // Default to English.
    }

    public static String getRemoveMapLabel() {
        if (Settings.getLanguage().equals("deu")) {
            return "Karte entfernen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "ODstranit mapu"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Remove map"; // Default to English.
    }

    public static String getMinimapMultiplayerOnlyMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Die Minimap ist nur im Multiplayer verfügbar!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Minimapa je dostupná pouze v módu multiplayeru!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The minimap is only available in the multiplayer mode!"; // Default to English.
    }

    public static String getInstallLatestMapMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Bitte installiere die aktuelle Version dieser Karte!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nainstaluj prosím aktuální verzi této mapy!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Please install the latest version of this map!"; // Default to English.
    }

    /**
     * The trailing space separates this prefix from whatever the caller appends. Together with
     * getEmployeesSuffix, a count of 12 reads "The company has 12 employees." followed by a line
     * break and the click hint.
     */
    public static String getCompanyHasPrefix() {
        if (Settings.getLanguage().equals("deu")) {
            return "Der Betrieb hat ";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Společnost má "; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The company has "; // Default to English.
    }

    /**
     * The leading space and the \n are part of the text. The count goes right before it, and the
     * click hint always lands on a second line.
     */
    public static String getEmployeesSuffix() {
        if (Settings.getLanguage().equals("deu")) {
            return " Mitarbeiter.\nKlicke hier für weitere Informationen.";
        } else if (Settings.getLanguage().equals("cz")) {
            return " zaměstnanců.\nClick here for further information."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return " employees.\nClick here for further information."; // Default to English.
    }

    /**
     * The label word and the reason are joined by labelSeparator(), which each branch calls on its
     * own. Java string concatenation turns a null reason into the text "null" rather than
     * throwing.
     */
    public static String getChatDisabledMessage(String reason) {
        if (Settings.getLanguage().equals("deu")) {
            return "Der Chat ist für dich gesperrt! Grund" + labelSeparator() + reason;
        } else if (Settings.getLanguage().equals("cz")) {
            return "Chat je pro tebe deaktivován! Reason" + labelSeparator() + reason; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The chat is disabled for you! Reason" + labelSeparator() + reason; // Default to English.
    }

    public static String getChooseMapPrompt() {
        if (Settings.getLanguage().equals("deu")) {
            return "Wähle die Karte.";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Vyber mapu."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Choose the map."; // Default to English.
    }

    public static String getNoMessageWritingMessage() {
        if (Settings.getLanguage().equals("deu")) {
            return "Du darfst keine Nachrichten schreiben!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nemáš povolení psát zprávy!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "You are not allowed to write messages!"; // Default to English.
    }

    /**
     * The text is wrapped in <html>…</html> with <br> tags, so it only breaks into lines when
     * shown by a component that renders HTML. All three branches keep that wrapper.
     */
    public static String getConnectCompaniesDescription() {
        if (Settings.getLanguage().equals("deu")) {
            return "<html>Wenn du dich dafür entscheidest, deinen Betrieb mit den anderen Betrieben zu verbinden, ist jede Tour nur einmalig verfügbar.<br>Es können dann also keine Touren gefahren werden, die bereits von anderen Betrieben gefahren werden und andere Betriebe können keine Touren fahren, die in deinem Betrieb gefahren werden. Vorteil: Abgesagte Schichten können auch von den anderen verbundenen Betrieben vertreten werden.<br><br>Diese Funktion schafft mehr Konkurrenz und erhöht den Realitätsfaktor. Die Einstellung kann jederzeit geändert werden. Soll der Betrieb mit den anderen Betrieben verbunden werden?</html>";
        } else if (Settings.getLanguage().equals("cz")) {
            return "<html>Pokud se rozhodneš pro propojení společnosti s ostatními, tak každý turnus půjde ject pouze jednou.<br>Proto nemůžeš jezdit turnusy, které jsou vzány od jiných řidičů z jiných společností, a ostatní společnosti nemůžeou brát tvoje vzané turnusy. Výhody: Zrušené plánované směny můžeš jezdit pouze od propojených společností.<br><br>Tato funkce zvyšuje konkurenci a nádeh realismu. Toto nastavení můžeš kdykoliv změnit. Chceš propojit společnost s ostatními společnostmi?</html>"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "<html>If you decide to connect your company with the other companies, every tour is only available once.<br>So you can't drive tours, which are already driven from other companies and other companies can't drive tours, that are driven in your company.Advantage: Canceled tours can also be driven from other connected companies.<br><br>This function increases competition and the realism. You can change this setting at any time. Do you want this company to connect with the other companies?</html>"; // Default to English.
    }
}
