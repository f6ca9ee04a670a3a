/*
 * Runs the program's main method end to end against the StandIns environment and a window manager.
 * It then polls until MainFrame2 shows and the splash has been disposed. Finally it checks the
 * minimap's opacity, that no dialog or exit was recorded, and that a log file was written.
 */
package advanced.omnibus.driver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.MinimapWindow;
import formulare.MainFrame2;
import formulare.StartupFrame;
import java.awt.GraphicsDevice.WindowTranslucency;
import java.awt.GraphicsEnvironment;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The start, on a first run: the splash, then the settings window. */
class AdvancedOmnibusDriverTest {

    @Test
    void firstRunShowsTheSplashAndThenTheSettingsWindow() throws Exception {
        StandIns.start();
        StandIns.startWindowManager();
        // The minimap's opacity needs per-window translucency, so the test fails early with a
        // clear message when the display lacks it.
        assertTrue(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .isWindowTranslucencySupported(WindowTranslucency.TRANSLUCENT), "setOpacity needs openbox on the display");
        // the program's folder as installed: the window icon
        Files.createDirectories(StandIns.appFile("res"));
        Files.copy(Path.of("src/main/resources/system/ic_launcher.png"), StandIns.appFile("res/aod.png"));

        AdvancedOmnibusDriver.main(new String[0]);

        // Polls up to 100 times at 100 ms, about ten seconds, until MainFrame2 shows and the
        // splash is no longer displayable; the assertions below then report whichever condition
        // was not met.
        for (int i = 0; i < 100 && (!MainFrame2.getInstance().isShowing() || StartupFrame.getInstance().isDisplayable()); i++) {
            Thread.sleep(100);
        }
        assertTrue(MainFrame2.getInstance().isShowing());
        // the splash was shown (its loader started) and closed again
        assertTrue(StartupFrame.getInstance().getLoaderThread() != null);
        assertFalse(StartupFrame.getInstance().isDisplayable());
        assertEquals(0.6f, MinimapWindow.getInstance().getOpacity(), 0.01f);
        assertTrue(StandIns.dialogs.isEmpty(), StandIns.dialogs.toString());
        assertTrue(StandIns.exits.isEmpty());
        assertTrue(Files.exists(StandIns.appFile("log.txt")));
    }
}
