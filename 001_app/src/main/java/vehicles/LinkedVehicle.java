package vehicles;

import app.loader.MapManager;

/**
 * Fahrzeug, das über den Namen mit weiteren Fahrzeugen zu einem Verband verknüpft sein kann.
 */

public final class LinkedVehicle extends VehicleData {
	
	private String linkedName = null;
	private boolean flagged = false;
	
	public LinkedVehicle(String vName, String pFile, String cat, String dFile, String fol, String probFol, String passFile, String itemFile, String label) {		
		super(vName, pFile, cat, dFile, fol, probFol, passFile, itemFile, label);
	}
	
	public final void setLinkedName(String linkedN) {
		linkedName = linkedN;
	}
	
	/**
	 * Markiert das Fahrzeug; der übergebene Wert wird nicht ausgewertet.
	 */
	public final void markFlagged(boolean flagOn) {
		flagged = true;
	}
	
	public final String getLinkedName() {
		return linkedName;
	}
	
	/**
	 * Gibt zurück, ob das Fahrzeug markiert wurde
	 */
	public final boolean isFlagged() {
		return flagged;
	}
	
	/**
	 * Bestimmt die Anzahl der Sitzplätze des Verbandes aus dem Fahrzeug und den verknüpften
	 * Fahrzeugen. Für NF6D_A.bus werden fest 180 Plätze zurückgegeben.
	 */
	@Override
	public final int getPassPositions() {
		
		if (getDataFile().equals("NF6D_A.bus")) {
			return 180;
		}
						
		// Links are resolved by name through MapManager. A name that finds no vehicle adds no
		// seats.
		if (!linkedName.equals("")) {
			
			LinkedVehicle linkedVehicle = MapManager.getInstance().findVehicle(linkedName);		
		
			if (linkedVehicle != null) {		
				
				// Suche, ob noch ein dritter Wagen mit im Verband drin ist
				LinkedVehicle firstChain = MapManager.getInstance().findVehicle(linkedVehicle.getLinkedName());
							
				if (firstChain != null && firstChain != this && firstChain != linkedVehicle) {
					// Each vehicle adds only its own seats, so no vehicle is counted twice and
					// links back into the chain are not followed again.
					return passPositions + linkedVehicle.passPositions + firstChain.passPositions;
				} else {
					return passPositions + linkedVehicle.passPositions;
				}		
				
			}
		
		}
		
		return passPositions;
		
	}
	
	/**
	 * Prüft, ob das verknüpfte Fahrzeug selbst wieder mit einem vorhandenen Fahrzeug verknüpft ist.
	 */
	public final boolean hasChainedLink() {
	
		// True only when both hops resolve: this vehicle's link, and the link of that vehicle.
		if (!linkedName.isEmpty()) {
			
			
			LinkedVehicle firstChain = MapManager.getInstance().findVehicle(linkedName);
			
			if (firstChain != null) {
				
				LinkedVehicle secondChain = MapManager.getInstance().findVehicle(firstChain.getLinkedName());
				
				if (secondChain != null) {
					return true;
				}					
				
			}	
			
		}
				
		return false;
		
	}

}
