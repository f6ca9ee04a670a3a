/*
 * Shows a singleton window where the current session manages its own addons. loadAddons fills the
 * list from the server and displays the frame, and choosing an entry fetches that addon's
 * statistics and starts loading its comments. The static handlers receive the frame as an argument
 * and work on its package-visible list and text areas. The two change buttons send a new download
 * link or version number for the selected entry. When the server answers with success, they update
 * the shown value locally without reloading.
 */
package formulare;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.AddonInfo;
import app.GameState;
import app.ImagePanel;
import app.text.LocalizedStrings;

public final class AddonManagerFrame extends JFrame {
    /**
     * Created eagerly when the class loads, so every component exists before the first getInstance
     * call. Closing only disposes the frame, and loadAddons shows the same instance again.
     */
    private static final AddonManagerFrame INSTANCE = new AddonManagerFrame();
    /**
     * This is the model the list uses once initialization has finished. loadAddons clears and
     * refills it, and the selection handler reads entries back from it through the list.
     */
    private final DefaultListModel<String> addonListModel = new DefaultListModel<>();
    /**
     * Package-visible, like commentsArea and linkArea, because the static handlers below reach
     * these components through their frame argument.
     */
    JList<String> addonList;
    public JLabel addonsLabel;
    private JScrollPane addonListScroll;
    private JScrollPane commentsScroll;
    private JScrollPane linkScroll;
    JTextArea commentsArea;
    public JButton changeLinkButton;
    public JButton changeVersionButton;
    public JLabel commentsLabel;
    public JLabel downloadLinkLabel;
    public JLabel installCountLabel;
    JTextArea linkArea;
    public JLabel playsLast24hLabel;
    public JLabel playsLast30dLabel;
    public JLabel ratingLabel;
    public JLabel versionLabel;

    private AddonManagerFrame() {
        super();
        // The image panel becomes the content pane before initComponents runs, because the
        // GroupLayout there is attached to getContentPane(). Replacing the pane afterwards would
        // drop every laid-out component.
        super.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        initComponents();
    }

    public static AddonManagerFrame getInstance() {
        return INSTANCE;
    }

    private void initComponents() {
        final AddonManagerFrame boundFrame = this;
        this.addonsLabel = new JLabel();
        this.addonListScroll = new JScrollPane();
        this.addonList = new JList<>();
        this.playsLast24hLabel = new JLabel();
        this.ratingLabel = new JLabel();
        this.installCountLabel = new JLabel();
        this.commentsScroll = new JScrollPane();
        this.commentsArea = new JTextArea();
        this.commentsLabel = new JLabel();
        this.versionLabel = new JLabel();
        this.downloadLinkLabel = new JLabel();
        this.linkScroll = new JScrollPane();
        this.linkArea = new JTextArea();
        this.changeLinkButton = new JButton();
        this.changeVersionButton = new JButton();
        this.playsLast30dLabel = new JLabel();

        // Disposing releases the window but keeps the singleton usable: the setVisible(true) in
        // loadAddons displays it again with the same components.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Addon Verwaltung");
        setResizable(false);
        addWindowListener(new MainWindowCloseListener(this));

        this.addonsLabel.setFont(new Font("Tahoma", 1, 14));
        this.addonsLabel.setText("Deine Addons:");
        this.addonListScroll.setFont(new Font("Tahoma", 0, 14));
        // A temporary model is set while the layout is computed. It is replaced by addonListModel
        // only after pack() at the end of this method.
        this.addonList.setModel(new PlaceholderListModel2(this));
        this.addonList.addListSelectionListener(new SelectionListener2(this));
        this.addonListScroll.setViewportView(this.addonList);
        this.playsLast24hLabel.setFont(new Font("Tahoma", 0, 14));
        this.playsLast24hLabel.setText("Gestartete Spiele in den letzten 24 Stunden:");
        this.ratingLabel.setFont(new Font("Tahoma", 0, 14));
        this.ratingLabel.setText("Spielerbewertung:");
        this.installCountLabel.setFont(new Font("Tahoma", 0, 14));
        this.installCountLabel.setText("Anzahl Installationen:");
        this.commentsArea.setColumns(20);
        this.commentsArea.setLineWrap(true);
        this.commentsArea.setRows(5);
        this.commentsArea.setWrapStyleWord(true);
        this.commentsScroll.setViewportView(this.commentsArea);
        this.commentsLabel.setFont(new Font("Tahoma", 0, 14));
        this.commentsLabel.setText("Kommentare:");
        this.versionLabel.setFont(new Font("Tahoma", 0, 14));
        this.versionLabel.setText("Aktuelle Version:");
        this.downloadLinkLabel.setFont(new Font("Tahoma", 0, 14));
        this.downloadLinkLabel.setText("Downloadlink der neusten Version:");
        // Horizontal scrolling is turned off and the text area below wraps words, so a long
        // download link wraps inside the 91-pixel-high area and scrolls vertically instead.
        this.linkScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The link cannot be typed into here; it changes only through the statistics response or
        // onChangeLink.
        this.linkArea.setEditable(false);
        this.linkArea.setColumns(1);
        this.linkArea.setLineWrap(true);
        this.linkArea.setRows(1);
        this.linkArea.setWrapStyleWord(true);
        this.linkScroll.setViewportView(this.linkArea);
        this.changeLinkButton.setText("Ändern");
        this.changeLinkButton.addActionListener(new ModeButtonListener(boundFrame));
        this.changeVersionButton.setText("Ändern");
        this.changeVersionButton.addActionListener(new WindowClosingListener(boundFrame));
        this.playsLast30dLabel.setFont(new Font("Tahoma", 0, 14));
        this.playsLast30dLabel.setText("Gestartete Spiele in den letzten 30 Tagen:");

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);

