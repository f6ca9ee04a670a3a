package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

/**
 * This task downloads a list of all AOD Coins the player 'sent' to other players
 * 
 * After a successful download the GUI will be updated
 */
final class SentCoinsLoader implements Runnable
{
    // Instance fields
    final CoinsFrame frame;
    
    SentCoinsLoader(CoinsFrame parent)
    {
        frame = parent;
    }

    @Override
    public final void run()
    {
        try
        {
            // Download the list
            final ArrayList response = WebApiClient.postApiList("anfordern.php", "a=aodCoinsGesendet", true);

            // Add a row for every entry
            for (Object entryObj : response)
            {
                // Every list item is cast to String. Unlike ReceivedCoinsLoader, this loop does
                // not skip empty entries before splitting.
                final String entry = (String) entryObj;
                
                // Split the entry into its columns
                final ArrayList values = WebApiClient.splitString(entry, "#####");
                
                // Update the GUI
                SwingUtilities.invokeLater(new SentRowAdder(this, values));
            }
        } catch (IOException ex)
        {
            // Show a notification that we were unable to download the list of sent AOD Coins
            DriverUtils.showNoConnectionMessage();
        }
    }
}
