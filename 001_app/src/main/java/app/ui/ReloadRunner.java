/*
 * Resets the game's start date through GameState; the TestScreen argument is not kept.
 */
package app.ui;

import app.GameState;

final class ReloadRunner implements Runnable{
				
    ReloadRunner(TestScreen screen) {
				}
				
    @Override
    public final void run() {
        GameState.resetStartDate();
				}
			}
