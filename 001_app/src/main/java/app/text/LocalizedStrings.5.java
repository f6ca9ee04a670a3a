package app.text;

import app.Settings;

/**
 * Each getter compares the code from Settings.getLanguage() exactly and case-sensitively. "deu"
 * selects German, "cz" selects Czech, and any other value, including an empty string, falls
 * through to English. If getLanguage() returns null, the first equals call throws
 * NullPointerException, so every getter here fails rather than falling back. Adding a language
 * means adding a branch to every method, or that language silently shows English.
 */
public class LocalizedStrings
{
	/**
	 * The label text holds no number of its own. It only names a count of days.
	 */
	public static String getRemainingDaysLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Restlaufzeit in Tagen";
		else if (Settings.getLanguage().equals("cz")) return "Zbývajících dní";
		else                                          return "Remaining days";
	}
	public static String getChangeSuccessMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Die Änderung war erfolgreich!";
		else if (Settings.getLanguage().equals("cz")) return "Změna byla úspěšná!";
		else                                          return "The change has been successful!";
	}
	public static String getConfigureDrivingTestLabel()
    {
	    if      (Settings.getLanguage().equals("deu")) return "Prüfungsfahrt konfigurieren";
	    else if (Settings.getLanguage().equals("cz")) return "Konfigurovat testovací jízdu";
	    else                                          return "Configure driving test";
    }
    /**
     * German and English return the same word here. The branches are kept separate, so only the
     * Czech text differs.
     */
    public static String getInfoLabel()
    {
	    if      (Settings.getLanguage().equals("deu")) return "Info";
	    else if (Settings.getLanguage().equals("cz")) return "Informace";
	    else                                          return "Info";
    }
    /**
     * German and English share the text "Blacklist". Only the Czech branch returns different
     * wording.
     */
    public static String getBlacklistLabel()
    {
	    if      (Settings.getLanguage().equals("deu")) return "Blacklist";
	    else if (Settings.getLanguage().equals("cz")) return "Seznam zablokovaných lidí";
	    else                                          return "Blacklist";
    }
    /**
     * German and English share the text "Whitelist". Only the Czech branch returns different
     * wording.
     */
    public static String getWhitelistLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Whitelist";
		else if (Settings.getLanguage().equals("cz")) return "Seznam povolených lidí";
		else                                          return "Whitelist";
	}
    public static String getExtendLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Verlängern";
		else if (Settings.getLanguage().equals("cz")) return "Prodloužit";
		else                                          return "Extend";
	}
    public static String getBackToMultiplayerLabel()
    {
	    if      (Settings.getLanguage().equals("deu")) return "Zurück zur Multiplayer-Auswahl";
	    else if (Settings.getLanguage().equals("cz")) return "Zpět do menu";
	    else                                          return "Back to Multiplayer selection";
    }
    public static String getManageFinancesLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Finanzen verwalten";
		else if (Settings.getLanguage().equals("cz")) return "Správa financí";
		else                                          return "Manage finances";
	}
    public static String getMailboxLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Postfach";
		else if (Settings.getLanguage().equals("cz")) return "Pošta";
		else                                          return "Mailbox";
	}
    public static String getEmployeeLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Mitarbeiter";
		else if (Settings.getLanguage().equals("cz")) return "Zaměstnanci";
		else                                          return "Employee";
	}
    public static String getManageEmployeeRightsLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Rechte der Mitarbeiter verwalten";
		else if (Settings.getLanguage().equals("cz")) return "Spravovat práva zaměstnanců";
		else                                          return "Manage rights of employees";
	}
    /**
     * The <br> inside the <html> wrapper splits the label over two lines when the text is
     * displayed as HTML. The other tags must stay balanced in every language.
     */
    public static String getDriveShiftLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "<html>Eine Schicht für<br>den Betrieb fahren</html>";
		else if (Settings.getLanguage().equals("cz")) return "<html>Spontánní<br>směna</html>";
		else                                          return "<html>Drive a shift<br>for the company</html>";
	}
    public static String getBuyNowLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Jetzt kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Zakoupit";
		else                                          return "Buy now";
	}
    public static String getPublicChatLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Öffentlicher Chat";
		else if (Settings.getLanguage().equals("cz")) return "Veřejný chat";
		else                                          return "Public chat";
	}
    public static String getCompanyChatLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Betriebsinterner Chat";
		else if (Settings.getLanguage().equals("cz")) return "Chat společnosti";
		else                                          return "Company chat";
	}
    /**
     * The limit of 300 is written into all three texts. If the enforced length changes, each of
     * them has to be edited to match.
     */
    public static String getMaxCharactersHint()
	{
		if      (Settings.getLanguage().equals("deu")) return "max. 300 Zeichen";
		else if (Settings.getLanguage().equals("cz")) return "max. 300 znaků";
		else                                          return "max. 300 characters";
	}
    /**
     * "(Enter)" is part of the label text in every language, so the key name shown to the user
     * comes from here and not from any key binding.
     */
    public static String getSendLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Senden (Enter)";
		else if (Settings.getLanguage().equals("cz")) return "Poslat (Enter)";
		else                                          return "Send (Enter)";
	}
    public static String getAddLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Hinzufügen";
		else if (Settings.getLanguage().equals("cz")) return "Přidat";
		else                                          return "Add";
	}
    public static String getSubmitAndCloseLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Übernehmen und schließen";
		else if (Settings.getLanguage().equals("cz")) return "Odeslat a zavřít";
		else                                          return "Submit and close";
	}
    /**
     * "AOD Coins" is kept as a fixed name in every language. Only the surrounding verb and the
     * Czech ending change.
     */
    public static String getBuyCoinsLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "AOD Coins kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Získat AOD Coiny";
		else                                          return "Buy AOD Coins";
	}
    public static String getPointsLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Punkte";
		else if (Settings.getLanguage().equals("cz")) return "Počet bodů";
		else                                          return "Points";
	}
    public static String getEmployedCompaniesMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Du bist an folgenden Betrieben eingestellt. Für welchen möchtest du jetzt arbeiten?";
		else if (Settings.getLanguage().equals("cz")) return "Právě pracuješ v těchto společnostech. Pro jakou chceš pracovat nyní?";
		else                                          return "You are employed at the following companies. For which one do you want to work now?";
	}
    public static String getApplyCompanyMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Hier kannst du dich an einem neuen Betrieb bewerben.";
		else if (Settings.getLanguage().equals("cz")) return "Přihlásit se do jiné společnosti.";
		else                                          return "You can apply for a new company here.";
	}
    /**
     * German and English both return "Name". Only the Czech branch differs.
     */
    public static String getNameLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Name";
		else if (Settings.getLanguage().equals("cz")) return "Jméno";
		else                                          return "Name";
	}
    public static String getManageRanksLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Rang und Linien verwalten";
		else if (Settings.getLanguage().equals("cz")) return "Správa hodností a linek";
		else                                          return "Manage rank and lines";
	}
    public static String getEstablishBusCompanyLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Neuen Busbetrieb gründen";
		else if (Settings.getLanguage().equals("cz")) return "Založit novou společnost";
		else                                          return "Establish a new bus company";
	}
    public static String getDrivingTestLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Prüfungsfahrt";
		else if (Settings.getLanguage().equals("cz")) return "Testovací jízda";
		else                                          return "Driving test";
	}
    /**
     * The leading and trailing spaces let this sit between two values with no extra padding. For
     * example, "Rank" + this + "A" + getToText() + "B" gives "Rank was changed from A to B" in
     * English. Trimming either space would run the words together.
     */
    public static String getChangedFromText()
	{
		if      (Settings.getLanguage().equals("deu")) return " wurde geändert von ";
		else if (Settings.getLanguage().equals("cz")) return " byl změněn od ";
		else                                          return " was changed from ";
	}
    /**
     * The surrounding spaces are needed for the same reason as in getChangedFromText(), since this
     * text is joined between two values.
     */
    public static String getToText()
	{
		if      (Settings.getLanguage().equals("deu")) return " auf ";
		else if (Settings.getLanguage().equals("cz")) return " na ";
		else                                          return " to ";
	}
    /**
     * The embedded \n starts a new line inside the message. The Czech text has a space after it,
     * so its second line starts with a space.
     */
    public static String getCompanyRequirementsMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Um bei diesem Betrieb zu arbeiten, musst du mindestens eine Map und einen Bus installiert haben, die zu dem Betrieb gehören!\nAchte auch darauf, dass Map und Bus nicht auf deiner Ignore-Liste sind!";
		else if (Settings.getLanguage().equals("cz")) return "K pracování v této společnosti potřebuješ minimálně 1 autobus a mapu, které patří společnosti!\n Prosím zkontroluj, jestli autobus nebo mapa není v seznamu blokovaných autobůsů a map!";
		else                                          return "To work for this company, you need at least one map and bus that belong to the company!\nPlease ensure, that the map/bus is not on your ignore-list!";
	}
    public static String getRulesLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Regeln";
		else if (Settings.getLanguage().equals("cz")) return "Pravidla";
		else                                          return "Rules";
	}
    /**
     * The leading "- " is part of each rule text, so rules shown one after another read as a
     * dashed list without any extra formatting.
     */
    public static String getTimeRewindRuleText()
	{
		if      (Settings.getLanguage().equals("deu")) return "- Das Zurückspulen der Zeit in OMSI ist nicht erlaubt. Es wird von der Software erkannt und bestraft. Vorspulen, um Wartezeit zu überbrücken, ist erlaubt.";
		else if (Settings.getLanguage().equals("cz")) return "- Je zakázáno v OMSI přetáčet čas zpět! Ta tento čin můžeš být pottrestán od programu. Můžeš pouze přetáčet čas k přeskočení čekací doby.";
		else                                          return "- The time rewind in OMSI is not allowed. It is recognized and punished by the software. Fast forward, to bridge waiting time is allowed.";
	}
    /**
     * This uses the same leading "- " list marker as getTimeRewindRuleText(), so the two rules
     * line up when shown together.
     */
    public static String getBusHandoverRuleText()
	{
		if      (Settings.getLanguage().equals("deu")) return "- Der Bus wird in genau dem Zustand an den nächsten Bewerber / Fahrer übergeben wie du ihn hinterlässt. Hinterlasse ihn also in einem ordentlichen Zustand.";
		else if (Settings.getLanguage().equals("cz")) return "- Autobus bude řídit další autobus, proto ho odevdzej v co nejlepší kondici.";
		else                                          return "- The bus will be handed over in the exact state to the next candidate/driver as you leave it. So leave it in a tidy condition.";
	}
    public static String getStartingPointHint()
	{
		if      (Settings.getLanguage().equals("deu")) return "Achte darauf, dass der Startpunkt richtig eingestellt ist!";
		else if (Settings.getLanguage().equals("cz")) return "Ujisti se, že startovní bod je SPRÁVNĚ nastaven!";
		else                                          return "Make sure that the starting point has been set correctly!";
	}
    public static String getAvailableLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Verfügbar";
		else if (Settings.getLanguage().equals("cz")) return "Dostupný";
		else                                          return "Available";
	}
    public static String getNotInstalledLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Nicht installiert";
		else if (Settings.getLanguage().equals("cz")) return "Není nainstalován";
		else                                          return "Not installed";
	}
    public static String getHeavyDamageLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Schwerer Schaden";
		else if (Settings.getLanguage().equals("cz")) return "Těžce poškozen";
		else                                          return "Heavy damage";
	}
    public static String getCannotDriveMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Du kannst mit diesem Bus nicht fahren, da du ihn nicht installiert hast oder auf deine Ignore-List gesetzt hast!";
		else if (Settings.getLanguage().equals("cz")) return "Nemůžeš jet s tímto autobusem, protože ho nemáš nainstalovaný nebo označený v seznamu ignorovaných autobusů!";
		else                                          return "You can not drive with this bus, since you have not installed it or have put it on your ignore list!";
	}
    public static String getBusSnappedMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Schade! Jetzt hat dir gerade noch jemand diesen Bus weggeschnappt!";
		else if (Settings.getLanguage().equals("cz")) return "Tento bus už někdo má! Vyber si jiný.";
		else                                          return "Pity! Someone has just snapped this bus!";
	}
    public static String getTourSnappedMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Schade! Jetzt hat gerade noch jemand diese Tour weggeschnappt!";
		else if (Settings.getLanguage().equals("cz")) return "Tuto trasu už někdo má! Vyber si jinou.";
		else                                          return "Pity! Someone has just snapped this tour!";
	}
    /**
     * The centered paragraph keeps both lines of the button text centred under each other. The
     * <br> picks the break point separately in each language.
     */
    public static String getBuyBusButtonText()
	{
		if      (Settings.getLanguage().equals("deu")) return "<html><p align=\"center\">Bus<br>kaufen</p></html>";
		else if (Settings.getLanguage().equals("cz")) return "<html><p align=\"center\">Koupit<br>autobus</p></html>";
		else                                          return "<html><p align=\"center\">Buy<br>bus</p></html>";
	}
    /**
     * This text is only a prefix, and the amount is expected to follow it. German and English both
     * use "à", while Czech uses its own wording.
     */
    public static String getRatesPrefixLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Raten à";
		else if (Settings.getLanguage().equals("cz")) return "splátek za";
		else                                          return "Rates à";
	}
    public static String getBuyBusInFullLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Bus direkt komplett kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Koupit autobus (bez splátek)";
		else                                          return "Buy bus, pay in full";
	}
    /**
     * All three texts have no final punctuation, so anything shown after them follows straight on
     * from the sentence.
     */
    public static String getBuyableBusesMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Du kannst folgende Busse kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Můžeš koupit tyto autobusy";
		else                                         return "You can buy the following buses";
	}
    public static String getChooseBusFirstMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Wähle zuerst einen Bus aus.";
		else if (Settings.getLanguage().equals("cz")) return "Vyber prvně autobus.";
		else                                          return "Choose a bus first.";
	}
    /**
     * The message asks for a different licence plate number and not a different bus number. The
     * wording is the same idea in all three languages.
     */
    public static String getBusNumberInUseMessage()
	{
		if      (Settings.getLanguage().equals("deu")) return "Die Wagennummer wird bereits verwendet. Passe die Zahl des Kennzeichens an.";
		else if (Settings.getLanguage().equals("cz")) return "Ev. č vozu je již používané. Uprav ev. č. na jiné.";
		else                                          return "The Bus number is already in use. Try a different license plate number.";
	}
    /**
     * The Czech text is an abbreviation with internal periods. Code that splits or trims on "."
     * would cut it apart.
     */
    public static String getBusNumberLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Wagennummer";
		else if (Settings.getLanguage().equals("cz")) return "Ev. č.";
		else                                          return "Bus number";
	}
    public static String getRefuelingLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Tanken";
		else if (Settings.getLanguage().equals("cz")) return "Tankování";
		else                                          return "Refueling";
	}
    public static String getRefuelBusesLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Busse tanken";
		else if (Settings.getLanguage().equals("cz")) return "Natankovat autobusy";
		else                                          return "Refuel buses";
	}
    public static String getApplyNewCreditLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Neuen Kredit beantragen";
		else if (Settings.getLanguage().equals("cz")) return "Žádat o nový úvěr";
		else                                          return "Apply for new credit";
	}
    public static String getApplyCreditLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Kredit beantragen";
		else if (Settings.getLanguage().equals("cz")) return "Žádat o úvěr";
		else                                          return "Apply for credit";
	}
    public static String getCurrentTotalWeeklyPriceLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Derzeitiger Gesamtpreis pro Woche";
		else if (Settings.getLanguage().equals("cz")) return "Aktuální celková cena za týden";
		else                                          return "Current total price per week";
	}
    /**
     * This is a short suffix, so it has no leading space or capital letter in any language.
     */
    public static String getPerBusLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "pro Bus";
		else if (Settings.getLanguage().equals("cz")) return "za autobus";
		else                                          return "per bus";
	}
    /**
     * Switching on a String throws NullPointerException when id is null, before any case is tried.
     * Only the exact ids "1", "2" and "3" have names, so " 1" or "01" fall through to the end.
     */
    public static String getAccidentInsuranceName(String id)
	{
		switch (id)
		{
			case "1" : {
				// This switch has no Czech branch, so "cz" gets the English name here, unlike most
				// other getters.
				if (Settings.getLanguage().equals("deu")) return "Unfallversicherung 10";
				else                                      return "Accident insurance 10";
			}
			case "2" : {
				if (Settings.getLanguage().equals("deu")) return "Unfallversicherung 25";
				else                                      return "Accident insurance 25";
			}
			case "3" : {
				if (Settings.getLanguage().equals("deu")) return "Unfallversicherung 50";
				else                                      return "Accident insurance 50";
			}
		}
		// Every id other than "1" to "3" reaches this line. It returns the same text whatever the
		// language setting is.
		return "Nicht gelistet";
	}
    /**
     * The coverage is spliced in unchanged and followed by " %". For example, "25" in English
     * gives "Insurance covers 25 % of all repair costs". A null coverage becomes the text "null"
     * through string concatenation, and a value already ending in "%" would show the sign twice.
     */
    public static String getInsuranceCoverageMessage(String coverage)
	{
		if      (Settings.getLanguage().equals("deu")) return "Versicherung bezahlt "+coverage+" % aller Reparaturkosten";
		else if (Settings.getLanguage().equals("cz")) return "Pojištění zaplatilo "+coverage+" % všech nákladů na opravu.";
		else                                          return "Insurance covers "+coverage+" % of all repair costs";
	}
    public static String getInsuranceLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Versicherung";
		else if (Settings.getLanguage().equals("cz")) return "Pojištění";
		else                                          return "Insurance";
	}
    public static String getWeeklyCostLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Kosten pro Woche";
		else if (Settings.getLanguage().equals("cz")) return "Cena za týden";
		else                                          return "Cost per week";
	}
    /**
     * German and English start with a lower-case letter while Czech is capitalised. This matters
     * if the text is placed at the start of a sentence.
     */
    public static String getLastPaymentLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "letzte Zahlung";
		else if (Settings.getLanguage().equals("cz")) return "Poslední platba";
		else                                          return "last payment";
	}
    public static String getFinancialActivitiesLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Aktuelle Finanzaktivitäten";
		else if (Settings.getLanguage().equals("cz")) return "Aktuální finanční aktivity";
		else                                          return "Current financial activities";
	}
    public static String getTransactionLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Transaktion";
		else if (Settings.getLanguage().equals("cz")) return "Transakce";
		else                                          return "Transaction";
	}
    public static String getReasonLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Grund";
		else if (Settings.getLanguage().equals("cz")) return "Důvod";
		else                                          return "Reason";
	}
    public static String getTimeLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Zeit";
		else if (Settings.getLanguage().equals("cz")) return "Čas";
		else                                          return "Time";
	}
    /**
     * The Czech text ends with a trailing space that the other two do not have, so it is slightly
     * longer when measured or compared.
     */
    public static String getAllActivitiesLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Alle Aktivitäten";
		else if (Settings.getLanguage().equals("cz")) return "Všechny aktivity ";
		else                                          return "All activities";
	}
    public static String getExpenditureLabel()
	{
		if      (Settings.getLanguage().equals("deu")) return "Ausgaben";
		else if (Settings.getLanguage().equals("cz")) return "Náklady";
		else                                          return "Expenditure";
	}
}
