/*
 * One shared window for choosing which maps and lines, or which vehicle folders and models, the
 * program ignores. showMaps or showVehicles sets the mode and reloadRequired, then calls
 * refreshLists, which fills the left list and preselects stored ignores. Left-list clicks go
 * through MapSelectionModel to saveSelection, which updates map or bus ignores and refills the
 * category box with unignored folders. Choosing a category runs CategoryChangeListener, and
 * right-list clicks go through LineSelectionModel to line or model ignores. The button or closing
 * the window saves everything.
 */
package formulare;

import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import app.IgnoreLists;
import app.Settings;
import app.text.LocalizedStrings;

public final class IgnoreListFrame extends JFrame {
   /**
    * Built eagerly when the class loads, so every static call shares this one frame and its list
    * state.
    */
   private static final IgnoreListFrame instance = new IgnoreListFrame();
   /**
    * True for maps and lines, false for vehicles and models; it decides which IgnoreLists lists
    * every listener reads and writes.
    */
   boolean mapsMode = true;
   /**
    * Left-list entries: map folder names or vehicle folder names, depending on mapsMode.
    */
   private final DefaultListModel mapModel = new DefaultListModel();
   /**
    * Right-list entries for the selected category, filled by CategoryChangeListener.
    */
   final DefaultListModel lineModel = new DefaultListModel();
   /**
    * Read by IgnoreButtonListener: when true, the button starts a background RefreshTask before
    * the frame closes; otherwise it reopens MainFrame2.
    */
   boolean reloadRequired;
   public JButton ignoreButton;
   /**
    * Holds only the left-list entries that are not ignored, rebuilt by saveSelection; its
    * selection picks whose lines or models fill the right list.
    */
   JComboBox categoryBox;
   private javax.swing.JLabel headingLabel;
   private javax.swing.JList mapList;
   javax.swing.JList lineList;
   private javax.swing.JScrollPane descriptionScroll;
   private javax.swing.JScrollPane mapScroll;
   private javax.swing.JScrollPane lineScroll;
   private javax.swing.JTextArea descriptionArea;
   
   public static IgnoreListFrame getInstance() {
      return instance;
   }
   
   /** Creates new form IgnoreListFrame */
   private IgnoreListFrame() {
      // initComponents installs fixed sample models. They are swapped for the shared
      // DefaultListModels next, and the default selection models are replaced by toggling ones
      // that write ignore entries on clicks.
      initComponents();
      this.descriptionScroll.setBorder(null);
   	DriverUtils.makeTextAreaTransparent(this.descriptionArea, this.descriptionScroll);
      mapList.setModel(mapModel);
      lineList.setModel(lineModel);
      mapList.setSelectionModel(new MapSelectionModel(IgnoreListFrame.this));
      lineList.setSelectionModel(new LineSelectionModel(IgnoreListFrame.this));
   }
   
   /**
    * Shows the frame in map mode; reloadRequired decides what the ignore button does after saving.
    */
   public static void showMaps(boolean reloadRequired) {
      IgnoreListFrame inst = getInstance();
      inst.mapsMode = true;
      inst.reloadRequired = reloadRequired;
      inst.refreshLists();
   }
   
   /**
    * Same as showMaps for vehicle folders; IgnoreButtonListener calls it with true when the bus
    * ignore file was missing.
    */
   public static void showVehicles(boolean reloadRequired) {
      IgnoreListFrame inst = getInstance();
      inst.mapsMode = false;
      inst.reloadRequired = reloadRequired;
      inst.refreshLists();
   }
   
