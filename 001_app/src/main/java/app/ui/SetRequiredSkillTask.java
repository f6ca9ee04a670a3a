/*
 * Sends the given required skill level for the current branch to the server; meant to run as a
 * background task, and on an IOException only the no-connection message is shown.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class SetRequiredSkillTask implements Runnable{

	private int skill;
	
	SetRequiredSkillTask(final TestScreen screen, int skill) {this.skill = skill;
		
	}
	
	@Override
	public final void run(){
		try {
			WebApiClient.postApiText("aktion.php", "a=setzeVorausgesetztesKoennen&betriebid=" + GameState.getBranchId() + "&koennen=" + String.valueOf(skill), true);
		} catch (IOException ioe){
DriverUtils.showNoConnectionMessage();
				}
			}
		}
