package formulare;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.loader.MapManager;
import app.text.LocalizedStrings;
import vehicles.LinkedVehicle;

/**
 * Career window (stage 1). CareerLoader fills points, rank and the career entries from
 * a=karrierecfg; the map list shows each map the player works on with the share of its lines he
 * may drive on the career date. From here the player applies at a new map, requests a line, buys a
 * bus or drives a shift.
 *
 * Career entries, one per line: "Karte#map" for a map the player works on, "Linie#map#line" for a
 * line he may drive there and "Bus#name" for a bus he owns.
 */
public final class CareerFrame extends JFrame
{
    private static final CareerFrame instance = new CareerFrame();

    private final ArrayList<String> entries = new ArrayList<>();

    JLabel pointsLabel;
    JLabel pointsValueLabel;
    JLabel rankLabel;
    JLabel rankValueLabel;
    JProgressBar progressBar;
    JLabel dateLabel;
    JTextField dateField;
    JLabel mapsLabel;
    JScrollPane mapScroll;
    JList mapList;
    DefaultListModel mapListModel;
    JButton btOpenMapDir;
    JButton btConvertRoutes;
    JButton btDepot;
    JButton btProgress;
    JButton btAddOnInfo;
    JButton btReset;
    JMenuBar menuBar;
    JMenu optionsMenu;
    JMenuItem jMenuItem6;

    public static CareerFrame getInstance()
    {
        return instance;
    }

    private CareerFrame()
    {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        initComponents();
    }

