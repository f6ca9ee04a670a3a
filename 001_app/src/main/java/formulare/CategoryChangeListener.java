/*
 * Fills the right-hand list of IgnoreListFrame each time the category combo box fires an action.
 * In map mode it lists the .ttl names of the selected map, and in vehicle mode the .bus names of
 * the selected vehicle folder, keeping only files that the LocalizedStrings checks accept. It then
 * reselects the names already stored as line or model ignores, working on the owner's lineModel,
 * lineList, categoryBox and mapsMode fields.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import app.IgnoreLists;
import app.Settings;
import app.text.LocalizedStrings;

final class CategoryChangeListener implements ActionListener {
   private IgnoreListFrame owner;

   CategoryChangeListener(IgnoreListFrame owner) {
      super();
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent e) {
      // Cleared first, so a deselected category leaves the list empty.
      this.owner.lineModel.clear();
      if (this.owner.categoryBox.getSelectedIndex() >= 0) {
         ArrayList lines;
         ArrayList ignoreList;
         if (this.owner.mapsMode) {
            // maps mode
            ArrayList lines2;
            // Files from the map's TTData and Chrono folders are merged into one list, and a name
            // found in both is added once because of the indexOf check below.
            lines = DriverUtils.collectFiles(Settings.getGamePath() + "maps\\" + this.owner.categoryBox.getSelectedItem().toString() + "\\TTData", true, "ttl", false);
            lines2 = DriverUtils.collectFiles(Settings.getGamePath() + "maps\\" + this.owner.categoryBox.getSelectedItem().toString() + "\\Chrono", true, "ttl", true);
            for (int i = 0; i < lines2.size(); i++)
               lines.add(lines2.get(i));

            for (int i = 0; i < lines.size(); i++) {
               if (LocalizedStrings.hasUserAllowedFile(((File) lines.get(i)).getAbsolutePath())) {
                  // The display name is the text before the first ".ttl", so "Route7.ttl" gives
                  // "Route7".
                  String name = ((File) lines.get(i)).getName().substring(0, ((File) lines.get(i)).getName().indexOf(".ttl"));
                  if (this.owner.lineModel.indexOf(name) < 0)
                     this.owner.lineModel.addElement(name);
               }
            }
            ignoreList = IgnoreLists.getInstance().getLineIgnores();
         } else {
            // model mode
            lines = DriverUtils.collectFiles(Settings.getGamePath() + "vehicles\\" + this.owner.categoryBox.getSelectedItem().toString(), false, "bus", false);
            for (int i = 0; i < lines.size(); i++) {
               if (LocalizedStrings.hasPassengerCabin(((File) lines.get(i)).getAbsolutePath())) {
                  String name = ((File) lines.get(i)).getName().substring(0, ((File) lines.get(i)).getName().indexOf(".bus"));
                  if (this.owner.lineModel.indexOf(name) < 0)
                     this.owner.lineModel.addElement(name);
               }
            }
            ignoreList = IgnoreLists.getInstance().getModelIgnores();
         }
         int[] selIndices = new int[ignoreList.size()];
         for (int i = 0; i < ignoreList.size(); i++) {
            // Stored entries read category + "#-#-" + name. With category "Alpha", the entry
            // "Alpha#-#-Route7" becomes the index of "Route7", while other categories or absent
            // names give -1, which the selection model skips.
            if (((String) ignoreList.get(i)).startsWith(this.owner.categoryBox.getSelectedItem().toString() + "#-#-")) {
               String line = ((String) ignoreList.get(i)).substring(((String) ignoreList.get(i)).indexOf("#-#-") + 4);
               selIndices[i] = this.owner.lineModel.indexOf(line);
            } else
               selIndices[i] = -1;
         }

         this.owner.lineList.setSelectedIndices(selIndices);
      }
   }
}
