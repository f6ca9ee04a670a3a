/*
 * Refreshes coin values in ExtensionDialog and Kaufen after the check window closes. Each call has
 * its own try, so one failing doesn't skip the other.
 */
package app.ui;

import formulare.Kaufen;

final class ReloadOnCloseTask implements Runnable
{

    ReloadOnCloseTask(PurchaseCheckFrame frame)
    {
    }

    @Override
    public final void run()
    {
        try
        {
            ExtensionDialog.getInstance().updateCoins();
        }
        catch (Exception ex)
        {
        }
        try
        {
            Kaufen.getInstance().updateCoinsNeeded("-1");
        }
        catch (Exception ex)
        {
        }
    }
}
