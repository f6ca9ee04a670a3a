package app.ui;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

/**
 * Sends a date's duration and remark for the current branch as two separate requests.
 */
final class DriverTimeUploadTask implements Runnable
{
    // Instance fields
    private String date;
    private String duration;
    private String remark;
    
    DriverTimeUploadTask(ShiftRequestFrame parent, String dateValue, String durationValue, String remarkValue)
    {
        date = dateValue;
        duration = durationValue;
        remark = remarkValue;
    }
    
    @Override
    public final void run()
    {
        // The requests are independent: if the second fails, the duration is already stored, and
        // if the first fails, the remark is never sent. Only the remark goes through encodeParam,
        // so date and duration must not contain & or =.
        try
        {
            // Send the first part of the data (duration)
            WebApiClient.postApiList("aktion.php", "a=fahrerHatZeitDauer&betriebid=" + GameState.getBranchId() + "&datum=" + date + "&dauer=" + duration, true);
            
            // Send the second part of the data (remark)
            WebApiClient.postApiList("aktion.php", "a=fahrerHatZeitAnmerkung&betriebid=" + GameState.getBranchId() + "&datum=" + date + "&anmerkung=" + WebApiClient.encodeParam(remark), true);
        } catch (IOException ex)
        {
            // We weren't able to communicate with the server
            DriverUtils.showNoConnectionMessage();

            // Log the exception
            Logger.getLogger(ShiftRequestFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
