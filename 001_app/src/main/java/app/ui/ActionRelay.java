package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay implements ActionListener{
	private EmployeeWindow owner;
	ActionRelay(EmployeeWindow owner){
		this.owner = owner;
	}

	/**
	 * Forwards every action event to the owning EmployeeWindow's notes handler.
	 */
	@Override public final void actionPerformed(ActionEvent ae) { EmployeeWindow.handleNotes(owner, ae); }

}
