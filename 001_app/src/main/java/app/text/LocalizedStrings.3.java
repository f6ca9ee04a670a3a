package app.text;

import app.Settings;
import app.GameState;

// Interface texts in several languages, chosen by the configured language; English is the fallback.
public class LocalizedStrings {

    /**
     * The separator is already appended, e.g. "Account balance: " for the default language, so a
     * value shown after it needs no separator of its own.
     */
    public static String accountBalanceLabel() {

        // Declared final without an initializer, so Java requires every branch of the chain below
        // to assign it exactly once. A branch that misses the assignment fails to compile.
        final String accountBalanceLabel;
        // Settings.getLanguage() is read again on every call and compared with exact,
        // case-sensitive equals. A language switch therefore shows up on the next call, and a code
        // such as "DEU" or any unlisted code gets the English text. The value must not be null,
        // since equals is called on it.
        if (Settings.getLanguage().equals("esp")) {
            accountBalanceLabel = "Tu balance de dinero" + labelSeparator();
        } else if (Settings.getLanguage().equals("deu")) {
            accountBalanceLabel = "Dein Kontostand" + labelSeparator();
        } else if (Settings.getLanguage().equals("fra")) {
            accountBalanceLabel = "Le solde de votre compte" + labelSeparator();
        } else if (Settings.getLanguage().equals("pol")) {
            accountBalanceLabel = "Saldo konta" + labelSeparator();
        } else if (Settings.getLanguage().equals("cz")) {
            accountBalanceLabel = "Zůstatek na účtu" + labelSeparator();
        } else {
            accountBalanceLabel = "Account balance" + labelSeparator();
        }

        return accountBalanceLabel;
    }

    /**
     * Only "deu" and "cz" have their own texts; "esp", "fra" and "pol" receive the English one.
     * The German text is shorter than the one from accountBalanceLabel, while the Czech and
     * English texts match that method. The separator is appended as there.
     */
    public static String shortBalanceLabel() {

        final String accountBalanceLabel;
        if (Settings.getLanguage().equals("deu")) {
            accountBalanceLabel = "Kontostand" + labelSeparator();
        } else if (Settings.getLanguage().equals("cz")) {
            accountBalanceLabel = "Zůstatek na účtu" + labelSeparator();
        } else {
            accountBalanceLabel = "Account balance" + labelSeparator();
        }

        return accountBalanceLabel;
    }

    /**
     * Only German has its own text; every other language gets "Line".
     */
    public static String lineLabel() {

        final String lineLabel;
        if (Settings.getLanguage().equals("deu")) {
            lineLabel = "Linie";
        } else {
            lineLabel = "Line";
        }

        return lineLabel;
    }

    /**
     * Only German has its own text; every other language gets "Circulation".
     */
    public static String circulationLabel() {

        final String circulationLabel;
        if (Settings.getLanguage().equals("deu")) {
            circulationLabel = "Umlauf";
        } else {
            circulationLabel = "Circulation";
        }

        return circulationLabel;
    }

    public static String startStationLabel() {

        final String startStationLabel;
        if (Settings.getLanguage().equals("esp")) {
            startStationLabel = "Estación de comienzo";
        } else if (Settings.getLanguage().equals("deu")) {
            startStationLabel = "Starthaltestelle";
        } else if (Settings.getLanguage().equals("fra")) {
            startStationLabel = "Arrêt de départ";
        } else if (Settings.getLanguage().equals("pol")) {
            startStationLabel = " Start Stop";
        } else if (Settings.getLanguage().equals("cz")) {
            startStationLabel = "Počáteční zastávka";
        } else {
            startStationLabel = "Start station";
        }

        return startStationLabel;
    }

    public static String endStationLabel() {

        final String endStationLabel;
        if (Settings.getLanguage().equals("esp")) {
            endStationLabel = "Ultima estación";
        } else if (Settings.getLanguage().equals("deu")) {
            endStationLabel = "Endhaltestelle";
        } else if (Settings.getLanguage().equals("fra")) {
            endStationLabel = "Terminus";
        } else if (Settings.getLanguage().equals("pol")) {
            endStationLabel = "Terminus";
        } else if (Settings.getLanguage().equals("cz")) {
            endStationLabel = "Konečná zastávka";
        } else {
            endStationLabel = "End station";
        }

        return endStationLabel;
    }

