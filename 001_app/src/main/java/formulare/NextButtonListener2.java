/*
 * Runs when the player confirms the editor steps. It reloads the current business's stops. If
 * there are any, it refreshes the driver setup's start points and swaps back to the frame recorded
 * by EditorStartFrame.showFrom. Otherwise it shows a localised error and leaves the editor frame
 * open.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class NextButtonListener2
  implements ActionListener
{
  private EditorStartFrame f;
  
  NextButtonListener2(EditorStartFrame paramEditorStartFrame)
  {
    this.f = paramEditorStartFrame;
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    GameState.getCurrentBusiness().loadStops();
    
    if (GameState.getCurrentBusiness().getStops().size() > 0)
    {
      DriverSetupFrame.getInstance().refreshStartPoints(this.f.previousFrame);
      
      this.f.previousFrame.setVisible(true);
      
      this.f.setVisible(false);
    }
    else
    {
      // Language codes are checked in order, and any other code falls back to English.
      DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), 
      
        Settings.getLanguage().equals("esp") ? "¡No hay puntos de partida disponibles!" : Settings.getLanguage().equals("deu") ? "Keine Startpunkte verfügbar!" : Settings.getLanguage().equals("fra") ? "Aucun point de départ disponible!" : Settings.getLanguage().equals("cz") ? "Nejsou dostupné žádné startovací body." : "No starting points available.");
    }
  }
}
