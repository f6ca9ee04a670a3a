/*
 * Decorates the app.ui frames, formulare.Kaufen and the registration package frames by passing
 * each form's getInstance result to StartupFrame.decorateFrame, in the order listed. main starts
 * this on its own thread only after both splash tasks have set their window instances. Decoration
 * therefore runs alongside main's admin check, text localization and display of the startup form.
 * Frames decorated here cannot be assumed ready merely because the main form is visible. The class
 * holds no state; each run repeats the same sequence of calls.
 */
package advanced.omnibus.driver;

import app.ui.ApplicationWindow;
import app.ui.ApplyFrame;
import app.ui.BlacklistFrame;
import app.ui.BusDetailFrame;
import app.ui.BusSelectionFrame;
import app.ui.BusShopFrame;
import app.ui.ChiefRightsFrame;
import app.ui.CoinShopFrame;
import app.ui.CoinsFrame;
import app.ui.CompanyChiefsFrame;
import app.ui.CompanyListFrame;
import app.ui.CompanySetupFrame;
import app.ui.CompanySettingsFrame;
import app.ui.ConnectPromptFrame;
import app.ui.DepotFrame;
import app.ui.DescriptionFrame;
import app.ui.TestScreen;
import app.ui.EmployeeWindow;
import app.ui.EmploymentFrame;
import app.ui.ExamResultFrame;
import app.ui.ExtensionDialog;
import app.ui.FinanceFrame;
import app.ui.FinanceFrame2;
import app.ui.InsuranceWindow;
import app.ui.LineLicenseFrame;
import app.ui.MainMenu;
import app.ui.LoanRequestFrame;
import app.ui.MainFrame;
import app.ui.MainMenuFrame;
import app.ui.MapsFrame;
import app.ui.MessageBoardFrame;
import app.ui.MessageComposerFrame;
import app.ui.MessageFrame;
import app.ui.MultiplayerFrame;
import app.ui.OpacityWindow;
import app.ui.PromotionFrame;
import app.ui.PurchaseCheckFrame;
import app.ui.RepairWindow;
import app.ui.RewardFrame;
import app.ui.ShiftAssignmentFrame;
import app.ui.ShiftCancelFrame;
import app.ui.ShiftFrame;
import app.ui.ShiftFrame2;
import app.ui.ShiftRequestFrame;
import app.ui.ShiftSelectionFrame;
import app.ui.StartWindow;
import app.ui.StatisticsFrame;
import app.ui.TourFrame;
import app.ui.TripResultFrame;
import app.ui.TutorialFrame;

import formulare.Kaufen;
import formulare.StartupFrame;

final class ComponentRegistrar implements Runnable  {

