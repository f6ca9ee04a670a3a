/*
 * Singleton window that lists map or bus addons and drives their install, update and uninstall.
 * showMode fills the list with the keys of addons whose type matches the mode and resets the
 * install button. SelectionListener then fills the detail panes and labels the button, and
 * InstallButtonListener uses that label to choose between confirmUninstall and openOrInstall.
 * openOrInstall asks the server for dependencies and hands the addon to DriverWindow or
 * AddonFrame, while an uninstall runs in an UninstallTask thread. The package-private components
 * and the mode field are shared with those listener and task classes.
 */
package formulare;

import java.awt.Font;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.AddonInfo;
import app.BusListCellRenderer;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class InstallerFrame
        extends JFrame {

    /**
     * Created eagerly when the class loads, so the window and all its components exist before the
     * first getInstance call returns.
     */
    private final static InstallerFrame instance = new InstallerFrame();
    /**
     * Holds the addon keys for the current mode. The constructor installs it as the list's model
     * at the end, replacing the fixed initial model.
     */
    private final DefaultListModel listModel = new DefaultListModel();

    public static InstallerFrame getInstance() {
        return instance;
    }

    /**
     * Rebuilds the list and labels for the mode shown last, which starts as 1.
     */
    public final void refresh() {
        showMode(mode);
    }

    /**
     * Mode 1 sets the map texts and mode 2 the bus texts, including DriverWindow's first step
     * label. Any other value leaves the title, comments and step labels unchanged but still
     * filters the list by that type number.
     */
    public final void showMode(int newMode) {
        mode = newMode;
        listModel.removeAllElements();
        ratingLabel.setText(LocalizedStrings.playerRating() + LocalizedStrings.labelSeparator());
        if (newMode == 1) {
            titleLabel.setText(LocalizedStrings.mapInstallQuestion());
            commentsLabel.setText(LocalizedStrings.mapCommentsLabel());
            DriverWindow.getInstance().step1Label.setText(LocalizedStrings.mapDownloadStepOne());
        } else if (newMode == 2) {
            titleLabel.setText(
                    Settings.getLanguage().equals("deu") ? "Welchen Bus willst du installieren?" : (Settings.getLanguage().equals("cz") ? "Jaký autobus má být nainstalován?" : "Which bus shall be installed?")
            );
            commentsLabel.setText(
                    Settings.getLanguage().equals("deu") ? "Kommentare zum Bus" + LocalizedStrings.labelSeparator() : (Settings.getLanguage().equals("cz") ? "Komentáře k autobusu" + LocalizedStrings.labelSeparator() : "Comments on bus" + LocalizedStrings.labelSeparator())
            );
            DriverWindow.getInstance().step1Label.setText(LocalizedStrings.busDownloadStep());
        }

        listModel.clear();
        // Only addons whose getType equals the mode are added, by key, so the listeners can look
        // them up again with AddonInfo.findByKey.
        Iterator iterator = AddonInfo.getAddonsNoSync().iterator();

        while (iterator.hasNext()) {
            AddonInfo addonInfo;
            if ((addonInfo = (AddonInfo) iterator.next()).getType() == newMode) {
                listModel.addElement(addonInfo.getKey());
            }
        }

        // The button stays disabled and shows a dash until SelectionListener sees a selection, so
        // a freshly shown list cannot start an install.
        installButton.setEnabled(false);
        installButton.setText("-");
        itemList.setSelectedIndex(-1);
        setVisible(true);
    }

    public final void openOrInstall(AddonInfo resetData, boolean text) {
        String authorUrl = resetData.getAuthor();
        String previewUrl;
        // When the preview URL field holds this marker, the author field is opened as a web link
        // and the install is recorded on the server instead of being downloaded. The method
        // returns after both success and a network failure, and the frame stays open.
        if ((previewUrl = resetData.getPreviewUrl()).equals("linkoeffnen")) {
            // A malformed author URL skips the browser step, but the install is still recorded.
            try {
                DriverUtils.openUrl(new URL(authorUrl));
            } catch (MalformedURLException e) {
                // invalid link: nothing to open
            }

            try {
                WebApiClient.orderSpecialOffer();
                WebApiClient.postApi("aktion.php", "a=addInstallation&name=" + WebApiClient.encodeParam(resetData.getKey(), true), true, true);
                return;
            } catch (IOException e) {
                return;
            }
        }

        try {
            // For this one addon key, a specific spline file is deleted from the game folder
            // before the install.
            if (resetData.getKey().equals("Landkreis Glesien 2.1")) {
                DriverUtils.deleteFile(Settings.getGamePath() + "splines\\CZmod\\sidewalk_grass2.sli");
            }

            ArrayList requiredAddons = WebApiClient.postApiList("anfordern.php", "a=benoetigteAddons&name=" + WebApiClient.encodeParam(resetData.getKey(), true), false);
            boolean allInstalled = true;
            // An empty dependency list leaves allInstalled true. A single dependency whose
            // required files are missing is enough to route the install through AddonFrame.
            for (String dependency : (ArrayList<String>) requiredAddons) {
                if (!AddonInfo.findByKey(dependency).areRequiredFilesPresent()) {
                    allInstalled = false;
                }
            }

            // When every dependency is present, the download window opens directly. Otherwise
            // AddonFrame receives the full dependency list along with the addon.
            if (allInstalled) {
                DriverWindow.getInstance().open(resetData, text);
            } else {
                AddonFrame.getInstance().show(resetData, requiredAddons, text);
            }

            // The frame hides after either hand-off, but stays visible when the server request
            // throws IOException.
            setVisible(false);
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * When transcribe is false, as on the update path, no prompt is shown. Otherwise option type 0
     * is YES_NO_OPTION, and only a return of 0, YES_OPTION, goes ahead. transcribe also decides
     * whether UninstallTask shows its success message.
     */
    final void confirmUninstall(AddonInfo model, boolean transcribe) {
        if (!transcribe || JOptionPane.showConfirmDialog(null,
                Settings.getLanguage().equals("deu") ? "Soll das Addon wirklich deinstalliert werden?" : (Settings.getLanguage().equals("cz") ? "Je addon doopravdy odinstalován?" : "Shall the addon really be uninstalled?"),
                LocalizedStrings.uninstallLabel(), 0) == 0) {
            startUninstall(model, transcribe);
        }
    }

    /**
     * The button is disabled before the thread starts, so it cannot be clicked again while the
     * uninstall runs. UninstallTask enables it again and labels it Install.
     */
    private void startUninstall(AddonInfo addon, boolean announceResult) {
        installButton.setEnabled(false);
        (new Thread(new UninstallTask(this, addon, announceResult))).start();
    }

    /**
     * 1 selects maps and 2 selects buses. SelectionListener reads this field to choose which
     * comments to request.
     */
    int mode = 1;
    public JButton installButton;
    public JLabel titleLabel;
    public JLabel ratingLabel;
    public JLabel commentsLabel;
    public JLabel hintLabel;
    /**
     * These package-private components are read and written directly by the listener and task
     * classes in this package.
     */
    JList itemList;
    private JScrollPane itemScroll;
    JScrollPane descriptionPane;
    JScrollPane commentPane;
    JTextArea descriptionArea;
    JTextArea commentArea;

    /**
     * Builds every component, wires the listeners, lays everything out and centers the window. The
     * fixed German texts for the title, rating, comments and button are replaced each time
     * showMode runs.
     */
    private InstallerFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        InstallerFrame frame = this;
        titleLabel = new JLabel();
        frame.itemScroll = new JScrollPane();
        frame.itemList = new JList();
        frame.installButton = new JButton();
        frame.descriptionPane = new JScrollPane();
        frame.descriptionArea = new JTextArea();
        frame.ratingLabel = new JLabel();
        frame.commentsLabel = new JLabel();
        frame.commentPane = new JScrollPane();
        frame.commentArea = new JTextArea();
        frame.hintLabel = new JLabel();
        // Close operation 2 is DISPOSE_ON_CLOSE, so closing the frame releases it without exiting
        // the application.
        frame.setDefaultCloseOperation(2);
        frame.setTitle("Advanced Omnibus Driver (RouteMaker)");
        frame.setResizable(false);
        frame.addWindowListener(new FrameCloseListener(frame));
        // Font styles used here are 0 plain, 1 bold and 2 italic. A horizontal alignment of 0
        // centers the text.
        frame.titleLabel.setFont(new Font("Tahoma", 0, 16));
        frame.titleLabel.setHorizontalAlignment(0);
        frame.titleLabel.setText("Welche Map möchtest du installieren?");
        frame.itemList.setFont(new Font("Tahoma", 0, 14));
        frame.itemList.setModel(new PlaceholderListModel(frame));
        // Selection mode 0 is SINGLE_SELECTION, which matches the listeners reading one value with
        // getSelectedValue.
        frame.itemList.setSelectionMode(0);
        frame.itemList.addListSelectionListener(new SelectionListener(frame));
        frame.itemScroll.setViewportView(frame.itemList);
        frame.installButton.setFont(new Font("Tahoma", 0, 18));
        frame.installButton.setText("Installieren");
        frame.installButton.addActionListener(new InstallButtonListener(frame));
        frame.descriptionArea.setEditable(false);
        frame.descriptionArea.setColumns(20);
        frame.descriptionArea.setFont(new Font("Monospaced", 0, 14));
        frame.descriptionArea.setLineWrap(true);
        frame.descriptionArea.setRows(5);
        frame.descriptionArea.setWrapStyleWord(true);
        frame.descriptionPane.setViewportView(frame.descriptionArea);
        frame.ratingLabel.setFont(new Font("Tahoma", 1, 14));
        frame.ratingLabel.setText("Spielerbewertung:");
        frame.commentsLabel.setFont(new Font("Tahoma", 0, 15));
        frame.commentsLabel.setHorizontalAlignment(0);
        frame.commentsLabel.setText("Kommentare zur Map:");
        frame.commentArea.setEditable(false);
        frame.commentArea.setColumns(20);
        frame.commentArea.setFont(new Font("Tahoma", 0, 14));
        frame.commentArea.setLineWrap(true);
        frame.commentArea.setRows(5);
        frame.commentArea.setWrapStyleWord(true);
        frame.commentPane.setViewportView(frame.commentArea);
        frame.hintLabel.setFont(new Font("Tahoma", 2, 11));
        frame.hintLabel.setHorizontalAlignment(0);
        frame.hintLabel.setText("Grün eingefärbte Addons sind bereits installiert.");
        // In the size arguments, -1 is GroupLayout.DEFAULT_SIZE, -2 is PREFERRED_SIZE and 32767 is
        // Short.MAX_VALUE, which lets a component grow.
        GroupLayout layout = new GroupLayout(frame.getContentPane());
        frame.getContentPane().setLayout(layout);
        // Horizontally, the left column stacks the hint, title, list and button at a shared width.
        // The right side holds the rating and comments labels above the description and comment
        // panes, which sit side by side.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                layout.createParallelGroup(Alignment.TRAILING, false)
                                                        .addComponent(frame.hintLabel, -1, 301, 32767)
                                                        .addComponent(frame.titleLabel, -1, -1, 32767)
                                                        .addComponent(frame.itemScroll, -1, 301, 32767)
                                                        .addComponent(frame.installButton, -1, 301, 32767)
                                        )
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                layout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(
                                                                layout.createSequentialGroup()
                                                                        .addComponent(frame.ratingLabel, -1, -1, 32767)
                                                                        .addGap(2, 2, 2)
                                                                        .addComponent(frame.commentsLabel, -1, 439, 32767)
                                                                        .addContainerGap()
                                                        )
                                                        .addGroup(
                                                                layout.createSequentialGroup()
                                                                        .addComponent(frame.descriptionPane, -2, 264, -2)
                                                                        .addPreferredGap(ComponentPlacement.RELATED)
                                                                        .addComponent(frame.commentPane, -1, 294, 32767)
                                                                        .addGap(15, 15, 15)
                                                        )
                                        )
                        )
        );
        // Vertically, the three heading labels share a baseline and the list and both panes share
        // one stretchable row. The hint and the button follow below it, separated by 18-pixel
        // gaps.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                layout.createParallelGroup(Alignment.BASELINE)
                                                        .addComponent(frame.titleLabel)
                                                        .addComponent(frame.ratingLabel)
                                                        .addComponent(frame.commentsLabel)
                                        )
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(
                                                layout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(frame.descriptionPane, -1, 365, 32767)
                                                        .addComponent(frame.commentPane)
                                                        .addComponent(frame.itemScroll)
                                        )
                                        .addGap(18, 18, 18)
                                        .addComponent(frame.hintLabel)
                                        .addGap(18, 18, 18)
                                        .addComponent(frame.installButton)
                                        .addContainerGap()
                        )
        );
        // pack has to follow the layout so that the preferred sizes are known before the window is
        // centered on the screen, which is what a null relative component does.
        frame.pack();
        frame.setLocationRelativeTo(null);

        this.descriptionArea.setBackground(Settings.getBackgroundColor());

        // From here on the list shows listModel's addon keys, drawn by BusListCellRenderer.
        itemList.setModel(listModel);
        itemList.setCellRenderer(new BusListCellRenderer(false));
    }
}
