package vehicles;

import advanced.omnibus.driver.DriverUtils;

import app.GameState;
import app.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * In einem VehicleData werden gespeichert:<br>
 * <ul>
 *   <li>Anzeigename des Fahrzeugs</li>
 *   <li>Kategorie</li>
 *   <li>Datenfile</li>
 *   <li>Ordner</li>
 *   <li>Anzahl der Sitzplätze</li>
 *   <li>Fahrplanobjekte</li>
 *   <li>Konstante Files aus dem Datenfile</li>
 *   <li>Bezeichnung und Baujahr</li>
 *   </ul>
 */
public class VehicleData {
	
	private final String vehicleName;
	private final String category;
	private final String dataFile;
	private final String folder;
	final int passPositions;
	private final ArrayList items = new ArrayList();
	private final ArrayList constFiles = new ArrayList();
	private final ArrayList extraFiles = new ArrayList();
	private final ArrayList textureNames = new ArrayList();
	
	private String label = "null";
	private String buildYear; // Baujahr
	
	/**
	 * Der Konstruktor erwartet die folgenden Parameter:
	 * @param vName Anzeigename des Fahrzeugs
	 * @param pFile wird nicht verwendet
	 * @param cat Kategorie des Fahrzeugs
	 * @param dFile Datenfile des Fahrzeugs
	 * @param fol Ordner des Fahrzeugs
	 * @param probFol wird nicht verwendet
	 * @param passFile Datei, nach der die Sitzplätze des Fahrzeugs gezählt werden
	 * @param itemFile Datei, aus der die Fahrplanobjekte ermittelt werden
	 * @param label Bezeichnung, bei null wird "null" verwendet
	 */
	VehicleData(String vName, String pFile, String cat, String dFile, String fol, String probFol, String passFile, String itemFile, String label) {
		
		// Only trailing spaces are removed, so "Bus  " and "Bus" end up with the same display
		// name.
		while (vName.endsWith(" ")) {
				vName = vName.substring(0, vName.length()-1);
			}
		
		vehicleName = vName;		
		category = cat;
		dataFile = dFile;
		// folder must be set before the next calls, because the seat, item and constant-file paths
		// are all built from it.
		folder = fol;
		passPositions = countPassPositions(passFile);
		
		if (label == null) {
			label = "null";
		}
		
		
		
		this.label = label;
		// Items are filtered by the texture names that loadItems gathers itself. Constant files
		// are read via getDataPath, so dataFile must already be set.
		loadItems(itemFile);
		loadConstFiles();
		
		// Any failure while reading the build year falls back to "2000". Failures in the steps
		// above are not caught here.
		try {
			buildYear = detectBuildYear(getDataPath());
		} catch (Exception e) {
			System.out.println("Baujahr von " + vName + " konnte nicht bestimmt werden. Verwendet 2000.");
			buildYear = "2000";
		}		
		
	}
	
	/**
	 * Ermittelt die Anzahl der Sitzplätze des Fahrzeugs durch zählen der Zeilen, die mit [passpos] beginnen
	 */
	private int countPassPositions(String fileName) {
		
		// Seat files are read relative to the vehicles path from Settings, while getDataPath
		// builds on the game path.
		ArrayList dataLines = DriverUtils.readLines(Settings.getVehiclesPath() + folder + "\\" + fileName);
		int positions = 0;
				
		for (int a = 0; a < dataLines.size(); a++) {
			if (((String) dataLines.get(a)).startsWith("[passpos]")) {
				positions++;
			}
		}
		
		return positions;
		
	}
	
