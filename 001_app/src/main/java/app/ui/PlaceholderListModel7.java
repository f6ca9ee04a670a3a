/*
 * List model with five fixed placeholder strings; the ShiftFrame given to the constructor is not
 * used.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModel7 extends AbstractListModel {
    
    private String[] items = new String[] {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
    
    PlaceholderListModel7(ShiftFrame owner) {
        
    }
    
    public final int getSize() {
        return items.length;
    }
    
    public final Object getElementAt(int i) {
        return items[i];
    }
    
}