        // Horizontally, the list, the statistics labels and the version and link rows share one
        // left column, with both change buttons fixed at 87 pixels. The comments area forms a
        // 319-pixel right column after a gap that prefers 45 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(this.downloadLinkLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(this.changeLinkButton, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                                                .addComponent(this.playsLast24hLabel, GroupLayout.Alignment.LEADING)
                                                .addComponent(this.installCountLabel, GroupLayout.Alignment.LEADING)
                                                .addComponent(this.addonListScroll, GroupLayout.Alignment.LEADING)
                                                .addComponent(this.addonsLabel, GroupLayout.Alignment.LEADING)
                                                .addComponent(this.linkScroll, GroupLayout.Alignment.LEADING)
                                                .addGroup(GroupLayout.Alignment.LEADING,
                                                        layout.createSequentialGroup()
                                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(this.ratingLabel)
                                                                                .addGap(118, 118, 118))
                                                                        .addGroup(layout.createSequentialGroup()
                                                                                .addComponent(this.versionLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                .addGap(4, 4, 4)))
                                                                .addComponent(this.changeVersionButton, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(this.playsLast30dLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 45, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(this.commentsScroll, GroupLayout.PREFERRED_SIZE, 319, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(this.commentsLabel))
                                .addContainerGap())
        );

