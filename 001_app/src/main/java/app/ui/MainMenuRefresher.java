/*
 * Runs the four MainMenu loads in a fixed order, each making its own server request, off the
 * thread that called applyLanguage.
 */
package app.ui;

final class MainMenuRefresher
        implements Runnable
{
    private MainMenu frame;

    MainMenuRefresher(MainMenu owner)
    {
        frame = owner;
    }

    @Override
    public final void run()
    {
        frame.loadTransactions();
        frame.loadCredits();
        frame.loadInsurances();
        frame.refreshBalance();
    }
}
