/*
 * Re-enables the accept button. StartPointLoader2 queues it last, after its list updates.
 */
package app.ui;

final class ButtonEnabler implements Runnable {

	private StartPointLoader2 loader;

	ButtonEnabler(StartPointLoader2 loader) {
		this.loader = loader;
	}

	public final void run() {
		this.loader.frame.acceptButton.setEnabled(true);
	}
}
