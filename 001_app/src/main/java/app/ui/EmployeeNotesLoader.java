/*
 * Fetches the notes for the employee currently selected in an EmployeeWindow from the web API and
 * hands the reply text to TextSetter, which is queued onto the Swing event thread.
 */
package app.ui;

import java.io.IOException;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class EmployeeNotesLoader implements Runnable{
    final EmployeeWindow owner;
    EmployeeNotesLoader(EmployeeWindow owner){
        this.owner = owner;
    }
    @Override
    public final void run() {
                    try {
                        // The selected employee name goes through WebApiClient.encodeParam before
                        // it is joined into the form body; the branch id comes from GameState.
                        String response = WebApiClient.postApiText("anfordern.php", "a=notizenFuerMitarbeiter&betriebid="+GameState.getBranchId()+"&mitarbeiter="+WebApiClient.encodeParam(owner.selectedEmployee, true), true); 
                        // The response goes to TextSetter on the Swing event thread.
                        SwingUtilities.invokeLater(new TextSetter(this, response));
                        return;
                    } catch (IOException ioe) {
                                // On a connection failure only the no-connection message appears,
                                // and no TextSetter is queued.
                                DriverUtils.showNoConnectionMessage();
                                        }
    }
}
