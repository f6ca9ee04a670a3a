/*
 * When the map box has a selection, clears the first ten rows of the per-map table and starts a
 * RankLoader on a new thread to refill them.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapSelectionListener implements ActionListener
{
    private HighscoreFrame frame;
    
    MapSelectionListener(final HighscoreFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        if (this.frame.mapComboBox.getSelectedIndex() >= 0) {
            for (int i = 0; i < 10; ++i) {
                this.frame.rankTable.setValueAt("", i, 0);
                this.frame.rankTable.setValueAt("", i, 1);
            }
            new Thread(new RankLoader(this.frame)).start();
        }
    }
}
