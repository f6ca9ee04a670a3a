/*
 * On each key release, copies the plate text after its first space into the wagon field, so "B
 * 1234" gives "1234"; without a space the whole text is copied.
 */
package formulare;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PlateKeyListener extends KeyAdapter {
	private DriverSetupFrame owner;
	
	PlateKeyListener(final DriverSetupFrame owner) {this.owner = owner;}
	
	
	
	public final void keyReleased(final KeyEvent event) {
		try {
			this.owner.wagonField.setText(this.owner.plateField.getText().substring(this.owner.plateField.getText().indexOf(" ") + 1));
		} catch (Exception err) {
			this.owner.wagonField.setText("1234");
			return;
		}
	}
}
