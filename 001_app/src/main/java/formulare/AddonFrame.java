/*
 * Shows which addons a map needs and lets the user install each one or go on to the driver window.
 * show sets the texts in the user's language on the shared frame, then fills either that frame or
 * a new non-shared copy with the map and its addon keys. The listener classes in this package read
 * addonModel, addonList, currentMap and shared to act on button clicks, selection and closing. The
 * shared flag decides whether continuing hides or disposes the frame, and whether closing calls
 * MainFrame3.reloadAddons.
 */
package formulare;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.AddonInfo;
import app.BusListCellRenderer;
import app.ImagePanel;
import app.Settings;

/**
 * Lists the addons a map needs. getInstance gives the shared frame; show can also open extra
 * copies.
 */
public final class AddonFrame extends JFrame {
   /**
    * Built when the class loads and returned by every getInstance call; show with newWindow false
    * refills this frame, and its shared flag is true.
    */
   private static final AddonFrame INSTANCE = new AddonFrame(true);
   /**
    * Holds addon keys as strings; the continue, install and selection listeners each turn a key
    * back into an AddonInfo with findByKey.
    */
   final DefaultListModel addonModel = new DefaultListModel();
   /**
    * Map that the continue button hands to the driver window; show sets it before the frame
    * becomes visible.
    */
   AddonInfo currentMap;
   private JButton continueButton;
   JTextArea descriptionArea;
   private JLabel hintLabel;
   private JButton installButton;
   public JList addonList;
   private JScrollPane addonScroll;
   private JLabel infoLabel;
   private JScrollPane noteScroll;
   /**
    * True only for the singleton: continuing then hides the frame instead of disposing it, and
    * closing it may call MainFrame3.reloadAddons.
    */
   final boolean shared;
   private JLabel noteLabel;

   public static AddonFrame getInstance() {
      return INSTANCE;
   }

   private AddonFrame(boolean shared) {
      this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
      this.initComponents();
      // Assigned after initComponents, which only registers listeners; they read this flag later,
      // when events arrive.
      this.shared = shared;
      this.descriptionArea.setBackground(Settings.getBackgroundColor());
      // Replaces the placeholder AddonListModel set in initComponents, so from here on the list
      // shows addonModel.
      this.addonList.setModel(this.addonModel);
      this.addonList.setCellRenderer(new BusListCellRenderer(false));
   }

