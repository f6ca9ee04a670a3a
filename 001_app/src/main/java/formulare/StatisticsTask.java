/*
 * Runs after loading: it may post a game-mode statistic, waits three seconds, then shows the
 * OmsiWarningFrame and hides the owning loading frame. For stage 6 it then prepares the minimap
 * and opacity windows.
 */
package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ui.MinimapWindow;
import app.ui.OpacityWindow;

final class StatisticsTask implements Runnable
{
	private boolean withStatistics;
	private LoadingFrame2 owner;
	
	StatisticsTask (LoadingFrame2 owner, boolean withStatistics)
	{
		this.owner = owner;
		this.withStatistics = withStatistics;
	}
	
	@Override
	public final void run ()
	{		
		// The statistic is sent only when withStatistics is set and the session id is not 1, 2 or
		// 44.
		if (Integer.parseInt(GameState.getSessionId()) != 1
				&& Integer.parseInt(GameState.getSessionId()) != 2
				&& Integer.parseInt(GameState.getSessionId()) != 44
				&& this.withStatistics)
	    {
			try
			{
	    		String spielmodus = "Einzelner Auftrag";
	    		
	    		// Stages 1, 3, 4 and 6 get their own mode label; any other stage, including 2 and
	    		// 5, keeps "Einzelner Auftrag".
	    		switch (GameState.getStage())
	    		{
	    		case 1: spielmodus = "Karriere";
	    			break;
	    		case 3: spielmodus = "Schichtplan";
	    			break;
	    		case 4: spielmodus = "Freies Spiel";
	    			break;
	    		case 6:  spielmodus = "Multiplayer";
	    			break;
	    		}
	    		
	    		WebApiClient.orderSpecialOffer();
	    		
	    		WebApiClient.postApi("aktion.php", "a=statistiken&map=" + WebApiClient.encodeParam(GameState.getCurrentBusiness().getName(), true) + "&bus=" + WebApiClient.encodeParam(GameState.getCurrentRoute().getFolder(), true) + "&spielmodus=" + WebApiClient.encodeParam(spielmodus, true) + "&id=" + GameState.getSessionId(), true, true);
			}
			catch (Exception ex) {}
	    }

		try
		{
			Thread.sleep(3000);
		}
		
		catch (InterruptedException ex)
		{}
		
		finally
		{
			OmsiWarningFrame.getInstance().showWindow();
			this.owner.setVisible(false);
		}
		
		// Errors in the stage-6 setup are only logged as the file and line of the top stack frame.
		try
		{
			if (GameState.getStage() == 6)
			{
				GameState.ignoreFlag(false);
				MinimapWindow.getInstance().setVisible(false);
				MinimapWindow.getInstance().setSize(330, 400);
				OpacityWindow.getInstance();
				OpacityWindow.openIfAllowed();
			}
		}
		
		catch (Exception ex) {
			AppLogger.getMainLog().log(ex.getStackTrace()[0].getFileName() + "#" + ex.getStackTrace()[0].getLineNumber());
		}
	}
}
