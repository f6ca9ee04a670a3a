/*
 * Install button handler: with a row selected it looks up that addon key and passes the AddonInfo
 * to the installer frame's openOrInstall with true; without a selection it does nothing.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.AddonInfo;

final class AddonInstallListener implements ActionListener {
   private AddonFrame frame;
   AddonInstallListener(AddonFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      if(this.frame.addonList.getSelectedIndex() >= 0) {
         AddonInfo addon = AddonInfo.findByKey(this.frame.addonList.getSelectedValue().toString());
         InstallerFrame.getInstance().openOrInstall(addon, true);
      }

   }
}
