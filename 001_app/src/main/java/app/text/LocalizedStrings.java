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

/**
 * Holds static helpers for combining bytes and the routine that fills every form with translated
 * text. None of the static methods need an instance.
 */
public class LocalizedStrings {private final Trip trip;
    private final String label;

    /**
     * Joins two bytes into a 16-bit value, high byte first (big-endian). The final cast keeps the
     * sign bit, so a high byte of 0x80 or more gives a negative short: 0xFF and 0xFE give -2.
     */
    public static short bytesToShort(byte highByte,byte lowByte){
        // Both bytes are masked with 0xFF because Java bytes are signed and widen to int with sign
        // extension. Without the mask a low byte of 0xF0 (-16) would widen to 0xFFFFFFF0 and
        // overwrite the high byte. With the mask, 0x01 and 0xF0 give 0x01F0 = 496.
        return (short)(((highByte & 0xFF) << 8) | (lowByte & 0xFF));
    }

    /**
     * Joins four bytes into a 32-bit int, most significant byte first (big-endian). For example
     * 0x00, 0x00, 0x01, 0x00 gives 256, and four 0xFF bytes give -1.
     */
    public static int bytesToInt(byte highByte1,byte highByte0,byte lowByte1, byte lowByte0){
     // Each byte is masked before shifting so that sign extension cannot spill into the higher
     // bytes. The first argument lands in bits 24 to 31, so a value of 0x80 or more makes the
     // result negative.
     return (((int)highByte1 & 0xFF) << 24)  |
             (((int)highByte0 & 0xFF) << 16)  |
             (((int)lowByte1 & 0xFF) << 8)  |
             ((int)lowByte0 & 0xFF);
    }

