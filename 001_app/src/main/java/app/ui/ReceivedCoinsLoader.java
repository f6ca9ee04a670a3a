package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

/**
 * This task downloads a list of all AOD Coins the player 'received' from other players
 * 
 * After a successful download the GUI will be updated
 */
final class ReceivedCoinsLoader implements Runnable
{
    // Instance fields
    final CoinsFrame frame;
    
    ReceivedCoinsLoader(CoinsFrame parent)
    {
        frame = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            // Download the list
            final ArrayList response = WebApiClient.postApiList("anfordern.php", "a=aodCoinsEmpfangen", true);

            // Add a row for every non-empty entry
            for (Object entryObj : response)
            {
                final String entry = (String) entryObj;
 
                // Empty entries are skipped, so they never reach splitting or the row adder, which
                // reads four values.
                if (!entry.isEmpty())
                {
                    // Split the entry into its columns
                    final ArrayList values = WebApiClient.splitString(entry, "#####");

                    // Update the GUI
                    SwingUtilities.invokeLater(new ReceivedRowAdder(this, values));
                }
            }
        } catch (IOException ex)
        {
            // Show a notification that we were unable to download the list of received AOD Coins
            DriverUtils.showNoConnectionMessage();
        }
    }
}
