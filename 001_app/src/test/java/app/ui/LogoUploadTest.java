/*
 * Uploads company logos through the logo window as a chief and checks what the server and the
 * local logo cache hold afterwards. The setup enters the office once and creates the res/logos
 * folder the cache writes into. The three tests cover a real PNG, whose downloaded copy must match
 * the uploaded bytes, a text file rejected as an image, after which the cache falls back to its
 * default path, and a missing file, which leaves the earlier registration untouched.
 */
package app.ui;

import static testsupport.StandIns.click;
import static testsupport.StandIns.field;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.LogoCache;
import app.text.LocalizedStrings;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import javax.swing.JLabel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Uploading the company logo (LogoUploadFrame, api/upload.php) and reading it back (LogoCache). */
class LogoUploadTest {

    @BeforeAll
    static void chiefOffice() throws Exception {
        ChiefOffice.enter("1001", "501", false);
        // the start creates res\\logos
        Files.createDirectories(StandIns.app.resolve("res").resolve("logos"));
    }

    @Test
    void uploadALogoAndSeeItAsTheCompanys() throws Exception {
        Path logo = StandIns.app.resolve("logo.png");
        // Any valid PNG will do; the byte comparison below needs this exact file.
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", logo.toFile());
        LogoUploadFrame frame = LogoUploadFrame.getInstance();
        frame.filePathField.setText(logo.toString());
        click(frame, "uploadButton");

        assertNotNull(((JLabel) field(frame, "currentLogoLabel")).getIcon());
        // downloaded from logos/{n}.png into the program's res\\logos
        Path copy = new java.io.File(LogoCache.getLogoPath("501")).toPath();
        // The cached copy must lie in the program's res/logos folder and hold the same bytes as
        // the upload.
        assertEquals(StandIns.app.resolve("res").resolve("logos"), copy.getParent());
        assertArrayEquals(Files.readAllBytes(logo), Files.readAllBytes(copy));
    }

    @Test
    void aLogoThatIsNoImageIsTakenOffAgain() throws Exception {
        Path text = StandIns.app.resolve("logo.txt");
        Files.writeString(text, "kein Bild");
        LogoUploadFrame frame = LogoUploadFrame.getInstance();
        frame.filePathField.setText(text.toString());
        click(frame, "uploadButton");

        assertTrue(StandIns.dialogs.contains("Unsupported image type!"));
        assertNull(((JLabel) field(frame, "currentLogoLabel")).getIcon());
        // Reloading the list shows that no logo is registered for company 501 any more, so the
        // cache returns its default path.
        LogoCache.loadLogoList();
        assertEquals("res\\AOD32.png", LogoCache.getLogoPath("501"));
    }

    /** A file that is not there is not registered as the logo, and the no-connection message shows. */
    @Test
    void aMissingFileLeavesTheLogoAsItWas() throws Exception {
        // the company has a logo
        WebApiClient.postApiText("aktion.php", "a=logoHochladen&betriebid=501&dateiname=alt.png", true);
        // The failed upload must not register a logo; the old file name set just above must
        // survive.
        LogoUploadFrame frame = LogoUploadFrame.getInstance();
        frame.filePathField.setText(StandIns.app.resolve("fehlt.png").toString());
        click(frame, "uploadButton");

        // The logo list still pairs the old file with the company, separated by "||", so nothing
        // new was registered.
        assertEquals("alt.png||501", WebApiClient.postApiText("anfordern.php", "a=logos", false));
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.noDatabaseConnectionMessage()));
    }
}
