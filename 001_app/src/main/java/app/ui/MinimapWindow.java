/*
 * Shows the current map in an always-on-top utility window as a grid of 256-pixel image tiles,
 * with labelled dots for bus stops and logo markers for drivers. reloadMap rebuilds everything for
 * the current business in order: it fills the stop selector, picks a scale, fetches tile images
 * when the version marker file is missing, lays out tiles from their file-name coordinates,
 * indexes them by name, then places stop dots read from the game's map files. placeMarker and
 * scrollToStop find tiles through that name index, so they only work after reloadMap has run.
 * Focus, opacity and selector events arrive through delegate objects; they save the window
 * position and opacity to Settings or scroll to a chosen stop.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.PopupMenuEvent;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.GameSyncThread;
import app.LogoCache;
import app.Settings;
import app.loader.Entry;
import app.text.LocalizedStrings;
import formulare.DriverWindow;
import formulare.LoadingFrame2;

/**
 * Callers reach the window through the static instance set by setInstance, and the marker and
 * scroll code also reach the scroll pane through that field rather than through this.
 */
public final class MinimapWindow
        extends JFrame {

    /**
     * One JLabel per tile image. reloadMap clears and refills it, and the names of these labels
     * are the keys of componentsByName.
     */
    private ArrayList tileLabels = new ArrayList();
    static MinimapWindow instance;
    /**
     * Rebuilt by indexComponents from tileLabels only, so stop dots and driver markers can't be
     * looked up here; it stays null until the first reloadMap.
     */
    private HashMap componentsByName;
    /**
     * Stop dots keyed by their displayed text, with STR_ENDE already replaced; used to find a stop
     * seen again and to remove all dots on reload.
     */
    private HashMap stopLabels = new HashMap();
    /**
     * Driver markers whose label text is the user id; reloadMap does not clear them. Adds are
     * synchronized on this list, but the loops that read it are not.
     */
    private final ArrayList markers = new ArrayList();
    /**
     * Map name to expected content version. A missing "<version>.txt" under res\<map> makes
     * reloadMap fetch the tiles again; maps without an entry are never fetched.
     */
    private HashMap mapVersions = new HashMap();
    /**
     * Metres covered by one 256-pixel tile edge; a position in metres becomes pixels as metres *
     * 256 / zoom, so with 300 a value of 150 m gives 128 px.
     */
    private float zoom = 300;
    JCheckBox autoScroll;
    JComboBox mapSelector;
    private JLabel infoLabel;
    private JPanel mapPanel;
    private JScrollPane scrollPane;
    /**
     * Window opacity in percent. The minimum is set to 25 and JSlider's default maximum is 100,
     * giving opacities from 0.25 to 1.0.
     */
    JSlider opacitySlider;

    public static MinimapWindow getInstance() {
        return instance;
    }

    public static void setInstance(MinimapWindow minimapWindow) {
        instance = minimapWindow;
    }

    /**
     * Switches auto scroll on or off; LoadingFrame2 switches it on before each trip.
     */
    public final void setAutoScroll(boolean autoScroll) {
        this.autoScroll.setSelected(autoScroll);
    }

    public MinimapWindow() {
        // This title is replaced by setTitle below; the type makes it a small tool window.
        super("TranslucentWindow");
        setType(Window.Type.UTILITY);
        MinimapWindow window = this;
        this.scrollPane = new JScrollPane();
        window.mapPanel = new JPanel();
        window.autoScroll = new JCheckBox();
        window.infoLabel = new JLabel();
        window.opacitySlider = new JSlider();
        window.mapSelector = new JComboBox();

        // Value 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing frees the window without ending
        // the program.
        window.setDefaultCloseOperation(2);
        window.setTitle("Minimap");
        window.setAlwaysOnTop(true);
        window.setMinimumSize(new Dimension(300, 300));
        // Both focus gained and focus lost save the current window position to Settings.
        window.addWindowFocusListener(new WindowFocusDelegate(window));
        this.scrollPane.setMaximumSize(new Dimension(327670, 327670));
        this.mapPanel.setMaximumSize(new Dimension(327670, 327670));
        // With no layout manager, every tile, dot and marker is placed by setLocation/setSize, and
        // the preferred size set in reloadMap decides how far the scroll pane can scroll.
        this.mapPanel.setLayout(null);
        this.scrollPane.setViewportView(this.mapPanel);
        this.autoScroll.setSelected(true);
        this.autoScroll.setText("Auto Scroll");
        this.infoLabel.setFont(new Font("Tahoma", 0, 10));
        this.opacitySlider.setMinimum(25);
        this.opacitySlider.setValue(70);
        this.opacitySlider.addChangeListener(new ChangeDelegate(window));
        // These items are removed by reloadMap's removeAllItems before the real stop names are
        // added.
        this.mapSelector.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        // Closing the popup after a choice scrolls to that stop through onMapSelectorPopupClosed.
        this.mapSelector.addPopupMenuListener(new PopupMenuDelegate(window));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        // Top row holds the checkbox, a slider fixed at 133 px and a selector that stretches from
        // 122 px; the scroll pane below spans the full width.
        layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(this.autoScroll).addPreferredGap(0).add(this.opacitySlider, -2, 133, -2).addPreferredGap(0).add(this.mapSelector, 0, 122, 32767).addContainerGap()).add(this.scrollPane, -1, -1, 32767));

        // The controls row sits above the scroll pane, which prefers 326 px of height and grows
        // with the window.
        layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().add(layout.createParallelGroup(1).add(this.autoScroll).add(layout.createSequentialGroup().add(6, 6, 6).add(this.mapSelector, -2, -1, -2)).add(this.opacitySlider, -2, 26, -2)).addPreferredGap(0).add(this.scrollPane, -1, 326, 32767)));

        pack();
        this.mapPanel.setBackground(new Color(230, 230, 230));
        // Each key must equal the business name exactly, since reloadMap looks it up with
        // getName().
        this.mapVersions.put("Gladbeck", "1.3");
        this.mapVersions.put("Projekt_Szczecin", "1.0");
        this.mapVersions.put("Winsenburg 2015", "1.1");
        this.mapVersions.put("X10 Berlin", "1.0");
        this.mapVersions.put("Berlin-Spandau", "1.0");
        this.mapVersions.put("Krefrath", "1.1");
        this.mapVersions.put("Freyfurt", "1.0");
        this.mapVersions.put("Freyfurt 2016", "1.0");
        this.mapVersions.put("Gehrten", "1.0");
        this.mapVersions.put("Städtedreieck_V2", "1.1");
        this.mapVersions.put("Hamburg109", "1.0");
        this.mapVersions.put("Hamburg109_2", "1.0");
        this.mapVersions.put("Neustedt V3", "1.0");
        this.mapVersions.put("Roemerberg V3", "1.1");
        this.mapVersions.put("Lemmental V3 Updated", "1.0");
        this.mapVersions.put("Bowdenham V4 2000-2014", "1.0");
        this.mapVersions.put("Ahlheim_Laurenzbach", "1.0");
        this.mapVersions.put("Julingen", "1.0");
        this.mapVersions.put("Ebstein", "1.0");
        this.mapVersions.put("Mainz", "1.0");
        this.mapVersions.put("Wien_1_2006_Linie_24A", "1.1");
        this.mapVersions.put("Wien_2_2006_Linie_23A", "1.1");
        this.mapVersions.put("Spitterberg", "1.0");
        this.mapVersions.put("Bad Kinzau 3", "1.0");
        this.mapVersions.put("DBC_Map", "1.0");
        this.mapVersions.put("Neuendorf", "1.0");
        this.mapVersions.put("Fikcyjny Szczecin", "1.0");
        this.mapVersions.put("Tram", "1.0");
        this.mapVersions.put("Manly ACT TWO", "1.0");
        this.mapVersions.put("Waldhofen", "1.0");
        this.mapVersions.put("Felsheim", "1.0");
        this.mapVersions.put("Cotterell", "1.0");
        this.mapVersions.put("Krummenaab Updated", "1.0");
        this.mapVersions.put("BELEN", "1.0");
        this.mapVersions.put("Borzsony-Fictional", "1.0");
        this.mapVersions.put("Hamburg-Harburg", "1.0");
        this.mapVersions.put("Belgrade", "1.0");
        this.mapVersions.put("Oberstedt_2017", "1.0");
        this.mapVersions.put("Wiesenberg A-D", "1.0");
        this.mapVersions.put("Spandau Real 136 236 V2.2 By ExampleAuthor", "1.0");
        this.mapVersions.put("Pruszkow", "1.0");
        this.mapVersions.put("Bottrop", "1.0");
        this.mapVersions.put("Tettau", "1.0");
        this.mapVersions.put("Ettbruck Release", "1.0");
        this.mapVersions.put("Aachen Linie 33", "1.0");
        this.mapVersions.put("Rheinhausen", "1.0");
        this.mapVersions.put("Eberlinsee", "1.0");
        this.mapVersions.put("Baumgarten", "1.0");
        this.mapVersions.put("Palma", "1.0");
        this.mapVersions.put("Blankwitz", "1.0");
        this.mapVersions.put("Landkreis Glesien", "1.0");
        this.mapVersions.put("BoTW_LH_2.7", "1.0");
        this.mapVersions.put("Mülheim an der Ruhr & Umgebung (Neuauflage)", "1.0");
        this.mapVersions.put("Bad Hügelsdorf", "1.0");
        this.mapVersions.put("Wankendorf V2.55_B&R", "1.0");
    }
    /**
     * Rebuilds tiles and stop dots for GameState's current business, positions the window and
     * shows it; placeMarker relies on the tile index this builds.
     */
    public final void reloadMap() {
        this.mapSelector.removeAllItems();
        ArrayList tileFiles;
        // A stop name is added once even if several entries share it, because getIndexOf skips
        // names already in the model.
        for (Entry entry : (ArrayList<Entry>) GameState.getCurrentBusiness().getStops()) {
            if (((DefaultComboBoxModel) this.mapSelector.getModel()).getIndexOf(entry.getName()) == -1) {
                this.mapSelector.addItem(entry.getName());
            }
        }
        // Selects the last name; with no stops the index is -1, which leaves nothing selected.
        this.mapSelector.setSelectedIndex(this.mapSelector.getItemCount() - 1);

        // Two maps use their own metres-per-tile scale; with 386.58 one metre is about 0.66 px
        // instead of 0.85 px at 300.
        if (GameState.getCurrentBusiness().getName().equals("Kaiserstadt Aachen")) {
            this.zoom = 386.58F;
        } else if (GameState.getCurrentBusiness().getName().equals("Berlin-Spandau")) {
            this.zoom = 371.92F;
        } else {
            this.zoom = 300.0F;
        }
        MinimapWindow window = this;
        // Old tiles and dots are removed from the panel before rebuilding, while driver markers
        // stay in place.
        for (JComponent tileLabel : (ArrayList<JComponent>) this.tileLabels) {
            window.mapPanel.remove(tileLabel);
        }
        this.tileLabels.clear();
        for (Component stopLabel : (Iterable<Component>) this.stopLabels.values()) {
            window.mapPanel.remove(stopLabel);
        }
        this.stopLabels.clear();
        // Bounds start inverted so that the first parsed tile sets both minimum and maximum.
        int maxY = -10000000;
        int maxX = -10000000;
        int minX = 1000000;
        int minY = 1000000;

        String mapName = GameState.getCurrentBusiness().getName();
        // Download the minimap tiles when the marker file of the expected version is missing
        if ((this.mapVersions.containsKey(mapName)) && (!DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\" + mapName + "\\" + (String) this.mapVersions.get(mapName) + ".txt")))) {
            try {
                // The old folder is deleted first so tiles of the previous version do not mix with
                // the unpacked ones.
                DriverUtils.deleteRecursively(DriverUtils.resolveAppPath("res\\" + mapName));
                LoadingFrame2.getInstance().hintLabel.setText(LocalizedStrings.getContentInstallingMessage());
                // The map name becomes part of the URL with spaces encoded as %20 and ä, ü, ö
                // spelled ae, ue, oe; the archive is saved beside the app, unpacked into res\ and
                // then deleted.
                DriverUtils.downloadFile(WebApiClient.getFileBaseUrl() + "minimap/" + mapName.replace(" ", "%20").replace("ä", "ae").replace("ü", "ue").replace("ö", "oe") + ".rar", DriverUtils.resolveAppPath(mapName + ".rar"));
                DriverWindow.getInstance().unpack(DriverUtils.resolveAppPath(mapName + ".rar"), DriverUtils.resolveAppPath("res\\"));
                DriverUtils.deleteFile(DriverUtils.resolveAppPath(mapName + ".rar"));
            } catch (Exception ex) {
                // Any failure in these steps shows a connection message, and loading goes on with
                // whatever tiles are already on disk.
                DriverUtils.showNoConnectionMessage();
            }
        }
        DriverUtils.fileExists(DriverUtils.resolveAppPath("res\\" + GameState.getCurrentBusiness().getName()));

        // JPEG tiles are preferred; PNG tiles are used when fewer than two JPEG files are found.
        if ((tileFiles = DriverUtils.collectFiles(DriverUtils.resolveAppPath("res\\" + GameState.getCurrentBusiness().getName()), false, "jpg", false)).size() < 2) {
            tileFiles = DriverUtils.collectFiles(DriverUtils.resolveAppPath("res\\" + GameState.getCurrentBusiness().getName()), false, "png", false);
        }
        // Tile file names carry the tile coordinates as "tile_<x>_<y>.map"
        for (File tileFile : (ArrayList<File>) tileFiles) {
            String tileKey;
            // The key is the text between "tile_" and ".map", split at its first underscore: key
            // "-3_5" gives x = -3 and y = 5, because a minus sign is not an underscore.
            int xForMin = Integer.parseInt((tileKey = tileFile.getName().substring(tileFile.getName().indexOf("tile_") + 5, tileFile.getName().indexOf(".map"))).substring(0, tileKey.indexOf("_")));
            int xForMax = Integer.parseInt(tileKey.substring(0, tileKey.indexOf("_")));
            int yForMax = Integer.parseInt(tileKey.substring(tileKey.indexOf("_") + 1));
            int yForMin = Integer.parseInt(tileKey.substring(tileKey.indexOf("_") + 1));
            // Tracks the bounding box of all tile coordinates, which sets the panel size and the
            // origin for placing tiles.
            if (xForMin < minX) {
                minX = xForMin;
            }
            if (yForMin < minY) {
                minY = yForMin;
            }
            if (yForMax > maxY) {
                maxY = yForMax;
            }
            if (xForMax > maxX) {
                maxX = xForMax;
            }
        }
        for (File tileFile : (ArrayList<File>) tileFiles) {
            String tileKey;
            int tileX = Integer.parseInt((tileKey = tileFile.getName().substring(tileFile.getName().indexOf("tile_") + 5, tileFile.getName().indexOf(".map"))).substring(0, tileKey.indexOf("_")));
            int tileY = Integer.parseInt(tileKey.substring(tileKey.indexOf("_") + 1));

            JLabel tileLabel;
            (tileLabel = new JLabel()).setIcon(new ImageIcon(tileFile.getPath()));
            // Shifting by 8 multiplies by 256. X grows to the right and y is flipped so higher
            // tile y sits higher on screen: with minX = -3 and maxY = 5, tile (-1, 2) lands at
            // (512, 768).
            tileLabel.setLocation(tileX - minX << 8, maxY - tileY << 8);
            tileLabel.setSize(256, 256);
            // Minus signs become "minus", so key "-1_2" is stored as "_minus1_2"; findTileLabel,
            // findMapLabel and scrollToStop build keys the same way.
            tileLabel.setName("_" + tileKey.replace("-", "minus"));
            this.tileLabels.add(tileLabel);
        }
        // Size is the tile count times 256 on each axis: minX = -3 and maxX = 2 give 6 columns,
        // which is 1536 px wide.
        this.mapPanel.setPreferredSize(new Dimension(maxX - minX + 1 << 8, maxY - minY + 1 << 8));
        // The index must exist before loadStopMarkers, which finds each stop's tile by name; tiles
        // are added to the panel after the dots, so the dots get lower indices and paint above the
        // tiles.
        indexComponents();
        loadStopMarkers();
        for (Component component : (ArrayList<Component>) this.tileLabels) {
            this.mapPanel.add(component);
        }
        // Scrolls 16 px per unit step instead of the small default.
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(16);
        this.scrollPane.getHorizontalScrollBar().setUnitIncrement(16);
        // Both values -1 mean no saved position, so the window goes to the right screen edge,
        // vertically centred; otherwise the saved x and y are used.
        if ((Settings.getMinWidth() == -1) && (Settings.getMinHeight() == -1)) {
            int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
            int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
            setLocation(screenWidth - getWidth(), (screenHeight - getHeight()) / 2);
        } else {
            setLocation(Settings.getMinWidth(), Settings.getMinHeight());
        }
        // The view is centred on the current schedule's stop; if that fails, the window is shown
        // without scrolling.
        try {
            scrollToStop(GameState.getCurrentSchedule());
        } catch (Exception ex) {
        }
        setVisible(true);
    }
    /**
     * Scans every .map file of the current business, read as "Unicode" text, for bus stop objects;
     * it takes coordinates and names from fixed line offsets after the object line and adds one
     * dot per distinct stop.
     */
    private void loadStopMarkers() {
        ArrayList mapFiles = DriverUtils.collectFiles(Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getName() + "\\", false, "map", true);

        ArrayList placedStops = new ArrayList();

        for (File mapFile : (ArrayList<File>) mapFiles) {
            ArrayList lines = DriverUtils.readLinesWithEncoding(mapFile.getPath(), "Unicode");
            for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
                if (((String) lines.get(lineIndex)).contains("Sceneryobjects\\Generic\\bus_stop.sco")) {
                    int hidden = 0;
                    // For a plain stop, the name is 9 lines after the object line and the x and y
                    // positions are 2 and 3 lines after it.
                    String stopName = (String) lines.get(lineIndex + 9);
                    String stopX = (String) lines.get(lineIndex + 2);
                    String stopY = (String) lines.get(lineIndex + 3);
                    // Stops attached to a spline are placed relative to that spline
                    if (((String) lines.get(lineIndex - 2)).equals("[splineAttachement]")) {
                        stopName = (String) lines.get(lineIndex + 13);
                        int splineIndex = Integer.parseInt((String) lines.get(lineIndex + 2));
                        for (int splineLine = 0; splineLine < lines.size(); splineLine++) {
                            // Each spline header lowers the index, so index 2 reaches -1 at the
                            // third header; that spline's position is read from 6 and 8 lines
                            // below the header and its rotation from 9 lines below.
                            if ((((String) lines.get(splineLine)).equals("[spline_h]")) || (((String) lines.get(splineLine)).equals("[spline]"))) {
                                splineIndex--;
                            }
                            if (splineIndex == -1) {
                                // The stop's offset from the spline comes from 3 and 5 lines below
                                // the object line.
                                double offsetX = Double.parseDouble((String) lines.get(lineIndex + 3));
                                double offsetZ = Double.parseDouble((String) lines.get(lineIndex + 5));
                                // The offset is turned into a length and an angle from the z axis
                                // between 0 and 90 degrees: offset (3, 4) gives distance 5 and
                                // about 36.87 degrees.
                                double distance = Math.sqrt(offsetX * offsetX + offsetZ * offsetZ);
                                double offsetAngle = Math.toDegrees(Math.asin(Math.abs(offsetX) / distance));
                                double splineRotation;
                                double rotation = (splineRotation = Double.parseDouble((String) lines.get(splineLine + 9))) % 360.0D;
                                // With no rotation, the offset is added to the spline position as
                                // it stands.
                                if (rotation == 0.0D) {
                                    stopX = String.valueOf(Double.parseDouble((String) lines.get(splineLine + 6)) + offsetX);
                                    stopY = String.valueOf(Double.parseDouble((String) lines.get(splineLine + 8)) + offsetZ);
                                    break;
                                }
                                // The offset is re-projected by the difference between spline
                                // rotation and offset angle: rotation 90 with offset (3, 4) gives
                                // a difference of 53.13 degrees, sideX 4 and sideZ = 4 /
                                // tan(53.13) = 3, so the stop lands at the spline plus (4, 3).
                                double angleDifference = Math.abs(rotation - offsetAngle);
                                double sideX = Math.sin(Math.toRadians(angleDifference)) * distance;
                                double tangent = Math.tan(Math.toRadians(Math.abs(angleDifference)));
                                double sideZ = Math.abs(sideX) / tangent;
                                stopX = String.valueOf(Double.parseDouble((String) lines.get(splineLine + 6)) + sideX);
                                stopY = String.valueOf(Double.parseDouble((String) lines.get(splineLine + 8)) + sideZ);
                                break;
                            }
                        }
                    }
                    // On this map some stops are hidden everywhere, and in files whose names
                    // contain certain tile keys only the listed stops are kept.
                    if (GameState.getCurrentBusiness().getName().equals("Gladbeck")) {
                        if ((stopName.contains("GE-Buerer-Str.")) || (stopName.contains("GE-Buerer-Ausstieg")) || (stopName.contains("Buer-Rathaus     91")) || (stopName.contains("Buer-Rathaus     222")) || (stopName.contains("GE-Buerer-Straße-U11")) || (stopName.contains("Recklinghausen 249")) || (stopName.contains("SEV_EssenHBF_Ende")) || (stopName.contains("DO-Mengede Bf")) || (stopName.contains("OB Dü")) || (stopName.contains("Betriebshof Abmeldung"))) {
                            hidden = 1;
                        }
                        if (mapFile.getName().contains("_-20_0")) {
                            if ((stopName.contains("SEV_Buer")) || (stopName.contains("Recklinghausen 210")) || (stopName.contains("Herten 211 243")) || (stopName.contains("Marl 222")) || (stopName.contains("Hassel 244"))) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-4_3")) {
                            if ((stopName.contains("Stadion189E")) || (stopName.contains("Stadion_#Terminus"))) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-5_3")) {
                            if (stopName.contains("Bohmerstraße")) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-7_-1")) {
                            if (stopName.contains("STR_ENDE")) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-6_-1")) {
                            if ((stopName.contains("Goethepl.     CE56259")) || (stopName.contains("Goethepl.     SB91"))) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-4_-2")) {
                            if ((stopName.contains("SEV_BahnhofWest")) || (stopName.contains("Bahnhof West Abfahrt")) || (stopName.contains("STR_WestBahnhof"))) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_14_10")) {
                            if ((stopName.contains("ZOB           7SB16")) || (stopName.contains("ZOB           6NE21")) || (stopName.contains("ZOB           6SB91")) || (stopName.contains("ZOB          13SB29")) || (stopName.contains("ZOB           16b")) || (stopName.contains("ZOB           16a"))) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-5_-9"))
                        {
                            if (stopName.contains("Dechenstr.")) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-6_-8"))
                        {
                            if (stopName.contains("STR_Maschinenhalle")) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-9_-10"))
                        {
                            if (stopName.contains("Hermanns.     252")) {}
                            else {
                                hidden = 1;
                            }
                        }
                        if (mapFile.getName().contains("_-1_-11"))
                        {
                            if (stopName.contains("S-Del.Str.     56")) {}
                            else {
                                hidden = 1;
                            }
                        }
                    }
                    // This stop is hidden on every map.
                    if (stopName.contains("Fritzihausen_Mitte_End")) {
                        hidden = 1;
                    }
                    // A stop gets a new dot only if no placed name matches it exactly or loosely;
                    // an exact repeat moves the existing dot, and a loose match alone is skipped.
                    if (hidden == 0) {
                        int similarFound = 0;
                        int exactFound = 0;
                        JLabel tileLabel = null;
                        try {
                            for (String placedStop : (ArrayList<String>) placedStops) {
                                if (placedStop.equals(stopName)) {
                                    exactFound = 1;
                                }
                                // Compare names without digits and "start" suffixes
                                String normalizedPlaced = placedStop.replaceAll("\\d", "");
                                // Loose match example: "Rathaus 12" loses its digits and becomes
                                // "Rathaus ", "Rathaus_Start" loses "_Start" and becomes
                                // "Rathaus", and since the first contains the second they count as
                                // the same stop.
                                String normalizedName = stopName.replaceAll("\\d", "");
                                normalizedPlaced = normalizedPlaced.replaceAll("_Start", "");
                                normalizedName = normalizedName.replaceAll("_Start", "");
                                normalizedPlaced = normalizedPlaced.replaceAll("_start", "");
                                normalizedName = normalizedName.replaceAll("_start", "");
                                normalizedPlaced = normalizedPlaced.replaceAll("_START", "");
                                normalizedName = normalizedName.replaceAll("_START", "");
                                normalizedPlaced = normalizedPlaced.replaceAll("start", "");
                                normalizedName = normalizedName.replaceAll("start", "");
                                normalizedPlaced = normalizedPlaced.replaceAll("Start", "");
                                normalizedName = normalizedName.replaceAll("Start", "");
                                normalizedPlaced = normalizedPlaced.replaceAll("START", "");
                                normalizedName = normalizedName.replaceAll("START", "");
                                normalizedPlaced = normalizedPlaced.replace("ß", "ss");
                                // Equal names also set this flag, because each string contains
                                // itself, so the exact check must come first in the branch below.
                                if ((normalizedPlaced.contains(normalizedName = normalizedName.replace("ß", "ss"))) || (normalizedName.contains(normalizedPlaced))) {
                                    similarFound = 1;
                                }
                            }
                            if ((similarFound == 0) && (exactFound == 0)) {
                                JLabel stopLabel = new JLabel();
                                stopLabel.setIcon(new ImageIcon(DriverUtils.resolveAppPath("res\\haltestellenPunkt14.jpg")));

                                // The dot is placed only when its tile exists; otherwise the name
                                // is not recorded, so a later file can still place it.
                                if ((tileLabel = instance.findTileLabel(mapFile.getName())) != null) {
                                    // Pixel position is the tile origin plus metres * 256 / zoom,
                                    // with y measured up from the tile's bottom edge, shifted 7 px
                                    // up and left. With zoom 300, tile at (512, 768) and stop
                                    // (150, 75), the result is (633, 953).
                                    stopLabel.setLocation((int) Math.round(tileLabel.getX() + Double.parseDouble(stopX) * (256.0 / this.zoom)) - 7, (int) Math.round(tileLabel.getY() + 256 - Double.parseDouble(stopY) * (256.0 / this.zoom)) - 7);
                                    // The displayed text doubles as the stopLabels key, so the
                                    // lookup for repeats applies the same STR_ENDE replacement.
                                    stopLabel.setText(stopName.replace("STR_ENDE", "Oberhof"));
                                    // 200 px width leaves room for the name beside the icon.
                                    stopLabel.setSize(200, 20);
                                    placedStops.add(stopName);
                                    this.stopLabels.put(stopLabel.getText(), stopLabel);
                                    this.mapPanel.add(stopLabel);
                                }
                            } else if (exactFound != 0) {
                                // A stop seen again is moved to the middle of both positions
                                tileLabel = instance.findTileLabel(mapFile.getName());
                                JLabel positionLabel;
                                (positionLabel = new JLabel()).setLocation((int) Math.round(tileLabel.getX() + Double.parseDouble(stopX) * (256.0 / this.zoom)), (int) Math.round(tileLabel.getY() + 256 - Double.parseDouble(stopY) * (256.0 / this.zoom)));
                                String key = stopName.replace("STR_ENDE", "Oberhof");
                                JLabel existingLabel = (JLabel) (this.stopLabels.containsKey(key) ? (Component) this.stopLabels.get(key) : null);
                                this.mapPanel.remove(existingLabel);
                                // Integer halving of the old and new pixel positions; the label is
                                // removed and added again around the move.
                                existingLabel.setLocation((existingLabel.getX() + positionLabel.getX()) / 2, (existingLabel.getY() + positionLabel.getY()) / 2);
                                this.mapPanel.add(existingLabel);
                            }
                        } catch (Exception ex) {
                            // Prints the map file and line index of the failing stop, then
                            // scanning goes on with the next line.
                            System.out.println(mapFile.getName() + ": " + lineIndex);
                            if (tileLabel != null) {
                                System.out.println("not null");
                            }
                            Logger.getLogger(GameSyncThread.class.getName()).log(Level.SEVERE, null, ex);
                            System.out.println("");
                        }
                    }
                }
            }
        }
    }
    /**
     * Must be called again whenever tileLabels changes, since it builds a new map from scratch.
     */
    private void indexComponents() {
        this.componentsByName = new HashMap();
        for (int i = 0; i < this.tileLabels.size(); i++) {
            this.componentsByName.put(((JComponent) this.tileLabels.get(i)).getName(), this.tileLabels.get(i));
        }
    }
    /**
     * Returns null for names that are not tiles, including stop and marker labels.
     */
    private Component findComponent(String name) {
        if (this.componentsByName.containsKey(name)) {
            return (Component) this.componentsByName.get(name);
        }
        return null;
    }
    /**
     * Reads global.cfg and takes the tile x and y from the two lines after the mapIndex-th "[map]"
     * header, counting from zero, so index 1 means the second header. If there are too few
     * headers, both stay empty and the built key "__" normally finds nothing.
     */
    private JLabel findMapLabel(int mapIndex) {
        ArrayList lines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getName() + "\\global.cfg", "Unicode");
        int mapCount = 0;
        String tileX = "";
        String tileY = "";
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).equals("[map]")) {
                if (mapCount == mapIndex) {
                    tileX = (String) lines.get(i + 1);
                    tileY = (String) lines.get(i + 2);
                    break;
                }
                mapCount++;
            }
        }
        return (JLabel) findComponent("_" + tileX.replace("-", "minus") + "_" + tileY.replace("-", "minus"));
    }
    /**
     * Derives the tile key from a map file name the same way reloadMap does from image names.
     */
    private JLabel findTileLabel(String fileName) {
        String tileKey = fileName.substring(fileName.indexOf("tile_") + 5, fileName.indexOf(".map"));
        return (JLabel) findComponent("_" + tileKey.replace("-", "minus"));
    }

    /**
     * If several markers carry the text, the last one in the list is used; only its child
     * components are removed, and the marker itself stays.
     */
    public final void clearLabelChildren(String text) {
        JLabel label = null;
        for (JComponent marker : (ArrayList<JComponent>) markers) {
            if (((JLabel) marker).getText().equals(text)) {
                label = (JLabel) marker;
            }
        }
        if (label != null) {
            label.removeAll();
        }
    }

    /**
     * Positions at or below 0.1 on either axis and map indexes of 20000 or more are ignored. A
     * known user's marker is moved to the front; otherwise a new marker is built from the company
     * logo.
     */
    public final void placeMarker(double posX, double posY, int mapIndex, String userId, String companyId) {
        int found = 0;
        if ((posX > 0.1) && (posY > 0.1) && (mapIndex < 20000)) {
            try {
                for (JComponent marker : (ArrayList<JComponent>) markers) {
                    // Every marker with this text is moved, and found records that at least one
                    // was.
                    if (((JLabel) marker).getText().equals(userId)) {
                        JLabel tileLabel = instance.findMapLabel(mapIndex);
                        // Same metre-to-pixel conversion as stop dots, shifted 16 px to centre the
                        // 30 px logo.
                        marker.setLocation((int) Math.round(tileLabel.getX() + posX * (256 / (double) this.zoom)) - 16, (int) Math.round(tileLabel.getY() + 256 - posY * (256 / (double) this.zoom)) - 16);

                        this.mapPanel.setComponentZOrder(marker, 0);
                        // Only the local user's marker drives auto scroll, which puts it near the
                        // middle of the visible area.
                        if ((userId.equals(GameState.getUserId())) && (this.autoScroll.isSelected())) {
                            instance.scrollPane.getVerticalScrollBar().setValue(marker.getY() - instance.scrollPane.getHeight() / 2 - 14);
                            instance.scrollPane.getHorizontalScrollBar().setValue((int) ((double) marker.getX() - instance.scrollPane.getWidth() / 2));
                        }
                        found = 1;
                    }
                }
            } catch (Exception ex) {
                AppLogger.getMinimapLog().log(ex.toString() + "Fehler4");
            }
            try {
                if (found == 0) {
                    JLabel tileLabel = instance.findMapLabel(mapIndex);
                    JLabel markerLabel = new JLabel();
                    BufferedImage logoImage;
                    try {
                        // If the logo can't be read or resized, the method returns without a
                        // marker, so a later call with the same user tries again.
                        logoImage = ImageIO.read(new File(LogoCache.getLogoPath(companyId)));
                    } catch (Exception ex) {
                        AppLogger.getMainLog().log(ex.getStackTrace()[0].getClassName() + "Fehler4.3, BetriebId " + companyId);
                        return;
                    }
                    try {
                        markerLabel.setIcon(new ImageIcon(DriverUtils.resizeImage(logoImage, 30, 30)));
                    } catch (Exception ex) {
                        AppLogger.getMainLog().log(ex.getStackTrace()[0].getClassName() + "Fehler4.6");
                        return;
                    }

                    // 300 by 50 leaves space for the user id text beside the 30 px logo.
                    markerLabel.setSize(300, 50);
                    markerLabel.setText(userId);
                    markerLabel.setLocation((int) Math.round(tileLabel.getX() + posX * (256.0 / this.zoom)) - 16, (int) Math.round(tileLabel.getY() + 256 - posY * (256.0 / this.zoom)) - 16);
                    this.mapPanel.add(markerLabel);
                    // Z-order 0 draws the marker above tiles and stop dots.
                    this.mapPanel.setComponentZOrder(markerLabel, 0);
                    synchronized (this.markers) {
                        this.markers.add(markerLabel);
                    }
                    if (userId.equals(GameState.getUserId()) && this.autoScroll.isSelected()) {
                        instance.scrollPane.getVerticalScrollBar().setValue(markerLabel.getY() - instance.scrollPane.getHeight() / 2 - 14);
                        instance.scrollPane.getHorizontalScrollBar().setValue((int) ((double) markerLabel.getX() - instance.scrollPane.getWidth() / 2));
                    }
                }
                return;
            } catch (Exception ex) {
                return;
            }
        }
    }
    /**
     * The entry's left and top give the tile key, and its first two values are added as pixel
     * offsets inside that tile; the view is centred using the window size, not the viewport size.
     */
    private void scrollToStop(Entry entry) {
        JLabel label = (JLabel) findComponent("_" + String.valueOf(entry.getLeft()).replace("-", "minus") + "_" + String.valueOf(entry.getTop()).replace("-", "minus"));
        instance.scrollPane.getVerticalScrollBar().setValue(label.getY() + (int) Math.round(((Double) entry.getEntries().get(1)).doubleValue()) - instance.getHeight() / 2);
        instance.scrollPane.getHorizontalScrollBar().setValue((int) ((double) label.getX() + (int) Math.round(((Double) entry.getEntries().get(0)).doubleValue()) - instance.getWidth() / 2));
    }
    /**
     * Returns the live map, so changes made by callers affect the next version check in reloadMap.
     */
    public final HashMap getMapVersions() {
        return this.mapVersions;
    }

    // Stores the window position in the settings
    void onWindowFocusGained(WindowEvent event) {
        // These are the same keys reloadMap reads to place the window, so the last focused
        // position is restored.
        Settings.setMinWidth(getLocation().x);
        Settings.setMinHeight(getLocation().y);
        Settings.save();
    }

    // Stores the window position in the settings
    void onWindowFocusLost(WindowEvent event) {
        Settings.setMinWidth(getLocation().x);
        Settings.setMinHeight(getLocation().y);
        Settings.save();
    }

    void onOpacityChanged(ChangeEvent event) {
        // Slider 25..100 becomes opacity 0.25..1.0, set on the shared instance; the raw value is
        // saved through Settings.setZoom.
        instance.setOpacity(this.opacitySlider.getValue() / 100.0F);
        Settings.setZoom(this.opacitySlider.getValue());
        Settings.save();
    }

    void onMapSelectorPopupClosed(PopupMenuEvent event) {
        if (this.mapSelector.getSelectedIndex() >= 0) {
            // Choosing a stop turns auto scroll off, so later updates to the local marker do not
            // pull the view away.
            this.autoScroll.setSelected(false);
            try {
                // The stop is looked up by the selected name. The first stop with that name is the
                // one the selector shows.
                Object selectedName = this.mapSelector.getSelectedItem();
                for (Entry entry : (ArrayList<Entry>) GameState.getCurrentBusiness().getStops()) {
                    if (entry.getName().equals(selectedName)) {
                        scrollToStop(entry);
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
