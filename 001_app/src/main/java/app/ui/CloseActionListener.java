/*
 * Forwards each action event, with its BlacklistFrame, to the static handler
 * BlacklistFrame.access$6500.
 */
package app.ui;

final class CloseActionListener implements java.awt.event.ActionListener {

    private BlacklistFrame owner;

    CloseActionListener(BlacklistFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        BlacklistFrame.access$6500(owner, evt);
    }
}
