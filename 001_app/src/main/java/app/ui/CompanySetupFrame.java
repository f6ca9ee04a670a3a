/*
 * Runs a seven-step wizard that founds a company. It collects a name, a starting map, a wage levy,
 * a repair share, an exam fee, a private or public mode and a merge choice. The current step lives
 * in the static stage string, and each click of the next button runs nextButtonActionPerformed
 * once: it checks the input for that stage, stores the value in a static field, advances the
 * progress bar and sets up the next stage. displayStart must run first, since it resets the dialog
 * and starts MapListLoader, which fills mapNames for the first step. The last step posts every
 * value to the server and, on a numeric reply, stores the new company id and hands over to
 * ExtensionDialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;

/**
 * Dialog for creating a new company
 */
public final class CompanySetupFrame extends JFrame {
    
    /**
     * Created when the class is loaded, so getInstance always returns this same object and every
     * caller shares one wizard state.
     */
    private static final CompanySetupFrame instance = new CompanySetupFrame();
    
    /**
     * Holds the key of the current step and must match one of the case labels in
     * nextButtonActionPerformed; any other value falls through to default and the button does
     * nothing.
     */
    static String          stage          = "name";
    /**
     * The collected values are static so they outlive single clicks and are all read together in
     * the "fertig" step.
     */
    static String        companyName;
    static MapSchedule   selectedMap;
    static int           wageLevy;
    static int           repairShare;
    static int           examFee;
    /**
     * Index chosen in the mode box: 0 for the private entry, 1 for the public one, since they are
     * added in that order.
     */
    static int           ownershipType;
    /**
     * Index chosen in the merge box: 0 for no, 1 for yes.
     */
    static int           mergeChoice;
    /**
     * Stays null until MapListLoader finishes, and stays null if its request fails; the name step
     * upper-cases these entries in place.
     */
    static ArrayList     mapNames;
    
    /**
     * When true, the mode step preselects public and lets the user change it; when false, private
     * is fixed unless the server query in that step unlocks public.
     */
    public static boolean publicAllowed = false;
    
    /**
     * Retrieves the singleton dialog instance
     *
     * @return The singleton instance
     */
    public static CompanySetupFrame getInstance() {
        return instance;
    }

    /** Creates new form CompanySetupFrame */
    public CompanySetupFrame() {
        // The image panel becomes the content pane before initComponents, so the GroupLayout built
        // there lays out the components on top of the image.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        // Runs after initComponents because descriptionPane is only created there.
        descriptionPane.setBackground(Settings.getBackgroundColor());
    }
    
