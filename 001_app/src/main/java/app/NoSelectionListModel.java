/*
 * Selection model that turns every set request into -1 indices, which DefaultListSelectionModel
 * ignores, so clicks select nothing.
 */
package app;

import javax.swing.DefaultListSelectionModel;

public final class NoSelectionListModel extends DefaultListSelectionModel {

    @Override
    public final void setSelectionInterval(int index0, int index1) {
        super.setSelectionInterval(-1, -1);
    }
    
}
