/*
 * Multiplayer main menu, kept as a singleton frame with buttons to found a company, manage one and
 * drive for companies. showMenu rebuilds the background and buttons for the current language and
 * starts CompanyIdLoader on its own thread to fill the static companyIds list. Depending on the
 * selected pack, it then reloads the employment frame, waits for the loader and goes straight to
 * chooseCompany, or shows the menu. chooseCompany, also reached through ManageCompanyListener,
 * first checks two server answers and then routes by how many company IDs were loaded.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;
import formulare.Kaufen;

/**
 * Stellt das Hauptmenü des Multiplayer-Modus dar.
 */
public class MainMenuFrame extends JFrame
{
    //Singleton-Muster
    private static final MainMenuFrame
        instance = new MainMenuFrame();
    
    /**
     * Returns the instance built when the class loads; static code such as chooseCompany shows it
     * again through this method.
     */
    public static MainMenuFrame getInstance()
    { return instance; }
    
    public MainMenuFrame()
    { initComponents(); }
    
    /**
     * Shared state: CompanyIdLoader replaces it with the server's list and chooseCompany reads it,
     * casting each entry to String; it stays empty until a loader has finished.
     */
    static ArrayList companyIds = new ArrayList<>();
    
    public final void showMenu()
    {
        // Language "deu" gets the German background image and every other language the English
        // one.
        if (Settings.getLanguage().equals("deu"))
        { setContentPane(new app.ImagePanel(DriverUtils.resolveAppPath(
            "res\\mpUebersicht.png"))); }
        else { setContentPane(new app.ImagePanel(DriverUtils.resolveAppPath(
            "res\\mpUebersichtEN.png"))); }
        // Runs again after setContentPane, so the buttons and layout are added to the new image
        // panel; without it the new content pane would show no buttons.
        initComponents();
        // Kept disabled until CompanyIdLoader reports at least one company ID.
        manageButton.setEnabled(false);
        Thread loader = new Thread(new CompanyIdLoader(this));
        loader.start();
        // The labels set in initComponents are German, so they are replaced here by the current
        // language's texts.
        foundButton.setText(LocalizedStrings.getEstablishBusCompanyLabel());
        manageButton.setText(Settings.getLanguage().equals("deu") ?
            "Busbetrieb leiten" : (Settings.getLanguage().equals("cz") ?
                "Spravovat společnost" : "Manage bus company"));
        driveButton.setText(Settings.getLanguage().equals("deu") ?
            "Busfahrer für Betriebe sein" : (Settings.getLanguage().equals(
                "cz") ? "Být řidičem pro společnosti" : "Be a bus driver for"
                + " companies"));
        GameState.setStage(6);
        // "mitarbeiter" reloads the EmploymentFrame when GameState.isMuted() is true and otherwise
        // shows the menu; "chef" never shows the menu here; any other pack shows it.
        switch(Settings.getSelectedPack())
        {
            case "mitarbeiter":
                if (GameState.isMuted())
                { EmploymentFrame.getInstance().reload(); }
                else { setVisible(true); }
                break;
            case "chef":
                //Auf die geladenen Betriebs-IDs warten
                try { loader.join(); }
                catch (InterruptedException ie) {}
                chooseCompany();
                break;
            default:
                setVisible(true);
                break;
        }
    }
    
    /**
     * Creates the three buttons anew on each call, replacing the earlier references that
     * CompanyIdLoader and showMenu use through the fields.
     */
    private void initComponents()
    {
        foundButton = new JButton();
        manageButton = new JButton();
        driveButton = new JButton();
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Busworks)");
        setResizable(false);
        // Closing the window refreshes MainFrame's texts unless the purchase frame is visible.
        addWindowListener(new WindowCloseAdapter(this));
        
        foundButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        foundButton.setText("Neuen Busbetrieb gründen");
        foundButton.addActionListener(new FoundCompanyListener(this));
        
        manageButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        manageButton.setText("Busbetrieb leiten");
        manageButton.setEnabled(false);
        manageButton.addActionListener(new ManageCompanyListener(this));
        
        driveButton.setFont(new java.awt.Font("Tahoma", 1, 14));
        driveButton.setText("Busfahrer für einen Betrieb sein");
        driveButton.addActionListener(new DriveForCompanyListener(this));
        
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally: a 182 px gap, the drive button at 276 px, a 111 px gap, then a column in
        // which the found and manage buttons share one width, and a trailing gap of at least 178
        // px.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(182, 182, 182).addComponent(
                    driveButton, GroupLayout.PREFERRED_SIZE, 276,
                    GroupLayout.PREFERRED_SIZE).addGap(111, 111,
                    111).addGroup(
                        layout.createParallelGroup(
                            GroupLayout.Alignment.LEADING, false).addComponent(
                                foundButton,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE).addComponent(manageButton,
                                GroupLayout.DEFAULT_SIZE, 277,
                                Short.MAX_VALUE)).addContainerGap(178,
                                Short.MAX_VALUE)));
        // Vertically: a 152 px gap, the drive and manage buttons on one baseline row 49 px high, a
        // stretchable gap preferring 276 px, then the found button 46 px high and a 277 px bottom
        // gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addGap(152, 152,
                152).addGroup(
                    layout.createParallelGroup(
                        GroupLayout.Alignment.BASELINE).addComponent(
                            driveButton, GroupLayout.PREFERRED_SIZE, 49,
                            GroupLayout.PREFERRED_SIZE).addComponent(
                                manageButton, GroupLayout.PREFERRED_SIZE, 49,
                                GroupLayout.PREFERRED_SIZE)).addPreferredGap(
                                    LayoutStyle.ComponentPlacement.RELATED,
                                    276, Short.MAX_VALUE).addComponent(
                                        foundButton,
                                        GroupLayout.PREFERRED_SIZE, 46,
                                        GroupLayout.PREFERRED_SIZE).addGap(277,
                                        277, 277)));
        
        this.pack();
        // Passing null centres the frame on the screen after pack has sized it from the layout.
        this.setLocationRelativeTo(null);
    }
    
    /**
     * The && short-circuits, so the istIrgendeinGruender request is only sent when the
     * MRestlaufzeit2 number is zero or less; if both hold, the Kaufen screen opens for
     * "Multiplayer" and routing stops.
     */
    static void chooseCompany()
    {
        try
        { if (Integer.parseInt(WebApiClient.postApiText(
            "anfordern.php", "a=MRestlaufzeit2&", true)) <= 0 &&
            WebApiClient.postApiText("anfordern.php",
                "a=istIrgendeinGruender", true).equals("0"))
        { Kaufen.getInstance().showFor("Multiplayer"); return; } } catch (IOException ex)
        { DriverUtils.showNoConnectionMessage();
        // Resetting the pack to "keine" makes showMenu take its default branch and show the menu,
        // instead of the "chef" branch calling chooseCompany again.
        Settings.setSelectedPack("keine");
        getInstance().showMenu();
        return; }
        // Routing by count: no IDs reset the pack and show the menu, several IDs go to
        // CompanyListFrame, and a single ID such as ["17"] becomes branch "17" before
        // ExtensionDialog loads its data.
        if (companyIds.size()<=0)
        { Settings.setSelectedPack("keine");
        getInstance().showMenu();
        } else if (companyIds.size()>1)
        { CompanyListFrame.getInstance().displayCompanies(companyIds); }
        else
        { GameState.setBranchId((String)
            companyIds.get(0));
        ExtensionDialog.getInstance().loadData(); }
    }
    
    /**
     * Package-private so that CompanyIdLoader can enable it once the IDs are known.
     */
    JButton manageButton;
    private JButton foundButton;
    private JButton driveButton;
}
