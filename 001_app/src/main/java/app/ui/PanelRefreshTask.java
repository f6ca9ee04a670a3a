/*
 * Reloads the table of the LineLicenseFrame it holds each time it runs.
 */
package app.ui;

final class PanelRefreshTask implements Runnable {
    private LineLicenseFrame panel;

    PanelRefreshTask(final LineLicenseFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.reloadTable();
    }
}
