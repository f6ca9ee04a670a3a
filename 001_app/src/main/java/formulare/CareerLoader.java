/*
 * Fetches the career configuration, the user's career points and the points needed per rank from
 * anfordern.php, then fills CareerFrame's rank label, progress bar and entries. It then refreshes
 * CareerFrame, or ApplicationFrame when no maps resulted, and hides the owning LoadingFrame on
 * every path, failures included.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;

final class CareerLoader implements Runnable
{
    private LoadingFrame owner;
    
    CareerLoader(final LoadingFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        try {
            String config;
            // Each occurrence of "pluus" in the reply becomes "+" before the text is split into
            // lines for setEntries.
            final ArrayList<String> entries = advanced.omnibus.driver.DriverUtils.splitLines(config = advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", new StringBuilder("a=karrierecfg&id=").append(app.GameState.getSessionId()).toString(), true).replace("pluus", "+"));
            CareerFrame.getInstance().pointsValueLabel.setText(advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", new StringBuilder("a=punkteKarriere&id=").append(app.GameState.getSessionId()).toString(), true));
            // Points are read back from the label just set; a non-numeric reply throws and lands
            // in the generic catch below.
            final int points = Integer.parseInt(CareerFrame.getInstance().pointsValueLabel.getText());
            int pointsPerRank;
            try {
                pointsPerRank = Integer.parseInt(advanced.omnibus.driver.WebApiClient.postApiText("anfordern.php", "a=rangpunkte", false));
            }
            catch (Exception ex) {
                pointsPerRank = 750;
            }
            // A zero or negative reply would break the division and remainder below, so it also
            // falls back to 750.
            if (pointsPerRank <= 0) {
                pointsPerRank = 750;
            }
            // Example: 2000 points at 750 per rank give rank 2 and a bar at 500 of 750.
            CareerFrame.getInstance().rankValueLabel.setText(String.valueOf(points / pointsPerRank));
            CareerFrame.getInstance().progressBar.setMaximum(pointsPerRank);
            CareerFrame.getInstance().progressBar.setValue(points % pointsPerRank);
            CareerFrame.getInstance().setEntries(entries);
            if (CareerFrame.getInstance().getMaps().size() <= 0) {
                ApplicationFrame.getInstance().refresh();
            }
            else {
                CareerFrame.getInstance().refresh();
            }
            this.owner.setVisible(false);
        }
        catch (IOException e) {
            advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();
            MainFrame3.getInstance().reloadAddons();
            this.owner.setVisible(false);
        }
        catch (Exception e) {
            advanced.omnibus.driver.DriverUtils.showErrorDialog(app.text.LocalizedStrings.errorLabel(), e.getMessage());
            MainFrame3.getInstance().reloadAddons();
            this.owner.setVisible(false);
        }
    }
}
