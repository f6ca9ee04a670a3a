/*
 * Forwards each action event, with its BlacklistFrame, to the static handler
 * BlacklistFrame.access$10300.
 */
package app.ui;

final class OpenActionListener implements java.awt.event.ActionListener {

    private BlacklistFrame owner;

    OpenActionListener(BlacklistFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        BlacklistFrame.access$10300(owner, evt);
    }
}
