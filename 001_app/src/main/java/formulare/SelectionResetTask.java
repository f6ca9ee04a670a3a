/*
 * Runnable that calls its Kaufen owner's updateCoinsNeeded with the string "-1".
 */
package formulare;

final class SelectionResetTask implements Runnable {

    private Kaufen owner;

    SelectionResetTask(Kaufen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateCoinsNeeded("-1");
    }

}