    /**
     * Initializes the window components programatically
     */
    private void initComponents() {
        scrollPane = new JScrollPane();
        descriptionPane = new JTextPane();
        headingLabel = new JLabel();
        // Closing only disposes this window; SetupWindowCloseListener then shows the main menu
        // again.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (PeDePe)");
        setResizable(false);
        addWindowListener(new SetupWindowCloseListener(this));

        descriptionPane.setEditable(false);
        descriptionPane.setFont(new java.awt.Font("Tahoma", 0, 14));
        // Placeholder texts like this one are replaced by displayStart before the user sees the
        // dialog.
        descriptionPane.setText("Beschreibung");
        scrollPane.setViewportView(descriptionPane);

        headingLabel.setFont(new java.awt.Font("Tahoma", 1, 16));
        headingLabel.setHorizontalAlignment(SwingConstants.CENTER);
        headingLabel.setText("Überschrift");
        inputField = new JTextField();
        inputField.setFont(new java.awt.Font("Arial", 0, 14));
        inputField.setHorizontalAlignment(SwingConstants.CENTER);
        inputField.setText("Eingabefeld");
        nextButton = new JButton();
        nextButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        nextButton.setText("Weiter");
        nextButton.addActionListener(new ActionRelayX(this));
        progressBar = new JProgressBar();
        // Matches the seven advanceProgress calls from "name" through "verschmelzen", so the bar
        // is full exactly when the "fertig" step is shown.
        progressBar.setMaximum(7);
        choiceBox = new JComboBox();
        choiceBox.setFont(new java.awt.Font("Tahoma", 0, 14));
        // Placeholder items; each choice step clears them and adds its own entries.
        choiceBox.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(scrollPane)
                        .addComponent(headingLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(choiceBox, GroupLayout.PREFERRED_SIZE, 552, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(inputField, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE))
                        .addComponent(nextButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(22, 22, 22))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(9, 9, 9)
                    .addComponent(headingLabel, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(inputField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(choiceBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(nextButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        // pack sizes the window from the layout first, so centering with a null parent uses the
        // final size.
        pack();
        this.setLocationRelativeTo(null);
    }
    
    /**
     * Resets the dialog to the first creation step, shows it and loads the available maps
     */
    public final void displayStart() {
        progressBar.setValue(0);
        headingLabel.setText(LocalizedStrings.companyNameLabel());
        descriptionPane.setText(Settings.getLanguage().equals("deu") ? "Wähle einen Namen für deinen Betrieb. Dieser Name kann später noch geändert werden.\n\nDer Name muss aus 3-60 Zeichen bestehen." : Settings.getLanguage().equals("cz") ? "Vyber jméno pro tvojí společnost. Jméno bude moci býti změněno později.\n\nJméno musí obsahovat 3-60 znaků." : "Choose a name for your company. This name can be changed later.\n\nThe name must consist of 3-60 characters.");
        inputField.setText("");
        inputField.setVisible(true);
        inputField.requestFocus();
        choiceBox.setVisible(false);
        // Re-enabled here because the mode step may have disabled the box on an earlier run.
        choiceBox.setEnabled(true);
        stage = "name";
        nextButton.setText(LocalizedStrings.next());
        this.setVisible(true);
        // The map list is fetched anew on every start; if the user clicks next before it arrives,
        // the name step sees null and shows the no-connection message.
        new Thread(new MapListLoader(this)).start();
    }

    /**
     * Moves the creation progress forward
     */
    final void advanceProgress() {
        // Clears the field so the next step starts with empty input.
        inputField.setText("");
        inputField.requestFocus();
        progressBar.setValue(progressBar.getValue()+1);
    }
    
    /**
     * Evaluates user input and toggles to the next creation step
     */
    final void nextButtonActionPerformed(ActionEvent event) {
        switch (stage) {
            case "name":
                // If this check fails the case only breaks, so the dialog stays on the name step
                // without a message from this method.
                if (LocalizedStrings.isCompanyNameFree(inputField.getText())) {
                    // A null list means the loader has not finished or failed, and an empty list
                    // offers no map, so both cases show the no-connection message and stay on this
                    // step.
                    if (mapNames != null) {
                        if (mapNames.size() > 0) {
                            companyName = inputField.getText();
                            advanceProgress();
                            stage = "map";
                            inputField.setVisible(false);
                            headingLabel.setText(Settings.getLanguage().equals("deu") ? "Firmensitz deines Betriebs" : Settings.getLanguage().equals("cz") ? "Sídlo tvé společnosti" : "Headquarter of your company");
                            descriptionPane.setText(Settings.getLanguage().equals("deu") ? "Wo möchtest du mit deinem Betrieb starten? Du kannst, wenn der Betrieb gut läuft, mit der Zeit auch noch expandieren und weitere Maps erschließen." : Settings.getLanguage().equals("cz") ? "Kde chceš začít s tvojí společností? Expandovat o nové mapy a zvýšit kapacitu můžeš pokud vše půjde dobře." : "Where do you want to start with your company? You can, if the company is going well, even expand over time and open up new maps.");
                            // Both sides are upper-cased so the match ignores case; a server entry
                            // "gladbeck" matches a local map named "Gladbeck".
                            for (int i = 0; i < mapNames.size(); i++) {
                                mapNames.set(i, ((String)mapNames.get(i)).toUpperCase());
                            }
                            choiceBox.removeAllItems();
                            // Only maps that are known locally and also listed by the server are
                            // offered.
                            for (MapSchedule map : (ArrayList<MapSchedule>)MapManager.getInstance().getMaps()) {
                                if (mapNames.contains(map.getName().toUpperCase())) {
                                    choiceBox.addItem(map.getName());
                                }
                            }
                            choiceBox.setVisible(true);
                            // Preselects a random index from 0 to the last item, so each run may
                            // start on a different map.
                            choiceBox.setSelectedIndex(DriverUtils.randomInRange(0, choiceBox.getItemCount()-1));
                            return;
                        }
                        DriverUtils.showNoConnectionMessage();
                        return;
                    }
                    DriverUtils.showNoConnectionMessage();
                    return;
                }
                break;
            case "map":
                if (choiceBox.getSelectedIndex() >= 0) {
                    // Looks the map up again by its displayed name to get the full MapSchedule.
                    selectedMap = MapManager.getInstance().findMap(choiceBox.getSelectedItem().toString());
                    // every map except Gladbeck can only be chosen from this date on
                    if (!selectedMap.getName().equals("Gladbeck")) {
                        try {
                            // If the server date is before this fixed release date, or the date
                            // cannot be parsed, the dialog shows the restriction message and stays
                            // on the map step.
                            Date releaseDate = new SimpleDateFormat("dd.MM.yyyy").parse("29.12.2015");
                            if (DriverUtils.getServerDate().getTime() < releaseDate.getTime()) {
                                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getFoundingRestrictionMessage());
                                return;
                            }
                        } catch (ParseException e) {
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getFoundingRestrictionMessage());
                            return;
                        }
                    }
                    advanceProgress();
                    stage = "lohnabgabe";
                    inputField.setVisible(true);
                    choiceBox.setVisible(false);
                    headingLabel.setText(LocalizedStrings.payrollTaxesLabel());
                    descriptionPane.setText(LocalizedStrings.revenueShareHint());
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            case "lohnabgabe":
                if (LocalizedStrings.isValidRate(inputField.getText())) {
                    // The validator accepts blanks and a "%" sign, so they are dropped before parsing.
                    wageLevy = Integer.parseInt(inputField.getText().replace(" ", "").replace("%", ""));
                    advanceProgress();
                    stage = "reparaturanteil";
                    headingLabel.setText(LocalizedStrings.repairShareLabel());
                    descriptionPane.setText(LocalizedStrings.repairShareHint());
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            case "reparaturanteil":
                // Uses the same stripping of blanks and "%" as the wage levy step before parsing.
                if (LocalizedStrings.isValidPercentage(inputField.getText())) {
                    repairShare = Integer.parseInt(inputField.getText().replace(" ", "").replace("%", ""));
                    advanceProgress();
                    stage = "prüfungsgebühr";
                    headingLabel.setText(LocalizedStrings.examFeeLabel());
                    descriptionPane.setText(LocalizedStrings.applicationFeeHint());
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            case "prüfungsgebühr":
                if (LocalizedStrings.isValidPrice(inputField.getText())) {
                    // The price may also carry a euro sign, which is removed before parsing; for
                    // example " 50 €" becomes 50.
                    examFee = Integer.parseInt(inputField.getText().replace(" ", "").replace("%", "").replace("€", ""));
                    advanceProgress();
                    stage = "privatöffentlich";
                    inputField.setVisible(false);
                    choiceBox.removeAllItems();
                    choiceBox.addItem(LocalizedStrings.privateLabel());
                    choiceBox.addItem(LocalizedStrings.publicLabel());
                    if (publicAllowed) {
                        choiceBox.setSelectedIndex(1);
                        choiceBox.setEnabled(true);
                    } else {
                        choiceBox.setSelectedIndex(0);
                        choiceBox.setEnabled(false);
                    }
                    // Any reply other than "0" selects public and enables the box, which overrides
                    // the lock set by publicAllowed.
                    try {
                        if (!WebApiClient.postApiText("anfordern.php", "a=oeffentlicherInsolventerBetrieb", true).equals("0")) {
                            choiceBox.setSelectedIndex(1);
                            choiceBox.setEnabled(true);
                        }
                    } catch (IOException e) {
                        DriverUtils.showNoConnectionMessage();
                        Logger.getLogger(CompanySettingsFrame.class.getName()).log(Level.SEVERE, null, e);
                    }
                    choiceBox.setVisible(true);
                    headingLabel.setText(LocalizedStrings.operatingModeLabel());
                    descriptionPane.setText(LocalizedStrings.operatingModeHint());
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            case "privatöffentlich":
                if (choiceBox.getSelectedIndex() >= 0) {
                    ownershipType = choiceBox.getSelectedIndex();
                    advanceProgress();
                    stage = "verschmelzen";
                    choiceBox.removeAllItems();
                    choiceBox.addItem(LocalizedStrings.noLabel());
                    choiceBox.addItem(LocalizedStrings.yesLabel());
                    // Defaults to no, so merging needs an explicit choice.
                    choiceBox.setSelectedIndex(0);
                    choiceBox.setVisible(true);
                    choiceBox.setEnabled(true);
                    headingLabel.setText(LocalizedStrings.connectCompanies());
                    // HTML tags are removed because this text pane shows the text as plain text.
                    descriptionPane.setText(LocalizedStrings.getConnectCompaniesDescription().replace("<html>", "").replace("</html>", "").replace("<br>", ""));
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            case "verschmelzen":
                if (choiceBox.getSelectedIndex() >= 0) {
                    mergeChoice = choiceBox.getSelectedIndex();
                    advanceProgress();
                    stage = "fertig";
                    choiceBox.setVisible(false);
                    headingLabel.setText(Settings.getLanguage().equals("deu") ? "Es wurde alles erfolgreich eingestellt!" : Settings.getLanguage().equals("cz") ? "všechno bylo úspěšně nastaveno!" : "Everything was set up successfully!");
                    descriptionPane.setText(Settings.getLanguage().equals("deu") ? "Dein Betrieb ist jetzt bereit für die Eröffnung! Sobald du jetzt auf 'Weiter' klickst, wird dein Betrieb offiziell gegründet. Anschließend musst du eine Lizenz für den Betrieb erwerben." : Settings.getLanguage().equals("cz") ? "Tvoje společnost je nyní otevřená pro veřejnost! Potom, co klikneš na další, bude tvoje společnost bude stanovená." : "Your company is now ready for the opening! Once you click on 'Next', your company will be formally established. After that you have to buy a license for the company.");
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidInputMessage());
                return;
            case "fertig":
                try {
                    // The company name and the map name go through encodeParam, while the numeric
                    // values and the indexes are appended as they are.
                    String response = WebApiClient.postApiText("aktion.php", "a=betriebGruenden&id="+GameState.getUserId()+"&name="+WebApiClient.encodeParam(companyName, true)+"&lohnabgabe="+wageLevy+"&reparaturanteil="+repairShare+"&pruefungsgebuehr="+examFee+"&oeffentlich="+ownershipType+"&startkarte="+WebApiClient.encodeParam(selectedMap.getName())+"&verschmolzen="+mergeChoice, true);
                    // the server answers with the id of the new company
                    if (!response.equals("f1") && Character.isDigit(response.charAt(0))) {
                        GameState.setBranchId(response);
                        DriverUtils.showInfoDialog(LocalizedStrings.getSuccessful(), Settings.getLanguage().equals("deu") ? "Der Betrieb wurde erfolgreich gegründet!" : Settings.getLanguage().equals("cz") ? "Společnost byla úspěsně nalezena!" : "The company was founded successfully!");
                        // The remaining days are refreshed first; with fewer than 14 left the
                        // extension dialog is reopened, otherwise it only loads its data.
                        ExtensionDialog.getInstance().updateRemainingDays();
                        if (ExtensionDialog.getInstance().getRemainingDays().get() < 14) {
                            ExtensionDialog.getInstance().reopen();
                        } else {
                            ExtensionDialog.getInstance().loadData();
                        }
                        // The wizard is hidden only on success; in every error path it stays on
                        // "fertig", so the user can click again and resend the same values.
                        this.setVisible(false);
                        break;
                    }
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.foundingFailedMessage());
                    return;
                } catch (IOException e) {
                    DriverUtils.showNoConnectionMessage();
                    return;
                } catch (Exception e) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel()+" 101");
                    break;
                }
            default:
                break;
        }
    }
    
    private JButton   nextButton;
    JComboBox    choiceBox;
    JLabel       headingLabel;
    private JProgressBar progressBar;
    private JScrollPane  scrollPane;
    JTextField   inputField;
    JTextPane    descriptionPane;
}
