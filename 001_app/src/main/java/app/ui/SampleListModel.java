/*
 * Fixed list model of the five strings "Item 1" to "Item 5". getElementAt indexes the array
 * directly, so only indexes 0 to 4 are valid.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class SampleListModel extends AbstractListModel
{
    private String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

    @Override
    public final int getSize() {
        return strings.length; 
    }

    @Override
    public final Object getElementAt(int index) {
        return strings[index];
    }

    SampleListModel(ShiftFrame2 frame) {
    }
}
