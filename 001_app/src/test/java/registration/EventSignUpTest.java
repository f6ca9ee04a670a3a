/*
 * Drives the program's event sign-up windows end to end against the local servers that StandIns
 * starts once per JVM in the setup below. Each test picks a player by session id and then clicks
 * through the singleton frames. It checks both the windows and the nine-field sign-up record that
 * info reads back from the server. The tests share process-wide state: the singleton frames,
 * GameState, LeitstellenInfo's current sign-up, and the dialogs and answers queues of StandIns. So
 * each test sets the session id and any sign-up state it relies on before acting.
 */
package registration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testsupport.StandIns.await;
import static testsupport.StandIns.click;
import static testsupport.StandIns.field;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.event.PopupMenuListener;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The sign-up for the control-centre event, from the invitation to the event office. */
class EventSignUpTest {

    @BeforeAll
    static void eventMapsInstalled() throws Exception {
        // the multiplayer windows the event office opens are translucent
        StandIns.startWindowManager();
        StandIns.start();
        for (String name : new String[] {"Ahlheim_Laurenzbach", "X10 Berlin"}) {
            Path from = StandIns.game.resolve("maps/Dorfhausen"), to = StandIns.game.resolve("maps/" + name);
            StandIns.copy(from, to);
            Path cfg = to.resolve("global.cfg");
            // Reading as UTF_16 strips the byte-order mark and writing as UTF_16LE writes none, so
            // the mark is prepended by hand to keep the file's encoding. Only a name at the start
            // of a line is replaced: a line starting with Dorfhausen then starts with the new
            // map's name.
            Files.writeString(cfg, "\uFEFF" + Files.readString(cfg, StandardCharsets.UTF_16).replace("\nDorfhausen", "\n" + name), StandardCharsets.UTF_16LE);
        }
        // the program started, with config.cfg and the privacy consent in place
        app.Settings.save();
        Files.writeString(StandIns.appFile("ds.txt"), "");
        GameState.dataValid = true;
        formulare.StartupFrame.getInstance().startLoading();
        await(formulare.LoginFrame.getInstance()::isShowing);
    }

    @Test
    void aPlayerWhoPaidBeforeSignsUpAndEntersTheEventOffice() throws Exception {
        GameState.setSessionId("1007");
        // as after the program's start: no sign-up known yet
        LeitstellenInfo.setCurrent(null);
        click(RegistrationFrame.getInstance(), "confirmButton");
        assertTrue(WelcomeFrame.getInstance().isVisible());
        click(WelcomeFrame.getInstance(), "nextButton");
        MapSelectionFrame maps = MapSelectionFrame.getInstance();
        assertTrue(maps.isVisible());
        // Ahlheim has no seat left: the fallback X10 Berlin is taken
        choose(maps.mapBox, "Ahlheim_Laurenzbach");
        choose(maps.secondMapBox, "X10 Berlin");
        maps.continueButton.doClick();
        assertTrue(StandIns.dialogs.contains("In Ahlheim_Laurenzbach sind leider bereits alle Plätze belegt!"));
        // Index 3 is the one the other tests pass to register for X10 Berlin, so the fallback map
        // became the sign-up.
        assertEquals(3, LeitstellenInfo.getCurrent().getIndex());
        assertTrue(RegistrationFeeFrame.getInstance().isVisible());

        click(RegistrationFrame.getInstance(), "confirmButton");
        QuizFrame quiz = QuizFrame.getInstance();
        assertTrue(quiz.isVisible());
        click(quiz, "startButton");
        AptitudeTestFrame test = AptitudeTestFrame.getInstance();
        while (test.isVisible()) {
            // Each round reads the current question through the frame's static questionIndex and
            // picks its correct option, until the last answer hides the test window.
            answer(test, ((Question) test.questions.get(AptitudeTestFrame.questionIndex)).getCorrectAnswer());
        }
        assertTrue(quiz.isTestPassed());
        ContactChoiceFrame contact = ContactChoiceFrame.getInstance();
        assertTrue(contact.isVisible());
        contact.teamspeakButton.doClick();
        contact.saveButton.doClick();
        // The first field repeats the map index 3, and TS follows the TeamSpeak choice. The record
        // is polled because the save may reach the server after saveButton.doClick returns.
        await(() -> info("1007").equals("3;0;0;0;1;TS;1;0;0"));

        // the fee was paid before: the map check, with two tours on X10 Berlin
        click(RegistrationFrame.getInstance(), "confirmButton");
        CardCheckFrame check = CardCheckFrame.getInstance();
        // every focus gain checks again
        await(() -> check.continueButton.isEnabled() && check.berlinStatusLabel.getText().equals("Du hast bereits 2 Fahrt(en) abgeschlossen."));
        check.continueButton.doClick();
        RegistrationDoneFrame done = RegistrationDoneFrame.getInstance();
        assertTrue(done.isVisible() && LeitstellenInfo.getCurrent().isFlag());

        // the repaints are installed; entering hires into company 7 and shows the voice server
        for (String bus : new String[] {"MAN_NL_NG/Texture/Werbung_EN92", "MB_O530/Texture/rep", "Solaris BVG/Texture/rep", "MB_O530_Modded/Texture/rep", "MB_O530_Facelift/Texture/Repaints"}) {
            Files.createDirectories(StandIns.game.resolve("Vehicles/" + bus));
            Files.writeString(StandIns.game.resolve("Vehicles/" + bus + "/AOD.cti"), "");
        }
        done.enterOfficeButton.doClick();
        await(TeamSpeakFrame.getInstance()::isVisible);
        assertEquals("7", GameState.getBranchId());
        // The hire is checked on the server as well: the list of companies player 1007 works for
        // must hold the element "7".
        assertTrue(WebApiClient.postApiList("anfordern.php", "a=betriebeFuerDieDuArbeitest&id=1007", false).contains("7"));

        // The YES answer is queued before the click, so the unregister confirmation that StandIns'
        // timer closes takes it.
        StandIns.answers.add(JOptionPane.YES_OPTION);
        click(done, "unregisterButton");
        assertEquals(null, LeitstellenInfo.getCurrent());
        // With no sign-up stored, the server returns an empty list, which info joins to the empty
        // string.
        assertEquals("", info("1007"));
    }