	/**
	 * Lädt die Fahrplanobjekte des Fahrzeugs. In der angegebenen Datei steht zwei Zeilen nach [CTC]
	 * die Objektdatei, eine Zeile nach [CTCTexture] ein Texturname.<br>
	 * Aus den .cti-Dateien zur Objektdatei werden alle Namen nach [item] übernommen, deren
	 * folgende Zeile der Anfang eines Texturnamens ist. Doppelte Namen (ohne Groß-/Kleinschreibung) werden übersprungen.
	 */
	private void loadItems(String datFileName) { 

		// Suche die Objektdatei und Materialbezeichnungen raus
		
		ArrayList dataLines = DriverUtils.readLines(Settings.getVehiclesPath() + folder + "\\" + datFileName);
		String objFileName = null;		
		
		// If several [CTC] markers occur, the last one decides the object file. Every [CTCTexture]
		// adds one name.
		for (int a = 0; a < dataLines.size() - 2; a++) {
			if (((String) dataLines.get(a)).startsWith("[CTC]")) {
				objFileName = Settings.getGamePath() + "vehicles\\" + folder + "\\" + dataLines.get(a + 2);
			}
			if (((String) dataLines.get(a)).startsWith("[CTCTexture]")) {
				textureNames.add(dataLines.get(a + 1));
			}						
		}	
		
		// Lade die Dateidaten, wenn eine passende Datei gefunden wurde
		
		if (objFileName != null) {
			
			// ident counts accepted items only, so IDs run 0, 1, 2 without gaps, in sorted file
			// order.
			int ident = 0;
			ArrayList itemNames = new ArrayList();	
			
			ArrayList foundObjectFiles;
			// Sorting the found files fixes the order in which item IDs are handed out.
			Collections.sort(foundObjectFiles = DriverUtils.collectFiles(objFileName, false, "cti", false));

			ArrayList itemLines;
			
			// Lade Objektnamen ein
			for (int fileCount = 0; fileCount < foundObjectFiles.size(); fileCount++) {
			
				itemLines = DriverUtils.readLines(((File) foundObjectFiles.get(fileCount)).getAbsolutePath());
				
				for (int a = 0; a < itemLines.size()-2; a++) {
					
						 // Each name is taken only once. The comparison uses upper case, so "Route
						 // A" and "ROUTE A" count as one.
						 if (((String) itemLines.get(a)).startsWith("[item]") && 
								 !itemNames.contains(((String) itemLines.get(a + 1)).toUpperCase())
								 && matchesTextureName((String) itemLines.get(a + 2))) {
							
								 items.add(new VehicleItem((String) itemLines.get(a + 1), ident++));
								 itemNames.add(((String) itemLines.get(a + 1)).toUpperCase());
							
						 }					 
	
				}
			
			}
			
		}
		
	}
	
	/**
	 * Lädt die konstanten Files ein
	 */
	private void loadConstFiles() {
		
		ArrayList dataLines = DriverUtils.readLines(getDataPath());
		int constFileCounter;
		
		for (int cnt = 0; cnt < dataLines.size(); cnt ++) {
			if (((String) dataLines.get(cnt)).startsWith("[constfile]")) {
				// The line after [constfile] holds a count, followed by that many file names.
				// Several blocks append to the same list, and a non-numeric count throws out of
				// the constructor.
				constFileCounter = Integer.parseInt((String) dataLines.get(cnt + 1));
				for (int addFile = 0; addFile < constFileCounter; addFile++) {
					constFiles.add(dataLines.get(cnt + 2 + addFile));
				}
			}
		}
		
	}
	
	private boolean matchesTextureName(String itemName) {
		
		for (String textureName : (ArrayList<String>) textureNames) {
			// This is a prefix test: texture "seatred" matches the text "seat". With no texture
			// names nothing matches, so no items are loaded.
			if (textureName.startsWith(itemName)) {
				return true;
			}
		}
		
		return false;
		
	}
	
	/**
	 * Gibt den Anzeigenamen des Fahrzeugs zurück
	 */
	public final String getName() {
		return vehicleName;
	}

	/**
	 * Gibt die Fahrzeugkategorie zurück
	 */
	public final String getCategory() {
		return category;
	}
	
	/**
	 * Gibt den Namen des Datenfiles zurück
	 */
	public final String getDataFile() {
		return dataFile;
	}
	
	/**
	 * Gibt den vollständigen Pfad des Datenfiles zurück
	 */
	public final String getDataPath() {
		return Settings.getGamePath() + "vehicles\\" + folder + "\\" + dataFile;
	}
	
	/**
	 * Gibt den Ordner zurück, in dem das Fahrzeug sich befindet
	 */
	public final String getFolder() {
		return folder;
	}	
	
	/**
	 * Gibt die Anzahl der Sitzplätze zurück, die im Datenfile des Fahrzeugs gefunden wurden
	 */
	public int getPassPositions() {
		return passPositions;
	}
	
	/**
	 * Baut eine String-Liste aus der Kategorie und den jeweiligen Namen der
	 * Fahrplanobjekte auf.
	 */
	public final ArrayList getItemNames() {
		
		ArrayList itemNames = new ArrayList();
		// Index 0 holds the category, so item names start at index 1.
		itemNames.add(category);			
			
		for (VehicleItem item: (ArrayList<VehicleItem>) items) {
			itemNames.add(item.getName());
		}
		
		return itemNames;
	}
	
	
	/**
	 * Gibt die Liste der Fahrplanobjekte des Fahrzeugs zurück
	 */
	public final ArrayList getItems() {
		// Returns the list itself, so changes made by callers affect this vehicle.
		return items;
	}
	