    public static String startTimeLabel() {

        final String startTimeLabel;
        if (Settings.getLanguage().equals("esp")) {
            startTimeLabel = "Comienzo";
        } else if (Settings.getLanguage().equals("deu")) {
            startTimeLabel = "Startuhrzeit";
        } else if (Settings.getLanguage().equals("fra")) {
            startTimeLabel = "Heure de début";
        } else if (Settings.getLanguage().equals("pol")) {
            startTimeLabel = " 'Czas Rozpocz\u00c4\u2122cia'";
        } else if (Settings.getLanguage().equals("cz")) {
            startTimeLabel = "Startovní čas";
        } else {
            startTimeLabel = "Start time";
        }

        return startTimeLabel;
    }

    public static String endTimeLabel() {

        final String endTimeLabel;
        if (Settings.getLanguage().equals("esp")) {
            endTimeLabel = "Finaliza";
        } else if (Settings.getLanguage().equals("deu")) {
            endTimeLabel = "Enduhrzeit";
        } else if (Settings.getLanguage().equals("fra")) {
            endTimeLabel = "Heure de fin";
        } else if (Settings.getLanguage().equals("pol")) {
            endTimeLabel = " koniec Czasu ";
        } else if (Settings.getLanguage().equals("cz")) {
            endTimeLabel = "Čas ukončení";
        } else {
            endTimeLabel = "End time";
        }

        return endTimeLabel;
    }

    /**
     * The colon is part of each text here, unlike the labels built with labelSeparator().
     * Combining this one with labelSeparator() would produce two colons.
     */
    public static String averageFuelConsumptionLabel() {

        final String averageFuelConsumptionLabel;
        if (Settings.getLanguage().equals("esp")) {
            averageFuelConsumptionLabel = "Fuel consumido:";
        } else if (Settings.getLanguage().equals("deu")) {
            averageFuelConsumptionLabel = "Durchschnittlicher Spritverbrauch:";
        } else if (Settings.getLanguage().equals("fra")) {
            averageFuelConsumptionLabel = "La consommation moyenne de carburant:";
        } else if (Settings.getLanguage().equals("pol")) {
            averageFuelConsumptionLabel = " \u00c5\u0161rednie zu\u00c5\u00bcycie paliwa:";
        } else if (Settings.getLanguage().equals("cz")) {
            averageFuelConsumptionLabel = "Průměrná spotřeba paliva:";
        } else {
            averageFuelConsumptionLabel = "Average fuel consumption:";
        }

        return averageFuelConsumptionLabel;
    }

    /**
     * The colon is part of each text, as in averageFuelConsumptionLabel.
     */
    public static String earnedMoneyLabel() {

        final String earnedMoneyLabel;
        if (Settings.getLanguage().equals("esp")) {
            earnedMoneyLabel = "Dinero ganado:";
        } else if (Settings.getLanguage().equals("deu")) {
            earnedMoneyLabel = "Verdientes Geld:";
        } else if (Settings.getLanguage().equals("fra")) {
            earnedMoneyLabel = "Argent gagné:";
        } else if (Settings.getLanguage().equals("pol")) {
            earnedMoneyLabel = " Zarobione pieni\u00c4\u2026dze:";
        } else if (Settings.getLanguage().equals("cz")) {
            earnedMoneyLabel = "Vydělané peníze:";
        } else {
            earnedMoneyLabel = "Earned money:";
        }

        return earnedMoneyLabel;
    }

    public static String salaryBonusLabel() {

        final String salaryBonusLabel;
        if (Settings.getLanguage().equals("esp")) {
            salaryBonusLabel = "Bono de salario";
        } else if (Settings.getLanguage().equals("deu")) {
            salaryBonusLabel = "Gehaltsbonus";
        } else if (Settings.getLanguage().equals("fra")) {
            salaryBonusLabel = "Salaire prime";
        } else if (Settings.getLanguage().equals("pol")) {
            salaryBonusLabel = " Premia Wynagrodzenie ";
        } else if (Settings.getLanguage().equals("cz")) {
            salaryBonusLabel = "Platový bonus";
        } else {
            salaryBonusLabel = "Salary bonus";
        }

        return salaryBonusLabel;
    }