    private void initComponents()
    {
        pointsLabel = new JLabel();
        pointsValueLabel = new JLabel();
        rankLabel = new JLabel();
        rankValueLabel = new JLabel();
        progressBar = new JProgressBar();
        dateLabel = new JLabel();
        dateField = new JTextField();
        mapsLabel = new JLabel();
        mapScroll = new JScrollPane();
        mapListModel = new DefaultListModel();
        mapList = new JList(mapListModel);
        btOpenMapDir = new JButton();
        btConvertRoutes = new JButton();
        btDepot = new JButton();
        btProgress = new JButton();
        btAddOnInfo = new JButton();
        btReset = new JButton();
        menuBar = new JMenuBar();
        optionsMenu = new JMenu();
        jMenuItem6 = new JMenuItem();

        // Closing hides the window; MainWindowListener brings the singleplayer menu back.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver");
        setResizable(false);
        addWindowListener(new MainWindowListener(this));
        getContentPane().setLayout(null);

        pointsLabel.setFont(new Font("Tahoma", 0, 16));
        pointsLabel.setBounds(20, 15, 120, 25);
        getContentPane().add(pointsLabel);
        pointsValueLabel.setFont(new Font("Tahoma", 1, 16));
        pointsValueLabel.setText("0");
        pointsValueLabel.setBounds(140, 15, 120, 25);
        getContentPane().add(pointsValueLabel);
        rankLabel.setFont(new Font("Tahoma", 0, 16));
        rankLabel.setBounds(280, 15, 120, 25);
        getContentPane().add(rankLabel);
        rankValueLabel.setFont(new Font("Tahoma", 1, 16));
        rankValueLabel.setText("0");
        rankValueLabel.setBounds(400, 15, 80, 25);
        getContentPane().add(rankValueLabel);
        progressBar.setStringPainted(true);
        progressBar.setBounds(20, 50, 560, 20);
        getContentPane().add(progressBar);

        dateLabel.setFont(new Font("Tahoma", 0, 14));
        dateLabel.setBounds(20, 85, 120, 25);
        getContentPane().add(dateLabel);
        dateField.setFont(new Font("Tahoma", 0, 14));
        dateField.setText(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
        dateField.addKeyListener(new MainKeyListener(this));
        dateField.setBounds(140, 85, 120, 25);
        getContentPane().add(dateField);

        mapsLabel.setFont(new Font("Tahoma", 0, 14));
        mapsLabel.setBounds(20, 120, 360, 25);
        getContentPane().add(mapsLabel);
        mapList.setFont(new Font("Tahoma", 0, 14));
        // 0 is SINGLE_SELECTION: the line request works on one map.
        mapList.setSelectionMode(0);
        mapList.addListSelectionListener(new MainSelectionListener(this));
        mapList.addMouseListener(new MainMouseListener(this));
        mapScroll.setViewportView(mapList);
        mapScroll.setBounds(20, 150, 360, 250);
        getContentPane().add(mapScroll);

        btOpenMapDir.setFont(new Font("Tahoma", 0, 14));
        btOpenMapDir.addActionListener(new MainActionListenerB(this));
        btOpenMapDir.setBounds(400, 150, 180, 45);
        getContentPane().add(btOpenMapDir);
        btConvertRoutes.setFont(new Font("Tahoma", 0, 14));
        btConvertRoutes.setEnabled(false);
        btConvertRoutes.addActionListener(new MainActionListenerE(this));
        btConvertRoutes.setBounds(400, 205, 180, 45);
        getContentPane().add(btConvertRoutes);
        btDepot.setFont(new Font("Tahoma", 0, 14));
        btDepot.addActionListener(new MainActionListener(this));
        btDepot.setBounds(400, 260, 180, 45);
        getContentPane().add(btDepot);
        btProgress.setFont(new Font("Tahoma", 1, 14));
        btProgress.addActionListener(new MainActionListenerF(this));
        btProgress.setBounds(400, 315, 180, 45);
        getContentPane().add(btProgress);
        btAddOnInfo.setFont(new Font("Tahoma", 0, 14));
        btAddOnInfo.addActionListener(new MainActionListenerC(this));
        btAddOnInfo.setBounds(20, 415, 180, 30);
        getContentPane().add(btAddOnInfo);
        btReset.setFont(new Font("Tahoma", 0, 14));
        btReset.addActionListener(new MainActionListenerD(this));
        btReset.setBounds(400, 415, 180, 30);
        getContentPane().add(btReset);

        jMenuItem6.addActionListener(new MainActionListenerG(this));
        optionsMenu.add(jMenuItem6);
        menuBar.add(optionsMenu);
        setJMenuBar(menuBar);

        getContentPane().setPreferredSize(new java.awt.Dimension(600, 460));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Texts in the current language; called on every refresh.
     */
    private void updateTexts()
    {
        pointsLabel.setText(LocalizedStrings.getPointsLabel() + LocalizedStrings.labelSeparator());
        rankLabel.setText(LocalizedStrings.rankLabel());
        dateLabel.setText(Settings.getLanguage().equals("deu") ? "Datum" + LocalizedStrings.labelSeparator() : Settings.getLanguage().equals("cz") ? "Datum" + LocalizedStrings.labelSeparator() : "Date" + LocalizedStrings.labelSeparator());
        mapsLabel.setText(Settings.getLanguage().equals("deu") ? "Deine Arbeitgeber (befahrbare Linien)" : Settings.getLanguage().equals("cz") ? "Tvoji zaměstnavatelé (povolené linky)" : "Your employers (lines you may drive)");
        btOpenMapDir.setText(Settings.getLanguage().equals("deu") ? "Bewerben" : Settings.getLanguage().equals("cz") ? "Přihlásit se" : "Apply");
        btConvertRoutes.setText(Settings.getLanguage().equals("deu") ? "Linie beantragen" : Settings.getLanguage().equals("cz") ? "Požádat o linku" : "Request a line");
        btDepot.setText(LocalizedStrings.getBuyBusButtonText());
        btProgress.setText(LocalizedStrings.getDriveShiftLabel());
        btAddOnInfo.setText("Highscores");
        btReset.setText(Settings.getLanguage().equals("deu") ? "Neu laden" : Settings.getLanguage().equals("cz") ? "Obnovit" : "Reload");
        optionsMenu.setText(LocalizedStrings.settings());
        jMenuItem6.setText(LocalizedStrings.settings());
    }

    /**
     * Takes the career entries loaded by CareerLoader.
     */
    public final void setEntries(ArrayList<String> entries)
    {
        synchronized (this.entries)
        {
            this.entries.clear();
            for (String entry : entries)
            {
                if (!entry.trim().isEmpty()) this.entries.add(entry.trim());
            }
        }
    }

    private ArrayList<String> getEntries(String kind)
    {
        ArrayList<String> list = new ArrayList<>();
        synchronized (this.entries)
        {
            for (String entry : this.entries)
            {
                if (entry.startsWith(kind + "#")) list.add(entry.substring(kind.length() + 1));
            }
        }
        return list;
    }

    private void addEntry(String entry)
    {
        synchronized (this.entries)
        {
            if (!this.entries.contains(entry)) this.entries.add(entry);
        }
    }

    /**
     * Names of the maps the player works on.
     */
    public final ArrayList<String> getMaps()
    {
        return getEntries("Karte");
    }

    /**
     * Names of the buses the player owns.
     */
    public final ArrayList<String> getBuses()
    {
        return getEntries("Bus");
    }

    /**
     * Names of the lines the player may drive on the given map.
     */
    public final ArrayList<String> getLinesFor(String map)
    {
        ArrayList<String> lines = new ArrayList<>();
        for (String entry : getEntries("Linie"))
        {
            if (entry.startsWith(map + "#")) lines.add(entry.substring(map.length() + 1));
        }
        return lines;
    }

    final void addMap(String map)
    {
        addEntry("Karte#" + map);
    }

    final void addLine(String map, String line)
    {
        addEntry("Linie#" + map + "#" + line);
    }

    final void addBus(String bus)
    {
        addEntry("Bus#" + bus);
    }

    /**
     * One of the player's own buses at random; with no own bus installed, the company assigns one
     * of all installed buses.
     */
    public final LinkedVehicle getRandomVehicle()
    {
        ArrayList<LinkedVehicle> vehicles = new ArrayList<>();
        for (String bus : getBuses())
        {
            LinkedVehicle vehicle = MapManager.getInstance().findVehicleIgnoreCase(bus);
            if (vehicle != null) vehicles.add(vehicle);
        }
        if (vehicles.size() <= 0) vehicles = MapManager.getInstance().getVehicles();
        return ServerSync.assign(vehicles);
    }

    /**
     * Rebuilds the map list for the career date and shows the window. Each map's share of lines
     * is computed off the event thread by ProgressUpdater.
     */
    public final void refresh()
    {
        updateTexts();
        mapListModel.removeAllElements();
        btConvertRoutes.setEnabled(false);
        for (String map : getMaps())
        {
            new Thread(new ProgressUpdater(this, map)).start();
        }
        setVisible(true);
    }

    /**
     * The map name of the selected list entry, without the "  (n %)" suffix, or null.
     */
    private String getSelectedMap()
    {
        if (mapList.getSelectedIndex() < 0) return null;
        String entry = mapList.getSelectedValue().toString();
        return entry.contains("  (") ? entry.substring(0, entry.lastIndexOf("  (")) : entry;
    }

    // Buy a bus
    void btDepot_actionPerformed(ActionEvent event)
    {
        BusPurchaseFrame.getInstance().reloadBuses();
        setVisible(false);
    }

    // Apply at a new map
    void btOpenMapDir_actionPerformed(ActionEvent event)
    {
        ApplicationFrame.getInstance().refresh();
        setVisible(false);
    }

    // Request a line on the selected map
    void btConvertRoutes_actionPerformed(ActionEvent event)
    {
        String map = getSelectedMap();
        if (map == null) return;
        LineSelectionFrame2.getInstance().loadLine(map);
        setVisible(false);
    }

    // Drive a shift on the career maps
    void btProgress_actionPerformed(ActionEvent event)
    {
        if (getMaps().size() <= 0)
        {
            ApplicationFrame.getInstance().refresh();
            setVisible(false);
            return;
        }
        SetupFrame.getInstance().refreshView();
        setVisible(false);
    }

    // Highscores
    void btAddOnInfo_actionPerformed(ActionEvent event)
    {
        HighscoreFrame.getInstance().showFrame();
    }

    // Reload points and entries from the server
    void btReset_actionPerformed(ActionEvent event)
    {
        LoadingFrame.getInstance().setVisible(true);
        new Thread(new CareerLoader(LoadingFrame.getInstance())).start();
    }

    // Career options
    void jMenuItem6_actionPerformed(ActionEvent event)
    {
        CareerOptionsFrame.getInstance().setVisible(true);
    }

    // A changed date changes the lines a map runs, so the shares are computed again.
    void btNewToolStripMenuItem_actionPerformed(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) refresh();
    }

    // A double click on a map requests a line there.
    void btEdit_actionPerformed(MouseEvent event)
    {
        if (event.getClickCount() >= 2) btConvertRoutes_actionPerformed(null);
    }

    void mapList_valueChanged(ListSelectionEvent event)
    {
        btConvertRoutes.setEnabled(mapList.getSelectedIndex() >= 0);
    }

    void btExit_actionPerformed(WindowEvent event)
    {
        MainFrame3.getInstance().reloadAddons();
    }
}
