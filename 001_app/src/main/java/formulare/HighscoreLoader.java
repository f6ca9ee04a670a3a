package formulare;

import java.io.IOException;
import java.util.ArrayList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Fetches the career top list, the user's career rank and the map list. It runs on its own thread
 * and hands its updates of the Swing components to the event thread.
 */
final class HighscoreLoader implements Runnable
{
    private HighscoreFrame frame;
    
    HighscoreLoader(final HighscoreFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Entries alternate between name and points. Names, at even indexes, get a 1-based rank
     * prefix: index 4 becomes "3. name" in row 2, and index 5 goes to row 2, column 1. Runs on the
     * event thread.
     */
    static void fillRanking(JTable table, ArrayList<String> list) {
        for (int i = 0; i < list.size(); ++i) {
            String s = list.get(i);
            if (i % 2 == 0) {
                s = new StringBuilder().append(i / 2 + 1).append(". ").append(s).toString();
            }
            table.setValueAt(s, i / 2, i % 2);
        }
    }

    @Override
    public final void run() {
        // There are two separate try blocks, so a failed career request still lets the map list
        // load.
        try {
            final ArrayList<String> list = advanced.omnibus.driver.WebApiClient.postApiList("anfordern.php", "a=karriereTop10", false);
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    fillRanking(frame.topTable, list);
                }
            });
            final String rank = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", new StringBuilder("a=deinKarriereRang&id=").append(app.GameState.getSessionId()).toString(), true);
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.rankLabel.setText(new StringBuilder().append(app.text.LocalizedStrings.rankingLabel()).append(rank).toString());
                }
            });
        }
        catch (IOException e) {
            advanced.omnibus.driver.DriverUtils.showErrorDialog(app.text.LocalizedStrings.errorLabel(), app.text.LocalizedStrings.noDatabaseConnectionMessage());
        }
        try {
            // The selection is saved before the items are rebuilt. On the first open it is -1,
            // which clears the automatic selection of the first added map.
            final int[] selectedIndex = new int[1];
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    selectedIndex[0] = frame.mapComboBox.getSelectedIndex();
                    frame.mapComboBox.removeAllItems();
                    for (int j = 0; j < 10; ++j) {
                        frame.rankTable.setValueAt("", j, 0);
                        frame.rankTable.setValueAt("", j, 1);
                    }
                    // Placeholder shown while the maps are fetched. Adding it to the empty box selects it,
                    // and RankLoader ignores that text.
                    frame.mapComboBox.addItem("Loading . . .");
                }
            });
            final ArrayList<String> maps = advanced.omnibus.driver.WebApiClient.postApiList("anfordern.php", "a=mapsFuerRangliste", false);
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    frame.mapComboBox.removeAllItems();
                    // name/value pairs; only names whose value exceeds 4 are offered
                    for (int k = 1; k < maps.size(); ++k) {
                        // Only odd k is checked, so maps.get(k - 1) is always the name paired with this
                        // value.
                        if (k % 2 == 1 && Integer.parseInt(maps.get(k)) > 4) {
                            frame.mapComboBox.addItem(maps.get(k - 1));
                        }
                    }
                    frame.mapComboBox.setSelectedIndex(selectedIndex[0]);
                }
            });
        }
        catch (IOException e) {
            advanced.omnibus.driver.DriverUtils.showErrorDialog(app.text.LocalizedStrings.errorLabel(), app.text.LocalizedStrings.noDatabaseConnectionMessage());
        }
    }
}
