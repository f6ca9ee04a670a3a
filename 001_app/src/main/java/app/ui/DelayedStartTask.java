/*
 * Sleeps one second, then calls refreshTexts on MainFrame.getInstance(); an interrupt only cuts
 * the sleep short.
 */
package app.ui;

final class DelayedStartTask implements java.lang.Runnable {

    DelayedStartTask(CompanySettingsFrame frame){
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1000L);
            } 
        catch (InterruptedException ignored) {
        }
        MainFrame.getInstance().refreshTexts();
    }
}
