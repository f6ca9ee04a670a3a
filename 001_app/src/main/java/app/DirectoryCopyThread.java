/*
 * Background thread that recursively carries the contents of one directory into another, creating
 * target folders as it goes and passing each file to DriverUtils.renameFile. Target paths that did
 * not exist beforehand are added to the window's pending list. The window's progress advances once
 * for each directory entry.
 */
package app;

import advanced.omnibus.driver.DriverUtils;
import formulare.DriverWindow;

import java.io.File;
import java.util.ArrayList;

public final class DirectoryCopyThread extends Thread {

    private final String sourceDir;
    private final String targetDir;
    private final boolean overwrite;
    /** The installing window, whose list records the new paths. */
    private final DriverWindow window;


    public DirectoryCopyThread(String sourceDir, String targetDir, boolean overwrite, DriverWindow window) {
        this.sourceDir = sourceDir;
        this.targetDir = targetDir;
        this.overwrite = overwrite;
        this.window = window;
    }


    @Override
    public final void run() {
        this.copyDirectory(sourceDir, targetDir);
    }


    private void copyDirectory(String source, String target) {
        ArrayList<File> files = DriverUtils.collectFiles(source, false, "", false, false, true);
        DriverUtils.createDirectory(target);
        for (File f : files) {
            if (f.isDirectory()) {
                // Each subdirectory is created and then recursed into, so its entries also count
                // toward progress.
                DriverUtils.createDirectory(target + "\\" + f.getName());
                this.copyDirectory(source + "\\" + f.getName(), target + "\\" + f.getName());
            } else {
                // An existing target file is replaced only when overwrite is true; otherwise it is
                // left alone, but progress still advances.
                if (!DriverUtils.fileExists(target + "\\" + f.getName()) || overwrite) {
                    if (!DriverUtils.fileExists(target + "\\" + f.getName()))
                        window.getPending().add(target + "\\" + f.getName());
                    DriverUtils.renameFile(f.getAbsolutePath(), target + "\\" + f.getName());
                }
            }
            window.advanceProgress();
        }
    }

}
