/*
 * Requests statistics for the employee selected in the window's list, splits the server reply at
 * "|" and writes a multi-line, language-dependent report into the detail pane. Fields are read by
 * index: 0 rank, 1 hire date, 2 repair costs, 3 income, 4 completed journeys, 5 last journey, 6
 * stops approached, 7 to 9 on-time, early and late stops, 10 hurt pedestrians, 11 comfort, 12
 * ticket selling and 13 distance. Two values are derived here: profit per tour and three
 * punctuality percentages.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;
import java.io.IOException;
import java.util.ArrayList;

final class EmployeeReportLoader implements Runnable {
  private EmployeeWindow f;

  EmployeeReportLoader(EmployeeWindow f) {
    this.f = f;
  }

  @Override
  public final void run() {
    try {
      // The name sent is the text of the selected list entry, so an entry must be selected when
      // this runs.
      String infos = WebApiClient.postApiText("anfordern.php",
          "a=infosZuMitarbeiter"
          + "&betriebid=" + GameState.getBranchId()
          + "&mitarbeiter=" + WebApiClient.encodeParam(f.employeeModel.getElementAt(f.employeeList.getSelectedIndex()).toString(), true),
          true);

      // The reply must yield at least 14 items; with fewer, a later get throws, and only
      // IOException is handled here.
      ArrayList items = WebApiClient.splitString(infos, "|");

      String message = LocalizedStrings.rankLabel()
          + (String) items.get(0) + "\n";

      // Mitarbeiter angestellt seit
      message += (Settings.getLanguage().equals("deu") ? "Angestellt seit" + LocalizedStrings.labelSeparator()
          : Settings.getLanguage().equals("cz") ? "Zaměstnán od" + LocalizedStrings.labelSeparator()
              : "Hired since" + LocalizedStrings.labelSeparator())
          + (String) items.get(1) + "\n";

      // Ausgaben/Reparaturen
      message += (Settings.getLanguage().equals("deu") ? "Reparaturkosten durch diesen Mitarbeiter" + LocalizedStrings.labelSeparator()
          : Settings.getLanguage().equals("cz") ? "Zaplacená částka za opravy" + LocalizedStrings.labelSeparator()
              : "Repair costs caused by this employee" + LocalizedStrings.labelSeparator())
          + (String) items.get(2) + "\n";

      // Einnahmen
      message += (Settings.getLanguage().equals("deu") ? "Einnahmen durch diesen Mitarbeiter" + LocalizedStrings.labelSeparator()
          : Settings.getLanguage().equals("cz") ? "Příjem od tohoto zaměstnance" + LocalizedStrings.labelSeparator()
              : "Income by this employee" + LocalizedStrings.labelSeparator())
          + (String) items.get(3) + "\n";

      // Profit stays 0 when there are no completed journeys, so the division below never divides
      // by zero.
      int profit = 0;
      if (Integer.parseInt((String) items.get(4)) > 0) {
        // Costs and income arrive as text such as "300 EUR"; the suffix is removed before parsing,
        // and any other format throws NumberFormatException.
        int expenses = Integer.parseInt(((String) items.get(2)).replace(" EUR", ""));
        int incomes = Integer.parseInt(((String) items.get(3)).replace(" EUR", ""));
        // Integer division truncates. With income 1200, costs 300 and 4 journeys the result is
        // (1200 - 300) / 4 = 225; a loss gives a negative value.
        profit = (incomes - expenses) / Integer.parseInt((String) items.get(4));
      }
      message += (Settings.getLanguage().equals("deu") ? "Ertrag pro Tour"
          : Settings.getLanguage().equals("cz") ? "Zisk za jízdu"
              : "Earning per tour") + LocalizedStrings.labelSeparator() + profit + " EUR\n\n";

      message += LocalizedStrings.getCompletedJourneys() + LocalizedStrings.labelSeparator()
          + (String) items.get(4) + "\n";

      // Distance is item 13, taken out of sequence so that it follows the journey count.
      message += LocalizedStrings.coveredDistance() + LocalizedStrings.labelSeparator()
          + (String) items.get(13) + " km\n";

      // Pünktlichkeit
      message += (Settings.getLanguage().equals("deu") ? "Letzte abgeschlossene Fahrt" + LocalizedStrings.labelSeparator()
          : Settings.getLanguage().equals("cz") ? "Poslední uzavřená směna" + LocalizedStrings.labelSeparator()
              : "The last concluded journey" + LocalizedStrings.labelSeparator())
          + (String) items.get(5) + "\n";

      message += LocalizedStrings.getApproachedBusStops()
          + (String) items.get(6) + "\n";

      int onTime = 0;
      int tooEarly = 0;
      int tooLate = 0;
      int busStops = Integer.parseInt((String) items.get(6));
      // Percentages are computed only when at least one stop was approached; otherwise all three
      // stay 0.
      if (busStops > 0) {
        // count * 100 / stops uses integer division, so 7 of 9 stops gives 700 / 9 = 77, and the
        // three results can add up to less than 100.
        onTime = Math.round(Integer.parseInt((String) items.get(7)) * 100 / busStops);
        tooEarly = Math.round(Integer.parseInt((String) items.get(8)) * 100 / busStops);
        tooLate = Math.round(Integer.parseInt((String) items.get(9)) * 100 / busStops);
      }

      message += (Settings.getLanguage().equals("deu") ? "davon pünktlich" + LocalizedStrings.labelSeparator()
          : Settings.getLanguage().equals("cz") ? "na čas" + LocalizedStrings.labelSeparator()
              : "of it on time" + LocalizedStrings.labelSeparator())
          + onTime + " %\n";
      message += (Settings.getLanguage().equals("deu") ? "davon verfrüht" + LocalizedStrings.labelSeparator()
          : Settings.getLanguage().equals("cz") ? "moc brzy" + LocalizedStrings.labelSeparator()
              : "of it too early" + LocalizedStrings.labelSeparator())
          + tooEarly + " %\n";
      message += (Settings.getLanguage().equals("deu") ? "davon verspätet" + LocalizedStrings.labelSeparator()
          : Settings.getLanguage().equals("cz") ? "moc pozdě" + LocalizedStrings.labelSeparator()
              : "of it too late" + LocalizedStrings.labelSeparator())
          + tooLate + " %\n";

      message += LocalizedStrings.hurtPedestrians() + LocalizedStrings.labelSeparator()
          + (String) items.get(10) + "\n\n";

      // Komfort
      message += LocalizedStrings.passengerComfort() + LocalizedStrings.labelSeparator()
          + (String) items.get(11) + "\n";

      message += LocalizedStrings.ticketSelling() + LocalizedStrings.labelSeparator()
          + (String) items.get(12) + "\n";

      f.detailPane.setText(message);
    } catch (IOException e) {
      // After a failed request the detail pane keeps its previous text.
      DriverUtils.showNoConnectionMessage();
    }
  }
}
