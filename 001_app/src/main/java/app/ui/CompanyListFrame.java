/*
 * Fills a single-choice list with company names fetched one id at a time. On OK it stores the
 * chosen id as branch id and hands over to ExtensionDialog. Ids and names are kept in parallel, so
 * a list index finds its id. If any request fails, the pack setting is reset to keine and the main
 * menu is shown instead of this window.
 */
package app.ui;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Lets a chief with several companies pick the one to manage. The chosen id becomes the branch id
 * and the company licence is checked by ExtensionDialog.loadData, as for a single company.
 */
public final class CompanyListFrame extends JFrame {

    private static final CompanyListFrame instance = new CompanyListFrame();

    /**
     * Parallel to listModel: the name at index i belongs to the id at index i, which
     * chooseSelected relies on.
     */
    private final ArrayList companyIds = new ArrayList();
    private final DefaultListModel listModel = new DefaultListModel();
    private JLabel titleLabel;
    private JList companyList;
    private JScrollPane listScroll;
    private JButton okButton;

    public static CompanyListFrame getInstance() {
        return instance;
    }

    private CompanyListFrame() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        // Closing hides the window without setting a branch id.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(null);

        titleLabel = new JLabel();
        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 16));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setBounds(10, 10, 380, 26);
        getContentPane().add(titleLabel);

        companyList = new JList(listModel);
        companyList.setFont(new Font("Tahoma", Font.PLAIN, 14));
        companyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listScroll = new JScrollPane(companyList);
        listScroll.setBounds(10, 45, 380, 200);
        getContentPane().add(listScroll);

        okButton = new JButton();
        okButton.setFont(new Font("Tahoma", Font.PLAIN, 14));
        okButton.setBounds(10, 255, 380, 30);
        okButton.addActionListener(new CompanyListOkListener(this));
        getContentPane().add(okButton);

        getContentPane().setPreferredSize(new java.awt.Dimension(400, 295));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Lists the companies with the given ids by name.
     */
    public final void displayCompanies(ArrayList ids) {
        companyIds.clear();
        listModel.removeAllElements();
        try {
            for (int i = 0; i < ids.size(); i++) {
                // One request per id, each awaited in turn; the first element of the reply is used
                // as the company name.
                ArrayList data = WebApiClient.postApiList("anfordern.php", "a=betriebsEinstellungen&betriebid=" + ids.get(i), true);
                // The id is stored only after its request has succeeded and right before its name,
                // so both lists stay the same length even when a later request fails.
                companyIds.add(ids.get(i));
                listModel.addElement(data.get(0));
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
            Settings.setSelectedPack("keine");
            MainMenuFrame.getInstance().showMenu();
            return;
        }
        // deu gives German, cz gives Czech, and any other language gives English.
        titleLabel.setText(Settings.getLanguage().equals("deu") ? "Welchen Betrieb möchtest du verwalten?" : (Settings.getLanguage().equals("cz") ? "Kterou společnost chceš spravovat?" : "Which company do you want to manage?"));
        okButton.setText(LocalizedStrings.next());
        // The first company is preselected so OK works without a click.
        companyList.setSelectedIndex(0);
        setVisible(true);
    }

    final void chooseSelected() {
        // With nothing selected, OK does nothing and the window stays open.
        if (companyList.getSelectedIndex() < 0) {
            return;
        }
        // Set first, because loadData works with the current branch id.
        GameState.setBranchId((String) companyIds.get(companyList.getSelectedIndex()));
        setVisible(false);
        ExtensionDialog.getInstance().loadData();
    }
}
