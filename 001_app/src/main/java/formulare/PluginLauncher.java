/*
 * After a three-second pause, deletes beenden.anfrage from the game path and creates a shell link
 * to the game path's omsiPlugin.exe at resolveAppPath("omsiPlugin.lnk"). It then opens that link
 * through rundll32 and shows an error dialog if any of these steps throws.
 */
package formulare;

import static advanced.omnibus.driver.DriverUtils.deleteFile;
import static advanced.omnibus.driver.DriverUtils.resolveAppPath;
import static advanced.omnibus.driver.DriverUtils.showErrorDialog;

import app.Settings;
import mslinks.ShellLink;
import app.text.LocalizedStrings;

final class PluginLauncher implements Runnable
{
	PluginLauncher (LoadingFrame2 owner)
	{
	}
	
	@Override
	public final void run ()
	{
		try
		{
			// An interruption only cuts the wait short; the launch still goes ahead.
			Thread.sleep(3000);
		}
		
		catch (InterruptedException ex)
		{}
		
		try
		{
			deleteFile(Settings.getGamePath() + "beenden.anfrage");
			
			ShellLink.createLink(Settings.getGamePath() + "omsiPlugin.exe", resolveAppPath("omsiPlugin.lnk"));
			
			Runtime.getRuntime().exec(new String[] {"rundll32", "SHELL32.DLL,ShellExec_RunDLL", resolveAppPath("omsiPlugin.lnk")});
		}
		
		catch (Exception ex)
		{
			showErrorDialog(LocalizedStrings.errorLabel(), "OMSI Plugin konnte nicht gestartet werden! Starte es manuell (omsiPlugin.exe im OMSI Verzeichnis).");
		}		
	}
}
