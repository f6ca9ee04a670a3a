package vehicles;

/**
 * Ein Fahrplanobjekt eines Fahrzeugs mit Namen und fortlaufender ID.
 * 
 * Überschüssige Leerzeichen am Ende des Namens werden entfernt
 * 
 */
public final class VehicleItem {
	
	/**
	 * Der Name des Items
	 */
	private final String name;
	
	private final int itemId;
	
	protected VehicleItem(String name, int itemId) {
		
		// Only trailing spaces are cut, one at a time. Leading spaces and tabs stay, and a null
		// name throws.
		while (name.endsWith(" ")) {
		name = name.substring(0, name.length()-1);
		}
		
		this.name = name;
		this.itemId = itemId;
		
	}
	
	public final String getName() {
		return name;
	}
	
	public final int getItemId() {
		return itemId;
	}
	
	@Override
	public final String toString() {
		return name + " ID: " + itemId;
	}
	
}
