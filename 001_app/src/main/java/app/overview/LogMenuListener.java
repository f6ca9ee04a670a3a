package app.overview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;

final class LogMenuListener extends MouseAdapter {

    private MainFrame frame;

    LogMenuListener(MainFrame frame) {
        this.frame = frame;
    }

    /**
     * Loads the support log and opens its window. On IOException, DriverUtils.showNoConnectionMessage is
     * called instead.
     */
    @Override
    public final void mouseClicked(MouseEvent evt) {
        try {
            // lade log und öffne log fenster
            SupportLogFrame.getInstance().loadLog();
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
