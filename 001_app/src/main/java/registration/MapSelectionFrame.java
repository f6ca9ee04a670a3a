/*
 * Single shared window where a player picks a map and, when possible, a fallback map for the
 * event, then registers. populateMaps fills the first box with whichever of three maps are
 * installed and shows the window. MapPopupListener then fills the fallback box. MapPopupListener
 * and SecondMapPopupListener decide when continue is enabled. ContinueButtonListener checks for
 * free places and calls register, which posts the application, stores the returned player info in
 * LeitstellenInfo and opens the fee page. The package-private fields are the state these listeners
 * read and change.
 */
package registration;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import formulare.MainFrame;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

public final class MapSelectionFrame extends JFrame {

    /**
     * Created when the class loads; populateMaps is what fills it and makes it visible.
     */
    private static final MapSelectionFrame INSTANCE = new MapSelectionFrame();

    private JLabel titleLabel;

    private JLabel descriptionLabel;

    /*package*/ JButton continueButton;

    /*package*/ JComboBox mapBox;

    /*package*/ JComboBox secondMapBox;

    /*package*/ JLabel hintLabel;

    public static MapSelectionFrame getInstance() {
        return INSTANCE;
    }

    private MapSelectionFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));

        initComponents();
    }

    private void initComponents() {
        ButtonGroup mapGroup = new ButtonGroup();
        titleLabel = new JLabel();
        descriptionLabel = new JLabel();
        continueButton = new JButton();
        hintLabel = new JLabel();
        mapBox = new JComboBox<>();
        secondMapBox = new JComboBox<>();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (ExampleDev)");
        setResizable(false);
        addWindowFocusListener(new FocusRefreshListener(this));
        addWindowListener(new MapWindowAdapter(this));

        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 24));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("<html>Karten Auswahl</html>");

        descriptionLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
        descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        descriptionLabel.setText(
            "<html><center>Auf welcher Karte willst du in der Leitstellenfahrt " +
            "fahren? Diese Einstellung kann sp"
            + "\u00e4ter nur durch eine Ab- und erneute Anmeldung geändert werden!" +
            "</center></html>"
        );

        continueButton.setFont(new Font("Tahoma", Font.PLAIN, 18));
        continueButton.setText("Speichern und weiter");
        // Stays disabled until one of the popup listeners sees a valid choice.
        continueButton.setEnabled(false);
        continueButton.addActionListener(new ContinueButtonListener(this));

        hintLabel.setFont(new Font("Tahoma", Font.PLAIN, 16));
        hintLabel.setText(
            "<html>Wir haben 30 freie Plätze pro Karte. Auf welcher Karte möchtest du fahren, " + 
            "wenn auf deiner oben gewählen Karte bereits alle Plätze belegt sind?</html>"
        );

        mapBox.setFont(new Font("Tahoma", Font.PLAIN, 18));
        // populateMaps removes these entries and refills the box with installed maps before the
        // window is shown.
        mapBox.setModel(new DefaultComboBoxModel<String>(new String [] {
            "Berlin X10",
            "Ahlheim_Laurenzbach",
            "Winsenburg 2015"
        }));
        mapBox.addPopupMenuListener(new MapPopupListener(this));

        secondMapBox.setFont(new Font("Tahoma", Font.PLAIN, 18));
        // MapPopupListener clears and refills this box once a first map is chosen, so these
        // entries are replaced before the user can pick one.
        secondMapBox.setModel(new DefaultComboBoxModel<String>(new String [] {
            "Berlin X10",
            "Ahlheim_Laurenzbach",
            "Winsenburg 2015",
            "Lemmental",
            "Gladbeck"
        }));
        secondMapBox.addPopupMenuListener(new SecondMapPopupListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout
            .createSequentialGroup().addContainerGap()
            .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(continueButton, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, titleLabel)
                .add(descriptionLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .add(hintLabel, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .add(mapBox, 0, -1, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, secondMapBox, 0, 596, Short.MAX_VALUE)
            ).addContainerGap()
        ));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(titleLabel, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(descriptionLabel, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(mapBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .add(36, 36, 36)
                .add(hintLabel, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(secondMapBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 90, Short.MAX_VALUE)
                .add(continueButton).addContainerGap()
            )
        );

        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Resets the window to its starting state on every call: continue off, fallback question
     * hidden, selections cleared. A reopened window therefore never keeps an earlier choice.
     */
    public final void populateMaps() {
        continueButton.setEnabled(false);
        hintLabel.setVisible(false);
        secondMapBox.setVisible(false);
        secondMapBox.setSelectedIndex(-1);
        mapBox.removeAllItems();

        // The box was just emptied, so its selection is null and addMapItem excludes nothing; only
        // maps MapManager cannot find are skipped.
        addMapItem(mapBox, MapManager.getInstance().findMap("Ahlheim_Laurenzbach"));
        addMapItem(mapBox, MapManager.getInstance().findMap("Städtedreieck 2"));
        addMapItem(mapBox, MapManager.getInstance().findMap("X10 Berlin"));
        // Adding the first item to an empty model selects it, so the selection is cleared again to
        // require an explicit pick.
        mapBox.setSelectedIndex(-1);

        // If none of the three maps is installed, the window stays hidden and an error is shown
        // instead.
        if (mapBox.getItemCount() > 0) {
            setVisible(true);
        }
        else {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Leider hast du keine der 3 Maps installiert oder sie befinden sich auf der Ignore Liste!");
            MainFrame.getInstance().updateTexts();
        }
    }

    /*package*/ void register(final byte map, final String mapName) {
        // Sends the application, then reloads this player's info and stores it before the fee page
        // opens. On IOException or any answer but "erfolgreich" the no-connection message is shown
        // and this window stays open.
        try {
            if (!WebApiClient.postApiText("aktion.php", "a=leitstellenfahrtBewerbung&karte=" + map, true).equals("erfolgreich")) {
                DriverUtils.showNoConnectionMessage();
                return;
            }

            // The session id is sent as the player id. The returned list goes straight to the
            // LeitstellenInfo constructor, which needs nine string entries.
            ArrayList infos = WebApiClient.postApiList("anfordern.php", "a=leitstellenInfos&spielerid=" + GameState.getSessionId(), true);
            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), "Du wurdest erfolgreich für " + mapName + " angemeldet!");
            LeitstellenInfo.setCurrent(new LeitstellenInfo(infos));
            RegistrationFeeFrame.getInstance().showFeePage();
            setVisible(false);
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /*package*/ static byte mapIdOf(final String mapName) {
        // Maps display names to the ids sent to the API; for example, "Städtedreieck 2" gives 2.
        // Any other name, such as "Berlin X10", gives 0, which ContinueButtonListener treats as no
        // fallback choice.
        switch (mapName) {
            case "X10 Berlin":
                return 3;
            case "Ahlheim_Laurenzbach":
                return 1;
            case "Städtedreieck 2":
                return 2;
            default:
                return 0;
        }
    }

    /*package*/ void addMapItem(final JComboBox targetMap, final MapSchedule map) {
        // Adds the map's name only when the map exists and the name differs from the current
        // selection in mapBox. This check always looks at mapBox, whatever targetMap is, so the
        // fallback box never offers the first choice again.
        if (map != null && (mapBox.getSelectedItem() == null || !mapBox.getSelectedItem().toString().equals(map.getName()))) {
            targetMap.addItem(map.getName());
        }
    }
}
