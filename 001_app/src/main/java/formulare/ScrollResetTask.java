/*
 * Scrolls a DriverWindow's info pane back to the top after a 10 ms pause. The reset sits in
 * finally, so it also runs when the sleep is interrupted.
 */
package formulare;

final class ScrollResetTask implements Runnable {
	private DriverWindow owner;

	ScrollResetTask(DriverWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(10L);
		} catch (InterruptedException e) {
			return;
		} finally {
			owner.scrollPane.getVerticalScrollBar().setValue(0);
			owner.scrollPane.repaint();
		}

	}
}