    /**
     * Writes the text for the current language into every listed label, button, radio button, text
     * area and menu. Every choice is a chain of exact, case-sensitive matches against the codes
     * "deu", "cz", "esp", "fra" and "pol". The first match wins, and any other code, or a code a
     * chain does not test, gets the last branch, which is English. Settings.getLanguage() must not
     * return null, because the first equals() call would then throw a NullPointerException. The
     * language is read again for every text, so a change of language while this runs can leave the
     * forms in mixed languages. Running the method again rewrites every text from the language
     * current at that time. Each statement sets one text on its own, so the order of the
     * statements has no effect on the result.
     */
    public static void applyLocalizedTexts(){
        // This chain tests only "deu" and "cz", so Spanish, French and Polish users see the
        // English text here. The same applies to every chain below that leaves out a language
        // code.
        AddonManagerFrame.getInstance().addonsLabel.setText(
                Settings.getLanguage().equals("deu") ? "Deine Addons:" :
                        Settings.getLanguage().equals("cz") ? "Tvoje addony:"
                                : "Your addons:");
        AddonManagerFrame.getInstance().playsLast24hLabel.setText(startedGamesLast24Hours());
        AddonManagerFrame.getInstance().playsLast30dLabel.setText(startedGamesLast30Days());
        AddonManagerFrame.getInstance().installCountLabel.setText(installationCount());
        AddonManagerFrame.getInstance().ratingLabel.setText(playerRating());
        AddonManagerFrame.getInstance().versionLabel.setText(currentVersion());
        AddonManagerFrame.getInstance().downloadLinkLabel.setText(
                Settings.getLanguage().equals("deu") ? "Downloadlink der neusten Version:" :
                        Settings.getLanguage().equals("cz") ? "Odkaz na stažení nové verze:"
                                : "Download link for the latest version:");
        AddonManagerFrame.getInstance().commentsLabel.setText(
                Settings.getLanguage().equals("deu") ? "Kommentare" :
                        Settings.getLanguage().equals("cz") ? "Komentáře"
                                : "Comments");
        // Both buttons get the same label from one helper. Changing changeLabel() changes both.
        AddonManagerFrame.getInstance().changeLinkButton.setText(changeLabel());
        AddonManagerFrame.getInstance().changeVersionButton.setText(changeLabel());
        SetupFrame.getInstance().headerLabel.setText(
         Settings.getLanguage().equals("esp") ? "Selecciona los mapas y los buses con los que deseas jugar" :
                Settings.getLanguage().equals("deu") ? "Wähle alle Maps und Busse aus, auf die du gerade Lust hast." :
                        Settings.getLanguage().equals("fra") ? "Choisissez parmi toutes les cartes et bus, vous voulez jouer." :
                                Settings.getLanguage().equals("cz") ? "Vyber si mapu autobus, se kterým chceš hrát." :
                                        "Select all maps and buses you want to play.");
        SetupFrame.getInstance().durationLabel.setText(
                Settings.getLanguage().equals("esp") ? "Horario para jugar" :
                        Settings.getLanguage().equals("deu") ? "Gewünschte Spieldauer:" :
                                Settings.getLanguage().equals("fra") ? "Désiré Temps de jeu:" :
                                        Settings.getLanguage().equals("cz") ? "Požadovaný čas hraní:" :
                                                "Desired duration:");
        SetupFrame.getInstance().minutesLabel.setText(minutes());
        SetupFrame.getInstance().dateLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige la fecha en que deseas jugar" :
                        Settings.getLanguage().equals("deu") ? "Wähle das Datum, an dem du spielen möchtest:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez la date à laquelle vous voulez jouer:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber datum, na kterém chceš hrát:" :
                                                "Choose the date on which you want to play:");
        SetupFrame.getInstance().startTimeLabel.setText(
                Settings.getLanguage().equals("esp") ? "Dónde eliges comenzar a conducir?" :
                        Settings.getLanguage().equals("deu") ? "Wann möchtest du anfangen zu fahren?" :
                                Settings.getLanguage().equals("fra") ? "Lorsque vous voulez commencer à conduire?" :
                                        Settings.getLanguage().equals("cz") ? "V kolik hodin chceš začít?" :
                                                "When do you want to start driving?");
        // Map and bus selection share the helpers selectAll() and clearSelection(). Rewording one
        // of them changes all four buttons.
        SetupFrame.getInstance().selectAllMapsButton.setText(selectAll());
        SetupFrame.getInstance().deselectAllMapsButton.setText(clearSelection());
        SetupFrame.getInstance().selectAllBussesButton.setText(selectAll());
        SetupFrame.getInstance().deselectAllBussesButton.setText(clearSelection());
        // back() and next() are shared by several frames. Changing either changes every button
        // that uses it, so wording that fits only one frame belongs in its own chain.
        SetupFrame.getInstance().backButton.setText(back());
        SetupFrame.getInstance().nextButton.setText(next());
        SetupFrame.getInstance().randomTimeRadio.setText(
                Settings.getLanguage().equals("esp") ? "horario aleatorio" :
                        Settings.getLanguage().equals("deu") ? "zufällige Uhrzeit" :
                                Settings.getLanguage().equals("fra") ? "temps aléatoire" :
                                        Settings.getLanguage().equals("cz") ? "Náhodný čas" :
                                                "random time");
        // This is one of the few chains that also covers "pol". Any other Polish user falls
        // through to English.
        ResultFrame.getInstance().messageLabel.setText(
                Settings.getLanguage().equals("esp") ? "Has terminado OMSI ahora!" :
                        Settings.getLanguage().equals("deu") ? "OMSI muss jetzt beendet werden!" :
                                Settings.getLanguage().equals("fra") ? "OMSI doit ?tre arr?t\u00e9 maintenant!" :
                                        Settings.getLanguage().equals("cz") ? "Te\u00ef ukon\u00e8i OMSI." :
                                                Settings.getLanguage().equals("pol") ? " OMSI musi by\u00c4\u2021 zatrzymany teraz!":
                                                "You have to quit OMSI now!");
        ResultFrame.getInstance().continueButton.setText(next());
        RatingWindow.getInstance().closeButton.setText(closeLabel());
        // The separator is appended in every branch, so this label and the bus rating label end
        // the same way whatever the language.
        RatingWindow.getInstance().mapRatingLabel.setText(
                Settings.getLanguage().equals("deu") ? "Bitte bewerte die Map"+labelSeparator() :
                        Settings.getLanguage().equals("fra") ? "S'il vous plaît noter la carte"+labelSeparator():
                                Settings.getLanguage().equals("cz") ? "Hodnocení pro mapu"+labelSeparator():
                                "Please rate the map"+labelSeparator());
        // The map and bus scales use the same end labels, badLabel() and superLabel(), so the two
        // scales always read alike.
        RatingWindow.getInstance().mapBadLabel.setText(badLabel());
        RatingWindow.getInstance().mapGoodLabel.setText(superLabel());
        RatingWindow.getInstance().busRatingLabel.setText(
                Settings.getLanguage().equals("deu") ? "Bitte bewerte den Bus"+labelSeparator() :
                        Settings.getLanguage().equals("fra") ? "S'il vous plaît noter le bus"+labelSeparator():
                                Settings.getLanguage().equals("cz") ? "Hodnocení pro autobus"+labelSeparator():
                                        "Please rate the bus"+labelSeparator());
        RatingWindow.getInstance().busBadLabel.setText(badLabel());
        RatingWindow.getInstance().busGoodLabel.setText(superLabel());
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
        OmsiWarningFrame.getInstance().restartButton.setText(
                Settings.getLanguage().equals("deu") ? "OMSI wieder starten" :
                        Settings.getLanguage().equals("cz") ? "Spustit OMSI":
                                "Restart OMSI");
        OmsiWarningFrame.getInstance().warningArea.setText(
                Settings.getLanguage().equals("esp") ? "Mientras juegas esta ventana debe permanecer abierta en segundo plano" :
                Settings.getLanguage().equals("deu") ? "Solange du spielst muss dieses Fenster im Hintergrund geöffnet bleiben!" :
                Settings.getLanguage().equals("fra") ? "Tant que vous jouez cette fenêtre doit rester ouverte dans le fond!" :
                Settings.getLanguage().equals("cz")? "Po celou dobu hraní musí být okno otevřené na pozadí!" :
                        "As long as you play this window must remain open in the background!");
        // Only German has its own text here; every other language, Czech included, gets the
        // English hint. In both branches, labelSeparator() sits between the heading word and the
        // sentence.
        OmsiWarningFrame.getInstance().hintArea.setText(
                Settings.getLanguage().equals("deu") ? "Hinweis"+labelSeparator()+"Damit die Auswertung korrekt funktioniert darfst du während dem Spiel keine andere Fahrerakte erstellen und die aktive Fahrerakte nicht ändern!" :
                "Important"+labelSeparator()+"Do not create or change your driver file while you are playing with the AOD, otherwise the evaluation will not work!");
        OmsiWarningFrame.getInstance().crashArea.setText(
                Settings.getLanguage().equals("deu") ? "Ist OMSI abgestürzt? Dann klicke hier, um weiterzuspielen." :
                        Settings.getLanguage().equals("cz") ? "Spadlo OMSI? Klikni sem pro pokračování v hraní.":
                                "Did OMSI crash? Click here to continue playing.");
        // ApplicationFrame and LineSelectionFrame2 both show their balance through
        // accountBalanceLabel(), so the two balance captions always match.
        ApplicationFrame.getInstance().applyButton.setText(applyAndStartExamLabel());
        ApplicationFrame.getInstance().infoLabel.setText(
                Settings.getLanguage().equals("esp") ? "Se puede aplicar en los siguientes mapas:" :
                        Settings.getLanguage().equals("deu") ? "Du kannst dich an folgenden Orten bewerben:" :
                                Settings.getLanguage().equals("cz") ? "Můžeš používat následujicí mapy:" :
                                        Settings.getLanguage().equals("fra") ? "Vous pouvez appliquer sur les cartes suivantes:" :
                                                "You can apply on the following maps:");
        ApplicationFrame.getInstance().balanceLabel.setText(accountBalanceLabel());
        MainFrame2.getInstance().pathPrompt.setText(
                Settings.getLanguage().equals("esp") ? "Elige el directorio, donde Omsi 2 está instalado." :
                        Settings.getLanguage().equals("deu") ? "Wähle den Pfad, in dem du OMSI 2 installiert hast." :
                                Settings.getLanguage().equals("fra") ? "Choisissez le chemin où vous avez installé OMSI 2." :
                                        Settings.getLanguage().equals("cz") ? "Vyber složku, kde je nainstalované OMSI 2" :
                                                "Choose the directory where OMSI 2 is installed.");
        MainFrame2.getInstance().difficultyLabel.setText(
                        Settings.getLanguage().equals("deu") ? "Schwierigkeitsgrad des Karrieremodus:" :
                                Settings.getLanguage().equals("fra") ? "Difficulté de mode carrière :" :
                                Settings.getLanguage().equals("cz") ? "Obtížnost módu kariéry" :
                                        "Difficulty of career mode:");
        MainFrame2.getInstance().easyRadio.setText(
                Settings.getLanguage().equals("deu") ? "Leicht" :
                        Settings.getLanguage().equals("fra") ? "Facilement" :
                                Settings.getLanguage().equals("cz") ? "Lehký":
                                        "Easy");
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
        MainFrame2.getInstance().confirmButton.setText(
                Settings.getLanguage().equals("esp") ? "Confirmar opciones y continuar" :
                        Settings.getLanguage().equals("deu") ? "Einstellungen bestätigen und fortfahren" :
                                Settings.getLanguage().equals("fra") ? "Confirmer les réglages et continuer" :
                                        Settings.getLanguage().equals("cz") ? "Potvrdit nastavení a pokračovat":
                "Confirm settings and continue");
        LineSelectionFrame.getInstance().backButton.setText(back());
        LineSelectionFrame.getInstance().nextButton.setText(next());
        LineSelectionFrame.getInstance().lineLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige la linea que deseas conducir." :
                        Settings.getLanguage().equals("deu") ? "Wähle die Linie, die du fahren möchtest." :
                                Settings.getLanguage().equals("fra") ? "Choisissez la ligne que vous voulez aller." :
                                        Settings.getLanguage().equals("cz") ? "Vyber si linku, kterou chceš jet.":
                "Choose the line you want to drive.");
        // The tour prompt comes from a helper, not an inline chain, so the same wording can be
        // used wherever that helper is called.
        LineSelectionFrame.getInstance().tourLabel.setText(chooseTourPrompt());
        LoadingFrame.getInstance().loadingLabel.setText(
                Settings.getLanguage().equals("esp") ? "Cargando la carrera" :
                        Settings.getLanguage().equals("deu") ? "Karriere wird geladen . . ." :
                                Settings.getLanguage().equals("fra") ? "Carrière chargement . . ." :
                                        Settings.getLanguage().equals("pol") ? "Kariera jest za\u00c5\u201a adowany..." :
                                                Settings.getLanguage().equals("cz") ? "Kariéra se načítá . . .":
                "Career is loading . . .");
        EditorStartFrame.getInstance().startButton.setText(
                Settings.getLanguage().equals("esp") ? "Ejecutar OMSI-Editor" :
                        Settings.getLanguage().equals("deu") ? "OMSI-Editor starten" :
                                Settings.getLanguage().equals("fra") ? "Lancer OMSI éditeur" :
                                        Settings.getLanguage().equals("pol") ? " OMSI Uruchom Edytor ":
                                                Settings.getLanguage().equals("cz") ? "Zapnout OMSI editor":
                "Start OMSI-Editor");
        EditorStartFrame.getInstance().nextButton.setText(next());
        EditorStartFrame.getInstance().waitLabel.setText(
                Settings.getLanguage().equals("esp") ? "Ejecutando. espere un momento." :
                        Settings.getLanguage().equals("deu") ? "Der Start kann einen Moment dauern." :
                                Settings.getLanguage().equals("fra") ? "Le démarrage peut prendre un moment." :
                                        Settings.getLanguage().equals("pol") ? " Pocz\u00c4\u2026tek mo\u00c5\u00bce chwil\u00c4\u2122 potrwa\u00c4\u2021." :
                                                Settings.getLanguage().equals("cz") ? "Zapínání může chvíli trvat.":
                "Starting. Please wait a moment.");
        EditorStartFrame.getInstance().introText.setText(
                Settings.getLanguage().equals("deu") ? "Um die aktuelle Karte in eine OMSI 2 Map zu konvertieren und so kompatibel zum Advanced Omnibus Driver zu machen, musst du  einfach die folgenden Schritte durchführen." :
                        Settings.getLanguage().equals("fra") ? "Afin de convertir la carte actuelle à une Carte OMSI 2 et de le rendre compatible avec le Advanced Omnibus Driver, il vous  suffit d`effectuer les étapes suivantes." :
                                Settings.getLanguage().equals("cz") ? "Pro zkonvertování aktuální mapy do OMSI 2 a udělat ji kompatibilní s Advanced Omnibus Driver musíš splnit následující kroky.":
                "To convert the actual map to an OMSI 2 Map and make it compatible to the Advanced Omnibus Driver, you just have to perform the following steps.");
        EditorStartFrame.getInstance().step1Text.setText(
                Settings.getLanguage().equals("esp") ? "1. Ejecuta el OMSI-Editor. Cuando aparezca el dialogo de quieres cargar el último mapa. Haz click en Si." :
                        Settings.getLanguage().equals("deu") ? "1. Starte den OMSI-Editor. Es erscheint ein englischer Auswahl-Dialog, ob du die zuletzt verwendete Karte laden möchtest. Klicke auf Yes." :
                                Settings.getLanguage().equals("fra") ? "1. Démarrez l`éditeur OMSI. Il semble une boîte de dialogue de sélection anglais, qui demande si vous voulez charger la carte était la dernière utilisation. Cliquez sur Oui." :
                                        Settings.getLanguage().equals("cz") ? "1. zapni OMSI 2 editor. Vyskočí dialog o načtení mapy. Klikni na Ano.":
                "1. Start the OMSI-Editor. A dialog appears, asking whether you want to load the last map. Click Yes.");
        EditorStartFrame.getInstance().step2Text.setText(
                Settings.getLanguage().equals("esp") ? "2. Guarda el mapa cargado (Ctrl + S). Si OMSI pregunta convertir el mapa a OMSI 2, haz click en Si." :
                        Settings.getLanguage().equals("deu") ? "2. Speichere die geladene Map (Strg + S). Wenn gefragt wird, ob die Map zu einer OMSI 2 Map konvertiert werden soll, dann klicke auf Ja." :
                                Settings.getLanguage().equals("fra") ? "2. Stockez la carte chargée (Ctrl + S). Lorsqu`on lui a demandé si la carte doit être converti en une carte OMSI 2, cliquez sur Oui." :
                                        Settings.getLanguage().equals("cz") ? "2. Ulož mapu (Ctrl + S). Když se tě OMSI zeptá o zkonverotávní mapy do OMSI 2, tak klikni na Ano.":
                "2. Save the loaded map (Ctrl + S). When OMSI asks you to convert the map to an OMSI 2 Map, click yes.");
        EditorStartFrame.getInstance().step3Text.setText(
                Settings.getLanguage().equals("esp") ? "3. Quita el OMSI-Editor y haz click en el botón de abajo." :
                        Settings.getLanguage().equals("deu") ? "3. Beende den OMSI-Editor wieder und klicke unten auf Weiter." :
                                Settings.getLanguage().equals("fra") ? "3. Remplissez l`éditeur OMSI et cliquez sur le bouton Suivant." :
                                        Settings.getLanguage().equals("pol") ? " 3. Wype\u00c5\u201anij edytor OMSI ponownie i kliknij poni\u00c5\u00bcej przycisk Dalej." :
                                                Settings.getLanguage().equals("cz") ? "3. Odejdi z editoru a klikni na tlačítko dole":
                "3. Quit the OMSI-Editor and click the button below.");
        LineSelectionFrame2.getInstance().requestButton.setText(
                Settings.getLanguage().equals("esp") ? "Solicitar línea y empezar el examen" :
                        Settings.getLanguage().equals("deu") ? "Linie beantragen und Prüfungsfahrt starten" :
                                Settings.getLanguage().equals("fra") ? "Demande en ligne et commence essai routier" :
                                        Settings.getLanguage().equals("cz") ? "Vybrat linku a začít testovací jízdu":
                "Request line and start driving exam");
        LineSelectionFrame2.getInstance().infoLabel.setText(
                Settings.getLanguage().equals("esp") ? "Puede solicitar las siguientes lineas:" :
                        Settings.getLanguage().equals("deu") ? "Du kannst folgende Linien beantragen:" :
                                Settings.getLanguage().equals("fra") ? "Vous pouvez demander les lignes suivantes:" :
                                        Settings.getLanguage().equals("pol") ? " Mo\u00c5\u00bcesz ubiega\u00c4\u2021 si\u00c4\u2122 o nast\u00c4\u2122puj\u00c4\u2026ce linie:" :
                                                Settings.getLanguage().equals("cz") ? "Můžeš si vybrat tyto linky:":
                "You can request the following lines:");
        LineSelectionFrame2.getInstance().balanceLabel.setText(accountBalanceLabel());
        LoginFrame.getInstance().registerButton.setText(
                Settings.getLanguage().equals("esp") ? "Registro" :
                        Settings.getLanguage().equals("deu") ? "Registrieren" :
                                Settings.getLanguage().equals("fra") ? "Sinscrire" :
                                        Settings.getLanguage().equals("pol") ? "Rejestracja" :
                                                Settings.getLanguage().equals("cz") ? "Registrovat":
                "Register");
        // "Login" is fixed and is the same in every language.
        LoginFrame.getInstance().loginButton.setText("Login");
        LoginFrame.getInstance().forgotPasswordButton.setText(
                Settings.getLanguage().equals("esp") ? "Olvidé contraseña" :
                        Settings.getLanguage().equals("deu") ? "Passwort vergessen" :
                                Settings.getLanguage().equals("fra") ? "Mot de passe oublié" :
                                        Settings.getLanguage().equals("pol") ? " Zapomnia\u00c5\u201ae\u00c5\u203a has\u00c5\u201aa" :
                                                Settings.getLanguage().equals("cz") ? "Zapomenuté heslo":
                "Forgot password");
        LoginFrame.getInstance().emailLabel.setText(
                Settings.getLanguage().equals("esp") ? "Dirección E-mail:" :
                        Settings.getLanguage().equals("deu") ? "E-Mail Adresse:" :
                                Settings.getLanguage().equals("fra") ? "Ladresse e-mail :" :
                                        Settings.getLanguage().equals("pol") ? " Adres email: '" :
                                                Settings.getLanguage().equals("cz") ? "Email:":
                "E-mail address:");
        LoginFrame.getInstance().passwordLabel.setText(
                Settings.getLanguage().equals("esp") ? "Contraseña" :
                        Settings.getLanguage().equals("deu") ? "Passwort:" :
                                Settings.getLanguage().equals("fra") ? "Mot de passe :" :
                                        Settings.getLanguage().equals("pol") ? " Has\u00c5\u201ao:" :
                                                Settings.getLanguage().equals("cz") ? "Heslo:":
                "Password:");
        LoginFrame.getInstance().infoArea.setText(
                Settings.getLanguage().equals("esp") ? "Necesitas una dirección para usar the Advanced Omnibus Driver. Si ya la tienes loguéate aquí. If you don't have an account yet, click on \"Registro\"." :
                        Settings.getLanguage().equals("deu") ? "Zur Nutzung des Advanced Omnibus Drivers wird ein Account benötigt. Wenn du bereits einen Account hast, dann logge dich hier ein. Wenn du noch keinen Account hast, dann klicke auf \"Registrieren\"." :
                                Settings.getLanguage().equals("fra") ? "Pour utiliser cette application, vous avez besoin dun compte. If you have an account already, log in here. If you don't have an account yet, click on \"Register\"" :
                                        Settings.getLanguage().equals("cz") ? "Potrebuješ účet pro používání Advanced Omnibus Driver. If you have an account already, přihlaš se zde. If you don't have an account yet, click on \"Registrovat\".":
                "You need an account for using the Advanced Omnibus Driver. If you have an account already, log in here. If you don't have an account yet, click on \"Register\".");
        InstallerFrame.getInstance().titleLabel.setText(mapInstallQuestion());
        // The installer appends labelSeparator() to playerRating(), while the addon manager shows
        // playerRating() without it. Keep this difference in mind when changing either label.
        InstallerFrame.getInstance().ratingLabel.setText(playerRating()+labelSeparator());
        InstallerFrame.getInstance().commentsLabel.setText(mapCommentsLabel());
        InstallerFrame.getInstance().hintLabel.setText(addonsInstalledNote());
        HighscoreFrame.getInstance().careerTopLabel.setText(
                Settings.getLanguage().equals("deu") ? "Meiste Punkte im Karrieremodus"+labelSeparator() :
                        Settings.getLanguage().equals("cz") ? "Nejvíce bodů v módu kariéry"+labelSeparator():
                "Most points in the carrer mode"+labelSeparator());
        // The top and the user rank labels share rankingLabel(), so both always show the same
        // caption.
        HighscoreFrame.getInstance().rankLabel.setText(rankingLabel());
        HighscoreFrame.getInstance().userRankLabel.setText(rankingLabel());
        SchedulesFrame.getInstance().continueButton.setText(next());
        SchedulesFrame.getInstance().titleLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el horario que deseas conducir." :
                        Settings.getLanguage().equals("deu") ? "Wähle den Schichtplan, den du fahren möchtest." :
                                Settings.getLanguage().equals("fra") ? "he = fra then   Sélectionnez le plan de couche que vous voulez aller." :
                                        Settings.getLanguage().equals("cz") ? "Vyber si směnu, kterou chceš odjet.":
                "Choose the shift schedule you want to drive.");
        MainFrame3.getInstance().instructionLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el modo de juego" :
                        Settings.getLanguage().equals("deu") ? "Wähle den gewünschten Spielmodus." :
                                Settings.getLanguage().equals("fra") ? "Sélectionnez le mode de jeu souhaité." :
                                        Settings.getLanguage().equals("cz") ? "Vyber si herní mód":
                "Select the desired game mode.");
        MainFrame3.getInstance().careerButton.setText(
                Settings.getLanguage().equals("esp") ? "Modo carrera" :
                        Settings.getLanguage().equals("deu") ? "Karrieremodus" :
                                Settings.getLanguage().equals("fra") ? "Mode carrière" :
                                        Settings.getLanguage().equals("pol") ? "Tryb kariery" :
                                                Settings.getLanguage().equals("cz") ? "Mód kariéry" :
                "Career mode");
        MainFrame3.getInstance().singleRaceButton.setText(
                Settings.getLanguage().equals("esp") ? "Modo sencillo" :
                        Settings.getLanguage().equals("deu") ? "Einzelner Auftrag" :
                                Settings.getLanguage().equals("fra") ? "Simple service" :
                                        Settings.getLanguage().equals("pol") ? "Pojedyncze Zam\u00c3\u00b3wienie " :
                                                Settings.getLanguage().equals("cz") ? "Jednoduchý úkol":
                "Single task");
        MainFrame3.getInstance().scheduleButton.setText(
                Settings.getLanguage().equals("esp") ? "Modo con horario" :
                        Settings.getLanguage().equals("deu") ? "Schichtplan" :
                                Settings.getLanguage().equals("fra") ? "Horaire de service" :
                                        Settings.getLanguage().equals("cz") ? "Rychlá směna":
                "Shift schedule");
        MainFrame3.getInstance().freePlayButton.setText(
                Settings.getLanguage().equals("esp") ? "Juego libre" :
                        Settings.getLanguage().equals("esp") ? "Juego Libre" :
                                Settings.getLanguage().equals("deu") ? "Freies Spiel" :
                                        Settings.getLanguage().equals("fra") ? "Jouer librement" :
                                                Settings.getLanguage().equals("pol") ? "Darmowe gry":
                                                        Settings.getLanguage().equals("cz") ? "Volná jízda":
                "Free play");
        MainFrame3.getInstance().rankingsButton.setText(
                Settings.getLanguage().equals("esp") ? "Posiciones" :
                        Settings.getLanguage().equals("deu") ? "Ranglisten" :
                                Settings.getLanguage().equals("fra") ? "Classements" :
                                        Settings.getLanguage().equals("cz") ? "Žebříček":
                "Rankings");
        MainFrame3.getInstance().installMapsButton.setText(
        Settings.getLanguage().equals("deu") ? "Neue Maps installieren" :
                Settings.getLanguage().equals("cz") ? "Stáhnout novou mapu":
                        "Install new maps");
        MainFrame3.getInstance().addonsLabel.setText(
                Settings.getLanguage().equals("deu") ? "Deine über den Add-on Manager installierten Addons" :
                        Settings.getLanguage().equals("cz") ? "Tvoje nainstalované addony z add-on manageru":
                "Your installed addons from the add-on manager");
        // The colours named here are only words. Nothing in this method links them to how the
        // addon list is drawn, so if the colours change this text must be changed by hand.
        MainFrame3.getInstance().legendLabel.setText(
                Settings.getLanguage().equals("deu") ? "grün: aktuell;   gelb: neue Version verfügbar" :
                        Settings.getLanguage().equals("cz") ? "Zelená: poslední;   žlutá: dostupná nová verze":
                "green: latest;   yellow: new version available");
        MainFrame3.getInstance().installBussesButton.setText(
                Settings.getLanguage().equals("deu") ? "Neue Busse installieren" :
                        Settings.getLanguage().equals("cz") ? "Stáhnout nový autobus":
                "Install new buses");
        LoadingFrame2.getInstance().titleLabel.setText(
                Settings.getLanguage().equals("esp") ? "OMSI está arrancando . . ." :
                        Settings.getLanguage().equals("deu") ? "OMSI wird gestartet . . ." :
                                Settings.getLanguage().equals("fra") ? "OMSI est commencé . . ." :
                                        Settings.getLanguage().equals("cz") ? "OMSI se načítá . . .":
                "OMSI is starting . . .");
        // The 30 seconds exists only in the text. Nothing in this method waits or times anything.
        LoadingFrame2.getInstance().hintLabel.setText(
                Settings.getLanguage().equals("esp") ? "Comenzando OMSI en 30 segundos." :
                        Settings.getLanguage().equals("deu") ? "Das Starten von OMSI kann bis zu 30 Sekunden dauern." :
                                Settings.getLanguage().equals("fra") ? "Le début d`OMSI peut prendre jusqu`à 30 secondes." :
                                        Settings.getLanguage().equals("pol") ? " Uruchomienie OMSI mo\u00c5\u00bce trwa\u00c4\u2021 do 30 sekund. " :
                                                Settings.getLanguage().equals("cz") ? "Zapnutí OMSI může trvat do 30 vteřin.":
                "OMSI startup may take up to 30 seconds.");
        // These four DriverSetupFrame texts come from helpers rather than inline chains. The
        // language rules for them live in those helpers.
        DriverSetupFrame.getInstance().startTimeLabel.setText(minutesBeforeDeparture());
        DriverSetupFrame.getInstance().startPointLabel.setText(chooseStartingPoint());
        DriverSetupFrame.getInstance().hofFileLabel.setText(chooseHofFile());
        DriverSetupFrame.getInstance().minutesLabel.setText(minutesUnit());
        DriverSetupFrame.getInstance().optionsLabel.setText(
                Settings.getLanguage().equals("esp") ? "Opciones adicionales:" :
                        Settings.getLanguage().equals("deu") ? "Optionale Einstellungen:" :
                                Settings.getLanguage().equals("fra") ? "Réglages optionnels::" :
                                        Settings.getLanguage().equals("pol") ? " Ustawienia opcjonalne:" :
                                                Settings.getLanguage().equals("cz") ? "Další nastavení:":
                "Optional settings:");
        DriverSetupFrame.getInstance().repaintLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige la pintura que deseas:" :
                        Settings.getLanguage().equals("deu") ? "Wähle das gewünschte Aussehen:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez le look que vous voulez:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber repaint:":
                "Choose the repaint you want:");
        DriverSetupFrame.getInstance().wagonLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el numero del bus:" :
                        Settings.getLanguage().equals("deu") ? "Wähle die gewünschte Wagennummer:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez le numéro de la voiture souhaitée:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber evidenční číslo:":
                "Choose the desired car number:");
        DriverSetupFrame.getInstance().weatherLabel.setText(
                Settings.getLanguage().equals("esp") ? "Elige el clima deseado:" :
                        Settings.getLanguage().equals("deu") ? "Wähle das gewünschte Wetter:" :
                                Settings.getLanguage().equals("fra") ? "Choisissez le temps désiré:" :
                                        Settings.getLanguage().equals("cz") ? "Vyber počasí:":
                "Choose the desired weather:");
        DriverSetupFrame.getInstance().nextButton.setText(next());
        // This back button uses its own longer wording instead of back(), so changes to back() do
        // not reach it.
        DriverSetupFrame.getInstance().backButton.setText(
                Settings.getLanguage().equals("deu") ? "Zurück zur Spielmodus-Auswahl" :
                        Settings.getLanguage().equals("cz") ? "Vrátit se zpět na výběr herních módů":
                "Back to game mode selection");
        DriverSetupFrame.getInstance().plateLabel.setText(choosePlatePrompt());
        DriverSetupFrame.getInstance().rowdyCheckBox.setText(optimizeRowdyFactor());
        // The menu captions are set last. "Support" is fixed and is the same in every language,
        // while the other captions come from helpers.
        MainFrame3.getInstance().settingsMenu.setText(settings());
        MainFrame3.getInstance().contactMenu.setText("Support");
        MainFrame3.getInstance().forumMenu.setText(forum());
        MainFrame3.getInstance().manualMenu.setText(manualLabel());
        MainFrame3.getInstance().imprintMenu.setText(imprint());
        // Like the other addon texts, this one is translated only for "deu" and "cz"; every other
        // code shows English.
        MainFrame3.getInstance().addonManagerMenu.setText(
                Settings.getLanguage().equals("deu") ? "Verwaltung deiner Addons" :
                        Settings.getLanguage().equals("cz") ? "Správa addonů":
                "Manage your addons");
    }
}
