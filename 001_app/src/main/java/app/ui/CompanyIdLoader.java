/*
 * Background task that asks the server for the session's company IDs and stores them in
 * MainMenuFrame's shared companyIds list. It then enables the manage button only when that list is
 * non-empty; a connection failure shows the no-connection message instead.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class CompanyIdLoader implements Runnable
{
    private MainMenuFrame frame;
    
    CompanyIdLoader(MainMenuFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void run()
    {
        try
        {
            MainMenuFrame.companyIds = WebApiClient
                .postApiList("anfordern.php", "a=betriebeIDs&id="
                    + GameState.getSessionId(), true);
            frame.manageButton.setEnabled(MainMenuFrame.companyIds.size() > 0);
        } catch (IOException ex)
        { DriverUtils.showNoConnectionMessage(); }
    }
}
