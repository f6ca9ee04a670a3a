/*
 * Fetches the company rating from the web API on its own thread and writes it into the statistics
 * frame's rating label, showing the no-connection message if the request fails.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

final class RatingUpdater implements Runnable {

    private StatisticsFrame frame;

    RatingUpdater(StatisticsFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void run() {
        try {
            // The reply text is parsed as a double and rounded with roundTo to 1 before being
            // shown with a percent sign.
            final double rating = DriverUtils.roundTo(Double.parseDouble(WebApiClient.postApiText("anfordern.php",
                    "a=betriebsbewertung&betriebid=" + GameState.getBranchId(), true)), 1);

            this.frame.ratingLabel.setText(LocalizedStrings.getCompanyReview() + LocalizedStrings.labelSeparator() + rating + " %");
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
