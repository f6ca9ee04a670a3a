/*
 * When run, enables the confirm button of the parent task's form if the stored reply equals "1",
 * and disables it for any other reply.
 */
package formulare;

final class EnableButtonTask implements Runnable {
    private String value;
    private FetchTransferTask parent;

    EnableButtonTask(FetchTransferTask parent, String value) {
        this.parent = parent;
        this.value = value;
    }

    @Override
    public final void run() {
        parent.shop.confirmButton.setEnabled(value.equals("1"));
    }
}
