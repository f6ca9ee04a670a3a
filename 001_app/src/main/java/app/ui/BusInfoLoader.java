/*
 * Fetches details of the company selected in the frame's company table from the web API and shows
 * them in German, Czech or English, depending on the language setting. run sends the selected
 * row's first-column value as a name, stores the returned branch id and score in GameState,
 * rewrites the damage-rule label, then builds a multi-line text for the info pane and puts one
 * entry into the log area. The answer is read as a positional list: fixed fields at indexes 0 to
 * 9, then map names, a "###" marker, and bus names. The apply button is re-enabled in finally, so
 * it comes back on whether loading succeeds or fails.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class BusInfoLoader implements Runnable {

	/**
	 * Gives access to the frame whose table, panes, labels and button this task reads and writes.
	 */
	private RowSelectionHandler panel;

	BusInfoLoader(RowSelectionHandler panel) {
		this.panel = panel;
	}

	@Override
	public final void run() {
		try {
			// The name is URL-encoded before it is appended to the request; every entry of the
			// returned list is cast to String below.
			ArrayList column = WebApiClient.postApiList("anfordern.php", 
					"a=weitereInformationen3&name=" 
					+ WebApiClient.encodeParam(panel.frame.tableModel.getValueAt(panel.frame.companyTable.getSelectedRow(),0).toString(),true), false);
			
			GameState.setBranchId((String)column.get(0));
			// Index 4 arrives as percentage text such as "75 %"; removing " %" leaves "75", which
			// parses to 75. Any other text makes parseInt throw NumberFormatException, which
			// propagates out of run, though finally still re-enables the button.
			GameState.setScore(Integer.parseInt(((String)column.get(4)).replace(" %","")));
			
			// Index 2, the share of repair costs, is spliced into the sentence exactly as
			// received, so any unit or percent sign comes from the server.
			ApplicationWindow.getInstance().ruleDamageLabel.setText(
					Settings.getLanguage().equals("deu") ? "- Du bist f\u00fcr den Bus verantwortlich, der dir vom Betrieb zur Verf\u00fcgung gestellt wird. Bei Sch\u00e4den, die du verursachst musst du " + (String)column.get(2) + " der Reparaturkosten bezahlen.":
						(Settings.getLanguage().equals("cz") ? "- m\u011bj trochu odpov\u011bdnosti za autobus, kter\u00fd \u0159id\u00ed\u0161. V p\u0159\u00edpad\u011b po\u0161kozen\u00ed bude\u0161 platit " + (String)column.get(2) + " z oprav.":
						"- You are responsible for the bus, which is provided by the company. In case of damage you will have to pay " + (String)column.get(2) + " of the repair costs.")
			);
			
			// Each heading is picked by language code: "deu" gives German, "cz" gives Czech, and
			// anything else gives English. The fields follow in the order 5, 1, 2, 3, 4, 6, each
			// on its own line after the label separator.
			String infoTxt =
					(Settings.getLanguage().equals("deu") ? "Weitere Informationen" + LocalizedStrings.labelSeparator():
						(Settings.getLanguage().equals("cz") ? "Dal\u0161\u00ed informace" + LocalizedStrings.labelSeparator():
						"Further information" + LocalizedStrings.labelSeparator()))
					+ "\n\n"
					+ (Settings.getLanguage().equals("deu") ? "Gr\u00fcndung" + LocalizedStrings.labelSeparator():
						(Settings.getLanguage().equals("cz") ? "Zalo\u017een\u00ed" + LocalizedStrings.labelSeparator():
						"Foundation" + LocalizedStrings.labelSeparator()))
					+ (String)column.get(5)
					+ "\n"
					+ (Settings.getLanguage().equals("deu") ? "Lohnabgabe an den Betrieb":
						(Settings.getLanguage().equals("cz") ? "Dan\u011b ze mzdy pro spole\u010dnost":
						"Payroll taxes to the company"))
					+ LocalizedStrings.labelSeparator()
					+ (String)column.get(1)
					+ "\n"
					+ (Settings.getLanguage().equals("deu") ? "Reparaturkosten die du bezahlst":
						(Settings.getLanguage().equals("cz") ? "N\u00e1klady na opravy, kter\u00e9 plat\u00ed\u0161":
						"Repair costs which you pay"))
					+ LocalizedStrings.labelSeparator()
					+ (String)column.get(2)
					+ "\n"
					+ LocalizedStrings.examFeeLabel()
					+ LocalizedStrings.labelSeparator()
					+ (String)column.get(3)
					+ "\n"
					+ LocalizedStrings.requiredSkillLabel()
					+ LocalizedStrings.labelSeparator()
					+ (String)column.get(4)
					+ "\n"
					+ (Settings.getLanguage().equals("deu") ? "Anzahl Fahrzeuge" + LocalizedStrings.labelSeparator():
						(Settings.getLanguage().equals("cz") ? "Po\u010det autobus\u016f" + LocalizedStrings.labelSeparator():
						"Number of vehicles" + LocalizedStrings.labelSeparator()))
					+ (String)column.get(6)
					+ "\n\n";
				
		        // An index 7 value of exactly "1" selects the connected-tours text; any other
		        // value, including "0" or empty, selects the independent-company text.
		        if (((String)column.get(7)).equals("1")) {
		        	infoTxt += 
		        			(Settings.getLanguage().equals("deu") ? "Touren sind mit den anderen Betrieben verbunden.":
		        					(Settings.getLanguage().equals("cz") ? "Turnusy jsou propojeny s ostatn\u00edmi spole\u010dnostmi.":
		        					"Tours are connected with other companies."));
		        } else {
		        	infoTxt += 
		        			(Settings.getLanguage().equals("deu") ? "Eigenst\u00e4ndiger Betrieb - Nicht mit den anderen Betrieben verbunden.":
		        					(Settings.getLanguage().equals("cz") ? "Nez\u00e1visl\u00e1 spole\u010dnost - nepropojena s ostatn\u00edmi spole\u010dnostmi.":
		        					"Independent company - Not connected with other companies."));
		        }
		        infoTxt += "\n\n";
		        
		        // An index 9 value of "1" adds the spontaneous-tour note; otherwise nothing is
		        // added. This note has only German and English wording, so Czech settings get the
		        // English sentence.
		        if (((String)column.get(9)).equals("1")) {
		        	infoTxt += 
		        			(Settings.getLanguage().equals("deu") ? "Spontane Schichten sind um 12 Stunden verschoben.":
		        					"Spontaneous tours are moved by 12 hours.")
		        			+ "\n\n";
		        }
		        
		        infoTxt +=	"\n"
		        			+ (Settings.getLanguage().equals("deu") ? "Maps" + LocalizedStrings.labelSeparator():
		        					(Settings.getLanguage().equals("cz") ? "Mapy" + LocalizedStrings.labelSeparator():
		        					"Maps" + LocalizedStrings.labelSeparator()))
		        			+ "\n\n";
					
		        // Entries from index 10 on are listed one per line under the maps heading, and
		        // each "###" entry starts a buses heading, so names after it appear as buses. With
		        // exactly 10 entries the loop adds nothing; with fewer, an earlier get already
		        // threw IndexOutOfBoundsException.
		        for (int ii=10; ii<column.size(); ii++) {
		        	if (((String)column.get(ii)).equals("###")) {
						infoTxt += 
							"\n\n\n" 
							+ (Settings.getLanguage().equals("deu") ? "Busse" + LocalizedStrings.labelSeparator():
								(Settings.getLanguage().equals("cz") ? "Autobusy" + LocalizedStrings.labelSeparator():
								"Buses" + LocalizedStrings.labelSeparator()))
							+ "\n\n";
					} else {
						infoTxt += (String)column.get(ii) + "\n";
					}
		        }
		        
		        panel.frame.infoPane.setText(infoTxt);
		        // Index 8 replaces the whole content of the log area and is written only after the
		        // info pane is set.
		        panel.frame.logArea.setText((String)column.get(8));
		} catch (IOException ex) {
			// The message appears only in the info pane; labels already changed before the failure
			// keep their new text.
			panel.frame.infoPane.setText(LocalizedStrings.noDatabaseConnectionMessage());
		} finally {
			panel.frame.applyButton.setEnabled(true);
		}
	}
	
}
