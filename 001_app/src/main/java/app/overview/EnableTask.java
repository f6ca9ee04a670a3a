/*
 * Re-enables the editor's hideAllButton. MapCleaner queues it with SwingUtilities.invokeLater when
 * its map pass ends.
 */
package app.overview;

final class EnableTask implements Runnable {

	private MapCleaner owner;
	
	EnableTask(final MapCleaner cleaner) {
		this.owner = cleaner;
	}
	
	@Override public final void run() {
		this.owner.owner.hideAllButton.setEnabled(true);
	}

}
