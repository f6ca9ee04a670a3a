/*
 * Downloads the add-on catalogue from the server and keeps it as one shared static list of
 * AddonInfo records. loadAddons reads the reply as nine strings per add-on, and each record's
 * constructor at once starts a RatingLoader thread that fills in its rating. Install checks use a
 * <key>.installation file under the application path, whose first line is compared with the
 * version the server sent. Required files are looked up under the game folder from Settings.
 */
package app;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

import java.io.IOException;
import java.util.ArrayList;

public final class AddonInfo {

    /**
     * Guarded by its own monitor in loadAddons; getAddonList and getAddonsNoSync both return this
     * same instance, not a copy.
     */
    private static final ArrayList addons = new ArrayList();
    /**
     * Holds one thread per constructed record; threads from earlier loadAddons calls stay here and
     * are joined again, which returns at once once they have finished.
     */
    private static final ArrayList loaderThreads = new ArrayList();
    private final String key;
    final String fileName;
    private final String author;
    private final int type;
    private final String titleDe;
    private final String titleEn;
    private final String previewUrl;
    private final String requiredFiles;
    private final String installedVersion;
    /**
     * Written by the RatingLoader thread, so it reads 0 until that thread has stored a value, and
     * stays 0 if the request fails.
     */
    int rating;


    public static ArrayList getAddonList() {
        // The lock only makes the caller wait for a running loadAddons to finish; the list is used
        // without it after the return.
        synchronized (addons) {
            return addons;
        }
    }


    public static ArrayList getAddonsNoSync() {
        return addons;
    }


    private AddonInfo(String key, String fileName, String author, int type, String titleDe, String titleEn, String previewUrl, String requiredFiles, String installedVersion) {
        this.key = key;
        this.fileName = fileName;
        this.author = author;
        this.type = type;
        this.titleDe = titleDe;
        this.titleEn = titleEn;
        this.previewUrl = previewUrl;
        this.requiredFiles = requiredFiles;
        this.installedVersion = installedVersion;
        loaderThreads.add(new Thread(new RatingLoader(this, type)));
        ((Thread) loaderThreads.get(loaderThreads.size() - 1)).start();
    }


    public static void loadAddons() throws IOException {

        synchronized (addons) {
            addons.clear();

            // The reply is flat: record n fills indices 9n to 9n+8 in the order key, file name,
            // author, type, German title, English title, preview/steps field, required files,
            // version. A size that is not a multiple of nine makes the last get throw
            // IndexOutOfBoundsException.
            ArrayList data = WebApiClient.postApiList("anfordern.php", "a=addons", false);
            for (int i = 0; i < data.size(); i += 9) {
                String key = (String) data.get(i);
                String fileName = (String) data.get(i + 1);
                String author = (String) data.get(i + 2);
                int type = Integer.parseInt((String) data.get(i + 3));
                String titleDe = (String) data.get(i + 4);
                String titleEn = (String) data.get(i + 5);
                String previewUrl = (String) data.get(i + 6);
                String requiredFiles = (String) data.get(i + 7);
                String installedVersion = (String) data.get(i + 8);
                addons.add(new AddonInfo(key, fileName, author, type, titleDe, titleEn, previewUrl, requiredFiles, installedVersion));
            }

            // Each join waits at most one second, so 10 slow loaders can delay the return by up to
            // 10 seconds; ratings not back by then arrive later.
            for (int i = 0; i < loaderThreads.size(); i++) {
                try {
                    ((Thread) loaderThreads.get(i)).join(1000);
                } catch (InterruptedException ie) {
                }
            }
        }
    }


    /**
     * Linear search without the list lock: the first record whose key equals the argument, or
     * null.
     */
    public static AddonInfo findByKey(String key) {
        for (Object addon1 : addons) {
            AddonInfo addon = (AddonInfo) addon1;
            if (addon.key.equals(key)) {
                return addon;
            }
        }
        return null;
    }


    public final boolean isInstalled() {
        return DriverUtils.fileExists(DriverUtils.resolveAppPath(this.key + ".installation"));
    }


    public final boolean areRequiredFilesPresent() {
        String[] paths = this.requiredFiles.split(";");
        for (String path : paths) {
            path = path.replace("/", "\\");
            if (!DriverUtils.fileExists(Settings.getGamePath() + path)) {
                return false;
            }
        }

        return true;
    }


    /**
     * Returns -1 when no .installation file exists, 1 when its first line equals the server
     * version (for example "1.2" in both), and 0 for any other first line, such as "1.1".
     */
    public final int getInstallState() {
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath(this.key + ".installation"))) {
            ArrayList data = DriverUtils.readLines(DriverUtils.resolveAppPath(this.key + ".installation"));
            if (((String) data.get(0)).equals(this.installedVersion)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return -1;
        }
    }


    public final String getKey() {
        return key;
    }


    public final String getFileName() {
        return fileName;
    }


    public final String getAuthor() {
        return author;
    }


    public final int getType() {
        return type;
    }


    public final String getTitle() {
        // Only the exact code "deu" picks the German title; any other language gets the English
        // one.
        if (Settings.getLanguage().equals("deu")) {
            return titleDe;
        } else {
            return titleEn;
        }
    }


    public final String getPreviewUrl() {
        return previewUrl;
    }


    public final String getRequiredFiles() {
        return requiredFiles;
    }


    public final String getInstalledVersion() {
        return installedVersion;
    }


    public final int getRating() {
        return rating;
    }


    /**
     * The install steps, ';'-separated (entpacken, alleEntpackenUndVerschieben:folder, loeschen:path,
     * verschieben:folder, verschiebe:folder): the seventh field of a=addons, which holds the markers
     * "linkoeffnen" and "linkNachAddonsoeffnen" in their place.
     */
    public final String getSteps() {
        return previewUrl;
    }
}
