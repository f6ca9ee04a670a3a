/*
 * Supplies the user-facing texts of the interface in the configured language, plus input checks,
 * game-folder probes, name matching and server lookups used by the dialogs. The text methods call
 * Settings.getLanguage() when invoked and compare the code by exact equality against deu, cz, esp,
 * fra and pol, so a change of setting takes effect on the next call without any cached state; a
 * code that no branch matches gets English. applyLocalizedTexts pushes these texts into the fields
 * of the frames reached through their getInstance() methods, reusing shared helpers such as
 * next(), back() and labelSeparator(). translate turns stored German phrases into Czech or
 * English, while the validators, the name matcher and the rights check work on file contents,
 * replies from WebApiClient and the current GameState.
 */
package app.text;
import app.loader.Trip;

import formulare.ResultFrame;
import formulare.OmsiWarningFrame;
import formulare.LineSelectionFrame;
import formulare.ApplicationFrame;
import formulare.MainFrame2;
import formulare.LoadingFrame;
import formulare.InstallerFrame;
import formulare.HighscoreFrame;
import formulare.EditorStartFrame;
import formulare.LineSelectionFrame2;
import formulare.LoginFrame;
import formulare.LoadingFrame2;
import formulare.DriverSetupFrame;
import formulare.AddonManagerFrame;
import formulare.SchedulesFrame;
import formulare.MainFrame3;
import formulare.SetupFrame;
import formulare.RatingWindow;

import app.Settings;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.loader.MapSchedule;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import registration.MapSelectionFrame;
import registration.RegistrationDoneFrame;

/**
 * No static field exists, so the static methods keep no state between calls; an instance only
 * carries the Trip and title handed to its constructor. Every language comparison uses equals on
 * the value from Settings.getLanguage(), so that value must not be null or each text method throws
 * NullPointerException.
 */
public class LocalizedStrings {

    /**
     * Combines two bytes big-endian: highByte fills bits 15 to 8 and lowByte bits 7 to 0. Masking
     * each with 0xFF stops sign extension; without it (byte)0xFF would widen to -1 and its OR
     * would set every high bit. Example: highByte 0x12 and lowByte 0xFF give 0x12FF, which is
     * 4863; a highByte of 0x80 or above gives a negative short because the cast keeps bit 15 as
     * the sign.
     */
    public static short bytesToShort(byte highByte,byte lowByte){
        return (short)(((highByte & 0xFF) << 8) | (lowByte & 0xFF));
    }

    /**
     * Same big-endian scheme over four bytes, the first argument most significant and shifted by
     * 24, then 16, 8 and 0. Each byte is masked to 0..255 before shifting so negative bytes do not
     * smear ones over the other positions. Example: 0x00, 0x00, 0x01, 0x02 gives 258; a first byte
     * of 0x80 or above lands in the sign bit and yields a negative int.
     */
    public static int bytesToInt(byte highByte1,byte highByte0,byte lowByte1, byte lowByte0){
     return (((int)highByte1 & 0xFF) << 24)  |
             (((int)highByte0 & 0xFF) << 16)  |
             (((int)lowByte1 & 0xFF) << 8)  |
             ((int)lowByte0 & 0xFF);
    }