    public final void run() {
        StartupFrame.decorateFrame(MainMenuFrame.getInstance());
        StartupFrame.decorateFrame(CoinShopFrame.getInstance());
        StartupFrame.decorateFrame(CoinsFrame.getInstance());
        StartupFrame.decorateFrame(TripResultFrame.getInstance());
        StartupFrame.decorateFrame(DescriptionFrame.getInstance());
        StartupFrame.decorateFrame(CompanyListFrame.getInstance());
        // MainMenu and MainMenuFrame are separate classes from app.ui, and each is decorated.
        StartupFrame.decorateFrame(MainMenu.getInstance());
        StartupFrame.decorateFrame(ChiefRightsFrame.getInstance());
        // This MainFrame comes from package app.ui. The formulare.MainFrame is decorated in main.
        StartupFrame.decorateFrame(MainFrame.getInstance());
        StartupFrame.decorateFrame(ConnectPromptFrame.getInstance());
        StartupFrame.decorateFrame(CompanyChiefsFrame.getInstance());
        StartupFrame.decorateFrame(CompanySettingsFrame.getInstance());
        StartupFrame.decorateFrame(DepotFrame.getInstance());
        // ApplicationWindow comes from app.ui and is distinct from formulare.ApplicationFrame,
        // which main decorates.
        StartupFrame.decorateFrame(ApplicationWindow.getInstance());
        StartupFrame.decorateFrame(ExamResultFrame.getInstance());
        StartupFrame.decorateFrame(BlacklistFrame.getInstance());
        StartupFrame.decorateFrame(BusDetailFrame.getInstance());
        StartupFrame.decorateFrame(BusShopFrame.getInstance());
        StartupFrame.decorateFrame(RepairWindow.getInstance());
        StartupFrame.decorateFrame(BusSelectionFrame.getInstance());
        StartupFrame.decorateFrame(FinanceFrame.getInstance());
        StartupFrame.decorateFrame(PurchaseCheckFrame.getInstance());
        StartupFrame.decorateFrame(MapsFrame.getInstance());
        StartupFrame.decorateFrame(LoanRequestFrame.getInstance());
        StartupFrame.decorateFrame(LineLicenseFrame.getInstance());
        StartupFrame.decorateFrame(ExtensionDialog.getInstance());
        // Kaufen is the only formulare class decorated here; every other formulare frame is
        // handled in main.
        StartupFrame.decorateFrame(Kaufen.getInstance());
        StartupFrame.decorateFrame(EmploymentFrame.getInstance());
        StartupFrame.decorateFrame(ApplyFrame.getInstance());
        StartupFrame.decorateFrame(FinanceFrame2.getInstance());
        StartupFrame.decorateFrame(MultiplayerFrame.getInstance());
        StartupFrame.decorateFrame(EmployeeWindow.getInstance());
        StartupFrame.decorateFrame(MessageComposerFrame.getInstance());
        StartupFrame.decorateFrame(MessageFrame.getInstance());
        StartupFrame.decorateFrame(ShiftSelectionFrame.getInstance());
        StartupFrame.decorateFrame(MessageBoardFrame.getInstance());
        StartupFrame.decorateFrame(TestScreen.getInstance());
        StartupFrame.decorateFrame(PromotionFrame.getInstance());
        StartupFrame.decorateFrame(RewardFrame.getInstance());
        StartupFrame.decorateFrame(ShiftAssignmentFrame.getInstance());
        StartupFrame.decorateFrame(ShiftFrame2.getInstance());
        StartupFrame.decorateFrame(ShiftCancelFrame.getInstance());
        StartupFrame.decorateFrame(ShiftFrame.getInstance());
        StartupFrame.decorateFrame(StartWindow.getInstance());
        StartupFrame.decorateFrame(StatisticsFrame.getInstance());
        // Receives the instance SecondSplashTask stored through setInstance, because main waits
        // for lock2 before starting this thread.
        StartupFrame.decorateFrame(OpacityWindow.getInstance());
        StartupFrame.decorateFrame(TutorialFrame.getInstance());
        StartupFrame.decorateFrame(MainMenuFrame.getInstance());
        StartupFrame.decorateFrame(InsuranceWindow.getInstance());
        StartupFrame.decorateFrame(CompanySetupFrame.getInstance());
        StartupFrame.decorateFrame(TourFrame.getInstance());
        StartupFrame.decorateFrame(ShiftRequestFrame.getInstance());

        // The registration frames are referenced by full package name;
        // registration.RegistrationFrame is a different class from formulare.RegistrationFrame,
        // which main decorates.
        StartupFrame.decorateFrame(registration.RegistrationFeeFrame.getInstance());
        StartupFrame.decorateFrame(registration.RegistrationDoneFrame.getInstance());
        StartupFrame.decorateFrame(registration.RegistrationFrame.getInstance());
        StartupFrame.decorateFrame(registration.AptitudeTestFrame.getInstance());
        StartupFrame.decorateFrame(registration.QuizFrame.getInstance());
        StartupFrame.decorateFrame(registration.MapSelectionFrame.getInstance());
        StartupFrame.decorateFrame(registration.CardCheckFrame.getInstance());
        StartupFrame.decorateFrame(registration.TeamSpeakFrame.getInstance());
        StartupFrame.decorateFrame(registration.WelcomeFrame.getInstance());
        StartupFrame.decorateFrame(registration.ContactChoiceFrame.getInstance());
        StartupFrame.decorateFrame(registration.InfoFrame.getInstance());
    }
}