        // Vertically, the list is fixed at 76 pixels and the link area at 91. The comments area
        // sits in a trailing-aligned group beside that whole left stack, so it spans its height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(16, 16, 16)
                                                .addComponent(this.addonsLabel))
                                        .addGroup(layout.createSequentialGroup()
                                                .addContainerGap()
                                                .addComponent(this.commentsLabel)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(this.addonListScroll, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(this.playsLast24hLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.playsLast30dLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                                                .addComponent(this.installCountLabel)
                                                .addGap(7, 7, 7)
                                                .addComponent(this.ratingLabel)
                                                .addGap(30, 30, 30)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(this.versionLabel)
                                                        .addComponent(this.changeVersionButton))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(this.downloadLinkLabel)
                                                        .addComponent(this.changeLinkButton))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(this.linkScroll, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(this.commentsScroll))
                                .addContainerGap())
        );

        // pack() sizes the frame from the preferred sizes set above, so it must follow the layout
        // setup. Centering needs that final size, which is why setLocationRelativeTo(null) comes
        // after it.
        pack();
        setLocationRelativeTo(null);
        // The model is swapped after pack(), so the frame keeps the size computed with the
        // temporary model. Entries added later do not resize the window.
        this.addonList.setModel(this.addonListModel);
    }

    public final void loadAddons() {
        // Clearing first means a failed load leaves an empty list rather than the entries of an
        // earlier call.
        this.addonListModel.removeAllElements();
        try {
            // Addon data is reloaded before the names are fetched, because onAddonSelected
            // resolves each listed name through AddonInfo.findByKey.
            AddonInfo.loadAddons();
            // Each element of the server's answer becomes one list entry, in the order received.
            for (String addonName : WebApiClient.postApiList("anfordern.php", "a=deineVerwaltbarenAddons&id=" + GameState.getSessionId(), true)) {
                this.addonListModel.addElement(addonName);
            }
            // With exactly one addon it is preselected, which fires the list's selection listener.
            // With zero or several entries the user has to pick one.
            if (this.addonListModel.size() == 1) {
                this.addonList.setSelectedIndex(0);
            }
        } catch (IOException ignored) {
            DriverUtils.showNoConnectionMessage();
        }
        // Reached after success and after a connection failure alike, so the frame always opens,
        // possibly with an empty list.
        setVisible(true);
    }

    /**
     * Closing returns to the singleplayer menu; both arguments are ignored.
     */
    static void onWindowClosing(AddonManagerFrame frame, WindowEvent event) {
        MainFrame3.getInstance().reloadAddons();
    }

    static void onAddonSelected(AddonManagerFrame frame, ListSelectionEvent event) {
        // Selection events also fire when the selection is cleared, for example by
        // removeAllElements in loadAddons. The index is then -1, and such events are ignored.
        if (frame.addonList.getSelectedIndex() >= 0) {
            // The displayed entry text is the lookup key; the same text is sent again below as
            // name2.
            AddonInfo addon = AddonInfo.findByKey(frame.addonList.getSelectedValue().toString());
            // A name the server lists but that findByKey cannot resolve leaves the statistics
            // labels unchanged and only writes a notice into the comments area.
            if (addon == null) {
                frame.commentsArea.setText("Das Addon ist nicht verfügbar!");
                return;
            }
            try {
                ArrayList<String> stats;
                // type 1 are maps, everything else is treated as a bus
                if (addon.getType() == 1) {
                    // Both requests send the resolved addon key as name and the displayed entry as
                    // name2, each passed through encodeParam; only the action differs.
                    stats = WebApiClient.postApiList("anfordern.php",
                            "a=mapStatistik&id=" + GameState.getSessionId()
                                    + "&name=" + WebApiClient.encodeParam(addon.getKey(), true)
                                    + "&name2=" + WebApiClient.encodeParam(frame.addonList.getSelectedValue().toString(), true),
                            true);
                } else {
                    stats = WebApiClient.postApiList("anfordern.php",
                            "a=busStatistik&id=" + GameState.getSessionId()
                                    + "&name=" + WebApiClient.encodeParam(addon.getKey(), true)
                                    + "&name2=" + WebApiClient.encodeParam(frame.addonList.getSelectedValue().toString(), true),
                            true);
                }
                // a short response carries an error message instead of the statistics
                if (stats.size() > 5) {
                    // Positions 0 to 5 hold, in order: starts in 24 hours, starts in 30 days,
                    // rating, installations, version and download link. The size check above
                    // guarantees all six exist.
                    frame.playsLast24hLabel.setText(LocalizedStrings.startedGamesLast24Hours() + " " + stats.get(0));
                    frame.playsLast30dLabel.setText(LocalizedStrings.startedGamesLast30Days() + " " + stats.get(1));
                    // A negative rating is shown as a dash and any other value as a percentage.
                    // For example, "-1" gives the separator followed by "-", while "87" gives "87
                    // %".
                    int rating = Integer.parseInt(stats.get(2));
                    if (rating < 0) {
                        frame.ratingLabel.setText(LocalizedStrings.playerRating() + LocalizedStrings.labelSeparator() + "-");
                    } else {
                        frame.ratingLabel.setText(LocalizedStrings.playerRating() + LocalizedStrings.labelSeparator() + String.valueOf(rating) + " %");
                    }
                    frame.installCountLabel.setText(LocalizedStrings.installationCount() + LocalizedStrings.labelSeparator() + stats.get(3));
                    frame.versionLabel.setText(LocalizedStrings.currentVersion() + LocalizedStrings.labelSeparator() + stats.get(4));
                    // The link area receives the bare link with no label prefix, unlike the labels
                    // above.
                    frame.linkArea.setText(stats.get(5));
                } else {
                    // On a short response the labels keep the values of the previously selected
                    // addon; only the dialog reports the message.
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), stats.get(0));
                }
                // The comment loader starts after either branch, so it also runs when the
                // statistics came back as an error. Only an IOException from the request skips it.
                new Thread(new CommentLoader(frame, addon)).start();
            } catch (IOException e) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }

    static void onChangeLink(AddonManagerFrame frame, ActionEvent event) {
        // showInputDialog returns null on cancel. Together with the empty-string check, this means
        // cancelling or confirming an empty field sends nothing.
        String newLink = JOptionPane.showInputDialog("Neuer Downloadlink (max. 300 Zeichen):");
        if (newLink != null && newLink.length() > 0 && frame.addonList.getSelectedValue() != null) {
            // The limit is checked before any network call: a link of 300 characters is sent,
            // while 301 characters only shows the error dialog.
            if (newLink.length() > 300) {
                DriverUtils.showErrorDialog("Fehler", "Der Downloadlink darf höchstens 300 Zeichen haben!");
                return;
            }
            try {
                // Runs inside the same try block, so the update request is sent only after this
                // call returns normally.
                WebApiClient.orderSpecialOffer();
                // Only the exact reply "erfolgreich" counts as success. The selected entry names
                // the addon, and the typed text goes in parameter neu.
                if (WebApiClient.postApi("aktion.php",
                        "a=neuerLink&id=" + GameState.getSessionId() + "&name="
                                + WebApiClient.encodeParam(frame.addonList.getSelectedValue().toString(), true) + "&neu=" + WebApiClient.encodeParam(newLink, true), true, true)
                        .equals("erfolgreich")) {
                    // The link area is updated from the typed text locally, without requesting the
                    // statistics again.
                    frame.linkArea.setText(newLink);
                    return;
                }
                // Any other reply is reported with the same no-connection message as a network
                // error.
                DriverUtils.showNoConnectionMessage();
            } catch (IOException e) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }

    static void onChangeVersion(AddonManagerFrame frame, ActionEvent event) {
        // The hint appears on every click before the prompt, even when no entry is selected. The
        // replace call turns "Versionsnummer ändern," into "Versionsnummer änderst," before
        // display.
        DriverUtils.showInfoDialog("Hinweis",
                "<html>Wenn du die Versionsnummer ändern, wird den Benutzern des Addons angezeigt, dass sie ein Update durchführen sollen.<br>Achte darauf, dass der Downloadlink dann auf die neuste Version verlinkt (aktualisiere ihn gegebenenfalls).</html>"
                        .replace("Versionsnummer ändern,", "Versionsnummer änderst,"));
        String newVersion = JOptionPane.showInputDialog("Neue Versionsnummer: (max. 10 Zeichen)");
        if (newVersion != null && newVersion.length() > 0 && frame.addonList.getSelectedValue() != null) {
            // Same pattern as onChangeLink with a 10-character limit: "1.2.3-beta" (10 characters)
            // is sent, while "1.2.3-beta2" (11) is rejected.
            if (newVersion.length() > 10) {
                DriverUtils.showErrorDialog("Fehler", "Die Versionsnummer darf höchstens 10 Zeichen haben!");
                return;
            }
            try {
                WebApiClient.orderSpecialOffer();
                if (WebApiClient.postApi("aktion.php",
                        "a=neueVersion&id=" + GameState.getSessionId() + "&name="
                                + WebApiClient.encodeParam(frame.addonList.getSelectedValue().toString(), true) + "&neu=" + WebApiClient.encodeParam(newVersion, true), true, true)
                        .equals("erfolgreich")) {
                    // The label is rebuilt with the same prefix and separator that onAddonSelected
                    // uses, so it reads the same as after a fresh selection.
                    frame.versionLabel.setText(LocalizedStrings.currentVersion() + LocalizedStrings.labelSeparator() + newVersion);
                    return;
                }
                DriverUtils.showNoConnectionMessage();
            } catch (IOException e) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }
}
