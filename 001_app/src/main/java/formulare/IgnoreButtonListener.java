/*
 * Handles the ignore button: it saves all ignore lists, then either leaves the frame or moves it
 * on to vehicle mode.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.IgnoreLists;
import app.text.LocalizedStrings;

final class IgnoreButtonListener implements ActionListener {
   private IgnoreListFrame owner;
   
   IgnoreButtonListener(IgnoreListFrame owner) {
      super();
      this.owner = owner;
   }
   
   public final void actionPerformed(ActionEvent e) {
      // Checked before the save, so it reflects whether the file existed beforehand; if it did
      // not, the frame switches to vehicle mode instead of closing.
      boolean flag = DriverUtils.fileExists(DriverUtils.resolveAppPath("busIgnoreList.cfg"));
      IgnoreLists.getInstance().saveIgnoreLists();
      if (flag) {
         if (this.owner.reloadRequired) {
            this.owner.ignoreButton.setText(LocalizedStrings.loadingText());
            this.owner.ignoreButton.setEnabled(false);
            new Thread(new RefreshTask(this.owner)).start();
         } else MainFrame2.getInstance().open(true);
         this.owner.dispose();
      } else IgnoreListFrame.showVehicles(true);
   }
}
