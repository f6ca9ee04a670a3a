/*
 * Shows a window for editing the rights of one company chief as 34 checkboxes, each standing for
 * one bit of a long mask. loadRights fetches the chief's mask from anfordern.php, ticks the
 * matching boxes and shows the frame. A second request then decides whether all boxes, only those
 * whose bits appear in another fetched mask, or none stay enabled. The select-all and select-none
 * buttons change only enabled boxes, so disabled rights keep their loaded state. The save button
 * sums the ticked bits back into one mask and posts it to aktion.php under the username that
 * loadRights stored, so loadRights has to run before a save.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * One reusable frame: components and layouts are built once in the private constructor, and each
 * loadRights call only requests data and changes box states, colours, visibility and texts on
 * those same components. Nothing in this class calls pack after construction, and the frame is not
 * resizable, so texts set later are laid out within the sizes computed from the German constructor
 * texts.
 */
public final class ChiefRightsFrame extends JFrame
{
    /**
     * Created eagerly during class initialisation, so the constructor runs once before getInstance
     * first returns; every caller then shares this one frame and its box states.
     */
    private static final ChiefRightsFrame instance = new ChiefRightsFrame();

    /**
     * Chief whose rights are shown; loadRights sets it and saveButtonActionPerformed sends it with
     * the mask. It holds the empty string until loadRights first assigns it.
     */
    String username = "";

    /**
     * Wired in the constructor to saveButtonActionPerformed, selectAllButtonActionPerformed and
     * selectNoneButtonActionPerformed respectively.
     */
    private JButton saveButton;
    private JButton selectAllButton;
    private JButton selectNoneButton;

    /**
     * Thirty-four boxes, one per bit of the rights mask, from addChiefsBox at 2^0 up to
     * editBlacklistBox at 2^33. The box-to-bit mapping is written out twice in loadRights and once
     * in saveButtonActionPerformed, and all three places must use the same bit for each box or
     * saved rights would land on the wrong right.
     */
    JCheckBox addChiefsBox;
    JCheckBox refuelBusesBox;
    JCheckBox sellBusesBox;
    JCheckBox buyDepotBox;
    JCheckBox renameDepotBox;
    JCheckBox payBackBusRatesBox;
    JCheckBox applyLoanBox;
    JCheckBox repayLoansBox;
    JCheckBox terminateInsuranceBox;
    JCheckBox closeInsuranceBox;
    JCheckBox hireEmployeeBox;
    JCheckBox removeChiefsBox;
    JCheckBox dismissEmployeeBox;
    JCheckBox bonusPaymentBox;
    JCheckBox dispositionBox;
    JCheckBox publicMessagesBox;
    JCheckBox changeNameBox;
    JCheckBox changePayrollTaxBox;
    JCheckBox changeRepairShareBox;
    JCheckBox changeApplicationFeeBox;
    JCheckBox configureTestDriveBox;
    JCheckBox changeOperatingModeBox;
    JCheckBox manageChiefRightsBox;
    JCheckBox changeConnectionsBox;
    JCheckBox changeDescriptionBox;
    JCheckBox addCardBox;
    JCheckBox removeCardBox;
    JCheckBox editBlacklistBox;
    JCheckBox buyBusesBox;
    JCheckBox changePlatesBox;
    JCheckBox changeRepaintBox;
    JCheckBox changeApplicationBusesBox;
    JCheckBox repairBusesBox;
    JCheckBox washBusesBox;

    /**
     * Both labels name the chief; loadRights rebuilds their texts on every call.
     */
    private JLabel titleLabel;
    private JLabel noteLabel;

    /**
     * rightsPanel holds the eighteen company-management boxes, chiefRightsPanel the sixteen chief,
     * bus and depot boxes plus noteLabel. The two helper methods walk only the direct children of
     * these panels, so a box placed in any other container would escape select-all, select-none
     * and the reset in loadRights.
     */
    JPanel rightsPanel;
    JPanel chiefRightsPanel;

