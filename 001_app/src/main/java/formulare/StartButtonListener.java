/*
 * Prepares and launches the external editor. It fetches a template situation file from the web API
 * and points it at the current business's map and centre tile. It then writes the file into the
 * game's Situations folder, starts the game executable with -editor, disables the start button and
 * lets a background thread re-enable it.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;

final class StartButtonListener
  implements ActionListener
{
  private EditorStartFrame f;
  
  StartButtonListener(EditorStartFrame paramEditorStartFrame)
  {
    this.f = paramEditorStartFrame;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    try
    {
      ArrayList localArrayList = DriverUtils.splitLines(WebApiClient.postApiText("anfordern.php", "a=vorlageEditor", false));
      

      // The bound stops one line before the end so that i+1 always exists. A [map] or
      // [centerkachel] header overwrites the line or lines that follow it.
      for (int i = 0; i < localArrayList.size() - 1; i++) {
        if (((String)localArrayList.get(i)).startsWith("[map]"))
        {
          localArrayList.set(i + 1, "maps\\" + GameState.getCurrentBusiness().getName() + "\\global.cfg");
        }
        else if (((String)localArrayList.get(i)).startsWith("[centerkachel]"))
        {
          // Only the first .map file found in the map folder supplies the centre tile.
          ArrayList localArrayList1 = DriverUtils.collectFiles(Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getName(), 
            false, "map", false);
          
          if (localArrayList1.size() > 0)
          {
            // tile file names have the form tile_X_Y.map
            String localObject = ((File)localArrayList1.get(0)).getName();
            String str1 = localObject.replace("tile_", "");
            String str2 = str1.replace(".map", "");
            

            // For example, "tile_3_-2.map" becomes "3_-2" and splits into "3" and "-2", which go
            // into the two lines after the header.
            String[] arrayOfString = str2.split("_");
            localArrayList.set(i + 1, arrayOfString[0]);
            localArrayList.set(i + 2, arrayOfString[1]);
          } }
      }
      DriverUtils.writeLines(localArrayList, Settings.getGamePath() + "Situations\\laststn_editor.osn");
      
      // exec returns without waiting for the game process.
      Runtime.getRuntime().exec(new String[] { Settings.getGamePath() + "Omsi.exe", "-editor" });
      
      this.f.startButton.setEnabled(false);
      new Thread(new StartButtonReenabler(this.f)).start();
    }
    catch (IOException localIOException)
    {
      DriverUtils.showNoConnectionMessage();
      return;
    }
  }
}
