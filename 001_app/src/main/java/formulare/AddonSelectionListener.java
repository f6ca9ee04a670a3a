/*
 * Keeps the addon frame's description area in step with the list selection. A selected key that
 * AddonInfo.findByKey resolves shows that addon's title, no selection clears the text, and an
 * unknown key leaves the earlier text in place.
 */
package formulare;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.AddonInfo;

final class AddonSelectionListener implements ListSelectionListener {
   private AddonFrame frame;
   AddonSelectionListener(AddonFrame frame) {
      this.frame = frame;
   }

   public final void valueChanged(ListSelectionEvent event) {
      if(this.frame.addonList.getSelectedIndex() >= 0) {
         AddonInfo addon;
         if((addon = AddonInfo.findByKey(this.frame.addonList.getSelectedValue().toString())) != null) {
            this.frame.descriptionArea.setText(addon.getTitle());
         }
      } else {
         this.frame.descriptionArea.setText("");
      }

   }
}
