/*
 * Support-tool window for editing the conditions a map must meet on the server. It checks the
 * entered map name against the map's global.cfg under the OMSI path, then fetches, shows, adds and
 * deletes conditions through its listener classes. loadConfigAndOpen must run first, because it
 * sets the OMSI path that checkMap builds its file paths from. The add and delete buttons stay
 * disabled until a successful check fills the list, and each new check disables them again.
 * Conditions are stored as a kind prefix plus a body and shown as German labels, a mapping
 * DeleteConditionListener reverses.
 */
package app.overview;

import static advanced.omnibus.driver.DriverUtils.askInput;
import static advanced.omnibus.driver.DriverUtils.fileExists;
import static advanced.omnibus.driver.DriverUtils.readLines;
import static advanced.omnibus.driver.DriverUtils.readLinesWithEncoding;
import static advanced.omnibus.driver.DriverUtils.resolveAppPath;
import static advanced.omnibus.driver.DriverUtils.showErrorDialog;
import static advanced.omnibus.driver.DriverUtils.showInfoDialog;
import static advanced.omnibus.driver.WebApiClient.encodeParam;
import static advanced.omnibus.driver.WebApiClient.postApiList;
import static advanced.omnibus.driver.WebApiClient.postApiText;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import app.ImagePanel;

public final class MapConditionFrame extends JFrame {
    /**
     * Single instance, built when the class is first loaded and reached through getInstance.
     */
    private static final MapConditionFrame instance = new MapConditionFrame();
    /**
     * Stays empty until loadConfigAndOpen reads it. It is joined directly with "maps\\", so the
     * configured value has to end in a path separator for the lookups to match.
     */
    private String omsiPath = "";
    /**
     * Holds the displayed labels. It is package-visible so DeleteConditionListener can read the
     * selected entry's text.
     */
    final DefaultListModel listModel = new DefaultListModel();
    private StyleContext.NamedStyle style = StyleContext.getDefaultStyleContext().new NamedStyle();
    private JButton manageButton;
    private JButton deleteButton;
    private JButton addButton;
    private JLabel descriptionLabel;
    private JLabel mapNameLabel;
    private JLabel folderNameLabel;
    private JLabel conditionInfoLabel;
    /**
     * Package-visible, like the two text fields below, so the add and delete listeners can read
     * the selection and the typed names directly.
     */
    JList conditionList;
    private JScrollPane listScroll;
    JTextField mapNameField;
    JTextField folderNameField;