   /**
    * Rebuilds the left list for the current mode, preselects its ignored entries and lets
    * saveSelection refill the category box. The frame is made visible first, so the lists fill
    * while it is on screen.
    */
   private void refreshLists() {
      if (!this.isVisible())
          this.setVisible(true);
	   IgnoreListFrame inst = this;
      inst.mapModel.clear();
      inst.lineModel.clear();
      ArrayList ignoreList;
      if (inst.mapsMode) {
         // Each text follows Settings.getLanguage(): esp, deu, fra and cz each get their own
         // string, and any other code gets the English one.
         inst.ignoreButton.setText(Settings.getLanguage().equals("esp") ?
               "Ignorar todos los mapas seleccionados a partir de ahora" :
               Settings.getLanguage().equals("deu") ? "Alle ausgewählten Karten ab sofort ignorieren" :
               Settings.getLanguage().equals("fra") ?
               "Ignorer toutes les cartes sélectionnées maintenant" :
               Settings.getLanguage().equals("cz") ?
               "Ognorovat všechny označené mapy" :
               "Ignore all selected maps from now on");
         inst.descriptionArea.setText(Settings.getLanguage().equals("esp") ?
               "Elige los mapas que no funcionan o que no te gustan y serán ignorados por el software" :
               Settings.getLanguage().equals("deu") ?
               "Wähle alle Karten und Linien aus, die NICHT funktionieren (oder die du nicht magst) und in diesem Programm ignoriert werden sollen." :
               Settings.getLanguage().equals("fra") ?
               "Choisissez parmi toutes les cartes qui ne fonctionnent pas (ou qui vous n`aimez pas) d`être ignorés dans ce programme." :
               Settings.getLanguage().equals("cz") ?
               "Vyber všechny mapy a linky, které nefungují (nebo nemáš rád) a musí být ignorovány." :
               "Choose all maps and lines which DO NOT work (or you do not like) and are to be ignored in this program.");
         inst.headingLabel.setText(Settings.getLanguage().equals("esp") ?
               "No haga caso de ciertas líneas" :
               Settings.getLanguage().equals("deu") ? "Bestimmte Linien ignorieren" :
               Settings.getLanguage().equals("fra") ? "Ignorer certaines lignes" :
               Settings.getLanguage().equals("cz") ? "Ignorovat následující linky" :
               "Ignore certain lines");
         // Only subfolders of the game's maps folder that LocalizedStrings.isGameDataFolder
         // accepts are listed, by folder name.
         ArrayList maps = DriverUtils.listFiles(Settings.getGamePath() + "maps", true);
         for (int i = 0; i < maps.size(); i++) {
            if (LocalizedStrings.isGameDataFolder(((File) maps.get(i)).getAbsolutePath()))
               inst.mapModel.addElement(((File) maps.get(i)).getName());
         }
         ignoreList = IgnoreLists.getInstance().getMapIgnores();
      } else {
         inst.ignoreButton.setText(Settings.getLanguage().equals("esp") ?
               "Ignorar todos los buses seleccionados a partir de ahora" :
               Settings.getLanguage().equals("deu") ? "Alle ausgewählten Busse ab sofort ignorieren" :
               Settings.getLanguage().equals("fra") ?
               "Ignorer toutes les bus sélectionnées maintenant" :
               Settings.getLanguage().equals("cz") ?
               "Ignorovat všechny označené autobusy" :
               "Ignore all selected buses from now on");
         inst.descriptionArea.setText(Settings.getLanguage().equals("esp") ?
               "Elige los buses que no funcionan o que no te gustan y serán ignorados por el software" :
               Settings.getLanguage().equals("deu") ?
               "Wähle alle Busse aus, die NICHT funktionieren (oder die du nicht magst) und in diesem Programm ignoriert werden sollen." :
               Settings.getLanguage().equals("fra") ?
               "Choisissez parmi toutes les bus qui ne fonctionnent pas (ou qui vous n`aimez pas) d`être ignorés dans ce programme." :
               Settings.getLanguage().equals("cz") ?
               "Vyber všechny autobusy, které nefungují (nebo nemáš rád) a musí být ignorovány." :
               "Choose all busses which DO NOT work (or you do not like) and are to be ignored in this program.");
         inst.headingLabel.setText(Settings.getLanguage().equals("esp") ?
               "No haga caso de algunos modelos" :
               Settings.getLanguage().equals("deu") ?
               "Bestimmte Modelle ignorieren" :
               Settings.getLanguage().equals("fra") ?
               "Ignorer certains modèles" :
               Settings.getLanguage().equals("cz") ?
               "Ignorovat následující modely" :
               "Ignore certain models");
         // A vehicle folder is listed when LocalizedStrings.findBusFolders returns non-null for
         // its path.
         ArrayList mods = DriverUtils.listFiles(Settings.getGamePath() + "vehicles", true);
         for (int i = 0; i < mods.size(); i++) {
            if (LocalizedStrings.findBusFolders(((File) mods.get(i)).getAbsolutePath()) != null)
               inst.mapModel.addElement(((File) mods.get(i)).getName());
         }
         // The folder named PeDePe is never offered in vehicle mode, even when it passes the check
         // above.
         inst.mapModel.removeElement("PeDePe");
         ignoreList = IgnoreLists.getInstance().getBusIgnores();
      }
      // Each stored ignore becomes the index of its folder name; names no longer listed give -1,
      // which DefaultListSelectionModel skips.
      int[] selIndices = new int[ignoreList.size()];
      for (int i = 0; i < ignoreList.size(); i++) {
         selIndices[i] = inst.mapModel.indexOf(ignoreList.get(i));
      }
      // JList.setSelectedIndices adds each index through addSelectionInterval, which
      // MapSelectionModel does not override, so this restore neither toggles rows nor writes
      // ignores.
      inst.mapList.setSelectedIndices(selIndices);
      // Called explicitly because the restore above bypasses MapSelectionModel. Ignores for
      // folders absent from mapModel are left untouched, since only listed entries are visited.
      inst.saveSelection();
   }
   