    /**
     * Sets the texts of labels, buttons, radio buttons, text areas and menus across the frames in
     * one pass, so calling it again after the language setting changes relabels them. Each frame
     * is fetched through getInstance() at the point of use, so every frame named here must be
     * obtainable when this runs. Where a ternary chain names only some languages, the codes it
     * leaves out reach the final English literal; for example a Spanish user sees English on the
     * addon manager headings.
     */
    public static void applyLocalizedTexts(){
        // Only deu and cz have their own addon heading here; esp, fra, pol and unknown codes reach
        // the English literal.
        AddonManagerFrame.getInstance().addonsLabel.setText(
                Settings.getLanguage().equals("deu") ? "Deine Addons:" :
                        Settings.getLanguage().equals("cz") ? "Tvoje addony:"
                                : "Your addons:");
        // The two usage-count headings come from shared getters, which bake their colon into the
        // German and English literals instead of calling labelSeparator().
        AddonManagerFrame.getInstance().playsLast24hLabel.setText(startedGamesLast24Hours());
        AddonManagerFrame.getInstance().playsLast30dLabel.setText(startedGamesLast30Days());
        // Installation count, rating and version headings reuse the getters below, so the same
        // wording appears wherever those getters are used; playerRating() is placed bare here but
        // with a separator on InstallerFrame.
        AddonManagerFrame.getInstance().installCountLabel.setText(installationCount());
        AddonManagerFrame.getInstance().ratingLabel.setText(playerRating());
        AddonManagerFrame.getInstance().versionLabel.setText(currentVersion());
        // The download-link heading has deu and cz variants only; every other code gets the
        // English sentence.
        AddonManagerFrame.getInstance().downloadLinkLabel.setText(
                Settings.getLanguage().equals("deu") ? "Downloadlink der neusten Version:" :
                        Settings.getLanguage().equals("cz") ? "Odkaz na stažení nové verze:"
                                : "Download link for the latest version:");
        // Comments heading, again limited to deu and cz with an English fallback.
        AddonManagerFrame.getInstance().commentsLabel.setText(
                Settings.getLanguage().equals("deu") ? "Kommentare" :
                        Settings.getLanguage().equals("cz") ? "Komentáře"
                                : "Comments");
        // Both the link button and the version button take changeLabel(), which covers esp, deu,
        // fra and cz, so the two buttons always read alike.
        AddonManagerFrame.getInstance().changeLinkButton.setText(changeLabel());
        AddonManagerFrame.getInstance().changeVersionButton.setText(changeLabel());
        // The SetupFrame texts check esp first, then deu, fra and cz; pol is not listed, so Polish
        // users get English for the whole setup header.
        SetupFrame.getInstance().headerLabel.setText(
         Settings.getLanguage().equals("esp") ? "Selecciona los mapas y los buses con los que deseas jugar" :
                Settings.getLanguage().equals("deu") ? "Wähle alle Maps und Busse aus, auf die du gerade Lust hast." :
                        Settings.getLanguage().equals("fra") ? "Choisissez parmi toutes les cartes et bus, vous voulez jouer." :
                                Settings.getLanguage().equals("cz") ? "Vyber si mapu autobus, se kterým chceš hrát." :
                                        "Select all maps and buses you want to play.");
        // Duration caption with esp, deu, fra and cz entries; the German, French and Czech
        // versions carry their colon inside the literal.
        SetupFrame.getInstance().durationLabel.setText(
                Settings.getLanguage().equals("esp") ? "Horario para jugar" :
                        Settings.getLanguage().equals("deu") ? "Gewünschte Spieldauer:" :
                                Settings.getLanguage().equals("fra") ? "Désiré Temps de jeu:" :
                                        Settings.getLanguage().equals("cz") ? "Požadovaný čas hraní:" :
                                                "Desired duration:");
        // minutes() is shared with DriverSetupFrame.minutesLabel, set from the same getter near
        // the end of this method, so both unit labels change together.
        SetupFrame.getInstance().minutesLabel.setText(minutes());
        // Date prompt for the setup screen; four languages plus the English fallback, pol again
        // not covered.
        SetupFrame.getInstance().dateLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige la fecha en que deseas jugar" :
                        Settings.getLanguage().equals("deu") ? "Wähle das Datum, an dem du spielen möchtest:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez la date à laquelle vous voulez jouer:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber datum, na kterém chceš hrát:" :
                                                "Choose the date on which you want to play:");
        // Start-time question; the chain order esp, deu, fra, cz means the first exact match wins
        // and anything else gets English.
        SetupFrame.getInstance().startTimeLabel.setText(
                Settings.getLanguage().equals("esp") ? "Dónde eliges comenzar a conducir?" :
                        Settings.getLanguage().equals("deu") ? "Wann möchtest du anfangen zu fahren?" :
                                Settings.getLanguage().equals("fra") ? "Lorsque vous voulez commencer à conduire?" :
                                        Settings.getLanguage().equals("cz") ? "V kolik hodin chceš začít?" :
                                                "When do you want to start driving?");
        // The map and bus selection buttons share selectAll() and clearSelection(), so both lists
        // are labelled identically in every language.
        SetupFrame.getInstance().selectAllMapsButton.setText(selectAll());
        SetupFrame.getInstance().deselectAllMapsButton.setText(clearSelection());
        SetupFrame.getInstance().selectAllBussesButton.setText(selectAll());
        SetupFrame.getInstance().deselectAllBussesButton.setText(clearSelection());
        // backButton and nextButton use the shared back() and next() getters; next() covers pol
        // while back() does not, so a Polish user sees a Polish forward button next to an English
        // back button.
        SetupFrame.getInstance().backButton.setText(back());
        SetupFrame.getInstance().nextButton.setText(next());
        // Radio button for a random start time; esp, deu, fra and cz each have a lower-case or
        // capitalised variant, others get English.
        SetupFrame.getInstance().randomTimeRadio.setText(
                Settings.getLanguage().equals("esp") ? "horario aleatorio" :
                        Settings.getLanguage().equals("deu") ? "zufällige Uhrzeit" :
                                Settings.getLanguage().equals("fra") ? "temps aléatoire" :
                                        Settings.getLanguage().equals("cz") ? "Náhodný čas" :
                                                "random time");
        // The result message is the first chain in this method with a pol branch; it is tested
        // after cz, and every unmatched code gets the English instruction.
        ResultFrame.getInstance().messageLabel.setText(
                Settings.getLanguage().equals("esp") ? "Has terminado OMSI ahora!" :
                        Settings.getLanguage().equals("deu") ? "OMSI muss jetzt beendet werden!" :
                                Settings.getLanguage().equals("fra") ? "OMSI doit ?tre arr?t\u00e9 maintenant!" :
                                        Settings.getLanguage().equals("cz") ? "Te\u00ef ukon\u00e8i OMSI." :
                                                Settings.getLanguage().equals("pol") ? " OMSI musi by\u00c4\u2021 zatrzymany teraz!":
                                                "You have to quit OMSI now!");
        // continueButton shares next() with the setup, line selection, editor, schedule and driver
        // setup frames.
        ResultFrame.getInstance().continueButton.setText(next());
        // closeButton uses closeLabel(), which covers esp, deu, fra and cz.
        RatingWindow.getInstance().closeButton.setText(closeLabel());
        // The rating prompts append labelSeparator(), so in English the label reads "Please rate
        // the map: "; esp and pol get that English text.
        RatingWindow.getInstance().mapRatingLabel.setText(
                Settings.getLanguage().equals("deu") ? "Bitte bewerte die Map"+labelSeparator() :
                        Settings.getLanguage().equals("fra") ? "S'il vous plaît noter la carte"+labelSeparator():
                                Settings.getLanguage().equals("cz") ? "Hodnocení pro mapu"+labelSeparator():
                                "Please rate the map"+labelSeparator());
        // Both ends of the map rating scale reuse badLabel() and superLabel(), the same pair used
        // for the bus scale below.
        RatingWindow.getInstance().mapBadLabel.setText(badLabel());
        RatingWindow.getInstance().mapGoodLabel.setText(superLabel());
        // Bus rating prompt mirrors the map prompt: deu, fra and cz plus separator, English
        // otherwise.
        RatingWindow.getInstance().busRatingLabel.setText(
                Settings.getLanguage().equals("deu") ? "Bitte bewerte den Bus"+labelSeparator() :
                        Settings.getLanguage().equals("fra") ? "S'il vous plaît noter le bus"+labelSeparator():
                                Settings.getLanguage().equals("cz") ? "Hodnocení pro autobus"+labelSeparator():
                                        "Please rate the bus"+labelSeparator());
        RatingWindow.getInstance().busBadLabel.setText(badLabel());
        RatingWindow.getInstance().busGoodLabel.setText(superLabel());
        // Optional comment prompts for map and bus have deu, fra and cz entries; the Czech version
        // omits the "optional" prefix that German, French and English include.
        RatingWindow.getInstance().mapCommentLabel.setText(
                Settings.getLanguage().equals("deu") ? "Optional: Kommentar für die Map" :
                        Settings.getLanguage().equals("fra") ? "Optionell : Commentaire pour la carte":
                                Settings.getLanguage().equals("cz") ? "Komentář pro mapu":
                                        "Optional: Comment for the map");
        RatingWindow.getInstance().busCommentLabel.setText(
                Settings.getLanguage().equals("deu") ? "Optional: Kommentar für den Bus" :
                        Settings.getLanguage().equals("fra") ? "Optionell : Commentaire pour le bus":
                                Settings.getLanguage().equals("cz")? "Komentář pro autobus":
                                        "Optional: Comment for the bus");
        // Restart button with only deu and cz variants.
        OmsiWarningFrame.getInstance().restartButton.setText(
                Settings.getLanguage().equals("deu") ? "OMSI wieder starten" :
                        Settings.getLanguage().equals("cz") ? "Spustit OMSI":
                                "Restart OMSI");
        // Warning that the window must stay open; covers esp, deu, fra and cz.
        OmsiWarningFrame.getInstance().warningArea.setText(
                Settings.getLanguage().equals("esp") ? "Mientras juegas esta ventana debe permanecer abierta en segundo plano" :
                Settings.getLanguage().equals("deu") ? "Solange du spielst muss dieses Fenster im Hintergrund geöffnet bleiben!" :
                Settings.getLanguage().equals("fra") ? "Tant que vous jouez cette fenêtre doit rester ouverte dans le fond!" :
                Settings.getLanguage().equals("cz")? "Po celou dobu hraní musí být okno otevřené na pozadí!" :
                        "As long as you play this window must remain open in the background!");
        // The hint joins a heading, labelSeparator() and the sentence in one string, giving for
        // English "Important: Do not create ..."; only German has its own wording.
        OmsiWarningFrame.getInstance().hintArea.setText(
                Settings.getLanguage().equals("deu") ? "Hinweis"+labelSeparator()+"Damit die Auswertung korrekt funktioniert darfst du während dem Spiel keine andere Fahrerakte erstellen und die aktive Fahrerakte nicht ändern!" :
                "Important"+labelSeparator()+"Do not create or change your driver file while you are playing with the AOD, otherwise the evaluation will not work!");
        // Crash-recovery prompt with deu and cz variants; the rest get English.
        OmsiWarningFrame.getInstance().crashArea.setText(
                Settings.getLanguage().equals("deu") ? "Ist OMSI abgestürzt? Dann klicke hier, um weiterzuspielen." :
                        Settings.getLanguage().equals("cz") ? "Spadlo OMSI? Klikni sem pro pokračování v hraní.":
                                "Did OMSI crash? Click here to continue playing.");
        // applyButton uses applyAndStartExamLabel(), which has no pol branch.
        ApplicationFrame.getInstance().applyButton.setText(applyAndStartExamLabel());
        // Info label listing where one can apply; checked in the order esp, deu, cz, fra, which
        // changes nothing because the codes are distinct.
        ApplicationFrame.getInstance().infoLabel.setText(
                Settings.getLanguage().equals("esp") ? "Se puede aplicar en los siguientes mapas:" :
                        Settings.getLanguage().equals("deu") ? "Du kannst dich an folgenden Orten bewerben:" :
                                Settings.getLanguage().equals("cz") ? "Můžeš používat následujicí mapy:" :
                                        Settings.getLanguage().equals("fra") ? "Vous pouvez appliquer sur les cartes suivantes:" :
                                                "You can apply on the following maps:");
        // balanceLabel here and on LineSelectionFrame2 both use accountBalanceLabel(), which
        // already ends with the separator.
        ApplicationFrame.getInstance().balanceLabel.setText(accountBalanceLabel());
        // Prompt for the game install directory; esp, deu, fra and cz, with English as the
        // fallback.
        MainFrame2.getInstance().pathPrompt.setText(
                Settings.getLanguage().equals("esp") ? "Elige el directorio, donde Omsi 2 está instalado." :
                        Settings.getLanguage().equals("deu") ? "Wähle den Pfad, in dem du OMSI 2 installiert hast." :
                                Settings.getLanguage().equals("fra") ? "Choisissez le chemin où vous avez installé OMSI 2." :
                                        Settings.getLanguage().equals("cz") ? "Vyber složku, kde je nainstalované OMSI 2" :
                                                "Choose the directory where OMSI 2 is installed.");
        // Difficulty caption for the career mode; deu, fra and cz only, so esp sees English here
        // although the neighbouring path prompt is Spanish.
        MainFrame2.getInstance().difficultyLabel.setText(
                        Settings.getLanguage().equals("deu") ? "Schwierigkeitsgrad des Karrieremodus:" :
                                Settings.getLanguage().equals("fra") ? "Difficulté de mode carrière :" :
                                Settings.getLanguage().equals("cz") ? "Obtížnost módu kariéry" :
                                        "Difficulty of career mode:");
        // The three difficulty radios share one pattern of deu, fra and cz branches; easyRadio and
        // hardRadio differ per language.
        MainFrame2.getInstance().easyRadio.setText(
                Settings.getLanguage().equals("deu") ? "Leicht" :
                        Settings.getLanguage().equals("fra") ? "Facilement" :
                                Settings.getLanguage().equals("cz") ? "Lehký":
                                        "Easy");
        // normalRadio returns the same word for deu, fra and English; only cz differs.
        MainFrame2.getInstance().normalRadio.setText(
                Settings.getLanguage().equals("deu") ? "Normal" :
                        Settings.getLanguage().equals("fra") ? "Normal" :
                                Settings.getLanguage().equals("cz") ? "Normální":
                                        "Normal");
        MainFrame2.getInstance().hardRadio.setText(
                Settings.getLanguage().equals("deu") ? "Schwer" :
                        Settings.getLanguage().equals("fra") ? "Difficile" :
                                Settings.getLanguage().equals("cz") ? "Těžký":
                                        "Hard");
        // The two ignore-list buttons cover esp, deu, fra and cz, with English for pol and unknown
        // codes.
        MainFrame2.getInstance().mapIgnoreListButton.setText(
                Settings.getLanguage().equals("esp") ? "Editar lista mapas ignorados" :
                        Settings.getLanguage().equals("deu") ? "Liste der ignorierten Karten bearbeiten" :
                                Settings.getLanguage().equals("fra") ? "Modifier la liste avec les cartes ignorés" :
                                        Settings.getLanguage().equals("cz") ? "Upravit seznam ignorovaných map":
                "Edit ignore-list for maps");
        MainFrame2.getInstance().busIgnoreListButton.setText(
                Settings.getLanguage().equals("esp") ? "Editar lista buses ignorados" :
                        Settings.getLanguage().equals("deu") ? "Liste der ignorierten Busse bearbeiten" :
                                Settings.getLanguage().equals("fra") ? "Modifier la liste avec les bus ignorés" :
                                        Settings.getLanguage().equals("cz") ? "Upravit seznam ignorovaných autobusů":
                                "Edit ignore-list for buses");
        // Confirmation button with the same four-language coverage as the ignore-list buttons.
        MainFrame2.getInstance().confirmButton.setText(
                Settings.getLanguage().equals("esp") ? "Confirmar opciones y continuar" :
                        Settings.getLanguage().equals("deu") ? "Einstellungen bestätigen und fortfahren" :
                                Settings.getLanguage().equals("fra") ? "Confirmer les réglages et continuer" :
                                        Settings.getLanguage().equals("cz") ? "Potvrdit nastavení a pokračovat":
                "Confirm settings and continue");
        // LineSelectionFrame reuses back() and next(), the same getters as SetupFrame.
        LineSelectionFrame.getInstance().backButton.setText(back());
        LineSelectionFrame.getInstance().nextButton.setText(next());
        // Line prompt with esp, deu, fra and cz entries.
        LineSelectionFrame.getInstance().lineLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige la linea que deseas conducir." :
                        Settings.getLanguage().equals("deu") ? "Wähle die Linie, die du fahren möchtest." :
                                Settings.getLanguage().equals("fra") ? "Choisissez la ligne que vous voulez aller." :
                                        Settings.getLanguage().equals("cz") ? "Vyber si linku, kterou chceš jet.":
                "Choose the line you want to drive.");
        // tourLabel takes chooseTourPrompt(), whose French text keeps only the first of the two
        // sentences the other languages use.
        LineSelectionFrame.getInstance().tourLabel.setText(chooseTourPrompt());
        // Career loading text; pol is tested before cz, but since the codes are distinct the order
        // does not alter the result.
        LoadingFrame.getInstance().loadingLabel.setText(
                Settings.getLanguage().equals("esp") ? "Cargando la carrera" :
                        Settings.getLanguage().equals("deu") ? "Karriere wird geladen . . ." :
                                Settings.getLanguage().equals("fra") ? "Carrière chargement . . ." :
                                        Settings.getLanguage().equals("pol") ? "Kariera jest za\u00c5\u201a adowany..." :
                                                Settings.getLanguage().equals("cz") ? "Kariéra se načítá . . .":
                "Career is loading . . .");
        // Editor start button covering five codes; the pol literal carries leading and trailing
        // spaces that end up on the button.
        EditorStartFrame.getInstance().startButton.setText(
                Settings.getLanguage().equals("esp") ? "Ejecutar OMSI-Editor" :
                        Settings.getLanguage().equals("deu") ? "OMSI-Editor starten" :
                                Settings.getLanguage().equals("fra") ? "Lancer OMSI éditeur" :
                                        Settings.getLanguage().equals("pol") ? " OMSI Uruchom Edytor ":
                                                Settings.getLanguage().equals("cz") ? "Zapnout OMSI editor":
                "Start OMSI-Editor");
        // nextButton of EditorStartFrame uses next() like the other frames.
        EditorStartFrame.getInstance().nextButton.setText(next());
        // Wait hint for the editor start with five language branches.
        EditorStartFrame.getInstance().waitLabel.setText(
                Settings.getLanguage().equals("esp") ? "Ejecutando. espere un momento." :
                        Settings.getLanguage().equals("deu") ? "Der Start kann einen Moment dauern." :
                                Settings.getLanguage().equals("fra") ? "Le démarrage peut prendre un moment." :
                                        Settings.getLanguage().equals("pol") ? " Pocz\u00c4\u2026tek mo\u00c5\u00bce chwil\u00c4\u2122 potrwa\u00c4\u2021." :
                                                Settings.getLanguage().equals("cz") ? "Zapínání může chvíli trvat.":
                "Starting. Please wait a moment.");
        // Introductory text for the map conversion steps; only deu, fra and cz are translated, esp
        // and pol get English.
        EditorStartFrame.getInstance().introText.setText(
                Settings.getLanguage().equals("deu") ? "Um die aktuelle Karte in eine OMSI 2 Map zu konvertieren und so kompatibel zum Advanced Omnibus Driver zu machen, musst du  einfach die folgenden Schritte durchführen." :
                        Settings.getLanguage().equals("fra") ? "Afin de convertir la carte actuelle à une Carte OMSI 2 et de le rendre compatible avec le Advanced Omnibus Driver, il vous  suffit d`effectuer les étapes suivantes." :
                                Settings.getLanguage().equals("cz") ? "Pro zkonvertování aktuální mapy do OMSI 2 a udělat ji kompatibilní s Advanced Omnibus Driver musíš splnit následující kroky.":
                "To convert the actual map to an OMSI 2 Map and make it compatible to the Advanced Omnibus Driver, you just have to perform the following steps.");
        // Step one covers esp, deu, fra and cz; the steps are separate components so each is set
        // independently.
        EditorStartFrame.getInstance().step1Text.setText(
                Settings.getLanguage().equals("esp") ? "1. Ejecuta el OMSI-Editor. Cuando aparezca el dialogo de quieres cargar el último mapa. Haz click en Si." :
                        Settings.getLanguage().equals("deu") ? "1. Starte den OMSI-Editor. Es erscheint ein englischer Auswahl-Dialog, ob du die zuletzt verwendete Karte laden möchtest. Klicke auf Yes." :
                                Settings.getLanguage().equals("fra") ? "1. Démarrez l`éditeur OMSI. Il semble une boîte de dialogue de sélection anglais, qui demande si vous voulez charger la carte était la dernière utilisation. Cliquez sur Oui." :
                                        Settings.getLanguage().equals("cz") ? "1. zapni OMSI 2 editor. Vyskočí dialog o načtení mapy. Klikni na Ano.":
                "1. Start the OMSI-Editor. A dialog appears, asking whether you want to load the last map. Click Yes.");
        // Step two with the same four-language coverage as step one.
        EditorStartFrame.getInstance().step2Text.setText(
                Settings.getLanguage().equals("esp") ? "2. Guarda el mapa cargado (Ctrl + S). Si OMSI pregunta convertir el mapa a OMSI 2, haz click en Si." :
                        Settings.getLanguage().equals("deu") ? "2. Speichere die geladene Map (Strg + S). Wenn gefragt wird, ob die Map zu einer OMSI 2 Map konvertiert werden soll, dann klicke auf Ja." :
                                Settings.getLanguage().equals("fra") ? "2. Stockez la carte chargée (Ctrl + S). Lorsqu`on lui a demandé si la carte doit être converti en une carte OMSI 2, cliquez sur Oui." :
                                        Settings.getLanguage().equals("cz") ? "2. Ulož mapu (Ctrl + S). Když se tě OMSI zeptá o zkonverotávní mapy do OMSI 2, tak klikni na Ano.":
                "2. Save the loaded map (Ctrl + S). When OMSI asks you to convert the map to an OMSI 2 Map, click yes.");
        // Step three is the only step with a pol branch.
        EditorStartFrame.getInstance().step3Text.setText(
                Settings.getLanguage().equals("esp") ? "3. Quita el OMSI-Editor y haz click en el botón de abajo." :
                        Settings.getLanguage().equals("deu") ? "3. Beende den OMSI-Editor wieder und klicke unten auf Weiter." :
                                Settings.getLanguage().equals("fra") ? "3. Remplissez l`éditeur OMSI et cliquez sur le bouton Suivant." :
                                        Settings.getLanguage().equals("pol") ? " 3. Wype\u00c5\u201anij edytor OMSI ponownie i kliknij poni\u00c5\u00bcej przycisk Dalej." :
                                                Settings.getLanguage().equals("cz") ? "3. Odejdi z editoru a klikni na tlačítko dole":
                "3. Quit the OMSI-Editor and click the button below.");
        // LineSelectionFrame2 request button with four languages.
        LineSelectionFrame2.getInstance().requestButton.setText(
                Settings.getLanguage().equals("esp") ? "Solicitar línea y empezar el examen" :
                        Settings.getLanguage().equals("deu") ? "Linie beantragen und Prüfungsfahrt starten" :
                                Settings.getLanguage().equals("fra") ? "Demande en ligne et commence essai routier" :
                                        Settings.getLanguage().equals("cz") ? "Vybrat linku a začít testovací jízdu":
                "Request line and start driving exam");
        // Info label for requestable lines; five languages including pol.
        LineSelectionFrame2.getInstance().infoLabel.setText(
                Settings.getLanguage().equals("esp") ? "Puede solicitar las siguientes lineas:" :
                        Settings.getLanguage().equals("deu") ? "Du kannst folgende Linien beantragen:" :
                                Settings.getLanguage().equals("fra") ? "Vous pouvez demander les lignes suivantes:" :
                                        Settings.getLanguage().equals("pol") ? " Mo\u00c5\u00bcesz ubiega\u00c4\u2021 si\u00c4\u2122 o nast\u00c4\u2122puj\u00c4\u2026ce linie:" :
                                                Settings.getLanguage().equals("cz") ? "Můžeš si vybrat tyto linky:":
                "You can request the following lines:");
        // balanceLabel uses the same accountBalanceLabel() as ApplicationFrame.balanceLabel.
        LineSelectionFrame2.getInstance().balanceLabel.setText(accountBalanceLabel());
        // Register button with five language branches; the register label inside the infoArea text
        // below quotes the same word per language.
        LoginFrame.getInstance().registerButton.setText(
                Settings.getLanguage().equals("esp") ? "Registro" :
                        Settings.getLanguage().equals("deu") ? "Registrieren" :
                                Settings.getLanguage().equals("fra") ? "Sinscrire" :
                                        Settings.getLanguage().equals("pol") ? "Rejestracja" :
                                                Settings.getLanguage().equals("cz") ? "Registrovat":
                "Register");
        // loginButton gets one literal for every language, so it ignores the setting.
        LoginFrame.getInstance().loginButton.setText("Login");
        // Forgot-password button with esp, deu, fra, pol and cz.
        LoginFrame.getInstance().forgotPasswordButton.setText(
                Settings.getLanguage().equals("esp") ? "Olvidé contraseña" :
                        Settings.getLanguage().equals("deu") ? "Passwort vergessen" :
                                Settings.getLanguage().equals("fra") ? "Mot de passe oublié" :
                                        Settings.getLanguage().equals("pol") ? " Zapomnia\u00c5\u201ae\u00c5\u203a has\u00c5\u201aa" :
                                                Settings.getLanguage().equals("cz") ? "Zapomenuté heslo":
                "Forgot password");
        // E-mail caption; each branch carries its own trailing colon.
        LoginFrame.getInstance().emailLabel.setText(
                Settings.getLanguage().equals("esp") ? "Dirección E-mail:" :
                        Settings.getLanguage().equals("deu") ? "E-Mail Adresse:" :
                                Settings.getLanguage().equals("fra") ? "Ladresse e-mail :" :
                                        Settings.getLanguage().equals("pol") ? " Adres email: '" :
                                                Settings.getLanguage().equals("cz") ? "Email:":
                "E-mail address:");
        // Password caption; the Spanish text has no colon while the others do.
        LoginFrame.getInstance().passwordLabel.setText(
                Settings.getLanguage().equals("esp") ? "Contraseña" :
                        Settings.getLanguage().equals("deu") ? "Passwort:" :
                                Settings.getLanguage().equals("fra") ? "Mot de passe :" :
                                        Settings.getLanguage().equals("pol") ? " Has\u00c5\u201ao:" :
                                                Settings.getLanguage().equals("cz") ? "Heslo:":
                "Password:");
        // Login explanation; four languages, several of which keep English sentences inside the
        // translated text.
        LoginFrame.getInstance().infoArea.setText(
                Settings.getLanguage().equals("esp") ? "Necesitas una dirección para usar the Advanced Omnibus Driver. Si ya la tienes loguéate aquí. If you don't have an account yet, click on \"Registro\"." :
                        Settings.getLanguage().equals("deu") ? "Zur Nutzung des Advanced Omnibus Drivers wird ein Account benötigt. Wenn du bereits einen Account hast, dann logge dich hier ein. Wenn du noch keinen Account hast, dann klicke auf \"Registrieren\"." :
                                Settings.getLanguage().equals("fra") ? "Pour utiliser cette application, vous avez besoin dun compte. If you have an account already, log in here. If you don't have an account yet, click on \"Register\"" :
                                        Settings.getLanguage().equals("cz") ? "Potrebuješ účet pro používání Advanced Omnibus Driver. If you have an account already, přihlaš se zde. If you don't have an account yet, click on \"Registrovat\".":
                "You need an account for using the Advanced Omnibus Driver. If you have an account already, log in here. If you don't have an account yet, click on \"Register\".");
        // InstallerFrame texts come only from getters; its ratingLabel adds labelSeparator() to
        // playerRating(), giving "Player rating: " in English.
        InstallerFrame.getInstance().titleLabel.setText(mapInstallQuestion());
        InstallerFrame.getInstance().ratingLabel.setText(playerRating()+labelSeparator());
        InstallerFrame.getInstance().commentsLabel.setText(mapCommentsLabel());
        InstallerFrame.getInstance().hintLabel.setText(addonsInstalledNote());
        // Career high-score heading with deu and cz branches and an English fallback, each
        // followed by the separator.
        HighscoreFrame.getInstance().careerTopLabel.setText(
                Settings.getLanguage().equals("deu") ? "Meiste Punkte im Karrieremodus"+labelSeparator() :
                        Settings.getLanguage().equals("cz") ? "Nejvíce bodů v módu kariéry"+labelSeparator():
                "Most points in the carrer mode"+labelSeparator());
        // Both rank labels share rankingLabel(), which already ends with the separator.
        HighscoreFrame.getInstance().rankLabel.setText(rankingLabel());
        HighscoreFrame.getInstance().userRankLabel.setText(rankingLabel());
        // SchedulesFrame continue button uses next().
        SchedulesFrame.getInstance().continueButton.setText(next());
        // Shift schedule prompt with esp, deu, fra and cz.
        SchedulesFrame.getInstance().titleLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el horario que deseas conducir." :
                        Settings.getLanguage().equals("deu") ? "Wähle den Schichtplan, den du fahren möchtest." :
                                Settings.getLanguage().equals("fra") ? "he = fra then   Sélectionnez le plan de couche que vous voulez aller." :
                                        Settings.getLanguage().equals("cz") ? "Vyber si směnu, kterou chceš odjet.":
                "Choose the shift schedule you want to drive.");
        // MainFrame3 instruction line, four languages.
        MainFrame3.getInstance().instructionLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el modo de juego" :
                        Settings.getLanguage().equals("deu") ? "Wähle den gewünschten Spielmodus." :
                                Settings.getLanguage().equals("fra") ? "Sélectionnez le mode de jeu souhaité." :
                                        Settings.getLanguage().equals("cz") ? "Vyber si herní mód":
                "Select the desired game mode.");
        // Career mode button covers five codes.
        MainFrame3.getInstance().careerButton.setText(
                Settings.getLanguage().equals("esp") ? "Modo carrera" :
                        Settings.getLanguage().equals("deu") ? "Karrieremodus" :
                                Settings.getLanguage().equals("fra") ? "Mode carrière" :
                                        Settings.getLanguage().equals("pol") ? "Tryb kariery" :
                                                Settings.getLanguage().equals("cz") ? "Mód kariéry" :
                "Career mode");
        // Single-task button covers five codes.
        MainFrame3.getInstance().singleRaceButton.setText(
                Settings.getLanguage().equals("esp") ? "Modo sencillo" :
                        Settings.getLanguage().equals("deu") ? "Einzelner Auftrag" :
                                Settings.getLanguage().equals("fra") ? "Simple service" :
                                        Settings.getLanguage().equals("pol") ? "Pojedyncze Zam\u00c3\u00b3wienie " :
                                                Settings.getLanguage().equals("cz") ? "Jednoduchý úkol":
                "Single task");
        // Shift schedule button; pol is not covered.
        MainFrame3.getInstance().scheduleButton.setText(
                Settings.getLanguage().equals("esp") ? "Modo con horario" :
                        Settings.getLanguage().equals("deu") ? "Schichtplan" :
                                Settings.getLanguage().equals("fra") ? "Horaire de service" :
                                        Settings.getLanguage().equals("cz") ? "Rychlá směna":
                "Shift schedule");
        // Free-play button; the chain is checked top to bottom and the first exact match wins, pol
        // and cz included.
        MainFrame3.getInstance().freePlayButton.setText(
                Settings.getLanguage().equals("esp") ? "Juego libre" :
                        Settings.getLanguage().equals("esp") ? "Juego Libre" :
                                Settings.getLanguage().equals("deu") ? "Freies Spiel" :
                                        Settings.getLanguage().equals("fra") ? "Jouer librement" :
                                                Settings.getLanguage().equals("pol") ? "Darmowe gry":
                                                        Settings.getLanguage().equals("cz") ? "Volná jízda":
                "Free play");
        // Rankings button, four languages.
        MainFrame3.getInstance().rankingsButton.setText(
                Settings.getLanguage().equals("esp") ? "Posiciones" :
                        Settings.getLanguage().equals("deu") ? "Ranglisten" :
                                Settings.getLanguage().equals("fra") ? "Classements" :
                                        Settings.getLanguage().equals("cz") ? "Žebříček":
                "Rankings");
        // Install-maps button with deu and cz only.
        MainFrame3.getInstance().installMapsButton.setText(
        Settings.getLanguage().equals("deu") ? "Neue Maps installieren" :
                Settings.getLanguage().equals("cz") ? "Stáhnout novou mapu":
                        "Install new maps");
        // Addon list heading, deu and cz only.
        MainFrame3.getInstance().addonsLabel.setText(
                Settings.getLanguage().equals("deu") ? "Deine über den Add-on Manager installierten Addons" :
                        Settings.getLanguage().equals("cz") ? "Tvoje nainstalované addony z add-on manageru":
                "Your installed addons from the add-on manager");
        // Colour legend for the addon list; deu and cz only.
        MainFrame3.getInstance().legendLabel.setText(
                Settings.getLanguage().equals("deu") ? "grün: aktuell;   gelb: neue Version verfügbar" :
                        Settings.getLanguage().equals("cz") ? "Zelená: poslední;   žlutá: dostupná nová verze":
                "green: latest;   yellow: new version available");
        // Install-buses button, deu and cz only.
        MainFrame3.getInstance().installBussesButton.setText(
                Settings.getLanguage().equals("deu") ? "Neue Busse installieren" :
                        Settings.getLanguage().equals("cz") ? "Stáhnout nový autobus":
                "Install new buses");
        // Startup title for the second loading frame, four languages.
        LoadingFrame2.getInstance().titleLabel.setText(
                Settings.getLanguage().equals("esp") ? "OMSI está arrancando . . ." :
                        Settings.getLanguage().equals("deu") ? "OMSI wird gestartet . . ." :
                                Settings.getLanguage().equals("fra") ? "OMSI est commencé . . ." :
                                        Settings.getLanguage().equals("cz") ? "OMSI se načítá . . .":
                "OMSI is starting . . .");
        // Startup hint with five languages; every variant mentions the same 30-second figure.
        LoadingFrame2.getInstance().hintLabel.setText(
                Settings.getLanguage().equals("esp") ? "Comenzando OMSI en 30 segundos." :
                        Settings.getLanguage().equals("deu") ? "Das Starten von OMSI kann bis zu 30 Sekunden dauern." :
                                Settings.getLanguage().equals("fra") ? "Le début d`OMSI peut prendre jusqu`à 30 secondes." :
                                        Settings.getLanguage().equals("pol") ? " Uruchomienie OMSI mo\u00c5\u00bce trwa\u00c4\u2021 do 30 sekund. " :
                                                Settings.getLanguage().equals("cz") ? "Zapnutí OMSI může trvat do 30 vteřin.":
                "OMSI startup may take up to 30 seconds.");
        // DriverSetupFrame is labelled mostly from getters: start time, starting point, hof file
        // and minutes.
        DriverSetupFrame.getInstance().startTimeLabel.setText(minutesBeforeDeparture());
        DriverSetupFrame.getInstance().startPointLabel.setText(chooseStartingPoint());
        DriverSetupFrame.getInstance().hofFileLabel.setText(chooseHofFile());
        DriverSetupFrame.getInstance().minutesLabel.setText(minutes());
        // Optional settings caption; the French literal ends in a doubled colon as written.
        DriverSetupFrame.getInstance().optionsLabel.setText(
                Settings.getLanguage().equals("esp") ? "Opciones adicionales:" :
                        Settings.getLanguage().equals("deu") ? "Optionale Einstellungen:" :
                                Settings.getLanguage().equals("fra") ? "Réglages optionnels::" :
                                        Settings.getLanguage().equals("pol") ? " Ustawienia opcjonalne:" :
                                                Settings.getLanguage().equals("cz") ? "Další nastavení:":
                "Optional settings:");
        // Repaint prompt with esp, deu, fra and cz.
        DriverSetupFrame.getInstance().repaintLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige la pintura que deseas:" :
                        Settings.getLanguage().equals("deu") ? "Wähle das gewünschte Aussehen:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez le look que vous voulez:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber repaint:":
                "Choose the repaint you want:");
        // Car number prompt with esp, deu, fra and cz.
        DriverSetupFrame.getInstance().wagonLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el numero del bus:" :
                        Settings.getLanguage().equals("deu") ? "Wähle die gewünschte Wagennummer:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez le numéro de la voiture souhaitée:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber evidenční číslo:":
                "Choose the desired car number:");
        // Weather prompt with esp, deu, fra and cz.
        DriverSetupFrame.getInstance().weatherLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el clima deseado:" :
                        Settings.getLanguage().equals("deu") ? "Wähle das gewünschte Wetter:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez le temps désiré:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber počasí:":
                "Choose the desired weather:");
        DriverSetupFrame.getInstance().nextButton.setText(next());
        // Back button of DriverSetupFrame uses its own text with deu and cz, not the shared back()
        // getter.
        DriverSetupFrame.getInstance().backButton.setText(
                Settings.getLanguage().equals("deu") ? "Zurück zur Spielmodus-Auswahl" :
                        Settings.getLanguage().equals("cz") ? "Vrátit se zpět na výběr herních módů":
                "Back to game mode selection");
        // License plate prompt and rowdy-factor checkbox come from choosePlatePrompt() and
        // optimizeRowdyFactor(), both deu and cz only.
        DriverSetupFrame.getInstance().plateLabel.setText(choosePlatePrompt());
        DriverSetupFrame.getInstance().rowdyCheckBox.setText(optimizeRowdyFactor());
        // Menu entries close the pass; settings() and forum() cover five codes.
        MainFrame3.getInstance().settingsMenu.setText(settings());
        // contactMenu uses one literal for every language.
        MainFrame3.getInstance().contactMenu.setText("Support");
        MainFrame3.getInstance().forumMenu.setText(forum());
        // manualMenu and imprintMenu use manualLabel() and imprint(), both with five-language
        // coverage.
        MainFrame3.getInstance().manualMenu.setText(manualLabel());
        MainFrame3.getInstance().imprintMenu.setText(imprint());
        // Addon manager menu entry, deu and cz only.
        MainFrame3.getInstance().addonManagerMenu.setText(
                Settings.getLanguage().equals("deu") ? "Verwaltung deiner Addons" :
                        Settings.getLanguage().equals("cz") ? "Správa addonů":
                "Manage your addons");
    }

    // ---- part 2 ----
    // Localized UI labels: each method returns the text for the language chosen in the settings,
    // with English as the fallback.


    public static String currentVersion() {
        // Heading for the addon manager version field; only deu and cz have their own words, so
        // esp, fra and pol see English.
        if (Settings.getLanguage().equals("deu"))
            return "Aktuelle Version";
        else if (Settings.getLanguage().equals("cz"))
            return "Aktuální verze";
        else
            return "Current version";
    }

    /**
     * Returned without punctuation: the addon manager uses it bare while InstallerFrame appends
     * labelSeparator(). Only deu and cz are translated.
     */
    public static String playerRating() {
        if (Settings.getLanguage().equals("deu"))
            return "Spielerbewertung";
        else if (Settings.getLanguage().equals("cz"))
            return "Hodnocení hráče";
        else
            return "Player rating";
    }

    /**
     * Heading for the install count in the addon manager; deu and cz only, English for all other
     * codes.
     */
    public static String installationCount() {
        if (Settings.getLanguage().equals("deu"))
            return "Anzahl Installationen";
        else if (Settings.getLanguage().equals("cz"))
            return "Počet instalací";
        else
            return "Number of installations";
    }

    /**
     * Thirty-day usage heading; the German and English literals carry their own colon instead of
     * calling labelSeparator(). deu and cz only.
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
     * Twenty-four-hour counterpart with the same language coverage, deu and cz.
     */
    public static String startedGamesLast24Hours() {
        if (Settings.getLanguage().equals("deu"))
            return "Gestartete Spiele in den letzten 24 Stunden:";
        else if (Settings.getLanguage().equals("cz"))
            return "Odstartované hry za posledních 24 hodin";
        else
            return "Started games in the last 24 hours:";
    }

    /**
     * Statistic caption; deu and cz are translated, every other code gets English.
     */
    public static String hurtPedestrians() {
        if (Settings.getLanguage().equals("deu"))
            return "Verletzte Fußgänger";
        else if (Settings.getLanguage().equals("cz"))
            return "Zraněných lidí";
        else
            return "Hurt pedestrians";
    }

    /**
     * Ticket-selling caption; deu and cz only.
     */
    public static String ticketSelling() {
        if (Settings.getLanguage().equals("deu"))
            return "Fahrscheinverkauf";
        else if (Settings.getLanguage().equals("cz"))
            return "Prodej lístků";
        else
            return "Ticket selling";
    }

    /**
     * Passenger comfort caption; deu and cz only.
     */
    public static String passengerComfort() {
        if (Settings.getLanguage().equals("deu"))
            return "Fahrgastkomfort";
        else if (Settings.getLanguage().equals("cz"))
            return "Komfort cestujících";
        else
            return "Passenger comfort";
    }

    /**
     * Distance caption; deu and cz only.
     */
    public static String coveredDistance() {
        if (Settings.getLanguage().equals("deu"))
            return "Gefahrene Strecke";
        else if (Settings.getLanguage().equals("cz"))
            return "Ujetá vzdálenost";
        else
            return "Covered distance";
    }

    /**
     * Revenue caption; deu and cz only.
     */
    public static String gains() {
        if (Settings.getLanguage().equals("deu"))
            return "Einnahmen";
        else if (Settings.getLanguage().equals("cz"))
            return "Příjem";
        else
            return "Gains";
    }

    /**
     * Sold-tickets caption; deu and cz only.
     */
    public static String soldTickets() {
        if (Settings.getLanguage().equals("deu"))
            return "Verkaufte Tickets";
        else if (Settings.getLanguage().equals("cz"))
            return "Prodaných lístků";
        else
            return "Sold tickets";
    }

    /**
     * The German text reads as a share of a preceding figure ("of which hit and run"), while the
     * English is a standalone caption; deu and cz only.
     */
    public static String hitAndRun() {
        if (Settings.getLanguage().equals("deu"))
            return "Davon Fahrerflucht";
        else if (Settings.getLanguage().equals("cz"))
            return "Ujeto od nehody";
        else
            return "Hit and Run";
    }

    /**
     * Heavy-crash caption; deu and cz only.
     */
    public static String heavyCrashes() {
        if (Settings.getLanguage().equals("deu"))
            return "Schwere Unfälle";
        else if (Settings.getLanguage().equals("cz"))
            return "Těžké nehody";
        else
            return "Heavy crashes";
    }

    /**
     * Crash caption; deu and cz only.
     */
    public static String crashes() {
        if (Settings.getLanguage().equals("deu"))
            return "Verkehrsunfälle";
        else if (Settings.getLanguage().equals("cz"))
            return "Nehody";
        else
            return "Crashes";
    }

    /**
     * Late-stop caption; deu and cz only.
     */
    public static String stopsTooLate() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen verspätet";
        else if (Settings.getLanguage().equals("cz"))
            return "Pozdní příjezd";
        else
            return "Stops too late";
    }

    /**
     * Early-stop caption; deu and cz only.
     */
    public static String stopsTooEarly() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen verfrüht";
        else if (Settings.getLanguage().equals("cz"))
            return "Brzký příjezd";
        else
            return "Stops too early";
    }

    /**
     * On-time caption; deu and cz only.
     */
    public static String stopsOnTime() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen pünktlich";
        else if (Settings.getLanguage().equals("cz"))
            return "Příjezd na čas";
        else
            return "Stops on time";
    }

    /**
     * Stop-count caption; deu and cz only.
     */
    public static String busStops() {
        if (Settings.getLanguage().equals("deu"))
            return "Haltestellen";
        else if (Settings.getLanguage().equals("cz"))
            return "Zastávek";
        else
            return "Bus stops";
    }

    /**
     * Used for DriverSetupFrame.plateLabel; only deu and cz are translated, so esp and fra users
     * see English next to Spanish or French neighbouring labels.
     */
    public static String choosePlatePrompt() {
        if (Settings.getLanguage().equals("deu"))
            return "Wähle das gewünschte Kennzeichen:";
        else if (Settings.getLanguage().equals("cz"))
            return "Vyber SPZ:";
        else
            return "Choose the desired license plate:";
    }

    /**
     * Used as InstallerFrame.hintLabel; deu and cz variants, English otherwise.
     */
    public static String addonsInstalledNote() {
        if (Settings.getLanguage().equals("deu"))
            return "Grün eingefärbte Addons sind bereits installiert.";
        else if (Settings.getLanguage().equals("cz"))
            return "Zeleně označené addony jsou nainstalované.";
        else
            return "Green colored addons are already installed.";
    }

    public static String settings() {
        // Five languages: esp, deu, fra, pol and cz, tested in that order; the first exact match
        // returns.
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

    public static String forum() {
        // deu, fra and English all return "Forum"; only esp, pol and cz produce a different word.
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
        // Menu caption for the imprint entry with five language branches.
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
        // Forward button text shared by many frames; covers all five known codes.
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

    public static String back() {
        // Backward button text; pol has no branch, so Polish users get "Back".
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
        // Message shown when elevated rights are missing; five languages.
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

    public static String selectAll() {
        // Shared by the map and bus "select all" buttons; pol is not covered.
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

    public static String clearSelection() {
        // Shared by the map and bus deselect buttons; pol is not covered.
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

    public static String minutes() {
        // Unit caption shared by SetupFrame and DriverSetupFrame; the fra and English branches
        // return the same word.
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
        // Weekday name with five language branches; no date logic, just the word.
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
        // Weekday name with five language branches.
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
        // Weekday name with five language branches.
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
        // Weekday name with five language branches.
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
        // Weekday name with five language branches.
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
        // Weekday name with five language branches.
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
        // Weekday name with five language branches; the pol literal has a leading space that the
        // cz literal lacks.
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

    public static String chooseTourPrompt() {
        // Used for LineSelectionFrame.tourLabel; esp, deu, fra and cz are covered, and the French
        // text keeps only the first sentence.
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
        // Start-time question in five languages; the Czech text asks how many minutes before
        // departure rather than when.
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
        // Used for DriverSetupFrame.startTimeLabel; the English fallback is abbreviated to keep
        // the label short.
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

    public static String chooseStartingPoint() {
        // Used for DriverSetupFrame.startPointLabel; four languages, pol not covered.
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

    public static String chooseHofFile() {
        // Used for DriverSetupFrame.hofFileLabel; four languages, pol not covered.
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
        // General wait text in five languages.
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

    public static String randomOption() {
        // Option text for a random choice; four languages, pol not covered.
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

    public static String noScheduleMessage() {
        // Message for a failed schedule generation; four languages.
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
        // Progress text while starting points are searched; five languages.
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
        // Progress text while hof files are searched; five languages.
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
        // Insufficient-money message in five languages.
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

    public static String notEnoughCoins() {
        // Insufficient-coins message; four languages, pol gets English.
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

    // ---- part 3 ----
    // Interface texts in several languages, chosen by the configured language; English is the fallback.


    public static String accountBalanceLabel() {

        // Each branch assigns the final local once, then it is returned; every branch appends
        // labelSeparator(), so deu yields "Dein Kontostand: ". Covers five codes.
        final String accountBalanceLabel;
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

    public static String shortBalanceLabel() {

        // Shorter balance caption: only deu uses a shorter word, while cz and English match
        // accountBalanceLabel(); esp, fra and pol get English here even though
        // accountBalanceLabel() translates them.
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

    public static String lineLabel() {

        // Only deu and English exist; translate() relies on this getter for "Linie" in its English
        // branch, where the language is never deu, so it yields "Line" there.
        final String lineLabel;
        if (Settings.getLanguage().equals("deu")) {
            lineLabel = "Linie";
        } else {
            lineLabel = "Line";
        }

        return lineLabel;
    }

    public static String circulationLabel() {

        // deu or English only.
        final String circulationLabel;
        if (Settings.getLanguage().equals("deu")) {
            circulationLabel = "Umlauf";
        } else {
            circulationLabel = "Circulation";
        }

        return circulationLabel;
    }

    public static String startStationLabel() {

        // Start station caption, five languages.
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

        // End station caption; fra and pol return the same word.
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

        // Start time caption, five languages; the pol literal includes quote characters inside the
        // text.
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

        // End time caption, five languages.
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

    public static String averageFuelConsumptionLabel() {

        // Fuel consumption caption, five languages, each ending in a colon.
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

    public static String earnedMoneyLabel() {

        // Earned money caption, five languages, each ending in a colon.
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

        // Salary bonus caption, five languages, no colon in any branch.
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

        // Rank bonus caption, five languages, no colon.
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

    public static String fuelCostsLabel() {

        // Fuel cost caption; the Spanish literal has no colon while the other four do.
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

    public static String totalLabel() {

        // Total caption; esp, fra and English share the same word.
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

    public static String applyAndStartExamLabel() {

        // Used for ApplicationFrame.applyButton; four languages, pol not covered.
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

        // Map caption, five languages.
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

    public static String requiredSkillLabel() {

        // Required-skill caption; four languages, pol not covered.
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

    public static String examFeeLabel() {

        // Exam fee caption; four languages.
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

    public static String noExamAvailableMessage() {

        // Message for a date without any exam; four languages.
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

        // Used for the manual menu entry; five languages.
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

    public static String invalidEmailMessage() {

        // Invalid e-mail message; four languages.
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

    public static String errorLabel() {

        // Used as the dialog title by isCompanyNameFree and isMapUpToDate; five languages.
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

    public static String shiftScheduleMessage() {

        // Reads GameState.getCurrentBusiness() and GameState.getCurrentRoute() at call time, so
        // both must be set. With business "North" and route "R1" the English text starts "Your
        // shift schedule in North: " followed by a newline and "Bus: R1". esp, deu and English add
        // a note paragraph after the route name; fra and cz end with three newlines directly after
        // it.
        final String message;
        if (Settings.getLanguage().equals("esp")) {
            message = "Su programa de cambios en "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getName()
                    + "\n\nNota: Para el segundo viaje, el horario ha de ser introducido manualmente\n\n\n";
        } else if (Settings.getLanguage().equals("deu")) {
            // The German variant follows the same layout as the Spanish one: name, separator,
            // newline, bus caption, separator, route, then the note.
            message = "Dein Schichtplan in "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getName()
                    + "\n\nHinweis: Ab der zweiten Tour muss der Fahrplan manuell eingestellt werden!\n\n\n";
        } else if (Settings.getLanguage().equals("fra")) {
            message = "Votre service dans "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getName()
                    + "\n\n\n";
        } else if (Settings.getLanguage().equals("cz")) {
            message = "Tvoje směna v "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getName()
                    + "\n\n\n";
        } else {
            // English is reached for every code not matched above, including pol.
            message = "Your shift schedule in "
                    + GameState.getCurrentBusiness().getName()
                    + labelSeparator()
                    + "\n"
                    + LocalizedStrings.busLabel()
                    + labelSeparator()
                    + GameState.getCurrentRoute().getName()
                    + "\n\nNote: From the second tour on, the schedule must be set manually chr\n\n\n";
        }

        return message;
    }

    public static String labelSeparator() {

        // Every branch returns ": ", so callers such as rankLabel() produce "Rank: " whatever the
        // language; separate branches give each language a place for its own separator.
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

    public static String busLabel() {

        // Both branches return "Bus", so the caption is the same for every language.
        final String busLabel;
        if (Settings.getLanguage().equals("esp")) {
            busLabel = "Bus";
        } else {
            busLabel = "Bus";
        }

        return busLabel;
    }

    public static String passwordLengthMessage() {

        // States an eight-character minimum in five languages; this getter only supplies the text.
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

    public static String passwordMismatchMessage() {

        // Password mismatch message; four languages.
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

        // New-password caption; esp, deu, fra, pol and cz each have a branch, checked in order.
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

    public static String invalidCodeMessage() {

        // Invalid code message; four languages.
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

    public static String codeRedeemedMessage() {

        // Success message for a redeemed code; deu and cz only.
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
    public static String closeLabel() {

        // Used by RatingWindow.closeButton; four languages.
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

    public static String usernameTakenMessage() {

        // Username-taken message; five languages.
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

    public static String emailTakenMessage() {

        // Only German has its own text; every other code, cz included, gets English.
        final String message;
        if (Settings.getLanguage().equals("deu")) {
            message = "Diese E-Mail ist bereits mit einem anderen Account verknüpft!";
        } else {
            message = "This email is already in use in another account!";
        }

        return message;
    }

    public static String changeLabel() {

        // Shared by the two change buttons of the addon manager; four languages.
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

        // Statistics caption, five languages.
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

    public static String rankLabel() {

        // Rank caption with the separator appended, five languages; rankingLabel() is the variant
        // with "your".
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

    public static String noDatabaseConnectionMessage() {

        // Database connection failure message, five languages.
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

    public static String tripLabel() {

        // deu, fra and English all return "Trip"; only cz produces a different word.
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

    // ---- part 4 ----
    // Localized texts for trip descriptions, labels, prompts and messages, chosen by the configured language.
    // Relies on labelSeparator(), which is declared elsewhere in this class.


    /**
     * Builds the briefing for the current trip from GameState at call time, so a current map,
     * trip and bus must be set. The checks run in order and the first matching language code
     * returns. Any code not matched, including an unknown one, gets the English text.
     */
    public static String tripDescription()
    {
        // The Spanish branch is a single return with no handler, as are the fra, cz and English
        // branches, so an exception raised by GameState or the team accessors propagates to the
        // caller for those codes.
        if (Settings.getLanguage().equals("esp")) return "Hola\n\nhoy conduces en " + GameState.getCurrentBusiness().getName() + " line "
                + GameState.getCurrentTeam().getLine().getName() + " (circulation " + GameState.getCurrentTeam().getCirculation() + ") desde "
                + GameState.getCurrentTeam().getStartStop() + " hasta " + GameState.getCurrentTeam().getEndStop() + " con el "
                + GameState.getCurrentRoute().getName() + ". Tu viaje empieza en " + GameState.getCurrentTeam().getStartTime()
                + " la hora finaliza en " + GameState.getCurrentTeam().getEndTime() + " reloj.\n\nDiviértete!";
        // Only the German branch sits in a try block: any exception raised while assembling the
        // German text is turned into a fixed German sentence saying no further assignment is
        // available, so German callers never receive the exception.
        if (Settings.getLanguage().equals("deu")) try
        {
            return "Guten Tag,\n\ndu fährst heute in " + GameState.getCurrentBusiness().getName() + " Linie "
                    + GameState.getCurrentTeam().getLine().getName() + " (Umlauf " + GameState.getCurrentTeam().getCirculation() + ") von "
                    + GameState.getCurrentTeam().getStartStop() + " nach " + GameState.getCurrentTeam().getEndStop() + " mit dem "
                    + GameState.getCurrentRoute().getName() + ". Deine Fahrt beginnt um " + GameState.getCurrentTeam().getStartTime()
                    + " Uhr und endet um " + GameState.getCurrentTeam().getEndTime() + " Uhr.\n\nViel Spaß!";
        }
        catch (Exception e)
        {
            return "Kein weiterer Auftrag verfügbar.";
        }
        if (Settings.getLanguage().equals("fra")) return "Bonjour,\n\nvous conduisez aujourd'hui en " + GameState.getCurrentBusiness().getName()
                + " la ligne " + GameState.getCurrentTeam().getLine().getName() + " (itinéraire " + GameState.getCurrentTeam().getCirculation()
                + ") de " + GameState.getCurrentTeam().getStartStop() + " à destination de " + GameState.getCurrentTeam().getEndStop()
                + " avec le " + GameState.getCurrentRoute().getName() + ". Votre service commence à "
                + GameState.getCurrentTeam().getStartTime() + " et se termine à " + GameState.getCurrentTeam().getEndTime() + ".\n\nAmusez-vous bien !";
        if (Settings.getLanguage().equals("cz")) return "Vítej,\n\ndnes pojedeš v " + GameState.getCurrentBusiness().getName() + " linku "
                + GameState.getCurrentTeam().getLine().getName() + " (circulation " + GameState.getCurrentTeam().getCirculation() + ") z " + GameState.getCurrentTeam().getStartStop()
                + " do " + GameState.getCurrentTeam().getEndStop() + " s " + GameState.getCurrentRoute().getName() + ". Tvoje jízda začne na "
                + GameState.getCurrentTeam().getStartTime() + " a skončí na " + GameState.getCurrentTeam().getEndTime() + ".\n\nBav se!";
        // The line name comes through getLine().getName(), while circulation, stops and times are
        // concatenated as returned, so their string forms appear directly in the text.
        return "Hello,\n\ntoday you drive in " + GameState.getCurrentBusiness().getName() + " line "
                + GameState.getCurrentTeam().getLine().getName() + " (circulation " + GameState.getCurrentTeam().getCirculation() + ") from "
                + GameState.getCurrentTeam().getStartStop() + " to " + GameState.getCurrentTeam().getEndStop() + " with the "
                + GameState.getCurrentRoute().getName() + ". Your trip begins at " + GameState.getCurrentTeam().getStartTime()
                + " clock and ends at " + GameState.getCurrentTeam().getEndTime() + ".\n\nHave fun!";
    }

    public static String rankingLabel()
    {
        // "Your ranking" caption with the separator appended; deu, fra and cz are translated. Used
        // for both rank labels of HighscoreFrame.
        if (Settings.getLanguage().equals("deu")) return "Dein Rang" + labelSeparator();
        if (Settings.getLanguage().equals("fra")) return "Votre classement" + labelSeparator();
        if (Settings.getLanguage().equals("cz")) return "Tvoje umístění" + labelSeparator();
        return "Your ranking" + labelSeparator();
    }

    public static String badLabel()
    {
        // Low end of the rating scale; deu, fra and cz variants, English otherwise.
        if (Settings.getLanguage().equals("deu")) return "schlecht";
        if (Settings.getLanguage().equals("fra")) return "mouvais";
        if (Settings.getLanguage().equals("cz")) return "Špatné";
        return "bad";
    }
    
    public static String superLabel()
    {
        // High end of the rating scale; deu, fra and English return the same lower-case word, cz
        // capitalises it.
        if (Settings.getLanguage().equals("deu")) return "super";
        if (Settings.getLanguage().equals("fra")) return "super";
        if (Settings.getLanguage().equals("cz")) return "Super";
        return "super";
    }

    public static String installLabel()
    {
        // Install action; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Installieren";
        if (Settings.getLanguage().equals("cz")) return "Nainstalovat";
        return "Install";
    }

    public static String uninstallLabel()
    {
        // Uninstall action; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Deinstallieren";
        if (Settings.getLanguage().equals("cz")) return "Odinstalovat";
        return "Uninstall";
    }

    public static String updateLabel()
    {
        // Update action; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Updaten";
        if (Settings.getLanguage().equals("cz")) return "Aktualizace";
        return "Update";
    }

    public static String hintLabel()
    {
        // Hint heading; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Hinweis";
        if (Settings.getLanguage().equals("cz")) return "Tip";
        return "Hint";
    }

    public static String mapInstallQuestion()
    {
        // Used as InstallerFrame.titleLabel; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Welche Map willst du installieren?";
        if (Settings.getLanguage().equals("cz")) return "Jaké mapy budou nainstalovány?";
        return "Which map shall be installed?";
    }

    public static String mapCommentsLabel()
    {
        // Used as InstallerFrame.commentsLabel, with the separator appended; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Kommentare zur Map" + labelSeparator();
        if (Settings.getLanguage().equals("cz")) return "Komentář pro mapu" + labelSeparator();
        return "Comments on map" + labelSeparator();
    }

    public static String mapDownloadStepOne()
    {
        // First download step for a map; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "1. Lade die Map herunter.";
        if (Settings.getLanguage().equals("cz")) return "1. Stáhni mapu.";
        return "1. Download the map.";
    }

    public static String mapDownloadStepTwo()
    {
        // Second download step; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "2. Wähle die heruntergeladene Datei aus, sobald der Download abgeschlossen ist.";
        if (Settings.getLanguage().equals("cz")) return "2. Vyber stažený soubor jakmile bude stažen.";
        return "2. Choose the downloaded file once the download is complete.";
    }

    public static String yesLabel()
    {
        // Affirmative answer; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Ja";
        if (Settings.getLanguage().equals("cz")) return "Ano";
        return "Yes";
    }

    public static String noLabel()
    {
        // Negative answer; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Nein";
        if (Settings.getLanguage().equals("cz")) return "Ne";
        return "No";
    }

    public static String companyIndependentAnswer()
    {
        // Answer declining to connect a company with others; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Nein, der Betrieb soll unabhängig von den anderen Betrieben sein";
        if (Settings.getLanguage().equals("cz")) return "Ne, tato společnost nebude závislá na ostatních";
        return "No, this company shall be independent of the others";
    }

    public static String busDownloadStep()
    {
        // First download step for a bus; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "1. Lade den Bus herunter.";
        if (Settings.getLanguage().equals("cz")) return "1. Stáhni autobus.";
        return "1. Download the bus.";
    }

    public static String addonDownloadStep()
    {
        // First download step for an addon; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "1. Lade das Addon herunter.";
        if (Settings.getLanguage().equals("cz")) return "1. Stáhni addon.";
        return "1. Download the addon.";
    }

    public static String invalidInputMessage()
    {
        // Generic invalid-input message, also shown by isCompanyNameFree when the name fails its
        // pattern check.
        if (Settings.getLanguage().equals("deu")) return "Deine Eingabe ist ungültig!";
        if (Settings.getLanguage().equals("cz")) return "zadání je neplatné!";
        return "Your input is invalid!";
    }

    public static String companyNameLabel()
    {
        // Company name caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Name deines Betriebs";
        if (Settings.getLanguage().equals("cz")) return "Jméno společnosti";
        return "Name of your company";
    }

    public static String companyNameHint()
    {
        // States a length of 3 to 60 characters, the same bounds as the {3,60} quantifier in the
        // pattern used by isCompanyNameFree.
        if (Settings.getLanguage().equals("deu")) return "Wähle einen neuen Namen für deinen Betrieb.\n\nDer Name muss aus 3-60 Zeichen bestehen.";
        if (Settings.getLanguage().equals("cz")) return "Vyber nové jméno pro tvojí společnost.\n\nJméno musí obsahovat 3-60 znaků.";
        return "Choose a new name for your company.\n\nThe must consist of 3-60 characters.";
    }

    public static String payrollTaxesLabel()
    {
        // Payroll caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Lohnabgabe";
        if (Settings.getLanguage().equals("cz")) return "Daně ze mzdy";
        return "Payroll taxes";
    }

    public static String revenueShareHint()
    {
        // Worked example in every language: 300 net at 50 % splits 150 and 150, at 25 % the driver
        // keeps 225 and the company gets 75. The stated 20 to 80 range is the range isValidRate
        // accepts.
        if (Settings.getLanguage().equals("deu")) return "Wie viel Prozent der Einnahmen jedes Fahrers sollen auf das Firmenkonto gehen?\n\n"
                    + "Bsp.: Ein Fahrer absolviert eine Tour und verdient dabei netto 300 €. Wird hier 50 % eingestellt, erhält der Fahrer 150 € "
                    + "und die restlichen 150 € gehen auf das Betriebskonto. Wird hier 25 % eingestellt, bekommt der Fahrer 225 € und der Betrieb 75 €.\n\n"
                    + "Gib hier eine Zahl zwischen 20 und 80 ein. Diese Einstellung kann jederzeit geändert werden.";
        if (Settings.getLanguage().equals("cz")) return "Jak velké příjmy půjdou společnosti?\n\nPř. Řidič splnit jízdu a dostal 300 €. "
                + "Pokud je nastaveno 50%, tak řidič dostane 150 € a zbylích 150 € půjde společnosti. Pokud je nastaveno 25%, "
                + "tak řidič dostane 225 € a společnost dostane 75 €.\n\nNapiš zde číslo mezi 20 až 80. Toto nastavení lze změnit kdykoliv.";
        return "What percentage of revenue of each driver should go to the company's account?\n\n E.g: A driver completed a tour and earned net 300 €."
                + " If 50% is set here, the driver will receive 150 € and the remaining 150 € will go to the company account. "
                + "If 25% is set here, the driver will receive 225 € and the company 75 €.\n\nEnter a number between 20 and 80 here. "
                + "This setting can be changed anytime.";
    }

    public static String repairShareLabel()
    {
        // Repair share caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Reparaturanteil";
        if (Settings.getLanguage().equals("cz")) return "Podíl z oprav";
        return "Repair share";
    }

    public static String repairShareHint()
    {
        // States a 0 to 75 range, the same bounds isValidPercentage accepts.
        if (Settings.getLanguage().equals("deu")) return "Wenn ein Fahrer einen Unfall verursacht, muss der Bus gegebenenfalls repariert werden. "
                    + "Gib hier an, wie viel Prozent der Reparaturkosten der verantwortliche Fahrer übernehmen muss.\n\nGib hier eine Zahl zwischen 0 und 75 ein.";
        if (Settings.getLanguage().equals("cz")) return "Jestliže řidič způsobí nehodu, tak škody musí být opraveny. Napiš kolik procent bude muset řidič za opravu zaplatit.\n\nZde napiš číslo mezi 0 až 75.";
        return "If a driver causes an accident, the bus has to be repaired eventually. Enter here the percentage of the repair costs that have to be payed by the responsible driver.\n\nEnter a number between 0 and 75.";
    }

    public static String applicationFeeHint()
    {
        // States a fee between 100 and 1000, the same bounds isValidPrice accepts.
        if (Settings.getLanguage().equals("deu")) return "Wenn sich ein neuer Fahrer bei deinem Betrieb bewirbt, muss dieser erst eine Prüfungsfahrt bestehen. "
                    + "Diese kannst du später noch detailliert bestimmen.\nGib hier die Bewerbungsgebühr (in Euro) ein, die ein Bewerber an den Betrieb entrichten muss.\n\n"
                    + "Gib hier eine Zahl zwischen 100 und 1000 ein. Die Bewerbungsgebühr kann jederzeit geändert werden.";
        if (Settings.getLanguage().equals("cz")) return "Když nový řidič aplikuje do společnosti, tak musí nejdříve splnit testovací jízdu. Tu můžeš definovat přeněji později.\n" +
                "Zde napiš kolik řidič zaplatí za testovací jízdu, která se automaticky pošle společnosti.\n\n" +
                "Napiš zde číslo mezi 100 až 1000. Cena za přihlášku do společnosti může být kdykoliv změněna.";
        return "When a new driver is applying for your company, he has to pass a driving test at first. You can define it exactly later.\n" +
                "Enter here the application fee (in euros), which a new driver has to pay to the company.\n\n" +
                "Enter a number between 100 and 1000. The application fee can be changed anytime.";
    }

    public static String privateLabel()
    {
        // Private mode label; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "privat";
        if (Settings.getLanguage().equals("cz")) return "Soukromý";
        return "private";
    }

    public static String publicLabel()
    {
        // Public mode label; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "öffentlich";
        if (Settings.getLanguage().equals("cz")) return "Veřejný";
        return "public";
    }

    public static String operatingModeLabel()
    {
        // Operating mode caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Betriebsart";
        if (Settings.getLanguage().equals("cz")) return "Pracovní mód";
        return "Operating mode";
    }

    public static String operatingModeHint()
    {
        // Explains public and private mode; the German and English texts add that the setting
        // cannot be changed, the Czech text does not.
        if (Settings.getLanguage().equals("deu")) return "Wähle eine Betriebsart.\n\nÖffentlich: Alle AOD Spieler (außer die auf deiner Blacklist) können sich bei deinem Betrieb bewerben "
                    + "und werden eingestellt, wenn sie die Prüfungsfahrt erfolgreich bestanden haben.\n\nPrivat: Nur Spieler, dessen Usernamen du auf deine Whitelist setzt, können sich an deinem Betrieb bewerben. "
                    + "Diese Einstellung kann nicht geändert werden!";
        if (Settings.getLanguage().equals("cz")) return "vyber mód.\n\nVeřejný: Všichni AOD hráči (s výjímkou těch, kteří jsou zablokováni) můžou aplikovat do společnosti a můžou být přijati po ukončení testovací jízdy.\n\n"
                + "Soukromý: Pouze hráči, kteří jsou na seznamu mohou aplikovat do společnosti.";
        return "Choose a mode.\n\nPublic: All AOD players (except the ones on your blacklist) can apply to your company and can be hired if they "
                + "have passed the driving test successfully.\n\nPrivate: Only players whose username you put on your whitelist, can apply to your company. This setting can not be changed!";
    }

    public static String companyExistsMessage()
    {
        // Duplicate company name message, shown by isCompanyNameFree when the server reports an
        // existing company.
        if (Settings.getLanguage().equals("deu")) return "Es gibt bereits einen Betrieb mit diesem Namen!";
        if (Settings.getLanguage().equals("cz")) return "Společnost s tímto názvem již existuje!";
        return "There is already a copmany with this name!";
    }

    public static String userNotFoundMessage()
    {
        // Unknown-user message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Diesen User gibt es nicht. Achte genau auf die korrekte Schreibweise.";
        if (Settings.getLanguage().equals("cz")) return "Tento uživatel neexistuje. Věnujte se prosím správnému pravopisu.";
        return "This user does not exist. Check the spelling and try again.";
    }

    public static String coinsMessage(String amount)
    {
        // The amount is inserted as given, with no formatting or rounding.
        if (Settings.getLanguage().equals("deu")) return "Du hast " + amount + " AOD Coins.";
        if (Settings.getLanguage().equals("cz")) return "Máš " + amount + " AOD Coinů.";
        return "You have " + amount + " AOD Coins.";
    }

    public static String euroMessage(String amount)
    {
        // The amount is inserted unchanged, so "250" yields "You have 250 €." in English.
        if (Settings.getLanguage().equals("deu")) return "Du hast " + amount + " €.";
        if (Settings.getLanguage().equals("cz")) return "Máš " + amount + " €.";
        return "You have " + amount + " €.";
    }

    public static String rpMessage(String amount)
    {
        // Same pattern as the coin and euro messages, with the RP unit.
        if (Settings.getLanguage().equals("deu")) return "Du hast " + amount + " RP.";
        if (Settings.getLanguage().equals("cz")) return "Máš " + amount + " RP.";
        return "You have " + amount + " RP.";
    }

    public static String brokenLinkLabel()
    {
        // Broken-link prompt; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Link funktioniert nicht?";
        if (Settings.getLanguage().equals("cz")) return "Odkaz nefunguje?";
        return "Link is broken?";
    }

    public static String quitConfirmQuestion()
    {
        // Quit confirmation question; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Soll OMSI jetzt beendet werden?";
        if (Settings.getLanguage().equals("cz")) return "Chceš zavřít OMSI?";
        return "Do you want to quit OMSI now?";
    }

    public static String quitYesLabel()
    {
        // Affirmative answer for the quit question; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Ja: OMSI beenden";
        if (Settings.getLanguage().equals("cz")) return "Ano: Zavřít OMSI";
        return "Yes: Quit OMSI";
    }

    public static String priceLabel()
    {
        // Price caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Preis";
        if (Settings.getLanguage().equals("cz")) return "Cena";
        return "Price";
    }

    public static String purchaseSuccessMessage()
    {
        // Purchase success message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Dein Kauf war erfolgreich!";
        if (Settings.getLanguage().equals("cz")) return "Tvůj nákup byl úspěšný!";
        return "Your purchase was successfull!";
    }

    public static String purchaseCoinsMessage(int count)
    {
        // The int count is concatenated in decimal, so 500 gives "... You got 500 ..." in English.
        if (Settings.getLanguage().equals("deu")) return "Dein Kauf war erfolgreich! Dir wurden " + count + " AOD-Coins gutgeschrieben.";
        if (Settings.getLanguage().equals("cz")) return "Tvůj nákup byl úspěšný! Dostal jsi " + count + " AOD-Coinů.";
        return "Your purchase was successfull! You got " + count + " AOD-Coins.";
    }

    public static String checkPurchasesLabel()
    {
        // Purchase check caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Käufe überprüfen";
        if (Settings.getLanguage().equals("cz")) return "Zkontrolovat nákup";
        return "Check purchases";
    }

    // ---- part 5 ----

	public static String getRemainingDaysLabel()
	{
		// Remaining-days caption; deu and cz only, English otherwise.
		if      (Settings.getLanguage().equals("deu")) return "Restlaufzeit in Tagen";
		else if (Settings.getLanguage().equals("cz")) return "Zbývajících dní";
		else                                          return "Remaining days";
	}
	public static String getChangeSuccessMessage()
	{
		// Change success message; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Die Änderung war erfolgreich!";
		else if (Settings.getLanguage().equals("cz")) return "Změna byla úspěšná!";
		else                                          return "The change has been successful!";
	}
	public static String getConfigureDrivingTestLabel()
    {
	    // Driving test configuration caption; deu and cz only.
	    if      (Settings.getLanguage().equals("deu")) return "Prüfungsfahrt konfigurieren";
	    else if (Settings.getLanguage().equals("cz")) return "Konfigurovat testovací jízdu";
	    else                                          return "Configure driving test";
    }
    public static String getInfoLabel()
    {
	    // deu and English both return "Info"; only cz differs.
	    if      (Settings.getLanguage().equals("deu")) return "Info";
	    else if (Settings.getLanguage().equals("cz")) return "Informace";
	    else                                          return "Info";
    }
    public static String getBlacklistLabel()
    {
	    // deu and English both return "Blacklist"; cz uses a descriptive phrase.
	    if      (Settings.getLanguage().equals("deu")) return "Blacklist";
	    else if (Settings.getLanguage().equals("cz")) return "Seznam zablokovaných lidí";
	    else                                          return "Blacklist";
    }
    public static String getWhitelistLabel()
	{
		// deu and English both return "Whitelist"; cz uses a descriptive phrase.
		if      (Settings.getLanguage().equals("deu")) return "Whitelist";
		else if (Settings.getLanguage().equals("cz")) return "Seznam povolených lidí";
		else                                          return "Whitelist";
	}
    public static String getExtendLabel()
	{
		// Extend action; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Verlängern";
		else if (Settings.getLanguage().equals("cz")) return "Prodloužit";
		else                                          return "Extend";
	}
    public static String getBackToMultiplayerLabel()
    {
	    // Back button to the multiplayer selection; the Czech text is a generic back-to-menu
	    // phrase.
	    if      (Settings.getLanguage().equals("deu")) return "Zurück zur Multiplayer-Auswahl";
	    else if (Settings.getLanguage().equals("cz")) return "Zpět do menu";
	    else                                          return "Back to Multiplayer selection";
    }
    public static String getManageFinancesLabel()
	{
		// Finance management caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Finanzen verwalten";
		else if (Settings.getLanguage().equals("cz")) return "Správa financí";
		else                                          return "Manage finances";
	}
    public static String getMailboxLabel()
	{
		// Mailbox caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Postfach";
		else if (Settings.getLanguage().equals("cz")) return "Pošta";
		else                                          return "Mailbox";
	}
    public static String getEmployeeLabel()
	{
		// Employee caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Mitarbeiter";
		else if (Settings.getLanguage().equals("cz")) return "Zaměstnanci";
		else                                          return "Employee";
	}
    public static String getManageEmployeeRightsLabel()
	{
		// Employee rights caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Rechte der Mitarbeiter verwalten";
		else if (Settings.getLanguage().equals("cz")) return "Spravovat práva zaměstnanců";
		else                                          return "Manage rights of employees";
	}
    public static String getDriveShiftLabel()
	{
		// Wrapped in <html> with a <br>, so a component that renders HTML shows the text on two
		// lines in each language.
		if      (Settings.getLanguage().equals("deu")) return "<html>Eine Schicht für<br>den Betrieb fahren</html>";
		else if (Settings.getLanguage().equals("cz")) return "<html>Spontánní<br>směna</html>";
		else                                          return "<html>Drive a shift<br>for the company</html>";
	}
    public static String getBuyNowLabel()
	{
		// Buy-now caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Jetzt kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Zakoupit";
		else                                          return "Buy now";
	}
    public static String getPublicChatLabel()
	{
		// Public chat caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Öffentlicher Chat";
		else if (Settings.getLanguage().equals("cz")) return "Veřejný chat";
		else                                          return "Public chat";
	}
    public static String getCompanyChatLabel()
	{
		// Company chat caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Betriebsinterner Chat";
		else if (Settings.getLanguage().equals("cz")) return "Chat společnosti";
		else                                          return "Company chat";
	}
    public static String getMaxCharactersHint()
	{
		// Mentions a 300-character limit in each language; this getter only supplies the hint
		// text.
		if      (Settings.getLanguage().equals("deu")) return "max. 300 Zeichen";
		else if (Settings.getLanguage().equals("cz")) return "max. 300 znaků";
		else                                          return "max. 300 characters";
	}
    public static String getSendLabel()
	{
		// Send button text naming the Enter key in each language.
		if      (Settings.getLanguage().equals("deu")) return "Senden (Enter)";
		else if (Settings.getLanguage().equals("cz")) return "Poslat (Enter)";
		else                                          return "Send (Enter)";
	}
    public static String getAddLabel()
	{
		// Add action; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Hinzufügen";
		else if (Settings.getLanguage().equals("cz")) return "Přidat";
		else                                          return "Add";
	}
    public static String getSubmitAndCloseLabel()
	{
		// Submit-and-close action; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Übernehmen und schließen";
		else if (Settings.getLanguage().equals("cz")) return "Odeslat a zavřít";
		else                                          return "Submit and close";
	}
    public static String getBuyCoinsLabel()
	{
		// Coin purchase caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "AOD Coins kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Získat AOD Coiny";
		else                                          return "Buy AOD Coins";
	}
    public static String getPointsLabel()
	{
		// Points caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Punkte";
		else if (Settings.getLanguage().equals("cz")) return "Počet bodů";
		else                                          return "Points";
	}
    public static String getEmployedCompaniesMessage()
	{
		// Question about which employing company to work for; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Du bist an folgenden Betrieben eingestellt. Für welchen möchtest du jetzt arbeiten?";
		else if (Settings.getLanguage().equals("cz")) return "Právě pracuješ v těchto společnostech. Pro jakou chceš pracovat nyní?";
		else                                          return "You are employed at the following companies. For which one do you want to work now?";
	}
    public static String getApplyCompanyMessage()
	{
		// Apply-to-company hint; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Hier kannst du dich an einem neuen Betrieb bewerben.";
		else if (Settings.getLanguage().equals("cz")) return "Přihlásit se do jiné společnosti.";
		else                                          return "You can apply for a new company here.";
	}
    public static String getNameLabel()
	{
		// deu and English both return "Name"; only cz differs.
		if      (Settings.getLanguage().equals("deu")) return "Name";
		else if (Settings.getLanguage().equals("cz")) return "Jméno";
		else                                          return "Name";
	}
    public static String getManageRanksLabel()
	{
		// Rank and line management caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Rang und Linien verwalten";
		else if (Settings.getLanguage().equals("cz")) return "Správa hodností a linek";
		else                                          return "Manage rank and lines";
	}
    public static String getEstablishBusCompanyLabel()
	{
		// Found-a-company caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Neuen Busbetrieb gründen";
		else if (Settings.getLanguage().equals("cz")) return "Založit novou společnost";
		else                                          return "Establish a new bus company";
	}
    public static String getDrivingTestLabel()
	{
		// Driving test caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Prüfungsfahrt";
		else if (Settings.getLanguage().equals("cz")) return "Testovací jízda";
		else                                          return "Driving test";
	}
    public static String getChangedFromText()
	{
		// Starts and ends with a space so it can sit between two values; together with getToText()
		// it forms sentences like "X was changed from A to B".
		if      (Settings.getLanguage().equals("deu")) return " wurde geändert von ";
		else if (Settings.getLanguage().equals("cz")) return " byl změněn od ";
		else                                          return " was changed from ";
	}
    public static String getToText()
	{
		// Surrounded by spaces for the same joining as getChangedFromText().
		if      (Settings.getLanguage().equals("deu")) return " auf ";
		else if (Settings.getLanguage().equals("cz")) return " na ";
		else                                          return " to ";
	}
    public static String getCompanyRequirementsMessage()
	{
		// Requirement message listing the needed map and bus; the German and English texts use a
		// newline before the ignore-list reminder.
		if      (Settings.getLanguage().equals("deu")) return "Um bei diesem Betrieb zu arbeiten, musst du mindestens eine Map und einen Bus installiert haben, die zu dem Betrieb gehören!\nAchte auch darauf, dass Map und Bus nicht auf deiner Ignore-Liste sind!";
		else if (Settings.getLanguage().equals("cz")) return "K pracování v této společnosti potřebuješ minimálně 1 autobus a mapu, které patří společnosti!\n Prosím zkontroluj, jestli autobus nebo mapa není v seznamu blokovaných autobůsů a map!";
		else                                          return "To work for this company, you need at least one map and bus that belong to the company!\nPlease ensure, that the map/bus is not on your ignore-list!";
	}
    public static String getRulesLabel()
	{
		// Rules heading; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Regeln";
		else if (Settings.getLanguage().equals("cz")) return "Pravidla";
		else                                          return "Rules";
	}
    public static String getTimeRewindRuleText()
	{
		// Rule about time rewinding; each text starts with "- " as a list marker inside the
		// string.
		if      (Settings.getLanguage().equals("deu")) return "- Das Zurückspulen der Zeit in OMSI ist nicht erlaubt. Es wird von der Software erkannt und bestraft. Vorspulen, um Wartezeit zu überbrücken, ist erlaubt.";
		else if (Settings.getLanguage().equals("cz")) return "- Je zakázáno v OMSI přetáčet čas zpět! Ta tento čin můžeš být pottrestán od programu. Můžeš pouze přetáčet čas k přeskočení čekací doby.";
		else                                          return "- The time rewind in OMSI is not allowed. It is recognized and punished by the software. Fast forward, to bridge waiting time is allowed.";
	}
    public static String getBusHandoverRuleText()
	{
		// Rule about the bus handover, also prefixed with "- ".
		if      (Settings.getLanguage().equals("deu")) return "- Der Bus wird in genau dem Zustand an den nächsten Bewerber / Fahrer übergeben wie du ihn hinterlässt. Hinterlasse ihn also in einem ordentlichen Zustand.";
		else if (Settings.getLanguage().equals("cz")) return "- Autobus bude řídit další autobus, proto ho odevdzej v co nejlepší kondici.";
		else                                          return "- The bus will be handed over in the exact state to the next candidate/driver as you leave it. So leave it in a tidy condition.";
	}
    public static String getStartingPointHint()
	{
		// Starting point reminder; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Achte darauf, dass der Startpunkt richtig eingestellt ist!";
		else if (Settings.getLanguage().equals("cz")) return "Ujisti se, že startovní bod je SPRÁVNĚ nastaven!";
		else                                          return "Make sure that the starting point has been set correctly!";
	}
    public static String getAvailableLabel()
	{
		// Availability caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Verfügbar";
		else if (Settings.getLanguage().equals("cz")) return "Dostupný";
		else                                          return "Available";
	}
    public static String getNotInstalledLabel()
	{
		// Not-installed caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Nicht installiert";
		else if (Settings.getLanguage().equals("cz")) return "Není nainstalován";
		else                                          return "Not installed";
	}
    public static String getHeavyDamageLabel()
	{
		// Heavy damage caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Schwerer Schaden";
		else if (Settings.getLanguage().equals("cz")) return "Těžce poškozen";
		else                                          return "Heavy damage";
	}
    public static String getCannotDriveMessage()
	{
		// Message when a bus cannot be driven; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Du kannst mit diesem Bus nicht fahren, da du ihn nicht installiert hast oder auf deine Ignore-List gesetzt hast!";
		else if (Settings.getLanguage().equals("cz")) return "Nemůžeš jet s tímto autobusem, protože ho nemáš nainstalovaný nebo označený v seznamu ignorovaných autobusů!";
		else                                          return "You can not drive with this bus, since you have not installed it or have put it on your ignore list!";
	}
    public static String getBusSnappedMessage()
	{
		// Message when another user took the bus first; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Schade! Jetzt hat dir gerade noch jemand diesen Bus weggeschnappt!";
		else if (Settings.getLanguage().equals("cz")) return "Tento bus už někdo má! Vyber si jiný.";
		else                                          return "Pity! Someone has just snapped this bus!";
	}
    public static String getTourSnappedMessage()
	{
		// Message when another user took the tour first; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Schade! Jetzt hat gerade noch jemand diese Tour weggeschnappt!";
		else if (Settings.getLanguage().equals("cz")) return "Tuto trasu už někdo má! Vyber si jinou.";
		else                                          return "Pity! Someone has just snapped this tour!";
	}
    public static String getBuyBusButtonText()
	{
		// HTML with a centred paragraph and a <br>, so an HTML-rendering button shows two centred
		// lines.
		if      (Settings.getLanguage().equals("deu")) return "<html><p align=\"center\">Bus<br>kaufen</p></html>";
		else if (Settings.getLanguage().equals("cz")) return "<html><p align=\"center\">Koupit<br>autobus</p></html>";
		else                                          return "<html><p align=\"center\">Buy<br>bus</p></html>";
	}
    public static String getRatesPrefixLabel()
	{
		// deu and English both use "à" after the word for rates; cz has its own phrase.
		if      (Settings.getLanguage().equals("deu")) return "Raten à";
		else if (Settings.getLanguage().equals("cz")) return "splátek za";
		else                                          return "Rates à";
	}
    public static String getBuyBusInFullLabel()
	{
		// Pay-in-full caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Bus direkt komplett kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Koupit autobus (bez splátek)";
		else                                          return "Buy bus, pay in full";
	}
    public static String getBuyableBusesMessage()
	{
		// Buyable buses heading; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Du kannst folgende Busse kaufen";
		else if (Settings.getLanguage().equals("cz")) return "Můžeš koupit tyto autobusy";
		else                                         return "You can buy the following buses";
	}
    public static String getChooseBusFirstMessage()
	{
		// Prompt to pick a bus first; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Wähle zuerst einen Bus aus.";
		else if (Settings.getLanguage().equals("cz")) return "Vyber prvně autobus.";
		else                                          return "Choose a bus first.";
	}
    public static String getBusNumberInUseMessage()
	{
		// Bus-number clash message; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Die Wagennummer wird bereits verwendet. Passe die Zahl des Kennzeichens an.";
		else if (Settings.getLanguage().equals("cz")) return "Ev. č vozu je již používané. Uprav ev. č. na jiné.";
		else                                          return "The Bus number is already in use. Try a different license plate number.";
	}
    public static String getBusNumberLabel()
	{
		// Bus number caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Wagennummer";
		else if (Settings.getLanguage().equals("cz")) return "Ev. č.";
		else                                          return "Bus number";
	}
    public static String getRefuelingLabel()
	{
		// Refueling caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Tanken";
		else if (Settings.getLanguage().equals("cz")) return "Tankování";
		else                                          return "Refueling";
	}
    public static String getRefuelBusesLabel()
	{
		// Refuel-buses caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Busse tanken";
		else if (Settings.getLanguage().equals("cz")) return "Natankovat autobusy";
		else                                          return "Refuel buses";
	}
    public static String getApplyNewCreditLabel()
	{
		// New credit caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Neuen Kredit beantragen";
		else if (Settings.getLanguage().equals("cz")) return "Žádat o nový úvěr";
		else                                          return "Apply for new credit";
	}
    public static String getApplyCreditLabel()
	{
		// Credit application caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Kredit beantragen";
		else if (Settings.getLanguage().equals("cz")) return "Žádat o úvěr";
		else                                          return "Apply for credit";
	}
    public static String getCurrentTotalWeeklyPriceLabel()
	{
		// Weekly total caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Derzeitiger Gesamtpreis pro Woche";
		else if (Settings.getLanguage().equals("cz")) return "Aktuální celková cena za týden";
		else                                          return "Current total price per week";
	}
    public static String getPerBusLabel()
	{
		// Per-bus caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "pro Bus";
		else if (Settings.getLanguage().equals("cz")) return "za autobus";
		else                                          return "per bus";
	}
    public static String getAccidentInsuranceName(String id)
	{
		// Switch on the string id: "1", "2" and "3" map to insurance names with the numbers 10, 25
		// and 50, in German for deu and English for every other code including cz. A null id makes
		// the String switch throw NullPointerException.
		switch (id)
		{
			case "1" : {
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
		// Any other id returns this fixed German text in every language, without consulting the
		// setting.
		return "Nicht gelistet";
	}
    public static String getInsuranceCoverageMessage(String coverage)
	{
		// The coverage string is inserted as given, so "25" yields "Insurance covers 25 % of all
		// repair costs" in English.
		if      (Settings.getLanguage().equals("deu")) return "Versicherung bezahlt "+coverage+" % aller Reparaturkosten";
		else if (Settings.getLanguage().equals("cz")) return "Pojištění zaplatilo "+coverage+" % všech nákladů na opravu.";
		else                                          return "Insurance covers "+coverage+" % of all repair costs";
	}
    public static String getInsuranceLabel()
	{
		// Insurance caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Versicherung";
		else if (Settings.getLanguage().equals("cz")) return "Pojištění";
		else                                          return "Insurance";
	}
    public static String getWeeklyCostLabel()
	{
		// Weekly cost caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Kosten pro Woche";
		else if (Settings.getLanguage().equals("cz")) return "Cena za týden";
		else                                          return "Cost per week";
	}
    public static String getLastPaymentLabel()
	{
		// Last-payment caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "letzte Zahlung";
		else if (Settings.getLanguage().equals("cz")) return "Poslední platba";
		else                                          return "last payment";
	}
    public static String getFinancialActivitiesLabel()
	{
		// Financial activities heading; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Aktuelle Finanzaktivitäten";
		else if (Settings.getLanguage().equals("cz")) return "Aktuální finanční aktivity";
		else                                          return "Current financial activities";
	}
    public static String getTransactionLabel()
	{
		// Transaction caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Transaktion";
		else if (Settings.getLanguage().equals("cz")) return "Transakce";
		else                                          return "Transaction";
	}
    public static String getReasonLabel()
	{
		// Reason caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Grund";
		else if (Settings.getLanguage().equals("cz")) return "Důvod";
		else                                          return "Reason";
	}
    public static String getTimeLabel()
	{
		// Time caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Zeit";
		else if (Settings.getLanguage().equals("cz")) return "Čas";
		else                                          return "Time";
	}
    public static String getAllActivitiesLabel()
	{
		// All-activities caption; the Czech literal ends with a space.
		if      (Settings.getLanguage().equals("deu")) return "Alle Aktivitäten";
		else if (Settings.getLanguage().equals("cz")) return "Všechny aktivity ";
		else                                          return "All activities";
	}
    public static String getExpenditureLabel()
	{
		// Expenditure caption; deu and cz only.
		if      (Settings.getLanguage().equals("deu")) return "Ausgaben";
		else if (Settings.getLanguage().equals("cz")) return "Náklady";
		else                                          return "Expenditure";
	}

    // ---- part 6 ----


    public static String getLicensePlate() {
        // License plate caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Kennzeichen";
        } else if(Settings.getLanguage().equals("cz")) {
            return "SPZ";
        } else {
            return "License plate";
        }
    }

    public static String getRepaint() {
        // Every branch returns "Repaint", so the text is identical in all languages.
        if(Settings.getLanguage().equals("deu")) {
            return "Repaint";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Repaint";
        } else {
            return "Repaint";
        }
    }

    public static String getLeftBlinker() {
        // Also used by the English branch of translate() to replace "Blinker links".
        if(Settings.getLanguage().equals("deu")) {
            return "Blinker links";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Levý blinkr";
        } else {
            return "Left blinker";
        }
    }

    public static String getRightBlinker() {
        // Also used by the English branch of translate() to replace "Blinker rechts".
        if(Settings.getLanguage().equals("deu")) {
            return "Blinker rechts";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pravý blinkr";
        } else {
            return "Right blinker";
        }
    }

    public static String getLeftHeadlight() {
        // Used by translate() for "Licht links vorne" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Linkes Vorderlicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Levé přední světlo";
        } else {
            return "Left headlight";
        }
    }

    public static String getRightHeadlight() {
        // Used by translate() for "Licht rechts vorne" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Rechtes Vorderlicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pravé přední světlo";
        } else {
            return "Right headlight";
        }
    }

    public static String getLeftTaillight() {
        // Used by translate() for "Licht links hinten" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Linkes Rücklicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Levé zadní světlo";
        } else {
            return "Left taillight";
        }
    }

    public static String getRightTaillight() {
        // Used by translate() for "Licht rechts hinten" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Rechtes Rücklicht";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pravé zadní světlo";
        } else {
            return "Right taillight";
        }
    }

    public static String getWindshieldWiper() {
        // Used by translate() for "Scheibenwischer" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Scheibenwischer";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Stěrače";
        } else {
            return "Windshield wiper";
        }
    }

    public static String getHeater() {
        // Used by translate() for "Heizung" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Heizung";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Topení";
        } else {
            return "Heater";
        }
    }

    public static String getElectronics() {
        // Used by translate() for "Elektronik" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Elektronik";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Elektronika";
        } else {
            return "Electronics";
        }
    }

    public static String getEngine() {
        // deu and cz both return "Motor"; only English differs.
        if(Settings.getLanguage().equals("deu")) {
            return "Motor";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Motor";
        } else {
            return "Engine";
        }
    }

    public static String getFrontDoor() {
        // Used by translate() for "Tür vorne" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Tür vorne";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Přední dveře";
        } else {
            return "Front door";
        }
    }

    public static String getRearDoor() {
        // Used by translate() for "Tür hinten" in its English branch.
        if(Settings.getLanguage().equals("deu")) {
            return "Tür hinten";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Zadní dveře";
        } else {
            return "Rear door";
        }
    }

    public static String getNextDepot() {
        // Next-depot caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Nächster Betriebshof";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Další depo";
        } else {
            return "Next depot";
        }
    }

    public static String getImmediately() {
        // Immediate-availability caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Sofort";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Volný";
        } else {
            return "Immediately";
        }
    }

    public static String getInUse() {
        // In-use caption without a trailing space, unlike getInUseBy().
        if(Settings.getLanguage().equals("deu")) {
            return "in Gebrauch";
        } else if(Settings.getLanguage().equals("cz")) {
            return "používaný";
        } else {
            return "in use";
        }
    }

    public static String getInUseBy() {
        // Ends with a space in each language so a name can be appended directly, e.g. "in use by "
        // plus a username.
        if(Settings.getLanguage().equals("deu")) {
            return "in Gebrauch von ";
        } else if(Settings.getLanguage().equals("cz")) {
            return "používaný od ";
        } else {
            return "in use by ";
        }
    }

    public static String getTo() {
        // Range word placed between two values; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "bis";
        } else if(Settings.getLanguage().equals("cz")) {
            return "do";
        } else {
            return "to";
        }
    }

    public static String getFreeChoice() {
        // Free-choice caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "nach Wahl";
        } else if(Settings.getLanguage().equals("cz")) {
            return "volný výběr";
        } else {
            return "free choice";
        }
    }

    public static String getSuccessful() {
        // Success caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Erfolgreich";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Úspěšně";
        } else {
            return "Successful";
        }
    }

    public static String getNotInstalledCorrectlyMessage() {
        // Message about a missing or outdated item; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return " ist nicht korrekt installiert, nicht aktuell oder befindet sich auf deiner Ingore-Liste in den Einstellungen.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "není nainstalován správně, není aktální, nebo je nastavený v seznamu ignorovaných.";
        } else {
            return "is not installed correctly, not up-to-date or is located on your ignore list in the settings.";
        }
    }

    public static String getChooseShiftMessage() {
        // Shift selection prompt; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Wähle die Schicht, die du fahren möchtest.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Vyber si směnu, kterou chceš odjet";
        } else {
            return "Choose the shift which you would like to drive";
        }
    }

    public static String getCompany() {
        // Only German has its own word; cz gets English.
        if(Settings.getLanguage().equals("deu")) {
            return "Betrieb";
        } else {
            return "Company";
        }
    }

    public static String getAssignedBus() {
        // Assigned-bus caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Zugeteilter Bus";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Přidělený autobus";
        } else {
            return "Assigned bus";
        }
    }

    public static String getAfterwardsBusHint() {
        // Hint to fetch the bus from the depot; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Hole dir anschließend deinen Bus aus dem Betriebshof.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "A poté si vyzvedni autobus z depa.";
        } else {
            return "Afterwards get your bus from the bus depot.";
        }
    }

    public static String getAdvanceToDepot() {
        // Depot advance caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Weiter zum Betriebshof";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Pokračovat do depa";
        } else {
            return "Advance to the bus depot";
        }
    }

    public static String getNoHofFileChosenMessage() {
        // No-hof-file message; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Keine Hof-Datei ausgewählt!";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Žádný HOF soubor nebyl vybrán.";
        } else {
            return "No Hof-file was chosen!";
        }
    }

    public static String getViewRosterLabel() {
        // HTML with a centred paragraph split by <br> into three lines in each language.
        if(Settings.getLanguage().equals("deu")) {
            return "<html><p align=\"center\">Deinen<br>Dienstplan<br>ansehen</p></html>";
        } else if(Settings.getLanguage().equals("cz")) {
            return "<html><p align=\"center\">Podívat se<br>na plán<br>směn</p></html>";
        } else {
            return "<html><p align=\"center\">Look<br>at<br>roster</p></html>";
        }
    }

    public static String getEmployeesEmployedHereMessage() {
        // Ends with labelSeparator(), so the list of employees follows after ": ".
        if(Settings.getLanguage().equals("deu")) {
            return "Folgende Mitarbeiter sind derzeit hier angestellt" + labelSeparator();
        } else if(Settings.getLanguage().equals("cz")) {
            return "Celkový počet zaměstnanců v této společnosti" + labelSeparator();
        } else {
            return "The following employees are currently employed here" + labelSeparator();
        }
    }

    public static String getCompletedJourneys() {
        // Completed journeys caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Abgeschlossene Fahrten";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Splněné směny";
        } else {
            return "Completed journeys";
        }
    }

    public static String getApproachedBusStops() {
        // Ends with labelSeparator() so a count can follow after ": ".
        if(Settings.getLanguage().equals("deu")) {
            return "Angefahrene Haltestellen" + labelSeparator();
        } else if(Settings.getLanguage().equals("cz")) {
            return "Odjetých zastávek" + labelSeparator();
        } else {
            return "Approached bus stops" + labelSeparator();
        }
    }

    public static String getAnnounceInsolvency() {
        // Insolvency action; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Insolvenz anmelden";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Oznámit zkrachování";
        } else {
            return "Announce insolvency";
        }
    }

    public static String getHandOverAuthority() {
        // Authority handover action; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Vollmacht übergeben";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Předat pravomoc";
        } else {
            return "Hand over authority";
        }
    }

    public static String getNoCanceledShiftsMessage() {
        // No-cancelled-shifts message; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Momentan sind keine abgesagten Schichten vorhanden.";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Dnes nebyly zrušeny žádné směny.";
        } else {
            return "Currently there are no canceled shifts.";
        }
    }

    public static String getSubstitute() {
        // Substitute caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Vertretung";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Náhrada";
        } else {
            return "Substitute";
        }
    }

    public static String getAchievementName(int id) {
        // Maps ids 1 to 19 to achievement names, German for deu and English for every other code
        // including cz; ids 1 to 3 return the same text in both. Any id outside 1..19, such as 0
        // or 20, returns an empty string.
        if(id == 1) {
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
            return "";
        }
    }

    public static String getDriverRankName(int rank) {
        // Maps ranks 1 to 10 to rank names, German for deu and English for all other codes; rank
        // 0, negative values or 11 and above return an empty string.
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
            return "";
        }
    }

    public static String getWashBuses() {
        // Wash action; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Busse waschen";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Umýt autobusy";
        } else {
            return "Wash buses";
        }
    }

    public static String getRepairBuses() {
        // Repair action; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Busse reparieren";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Opravovat autobusy";
        } else {
            return "Repair buses";
        }
    }

    public static String getCompanyReview() {
        // Company review caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Betriebsbewertung";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Hodnocení podniku";
        } else {
            return "Company review";
        }
    }

    public static String getShiftAvailabilityHelp() {
        if(Settings.getLanguage().equals("deu")) {
            // Long help text built by concatenating literals; the worked example is the same in
            // each language: available 05:00 to 08:00 and 18:00 to 22:00 with 120 minutes wanted,
            // leading to two one-hour shifts.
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
            // In the English text the literal ending "for example" joins the next one without a
            // space, as written.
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
        // Online-users caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Gerade online";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Online hráči";
        } else {
            return "Currently online";
        }
    }

    public static String getChat() {
        // Every branch returns "Chat".
        if(Settings.getLanguage().equals("deu")) {
            return "Chat";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Chat";
        } else {
            return "Chat";
        }
    }

    public static String getLicence() {
        // cz and English both return "Licence"; only deu differs.
        if(Settings.getLanguage().equals("deu")) {
            return "Lizenz";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Licence";
        } else {
            return "Licence";
        }
    }

    public static String getActivateLineLabel() {
        // Line activation caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Linie aktivieren / deaktivieren";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Aktivovat / deaktivovat linku";
        } else {
            return "Activate / deactivate line";
        }
    }

    public static String getSave() {
        // Save caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Speichern";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Uložit";
        } else {
            return "Save";
        }
    }

    public static String getSubject() {
        // The English fallback is "Reference"; deu and cz have their own words.
        if(Settings.getLanguage().equals("deu")) {
            return "Betreff";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Předmět";
        } else {
            return "Reference";
        }
    }

    public static String getRefresh() {
        // Refresh caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Aktualisieren";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Obnovit";
        } else {
            return "Refresh";
        }
    }

    public static String getReceived() {
        // Received caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Empfangen";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Přijaté";
        } else {
            return "Received";
        }
    }

    public static String getSent() {
        // Sent caption; deu and cz only.
        if(Settings.getLanguage().equals("deu")) {
            return "Gesendet";
        } else if(Settings.getLanguage().equals("cz")) {
            return "Odeslané";
        } else {
            return "Sent";
        }
    }

    // ---- part 7 ----
    // This class bundles small GUI strings that are swapped between German, Czech
    // and English. Instead of a big resource bundle it uses parameterless static accessors.


    public static String getFromLabel() {
        // From caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Von";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Od"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "From"; // Default to English.
    }

    public static String getHireUserDirectlyLabel() {
        // Direct-hire caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Einen User direkt einstellen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Přidat zaměstnance"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Hire a user directly"; // Default to English.
    }

    public static String getDismissLabel() {
        // Dismiss caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Kündigen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Opustit"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Dismiss"; // Default to English.
    }

    public static String getNoMatchingTripMessage() {
        // No-matching-trip message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Es ist kein passender Trip verfügbar.";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Není žádná dostupná linka."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "There is no matching trip available. "; // Default to English, with the original trailing space.
    }

    public static String getTooEarlyToStartShiftMessage() {
        // Too-early message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Es ist noch zu früh, um diese Schicht zu starten.";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Je příliš brzy pro start směny"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "It is too early, to start this shift."; // Default to English.
    }

    public static String getUndoWarningMessage() {
        // Only German is translated here; cz falls through to the English text.
        if (Settings.getLanguage().equals("deu")) {
            return "Bist du sicher? Das kann nicht rückgängig gemacht werden!";
        }
        return "Are you sure? This can't be undone!"; // Default to English.
    }

    public static String getStartWindowedModeLabel() {
        // Windowed-mode caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "OMSI im Fenstermodus starten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Zapnout OMSI v okně"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Start OMSI in windowed mode"; // Default to English.
    }

    public static String getNoSchedulingAvailableMessage() {
        // No-scheduling message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Für den ausgewählten Tag ist kein Disponieren mehr möglich!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Pro vybraný čas nelze naplánovat směnu!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "For the selected day no scheduling is possible anymore!"; // Default to English.
    }

    public static String getErrorRestartMessage() {
        // Restart request after an error; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Ein Fehler ist aufgetreten! Bitte starte die Software erneut!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Chyba! Prosím, restartuj program."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "An error has occured! Please restart the software."; // Default to English.
    }

    public static String getNoCompanyLogoMessage() {
        // Missing-logo message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Der Betrieb hat noch kein Logo!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Společnost nemá zvolené logo!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The company has no logo yet!"; // Default to English.
    }

    public static String getContentInstallingMessage() {
        // Installation progress message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Es werden neuen Inhalte installiert. Bitte warten...";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nový obsah se instaluje. Prosím, počkej..."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "New content is installing. Please wait..."; // Default to English.
    }

    public static String getLatestVersionRequiredMessage() {
        // Outdated-map message naming one specific map; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Du benötigst die neuste Version von Gladbeck!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Potřebuješ poslední verzi Gladbecku!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "You need the latest version of Gladbeck!"; // Default to English.
    }

    public static String getNoLicenseText() {
        // No-license text; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "keine Lizenz";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nemáš licenci"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "no license"; // Default to English.
    }

    public static String getAlreadyAssignedText() {
        // Already-assigned text; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "bereits vergeben";
        } else if (Settings.getLanguage().equals("cz")) {
            return "již přidělená"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "already assigned"; // Default to English.
    }

    /**
     * Stored texts are German phrases: deu returns the text unchanged, cz and every other code run
     * a chain of String.replace calls. Each replace works on the result of the previous one and
     * matches anywhere in the text, so a phrase must be replaced before any shorter phrase it
     * contains. A null text makes the chained replace throw NullPointerException.
     */
    public static String translate(String text) {
        if (Settings.getLanguage().equals("deu")) {
            return text;
        } else if (Settings.getLanguage().equals("cz")) {
            // Czech chain: the replacement of "Kredit" by itself leaves the text unchanged, so
            // "Kredit abbezahlt" is still intact when its own rule later turns it into "Kredit
            // zaplacen".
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

        // English chain, reached for every code except deu and cz, so the getters used here always
        // return their English text. Example: "Bus Reparatur Blinker links" becomes "Bus repair
        // Left blinker"; "Kredit abbezahlt" becomes "Credit paid" only because that rule runs
        // before the bare "Kredit" rule.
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
        // States that a plate needs exactly one space; this getter only supplies the message.
        if (Settings.getLanguage().equals("deu")) {
            return "Das Kennzeichen muss genau ein Leerzeichen enthalten!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "SPZ musí obsahovat jednu mezeru!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The license plate must contain exactly one space!"; // Default to English.
    }

    public static String getFoundingRestrictionMessage() {
        // Only German is translated; cz gets the English text.
        if (Settings.getLanguage().equals("deu")) {
            return "Bis zum 29. Dezember können nur Gladbeck Betriebe gegründet werden.";
        }
        return "Until December, 29th you can only found companies on Gladbeck."; // Default to English.
    }

    public static String getReadManualPrompt() {
        // Manual prompt; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Möchtest du das Handbuch lesen? (empfohlen)";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Chceš si přečíst manuál? (Doporučeno)"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Would you like to read the manual? (recommended)"; // Default to English.
    }

    public static String getManagePublicMessagesLabel() {
        // Public message management caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Öffentliche Nachrichten verwalten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Správa veřejných zpráv"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Manage public messages"; // Default to English.
    }

    public static String getRenameDepotLabel() {
        // Depot rename caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Betriebshof umbenennen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Přejmenovat depo"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Rename depot"; // Default to English.
    }

    public static String getLast30DaysText() {
        // Thirty-day phrase without capital or punctuation so it can follow another caption.
        if (Settings.getLanguage().equals("deu")) {
            return "in den letzten 30 Tagen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "za posledních 30 dní"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "in the last 30 days"; // Default to English.
    }

    public static String getTourTerminationMessage(String minutes) {
        // Compares the string minutes with "1" to pick singular wording; any other value, "0"
        // included, uses the plural form, e.g. "5" gives "The tour can be terminated in 5
        // minutes." A null value throws NullPointerException on equals in the deu, cz and English
        // paths alike.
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
        // All-maps caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Alle Karten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Všechny mapy"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "All maps"; // Default to English.
    }

    public static String getAddMapLabel() {
        // Add-map caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Karte hinzufügen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Přidat mapu"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Add map"; // Default to English.
    }

    public static String getRemoveMapLabel() {
        // Remove-map caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Karte entfernen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "ODstranit mapu"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Remove map"; // Default to English.
    }

    public static String getMinimapMultiplayerOnlyMessage() {
        // Minimap restriction message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Die Minimap ist nur im Multiplayer verfügbar!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Minimapa je dostupná pouze v módu multiplayeru!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The minimap is only available in the multiplayer mode!"; // Default to English.
    }

    public static String getInstallLatestMapMessage() {
        // Shown by isMapUpToDate when a map fails its check; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Bitte installiere die aktuelle Version dieser Karte!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nainstaluj prosím aktuální verzi této mapy!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Please install the latest version of this map!"; // Default to English.
    }

    public static String getCompanyHasPrefix() {
        // Ends with a space; together with a count and getEmployeesSuffix() it forms e.g. "The
        // company has 12 employees." followed by a newline and the click hint.
        if (Settings.getLanguage().equals("deu")) {
            return "Der Betrieb hat ";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Společnost má "; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The company has "; // Default to English.
    }

    public static String getEmployeesSuffix() {
        // Starts with a space so it follows a number directly, and holds a newline before the
        // click hint.
        if (Settings.getLanguage().equals("deu")) {
            return " Mitarbeiter.\nKlicke hier für weitere Informationen.";
        } else if (Settings.getLanguage().equals("cz")) {
            return " zaměstnanců.\nClick here for further information."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return " employees.\nClick here for further information."; // Default to English.
    }

    public static String getChatDisabledMessage(String reason) {
        // The reason is appended after labelSeparator(), so "spam" gives "The chat is disabled for
        // you! Reason: spam" in English.
        if (Settings.getLanguage().equals("deu")) {
            return "Der Chat ist für dich gesperrt! Grund" + labelSeparator() + reason;
        } else if (Settings.getLanguage().equals("cz")) {
            return "Chat je pro tebe deaktivován! Reason" + labelSeparator() + reason; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "The chat is disabled for you! Reason" + labelSeparator() + reason; // Default to English.
    }

    public static String getChooseMapPrompt() {
        // Map choice prompt; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Wähle die Karte.";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Vyber mapu."; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "Choose the map."; // Default to English.
    }

    public static String getNoMessageWritingMessage() {
        // Writing-forbidden message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Du darfst keine Nachrichten schreiben!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nemáš povolení psát zprávy!"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "You are not allowed to write messages!"; // Default to English.
    }

    public static String getConnectCompaniesDescription() {
        if (Settings.getLanguage().equals("deu")) {
            // HTML with <br> breaks so an HTML-capable component can lay out the long explanation
            // in paragraphs; deu and cz only.
            return "<html>Wenn du dich dafür entscheidest, deinen Betrieb mit den anderen Betrieben zu verbinden, ist jede Tour nur einmalig verfügbar.<br>Es können dann also keine Touren gefahren werden, die bereits von anderen Betrieben gefahren werden und andere Betriebe können keine Touren fahren, die in deinem Betrieb gefahren werden. Vorteil: Abgesagte Schichten können auch von den anderen verbundenen Betrieben vertreten werden.<br><br>Diese Funktion schafft mehr Konkurrenz und erhöht den Realitätsfaktor. Die Einstellung kann jederzeit geändert werden. Soll der Betrieb mit den anderen Betrieben verbunden werden?</html>";
        } else if (Settings.getLanguage().equals("cz")) {
            return "<html>Pokud se rozhodneš pro propojení společnosti s ostatními, tak každý turnus půjde ject pouze jednou.<br>Proto nemůžeš jezdit turnusy, které jsou vzány od jiných řidičů z jiných společností, a ostatní společnosti nemůžeou brát tvoje vzané turnusy. Výhody: Zrušené plánované směny můžeš jezdit pouze od propojených společností.<br><br>Tato funkce zvyšuje konkurenci a nádeh realismu. Toto nastavení můžeš kdykoliv změnit. Chceš propojit společnost s ostatními společnostmi?</html>"; // Explicitly mark Czech before defaulting to English for all other languages.
        }
        return "<html>If you decide to connect your company with the other companies, every tour is only available once.<br>So you can't drive tours, which are already driven from other companies and other companies can't drive tours, that are driven in your company.Advantage: Canceled tours can also be driven from other connected companies.<br><br>This function increases competition and the realism. You can change this setting at any time. Do you want this company to connect with the other companies?</html>"; // Default to English.
    }

    // ---- part 8 ----

    private final Trip company2;
    /**
     * Both instance fields are final and set once by the constructor; they are the only
     * per-instance state of the class.
     */
    private final String title;
    
    /**
     * Stores the arguments as given, without a null check.
     */
    public LocalizedStrings(Trip company2, String title) {
        this.company2 = company2;
        this.title = title;
    }

    public Trip getCompany2() {
        return company2;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the listed files of a vehicle folder, or null when the folder is rejected. The
     * checks run cheapest first: a name-suffix test, then existence of the Texture and Model
     * entries, then a file listing, and only then reading files for a passenger cabin section.
     */
    public static ArrayList findBusFolders(String path) {
        // A path ending in this suffix is rejected before any file access.
        if (path.endsWith("PeDePe")) return null;
        // Both subentries must exist; the path is joined with a backslash, so path must not
        // already end with one or the check looks for a doubled separator.
        if (!DriverUtils.fileExists(path + "\\Texture") || !DriverUtils.fileExists(path + "\\Model")) return null;
        if (path.contains("317")) {
            
        }
        // The listing is asked for entries matching "bus" with the boolean flag false; the
        // matching rule itself lives in DriverUtils.listFiles.
        ArrayList folders = DriverUtils.listFiles(path, false, "bus");
        // The whole list is returned once at least one file has a passenger cabin, including files
        // that lack one. Example: three files of which one has the section gives all three; none
        // gives null, as does an empty listing.
        if (folders.size() > 0) {
            int count = 0;
            for (File f : (ArrayList<File>) folders) {
                if (hasPassengerCabin(f.getAbsolutePath())) count++;
            }
            if (count > 0) {
                return folders;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * True as soon as any line contains the section marker. The file is read twice, first with
     * DriverUtils.readLines' default decoding and then with the "Unicode" charset, so a file
     * stored in either encoding is recognised; only when both reads miss does it return false.
     */
    public static boolean hasPassengerCabin(String path) {
        for (String line : (ArrayList<String>) DriverUtils.readLines(path)) {
            if (line.contains("[passengercabin]")) return true;
        }
        for (String line : (ArrayList<String>) DriverUtils.readLinesWithEncoding(path, "Unicode")) {
            if (line.contains("[passengercabin]")) return true;
        }
        return false;
    }

    /**
     * True only when all three entries exist under path, joined with backslashes; a missing one
     * gives false.
     */
    public static boolean isGameDataFolder(String path) {
        if (DriverUtils.fileExists(path + "\\ailists.cfg")
                && DriverUtils.fileExists(path + "\\global.cfg")
                && DriverUtils.fileExists(path + "\\TTData")) return true;
        return false;
    }

    /**
     * Checks each line with startsWith, so a marker preceded by spaces or another character is not
     * found; elements are cast to String, so the list must hold strings.
     */
    public static boolean containsUserAllowed(ArrayList lines) {
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).startsWith("[userallowed]")) return true;
        }
        return false;
    }

    /**
     * Reads the file with DriverUtils.readLines and hands the lines to containsUserAllowed.
     */
    public static boolean hasUserAllowedFile(String path) {
        return containsUserAllowed(DriverUtils.readLines(path));
    }

    /**
     * Fuzzy name comparison. Both names are normalised: dividers become spaces, repeated spaces
     * collapse, letters are upper-cased and a hyphen goes after each run of digits. The names are
     * then cut into parts, dropping parts DriverUtils.isNumeric accepts, and compared part by part
     * through partsMatch, with containment checks as a last resort. Example: "Alpha_B" against
     * "Alpha B" becomes ["ALPHA", "B"] on both sides and matches.
     */
    public static boolean namesMatch(String r, String t) {
        // Identical inputs return before any processing.
        if (r.equals(t)) return true;
        ArrayList rr = new ArrayList();
        ArrayList tt = new ArrayList();
        int match = 0;

        // The space is the first entry and serves as the canonical divider; the list is also used
        // later to find the cut points.
        ArrayList divider = new ArrayList();
        divider.add(' ');
        divider.add('-');
        divider.add('_');
        divider.add(',');
        divider.add('/');
        divider.add('.');
        divider.add('(');
        divider.add(')');

        // Starting at index 1 maps each other divider onto the space, so "Alpha_B (2)" becomes
        // "Alpha B  2 " before collapsing.
        for (int i = 1; i < divider.size(); i++) {
            r = r.replace((char) divider.get(i), (char) divider.get(0));
            t = t.replace((char) divider.get(i), (char) divider.get(0));
        }
        char DIV = (char) divider.get(0);
        // Repeated replacement until no double space remains, so runs of any length shrink to a
        // single space.
        while (r.indexOf(String.valueOf(DIV) + String.valueOf(DIV)) >= 0) {
            r = r.replace(String.valueOf(DIV) + String.valueOf(DIV), String.valueOf(DIV));
        }
        while (t.indexOf(String.valueOf(DIV) + String.valueOf(DIV)) >= 0) {
            t = t.replace(String.valueOf(DIV) + String.valueOf(DIV), String.valueOf(DIV));
        }

        // Upper-casing makes the part comparisons below case-insensitive.
        r = r.toUpperCase();
        t = t.toUpperCase();
        
        // A hyphen is placed before the first non-digit after digits, so "LINE12A" becomes
        // "LINE12-A" and later splits into "LINE12" and "A". The string grows during the loop, and
        // the test on r.length() is re-evaluated each pass so the new character is visited.
        boolean hyphen = false; // insert a hyphen after each run of digits
        for (int i = 0; i < r.length(); i++) {
            char z = r.charAt(i);
            if (Character.isDigit(z)) {
                hyphen = true;
            } else if (hyphen) {
                hyphen = false;
                r = r.substring(0, i) + "-" + r.substring(i);
            }
            if (r.charAt(i) == '.') {
                r = r.substring(0, i + 1) + " " + r.substring(i + 1);
            }
        }
        // Same digit-run treatment for t.
        hyphen = false; // insert a hyphen after each run of digits
        for (int i = 0; i < t.length(); i++) {
            char z = t.charAt(i);
            if (Character.isDigit(z)) {
                hyphen = true;
            } else if (hyphen) {
                hyphen = false;
                t = t.substring(0, i) + "-" + t.substring(i);
            }
            if (t.charAt(i) == '.') {
                t = t.substring(0, i + 1) + " " + t.substring(i + 1);
            }
        }

        // split into non-numeric parts, restarting the scan after each cut
        for (int i = 1; r.length() > 1 && i < r.length(); i++) {
            // At a divider the text before it becomes a part unless numeric, the consumed prefix
            // and the divider are dropped, and i is reset so the next pass starts at index 1 of
            // the shortened text. Example: "ALPHA B" yields "ALPHA" and leaves "B", which the
            // length test stops on.
            if (divider.contains(r.charAt(i))) {
                String partial = r.substring(0, i);
                if (!DriverUtils.isNumeric(partial)) rr.add(partial);
                r = r.substring(partial.length() + 1);
                i = 0;
            }
        }
        // The remainder after the last divider becomes the final part unless it is numeric; r now
        // holds only that remainder.
        if (r.length() > 0) {
            String last = r.substring(0, r.length());
            if (!DriverUtils.isNumeric(last)) rr.add(last);
        }
        // Same splitting for t into tt.
        for (int i = 1; t.length() > 1 && i < t.length(); i++) {
            if (divider.contains(t.charAt(i))) {
                String partial = t.substring(0, i);
                if (!DriverUtils.isNumeric(partial)) tt.add(partial);
                t = t.substring(partial.length() + 1);
                i = 0;
            }
        }
        if (t.length() > 0) {
            String last = t.substring(0, t.length());
            if (!DriverUtils.isNumeric(last)) tt.add(last);
        }
 
        // When both sides reduce to a single part, partsMatch alone decides.
        if (rr.size() == 1 && tt.size() == 1) return partsMatch((String) rr.get(0), (String) tt.get(0));
        // Every pair is tested, so a part equal to two parts on the other side raises match by 2.
        for (int i = 0; i < rr.size(); i++) {
            for (int j = 0; j < tt.size(); j++) {
                if (partsMatch((String) rr.get(i), (String) tt.get(j))) match++;
            }
        }
        // Accepts when each side has at most one part left unmatched. Example: "Alpha" against
        // "Alpha B" gives match 1, leaving 0 and 1, so the names match.
        if ((rr.size() - match < 2)
                && (tt.size() - match < 2)) return true;

        // r and t now hold only the last segment left by the splitting loops, so these containment
        // tests look inside that segment. Parts count only when rr has more than one part.
        int found = 0;
        for (int i = 0; i < rr.size(); i++) {
            if (t.contains((String) rr.get(i)) && rr.size() > 1) found++;
        }
        // Needs more than two parts with at most one of them not found.
        if (found >= rr.size() - 1 && rr.size() > 2) return true;
        found = 0;
        // The reverse check ignores one-character parts, so a lone letter cannot produce a match
        // by containment.
        for (int i = 0; i < tt.size(); i++) {
            if (r.contains((String) tt.get(i)) && ((String) tt.get(i)).length() > 1) found++;
        }
        if (found >= tt.size() - 1 && tt.size() > 2) return true;

        return false;
    }

    /**
     * Compares two normalised name parts; empty input on either side returns false at once.
     */
    private static boolean partsMatch(String rrr, String ttt) {
        if (ttt.length() <= 0 || rrr.length() <= 0) return false;
        boolean result = false;
        if (rrr.equals(ttt)) result = true;
        boolean e1 = false;
        boolean e2 = false;
        // A part ending in a dot counts as an abbreviation: "STR." matches "STRASSE" because the
        // other part starts with "STR". The check is made in both directions.
        if (rrr.charAt(rrr.length() - 1) == '.') {
            if (ttt.startsWith(rrr.substring(0, rrr.length() - 1))) e1 = true;
        }
        if (ttt.charAt(ttt.length() - 1) == '.') {
            if (rrr.startsWith(ttt.substring(0, ttt.length() - 1))) e2 = true;
        }
        result = result || e1 || e2;
        // Otherwise one extra trailing character is tolerated when the longer part starts with the
        // shorter: "ALPH" matches "ALPHA", while "A" against "AB" does not because both parts must
        // be longer than one character.
        if (!result && Math.abs(rrr.length() - ttt.length()) == 1) {
            if (ttt.startsWith(rrr) || rrr.startsWith(ttt)) {
                if (rrr.length() > 1 && ttt.length() > 1) result = true;
            }
        }
        return result;
    }

   /**
    * Checks a proposed company name first locally against a pattern, then on the server. Both
    * failure paths show their own error dialog before returning false, so callers only need the
    * boolean.
    */
   public static boolean isCompanyNameFree(String name) {
       // The pattern allows word characters plus the listed punctuation, spaces and German
       // umlauts, with a length quantifier of 3 to 60 as stated by companyNameHint(); the string
       // passed is handed unchanged to DriverUtils.matchesPattern.
       if (DriverUtils.matchesPattern("'[\\w&+-,; \"äöüß]{3,60}'", name)) {
           try {
                // Asks the server how many companies use the encoded name; the third argument is
                // false here.
                String result = WebApiClient.postApiText(
                            "anfordern.php",
                            "a=anzahlBetriebe&name=" + WebApiClient.encodeParam(name),
                            false
                    );
                // Any reply other than exactly "0", including text with whitespace, is treated as
                // a taken name and shows the duplicate-name dialog.
                if (!result.equals("0")) {
                    DriverUtils.showErrorDialog(errorLabel(), companyExistsMessage());
                }
                return result.equals("0");
           } catch (IOException ex) {
               DriverUtils.showNoConnectionMessage();
               return false;
           }
       } else {
           // Names failing the pattern show the generic invalid-input message rather than a
           // specific reason.
           DriverUtils.showErrorDialog(errorLabel(), invalidInputMessage());
           return false;
       }
   }

   /**
    * Removes spaces and percent signs, then parses; accepts 20 to 80 inclusive. "50 %" gives true,
    * "19" and "81" give false, and text such as "abc" or "50.5" throws inside parseInt, is caught,
    * and gives false.
    */
   public static boolean isValidRate(String rate) {
       rate = rate.replace(" ", "");
       rate = rate.replace("%", "");
       try {
           int value = Integer.parseInt(rate);
           if (value >= 20 && value <= 80) return true;
       } catch (Exception ex) {}
       return false;
   }

   /**
    * Same clean-up and parsing as isValidRate with the range 0 to 75 inclusive; "0%" is accepted,
    * "-1" and "76" are not.
    */
   public static boolean isValidPercentage(String percentage) {
       percentage = percentage.replace(" ", "");
       percentage = percentage.replace("%", "");
       try {
           int value = Integer.parseInt(percentage);
           if (value >= 0 && value <= 75) return true;
       } catch (Exception ex) {}
       return false;
   }

   /**
    * Also strips the euro sign and accepts 100 to 1000 inclusive. "500 €" gives true, "99" false,
    * and "1.000" fails parsing and gives false.
    */
   public static boolean isValidPrice(String price) {
       price = price.replace(" ", "");
       price = price.replace("%", "");
       price = price.replace("€", "");
       try {
           int value = Integer.parseInt(price);
           if (value >= 100 && value <= 1000) return true;
       } catch (Exception ex) {}
       return false;   
   }

   /**
    * Names are appended directly to path, so path must end with a separator for the four checks to
    * look inside the folder. Any missing entry gives false; a missing path returns early without
    * the other checks.
    */
   public static boolean isOmsiFolder(String path) {
        if (!DriverUtils.fileExists(path)) {
           return false;
        }
        if (!DriverUtils.fileExists(path + "Omsi.exe")
                || !DriverUtils.fileExists(path + "maps")
                || !DriverUtils.fileExists(path + "vehicles")
                || !DriverUtils.fileExists(path + "options.cfg")) {
            return false;
        }
        return true;
   }

   /**
    * The second digit is parsed only when the first is 2, because && short-circuits; then "24:00"
    * is rejected while "23:59" goes on to the pattern. A first character that is not a digit, or
    * "2:30" where the second character is a colon, throws NumberFormatException, and input shorter
    * than two characters throws StringIndexOutOfBoundsException.
    */
   public static boolean isValidTime(String time) {
       if (Integer.parseInt(time.substring(0, 1)) == 2 && Integer.parseInt(time.substring(1, 2)) > 3) {
           return false;
       }
       return DriverUtils.matchesPattern("'[0-2]{1}[0-9]{1}[:]{1}[0-5]{1}[0-9]{1}'", time);
   }

    /**
     * Detects one specific map by reading the global.cfg inside its folder under the configured
     * game path. A missing file gives false without reading anything.
     */
    public static boolean isGladbeckInstalled() {
        if (!DriverUtils.fileExists(Settings.getGamePath() + "maps\\Gladbeck\\global.cfg")) return false;
        // The file is read as "Unicode" first; a result of exactly one line triggers a reread with
        // DriverUtils.readLines' default decoding.
        ArrayList lines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\Gladbeck\\global.cfg", "Unicode");
        if (lines.size() == 1) {
            lines = DriverUtils.readLines(Settings.getGamePath() + "maps\\Gladbeck\\global.cfg");
        }
        // Looks for a [description] header and inspects the next three lines for a version marker.
        // The || chain stops at the first hit, but when the header sits within the last three
        // lines and no earlier hit occurs, lines.get goes past the end and throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).startsWith("[description]")) {
                if (((String) lines.get(i + 1)).startsWith("Gladbeck V2016")
                        || ((String) lines.get(i + 1)).contains("Version")
                        || ((String) lines.get(i + 2)).contains("Version")
                        || ((String) lines.get(i + 3)).contains("Version")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks the server which files a current version of the map needs and checks each against the
     * local game folder. The result starts true and is only cleared by a reply that is null,
     * empty, names a wrong folder, or lists an unavailable file. A connection failure shows a
     * message but leaves the result true, so the map is then treated as current.
     */
    public static boolean isMapUpToDate(MapSchedule map) {
        boolean result = true;
        String url = "";
        try {
            ArrayList filesStatus = WebApiClient.postApiList(
                        "anfordern.php",
                        "a=karteAktuell&kartenname=" + WebApiClient.encodeParam(map.getName(), true) + "&ordnername=" + WebApiClient.encodeParam(map.getFolder(), true),
                        false
            );
            // Three rejection cases: no list, an empty list, or a first entry naming a wrong
            // folder.
            if (filesStatus == null) {
                result = false;
            } else if (filesStatus.size() <= 0) {
                result = false;
            } else if(filesStatus.get(0).equals("falscherOrdnername")) {
                result = false;
            } else {
                // Every line is processed even after a failure, so a "web" line after a missing
                // file still supplies the download link. Example: a missing "1..." file followed
                // by "web" plus a link gives false with that link kept in url.
                for (String fileStatusLine : (ArrayList<String>) filesStatus) {
                    if (fileStatusLine.startsWith("web")) {
                        url = fileStatusLine.substring(3);
                    }
                    if (!isFileAvailable(fileStatusLine)) {
                        result = false;
                    }
                }
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
        // The error dialog and the download page are suppressed while MapSelectionFrame or
        // RegistrationDoneFrame is visible; the result is returned either way.
        if (!MapSelectionFrame.getInstance().isVisible()
                && !RegistrationDoneFrame.getInstance().isVisible()
                && !result) {
            DriverUtils.showErrorDialog(errorLabel(), getInstallLatestMapMessage());
            // The browser is opened only when a "web" line supplied a link.
            if (!url.isEmpty()) {
                DriverUtils.openUrlString(url);
            }
        }
        return result;
    }

    // "1<path>": file must exist; "2<path>#####<text>": file must contain the text; "web<url>": download link
    private static boolean isFileAvailable(String fileStatusLine) {
        // Paths from the reply are appended to Settings.getGamePath() without a separator, so the
        // reply's path must be relative to it. A "2" line must contain "#####"; without it
        // substring(1, -1) throws StringIndexOutOfBoundsException.
        if (fileStatusLine.startsWith("1")) {
            return DriverUtils.fileExists(Settings.getGamePath() + fileStatusLine.substring(1));
        } else if (fileStatusLine.startsWith("2")) {
            // The text to look for starts five characters after the marker, the length of "#####".
            // Example: "2maps\\a.cfg#####v2" checks the file maps\\a.cfg for "v2", first with the
            // default decoding, then as "Unicode".
            ArrayList lines = DriverUtils.readLines(Settings.getGamePath() + fileStatusLine.substring(1, fileStatusLine.indexOf("#####")));
            for (String line : (ArrayList<String>) lines) {
                if (line.contains(fileStatusLine.substring(fileStatusLine.indexOf("#####") + 5))) return true;
            }
            lines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + fileStatusLine.substring(1, fileStatusLine.indexOf("#####")), "Unicode");
            for (String line : (ArrayList<String>) lines) {
                if (line.contains(fileStatusLine.substring(fileStatusLine.indexOf("#####") + 5))) return true;
            }
        }
        // A "2" line whose text is not found in either read, and any prefix other than 1, 2 or
        // web, ends here as false; "web" lines always count as available.
        return fileStatusLine.startsWith("web");
    }

    /**
     * Rejects names containing #, | or a backslash, then enforces a length of 3 to 20 characters,
     * matching invalidUsernameMessage(). "ab" is too short, "abc" passes, and a name with 21
     * characters fails.
     */
    public static boolean isValidUsername(String username) {
        if (username.contains("#") || username.contains("|") || username.contains("\\")) {
            return false;
        }
        if(username.length() <= 2 || username.length() > 20) {
            return false;
        }
        return true;
    }
    
    /**
     * Classifies the time offset between a reference time and the trip start: 1 when the
     * difference from DriverUtils.minutesBetween is below min, 2 when it is above max while the
     * reference time's millis are below 85,500,000 (23.75 hours), otherwise 0. The precheck uses
     * GameState.getAdjustedTime(), the normal check GameState.getStartTime().
     */
    public static short getBusPositionStatus(Trip trip, boolean forPrecheck) {
        // Defaults are -30 and 10; the precheck widens them to -33 and 15.
        int min = -30;
        if (forPrecheck) min = -33;
        // Branch id "7" sets min to -60 after the precheck assignment, so it overrides -33 too,
        // while max stays 10 or 15.
        if (GameState.getBranchId().equals("7")) min = -60;
        int max = 10;
        if (forPrecheck) max = 15;
        if (forPrecheck) {
            // Example with forPrecheck and another branch: a difference of -40 is below -33 and
            // gives 1; 20 exceeds 15 and gives 2 only while the adjusted millis are under
            // 85,500,000; 5 gives 0.
            if (DriverUtils.minutesBetween(GameState.getAdjustedTime(), trip.getStartTime()) < min) return 1;
            if (GameState.getAdjustedTime().getMillis() < 85500000L && DriverUtils.minutesBetween(GameState.getAdjustedTime(), trip.getStartTime()) > max) return 2;
        } else {
            if (DriverUtils.minutesBetween(GameState.getStartTime(), trip.getStartTime()) < min) return 1;
            if (GameState.getStartTime().getMillis() < 85500000L && DriverUtils.minutesBetween(GameState.getStartTime(), trip.getStartTime()) > max) return 2;
        }
        return 0;
    }

    /**
     * Asks the server first whether the user founded the current branch; a reply of exactly "1"
     * grants every right without a second request. Otherwise it fetches the rights bit mask and
     * checks whether the requested single-bit value is part of it. Network failures propagate as
     * IOException, and a non-numeric rights reply throws NumberFormatException from
     * Long.parseLong.
     */
    public static boolean hasCompanyRight(long right) throws IOException {
        String response = WebApiClient.postApiText(
                    "anfordern.php",
                    "a=istGruender&betriebid=" + GameState.getBranchId(),
                    true
            );
        if (response.equals("1")) {
            return true;
        }

        String rightsCode = WebApiClient.postApiText(
                    "anfordern.php",
                    "a=betriebschefRechteId&betriebid=" + GameState.getBranchId(),
                    true
            );
        long rights = Long.parseLong(rightsCode);
        // An exact match with the whole mask returns at once; this is also the only way a value
        // with several bits set can succeed.
        if (rights == right) return true;
        // Starts at 2^33, which is 8,589,934,592, and halves each pass, subtracting each power of
        // two the remaining mask reaches. Example: rights 10 with right 2 subtracts 8, skips 4,
        // then subtracts 2 and returns true; with right 4 it subtracts 8 and 2, never reaches 4
        // and returns false once rights is 0.
        long factor = 1024L * 1024 * 1024 * 8;
        // decompose the rights bit mask from the highest bit down and look for the requested bit
        while (rights > 0) {
            if (rights >= factor) {
                rights -= factor;
                if (factor == right) return true;
            }
            factor /= 2;
        }
        return false;
    }

    public static String connectCompanies() {
        // Connect-companies caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Mit anderen Betrieben verbinden";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Propojení s ostatními společnostmi";
        } else {
            return "Connect with the other companies";
        }
    }

    public static String companyDescription() {
        // Company description caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Betriebsbeschreibung";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Popis společnosti";
        } else {
            return "Description of the company";
        }
    }

    public static String optimizeRowdyFactor() {
        // Used for DriverSetupFrame.rowdyCheckBox; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Rowdy-Faktor in OMSI optimieren, damit die KI nicht mehr so oft in den Bus hinten rein fährt";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Optimalizovat dopravu v OMSI - AI doprava bude méně narážet do zadní části autobusu";
        } else {
            return "Optimize rowdy-factor in OMSI, so that the AI hits the back of the bus less frequently";
        }
    }

    public static String driverFile() {
        // Only German has its own word; cz gets English.
        if (Settings.getLanguage().equals("deu")) {
            return "Fahrerakte";
        } else {
            return "Driver file";
        }
    }

    public static String saveAccountBalance() {
        // Save-balance action; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Kontostand retten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Uložit peníze na účtu";
        } else {
            return "Save account balance";
        }
    }

    public static String setAccountBalanceText(String amount) {
        // The amount is inserted as given, in the position each language needs: mid-sentence in
        // German, at the end in Czech and English.
        if (Settings.getLanguage().equals("deu")) {
            return "Kontostand auf " + amount + " setzen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nastavit peníze na účtě na " + amount;
        } else {
            return "Set account balance to " + amount;
        }
    }

    public static String changeAccountBalanceText(String from, String to) {
        // Both amounts are inserted as given; "100" and "200" give "Set account balance from 100
        // to 200" in English.
        if (Settings.getLanguage().equals("deu")) {
            return "Kontostand wird von " + from + " auf " + to + " gesetzt";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Nastavit peníze na účtě z " + from + " na " + to;
        } else {
            return "Set account balance from " + from + " to " + to;
        }
    }

    public static String gameTitle() {
        // Only German has its own title; cz gets English.
        if (Settings.getLanguage().equals("deu")) {
            return "Busbetrieb-Simulator";
        } else {
            return "Bus Company Simulator";
        }
    }

    public static String newPriceLabel() {
        // Ends with a literal ": " instead of calling labelSeparator(); German or English only.
        if (Settings.getLanguage().equals("deu")) {
            return "Neuer Preis: ";
        } else {
            return "New price: ";
        }

    }

    public static String lifetimeOwnerMessage() {
        // Lifetime-owner explanation; German or English only.
        if (Settings.getLanguage().equals("deu")) {
            return "Du bist Inhaber eines AOD Betriebes mit Lifetime Lizenz. Deshalb hast du die Chance, im Busbetrieb-Simulator einmalig direkt einen Betrieb zu gründen.";
        } else {
            return "You are the owner of an AOD company with lifetime license. Therefore you have once the chance to found a company in the Bus Company Simulator directly.";
        }
    }

    public static String accept() {
        // Accept action; German or English only.
        if (Settings.getLanguage().equals("deu")) {
            return "Akzeptieren";
        } else {
            return "Accept";
        }
    }

    public static String dataProtectionDeclaration() {
        // Data protection caption; German or English only.
        if (Settings.getLanguage().equals("deu")) {
            return "Datenschutzerklärung";
        } else {
            return "Data protection declaration";
        }
    }

    public static String invalidUsernameMessage() {
        // States the 3 to 20 character bounds that isValidUsername enforces; German or English
        // only.
        if (Settings.getLanguage().equals("deu")) {
            return "Der Username ist ungültig! Er muss zwischen 3 und 20 Zeichen lang sein. Vermeide Sonderzeichen!";
        } else {
            return "The username is invalid! It must have a length between 3 and 20 characters. Avoid special characters!";
        }
    }

    public static String password() {
        // Password caption; German or English only, unlike passwordLengthMessage() which covers
        // five languages.
        if (Settings.getLanguage().equals("deu")) {
            return "Passwort";
        } else {
            return "Password";
        }
    }

    public static String buy() {
        // Buy action; German or English only.
        if (Settings.getLanguage().equals("deu")) {
            return "Kaufen";
        } else {
            return "Buy";
        }
    }

    public static String reject() {
        // Reject action; German or English only.
        if (Settings.getLanguage().equals("deu")) {
            return "Ablehnen";
        } else {
            return "Reject";
        }
    }

    public static String alreadyBought() {
        // Already-bought caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Bereits gekauft";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Již si zakoupil";
        } else {
            return "Already bought";
        }
    }

    public static String stillTesting() {
        // Continue-testing caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Weiter testen";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Stále testujeme";
        } else {
            return "Still testing";
        }
    }

    public static String startTrialVersion() {
        // Trial start caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Testversion starten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Spustit trial verzi";
        } else {
            return "Start trial version";
        }
    }

    public static String timeManagementLockedMessage() {
       // Message that today's schedule cannot be changed; deu and cz only.
       if (Settings.getLanguage().equals("deu")) {
            return "Die Zeiteinteilung kann nicht für den aktuellen Tag geändert werden!";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Čas směny nemůže být změněn v tento den!";
        } else {
            return "Time management can not be changed for the current day!";
        }
    }

    public static String editNotes() {
        // Edit-notes caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) {
            return "Notizen bearbeiten";
        } else if (Settings.getLanguage().equals("cz")) {
            return "Upravit poznámky";
        } else {
            return "Edit notes";
        }
    }

    public static String actionFailedMessage()
    {
        // Generic failure message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Die Aktion ist fehlgeschlagen!";
        if (Settings.getLanguage().equals("cz")) return "Akce se nezdařila!";
        return "The action failed!";
    }

    public static String bonusFailedMessage()
    {
        // Bonus payment failure that names a lack of company money as the cause; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Die Bonuszahlung ist fehlgeschlagen! Der Betrieb hat nicht genug Geld.";
        if (Settings.getLanguage().equals("cz")) return "Bonusová výplata se nezdařila! Společnost nemá dost peněz.";
        return "The bonus payment failed! The company does not have enough money.";
    }

    public static String confirmPayAll()
    {
        // Confirmation for paying all remaining rates at once; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Möchtest du alle restlichen Raten für diesen Bus jetzt bezahlen?";
        if (Settings.getLanguage().equals("cz")) return "Chceš teď zaplatit všechny zbývající splátky za tento autobus?";
        return "Do you want to pay all remaining rates for this bus now?";
    }

    public static String deleteAccountQuestion()
    {
        // Account deletion question that warns it cannot be undone; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Möchtest du deinen Account wirklich löschen? Dies kann nicht rückgängig gemacht werden!";
        if (Settings.getLanguage().equals("cz")) return "Opravdu chceš smazat svůj účet? Tuto akci nelze vrátit zpět!";
        return "Do you really want to delete your account? This cannot be undone!";
    }

    public static String emailChangeFailed()
    {
        // E-mail change failure; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Die E-Mail-Adresse konnte nicht geändert werden!";
        if (Settings.getLanguage().equals("cz")) return "E-mailovou adresu se nepodařilo změnit!";
        return "The e-mail address could not be changed!";
    }

    public static String foundingFailedMessage()
    {
        // Company founding failure; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Der Betrieb konnte nicht gegründet werden!";
        if (Settings.getLanguage().equals("cz")) return "Společnost se nepodařilo založit!";
        return "The company could not be founded!";
    }

    public static String getEmptyNameMessage()
    {
        // Empty-name prompt; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Bitte gib einen Namen ein!";
        if (Settings.getLanguage().equals("cz")) return "Prosím zadej jméno!";
        return "Please enter a name!";
    }

    public static String noEntriesText()
    {
        // Placeholder for an empty list; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Keine Einträge";
        if (Settings.getLanguage().equals("cz")) return "Žádné záznamy";
        return "No entries";
    }

    public static String officeName()
    {
        // Office caption; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Büro";
        if (Settings.getLanguage().equals("cz")) return "Kancelář";
        return "Office";
    }

    public static String purchaseFailedMessage()
    {
        // Purchase failure; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Der Kauf ist fehlgeschlagen!";
        if (Settings.getLanguage().equals("cz")) return "Nákup se nezdařil!";
        return "The purchase failed!";
    }

    public static String purchaseRejectedMessage()
    {
        // Purchase rejection; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Der Kauf wurde abgelehnt!";
        if (Settings.getLanguage().equals("cz")) return "Nákup byl zamítnut!";
        return "The purchase was rejected!";
    }

    public static String tourNotAddedMessage()
    {
        // Tour addition failure; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Die Tour konnte nicht hinzugefügt werden!";
        if (Settings.getLanguage().equals("cz")) return "Turnus se nepodařilo přidat!";
        return "The tour could not be added!";
    }

    public static String vehicleNotFound()
    {
        // Vehicle-not-found message; deu and cz only.
        if (Settings.getLanguage().equals("deu")) return "Der Bus wurde nicht gefunden!";
        if (Settings.getLanguage().equals("cz")) return "Autobus nebyl nalezen!";
        return "The bus was not found!";
    }
}
