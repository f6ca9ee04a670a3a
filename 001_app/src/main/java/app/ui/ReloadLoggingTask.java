/*
 * Refreshes the coin counts shown in MainFrame, Kaufen and ExtensionDialog after purchases are
 * applied. The calls run in order, so an IOException skips the remaining calls and is only logged.
 */
package app.ui;

import formulare.Kaufen;
import formulare.MainFrame;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

final class ReloadLoggingTask implements Runnable
{

    ReloadLoggingTask(PurchaseCheckTask task)
    {
    }

    @Override
    public final void run()
    {
        try
        {
            MainFrame.getInstance().updateCoinDisplay();
            Kaufen.getInstance().updateCoinsNeeded("-1");
            ExtensionDialog.getInstance().updateCoins();
        }
        catch (IOException ex)
        {
            Logger.getLogger(PurchaseCheckFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