	/**
	 * Liest den Tankfüllwert aus den zusätzlichen Dateien des Fahrzeugs; ohne Fund wird 250 zurückgegeben.
	 */
	public final int getTankPercent() {
		
		// 250 is returned when no line matches. If several lines match, the last one wins.
		int tankFillValue = 250;
		
		for (String fileName : (ArrayList<String>) extraFiles) {		
			ArrayList dataLines = DriverUtils.readLines(Settings.getVehiclesPath() + folder + "\\" + fileName);			
			for (int a = 0; a < dataLines.size(); a++) {
				if (((String) dataLines.get(a)).contains("(L.L.engine_tank_content)") && ((String) dataLines.get(a)).contains("(S.L.tank_percent)")) {
				// All digits in the line are joined: "x 7 y 5" gives 75. A matching line without
				// digits throws NumberFormatException.
				tankFillValue = Integer.parseInt(((String) dataLines.get(a)).replaceAll("\\D+","")); // Löscht alle nicht-numerischen Zeichen				
			}
		}
		
		}
		return tankFillValue;
	
	}

	/**
	 * Gibt die Bezeichnung zurück.
	 */
	public final String getLabel() {
		return label;
	}
	
	/**
	 * Verändert die Bezeichnung des Fahrzeugs.
	 */
	public final void setLabel(String l) {
		label = l;
	}
	
	/**
	 * Bestimmt das Baujahr des Fahrzeugs durch Auswertung des Datenfiles
	 */
	private static String detectBuildYear(String datFileName) {
		
		// Hole Zahlen, die > 1970 und < dem Jahr aus GameState sind
		ArrayList dataLines = DriverUtils.readLines(datFileName);
		ArrayList possibleYears = new ArrayList();
		
		String line;
		
		// Prüfe alle Zeilen der jeweiligen Datei
		for (int lineCounter = 0; lineCounter < dataLines.size(); lineCounter++) {
			
			line = (String) dataLines.get(lineCounter);
			
			// Abbrechen bei [end], sofern schon Jahre gefunden wurden
			if (line.contains("[end]")) {
				// [end] stops the scan only once a year has been found. Before that, the marker
				// line is skipped and scanning goes on.
				if (possibleYears.size() > 0) {
					break;
				} else {
					continue;
				}
			}
			
			// Iteriere durch alle Zahlenfolgen in der Zeile und setze die Ergebnisse in die Liste
			while (!(extractDigits(line).equals(""))) {
			
				String iterLine = extractDigits(line);			
				
				// Only values strictly between 1970 and the season year are kept.
				if (Integer.parseInt(iterLine) > 1970 && Integer.valueOf(iterLine) < Integer.parseInt(GameState.getSeasonYear())) {
						possibleYears.add(iterLine);
				}
				
				// indexOf finds this run and not an earlier one, because the text before the first
				// run contains no digits.
				line = line.substring(line.indexOf(iterLine) + iterLine.length());
				
			}			
		
		}
	
		
		// This is a string sort, which matches numeric order only for values of equal length.
		Collections.sort(possibleYears);		
		
		// When the smallest candidate is "2000", a valid year on the line after [kmcounter_init]
		// takes precedence.
		if (possibleYears.size() > 0 && possibleYears.get(0).equals("2000")) {
			
			for (int a = 0; a < dataLines.size(); a++) {
				
				if (((String)dataLines.get(a)).contains("[kmcounter_init]") && Integer.parseInt((String)dataLines.get(a+1)) > 1970 && 
						Integer.valueOf((String)dataLines.get(a+1)) < Integer.parseInt(GameState.getSeasonYear())) {
						return (String)dataLines.get(a+1);
				}
				
			}
			
		}
			
		
		// Candidates 1985 and 2003 give "1985". No candidate gives "2000".
		return possibleYears.size() > 0 ? (String) possibleYears.get(0) : "2000"; // Gib den kleinsten gefundenen Wert zurück
		
	}
	
	private static String extractDigits(String s) {
		
		// Null or empty input gives "", which ends the caller's loop.
		if (s == null || s.isEmpty()) return "";
	
	    StringBuilder result = new StringBuilder();
	    boolean found = false;

	    // Only the first unbroken digit run is returned: "ab12c34" gives "12".
	    for (char c : s.toCharArray()) {
	        if (Character.isDigit(c)) {
	            result.append(c);
	            found = true;
	        } else if (found) {
	            // Hört auf, sobald die Zahlenfolge unterbrochen wird
	            break;
	        }
	    }

	    return result.toString();
	}
	
	public final String getBuildYear() {
		return buildYear;
	}
	
}
