/*
 * Background task that works out how much of one map's routes the career has driven and passes the
 * percentage to ProgressLabelUpdater on the event thread. It finds the map by name, refreshes its
 * routes for the date typed in the career frame, and divides the owner's driven lines for that
 * name by the map's distinct route count. An unknown map name does nothing.
 */
package formulare;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;

final class ProgressUpdater implements Runnable {
   final String name;
   final CareerFrame owner;
   ProgressUpdater(CareerFrame owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   public final void run() {
      MapManager manager = MapManager.getInstance();
      MapSchedule schedule;
      if((schedule = manager.findMap(this.name)) != null) {
         try {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            // Expects dd.MM.yyyy; any failure reports an error and skips this map.
            Date date = format.parse(CareerFrame.getInstance().dateField.getText());
            schedule.refreshRoutes(date);
         } catch (Exception e) {
            AppLogger.getMainLog().log(e.getLocalizedMessage());
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Date " + LocalizedStrings.errorLabel());
            return;
         }

         // Driven lines come from the owner, while the route total comes from the refreshed
         // schedule.
         int driven = this.owner.getLinesFor(this.name).size();
         int total = schedule.countDistinctRoutes();
         int percent;
         // Example: 3 of 8 routes gives 300 / 8 = 37.5, rounded to 38; the two checks keep the
         // result within 0 to 100.
         if((percent = (int)Math.round((double)(driven * 100) / (double)total)) > 100) {
            percent = 100;
         }

         if(percent < 0) {
            percent = 0;
         }

         // The list model is changed only through invokeLater, so this worker thread never touches
         // it directly.
         SwingUtilities.invokeLater(new ProgressLabelUpdater(this, percent));
      }

   }
}
