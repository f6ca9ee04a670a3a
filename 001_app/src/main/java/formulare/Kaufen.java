/*
 * A license purchase window with three rows (single-player, multi-player and both), where the two
 * multi-player rows are lowered by a coin discount earned from tours that the server counts.
 * showFor fills in localized texts, recomputes prices through updatePrices, preselects the row for
 * the given product and sets up the continue button from the trial state. Buying reads the total
 * of the selected row, posts it to aktion.php and sets GameState flags first, then clears them if
 * the reply does not start with "erfolgreich". A static instance is created when the class loads.
 * The remaining-runtime and coin-shortfall texts are also pushed into MultiplayerFrame and
 * CoinShopFrame.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;
import app.ui.ChatPollingThread;
import app.ui.CoinShopFrame;
import app.ui.EmploymentFrame;
import app.ui.MainMenuFrame;
import app.ui.MultiplayerFrame;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class Kaufen extends javax.swing.JFrame {
    /**
     * Built eagerly when the class is first loaded, so the whole window, including its background
     * image, is constructed at that moment; getInstance and formWindowClosing both refer to this
     * object.
     */
    static final Kaufen instance = new Kaufen();
    /**
     * The table's own model, taken in the constructor once initComponents has created the table;
     * updatePrices writes the discount and total cells of rows 1 and 2 into it.
     */
    final DefaultTableModel model;
    /**
     * Product from the last showFor call; continueButtonActionPerformed switches on it and acts
     * only for "Singleplayer" and "Multiplayer".
     */
    String selectedProduct;
    /**
     * Holds the server's remaining-runtime value plus one, set by updateRemainingTime; any value
     * above 1000 is shown as a lifetime license. getRemainingRuntime returns this same object, so
     * holders see later updates.
     */
    private final AtomicInteger remainingRuntime = new AtomicInteger(0);
    
    /**
     * Decides what closing the window does: when true, the close handler sets it back to false and
     * refreshes MultiplayerFrame; when false, it updates MainFrame texts and hides PurchaseFrame.
     */
    public boolean purchased = false;

    public Kaufen() {
        // The background panel must become the content pane before initComponents, because the
        // generated layout is installed on getContentPane() and the components have to land on
        // this panel.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        setLocationRelativeTo(null);
        model = (DefaultTableModel) table.getModel();
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        for (int i = 0; i < model.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
            table.getColumnModel().getColumn(i).setResizable(false);
        }
        // Column reordering is off because the buy and earn handlers read column 3 through the
        // table view; a dragged header would shift which cell that index points to.
        table.getTableHeader().setReorderingAllowed(false);
    }

    public static Kaufen getInstance() {
        return instance;
    }

    /**
     * Refreshes and shows the window for one product. Texts are set first, then prices are
     * fetched, then a row is chosen. The trial branch can return early, and in that case the
     * remaining time is not fetched.
     */
    public final void showFor(String product) {
        this.setVisible(true);
        // Language codes are checked inline here and below: "deu" and "cz" get their own text, and
        // every other setting falls back to English.
        discountHint.setText(Settings.getLanguage().equals("deu") ? "Erspiele dir einen Rabatt, indem du Fahrten im Multiplayer abschließt!" : Settings.getLanguage().equals("cz") ? "Dostaň slevu plněním směn v multiplayeru!" : "Get a discount by completing tours in the multiplayer!");
        earnButton.setText(LocalizedStrings.getBuyCoinsLabel());
        buyButton.setText(LocalizedStrings.getBuyNowLabel());
        continueButton.setText(LocalizedStrings.stillTesting());
        licenseNote.setText("* " + (Settings.getLanguage().equals("deu") ? 
                "Die Multiplayer Lizenz beinhaltet nicht die Lizenz für einen eigenen Betrieb!" : 
                Settings.getLanguage().equals("cz") ? 
                "Licence na multiplayer neobsahuje licenci pro tvojí společnost!" : 
                "The multiplayer license does not contain the license for an own company!"));
        table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.getLicence());
        table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.priceLabel());
        table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(Settings.getLanguage().equals("deu") ? "Rabatt" : Settings.getLanguage().equals("cz") ? "Sleva" : "Discount");
        table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(LocalizedStrings.totalLabel());
        // Prices are written before a row is preselected, so the selected total is already
        // current.
        updatePrices();
        // Another PurchaseSelectionListener is added on every call to showFor.
        table.getSelectionModel().addListSelectionListener(new PurchaseSelectionListener(this));
        selectedProduct = product;
        // The table allows single selection only, and in that mode setRowSelectionInterval keeps
        // only its second index, so "Multiplayer" selects row 1 and the bundle selects row 2. Any
        // other product string leaves the previous selection in place.
        switch (product) {
            case "Singleplayer":
                table.setRowSelectionInterval(0, 0);
                break;
            case "Multiplayer":
                table.setRowSelectionInterval(0, 1);
                break;
            case "Singleplayer + Multiplayer":
                table.setRowSelectionInterval(0, 2);
                break;
        }
        try {
            // If the trial has not been activated locally, the button offers to start it and the
            // method returns at once, which skips the remaining-time update below.
            if (!DriverUtils.isTrialActivated()) {
                continueButton.setVisible(true);
                continueButton.setText(LocalizedStrings.startTrialVersion());
                return;
            } else {
                continueButton.setVisible(false);
                // Otherwise the server decides: a reply of exactly "1" means the trial is still
                // running and the button reappears; any other reply keeps it hidden.
                if (WebApiClient.postApi("anfordern.php", "a=testversionAktiv", true, true).equals("1")) {
                    continueButton.setVisible(true);
                    continueButton.setText(LocalizedStrings.stillTesting());
                }
                else {
                    continueButton.setVisible(false);
                }
            }
        } catch (IOException ex) {
           // A connection failure here only shows a message; execution still goes on to the
           // remaining-time request.
           DriverUtils.showNoConnectionMessage();
        }
        try {
            updateRemainingTime();
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * Standalone entry point: it tries the Nimbus look and feel when installed, logs any failure
     * to set it and keeps the default, then runs PurchaseLauncher on the event dispatch thread.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(Kaufen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Kaufen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Kaufen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Kaufen.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new PurchaseLauncher());
    }

    /**
     * Fetches the number of tours completed in the last 100 hours and derives the coin discount
     * for the two multi-player rows; row 0 keeps the values from the initial table model.
     */
    private void updatePrices() {
        try {
            // Only IOException is handled here, so a reply that is not an integer raises
            // NumberFormatException out of this method. A count of zero or less skips the loop and
            // gives no discount.
            int anzahlAbgeschlossenerFahrten = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=anzahlAbgeschlossenerFahrtenInDenLetzten100Stunden", true));
            int rabatt = 0;
            // Each tour adds 15. The first step is 15 - 0 = 15, and every later step drops below
            // 10 and is reset to 15, so seven tours give 105 coins.
            for (int i = 0; i < anzahlAbgeschlossenerFahrten; i++) {
                int rabattSchritt = 15 - (i * 15);
                if (rabattSchritt < 10) {
                    rabattSchritt = 15;
                }
                rabatt += rabattSchritt;
            }
            // The 300-coin cap is reached at 20 tours; more tours beyond that change nothing.
            if (rabatt > 300) {
                rabatt = 300;
            }
            // List prices are 1363 coins for multi-player and 1869 for the bundle. With a discount
            // of 105, the prices converted by priceOfCoins are those for 1258 and 1764 coins.
            double multiplayerPrice = CoinShopFrame.getInstance().priceOfCoins(1363 - rabatt);
            double bundlePrice = CoinShopFrame.getInstance().priceOfCoins(1869 - rabatt);
            // The euro part of the discount is the fixed euro list price (13.35 or 17.69) minus
            // the converted discounted price.
            model.setValueAt(rabatt + " AOD Coins (" + DriverUtils.formatTwoDecimals(13.35 - multiplayerPrice) + " €)", 1, 2);
            model.setValueAt(rabatt + " AOD Coins (" + DriverUtils.formatTwoDecimals(17.69 - bundlePrice) + " €)", 2, 2);
            // Totals are wrapped in HTML with the coin count first. buyButtonActionPerformed and
            // earnButtonActionPerformed cut that leading number back out, so it has to stay the
            // first token after the opening tags.
            model.setValueAt("<html><b>" + String.valueOf(1363 - rabatt) + "</b> AOD Coins (<b>" + DriverUtils.formatTwoDecimals(multiplayerPrice) + " €</b>)</html>", 1, 3);
            model.setValueAt("<html><b>" + String.valueOf(1869 - rabatt) + "</b> AOD Coins (<b>" + DriverUtils.formatTwoDecimals(bundlePrice) + " €</b>)</html>", 2, 3);
            completedRidesLabel.setText(Settings.getLanguage().equals("deu") ? "<html>Bereits <b>" + String.valueOf(anzahlAbgeschlossenerFahrten) + "</b> abgeschlossene Fahrten in den letzten 100 Stunden => <b>" + String.valueOf(rabatt) + " AOD Coins</b> Rabatt</html>" : Settings.getLanguage().equals("cz") ? "<html>Máš splněných <b>" + String.valueOf(anzahlAbgeschlossenerFahrten) + "</b> směn za posledních 100 hodin => <b>" + String.valueOf(rabatt) + " AOD Coinů</b> sleva</html>" : "<html>You have completed <b>" + String.valueOf(anzahlAbgeschlossenerFahrten) + "</b> tours in the last 100 hours => <b>" + String.valueOf(rabatt) + " AOD Coins</b> discount</html>");
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        coinsLabel = new javax.swing.JLabel();
        scrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        earnButton = new javax.swing.JButton();
        buyButton = new javax.swing.JButton();
        statusLabel = new javax.swing.JLabel();
        continueButton = new javax.swing.JButton();
        discountHint = new javax.swing.JLabel();
        completedRidesLabel = new javax.swing.JLabel();
        separator = new javax.swing.JSeparator();
        licenseNote = new javax.swing.JLabel();

        coinsLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        coinsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        coinsLabel.setText("Du hast 0 AOD Coins.");

        // Closing disposes the frame; the window listener below runs formWindowClosing first, so
        // the other windows are updated before disposal.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        table.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Initial contents: the single-player row has empty price and discount cells, and
        // updatePrices never rewrites its total. The other two rows start with zero discount until
        // updatePrices overwrites them.
        table.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"Singleplayer", "", "", "<html><b>776</b> AOD Coins (<b>7,99 €</b>)</html>"},
                {"Multiplayer*", "1363 AOD Coins (13,35 €)", "0 AOD Coins (0 €)", "1363 AOD Coins (13,35 €)"},
                {"Singleplayer + Multiplayer*", "1869 AOD Coins (17,69 €)", "0 AOD Coins (0 €)", "1869 AOD Coins (17,69 €)"}
            },
            new String [] {
                "Lizenz", "Preis", "Rabatt", "Gesamt"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, true, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        table.setRowHeight(30);
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrollPane.setViewportView(table);

        earnButton.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        earnButton.setText("AOD Coins verdienen");
        earnButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                earnButtonActionPerformed(evt);
            }
        });

        buyButton.setFont(new java.awt.Font("Tahoma", 1, 24)); // NOI18N
        buyButton.setText("Jetzt kaufen");
        buyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buyButtonActionPerformed(evt);
            }
        });

        statusLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        statusLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        statusLabel.setText("Du hast 0 AOD Coins. Dir fehlen 0 AOD Coins.");

        continueButton.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        continueButton.setText("Weiter testen");
        continueButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                continueButtonActionPerformed(evt);
            }
        });

        discountHint.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        discountHint.setText("Erspiele dir einen Rabatt, indem du Fahrten im Multiplayer abschließt!");
        discountHint.setToolTipText("");

        completedRidesLabel.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        completedRidesLabel.setText("Bereits 0 abgeschlossene Fahrten in den letzten 100 Stunden => 0,00 € Rabatt");
        completedRidesLabel.setToolTipText("");

        licenseNote.setFont(new java.awt.Font("Tahoma", 2, 13)); // NOI18N
        licenseNote.setText("* Die Multiplayer Lizenz beinhaltet nicht die Lizenz für einen eigenen Betrieb!");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(licenseNote, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(scrollPane)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(statusLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 443, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 21, Short.MAX_VALUE))
                            .addComponent(buyButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(earnButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(continueButton, javax.swing.GroupLayout.DEFAULT_SIZE, 258, Short.MAX_VALUE)))
                    .addComponent(separator)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(discountHint)
                            .addComponent(completedRidesLabel))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addComponent(discountHint)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(completedRidesLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(separator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 116, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addComponent(earnButton, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addComponent(statusLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(31, 31, 31)
                .addComponent(licenseNote)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 48, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(buyButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(continueButton, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disables the button while the purchase request runs and enables it again afterwards, whether
     * the purchase succeeded, was refused or hit a connection error.
     */
    void buyButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_buyButtonActionPerformed
    {//GEN-HEADEREND:event_buyButtonActionPerformed
        buyButton.setEnabled(false);
        try {
            String antwort = "";
                // Reads the selected row's total through the view, for example "<html><b>1258</b>
                // AOD Coins (...)". The text up to the first space is "<html><b>1258</b>", and
                // stripping the tags leaves "1258", which is sent as the price.
                String preisString = table.getValueAt(table.getSelectedRow(), 3).toString();
                String rabattString = preisString.substring(0, preisString.indexOf(" ")).replace("<html><b>", "").replace("</b>", "");
                WebApiClient.orderSpecialOffer();
                // The row index picks the request, and each branch sets GameState flags before the
                // reply is checked: row 0 sets connected, row 1 sets muted, row 2 sets both.
                switch (table.getSelectedRow()) {
                    case 0:
                        antwort = WebApiClient.postApi("aktion.php", "a=singleplayerKaufenRabatt&preis=" + rabattString, true, true);
                        GameState.setConnected(true);
                        break;
                    case 1:
                        antwort = WebApiClient.postApi("aktion.php", "a=multiplayerKaufenRabatt&preis=" + rabattString, true, true);
                        GameState.setMuted(true);
                        break;
                    case 2:
                        antwort = WebApiClient.postApi("aktion.php", "a=bundleKaufenRabatt&preis=" + rabattString, true, true);
                        GameState.setConnected(true);
                        GameState.setMuted(true);
                        break;
                }
                // Success means the reply starts with "erfolgreich". If no case matched, the reply
                // stays empty and the failure branch runs.
                if (antwort.startsWith("erfolgreich")) {
                    // On success, SelectionResetTask starts on its own thread, the flag on
                    // MainFrame is set, a success dialog appears, and this window, PurchaseFrame
                    // and the main menu are hidden.
                    new Thread(new SelectionResetTask(this)).start();
                    MainFrame.testVersionActive = true;
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.purchaseSuccessMessage());
                    MainFrame.getInstance().updateTexts();
                    setVisible(false);
                    PurchaseFrame.getInstance().setVisible(false);
                    MainMenuFrame.getInstance().setVisible(false);
                }
                else {
                    // Failure clears both flags whichever row was chosen, and any reply other than
                    // success is reported as too few coins.
                    GameState.setConnected(false);
                    GameState.setMuted(false);
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughCoins());
                }
        } catch (IOException ex) {
           DriverUtils.showNoConnectionMessage();
        }
        buyButton.setEnabled(true);
    }//GEN-LAST:event_buyButtonActionPerformed

    /**
     * Acts on the product from the last showFor call. If the server reports an active trial,
     * single-player reloads add-ons, multi-player restarts chat polling, loads rankings and shows
     * the menu, and any other product only hides this window. Without an active trial, a locally
     * used trial or a dirty game state gives a no-license error; otherwise a trial is activated.
     */
    void continueButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_continueButtonActionPerformed
    {//GEN-HEADEREND:event_continueButtonActionPerformed
        try {
            if (WebApiClient.postApi("anfordern.php", "a=testversionAktiv", true, true).equals("1")) {
                switch(selectedProduct) {
                    case "Singleplayer":
                        MainFrame3.getInstance().reloadAddons();
                        break;
                    case "Multiplayer":
                        ChatPollingThread.getInstance().restart();
                        DriverUtils.loadRankings();
                        MainMenuFrame.getInstance().showMenu();
                        break;
                }
                this.setVisible(false);
            } else if(DriverUtils.isTrialActivated() || GameState.isDirty()) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoLicenseText());
            } else {
                DriverUtils.activateTrial();
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }//GEN-LAST:event_continueButtonActionPerformed

    /**
     * Runs before the DISPOSE_ON_CLOSE default action, so the other windows are updated while this
     * frame still exists; the flag is reset on the static instance, which is this frame when it
     * was obtained through getInstance.
     */
    void formWindowClosing(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosing
    {//GEN-HEADEREND:event_formWindowClosing
        if(purchased) {
            instance.purchased = false;
            MultiplayerFrame.getInstance().refresh();
        } else {
            MainFrame.getInstance().updateTexts();
            PurchaseFrame.getInstance().setVisible(false);
        }
    }//GEN-LAST:event_formWindowClosing

    /**
     * With no row selected, the number check is skipped. In every case the coin shop opens with
     * this frame as parent, and this frame hides.
     */
    void earnButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_earnButtonActionPerformed
    {//GEN-HEADEREND:event_earnButtonActionPerformed
        if (table.getSelectedRow() >= 0) {
            String preisString = model.getValueAt(table.getSelectedRow(), 3).toString();
            // For a total like "<html><b>1258</b> AOD Coins (...)", removing " AOD Coins" and the
            // bold tags leaves text whose part before the first space is "1258"; the parsed number
            // is then discarded.
            String rabattString = preisString.replace(" AOD Coins", "").replace("<html><b>", "").replace("</b>", "");
            // throws if the selected total does not start with a number
            Integer.parseInt(rabattString.substring(0, rabattString.indexOf(" ")));
        }
        CoinShopFrame.getInstance().showWithParent(this);
        this.setVisible(false);
    }//GEN-LAST:event_earnButtonActionPerformed
    /**
     * Stores the server's reply plus one, so a reply of 29 shows as 30, and a reply of 1000
     * becomes 1001 and counts as lifetime. In the lifetime case MultiplayerFrame's day label is
     * hidden; otherwise it gets the same text as the status label. A non-integer reply raises
     * NumberFormatException, and IOException goes to the caller.
     */
    public final void updateRemainingTime() throws IOException {
        remainingRuntime.set(Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=MRestlaufzeit2&id=" + GameState.getSessionId(), true)) + 1);
        if (remainingRuntime.get() > 1000) {
            statusLabel.setText(LocalizedStrings.getRemainingDaysLabel() + LocalizedStrings.labelSeparator() + (Settings.getLanguage().equals("esp") ? "Tienes licencia de por vida." : Settings.getLanguage().equals("deu") ? "Du hast eine Lebenslange Lizenz." : Settings.getLanguage().equals("fra") ? "Vous avez une licence à vie." : Settings.getLanguage().equals("pol") ? " Masz licencjÄ™ doÅ¼ywotniÄ…." : Settings.getLanguage().equals("cz") ? "Máš doživotní licenci." : "You have a lifetime license."));
            MultiplayerFrame.getInstance().remainingDaysLabel.setVisible(false);
        }
        else {
            statusLabel.setText(LocalizedStrings.getRemainingDaysLabel() + LocalizedStrings.labelSeparator() + String.valueOf(remainingRuntime.get()));
            MultiplayerFrame.getInstance().remainingDaysLabel.setText(statusLabel.getText());
        }
    }
    
    /**
     * Fetches the coin balance from the server into CoinShopFrame first, so both labels use the
     * new balance. "-1" shows only the balance; any other value must be an integer and adds a
     * shortfall that never goes below zero. Needing 1258 with 1000 coins shows 258; with 1500
     * coins it shows 0.
     */
    public final void updateCoinsNeeded(String neededCoins) {
        try {
            CoinShopFrame.getInstance().setCoinCount(Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=aodCoins", true)));
            CoinShopFrame.getInstance().coinBalanceLabel.setText(LocalizedStrings.coinsMessage(String.valueOf(CoinShopFrame.getInstance().getCoinCount())));
            if(neededCoins.equals("-1")) {
                statusLabel.setText(LocalizedStrings.coinsMessage(String.valueOf(CoinShopFrame.getInstance().getCoinCount())));
            } else {
                int coinsNeeded = Integer.parseInt(neededCoins);
                int currentCoins = CoinShopFrame.getInstance().getCoinCount();
                int coinsNow = coinsNeeded - currentCoins;
                if (coinsNow < 0) coinsNow = 0;
                statusLabel.setText(LocalizedStrings.coinsMessage(String.valueOf(CoinShopFrame.getInstance().getCoinCount())) + " " + (Settings.getLanguage().equals("deu") ? "Dir fehlen " + String.valueOf(coinsNow) + " AOD Coins." : Settings.getLanguage().equals("cz") ? "Potřebuješ " + String.valueOf(coinsNow) + " AOD Coinů." : "You need " + String.valueOf(coinsNow) + " more AOD Coins."));
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
    
    /**
     * Clears the current business and team. If the muted flag is set, it reloads the employment
     * window and hides the main menu; otherwise it reopens this window for "Multiplayer".
     */
    public final void refreshAccount() {
        GameState.setCurrentBusiness(null);
        GameState.setCurrentTeam(null);
        if (GameState.isMuted()) {
            EmploymentFrame.getInstance().reload();
            MainMenuFrame.getInstance().setVisible(false);
        } else {
            showFor("Multiplayer");
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JButton buyButton;
    private javax.swing.JLabel completedRidesLabel;
    private javax.swing.JLabel coinsLabel;
    private javax.swing.JButton continueButton;
    private javax.swing.JLabel discountHint;
    private javax.swing.JButton earnButton;
    private javax.swing.JLabel licenseNote;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JSeparator separator;
    private javax.swing.JLabel statusLabel;
    javax.swing.JTable table;
    // End of variables declaration//GEN-END:variables

    /**
     * @return the remainingRuntime
     */
    public final AtomicInteger getRemainingRuntime() {
        return remainingRuntime;
    }
}
