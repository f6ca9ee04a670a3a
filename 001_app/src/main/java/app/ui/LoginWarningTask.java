/*
 * Records a branch login with the server, then refreshes the main frame. When fewer than 14 days
 * of license remain, it warns that new employees cannot apply until the license is extended.
 * loadData starts it only when remaining days are positive, so the warning covers 1 to 13 days.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class LoginWarningTask implements Runnable {
	private ExtensionDialog owner;

	LoginWarningTask(ExtensionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void run( ) {
		try {
			WebApiClient.postApiText("aktion.php", "a=betriebLogin&betriebid=" + GameState.getBranchId( ), true);
		} catch (IOException e) {
			// A failed login request ends the task with no refresh and no warning.
			return;
		}
		MainFrame.getInstance( ).refreshTexts( );
		// Reads the days stored by the updateRemainingDays call in loadData just before this
		// thread started.
		if (this.owner.getRemainingDays( ).get( ) < 14)
			DriverUtils.showInfoDialog(LocalizedStrings.hintLabel( ), Settings.getLanguage( ).equals("deu") ? "Achtung! Die Lizenz des Betriebes läuft bald ab. Damit sich neue Mitarbeiter"
					+ "\nnicht bei Betrieben bewerben, die in 1-2 Wochen schließen, können sich die Mitarbeiter"
					+ "\nnicht mehr über das öffentliche Bewerbungsformular bei dem Betrieb bewerben,"
					+ "\nbis die Betriebslizenz verlängert wurde."
					: (Settings.getLanguage( ).equals("cz") ? "Varování! Licence společnosti brzy expiruje. Noví zaměstnanci se nebudou moci"
					+ "\npřidat do této společnosti. Před vypršením licence\ntéto společnosti se nebudou moci přidat noví zaměstnanci\n"
					+ " v následujících 1 až 2 týdnů."
					: "Attention! The license of the company expires soon. Because new employees cannot apply\nfor companies closing in 1-2 weeks, you will not be able to hire new employees\nuntil you extend your company license."));
	}
}
