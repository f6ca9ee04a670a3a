/*
 * Runs the full start sequence against a prepared program and game folder and checks that missing
 * resources are downloaded and the scenery packs unpacked and patched, all without a dialog. A
 * second test hands the unpacker a file that is not an archive. The static await helper is a
 * polling wait that other tests in the package reuse.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.Settings;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * The start fetches the images and texts the program folder lacks and installs the speed-camera scenery packs
 * (7-Zip archives served under .rar names) into the game folder, their collision meshes switched off.
 */
class ResourceBootstrapTest {

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
    }

    @Test
    void startFetchesTheMissingFilesAndInstallsTheSceneryPacks() throws Exception {
        // a later start: settings saved, privacy accepted; the folders the start and the installer made; a game
        // folder without the scenery packs
        Settings.save();
        Files.createFile(StandIns.appFile("ds.txt"));
        GameState.dataValid = true;
        Files.createDirectories(StandIns.appFile("res"));
        Files.createDirectories(StandIns.appFile("aodbilder"));
        Path scenery = StandIns.game.resolve("Sceneryobjects");
        // Deletes the Sceneryobjects tree bottom-up: sorting the paths in reverse order puts every
        // child before its parent, so each directory is already empty when File.delete reaches it.
        try (var all = Files.walk(scenery)) {
            all.sorted((a, b) -> b.compareTo(a)).map(Path::toFile).forEach(File::delete);
        }

        // Dialog count before the start, so the final comparison shows the whole start raised
        // none.
        int dialogs = StandIns.dialogs.size();
        StartupFrame.getInstance().showAndStart(false);
        await(() -> LoginFrame.getInstance().isShowing());

        // Downloads may still finish after the login shows, so each file is polled for on its own.
        for (String name : List.of("res/aod.png", "res/gelb.jpg", "res/blau.jpg", "res/AOD32.png", "res/kaufUebersicht_en.png",
                "res/schreibtisch2.jpg", "agb.txt", "agb_en.txt", "datenschutz.txt", "aodbilder/bbs.jpg")) {
            await(() -> Files.exists(StandIns.appFile(name)));
        }
        String mobile = Files.readString(scenery.resolve("sampleuser/Mobiler_Blitzer.sco"));
        String fixed = Files.readString(scenery.resolve("MAK-Software/GladbeckObjects by Sam Example/Blitzer.sco"));
        // Each pack's .sco must carry [nocollision] and no longer its collision tag; the two packs
        // spell that tag differently, [collision_mesh] and [collisionsmesh].
        assertTrue(mobile.contains("[nocollision]") && !mobile.contains("[collision_mesh]"));
        assertTrue(fixed.contains("[nocollision]") && !fixed.contains("[collisionsmesh]"));
        assertTrue(Files.exists(scenery.resolve("Blitzer/Blitzer_Saeule.sco")));
        // The downloaded archive is gone from the program folder after unpacking.
        assertFalse(Files.exists(StandIns.appFile("blitzer.rar")));
        assertEquals(dialogs, StandIns.dialogs.size());
    }

    @Test
    void aCorruptArchiveIsReportedAndNothingUnpacked() throws Exception {
        Path archive = Files.writeString(StandIns.appFile("kaputt.rar"), "no archive");
        Path into = StandIns.appFile("Ziel");
        DriverWindow.getInstance().unpack(archive.toString(), into.toString());
        // The target folder must exist yet stay empty; list() returns null for a missing
        // directory, so this line would throw if unpack had not created it.
        assertEquals(0, into.toFile().list().length);
        assertTrue(StandIns.dialogs.get(StandIns.dialogs.size() - 1).contains("fehlerhaft"));
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, stopping as soon as the condition holds;
     * the final check evaluates it once more, so a condition met only after the last sleep still
     * passes.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