   private void initComponents() {
      this.infoLabel = new JLabel();
      this.addonScroll = new JScrollPane();
      this.addonList = new JList();
      this.installButton = new JButton();
      this.hintLabel = new JLabel();
      this.continueButton = new JButton();
      this.noteScroll = new JScrollPane();
      this.descriptionArea = new JTextArea();
      this.noteLabel = new JLabel();
      // DISPOSE_ON_CLOSE, so closing releases the window and AddonFrameCloseListener decides
      // whether the menu reloads.
      this.setDefaultCloseOperation(2);
      this.setTitle("Advanced Omnibus Driver (Example Studio)");
      this.setResizable(false);
      this.addWindowListener(new AddonFrameCloseListener(this));
      this.infoLabel.setFont(new Font("Tahoma", 0, 14));
      // German defaults; show overwrites this and the other texts in the user's language each time
      // it runs.
      this.infoLabel.setText("Um Mapname nutzen zu k\u00f6nnen, ben\u00f6tigst du folgende AddOns.");
      this.addonList.setFont(new Font("Tahoma", 0, 14));
      this.addonList.setModel(new AddonListModel(this));
      // Single selection, so the install and selection listeners always act on exactly one addon
      // or none.
      this.addonList.setSelectionMode(0);
      this.addonList.addListSelectionListener(new AddonSelectionListener(this));
      this.addonScroll.setViewportView(this.addonList);
      this.installButton.setFont(new Font("Tahoma", 0, 14));
      this.installButton.setText("Installieren");
      this.installButton.addActionListener(new AddonInstallListener(this));
      this.hintLabel.setFont(new Font("Tahoma", 0, 14));
      this.hintLabel.setHorizontalAlignment(0);
      this.hintLabel.setText("Sobald du alle ben\u00f6tigten Addons installiert hast, klicke hier.");
      this.continueButton.setFont(new Font("Tahoma", 1, 14));
      this.continueButton.setText("Weiter");
      this.continueButton.addActionListener(new AddonContinueListener(this));
      this.descriptionArea.setEditable(false);
      this.descriptionArea.setColumns(20);
      this.descriptionArea.setFont(new Font("Tahoma", 0, 14));
      this.descriptionArea.setLineWrap(true);
      this.descriptionArea.setRows(5);
      this.descriptionArea.setWrapStyleWord(true);
      this.noteScroll.setViewportView(this.descriptionArea);
      this.noteLabel.setFont(new Font("Tahoma", 2, 11));
      this.noteLabel.setHorizontalAlignment(0);
      this.noteLabel.setText("Gr\u00fcn eingef\u00e4rbte Addons sind bereits installiert.");
      GroupLayout layout = new GroupLayout(this.getContentPane());
      this.getContentPane().setLayout(layout);
      // In these GroupLayout calls -1 is DEFAULT_SIZE, -2 PREFERRED_SIZE and 32767 the maximum;
      // the description pane is fixed at 260 wide and the note label at 395.
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createParallelGroup(Alignment.TRAILING, false).addComponent(this.continueButton, -1, -1, 32767).addComponent(this.hintLabel, Alignment.LEADING, -1, -1, 32767).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.infoLabel, -1, -1, 32767).addComponent(this.addonScroll).addComponent(this.installButton, -1, -1, 32767)).addGap(18, 18, 18).addComponent(this.noteScroll, -2, 260, -2))).addComponent(this.noteLabel, -2, 395, -2)).addContainerGap(-1, 32767)));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.infoLabel).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING, false).addComponent(this.noteScroll).addComponent(this.addonScroll, -1, 178, 32767)).addPreferredGap(ComponentPlacement.RELATED).addComponent(this.noteLabel).addGap(5, 5, 5).addComponent(this.installButton).addPreferredGap(ComponentPlacement.RELATED, 26, 32767).addComponent(this.hintLabel).addGap(18, 18, 18).addComponent(this.continueButton).addContainerGap()));
      // pack must run first, because setLocationRelativeTo(null) centres the window using its
      // current size.
      this.pack();
      this.setLocationRelativeTo((Component)null);
   }

   /**
    * The texts are always set on the shared frame first, and a new copy then takes its texts from
    * it, so this order must stay. Each element of addons must be a String addon key, or the cast
    * below fails.
    */
   public final void show(AddonInfo map, ArrayList addons, boolean newWindow) {
      this.installButton.setText(LocalizedStrings.installLabel());
      this.continueButton.setText(LocalizedStrings.next());
      this.infoLabel.setText(Settings.getLanguage().equals("deu")?"Um die Map nutzen zu k\u00f6nnen, ben\u00f6tigst du folgende Addons" + LocalizedStrings.labelSeparator():(Settings.getLanguage().equals("cz")?"Pro pou\u017eit\u00ed mapy pot\u0159ebuje\u0161 n\u00e1sleduj\u00edc\u00ed addony" + LocalizedStrings.labelSeparator():"To use the map, you need the following Addons" + LocalizedStrings.labelSeparator()));
      this.hintLabel.setText(Settings.getLanguage().equals("deu")?"Sobald du alle ben\u00f6tigten Addons installiert hast, klicke hier.":(Settings.getLanguage().equals("cz")?"Jakmile bude\u0161 m\u00edt nainstalovan\u00e9 v\u0161echny pot\u0159ebn\u00e9 addony, klikni zde.":"Once you have installed all the required addons, click here."));
      this.noteLabel.setText(LocalizedStrings.addonsInstalledNote());
      if(newWindow) {
         AddonFrame frame;
         (frame = new AddonFrame(false)).addonModel.removeAllElements();
         frame.currentMap = map;
         frame.installButton.setText(this.installButton.getText());
         frame.continueButton.setText(this.continueButton.getText());
         frame.infoLabel.setText(this.infoLabel.getText());
         frame.hintLabel.setText(this.hintLabel.getText());
         frame.noteLabel.setText(this.noteLabel.getText());
         Iterator iterator = addons.iterator();

         while(iterator.hasNext()) {
            String addon = (String)iterator.next();
            frame.addonModel.addElement(addon);
         }

         frame.setVisible(true);
      } else {
         // Drops the previous map's addons, so a reused frame lists only what this map needs.
         this.addonModel.removeAllElements();
         this.currentMap = map;
         Iterator iterator = addons.iterator();

         while(iterator.hasNext()) {
            String addon = (String)iterator.next();
            this.addonModel.addElement(addon);
         }

         // On an already visible shared frame this only refreshes the content; no second window
         // opens.
         this.setVisible(true);
      }
   }
}
