/*
 * Runs as one task per scenario folder, picked by index from the shared folder list. It reads the
 * folder's global.cfg as Unicode first. If that reading does not give both a [name] and a
 * [friendlyname] value, it reads the file again with the default reading. When both values are
 * found, it adds a MapSchedule to the shared MapManager.maps list under that list's lock.
 * Afterwards it renames the files it finds in the matching folder under the game's maps directory
 * by cutting the last four characters from each path.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class SceneLoader implements Runnable {
    private ArrayList folders;
    private int index;

    SceneLoader(MapManager loader, ArrayList folders, int index) {
        this.folders = folders;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        int i = 0;

        // Primero leemos global.cfg en Unicode
        ArrayList l = DriverUtils.readLinesWithEncoding(
                ((File) folders.get(index)).getAbsolutePath() + "\\global.cfg",
                "Unicode");
        String map_folder = ((File) folders.get(index)).getName();

        // Obtenemos el nombre del escenario (el archivo) y el nombre real (referible)
        String name = null;
        String friendly = null;

        // Each value is the line after its tag. The loop stops one line early so that i + 1 stays
        // in range, which means a tag on the last line is ignored and a repeated tag keeps its
        // last value.
        for (i = 0; i < l.size() - 1; i++) {
            if (((String) l.get(i)).startsWith("[name]"))
                name = (String) l.get(i + 1);
            if (((String) l.get(i)).startsWith("[friendlyname]"))
                friendly = (String) l.get(i + 1);
        }

        if ((name != null) && (friendly != null)) {
            MapSchedule s = new MapSchedule(name, friendly, map_folder);

            // Additions are serialized on the list's own lock, so loaders running concurrently do
            // not interleave their writes.
            synchronized (MapManager.maps) {
                MapManager.maps.add(s);
            }
        } else {
            // Si no se encontraron los datos del escenario en Unicode intentamos sin
            // indicar la codificación.
            l = DriverUtils.readLines(((File) folders.get(index)).getAbsolutePath() + "\\global.cfg");
            map_folder = ((File) folders.get(index)).getName();

            // Obtenemos el nombre del escenario (el archivo) y el nombre real (referible)
            name = null;
            friendly = null;

            for (i = 0; i < l.size() - 1; i++) {
                if (((String) l.get(i)).startsWith("[name]"))
                    name = (String) l.get(i + 1);
                if (((String) l.get(i)).startsWith("[friendlyname]"))
                    friendly = (String) l.get(i + 1);
            }

            // If neither reading gives both values, the folder adds no schedule, but its files are
            // still renamed below.
            if ((name != null) && (friendly != null)) {
                MapSchedule s = new MapSchedule(name, friendly, map_folder);

                synchronized (MapManager.maps) {
                    MapManager.maps.add(s);
                }
            }
        }

        // Quitamos la extensión de los archivos encontrados, reemplazando los existentes
        Iterator j = DriverUtils.collectFiles(
                Settings.getGamePath() + "maps\\" + ((File) folders.get(index))
                        .getName(), false, "org.aod", false)
                .iterator();

        while (j.hasNext()) {
            File f = (File) j.next();
            File path = f;
            // The target is the path without its last four characters, so "x.cfg.abc" becomes
            // "x.cfg", and any file already at that name is deleted first so the rename can take
            // its place.
            String cfg_path = f.getAbsolutePath().substring(0,
                    f.getAbsolutePath()
                            .length() - 4);

            if (DriverUtils.fileExists(cfg_path)) {
                DriverUtils.deleteFile(cfg_path);
            }

            DriverUtils.renameFile(path.getAbsolutePath(), cfg_path);
        }
    }

}
