/*
 * Asks the server, through aktion.php with a=email, to send a message saying the current route's
 * bus is incompatible with the damage model. The message includes the route's name, folder and
 * data file, and the given lines.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class DamageModelMailer implements Runnable
{
	private ArrayList lines;
	
	DamageModelMailer (LoadingFrame2 owner, ArrayList lines)
	{
		this.lines = lines;
	}
	
	@Override
	public final void run ()
	{

		// An IOException from either call is caught and ignored, so a failed report has no visible
		// effect.
		try
		{
			String functionals = "";
			
			// Puts " ; " after each element, so ["a", "b"] becomes "a ; b ; "; every element must
			// be a String or the cast throws.
			for (int i = 0; i < lines.size(); i++)
				functionals += ((String)lines.get(i)) + " ; ";
			
    		WebApiClient.orderSpecialOffer();
    		
			WebApiClient.postApi("aktion.php", "a=email&inhalt=" + WebApiClient.encodeParam("Der Bus " + GameState.getCurrentRoute().getName() + " ist nicht kompatibel mit dem Schadensmodell!\n" + "Ordnername: " + GameState.getCurrentRoute().getFolder() + "\nDateiname: " + GameState.getCurrentRoute().getDataFile() + "Funktionierendes: " + functionals, true), true, true);
		}
		
		catch (IOException ex) { }
	}
}
