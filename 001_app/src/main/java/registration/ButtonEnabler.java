/*
 * Runs on the Swing event thread and enables the Next button of the timer's test window.
 */
package registration;

final class ButtonEnabler implements Runnable {
    private ButtonEnableTimer timer;

    ButtonEnabler(ButtonEnableTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void run() {
        this.timer.dialog.nextButton.setEnabled(true);
    }
}