    public static String rankBonusLabel() {

        final String rankBonusLabel;
        if (Settings.getLanguage().equals("esp")) {
            rankBonusLabel = "Bonificación";
        } else if (Settings.getLanguage().equals("deu")) {
            rankBonusLabel = "Rangbonus";
        } else if (Settings.getLanguage().equals("fra")) {
            rankBonusLabel = "Rang bonus";
        } else if (Settings.getLanguage().equals("pol")) {
            rankBonusLabel = " Pozycja Bonus ";
        } else if (Settings.getLanguage().equals("cz")) {
            rankBonusLabel = "Hodností bonus";
        } else {
            rankBonusLabel = "Rank bonus";
        }

        return rankBonusLabel;
    }

    /**
     * Most texts carry their own colon, but the Spanish one has none. Punctuation therefore
     * differs by language for this label.
     */
    public static String fuelCostsLabel() {

        final String fuelCostsLabel;
        if (Settings.getLanguage().equals("esp")) {
            fuelCostsLabel = "Coste gasolina";
        } else if (Settings.getLanguage().equals("deu")) {
            fuelCostsLabel = "Spritkosten:";
        } else if (Settings.getLanguage().equals("fra")) {
            fuelCostsLabel = "Les coûts de carburant:";
        } else if (Settings.getLanguage().equals("pol")) {
            fuelCostsLabel = " Koszty paliwa:";
        } else if (Settings.getLanguage().equals("cz")) {
            fuelCostsLabel = "Náklady na palivo:";
        } else {
            fuelCostsLabel = "Fuel costs:";
        }

        return fuelCostsLabel;
    }

    /**
     * No colon in any language, unlike fuelCostsLabel and earnedMoneyLabel. Any punctuation comes
     * from where the text is displayed.
     */
    public static String totalLabel() {

        final String totalLabel;
        if (Settings.getLanguage().equals("esp")) {
            totalLabel = "Total";
        } else if (Settings.getLanguage().equals("deu")) {
            totalLabel = "Gesamt";
        } else if (Settings.getLanguage().equals("fra")) {
            totalLabel = "Total";
        } else if (Settings.getLanguage().equals("pol")) {
            totalLabel = "Razem";
        } else if (Settings.getLanguage().equals("cz")) {
            totalLabel = "Celkem";
        } else {
            totalLabel = "Total";
        }

        return totalLabel;
    }

    /**
     * There is no "pol" branch, so Polish gets the English text.
     */
    public static String applyAndStartExamLabel() {

        final String applyAndStartExamLabel;
        if (Settings.getLanguage().equals("esp")) {
            applyAndStartExamLabel = "Aplicar e iniciar viaje examen";
        } else if (Settings.getLanguage().equals("deu")) {
            applyAndStartExamLabel = "Bewerben und Prüfungsfahrt beginnen";
        } else if (Settings.getLanguage().equals("fra")) {
            applyAndStartExamLabel = "Commencer à appliquer et essai routier";
        } else if (Settings.getLanguage().equals("cz")) {
            applyAndStartExamLabel = "Přihlásit se a začít jízdu";
        } else {
            applyAndStartExamLabel = "Apply and start driving exam";
        }

        return applyAndStartExamLabel;
    }

    public static String mapLabel() {

        final String mapLabel;
        if (Settings.getLanguage().equals("esp")) {
            mapLabel = "Mapa";
        } else if (Settings.getLanguage().equals("deu")) {
            mapLabel = "Karte";
        } else if (Settings.getLanguage().equals("fra")) {
            mapLabel = "Carte";
        } else if (Settings.getLanguage().equals("pol")) {
            mapLabel = " mapa";
        } else if (Settings.getLanguage().equals("cz")) {
            mapLabel = "Mapa";
        } else {
            mapLabel = "Map";
        }

        return mapLabel;
    }

    /**
     * There is no "pol" branch, so Polish gets the English text.
     */
    public static String requiredSkillLabel() {

        final String skillLabel;
        if (Settings.getLanguage().equals("esp")) {
            skillLabel = "Habilidad requerida (examen)";
        } else if (Settings.getLanguage().equals("deu")) {
            skillLabel = "Vorausgesetztes Können (Prüfung)";
        } else if (Settings.getLanguage().equals("fra")) {
            skillLabel = "Compétences requises (examen)";
        } else if (Settings.getLanguage().equals("cz")) {
            skillLabel = "Požadovaná dovednost";
        } else {
            skillLabel = "Required skill (exam)";
        }

        return skillLabel;
    }

