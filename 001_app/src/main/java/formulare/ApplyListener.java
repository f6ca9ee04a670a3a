/*
 * Handles the apply button. For the selected map it checks the fee against the account balance,
 * then prepares GameState for an exam drive and opens DriverSetupFrame. It reads
 * ApplicationFrame's table, tableModel and feeWaived, takes the date from CareerFrame's date
 * field, and draws a random trip from the map's departures and a random vehicle from CareerFrame.
 * Nothing happens when no row is selected.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

final class ApplyListener implements ActionListener
{
    private ApplicationFrame frame;
    
    ApplyListener(ApplicationFrame frame)
    {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt)
    {	    
        if (frame.table.getSelectedRow() >= 0)
        {
            GameState.setPaused(true);
            GameState.setFinished(true);
            
            // This local copy is reused below as the permission to proceed. It stays true when the
            // fee is waived; otherwise it becomes true only if the balance covers the fee.
            boolean feeWaived = frame.feeWaived;

            AppLogger.getMainLog().log("Bewerbung in "+ frame.tableModel.getValueAt(frame.table.getSelectedRow(), 0).toString());

            MapSchedule mapEntry = MapManager.getInstance().findMap(frame.tableModel.getValueAt(frame.table.getSelectedRow(), 0).toString());
            AppLogger.getMainLog().log("Kartenname: "+ mapEntry.getName());
            AppLogger.getMainLog().log("Ordnername: "+ mapEntry.getFolder());

            if (!feeWaived)
            {
                int price = frame.getApplicationFee(mapEntry.getName());
                AppLogger.getMainLog().log("Gebühr: "+ price);

                try
                {
                    int availableMoney = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=geldKarriere&id="+ GameState.getSessionId(), true));
                    AppLogger.getMainLog().log("Geld: "+ availableMoney);
                    // ResultFrame receives the amount owed before the balance comparison, so it is
                    // set even when the application is refused.
                    ResultFrame.getInstance().setAmountOwed(price);
                    // For example, with a fee of 800, a balance of 800 lets the exam start, while
                    // 799 leads to the notEnoughMoney dialog.
                    feeWaived = (availableMoney >= price);
                }
                catch (IOException ex)
                {
                    DriverUtils.showNoConnectionMessage();
                    
                    return;
                }
            }

            if (feeWaived)
            {
                AppLogger.getMainLog().log("Genug Geld");
                
                frame.setVisible(false);

                GameState.setCurrentBusiness(mapEntry);

                AppLogger.getMainLog().log("Vorausgesetztes Können: "+ ApplicationFrame.getRequiredSkill(mapEntry.getName()));
                
                GameState.setScore(ApplicationFrame.getRequiredSkill(mapEntry.getName()));

                try
                {
                    // The date field is parsed with the pattern dd.MM.yyyy; text that does not
                    // parse shows an error dialog and ends the program with exit code 5.
                    GameState.setDate(new SimpleDateFormat("dd.MM.yyyy").parse(CareerFrame.getInstance().dateField.getText()));

                    AppLogger.getMainLog().log("Datum: "+ GameState.getDate());
                    AppLogger.getMainLog().log("Chronologie anwenden");
                    GameState.getCurrentBusiness().refreshRoutes(GameState.getDate());
                    AppLogger.getMainLog().log("Chronologie angewendet");
                }
                catch (ParseException ex)
                {
                    AppLogger.getMainLog().log(ex.getLocalizedMessage());
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Date "+ LocalizedStrings.errorLabel());
                    
                    System.exit(5);
                }

                int k = 0;
                
                GameState.setStartTime(null);
                
                // Draws random trips until one lasts more than five minutes. Because &&
                // short-circuits, k only grows on a short draw, so there are at most 1001 draws;
                // after that the last trip is kept whatever its duration.
                do
                {
                    AppLogger.getMainLog().log("Finde Prüfungsfahrt Versuch "+ k);

                    ArrayList<Trip> possibleTeams;
                    possibleTeams = mapEntry.getDepartures(GameState.getDate(), false, true);
                    
                    AppLogger.getMainLog().log(possibleTeams.size() +" mögliche Trips gefunden.");
                    
                    // With no departures on that date, the application window is shown again and
                    // nothing further happens; the current business, score and date set above stay
                    // changed.
                    if (possibleTeams.size() <= 0)
                    {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noExamAvailableMessage());
                        
                        frame.setVisible(true);           
                        return;
                    }
                    
                    GameState.setCurrentTeam(possibleTeams.get(DriverUtils.randomInRange(0, possibleTeams.size() - 1)));
                    AppLogger.getMainLog().log("Trip zugewiesen: "+ GameState.getCurrentTeam());
                }
                while (GameState.getCurrentTeam().getDurationMinutes() <= 5 && k++ < 1000);
                
                AppLogger.getMainLog().log("Bus zuweisen");
                GameState.setCurrentRoute(CareerFrame.getInstance().getRandomVehicle());
                
                ResultFrame.getInstance().setPaidByCompany(false);

                AppLogger.getMainLog().log("Startpunkt Formular öffnen");
                DriverSetupFrame.getInstance().open();
            }
            else
            {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
            }
        }
    }
    
}
