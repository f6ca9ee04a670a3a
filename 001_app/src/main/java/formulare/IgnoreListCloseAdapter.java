package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.IgnoreLists;

final class IgnoreListCloseAdapter extends WindowAdapter {
   private IgnoreListFrame owner;
   
   IgnoreListCloseAdapter(IgnoreListFrame owner) {
      super();
      this.owner = owner;
   }
   
   /**
    * Saves the ignore lists and returns to the settings window without reloading data, unlike the ignore
    * button.
    */
   public final void windowClosing(WindowEvent e) {
      IgnoreLists.getInstance().saveIgnoreLists();
      MainFrame2.getInstance().open(true);
   }
}
