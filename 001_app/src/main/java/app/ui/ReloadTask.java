/*
 * Wraps GameState.startMapLoad as a Runnable so AddMapListener can run it on a new thread.
 */
package app.ui;

import app.GameState;

final class ReloadTask implements Runnable {

    ReloadTask(MapsFrame frame) {
    }

    @Override
    public final void run() {
        GameState.startMapLoad();
    }
}
