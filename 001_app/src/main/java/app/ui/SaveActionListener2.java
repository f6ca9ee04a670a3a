/*
 * Forwards each action event, with its BlacklistFrame, to the static handler
 * BlacklistFrame.access$10200.
 */
package app.ui;

final class SaveActionListener2 implements java.awt.event.ActionListener {

    private BlacklistFrame owner;

    SaveActionListener2(BlacklistFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        BlacklistFrame.access$10200(owner, evt);
    }
}