    /**
     * There is no "pol" branch, so Polish gets the English text.
     */
    public static String examFeeLabel() {

        final String examFeeLabel;
        if (Settings.getLanguage().equals("esp")) {
            examFeeLabel = "Coste del examen";
        } else if (Settings.getLanguage().equals("deu")) {
            examFeeLabel = "Bewerbungsgebühr";
        } else if (Settings.getLanguage().equals("fra")) {
            examFeeLabel = "Frais d`inscription";
        } else if (Settings.getLanguage().equals("cz")) {
            examFeeLabel = "Poplatek za zkoušku";
        } else {
            examFeeLabel = "Exam fee";
        }

        return examFeeLabel;
    }

    /**
     * There is no "pol" branch, so Polish gets the English message.
     */
    public static String noExamAvailableMessage() {

        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "En la fecha elegida no existe una prueba de ruta disponible.";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Am eingestellten Datum ist keine Prüfungsfahrt verfügbar.";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Sur la date fixée aucun test de route est disponible.";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "V tomto datumu není žádná zkouška dostupná.";
        } else {
            message = "On the chosen date there is no driving exam available.";
        }

        return message;
    }

    public static String manualLabel() {

        final String manualLabel;
        if (Settings.getLanguage().equals("esp")) {
            manualLabel = "Manual";
        } else if (Settings.getLanguage().equals("deu")) {
            manualLabel = "Handbuch";
        } else if (Settings.getLanguage().equals("fra")) {
            manualLabel = "Manuel";
        } else if (Settings.getLanguage().equals("pol")) {
            manualLabel = "Instrukcja";
        } else if (Settings.getLanguage().equals("cz")) {
            manualLabel = "Manuál";
        } else {
            manualLabel = "Manual";
        }

        return manualLabel;
    }

    /**
     * There is no "pol" branch, so Polish gets the English message.
     */
    public static String invalidEmailMessage() {

        final String label;
        if (Settings.getLanguage().equals("esp")) {
            label = "E-Mail es invalido!";
        } else if (Settings.getLanguage().equals("deu")) {
            label = "Die E-Mail ist ungültig!";
        } else if (Settings.getLanguage().equals("fra")) {
            label = "Le courriel est invalide!";
        } else if (Settings.getLanguage().equals("cz")) {
            label = "Email je neplatný!";
        } else {
            label = "E-Mail is invalid!";
        }

        return label;
    }

    /**
     * Spanish and the fallback both return "Error!". Changing the English text leaves the Spanish
     * one as it is.
     */
    public static String errorLabel() {

        final String errorLabel;
        if (Settings.getLanguage().equals("esp")) {
            errorLabel = "Error!";
        } else if (Settings.getLanguage().equals("deu")) {
            errorLabel = "Fehler!";
        } else if (Settings.getLanguage().equals("fra")) {
            errorLabel = "Erreur!";
        } else if (Settings.getLanguage().equals("pol")) {
            errorLabel = "B\u00c5\u201a\u00c4\u2026d!";
        } else if (Settings.getLanguage().equals("cz")) {
            errorLabel = "Chyba!";
        } else {
            errorLabel = "Error!";
        }

        return errorLabel;
    }

    /**
     * Builds a multi-line text from the current game state. GameState.getCurrentBusiness() and
     * GameState.getCurrentRoute() must both return non-null values, because their getters are
     * called directly and a null would raise a NullPointerException. For example, with the default
     * language, a business named "Central" and a bus named "B12", the text starts "Your shift
     * schedule in Central: \nBus: B12\n\n", followed by the note and three line breaks.
     */
    public static String shiftScheduleMessage() {

        final String message;
        // Every branch uses the same layout: business name, separator, newline, bus label,
        // separator, bus name, then a language-specific tail. Changing that layout means editing
        // all five branches the same way.
        if (Settings.getLanguage().equals("esp")) {
            message = "Su programa de cambios en "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getBusName()
                    + "\n\nNota: Para el segundo viaje, el horario ha de ser introducido manualmente\n\n\n";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Dein Schichtplan in "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getBusName()
                    + "\n\nHinweis: Ab der zweiten Tour muss der Fahrplan manuell eingestellt werden!\n\n\n";
        } else if (Settings.getLanguage().equals("fra")) {
            // The French and Czech versions have no note about the second tour. After the bus name
            // they end directly with three line breaks.
            message = "Votre service dans "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getBusName()
                    + "\n\n\n";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Tvoje směna v "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getBusName()
                    + "\n\n\n";
        } else {
            message = "Your shift schedule in "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getBusName()
                    + "\n\nNote: From the second tour on, the schedule must be set manually chr\n\n\n";
        }

        return message;
    }

    /**
     * Every branch currently yields ": ", so all languages share one separator. Changing one
     * branch alters only that language. That change also reaches every text built from this
     * method: accountBalanceLabel, shortBalanceLabel, rankLabel and shiftScheduleMessage.
     */
    public static String labelSeparator() {

        final String separator;
        if (Settings.getLanguage().equals("esp")) {
            separator = ": ";
        } else if (Settings.getLanguage().equals("deu")) {
            separator = ": ";
        } else if (Settings.getLanguage().equals("fra")) {
            separator = ": ";
        } else if (Settings.getLanguage().equals("cz")) {
            separator = ": ";
        } else {
            separator = ": ";
        }

        return separator;
    }

    /**
     * Both branches return "Bus", so every language gets the same text. shiftScheduleMessage
     * places it before a separator and the bus name.
     */
    public static String busLabel() {

        final String busLabel;
        if (Settings.getLanguage().equals("esp")) {
            busLabel = "Bus";
        } else {
            busLabel = "Bus";
        }

        return busLabel;
    }

    /**
     * The number 8 is written into each language's text. Changing the stated minimum length means
     * editing every branch.
     */
    public static String passwordLengthMessage() {

        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "La contraseña debe tener 8 caracteres.";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Das Passwort muss mindesten 8 Zeichen lang sein.";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Le mot de passe doit être d`au moins 8 caractères.";
        } else if (Settings.getLanguage().equals("pol")) {
            message = " Has\u00c5\u201ao musi mie\u00c4\u2021 co najmniej 8 znak\u00c3\u00b3w. ";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Heslo musí obsahovat minimálně 8 znaků.";
        } else {
            message = "The password must be at least 8 characters long.";
        }

        return message;
    }

    /**
     * There is no "pol" branch, so Polish gets the English message.
     */
    public static String passwordMismatchMessage() {

        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "Las contraseñas introducidas no coinciden.";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Die beiden eingegebenen Passwörter stimmen nicht überein!";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Les deux mots de passe saisis ne correspondent pas!";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Zadaná hesla se neshodují.";
        } else {
            message = "The entered passwords do not match.";
        }

        return message;
    }

    public static String newPasswordLabel() {

        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "Nueva contraseña";
        } else if (Settings.getLanguage().equals("esp")) {
            message = "Nueva contraseña";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Neues Passwort";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Nouveau mot de passe";
        } else if (Settings.getLanguage().equals("pol")) {
            message = " Nowe Has\u00c5\u201ao ";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Nové heslo";
        } else {
            message = "New password";
        }
        return message;
    }

    /**
     * There is no "pol" branch, so Polish gets the English message.
     */
    public static String invalidCodeMessage() {

        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "El código es inválidi!";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Der Code ist ungültig!";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Le code n´est pas valide!";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Kód je neplatný!";
        } else {
            message = "The code is invalid!";
        }

        return message;
    }

    /**
     * Only German and Czech have their own texts; "esp", "fra" and "pol" get the English message.
     */
    public static String codeRedeemedMessage() {

        final String message;
        if (Settings.getLanguage().equals("deu")) {
            message = "Der Code wurde erfolgreich einglöst!";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Kód byl proplacen!";
        } else {
            message = "The code was redeemed successfully!";
        }

        return message;
    }
    /**
     * There is no "pol" branch, so Polish gets the English text.
     */
    public static String closeLabel() {

        final String label;
        if (Settings.getLanguage().equals("esp")) {
            label = "Cerrar";
        } else if (Settings.getLanguage().equals("deu")) {
            label = "Schließen";
        } else if (Settings.getLanguage().equals("fra")) {
            label = "Fermer";
        } else if (Settings.getLanguage().equals("cz")) {
            label = "Zavřít";
        } else {
            label = "Close";
        }

        return label;
    }

    /**
     * Each language has its own branch; a code outside the five listed gets the English message.
     */
    public static String usernameTakenMessage() {

        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "Este usuario ya está en uso!";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Dieser Username ist leider schon vergeben!";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Ce nom d´utilisateur est déjà utilisé!";
        } else if (Settings.getLanguage().equals("pol")) {
            message = "Ta nazwa u\u00c5 \u00bcytkownika jest ju\u00c5 \u00bc zaj\u00c4 \u2122ta, niestety!";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Toto jmeno jiz existuje!";
        } else {
            message = "This username is already in use!";
        }

        return message;
    }

    /**
     * Only German has its own text; every other language gets the English message.
     */
    public static String emailTakenMessage() {

        final String message;
        if (Settings.getLanguage().equals("deu")) {
            message = "Diese E-Mail ist bereits mit einem anderen Account verknüpft!";
        } else {
            message = "This email is already in use in another account!";
        }

        return message;
    }

    /**
     * There is no "pol" branch, so Polish gets the English text.
     */
    public static String changeLabel() {

        final String changeLabel;
        if (Settings.getLanguage().equals("esp")) {
            changeLabel = "Cambio";
        } else if (Settings.getLanguage().equals("deu")) {
            changeLabel = "Ändern";
        } else if (Settings.getLanguage().equals("fra")) {
            changeLabel = "Changer";
        } else if (Settings.getLanguage().equals("cz")) {
            changeLabel = "Změnit";
        } else {
            changeLabel = "Change";
        }

        return changeLabel;
    }

    public static String statisticsLabel() {

        final String statisticsLabel;
        if (Settings.getLanguage().equals("esp")) {
            statisticsLabel = "Estadísticas";
        } else if (Settings.getLanguage().equals("deu")) {
            statisticsLabel = "Statistiken";
        } else if (Settings.getLanguage().equals("fra")) {
            statisticsLabel = "Statistiques";
        } else if (Settings.getLanguage().equals("pol")) {
            statisticsLabel = "Statystyki";
        } else if (Settings.getLanguage().equals("cz")) {
            statisticsLabel = "Statistiky";
        } else {
            statisticsLabel = "Statistics";
        }

        return statisticsLabel;
    }

    /**
     * The separator is already appended, e.g. "Rang: " for "deu".
     */
    public static String rankLabel() {

        final String rankLabel;
        if (Settings.getLanguage().equals("esp")) {
            rankLabel = "Posición" + labelSeparator();
        } else if (Settings.getLanguage().equals("deu")) {
            rankLabel = "Rang" + labelSeparator();
        } else if (Settings.getLanguage().equals("fra")) {
            rankLabel = "Rang" + labelSeparator();
        } else if (Settings.getLanguage().equals("pol")) {
            rankLabel = "Pozycja" + labelSeparator();
        } else if (Settings.getLanguage().equals("cz")) {
            rankLabel = "Hodnost" + labelSeparator();
        } else {
            rankLabel = "Rank" + labelSeparator();
        }

        return rankLabel;
    }

    /**
     * Each language has its own branch; a code outside the five listed gets the English message.
     */
    public static String noDatabaseConnectionMessage() {

        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "No hay conexión con base de datos! inténtalo de nuevo.";
        } else if (Settings.getLanguage().equals("deu")) {
            message = "Keine Verbindung zur Datenbank! Bitte versuche es gleich erneut.";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Pas de connexion de base de données! S´il vous plaît essayer à nouveau.";
        } else if (Settings.getLanguage().equals("pol")) {
            message = " Brak po\u00c5\u201a\u00c4\u2026czenia z baz\u00c4\u2026 danych! Prosz\u00c4\u2122 spr\u00c3\u00b3buj ponownie. '";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Žádné spojení k databázi! Zkus to později.";
        } else {
            message = "No database connection! Please try again.";
        }

        return message;
    }

    /**
     * German and French both get "Trip", the same as English. Only Czech has a different text.
     */
    public static String tripLabel() {

        final String tripLabel;
        if (Settings.getLanguage().equals("deu")) {
            tripLabel = "Trip";
        } else if (Settings.getLanguage().equals("fra")) {
            tripLabel = "Trip";
        } else if (Settings.getLanguage().equals("cz")) {
            tripLabel = "Trasa";
        } else {
            tripLabel = "Trip";
        }

        return tripLabel;
    }
}
