/*
 * Opens the coin shop and the purchase check on the Swing event thread and waits on the collected
 * dialogs and re-enabled buttons to see that each request has finished. Beside the UI checks, it
 * pins the coin price function and the budget search at fixed points. One session is set for all
 * three tests, and the account has no coins, so every count read back is 0.
 */
package app.ui;

import static testsupport.StandIns.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;
import java.text.DecimalFormat;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The coin shop and the purchase check; no coin key, payment or purchase is ever accepted. */
class CoinShopTest {

    @BeforeAll
    static void customer() throws Exception {
        StandIns.start();
        // Fahrerin2: no coins, two purchases begun and not paid
        GameState.setSessionId("1002");
    }

    @Test
    void packsShowTheirPricesAndARefusedKeyAddsNoCoins() throws Exception {
        CoinShopFrame shop = CoinShopFrame.getInstance();
        // invokeAndWait runs the show on the event thread and returns only once it is done, so
        // isShowing is checked after the window is up.
        SwingUtilities.invokeAndWait(() -> shop.showWithParent(null));
        assertTrue(shop.isShowing());
        // The price is formatted with the default locale's decimal separator, so the expected text
        // formats 13.35 the same way instead of fixing "," or ".".
        assertTrue(((JButton) StandIns.field(shop, "buy1363Button")).getText().endsWith("(" + new DecimalFormat("#0.00").format(13.35) + " €)"));

        shop.keyField.setText("AOD-COINS-1");
        shop.confirmButton.doClick();
        // The confirm button coming back enabled marks the key check as finished before the coin
        // count is read.
        await(() -> StandIns.dialogs.contains(LocalizedStrings.invalidCodeMessage()) && shop.confirmButton.isEnabled());
        assertEquals(0, shop.getCoinCount());
        SwingUtilities.invokeAndWait(() -> shop.setVisible(false));
    }

    @Test
    void coinPriceFallsWithTheAmountDownToHalf() {
        assertEquals(1.38, CoinShopFrame.priceOfCoins(100));
        assertEquals(13.35, CoinShopFrame.priceOfCoins(1363));
        assertEquals(87.0, CoinShopFrame.priceOfCoins(17034));
        // a payment buys the most coins it covers; below the smallest pack's price 99
        assertEquals(1363, CoinShopFrame.getInstance().findCoinsForBudget(13.35));
        assertEquals(99, CoinShopFrame.getInstance().findCoinsForBudget(1.0));
    }

    @Test
    void unpaidPurchasesAreNotApplied() throws Exception {
        PurchaseCheckFrame check = PurchaseCheckFrame.getInstance();
        SwingUtilities.invokeAndWait(() -> check.showFor(null));
        check.checkButton.doClick();
        // The same wait pattern is used here, and the server's coin count must still be 0
        // afterwards.
        await(() -> StandIns.dialogs.contains("Es liegt kein neuer erfolgreich abgeschlossener Kauf vor.") && check.checkButton.isEnabled());
        assertEquals("0", WebApiClient.postApiText("anfordern.php", "a=aodCoins", true));
    }
}
