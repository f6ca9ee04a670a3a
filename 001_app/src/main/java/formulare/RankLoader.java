/*
 * Fetches the top list and the user's rank for the map selected in HighscoreFrame's combo box,
 * then writes them into rankTable and userRankLabel through invokeLater. MapSelectionListener
 * starts one on a new thread for each selection event.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;
import javax.swing.SwingUtilities;

final class RankLoader implements Runnable
{
    private HighscoreFrame frame;
    
    RankLoader(final HighscoreFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public final void run() {
        try {
            // A 10 ms pause comes before the selection is read; the load sits in finally, so it
            // runs whether or not the pause is interrupted.
            Thread.sleep(10L);
        }
        catch (InterruptedException ex) {
            // an interrupted pause is ignored
        }
        finally {
            // Index -1 means the box is empty, and the placeholder text is what HighscoreLoader
            // shows while the map list loads; neither is queried.
            if (this.frame.mapComboBox.getSelectedIndex() >= 0 && !this.frame.mapComboBox.getSelectedItem().toString().equals("Loading . . .")) {
                try {
                    // The selected map name is passed through encodeParam before being joined into
                    // the query string.
                    final ArrayList<String> list = advanced.omnibus.driver.WebApiClient.postApiList("anfordern.php", new StringBuilder("a=ranglisteTop10&name=").append(advanced.omnibus.driver.WebApiClient.encodeParam(this.frame.mapComboBox.getSelectedItem().toString())).toString(), false);
                    final String rank = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", new StringBuilder("a=deinRang&id=").append(app.GameState.getSessionId()).append("&name=").append(advanced.omnibus.driver.WebApiClient.encodeParam(this.frame.mapComboBox.getSelectedItem().toString())).toString(), true);
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            // the same name/points pairing as the career list
                            HighscoreLoader.fillRanking(frame.rankTable, list);
                            frame.userRankLabel.setText(new StringBuilder().append(app.text.LocalizedStrings.rankingLabel()).append(rank).toString());
                        }
                    });
                }
                catch (IOException e) {
                    // On a connection failure only a dialog appears; the table keeps the rows
                    // MapSelectionListener cleared.
                    advanced.omnibus.driver.DriverUtils.showErrorDialog(app.text.LocalizedStrings.errorLabel(), app.text.LocalizedStrings.noDatabaseConnectionMessage());
                }
            }
        }
    }
}
