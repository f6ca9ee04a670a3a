/*
 * Handles the request button of the line-selection frame. It compares the selected line's exam fee
 * with the career balance fetched from the web API. If the balance covers the fee, it makes the
 * frame's map the current business, takes the date from the career frame, picks an exam trip and
 * opens the driver setup. If the line still has no trips after the date is moved forward, it
 * reports this and shows the selection frame again.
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
import app.Settings;
import app.loader.Line;
import app.loader.Trip;
import app.text.LocalizedStrings;

final class LineRequestListener
  implements ActionListener
{
  private LineSelectionFrame2 f;
  
  LineRequestListener(LineSelectionFrame2 paramLineSelectionFrame2)
  {
    this.f = paramLineSelectionFrame2;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    // A click with no selected row gives -1 here, so nothing happens.
    if (this.f.lineTable.getSelectedRow() >= 0)
    {
      GameState.setPaused(true);
      GameState.setFinished(false);
      
      // Column 0 holds the line name written by loadLine, and the name is used to look up the Line
      // in the selected map.
      Line localLine = this.f.selectedRoute.findRoute(this.f.tableModel.getValueAt(this.f.lineTable.getSelectedRow(), 0).toString());
      
      boolean bool = false;
      try
      {
        int i = ApplicationFrame.getInstance().getApplicationFee(localLine.getName());
        // The fee is stored on the result frame before the comparison. A balance equal to the fee
        // is enough: a fee of 500 passes with a balance of 500 and fails with 499.
        int j = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=geldKarriere&id=" + 
          GameState.getSessionId(), true));
        ResultFrame.getInstance().setAmountOwed(i);
        bool = j >= i;
      }
      catch (IOException localIOException1)
      {
        DriverUtils.showNoConnectionMessage();
        return;
      }
      if (bool)
      {
        GameState.setCurrentBusiness(this.f.selectedRoute);
        // The map now belongs to GameState, so the frame's field is cleared.
        this.f.selectedRoute = null;
        
        GameState.setScore(ApplicationFrame.getRequiredSkill(localLine.getName()));
        try
        {
          // The career date must be in dd.MM.yyyy form; if it fails to parse, the error is logged
          // and shown and the process exits with status 5.
          GameState.setDate(new SimpleDateFormat("dd.MM.yyyy").parse(CareerFrame.getInstance().dateField.getText()));
          GameState.getCurrentBusiness().refreshRoutes(GameState.getDate());
        }
        catch (ParseException localParseException)
        {
          AppLogger.getMainLog().log(localParseException.getLocalizedMessage());
          DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Date " + LocalizedStrings.errorLabel());
          
          System.exit(5);
        }
        this.f.setVisible(false);
        
        // move the date forward day by day until the line has trips
        int k = 0;
        ArrayList localArrayList;
        // Trace for a line whose first trips fall three days after the chosen date: day 0 is
        // empty, so the date advances; day 1 is empty, so the hint dialog appears (only here, when
        // k is 1) and the date advances; day 2 is empty; day 3 breaks with trips. If every day is
        // empty, 101 days are checked, and the date ends 101 days later.
        do
        {
          localArrayList = localLine.getTripsOn(GameState.getDate());
          if (localArrayList.size() > 0) break;
          if (k == 1)
            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.noExamAvailableMessage() + " Das Datum wird deshalb jetzt automatisch angepasst.");
          GameState.setDate(DriverUtils.addDays(GameState.getDate(), 1));
        }
        while ((localArrayList.size() <= 0) && (k++ < 100));
        
        // A random trip is drawn again while it lasts 5 minutes or less. The 101st draw is
        // accepted whatever its length, so with a non-empty list the loop always ends through the
        // return.
        int m = 0;
        while (localArrayList.size() > 0)
        {
          GameState.setCurrentTeam((Trip)localArrayList.get(DriverUtils.randomInRange(0, localArrayList.size() - 1)));
          if ((GameState.getCurrentTeam().getDurationMinutes() > 5) || (m++ >= 100))
          {
            // The exam runs with a random vehicle from the career frame and is marked as not paid
            // by the company.
            GameState.setCurrentRoute(CareerFrame.getInstance().getRandomVehicle());
            ResultFrame.getInstance().setPaidByCompany(false);
            
            DriverSetupFrame.getInstance().open();
            return;
          }
        }
        // Reached only when every checked day was empty; GameState keeps the advanced date. The
        // message language follows the settings code and falls back to English.
        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), 
        
          Settings.getLanguage().equals("esp") ? "En la fecha elegida no existe una prueba de ruta disponible. Elija otra fecha" : Settings.getLanguage().equals("deu") ? "Am eingestellten Datum ist keine Prüfungsfahrt verfügbar. Stelle ein anderes Datum ein." : Settings.getLanguage().equals("fra") ? "Sur la date fixée aucun test de route est disponible. Choissisez une autre date" : Settings.getLanguage().equals("cz") ? "V tomto datumu není žádna žkouška dostupná. Vyber si jiný datum." : "On the chosen date there is no driving exam available. Choose another date.");
        this.f.setVisible(true);
      }
      else
      {
        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
      }
    }
  }
}
