/*
 * Event-thread task run when fetching the version list fails: it calls FileHelper.cleanup, then
 * ends the process with status 2.
 */
package updater;

import helpers.FileHelper;

final class ExitWithCode2Task implements Runnable {

    ExitWithCode2Task(UpdateThread aThis) {
        
    }

    @Override
    public final void run() {
        FileHelper.cleanup();
        System.exit(2); // Cancel the update
    }

}
