/*
 * Maps a logo name to a local image file, downloading the image from the server's file area on
 * first use. The logo list is fetched lazily and kept for the life of the program, and the failure
 * paths fall back to the bundled default icon.
 */
package app;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

public class LogoCache {
    private static ArrayList logoList;
    
    public static void loadLogoList() throws IOException {
        // The server reply is a flat list read in groups of three: index i holds the file path and
        // index i+2 the logo name.
        logoList = WebApiClient.postApiList("anfordern.php", "a=logos",false);
    }

    public static String getLogoPath(String logo) {
        if(logoList==null)
            try {
                loadLogoList();
            } catch (IOException ex) {
                Logger.getLogger(LogoCache.class.getName()).log(Level.SEVERE, null, ex);
                return "res\\AOD32.png";
            }
        String path;
        // Steps by three; the first group whose name matches decides the result, so later matches
        // are never reached.
        for (int i = 0; i < logoList.size(); i = i+3)
            if(((String)logoList.get(i+2)).equals(logo)){
                path = (String)logoList.get(i);
                // A server path that resolves outside the logo folder, such as '../x.png', is
                // refused and the default icon is returned.
                if(!isInsideLogoFolder(path))
                    return "res\\AOD32.png";
                // A cached file is reused; a missing one is downloaded to the same path that is
                // returned.
                if(!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\logos\\" + path)))
                    DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "logos/" + path,
                            DriverUtils.resolveAppPath("res\\logos\\" + path));
                return DriverUtils.resolveAppPath("res\\logos\\" + path);
            }            
        return "res\\AOD32.png";
    }

    /**
     * Canonical paths resolve '..' and links before the comparison. Path.startsWith compares whole
     * components, so a sibling folder such as 'logosX' does not count as inside, and the logo
     * folder itself is rejected.
     */
    private static boolean isInsideLogoFolder(String path) {
        try {
            File base = new File(DriverUtils.resolveAppPath("res\\logos\\")).getCanonicalFile();
            File target = new File(DriverUtils.resolveAppPath("res\\logos\\" + path)).getCanonicalFile();
            return !target.equals(base) && target.toPath().startsWith(base.toPath());
        } catch (IOException ex) {
            return false;
        }
    }

}
