/*
 * Walks through the purchase windows as one customer whose server answers refuse every
 * transaction, and checks that each refusal shows its message and leaves the window open with
 * nothing unlocked. The session id set once in customer() is shared by all four tests, and the
 * windows are singletons that each test hides again at its end. The licence shop, the Steam key
 * order and the company registration each lead to a follow-up window whose fields the test reads
 * by name.
 */
package formulare;

import static formulare.Player.awaitDialog;
import static testsupport.StandIns.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.text.LocalizedStrings;
import app.ui.CoinShopFrame;
import java.nio.file.Files;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The purchase windows; the stand-in refuses every voucher, purchase, trial and transfer. */
class ShopTest {

    @BeforeAll
    static void customer() throws Exception {
        StandIns.start();
        // Fahrerin2: no licence, no coins, three trips in the last 100 hours
        GameState.setSessionId("1002");
    }

    @Test
    void purchaseOverviewHidesTheUsedTrialAndARefusedVoucherKeepsItLocked() throws Exception {
        PurchaseFrame overview = PurchaseFrame.getInstance();
        SwingUtilities.invokeAndWait(overview::refreshTexts);
        assertTrue(overview.isShowing());
        // The trial button is hidden for this customer, who has already used the trial.
        assertFalse(((JButton) field(overview, "testButton")).isVisible());

        // Queued as the answer to the code prompt that the redeem click opens.
        StandIns.answers.add("GUTSCHEIN-42");
        StandIns.click(overview, "redeemButton");
        awaitDialog(LocalizedStrings.invalidCodeMessage());
        // After the refusal the overview is still shown and kept on top.
        assertTrue(overview.isVisible() && overview.isAlwaysOnTop());
        SwingUtilities.invokeAndWait(() -> overview.setVisible(false));
    }

    @Test
    void licencePricesCountRecentTripsAndAnUnpaidPurchaseUnlocksNothing() throws Exception {
        Kaufen shop = Kaufen.getInstance();
        SwingUtilities.invokeAndWait(() -> shop.showFor("Multiplayer"));
        // 15 coins off for each of the three trips
        assertEquals("45 AOD Coins (0,40 €)", shop.model.getValueAt(1, 2));
        assertTrue(shop.model.getValueAt(1, 3).toString().startsWith("<html><b>1318</b>"));
        // No continue button is offered before a purchase.
        assertFalse(((JButton) field(shop, "continueButton")).isVisible());

        shop.buyButton.doClick();
        awaitDialog(LocalizedStrings.notEnoughCoins());
        // The failed purchase changes neither the muted nor the connected state.
        assertFalse(GameState.isMuted() || GameState.isConnected());
        // The window stays open with the buy button usable for another attempt.
        assertTrue(shop.isVisible() && shop.buyButton.isEnabled());
        SwingUtilities.invokeAndWait(() -> shop.setVisible(false));
    }

    @Test
    void steamKeyOrderLeadsToTheCoinShopWhileCoinsAreMissing() throws Exception {
        SteamKeyForm form = SteamKeyForm.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            try {
                form.refresh();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // The key field is empty after refresh.
        assertEquals("", ((JTextField) field(form, "steamKeyField")).getText());
        // The pause lets work that refresh started off the event thread finish before the button
        // state is read.
        Thread.sleep(1000);
        // no progress to transfer: the confirm button stays off
        assertFalse(form.confirmButton.isEnabled());

        StandIns.click(form, "orderKeyButton");
        CoinPurchaseFrame order = CoinPurchaseFrame.getInstance();
        assertTrue(order.isShowing() && !form.isVisible());
        // The order window asks the full key price, and missingCoins equals it because this
        // customer has no coins.
        assertEquals("Dein Preis: 2799 AOD Coins", ((JLabel) field(order, "jLabel5")).getText());
        assertEquals(2799, order.missingCoins);

        order.buyButton.doClick();
        // Buying while coins are missing hands over to the coin shop and hides the order window.
        assertTrue(CoinShopFrame.getInstance().isShowing() && !order.isVisible());
        SwingUtilities.invokeAndWait(() -> CoinShopFrame.getInstance().setVisible(false));
    }

    @Test
    void companyRegistrationNeedsEveryConditionAndTheMoneyTransferIsRefused() throws Exception {
        CompanyRegistrationFrame registration = CompanyRegistrationFrame.getInstance();
        SwingUtilities.invokeAndWait(registration::showLocalized);
        // Only the first of four conditions is ticked, which confirm must refuse while the window
        // stays open.
        registration.acceptRadio.setSelected(true);
        registration.condition1Check.setSelected(true);
        StandIns.click(registration, "confirmButton");
        awaitDialog("Bitte bestätige alle Konditionen durch Anhaken!");
        assertTrue(registration.isVisible());

        registration.condition2Check.setSelected(true);
        registration.condition3Check.setSelected(true);
        registration.condition4Check.setSelected(true);
        StandIns.click(registration, "confirmButton");
        // With all four ticked, confirm replaces the registration with the transfer window.
        JFrame transfer = app.ui.TransferFrame.getInstance();
        assertTrue(transfer.isShowing() && !registration.isVisible());

        ((JTextField) field(transfer, "amountField")).setText("2500");
        StandIns.click(transfer, "confirmButton");
        // The refused transfer writes no bbsTemp.cfg into the game folder and leaves the confirm
        // button usable.
        awaitDialog("Es wurde bereits Geld übertragen");
        assertFalse(Files.exists(StandIns.game.resolve("bbsTemp.cfg")));
        assertTrue(((JButton) field(transfer, "confirmButton")).isEnabled());
    }
}
