/*
 * Runs queued after a registration attempt and asks the registration form to refresh its register
 * button.
 */
package formulare;

final class FinishRegistrationTask
implements Runnable {
    private RegisterTask task;

    FinishRegistrationTask(RegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.registrationForm.updateRegisterButton();
    }
}
