/*
 * Each key release in the amount field makes the owning loan frame recompute and relabel its
 * installment options and the submit button state.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AmountKeyListener extends KeyAdapter {
	private LoanRequestFrame owner;

	AmountKeyListener(final LoanRequestFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(final KeyEvent ke) {
		owner.updateInstallments();
	}
}