    private MapConditionFrame() {
        super();
        // The background image is loaded from the app's res folder through resolveAppPath.
        this.setContentPane(new ImagePanel(resolveAppPath("res\\gelb.jpg")));
        StyleConstants.setAlignment(this.style, StyleConstants.ALIGN_CENTER);
        this.descriptionLabel = new JLabel();
        this.mapNameLabel = new JLabel();
        this.folderNameLabel = new JLabel();
        this.mapNameField = new JTextField();
        this.folderNameField = new JTextField();
        this.conditionInfoLabel = new JLabel();
        this.manageButton = new JButton();
        this.listScroll = new JScrollPane();
        this.conditionList = new JList();
        this.deleteButton = new JButton();
        this.addButton = new JButton();

        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setTitle("AOD - Support Tool");
        this.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.setResizable(false);
        this.descriptionLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.descriptionLabel.setText("<html>Gib hier den Namen der Karte (findest du in der global.cfg in der Map, nicht der friendlyname) und den Ordnernamen der Karte ein. Achte darauf, keine Tippfehler zu machen!</html>");
        this.mapNameLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
        this.mapNameLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        this.mapNameLabel.setText("Kartenname:");
        this.folderNameLabel.setFont(new Font("Tahoma", Font.BOLD, 14));
        this.folderNameLabel.setText("Ordnername der Karte:");
        this.mapNameField.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.folderNameField.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.conditionInfoLabel.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.conditionInfoLabel.setText("<html>Passt der Name der Karte nicht zu dem Ordnernamen, wird der User aufgefordert, die Karte zu aktualisieren. Ansonsten gelten die nachfolgenden Bedingungen:</html>");
        this.manageButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.manageButton.setText("Bedingungen dieser Karte verwalten");
        this.manageButton.addActionListener(new MapCheckListener(this));
        this.conditionList.setModel(new DefaultConditionListModel(this));
        this.listScroll.setViewportView(this.conditionList);
        this.deleteButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.deleteButton.setText("Ausgewählte Bedingung (alle dieser Art) löschen");
        // Both buttons start disabled and only fillConditions enables them, so adding or deleting
        // needs a validated map first.
        this.deleteButton.setEnabled(false);
        this.deleteButton.addActionListener(new DeleteConditionListener(this));
        this.addButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        this.addButton.setText("Neue Bedingung hinzufügen");
        this.addButton.setEnabled(false);
        this.addButton.addActionListener(new AddConditionListener(this));
        // The layout uses fixed sizes in places. The add and delete buttons are 355 wide at
        // opposite ends of the last row, and the description and info labels have fixed heights of
        // 57 and 51.
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(this.descriptionLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.folderNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.mapNameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(18, 18, 18)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(this.mapNameField)
                                .addComponent(this.folderNameField, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE)))
                        .addComponent(this.conditionInfoLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addComponent(this.manageButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.listScroll)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(this.addButton, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.deleteButton, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(this.descriptionLabel, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.mapNameLabel)
                        .addComponent(this.mapNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.folderNameLabel)
                        .addComponent(this.folderNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGap(18, 18, 18)
                    .addComponent(this.manageButton)
                    .addGap(18, 18, 18)
                    .addComponent(this.conditionInfoLabel, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(this.listScroll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(this.deleteButton)
                        .addComponent(this.addButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.pack();
        this.setLocationRelativeTo(null);
        // The swap comes after pack, so the frame's size was computed while the fixed five-item
        // model was still set. From here on the list shows whatever fillConditions puts into
        // listModel.
        this.conditionList.setModel(listModel);
    }

    public final static MapConditionFrame getInstance() {
        return instance;
    }

    /**
     * Reads the OMSI path from config.cfg, looking first beside the app and then in the fixed
     * install folder. If neither file exists, it shows an error and returns without opening the
     * window.
     */
    public final void loadConfigAndOpen() {
        ArrayList s;
        if (fileExists(resolveAppPath("config.cfg"))) {
            s = readLines(resolveAppPath("config.cfg"));
        } else if(fileExists("C:\\Acme Labs\\Advanced Omnibus Driver\\config.cfg")) {
            s = readLines("C:\\Acme Labs\\Advanced Omnibus Driver\\config.cfg");
        } else {
            showErrorDialog("Fehler", "Du hast den AOD nicht unter C:\\Acme Labs\\Advanced Omnibus Driver installiert.\n" +
                    "Damit deine Eingaben hier validiert werden können, musst du deshalb das Support-Tool (diese jar)\n" +
                    "in deinem AOD Ordner ablegen und von dort aus starten.");
            return;
        }
        // the first config line holds the OMSI path
        this.omsiPath = (String) s.get(0);
        // Showing the window only after omsiPath is set keeps checkMap from building paths on the
        // empty default.
        this.setVisible(true);
    }

    /**
     * Replaces the list contents with display labels for the given server lines, then enables both
     * buttons. For example, "1maps/Foo" becomes "Ordner/Datei muss existieren: maps/Foo", and
     * "webX" becomes "Bei erforderlichem Update öffnet sich X".
     */
    final void fillConditions(ArrayList c) {
        listModel.removeAllElements();
        // stored prefixes: 1 = path must exist, 2 = file must contain text, web = update URL
        for(Object entry : c) {
            String s = (String) entry;
            // Blank lines produce no list entry.
            if(s.isEmpty()) continue;
            // The three checks run one after another, but a rewritten label starts with a letter
            // none of the later checks match, so each line is rewritten at most once. Lines with
            // any other start are shown unchanged.
            if(s.startsWith("1")) {
                s = "Ordner/Datei muss existieren: " + s.substring(1);
            }
            if(s.startsWith("2")) {
                s = "Datei muss enthalten: " + s.substring(1);
            }
            if(s.startsWith("web")) {
                s = "Bei erforderlichem Update öffnet sich " + s.substring(3);
            }
            listModel.addElement(s);
        }
        // Callers reach this only after a successful check or a successful delete, so the buttons
        // are enabled only with a loaded list.
        this.deleteButton.setEnabled(true);
        this.addButton.setEnabled(true);
    }

    /**
     * Validates the typed names and loads that map's conditions. The folder maps\<folder> and its
     * global.cfg must exist under omsiPath, and the line after the first [name] tag must equal the
     * map name field exactly, including case.
     */
    final void checkMap() {
        // Disabling first means any failed check leaves add and delete unavailable until a later
        // check succeeds.
        deleteButton.setEnabled(false);
        addButton.setEnabled(false);
        boolean correct;
        if(fileExists(omsiPath + "maps\\" + folderNameField.getText()) &&
                fileExists(omsiPath + "maps\\" + folderNameField.getText() + "\\global.cfg")) {
            // The "Unicode" charset name is Java's alias for UTF-16, which reads a byte-order mark
            // to choose the byte order.
            ArrayList global = readLinesWithEncoding(omsiPath + "maps\\" + folderNameField.getText() + "\\global.cfg", "Unicode");
            correct = false;
            // the map name is on the line after the [name] tag
            for(int i = 0; i < global.size(); i++) {
                if(((String) global.get(i)).startsWith("[name]")) {
                    // Only the first [name] tag is considered; the loop stops there whether or not
                    // the name matched.
                    correct = ((String) global.get(i + 1)).equals(mapNameField.getText());
                    break;
                }
            }

        } else correct = false;
        if(correct) {
            try {

                // Each element of the reply is treated as one stored condition string in the
                // prefixed form that fillConditions turns into labels.
                ArrayList l = postApiList("admin72634252563.php", "a=getBedingungen&kartenname=" + encodeParam(mapNameField.getText(), true) +
                        "&ordnername=" + encodeParam(folderNameField.getText(), true), true);
                // An empty reply, or one whose first line is empty, means the map has no
                // conditions yet. In that case the user is asked for the update URL instead of
                // seeing a list.
                if(l.size() > 0) {
                    if(((String) l.get(0)).isEmpty()) {
                        addWebCondition();
                    } else {
                        fillConditions(l);
                    }
                } else {
                    addWebCondition();
                }
            } catch(IOException e) {
                showErrorDialog("Fehler", "Keine Datenbankverbindung!");
            }
        } else {
            // A missing folder, a missing global.cfg and a name mismatch all end here with the
            // same message.
            showErrorDialog("Fehler", "In deinen Eingaben muss ein Tippfehler sein. Die Karte wurde nicht gefunden.");
        }
    }

    /**
     * Creates a map's first condition, a "web" entry holding the URL to open when the map is out
     * of date. It then re-runs checkMap, which now finds a non-empty reply and fills the list. If
     * the reply still reads as empty, checkMap prompts again. Cancelling returns with both buttons
     * still disabled, and a reply other than "erfolgreich" shows nothing.
     */
    private void addWebCondition() throws IOException {
        String web = askInput("Zu dieser Karte ist noch keine Bedingung vorhanden.\n" +
                "Gib hier bitte die URL ein, zu der der User weitergeleitet werden soll,\n" +
                "wenn diese Karte bei ihm nicht aktuell ist.");
        if(web == null) return;
        else web = "web" + web;
        if(postApiText("admin72634252563.php", "a=neueBedingung&kartenname=" +
                encodeParam(mapNameField.getText(), true) +
                "&ordnername=" +
                encodeParam(folderNameField.getText(), true) +
                "&bedingung=" +
                encodeParam(web, true), true).equals("erfolgreich")) {
            showInfoDialog("Hinweis", "Die Webseite wurde erfolgreich hinzugefügt!");
            checkMap();
        }
    }
}
