/*
 * Fixed list model with five sample item strings; the TestScreen argument is ignored, and
 * getElementAt indexes the array directly, so an index outside 0 to 4 throws.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModel5 extends AbstractListModel {
                private String[] items = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" } ;
                PlaceholderListModel5(TestScreen screen){                    
                }
                @Override
                public final int getSize() {
				return items.length ;
                }
                
                @Override
                public final Object getElementAt(int index) {
				return items[index] ;
                }
}