    @Test
    void tooManyWrongAnswersFailTheAptitudeTest() throws Exception {
        GameState.setSessionId("1001");
        // register is called directly with map index 1, skipping the invitation, welcome and map
        // windows that the first test clicks through.
        MapSelectionFrame.getInstance().register((byte) 1, "Ahlheim_Laurenzbach");
        QuizFrame quiz = QuizFrame.getInstance();
        quiz.refresh();
        click(quiz, "startButton");
        AptitudeTestFrame test = AptitudeTestFrame.getInstance();
        answer(test, 4);
        // One answer of option 4 leaves the test open, and the second ends it failed.
        assertTrue(test.isVisible());
        answer(test, 4);
        assertFalse(test.isVisible() || quiz.isTestPassed());
        assertTrue(((JLabel) field(quiz, "statusLabel")).getText().contains("nicht bestanden"));
        // The record starts with map index 1, as registered above; it is polled because the
        // server's copy may lag behind the window.
        await(() -> info("1001").startsWith("1;0;2;"));
    }

    @Test
    void theFeeIsRefusedAndTheMapCheckWantsATour() throws Exception {
        GameState.setSessionId("1002");
        MapSelectionFrame.getInstance().register((byte) 3, "X10 Berlin");
        RegistrationFeeFrame fee = RegistrationFeeFrame.getInstance();
        click(fee, "payButton");
        // Player 1002 has too little money: the refusal appears as a message and the fee window
        // stays open.
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.notEnoughMoney()) && fee.isVisible());

        CardCheckFrame check = CardCheckFrame.getInstance();
        check.showAndVerify();
        await(() -> check.berlinStatusLabel.getText().startsWith("Du hast noch keine Fahrt"));
        // without a tour the server refuses the step
        check.continueButton.getActionListeners()[0].actionPerformed(null);
        assertFalse(LeitstellenInfo.getCurrent().isFlag());

        // a click on the map's status starts a free practice tour in the event company
        for (java.awt.event.MouseListener l : check.berlinStatusLabel.getMouseListeners()) {
            l.mouseClicked(null);
        }
        await(app.ui.ShiftFrame.getInstance()::isVisible);
        assertTrue(GameState.isDebug() && GameState.getBranchId().equals("7"));
    }

    @Test
    void aRefusedApplicationStoresNothingAndShowsTheNoConnectionMessage() throws Exception {
        // the server knows no player 4711: its answer to the application is not "erfolgreich"
        GameState.setSessionId("4711");
        // The current sign-up, the fee window and the recorded dialogs are reset first, because
        // earlier tests may have left them set and only this registration's messages should count.
        LeitstellenInfo.setCurrent(null);
        RegistrationFeeFrame.getInstance().setVisible(false);
        StandIns.dialogs.clear();
        MapSelectionFrame.getInstance().register((byte) 3, "X10 Berlin");
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.noDatabaseConnectionMessage()));
        assertFalse(StandIns.dialogs.stream().anyMatch(d -> d.contains("erfolgreich")));
        assertEquals(null, LeitstellenInfo.getCurrent());
        assertFalse(RegistrationFeeFrame.getInstance().isVisible());
    }

    @Test
    void aBannedPlayerIsStoppedAndDecliningClosesTheInvitation() throws Exception {
        GameState.setSessionId("5627");
        click(RegistrationFrame.getInstance(), "confirmButton");
        // the server's software message may be showing at the same time: the warning is seen once both are closed
        await(() -> StandIns.dialogs.stream().anyMatch(d -> d.contains("nicht mehr anmelden")));
        GameState.setSessionId("1004");
        RegistrationFrame.getInstance().setVisible(true);
        click(RegistrationFrame.getInstance(), "declineButton");
        // A disposed window is no longer displayable, so this shows that declining disposed the
        // frame rather than only hiding it.
        assertFalse(RegistrationFrame.getInstance().isDisplayable());
    }

    /** The sign-up state the server keeps, its nine fields joined by ";". */
    private static String info(String player) {
        // A failed request returns the exception's text instead of throwing, so await conditions
        // that compare the record simply keep polling.
        try {
            return String.join(";", WebApiClient.postApiList("anfordern.php", "a=leitstellenInfos&spielerid=" + player, false));
        } catch (java.io.IOException e) {
            return e.toString();
        }
    }

    private static void answer(AptitudeTestFrame test, int option) throws InterruptedException {
        ((JRadioButton[]) new JRadioButton[] {test.option1, test.option2, test.option3, test.option4})[option - 1].setSelected(true);
        await(test.nextButton::isEnabled);
        test.nextButton.doClick();
    }

    private static void choose(JComboBox<?> box, String map) {
        box.setSelectedItem(map);
        for (PopupMenuListener l : box.getPopupMenuListeners()) {
            // setSelectedItem never calls popup listeners, so they are called here with a null
            // event, as closing the drop-down after a pick would.
            l.popupMenuWillBecomeInvisible(null);
        }
    }
}
