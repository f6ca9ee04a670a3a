/*
 * Exercises the settings window and how Settings keeps config.cfg. The first test types paths into
 * the game folder field, switches the language with the English flag, picks hard and confirms. The
 * other tests check the game folder test, a save and load round trip, and an older 12-line config.
 * All tests share the one MainFrame2 instance, the global Settings and the files in the StandIns
 * app folder, which start sets up once.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.Settings;
import app.text.LocalizedStrings;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * The settings window (MainFrame2): the game folder is checked as it is typed, a flag switches the language of the
 * windows, confirm saves config.cfg and schwierigkeitsgrad.cfg and goes on to the ignore lists.
 */
class MainFrame2Test {

    static final MainFrame2 frame = MainFrame2.getInstance();

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
    }

    @Test
    void settingsTakeTheGameFolderAndTheLanguageAndAreSaved() throws Exception {
        // Settings keeps the game path with a trailing backslash, and that is the form compared
        // here and written to config.cfg.
        String game = StandIns.game + "\\";
        // Deleting plugins lets the check below show that accepting the folder creates it again.
        Files.delete(StandIns.game.resolve("plugins/plugins.txt"));
        Files.delete(StandIns.game.resolve("plugins"));
        frame.open(false);
        type(StandIns.app.toString());
        // The app folder fails the game folder check, so confirm stays disabled.
        assertFalse(frame.confirmButton.isEnabled());
        type(StandIns.game.toString());
        assertTrue(frame.confirmButton.isEnabled());
        assertEquals(game, Settings.getGamePath());
        assertTrue(Files.isDirectory(StandIns.game.resolve("plugins")));

        // The flag has no field of its own. It is found as the content pane component whose first
        // mouse listener is an EnglishFlagListener.
        Component flag = Arrays.stream(frame.getContentPane().getComponents())
                .filter(c -> c.getMouseListeners().length > 0 && c.getMouseListeners()[0] instanceof EnglishFlagListener)
                .findFirst().get();
        // A single click at (5, 5), sent on the event thread. The switch also reaches other
        // windows, as SetupFrame's English header shows.
        SwingUtilities.invokeAndWait(() -> flag.dispatchEvent(new MouseEvent(flag, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        assertEquals("eng", Settings.getLanguage());
        assertEquals("Choose the directory where OMSI 2 is installed.", frame.pathPrompt.getText());
        assertEquals("Select all maps and buses you want to play.", SetupFrame.getInstance().headerLabel.getText());

        SwingUtilities.invokeAndWait(frame.hardRadio::doClick);
        SwingUtilities.invokeAndWait(frame.confirmButton::doClick);
        List<String> config = Files.readAllLines(StandIns.appFile("config.cfg"));
        // config.cfg starts with the game path and the language and has 13 lines in all.
        assertEquals(List.of(game, "eng"), config.subList(0, 2));
        assertEquals(13, config.size());
        // Hard is stored as 3 in schwierigkeitsgrad.cfg.
        assertEquals(List.of("3"), Files.readAllLines(StandIns.appFile("schwierigkeitsgrad.cfg")));
        assertFalse(frame.isVisible());
        // first run: the map ignore list comes next
        assertTrue(IgnoreListFrame.getInstance().isVisible());
    }

    private static void type(String path) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame.pathField.setText(path);
            // Setting the text does not run the check; it runs on the key release that follows, as
            // it would while typing.
            frame.pathField.dispatchEvent(new KeyEvent(frame.pathField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_4, '4'));
        });
    }

    @Test
    void theGameFolderNeedsTheGameProgramMapsVehiclesAndOptions() throws Exception {
        Path dir = Files.createTempDirectory("spiel");
        // Each pass checks that the folder still fails before it adds the next part, so the folder
        // fails with none to three of the four parts present in this order. With all four present,
        // it passes.
        for (String part : List.of("Omsi.exe", "maps", "vehicles", "options.cfg")) {
            assertFalse(LocalizedStrings.isOmsiFolder(dir + "\\"));
            // A name with a dot becomes a file; any other name becomes a directory.
            if (part.contains(".")) {
                Files.createFile(dir.resolve(part));
            } else {
                Files.createDirectory(dir.resolve(part));
            }
        }
        assertTrue(LocalizedStrings.isOmsiFolder(dir + "\\"));
    }

    @Test
    void savedSettingsLoadBackButNotAGamePathThatFailsTheCheck() throws Exception {
        Settings.setGamePath(StandIns.game + "\\");
        Settings.setLanguage("cz");
        // Easy stands for difficulty 1. It is saved and later read back into the radio buttons.
        frame.easyRadio.setSelected(true);
        Settings.save();
        Settings.setLanguage("deu");
        frame.normalRadio.setSelected(true);
        // Both the language and the difficulty were changed after the save, so load has to bring
        // back cz and easy.
        Settings.load();
        assertEquals("cz", Settings.getLanguage());
        assertEquals(1, Settings.getDifficulty());
        assertTrue(frame.easyRadio.isSelected());

        Path file = StandIns.appFile("config.cfg");
        List<String> config = Files.readAllLines(file);
        config.set(0, StandIns.app + "\\");
        Files.write(file, config);
        Settings.load();
        assertEquals(StandIns.game + "\\", Settings.getGamePath());

        // normal difficulty is kept as no file
        frame.normalRadio.setSelected(true);
        Settings.save();
        assertFalse(Files.exists(StandIns.appFile("schwierigkeitsgrad.cfg")));
    }

    @Test
    void aConfigWrittenBeforeTheFullscreenEntryStillLoadsSizeAndZoom() throws Exception {
        // a config.cfg from before the fullscreen entry: its 12 lines end in minimum width, height and zoom
        Settings.save();
        Path file = StandIns.appFile("config.cfg");
        List<String> config = new ArrayList<>(Files.readAllLines(file).subList(0, 9));
        config.addAll(List.of("800", "600", "90"));
        Files.write(file, config);
        Settings.load();
        assertEquals(List.of(800, 600), List.of(Settings.getMinWidth(), Settings.getMinHeight()));
        // the zoom has no getter: it is read back from the file the next save writes
        Settings.save();
        assertEquals(List.of("800", "600", "90"), Files.readAllLines(file).subList(9, 12));
    }
}
