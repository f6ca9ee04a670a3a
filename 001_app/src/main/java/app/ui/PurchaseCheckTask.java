/*
 * Checks the session's open purchases on the server and credits coins for each one that can be
 * applied. Each entry is split on "#" into purchase id, amount, invoice id and a type. Type "1"
 * first queries a second endpoint for the amount actually paid and a transaction id. Types "2" and
 * "3" get their amount adjusted. Every amount is then turned into a coin count by
 * CoinShopFrame.findCoinsForBudget before kaufAnwenden is posted. Applied purchases each show a
 * dialog and, at the end, trigger ReloadLoggingTask.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class PurchaseCheckTask implements Runnable
{

    /**
     * When true, the no-new-purchase dialog is suppressed. It does not change which entries are
     * processed.
     */
    private boolean refundOnly;
    private PurchaseCheckFrame frame;

    PurchaseCheckTask(PurchaseCheckFrame frame, boolean refundOnly)
    {
        this.frame = frame;
        this.refundOnly = refundOnly;
    }

    @Override
    public final void run()
    {
        try
        {
            ArrayList<String> result = WebApiClient.postApiList("anfordern.php",
                    "a=offeneKaeufe&id=" + GameState.getSessionId(), true);
            // Set once any purchase is applied with the reply "erfolgreich". It decides both the
            // final dialog and the reload.
            boolean flag = false;
            for (String req : result)
            {
                String[] data = req.split("#");
                String id = data[0];
                String realCostStr = data[1];
                String invoiceId = data[2];
                String life = data[3];
                if (life.equals("1"))
                {
                    String p = WebApiClient.postApiText("paypal.php",
                            "kosten=".concat(realCostStr).concat("&inv=").concat(invoiceId), false);
                    // A reply of just "|" or an empty reply means there is no result for this
                    // entry, so it is skipped without applying anything.
                    if (p.equals("|") || p.isEmpty())
                    {
                        continue;
                    }
                    try
                    {
                        // The reply is split at its first "|". The part before it is the amount,
                        // with a comma turned into a dot; the rest is the transaction id. For
                        // example, "9,99|X1" gives 9.99 and "X1".
                        realCostStr = p.substring(0, p.indexOf("|")).replace(",", ".");
                        String transactionId = p.substring(p.indexOf("|") + 1);
                        double paid = Double.parseDouble(realCostStr);
                        int newCoins = CoinShopFrame.getInstance().findCoinsForBudget(paid);
                        WebApiClient.orderSpecialOffer();
                        p = WebApiClient.postApi("aktion.php", "a=kaufAnwenden&id=" + GameState.getSessionId()
                                + "&kaufID=" + id + "&neueAODCoins=" + String.valueOf(newCoins)
                                + "&transaktionsID=" + transactionId, true, true);
                        if (p.equals("erfolgreich"))
                        {
                            String msg = LocalizedStrings.purchaseCoinsMessage(newCoins);
                            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), msg);
                            flag = true;
                        }
                    }
                    catch (Exception ex)
                    {
                    }
                    // Reached whether or not the entry was applied. Any exception from parsing or
                    // applying inside the try above is swallowed, so one bad type-1 entry does not
                    // stop the loop.
                    continue;
                }
                // payment types 2 and 3: adjust the amount before looking up the coin package
                if (life.equals("2") || life.equals("3"))
                {
                    double cost = Double.parseDouble(realCostStr);
                    // Worked example for an amount of 10: 10 × 0.85 = 8.5, plus 0.35 = 8.85,
                    // divided by 0.981 ≈ 9.0214. That value is then passed to DriverUtils.roundTo
                    // with 2 before the coin lookup.
                    cost *= 0.85;
                    cost += 0.35;
                    cost /= 0.981;
                    cost = DriverUtils.roundTo(cost, 2);
                    realCostStr = String.valueOf(cost);
                }
                // Types other than 1, 2 and 3 reach this point with the amount exactly as the
                // server listed it.
                int coins = CoinShopFrame.getInstance().findCoinsForBudget(Double.parseDouble(realCostStr));
                WebApiClient.orderSpecialOffer();
                String r = WebApiClient.postApi("aktion.php", "a=kaufAnwenden&id="
                        + GameState.getSessionId() + "&kaufID=" + id + "&neueAODCoins="
                        + String.valueOf(coins) + "&transaktionsID=" + "80", true, true);
                if (r.equals("erfolgreich"))
                {
                    String msg = LocalizedStrings.purchaseCoinsMessage(coins);
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), msg);
                    flag = true;
                }
            }
            // A check that applied nothing says so, unless refundOnly is set.
            if (!flag && !refundOnly)
            {
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), (Settings.getLanguage().equals("deu") ? "Es liegt kein neuer erfolgreich abgeschlossener Kauf vor."
                        : Settings.getLanguage().equals("cz") ? "Není tu žádný nový úspěšný nákup."
                        : "There is no new successfully completed purchase."));
            }
            if (flag)
            {
                // Coin displays in other windows are refreshed on a further thread, and only when
                // something was applied.
                Thread t1 = new Thread(new ReloadLoggingTask(this));
                t1.start();
            }
        }
        catch (IOException e)
        {
            DriverUtils.showNoConnectionMessage();
        }
        catch (NumberFormatException e)
        {
            // An amount that fails to parse outside the type-1 block ends the whole check with
            // this error dialog. Entries applied before it stay applied.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " 99");
        }
        finally
        {
            // The finally block runs on every outcome, including uncaught exceptions, so the
            // button that startCheck disabled becomes usable again.
            frame.checkButton.setEnabled(true);
            frame.checkButton.setText(LocalizedStrings.checkPurchasesLabel());
        }
    }
}
