/*
 * Loads each driver's completed trips and total earnings for the branch, picks the driver with the
 * highest average earnings per trip and writes the result to the EmployeeWindow's label. It then
 * calls MainFrame.loadEmployees, even after an error.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class TopEarnerLoader implements Runnable{
	private EmployeeWindow owner;
	TopEarnerLoader(EmployeeWindow owner){
		this.owner = owner;
	}
	@Override
	public final void run(){
		try {
			ArrayList<String> lines = WebApiClient.postApiList("anfordern.php", "a=fahrerAbgeschlosseneFahrten&betriebid="+GameState.getBranchId(), true);
			//FormatString: Mitarbeitername1#####Anzahlfahrten1#####Gesamtgeld1 , Mitarbeitername2#####Anzahlfahrten2#####Gesamtgeld2 , ...
			String topEarner = "-";
			int topSalary = 0;
			int currentSalary = 0; 
			for(String line : lines){
				String[] elements = line.split("#####");
				// Entries need more than one field and a positive trip count, so a zero trip count
				// never reaches the division. Example: "A#####4#####1000" gives 1000 / 4 = 250.
				if(elements.length>1 && Integer.parseInt(elements[1]) > 0){
					// Integer division truncates; 1000 over 3 trips gives 333. An entry with
					// exactly two fields throws here and lands in the generic catch.
					currentSalary = Integer.parseInt(elements[2]) / Integer.parseInt(elements[1]);
					// The comparison is strict, so ties keep the earlier driver; if no average
					// exceeds 0, the label shows "-" and 0.
					if(currentSalary > topSalary){
						topEarner = elements[0];
						topSalary = currentSalary;
					}
				}
			}	
			owner.topEarnersLabel.setText((Settings.getLanguage().equals("deu") ?  "Fahrer mit dem höchsten Ertrag" + LocalizedStrings.labelSeparator()  :  (Settings.getLanguage().equals("cz") ?  "Zaměstnanec s největšími příjmy" + LocalizedStrings.labelSeparator()  : "Driver with the highest earnings" + LocalizedStrings.labelSeparator() )) + topEarner + " (" + topSalary + " EUR / Tour)");
		} catch (IOException ioe  ) {
			// A connection failure clears the label without a message.
			owner.topEarnersLabel.setText("");
		} catch (Exception e) {
			// Other failures, such as a non-numeric field, show the error label followed by the
			// exception's message.
			owner.topEarnersLabel.setText(LocalizedStrings.errorLabel() + "   " + e.getLocalizedMessage());
		}	 
		// Runs after either outcome, since it sits outside the try.
		MainFrame.getInstance().loadEmployees();
	}
}