    /**
     * Creates every component, gives it German text and a Tahoma font, wires the three buttons,
     * then lays out both panels and the content pane with the swing-layout GroupLayout and packs
     * the frame. loadRights later replaces all of these texts with localized ones.
     */
    private ChiefRightsFrame()
    {
        // The content pane is replaced before any layout is built, because the main GroupLayout
        // below is bound to getContentPane() and must refer to this ImagePanel rather than the
        // default pane.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

        // The order of creation has no effect on placement; positions come only from the layout
        // groups further down.
        titleLabel = new JLabel();
        saveButton = new JButton();
        rightsPanel = new JPanel();
        payBackBusRatesBox = new JCheckBox();
        applyLoanBox = new JCheckBox();
        repayLoansBox = new JCheckBox();
        terminateInsuranceBox = new JCheckBox();
        closeInsuranceBox = new JCheckBox();
        hireEmployeeBox = new JCheckBox();
        dismissEmployeeBox = new JCheckBox();
        bonusPaymentBox = new JCheckBox();
        changeNameBox = new JCheckBox();
        changePayrollTaxBox = new JCheckBox();
        changeRepairShareBox = new JCheckBox();
        changeApplicationFeeBox = new JCheckBox();
        configureTestDriveBox = new JCheckBox();
        changeOperatingModeBox = new JCheckBox();
        changeConnectionsBox = new JCheckBox();
        changeDescriptionBox = new JCheckBox();
        addCardBox = new JCheckBox();
        removeCardBox = new JCheckBox();
        chiefRightsPanel = new JPanel();
        manageChiefRightsBox = new JCheckBox();
        buyBusesBox = new JCheckBox();
        changeApplicationBusesBox = new JCheckBox();
        noteLabel = new JLabel();
        renameDepotBox = new JCheckBox();
        changeRepaintBox = new JCheckBox();
        repairBusesBox = new JCheckBox();
        washBusesBox = new JCheckBox();
        refuelBusesBox = new JCheckBox();
        publicMessagesBox = new JCheckBox();
        sellBusesBox = new JCheckBox();
        changePlatesBox = new JCheckBox();
        dispositionBox = new JCheckBox();
        buyDepotBox = new JCheckBox();
        removeChiefsBox = new JCheckBox();
        addChiefsBox = new JCheckBox();
        editBlacklistBox = new JCheckBox();
        selectAllButton = new JButton();
        selectNoneButton = new JButton();

        // Closing disposes the window instead of ending the program; since the static instance
        // still references the frame, a later loadRights can show it again with setVisible.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Northwind Games)");
        // With resizing off, the window keeps the size that pack chooses at the end of the
        // constructor.
        setResizable(false);

        titleLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // loadRights overwrites this text with the chief's name in the selected language.
        titleLabel.setText("Welche Rechte soll x haben?");

        saveButton.setFont(new Font("Tahoma", Font.PLAIN, 16));
        saveButton.setText("Speichern");
        // The anonymous listener only forwards the event; the save logic sits in the
        // package-private saveButtonActionPerformed, which can also be called directly.
        saveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                saveButtonActionPerformed(evt);
            }
        });

        // Every box in both panels gets a plain 14-point Tahoma font except dispositionBox, which
        // is set bold further down.
        payBackBusRatesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        payBackBusRatesBox.setText("Raten eines Busses auf einen Schlag zurückzahlen");

        applyLoanBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        applyLoanBox.setText("Kredit beantragen");

        repayLoansBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        repayLoansBox.setText("Kredit komplett zurückzahlen");

        terminateInsuranceBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        terminateInsuranceBox.setText("Versicherung kündigen");

        closeInsuranceBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        closeInsuranceBox.setText("Versicherung abschließen");

        hireEmployeeBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        // This preselection, like the ones on refuelBusesBox, publicMessagesBox, dispositionBox
        // and editBlacklistBox, is cleared by loadRights before the loaded mask is ticked, so it
        // does not show in a frame opened through loadRights.
        hireEmployeeBox.setSelected(true);
        hireEmployeeBox.setText("Mitarbeiter direkt einstellen");

        dismissEmployeeBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        dismissEmployeeBox.setText("Mitarbeiter entlassen");

        bonusPaymentBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        bonusPaymentBox.setText("Bonus an Mitarbeiter auszahlen");

        changeNameBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeNameBox.setText("Name des Betriebs ändern");

        changePayrollTaxBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changePayrollTaxBox.setText("Lohnabgabe ändern");

        changeRepairShareBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeRepairShareBox.setText("Reparaturanteil ändern");

        changeApplicationFeeBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeApplicationFeeBox.setText("Bewerbungsgebühr ändern");

        configureTestDriveBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        configureTestDriveBox.setText("Prüfungsfahrt konfigurieren");

        changeOperatingModeBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeOperatingModeBox.setText("Betriebsart ändern");

        changeConnectionsBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeConnectionsBox.setText("Verbindung mit anderen Betrieben ändern");

        changeDescriptionBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeDescriptionBox.setText("Betriebsbeschreibung ändern");

        addCardBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        addCardBox.setText("Karte hinzufügen");

        removeCardBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        removeCardBox.setText("Karte entfernen");

        // Each GroupLayout is bound to the one container passed to it, so rightsPanel,
        // chiefRightsPanel and the content pane each get their own instance.
        GroupLayout rightsPanelLayout = new GroupLayout(rightsPanel);
        rightsPanel.setLayout(rightsPanelLayout);
        // Horizontally the eighteen boxes share one leading-aligned column between container gaps
        // and may stretch up to Short.MAX_VALUE. dismissEmployeeBox sits in a sequential group
        // followed by a fixed 294-pixel gap, so that row is at least the box width plus 294
        // pixels, which widens the whole column.
        rightsPanelLayout.setHorizontalGroup(
                rightsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(rightsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(rightsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(applyLoanBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(payBackBusRatesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(repayLoansBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, terminateInsuranceBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(closeInsuranceBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, hireEmployeeBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(rightsPanelLayout.createSequentialGroup()
                                                .add(dismissEmployeeBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(294, 294, 294))
                                        .add(changeNameBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(changePayrollTaxBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, changeRepairShareBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(changeApplicationFeeBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(configureTestDriveBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(changeOperatingModeBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, changeConnectionsBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, changeDescriptionBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, addCardBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, removeCardBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(bonusPaymentBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );
        // Vertically the boxes stack in this order, with fixed 30-pixel gaps splitting them into
        // four groups: loan and insurance rights, employee rights, company settings, and map
        // rights. The last container gap may grow to Short.MAX_VALUE, so any extra height collects
        // below removeCardBox.
        rightsPanelLayout.setVerticalGroup(
                rightsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(rightsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(payBackBusRatesBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(applyLoanBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(repayLoansBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(closeInsuranceBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(terminateInsuranceBox)
                                .add(30, 30, 30)
                                .add(hireEmployeeBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(dismissEmployeeBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(bonusPaymentBox)
                                .add(30, 30, 30)
                                .add(changeNameBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changePayrollTaxBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changeRepairShareBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changeApplicationFeeBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(configureTestDriveBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changeOperatingModeBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changeConnectionsBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changeDescriptionBox)
                                .add(30, 30, 30)
                                .add(addCardBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(removeCardBox)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The boxes from here on belong to chiefRightsPanel: chief management, buses, depots,
        // disposition, public messages and the blacklist.
        manageChiefRightsBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        manageChiefRightsBox.setText("Rechte von Betriebschefs verwalten");

        buyBusesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        buyBusesBox.setText("Busse kaufen");

        changeApplicationBusesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeApplicationBusesBox.setText("Bewerbungsbusse ändern");

        // Smaller italic note; loadRights later wraps its text in html tags, which lets the JLabel
        // break lines inside the 50-pixel height the layout below gives it.
        noteLabel.setFont(new Font("Tahoma", Font.ITALIC, 11));
        noteLabel.setText("kann trotzdem nicht seine eigenen Rechte und auch nicht deine Rechte bearbeiten.");

        renameDepotBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        renameDepotBox.setText("Betriebshof umbenennen");

        changeRepaintBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changeRepaintBox.setText("Repaint von Bussen ändern");

        repairBusesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        repairBusesBox.setText("Busse reparieren");

        washBusesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        washBusesBox.setText("Busse waschen");

        refuelBusesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        refuelBusesBox.setSelected(true);
        refuelBusesBox.setText("Busse tanken");

        publicMessagesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        publicMessagesBox.setSelected(true);
        publicMessagesBox.setText("Öffentliche Nachrichten verwalten");

        sellBusesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        sellBusesBox.setText("Busse verkaufen");

        changePlatesBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        changePlatesBox.setText("Kennzeichen von Bussen ändern");

        // The only bold box, which sets disposition apart from the other rights in
        // chiefRightsPanel.
        dispositionBox.setFont(new Font("Tahoma", Font.BOLD, 14));
        dispositionBox.setSelected(true);
        dispositionBox.setText("Disposition (Dienstpläne an Mitarbeiter zuweisen)");

        buyDepotBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        buyDepotBox.setText("Betriebshof kaufen");

        removeChiefsBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        removeChiefsBox.setText("Betriebschefs entfernen");

        addChiefsBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        addChiefsBox.setText("Betriebschefs hinzufügen");

        editBlacklistBox.setFont(new Font("Tahoma", Font.PLAIN, 14));
        editBlacklistBox.setSelected(true);
        editBlacklistBox.setText("Blacklist / Whitelist bearbeiten");

        GroupLayout chiefRightsPanelLayout = new GroupLayout(chiefRightsPanel);
        chiefRightsPanel.setLayout(chiefRightsPanelLayout);
        // The inner parallel group is created with resizable false, so its members are held to the
        // group's preferred width instead of spreading. removeChiefsBox is pinned to 177 pixels
        // and addChiefsBox keeps its preferred size, while noteLabel prefers 453 pixels and so
        // sets the width of the column. The right container gap is at least 25 pixels and absorbs
        // extra width.
        chiefRightsPanelLayout.setHorizontalGroup(
                chiefRightsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(chiefRightsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(chiefRightsPanelLayout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(washBusesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(repairBusesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(changeApplicationBusesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(changeRepaintBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(changePlatesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(sellBusesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(buyBusesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(noteLabel, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)
                                        .add(manageChiefRightsBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(removeChiefsBox, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                                        .add(addChiefsBox)
                                        .add(publicMessagesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(dispositionBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(renameDepotBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(buyDepotBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(refuelBusesBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, editBlacklistBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(25, Short.MAX_VALUE))
        );
        // Vertically: the three chief rights and noteLabel at a fixed 50 pixels, then after 27
        // pixels the seven bus rights and refuelling, then the two depot rights, disposition,
        // public messages and editBlacklistBox. The only stretchable gap is the one before
        // editBlacklistBox (18 pixels up to Short.MAX_VALUE), so when the panel is made taller
        // that box moves to the bottom.
        chiefRightsPanelLayout.setVerticalGroup(
                chiefRightsPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(chiefRightsPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(addChiefsBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(removeChiefsBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(manageChiefRightsBox)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(noteLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                                .add(27, 27, 27)
                                .add(buyBusesBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(sellBusesBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changePlatesBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changeRepaintBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(changeApplicationBusesBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(repairBusesBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(washBusesBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(refuelBusesBox)
                                .add(30, 30, 30)
                                .add(buyDepotBox)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(renameDepotBox)
                                .add(21, 21, 21)
                                .add(dispositionBox)
                                .add(18, 18, 18)
                                .add(publicMessagesBox)
                                .add(18, 18, Short.MAX_VALUE)
                                .add(editBlacklistBox)
                                .addContainerGap())
        );

        // Through selectAllButtonActionPerformed this ticks only enabled boxes.
        selectAllButton.setFont(new Font("Tahoma", Font.PLAIN, 13));
        selectAllButton.setText("Alle auswählen");
        selectAllButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                selectAllButtonActionPerformed(evt);
            }
        });

        // Through selectNoneButtonActionPerformed this clears only enabled boxes.
        selectNoneButton.setFont(new Font("Tahoma", Font.PLAIN, 13));
        selectNoneButton.setText("Keines auswählen");
        selectNoneButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                selectNoneButtonActionPerformed(evt);
            }
        });

        // The frame's own layout puts titleLabel on top, the two panels side by side below it, the
        // two selection buttons under the panels and saveButton at the bottom.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // chiefRightsPanel, indented by 17 pixels, shares a non-resizable parallel group with
        // selectAllButton, so that button takes the width of the left column; rightsPanel and
        // selectNoneButton form the right column 18 pixels further on. selectNoneButton prefers
        // 537 pixels, which can widen the right column beyond rightsPanel's own preference.
        // titleLabel and saveButton span both columns.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(GroupLayout.TRAILING, saveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(layout.createSequentialGroup()
                                                .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                                                        .add(GroupLayout.LEADING, selectAllButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(GroupLayout.LEADING, layout.createSequentialGroup()
                                                                .add(17, 17, 17)
                                                                .add(chiefRightsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                .add(18, 18, 18)
                                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(rightsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(selectNoneButton, GroupLayout.DEFAULT_SIZE, 537, Short.MAX_VALUE))))
                                .addContainerGap())
        );
        // Top margin of 22 pixels, the title, 30 pixels, both panels in one row, 30 pixels, the
        // selection buttons aligned on their text baseline, then saveButton at a fixed 45-pixel
        // height. rightsPanel keeps its preferred height while chiefRightsPanel may stretch to the
        // row height, which is where its flexible gap before editBlacklistBox takes effect.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .add(22, 22, 22)
                                .add(titleLabel)
                                .add(30, 30, 30)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(rightsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(chiefRightsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(30, 30, 30)
                                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(selectAllButton)
                                        .add(selectNoneButton))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(saveButton, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
        );

        // pack sizes the window from the preferred sizes above; with setResizable(false) and no
        // later pack in this class, this is the size the frame keeps.
        pack();
        // A null argument centres the window on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * Returns the shared frame; getInstance alone shows nothing, since loadRights is what fills,
     * shows and restricts the boxes.
     */
    public static ChiefRightsFrame getInstance()
    {
        return instance;
    }

    /**
     * Loads the mask of username for the current branch and ticks the matching boxes. It then
     * decides which boxes may be edited and shows the frame. Any failure in either request ends in
     * DriverUtils.showNoConnectionMessage. The label texts at the end are set either way.
     */
    public final void loadRights(String username)
    {
        // Stored for saveButtonActionPerformed, which posts the mask under this name.
        this.username = username;
        // The language code picks the text: "deu" gives German, "cz" Czech, and any other value
        // English.
        titleLabel.setText(Settings.getLanguage().equals("deu") ? "Welche Rechte soll " + this.username + " haben?" :
                (Settings.getLanguage().equals("cz") ? "Označ práva pro " + this.username + "." : "Choose the permissions for " + this.username + "."));
        // Wrapped in html tags so the long sentence can break inside the fixed 50-pixel label
        // height. Only "deu" is tested here, so every other code, "cz" included, gets the English
        // text.
        noteLabel.setText(Settings.getLanguage().equals("deu") ? "<html>" + this.username + " kann trotzdem nicht seine eigenen Rechte und die des Betriebsinhabers bearbeiten. Zudem kann er nur die Rechte von anderen Betriebschefs bearbeiten, die er auch selber hat.</html>" :
                "<html>Nevertheless " + this.username + " can not change his own rights and the rights of the company owner. Furthermore he can only change rights of other company chiefs, that he has on hisself.");
        // Both panels take the highlight colour from Settings on every call, so a colour change
        // shows the next time the frame is loaded.
        rightsPanel.setBackground(Settings.getHighlightColor());
        chiefRightsPanel.setBackground(Settings.getHighlightColor());
        try
        {
            // the frame is reused, so boxes disabled by an earlier call must be cleared as well
            setCheckBoxesEnabled(rightsPanel, true);
            setCheckBoxesEnabled(chiefRightsPanel, true);
            // Deselection comes after enabling because setCheckBoxesSelected skips disabled boxes;
            // in the other order a box left disabled by the previous call would keep its old tick.
            setCheckBoxesSelected(rightsPanel, false);
            setCheckBoxesSelected(chiefRightsPanel, false);
            // Fetches the edited chief's mask as decimal text and parses it as a long. Text that
            // is not a number throws NumberFormatException, which the catch below handles like a
            // lost connection, and setVisible further down is then not reached.
            long r = Long.parseLong(WebApiClient.postApiText("anfordern.php", "a=betriebschefRechte&betriebid=" + GameState.getBranchId() + "&username=" + WebApiClient.encodeParam(this.username, true), true));
            // Decodes the mask from the highest bit down: where the remainder still reaches a bit
            // value, the matching box is ticked and that value is removed. For r = 13 every check
            // fails down to 8, then 13 - 8 = 5 ticks buyBusesBox, 5 - 4 = 1 ticks
            // manageChiefRightsBox, 2 is skipped and 1 ticks addChiefsBox. A zero or negative r
            // ticks nothing.
            if (r - 8589934592L >= 0)
            {
                editBlacklistBox.setSelected(true);
                r -= 8589934592L; // 2^33 Recht zum Bearbeiten der Blacklist / Whitelist
            }
            if (r - 4294967296L >= 0)
            {
                removeCardBox.setSelected(true);
                r -= 4294967296L; // 2^32 Recht Karten zu entfernen
            }
            if (r - 2147483648L >= 0)
            {
                addCardBox.setSelected(true);
                r -= 2147483648L; // 2^31 Recht Karten hinzuzufügen
            }
            if (r - 1073741824L >= 0)
            {
                changeDescriptionBox.setSelected(true);
                r -= 1073741824L; // 2^30 Recht die Betriebsbeschreibung zu ändern
            }
            if (r - 536870912L >= 0)
            {
                changeConnectionsBox.setSelected(true);
                r -= 536870912L; // 2^29 Recht die Verbindungen zu anderen Betrieben zu verwalten
            }
            if (r - 268435456L >= 0)
            {
                changeOperatingModeBox.setSelected(true);
                r -= 268435456L; // 2^28 Recht die Betriebsart zu ändern
            }
            // The literal has no L suffix, but r is a long, so the int value is widened and the
            // test works like its neighbours.
            if (r - 134217728 >= 0)
            {
                configureTestDriveBox.setSelected(true);
                r -= 134217728L; // 2^27 Recht eine Prüfungsfahrt zu konfigurieren
            }
            if (r - 67108864L >= 0)
            {
                changeApplicationFeeBox.setSelected(true);
                r -= 67108864L; // 2^26 Recht die Bewerbungsgebühr zu ändern
            }
            if (r - 33554432L >= 0)
            {
                changeRepairShareBox.setSelected(true);
                r -= 33554432L; // 2^25 Recht den Reparaturanteil zu ändern
            }
            if (r - 16777216L >= 0)
            {
                changePayrollTaxBox.setSelected(true);
                r -= 16777216L; // 2^24 Recht die Lohnabgabe zu ändern
            }
            if (r - 8388608L >= 0)
            {
                changeNameBox.setSelected(true);
                r -= 8388608L; // 2^23 Recht den Betriebsnamen zu ändern
            }
            if (r - 4194304L >= 0)
            {
                bonusPaymentBox.setSelected(true);
                r -= 4194304L; // 2^22 Recht den Mitarbeitern Bonuszahlungen auszahlen zu können
            }
            if (r - 2097152L >= 0)
            {
                dismissEmployeeBox.setSelected(true);
                r -= 2097152L; // 2^21 Recht Mitarbeiter zu entlassen
            }
            if (r - 1048576L >= 0)
            {
                hireEmployeeBox.setSelected(true);
                r -= 1048576L; // 2^20 Recht Mitarbeiter einzustellen
            }
            if (r - 524288L >= 0)
            {
                terminateInsuranceBox.setSelected(true);
                r -= 524288L; // 2^19 Recht Versicherungen zu kündigen
            }
            if (r - 262144L >= 0)
            {
                closeInsuranceBox.setSelected(true);
                r -= 262144L; // 2^18 Recht Versicherungen abzuschließen
            }
            if (r - 131072L >= 0)
            {
                repayLoansBox.setSelected(true);
                r -= 131072L; // 2^17 Recht Kredite komplett zurückzuzahlen
            }
            if (r - 65536L >= 0)
            {
                applyLoanBox.setSelected(true);
                r -= 65536L; // 2^16 Recht Kredite zu beantragen
            }
            if (r - 32768L >= 0)
            {
                payBackBusRatesBox.setSelected(true);
                r -= 32768L; // 2^15 Recht Raten eines Buses direkt zurückzuzahlen
            }
            if (r - 16384L >= 0)
            {
                publicMessagesBox.setSelected(true);
                r -= 16384L; // 2^14 Recht die öffentlichen Nachrichten verwalten zu können
            }
            if (r - 8192L >= 0)
            {
                dispositionBox.setSelected(true);
                r -= 8192L; // 2^13 Recht die Disposition verwalten zu können
            }
            if (r - 4096L >= 0)
            {
                renameDepotBox.setSelected(true);
                r -= 4096L; // 2^12 Recht einen Betriebshof umbenennen zu können
            }
            if (r - 2048L >= 0)
            {
                buyDepotBox.setSelected(true);
                r -= 2048L; // 2^11 Recht einen Betriebshof zu kaufen
            }
            if (r - 1024L >= 0)
            {
                refuelBusesBox.setSelected(true);
                r -= 1024L; // 2^10 Recht Busse tanken zu dürfen
            }
            if (r - 512L >= 0)
            {
                washBusesBox.setSelected(true);
                r -= 512L; // 2^9 Recht Busse waschen zu dürfen
            }
            if (r - 256L >= 0)
            {
                repairBusesBox.setSelected(true);
                r -= 256L; // 2^8 Recht Busse reparieren zu dürfen
            }
            if (r - 128L >= 0)
            {
                changeApplicationBusesBox.setSelected(true);
                r -= 128L; // 2^7 Recht die Bewerbungsbusse zu ändern
            }
            if (r - 64L >= 0)
            {
                changeRepaintBox.setSelected(true);
                r -= 64L; // 2^6 Recht das Repaint von Bussen zu ändern
            }
            if (r - 32L >= 0)
            {
                changePlatesBox.setSelected(true);
                r -= 32L; // 2^5 Recht die Kennzeichen von Bussen zu ändern
            }
            if (r - 16L >= 0)
            {
                sellBusesBox.setSelected(true);
                r -= 16L; // 2^4 Recht Busse verkaufen zu dürfen
            }
            if (r - 8L >= 0)
            {
                buyBusesBox.setSelected(true);
                r -= 8L; // 2^3 Recht Busse kaufen zu dürfen
            }
            if (r - 4L >= 0)
            {
                manageChiefRightsBox.setSelected(true);
                r -= 4L; // 2^2 Recht das Verwalten von Betriebschefrechten
            }
            if (r - 2L >= 0)
            {
                removeChiefsBox.setSelected(true);
                r -= 2L; // 2^1 Recht das Entfernen von Betriebschefs
            }
            // The lowest bit needs no subtraction since nothing is tested after it.
            if (r - 1L >= 0)
            {
                addChiefsBox.setSelected(true); // 2^0 Recht das Hinzufügen von Betriebschefs
            }
            // The frame appears only once every box is ticked; which boxes stay editable is
            // decided by the next request, after the frame is already on screen.
            setVisible(true);
            // Asks whether the current user founded this branch; only the exact reply "1" takes
            // the unrestricted way, and any other reply goes to the restricted branch.
            String b = WebApiClient.postApiText("anfordern.php", "a=istGruender&betriebid=" + GameState.getBranchId(), true);
            if (b.equals("1"))
            {
                // Founder: every box stays editable, just as the reset at the top of the try
                // already left them.
                setCheckBoxesEnabled(rightsPanel, true);
                setCheckBoxesEnabled(chiefRightsPanel, true);
            }
            else
            {
                // Non-founder: everything starts disabled and only the checks below may enable
                // boxes again.
                setCheckBoxesEnabled(rightsPanel, false);
                setCheckBoxesEnabled(chiefRightsPanel, false);
                // 2^2: right to manage the rights of company chiefs
                if (LocalizedStrings.hasCompanyRight(4L) && !(GameState.getUserId().equals(this.username)))
                {
                    // A second mask, requested for the branch without a username; the same bit
                    // layout is reused, but each set bit now enables its box instead of ticking
                    // it, which restricts edits to the rights in that mask as the note text says.
                    // r can be reused because the first mask has already been applied.
                    r = Long.parseLong(WebApiClient.postApiText("anfordern.php", "a=betriebschefRechteId&betriebid=" + GameState.getBranchId(), true));
                    // Same descending walk as above. For r = 1032 (1024 + 8) only refuelBusesBox
                    // and buyBusesBox become editable; every other box keeps its ticked or
                    // unticked state from the first mask but stays disabled.
                    if (r - 8589934592L >= 0)
                    {
                        editBlacklistBox.setEnabled(true);
                        r -= 8589934592L; // 2^33 Recht zum Bearbeiten der Blacklist / Whitelist
                    }
                    if (r - 4294967296L >= 0)
                    {
                        removeCardBox.setEnabled(true);
                        r -= 4294967296L; // 2^32 Recht Karten zu entfernen
                    }
                    if (r - 2147483648L >= 0)
                    {
                        addCardBox.setEnabled(true);
                        r -= 2147483648L; // 2^31 Recht Karten hinzuzufügen
                    }
                    if (r - 1073741824L >= 0)
                    {
                        changeDescriptionBox.setEnabled(true);
                        r -= 1073741824L; // 2^30 Recht die Betriebsbeschreibung zu ändern
                    }
                    if (r - 536870912L >= 0)
                    {
                        changeConnectionsBox.setEnabled(true);
                        r -= 536870912L; // 2^29 Recht die Verbindungen zu anderen Betrieben zu verwalten
                    }
                    if (r - 268435456L >= 0)
                    {
                        changeOperatingModeBox.setEnabled(true);
                        r -= 268435456L; // 2^28 Recht die Betriebsart zu ändern
                    }
                    if (r - 134217728 >= 0)
                    {
                        configureTestDriveBox.setEnabled(true);
                        r -= 134217728L; // 2^27 Recht eine Prüfungsfahrt zu konfigurieren
                    }
                    if (r - 67108864L >= 0)
                    {
                        changeApplicationFeeBox.setEnabled(true);
                        r -= 67108864L; // 2^26 Recht die Bewerbungsgebühr zu ändern
                    }
                    if (r - 33554432L >= 0)
                    {
                        changeRepairShareBox.setEnabled(true);
                        r -= 33554432L; // 2^25 Recht den Reparaturanteil zu ändern
                    }
                    if (r - 16777216L >= 0)
                    {
                        changePayrollTaxBox.setEnabled(true);
                        r -= 16777216L; // 2^24 Recht die Lohnabgabe zu ändern
                    }
                    if (r - 8388608L >= 0)
                    {
                        changeNameBox.setEnabled(true);
                        r -= 8388608L; // 2^23 Recht den Betriebsnamen zu ändern
                    }
                    if (r - 4194304L >= 0)
                    {
                        bonusPaymentBox.setEnabled(true);
                        r -= 4194304L; // 2^22 Recht den Mitarbeitern Bonuszahlungen auszahlen zu können
                    }
                    if (r - 2097152L >= 0)
                    {
                        dismissEmployeeBox.setEnabled(true);
                        r -= 2097152L; // 2^21 Recht Mitarbeiter zu entlassen
                    }
                    if (r - 1048576L >= 0)
                    {
                        hireEmployeeBox.setEnabled(true);
                        r -= 1048576L; // 2^20 Recht Mitarbeiter einzustellen
                    }
                    if (r - 524288L >= 0)
                    {
                        terminateInsuranceBox.setEnabled(true);
                        r -= 524288L; // 2^19 Recht Versicherungen zu kündigen
                    }
                    if (r - 262144L >= 0)
                    {
                        closeInsuranceBox.setEnabled(true);
                        r -= 262144L; // 2^18 Recht Versicherungen abzuschließen
                    }
                    if (r - 131072L >= 0)
                    {
                        repayLoansBox.setEnabled(true);
                        r -= 131072L; // 2^17 Recht Kredite komplett zurückzuzahlen
                    }
                    if (r - 65536L >= 0)
                    {
                        applyLoanBox.setEnabled(true);
                        r -= 65536L; // 2^16 Recht Kredite zu beantragen
                    }
                    if (r - 32768L >= 0)
                    {
                        payBackBusRatesBox.setEnabled(true);
                        r -= 32768L; // 2^15 Recht Raten eines Buses direkt zurückzuzahlen
                    }
                    if (r - 16384L >= 0)
                    {
                        publicMessagesBox.setEnabled(true);
                        r -= 16384L; // 2^14 Recht die öffentlichen Nachrichten verwalten zu können
                    }
                    if (r - 8192L >= 0)
                    {
                        dispositionBox.setEnabled(true);
                        r -= 8192L; // 2^13 Recht die Disposition verwalten zu können
                    }
                    if (r - 4096L >= 0)
                    {
                        renameDepotBox.setEnabled(true);
                        r -= 4096L; // 2^12 Recht einen Betriebshof umbenennen zu können
                    }
                    if (r - 2048L >= 0)
                    {
                        buyDepotBox.setEnabled(true);
                        r -= 2048L; // 2^11 Recht einen Betriebshof zu kaufen
                    }
                    if (r - 1024L >= 0)
                    {
                        refuelBusesBox.setEnabled(true);
                        r -= 1024L; // 2^10 Recht Busse tanken zu dürfen
                    }
                    if (r - 512L >= 0)
                    {
                        washBusesBox.setEnabled(true);
                        r -= 512L; // 2^9 Recht Busse waschen zu dürfen
                    }
                    if (r - 256L >= 0)
                    {
                        repairBusesBox.setEnabled(true);
                        r -= 256L; // 2^8 Recht Busse reparieren zu dürfen
                    }
                    if (r - 128L >= 0)
                    {
                        changeApplicationBusesBox.setEnabled(true);
                        r -= 128L; // 2^7 Recht die Bewerbungsbusse zu ändern
                    }
                    if (r - 64L >= 0)
                    {
                        changeRepaintBox.setEnabled(true);
                        r -= 64L; // 2^6 Recht das Repaint von Bussen zu ändern
                    }
                    if (r - 32L >= 0)
                    {
                        changePlatesBox.setEnabled(true);
                        r -= 32L; // 2^5 Recht die Kennzeichen von Bussen zu ändern
                    }
                    if (r - 16L >= 0)
                    {
                        sellBusesBox.setEnabled(true);
                        r -= 16L; // 2^4 Recht Busse verkaufen zu dürfen
                    }
                    if (r - 8L >= 0)
                    {
                        buyBusesBox.setEnabled(true);
                        r -= 8L; // 2^3 Recht Busse kaufen zu dürfen
                    }
                    if (r - 4L >= 0)
                    {
                        manageChiefRightsBox.setEnabled(true);
                        r -= 4L; // 2^2 Recht das Verwalten von Betriebschefrechten
                    }
                    if (r - 2L >= 0)
                    {
                        removeChiefsBox.setEnabled(true);
                        r -= 2L; // 2^1 Recht das Entfernen von Betriebschefs
                    }
                    if (r - 1L >= 0)
                    {
                        addChiefsBox.setEnabled(true); // 2^0 Recht das Hinzufügen von Betriebschefs
                    }
                }
                else
                {
                    // Missing right or editing oneself: nothing is editable, so the frame only
                    // displays the loaded mask.
                    setCheckBoxesEnabled(rightsPanel, false);
                    setCheckBoxesEnabled(chiefRightsPanel, false);
                }
            }
        }
        catch (Exception ex)
        {
            // The boxes keep whatever ticked and enabled state they had reached at the moment the
            // exception was thrown.
            DriverUtils.showNoConnectionMessage();
        }
        // Box texts are rebuilt on every call, so a changed language setting shows the next time
        // loadRights runs. The inline ones use the same three-way choice as the title: "deu", then
        // "cz", otherwise English.
        addChiefsBox.setText(Settings.getLanguage().equals("deu") ? "Betriebschefs hinzufügen" : (Settings.getLanguage().equals("cz") ? "Přidávat šéfy" : "Add company chiefs"));
        removeChiefsBox.setText(Settings.getLanguage().equals("deu") ? "Betriebschefs entfernen" : (Settings.getLanguage().equals("cz") ? "Odstranit šéfy" : "Remove company chiefs"));
        manageChiefRightsBox.setText(Settings.getLanguage().equals("deu") ? "Rechte von Betriebschefs verwalten" : (Settings.getLanguage().equals("cz") ? "Spravovat práva šéfů" : "Manage rights of company chiefs"));
        buyBusesBox.setText(Settings.getLanguage().equals("deu") ? "Busse kaufen" : (Settings.getLanguage().equals("cz") ? "Kupovat autobusy" : "Buy buses"));
        sellBusesBox.setText(Settings.getLanguage().equals("deu") ? "Busse verkaufen" : (Settings.getLanguage().equals("cz") ? "Prodávat autobusy" : "Sell buses"));
        changePlatesBox.setText(Settings.getLanguage().equals("deu") ? "Kennzeichen von Bussen ändern" : (Settings.getLanguage().equals("cz") ? "Měnit SPZ" : "Change license plate of buses"));
        changeRepaintBox.setText(Settings.getLanguage().equals("deu") ? "Repaint von Bussen ändern" : (Settings.getLanguage().equals("cz") ? "Měnit repaint" : "Change repaint of buses"));
        changeApplicationBusesBox.setText(Settings.getLanguage().equals("deu") ? "Bewerbungsbusse ändern" : (Settings.getLanguage().equals("cz") ? "Měnit autobusy pro přihlášky" : "Change application buses"));
        // These labels take their text from LocalizedStrings getters instead of an inline language
        // test.
        repairBusesBox.setText(LocalizedStrings.getRepairBuses());
        washBusesBox.setText(LocalizedStrings.getWashBuses());
        refuelBusesBox.setText(LocalizedStrings.getRefuelBusesLabel());
        buyDepotBox.setText(Settings.getLanguage().equals("deu") ? "Betriebshof kaufen" : (Settings.getLanguage().equals("cz") ? "Kupovat nové depo" : "Buy bus depot"));
        renameDepotBox.setText(LocalizedStrings.getRenameDepotLabel());
        dispositionBox.setText(Settings.getLanguage().equals("deu") ? "Disposition (Dienstpläne an Mitarbeiter zuweisen)" : (Settings.getLanguage().equals("cz") ? "Plánovat směny pro zaměstnance" : "Disposition (Assign tours to employees)"));
        publicMessagesBox.setText(LocalizedStrings.getManagePublicMessagesLabel());
        payBackBusRatesBox.setText(Settings.getLanguage().equals("deu") ? "Raten eines Busses auf einen Schlag zurückzahlen" : (Settings.getLanguage().equals("cz") ? "Splatit všechny splátky autobusu" : "Pay back all rates of a bus"));
        applyLoanBox.setText(LocalizedStrings.getApplyCreditLabel());
        repayLoansBox.setText(Settings.getLanguage().equals("deu") ? "Kredite komplett zurückzahlen" : (Settings.getLanguage().equals("cz") ? "Splatit půjčky" : "Pay back loans"));
        closeInsuranceBox.setText(Settings.getLanguage().equals("deu") ? "Versicherung abschließen" : (Settings.getLanguage().equals("cz") ? "Ukončit pojištění" : "Close insurance"));
        terminateInsuranceBox.setText(Settings.getLanguage().equals("deu") ? "Versicherung kündigen" : (Settings.getLanguage().equals("cz") ? "Přerušit pojištění" : "Terminate insurance"));
        hireEmployeeBox.setText(LocalizedStrings.getHireUserDirectlyLabel());
        dismissEmployeeBox.setText(Settings.getLanguage().equals("deu") ? "Mitarbeiter entlassen" : (Settings.getLanguage().equals("cz") ? "Smazat zaměstnance" : "Dismiss employee"));
        bonusPaymentBox.setText(Settings.getLanguage().equals("deu") ? "Bonuszahlungen an Mitarbeiter" : (Settings.getLanguage().equals("cz") ? "Bonusové výplaty pro zaměstnance" : "Bonus payments to employees"));
        changeNameBox.setText(Settings.getLanguage().equals("deu") ? "Name des Betriebs ändern" : (Settings.getLanguage().equals("cz") ? "Měnit jméno společnosti" : "Change name of the company"));
        changePayrollTaxBox.setText(Settings.getLanguage().equals("deu") ? "Lohnabgabe ändern" : (Settings.getLanguage().equals("cz") ? "Měnit daně" : "Change payroll taxes"));
        changeRepairShareBox.setText(Settings.getLanguage().equals("deu") ? "Reparaturanteil ändern" : (Settings.getLanguage().equals("cz") ? "Měnit podíl z oprav" : "Change repair share"));
        changeApplicationFeeBox.setText(Settings.getLanguage().equals("deu") ? "Bewerbungsgebühr ändern" : (Settings.getLanguage().equals("cz") ? "Měnit poplatek za přihlášku" : "Change application fee"));
        configureTestDriveBox.setText(LocalizedStrings.getConfigureDrivingTestLabel());
        changeOperatingModeBox.setText(Settings.getLanguage().equals("deu") ? "Betriebsart ändern" : (Settings.getLanguage().equals("cz") ? "Měnit provozní režim" : "Change operating mode"));
        changeConnectionsBox.setText(Settings.getLanguage().equals("deu") ? "Verbindung mit anderen Betrieben ändern" : (Settings.getLanguage().equals("cz") ? "Měnit propojení s ostatními společnostmi" : "Change connection to other companies"));
        changeDescriptionBox.setText(Settings.getLanguage().equals("deu") ? "Betriebsbeschreibung ändern" : (Settings.getLanguage().equals("cz") ? "Měnit popis společnosti" : "Change description of the company"));
        addCardBox.setText(LocalizedStrings.getAddMapLabel());
        removeCardBox.setText(LocalizedStrings.getRemoveMapLabel());
        editBlacklistBox.setText(Settings.getLanguage().equals("deu") ? "Blacklist / Whitelist bearbeiten" : (Settings.getLanguage().equals("cz") ? "Upravit Blacklist / Whitelist" : "Edit Blacklist / Whitelist"));
        // Button captions are localized on every call as well.
        saveButton.setText(LocalizedStrings.getSave());
        selectAllButton.setText(LocalizedStrings.selectAll());
        selectNoneButton.setText(LocalizedStrings.clearSelection());
    }

    /**
     * Sets the ticked state of each enabled checkbox that is a direct child of pnl; disabled boxes
     * and boxes inside nested containers are left alone. It serves the reset in loadRights and
     * both selection buttons, so those buttons cannot change a right whose box is disabled.
     */
    static void setCheckBoxesSelected(JPanel pnl, boolean state)
    {
        Component[] components = pnl.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            // Checkboxes are recognised by their string form rather than by type:
            // Component.toString begins with the class name, so javax.swing.JCheckBox matches.
            if (components[i].toString().contains("JCheckBox"))
            {
                JCheckBox cbox = (JCheckBox) components[i];
                // This skip is what keeps disabled rights at their loaded value when a selection
                // button is pressed.
                if (cbox.isEnabled())
                {
                    cbox.setSelected(state);
                }
            }
        }
    }

    ////////////////////////////// PRIVATE
    private static void setCheckBoxesEnabled(JPanel pnl, boolean state)
    {
        // Unlike setCheckBoxesSelected, this changes every checkbox that is a direct child of pnl,
        // whether currently enabled or not.
        Component[] components = pnl.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            // Same string test on the class name as in setCheckBoxesSelected.
            if (components[i].toString().contains("JCheckBox"))
            {
                JCheckBox cbox = (JCheckBox) components[i];
                cbox.setEnabled(state);
            }
        }
    }

    /**
     * Builds the mask from all 34 boxes, disabled ones included, so rights the editor cannot
     * change are sent back as loadRights ticked them. It then posts the mask and closes the frame
     * if the server reports success.
     */
    void saveButtonActionPerformed(ActionEvent evt)
    {
        // each selected right adds its bit (2^0 ... 2^33)
        long rights = 0L;
        // Each box adds its own power of two; because no two boxes share a bit, the sum equals a
        // bitwise OR. Ticking addChiefsBox, buyBusesBox and refuelBusesBox gives 1 + 8 + 1024 =
        // 1033. With all 34 ticked the sum is 2^34 - 1 = 17179869183, well within a long.
        if (addChiefsBox.isSelected())
        {
            // Assignment here gives the same result as adding, since rights is still zero at this
            // point.
            rights = 1L;
        }
        if (removeChiefsBox.isSelected())
        {
            rights += 2L;
        }
        if (manageChiefRightsBox.isSelected())
        {
            rights += 4L;
        }
        if (buyBusesBox.isSelected())
        {
            rights += 8L;
        }
        if (sellBusesBox.isSelected())
        {
            rights += 16L;
        }
        if (changePlatesBox.isSelected())
        {
            rights += 32L;
        }
        if (changeRepaintBox.isSelected())
        {
            rights += 64L;
        }
        if (changeApplicationBusesBox.isSelected())
        {
            rights += 128L;
        }
        if (repairBusesBox.isSelected())
        {
            rights += 256L;
        }
        if (washBusesBox.isSelected())
        {
            rights += 512L;
        }
        if (refuelBusesBox.isSelected())
        {
            rights += 1024L;
        }
        if (buyDepotBox.isSelected())
        {
            rights += 2048L;
        }
        if (renameDepotBox.isSelected())
        {
            rights += 4096L;
        }
        if (dispositionBox.isSelected())
        {
            rights += 8192L;
        }
        if (publicMessagesBox.isSelected())
        {
            rights += 16384L;
        }
        if (payBackBusRatesBox.isSelected())
        {
            rights += 32768L;
        }
        if (applyLoanBox.isSelected())
        {
            rights += 65536L;
        }
        if (repayLoansBox.isSelected())
        {
            rights += 131072L;
        }
        if (closeInsuranceBox.isSelected())
        {
            rights += 262144L;
        }
        if (terminateInsuranceBox.isSelected())
        {
            rights += 524288L;
        }
        if (hireEmployeeBox.isSelected())
        {
            rights += 1048576L;
        }
        if (dismissEmployeeBox.isSelected())
        {
            rights += 2097152L;
        }
        if (bonusPaymentBox.isSelected())
        {
            rights += 4194304L;
        }
        if (changeNameBox.isSelected())
        {
            rights += 8388608L;
        }
        if (changePayrollTaxBox.isSelected())
        {
            rights += 16777216L;
        }
        if (changeRepairShareBox.isSelected())
        {
            rights += 33554432L;
        }
        if (changeApplicationFeeBox.isSelected())
        {
            rights += 67108864L;
        }
        if (configureTestDriveBox.isSelected())
        {
            rights += 134217728L;
        }
        if (changeOperatingModeBox.isSelected())
        {
            rights += 268435456L;
        }
        if (changeConnectionsBox.isSelected())
        {
            rights += 536870912L;
        }
        if (changeDescriptionBox.isSelected())
        {
            rights += 1073741824L;
        }
        if (addCardBox.isSelected())
        {
            // From 2^31 on the values exceed the int range, so these literals need the L suffix to
            // compile as longs.
            rights += 2147483648L;
        }
        if (removeCardBox.isSelected())
        {
            rights += 4294967296L;
        }
        if (editBlacklistBox.isSelected())
        {
            rights += 8589934592L;
        }
        try
        {
            WebApiClient.orderSpecialOffer();
            // Sends the branch id, the username stored by loadRights, encoded for the request, and
            // the mask as a decimal number in one request; it runs after
            // WebApiClient.orderSpecialOffer inside the same try.
            String result = WebApiClient.postApi("aktion.php", "a=rechteSetzen&betriebid=" + GameState.getBranchId() + "&username=" + WebApiClient.encodeParam(username, true) + "&rechte=" + rights, true, true);
            // Only the exact reply "erfolgreich" counts as success; any other reply leaves the
            // frame open without a message.
            if (result.equals("erfolgreich"))
            {
                // The confirmation is German for "deu" and English for every other language code.
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                        Settings.getLanguage().equals("deu") ? "Die Rechte wurden erfolgreich aktualisiert." : "The rights were updated successfully.");
                // Disposing hides the frame; the singleton keeps its box states until the next
                // loadRights resets them.
                dispose();
            }
        }
        catch (IOException ex)
        {
            // Only IOException is caught here; any other exception from this block is not handled
            // in this method.
            DriverUtils.showNoConnectionMessage();
        }
    }

    /**
     * Ticks every enabled box in both panels; disabled boxes keep their loaded state.
     */
    void selectAllButtonActionPerformed(ActionEvent evt)
    {
        setCheckBoxesSelected(rightsPanel, true);
        setCheckBoxesSelected(chiefRightsPanel, true);
    }

    /**
     * Clears every enabled box in both panels; disabled boxes keep their loaded state.
     */
    void selectNoneButtonActionPerformed(ActionEvent evt)
    {
        setCheckBoxesSelected(rightsPanel, false);
        setCheckBoxesSelected(chiefRightsPanel, false);
    }
}
