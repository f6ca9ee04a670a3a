package updater;

import helpers.FileHelper;

final class ShowErrorAndExit implements Runnable {

    ShowErrorAndExit(UpdaterFrame aThis) {
        
    }

    @Override
    public final void run() {
        FileHelper.showMessage(FileHelper.getTitle(), FileHelper.getTitle());
        System.exit(99);
    }

}