   /** This method is called from within the constructor to
    * initialize the form.
    */
	private void initComponents() {
      // The content pane is an image panel drawn from res\blau.jpg under the application path.
      setContentPane(new app.ImagePanel(advanced.omnibus.driver.DriverUtils.resolveAppPath("res\\blau.jpg")));
      new javax.swing.ButtonGroup();
      descriptionScroll = new javax.swing.JScrollPane();
      descriptionArea = new javax.swing.JTextArea();
      mapScroll = new javax.swing.JScrollPane();
      mapList = new javax.swing.JList();
      lineScroll = new javax.swing.JScrollPane();
      lineList = new javax.swing.JList();
      ignoreButton = new javax.swing.JButton();
      headingLabel = new javax.swing.JLabel();
      categoryBox = new javax.swing.JComboBox();

      // On close the frame is disposed and IgnoreListCloseAdapter saves the lists and reopens
      // MainFrame2; refreshLists can show the same frame again later.
      setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Advanced Omnibus Driver (Sample Studio)");
      setResizable(false);
      addWindowListener(new IgnoreListCloseAdapter(IgnoreListFrame.this));

      descriptionScroll.setBorder(null);

      descriptionArea.setEditable(false);
      descriptionArea.setBackground(new java.awt.Color(240, 240, 240));
      descriptionArea.setColumns(20);
      descriptionArea.setFont(new java.awt.Font("Tahoma", 1, 14));
      descriptionArea.setLineWrap(true);
      descriptionArea.setRows(2);
      // This text, like the initial button and heading texts, is overwritten each time
      // refreshLists runs.
      descriptionArea.setText("Wähle alle Karten und Busse aus, die NICHT funktionieren (oder die du nicht magst) und in diesem Programm ignoriert werden sollen.");
      descriptionArea.setWrapStyleWord(true);
      descriptionArea.setBorder(null);
      descriptionArea.setFocusable(false);
      descriptionScroll.setViewportView(descriptionArea);

      mapList.setFont(new java.awt.Font("Tahoma", 0, 13));
      // Replaced by mapModel in the constructor; the listener added next does nothing, because
      // MapSelectionModel handles clicks.
      mapList.setModel(new MapListModel(IgnoreListFrame.this));
      mapList.addListSelectionListener(new SelectionChangeListener(IgnoreListFrame.this));
      mapScroll.setViewportView(mapList);

      lineList.setFont(new java.awt.Font("Tahoma", 0, 13));
      lineList.setModel(new LineListModel(IgnoreListFrame.this));
      lineScroll.setViewportView(lineList);

      ignoreButton.setFont(new java.awt.Font("Tahoma", 0, 14));
      ignoreButton.setText("Alle ausgewählten Karten und Busse ab sofort ignorieren");
      ignoreButton.addActionListener(new IgnoreButtonListener(IgnoreListFrame.this));

      headingLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
      headingLabel.setText("Bestimmte Linien ignorieren");

      categoryBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
      // Deselected before the action listener is attached, so this call does not run
      // CategoryChangeListener; saveSelection later replaces the sample items.
      categoryBox.setSelectedIndex(-1);
      categoryBox.addActionListener(new CategoryChangeListener(IgnoreListFrame.this));

      // The left column holds the 251-pixel-wide folder list. The right column stacks the heading,
      // the category box and the 500-pixel-tall line list, with the description above and the
      // 48-pixel button below.
      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
         .addContainerGap()
         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(ignoreButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(descriptionScroll, GroupLayout.PREFERRED_SIZE, 523, GroupLayout.PREFERRED_SIZE)
         .addGroup(layout.createSequentialGroup()
         .addComponent(mapScroll, GroupLayout.PREFERRED_SIZE, 251, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(lineScroll)
         .addComponent(categoryBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addGroup(layout.createSequentialGroup()
         .addComponent(headingLabel)
         .addGap(0, 0, Short.MAX_VALUE)))))
         .addContainerGap())
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
         .addContainerGap()
         .addComponent(descriptionScroll, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
         .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
         .addComponent(headingLabel)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
         .addComponent(categoryBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
         .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
         .addComponent(lineScroll, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE))
         .addComponent(mapScroll))
         .addGap(18, 18, 18)
         .addComponent(ignoreButton, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
         .addContainerGap())
      );

    // Sized once from the layout and centred on screen; setResizable(false) keeps that size.
    pack();
    setLocationRelativeTo(null);
  }

  /**
   * Copies the left-list selection into IgnoreLists and rebuilds categoryBox. For example, entries
   * A, B and C with B selected leave A and C in the box, add B to the map or bus ignores, and
   * remove A and C from them.
   */
  final void saveSelection() {
     // Remembered because removeAllItems drops the choice. When the category is still in the box,
     // setSelectedItem restores it and fires the action event, so CategoryChangeListener reloads
     // the right list.
     Object selected = this.categoryBox.getSelectedItem();
     this.categoryBox.removeAllItems();
     for (int i = 0; i < this.mapModel.size(); i++) {
        if (!this.mapList.getSelectedValuesList().contains(this.mapModel.getElementAt(i))) {
           this.categoryBox.addItem(this.mapModel.getElementAt(i));
           if (this.mapsMode)
              IgnoreLists.getInstance().removeMapIgnore(this.mapModel.getElementAt(i).toString());
           else IgnoreLists.getInstance().removeBusIgnore(this.mapModel.getElementAt(i).toString());
        } else {
           if (this.mapsMode)
              IgnoreLists.getInstance().addMapIgnore(this.mapModel.getElementAt(i).toString());
           else IgnoreLists.getInstance().addBusIgnore(this.mapModel.getElementAt(i).toString());
        }
     }
     this.categoryBox.setSelectedItem(selected);
  }
   
}
