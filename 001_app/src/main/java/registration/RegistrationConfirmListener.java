/*
 * Sends the player to the next registration step, chosen from LeitstellenInfo and QuizFrame state,
 * and hides the registration window.
 */
package registration;

import app.GameState;
import app.text.LocalizedStrings;

import advanced.omnibus.driver.DriverUtils;

import formulare.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RegistrationConfirmListener implements ActionListener {
    private RegistrationFrame frame;

    RegistrationConfirmListener(RegistrationFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        RegistrationFrame current = this.frame;
        MainFrame mainFrame = MainFrame.getInstance();
        // This account is barred from registering
        if (GameState.getSessionId().equals("5627")) {
            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "Wegen Beleidung eines anderen Spielers darfst du dich für kommende Leitstellenfahrten nicht mehr anmelden!");
        } else {
            // Checked in order, and the first match wins: no event info opens the welcome window;
            // otherwise an unpassed test opens the quiz; an inactive entry opens the fee page; a
            // set flag opens the done view; anything else opens card verification.
            if (LeitstellenInfo.getCurrent() == null) {
                WelcomeFrame welcomeFrame = WelcomeFrame.getInstance();
                welcomeFrame.setVisible(true);
            } else if (!QuizFrame.getInstance().isTestPassed()) {
                QuizFrame.getInstance().refresh();
            } else if (!LeitstellenInfo.getCurrent().isActive()) {
                RegistrationFeeFrame.getInstance().showFeePage();
            } else if (LeitstellenInfo.getCurrent().isFlag()) {
                RegistrationDoneFrame.getInstance().showSuccessView();
            } else {
                CardCheckFrame.getInstance().showAndVerify();
            }

            // The main window is hidden for every branch except the barred session.
            mainFrame.setVisible(false);
        }

        // The registration window is hidden in both branches.
        current.setVisible(false);
    }
}
