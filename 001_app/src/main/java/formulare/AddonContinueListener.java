/*
 * Handles the continue button of an addon frame. It checks every addon key in the frame's list,
 * opening the driver window for the frame's current map at once when all required files are
 * present and otherwise only after the user confirms. The shared frame is then hidden so it can be
 * shown again, while a separate copy is disposed.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.AddonInfo;
import app.Settings;

final class AddonContinueListener implements ActionListener {
   private AddonFrame frame;
   AddonContinueListener(AddonFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      boolean allInstalled = true;

      // One addon without its required files is enough to trigger the question; an empty list
      // counts as all installed.
      for(int i = 0; i < this.frame.addonModel.size(); ++i) {
         if(!AddonInfo.findByKey(this.frame.addonModel.getElementAt(i).toString()).areRequiredFilesPresent()) {
            allInstalled = false;
         }
      }

      if(allInstalled) {
         DriverWindow.getInstance().open(this.frame.currentMap, false);
         if(this.frame.shared) {
            this.frame.setVisible(false);
         } else {
            this.frame.dispose();
         }
      } else if(DriverUtils.askConfirm(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu")?"Es sind noch nicht alle ben\u00f6tigten Addons installiert! Trotzdem fortfahren?":(Settings.getLanguage().equals("cz")?"Nejsou nainstalov\u00e1ny v\u0161echny pot\u0159ebn\u00e9 addony! P\u0159esto pokra\u010dovat?":"Not all required addons are installed yet! Continue anyway?"))) {
         DriverWindow.getInstance().open(this.frame.currentMap, false);
         if(this.frame.shared) {
            this.frame.setVisible(false);
         } else {
            this.frame.dispose();
         }
      }

   }
}
