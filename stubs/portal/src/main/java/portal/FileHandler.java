/*
 * Stand-in for the game community's web server: the files the program downloads (images as blank
 * placeholders made at run time, the terms and privacy texts, the speed-camera scenery packs, the
 * updater, the program and plugin files as placeholder bytes) and linkMelden.php.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Serves every *.png / *.jpg as a blank image, the texts from the resources beside this class,
 * and answers linkMelden.php. Anything else is 404 (the program then creates no file).
 */
final class FileHandler implements HttpHandler {

    private final World world;

    FileHandler(World world) {
        this.world = world;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        exchange.getRequestBody().readAllBytes();
        byte[] body = null;
        String type = "application/octet-stream";
        if (name.equals("linkMelden.php")) {
            System.err.println("linkMelden.php " + exchange.getRequestURI().getRawQuery());
            body = "erfolgreich".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=UTF-8";
        } else if (path.startsWith("/logos/")) {
            synchronized (world) {
                body = world.logos.get(name);
            }
        } else if (name.endsWith(".png") || name.endsWith(".jpg")) {
            String format = name.endsWith(".png") ? "png" : "jpg";
            body = blankImage(format, name.startsWith("AOD32") ? 32 : 320, name.startsWith("AOD32") ? 32 : 240);
            type = "image/" + (format.equals("png") ? "png" : "jpeg");
        } else if (SCENERY.containsKey(name)) {
            body = zip(SCENERY.get(name));
        } else if (path.startsWith("/addons/") && ADDONS.containsKey(name)) {
            body = addonZip(name);
        } else if (path.startsWith("/minimap/") && name.endsWith(".rar")) {
            body = minimap(name.substring(0, name.length() - 4));
        } else if (name.equals("Updater.exe")) {
            // the program only stores it; the updater cannot run on this host
            body = new byte[0];
        } else if (name.matches("aod\\.(dll|exe|opl)|omsiPlugin\\.exe")) {
            // the plugin and program files the updater installs, as placeholder bytes
            body = ("placeholder " + name).getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".txt")) {
            try (InputStream in = FileHandler.class.getResourceAsStream("files/" + name)) {
                if (in != null) {
                    body = in.readAllBytes();
                    type = "text/plain; charset=UTF-8";
                }
            }
        }
        if (body == null) {
            System.err.println("no file " + path);
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The speed-camera scenery packs the start installs, by the .rar name the program downloads, and the file each
     * holds (below files/scenery/ beside this class). The program opens them with 7-Zip-JBinding, which reads the
     * format from the content, so they are zip archives made on request (7-Zip-JBinding writes no RAR).
     */
    private static final Map<String, String> SCENERY = Map.of(
            "sampleuser.rar", "sampleuser/Mobiler_Blitzer.sco",
            "blitzer.rar", "MAK-Software/GladbeckObjects by Sam Example/Blitzer.sco",
            "blitzer_saeule.rar", "Blitzer/Blitzer_Saeule.sco");

    /** A zip archive with one entry: the resource files/scenery/PATH under PATH. */
    static byte[] zip(String path) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out);
                InputStream in = FileHandler.class.getResourceAsStream("files/scenery/" + path)) {
            zip.putNextEntry(new ZipEntry(path));
            zip.write(in.readAllBytes());
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * The addon archives world.txt's download links name (below addons/), and their entries: files below
     * files/addons/ beside this class, or another archive of this list. Zip archives made on request, as the
     * scenery packs.
     */
    private static final Map<String, List<String>> ADDONS = Map.of(
            "Wiesental.rar", List.of("Wiesental/global.cfg", "Wiesental/tile_0_0.map"),
            "Ueberlandbus.rar", List.of("Ueberlandbus_Dateien.rar"),
            "Ueberlandbus_Dateien.rar", List.of("Ueberlandbus/Ueberlandbus.bus", "Ueberlandbus/Model/model.cfg", "Ueberlandbus/liesmich.txt"));

    static byte[] addonZip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String entry : ADDONS.get(name)) {
                zip.putNextEntry(new ZipEntry(entry));
                if (ADDONS.containsKey(entry)) {
                    zip.write(addonZip(entry));
                } else {
                    try (InputStream in = FileHandler.class.getResourceAsStream("files/addons/" + entry)) {
                        zip.write(in.readAllBytes());
                    }
                }
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** The minimap version markers the program expects (its own table), for the maps that are not at 1.0. */
    private static final Map<String, String> MINIMAP_VERSIONS = Map.of("Gladbeck", "1.3", "Winsenburg 2015", "1.1",
            "Krefrath", "1.1", "Roemerberg V3", "1.1", "Wien_1_2006_Linie_24A", "1.1",
            "Wien_2_2006_Linie_23A", "1.1");

    /**
     * The minimap tiles of a map as the program unpacks them into res\{map}: a folder {map} with two blank tiles
     * named after the map's tile_0_0.map and tile_1_0.map and the version marker {version}.txt; a zip archive made
     * on request, as the scenery packs.
     */
    static byte[] minimap(String map) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String tile : new String[] {"tile_0_0.map.jpg", "tile_1_0.map.jpg"}) {
                zip.putNextEntry(new ZipEntry(map + "/" + tile));
                zip.write(blankImage("jpg", 256, 256));
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry(map + "/" + MINIMAP_VERSIONS.getOrDefault(map, "1.0") + ".txt"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A light grey placeholder of the given size. */
    static byte[] blankImage(String format, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(230, 230, 230));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
