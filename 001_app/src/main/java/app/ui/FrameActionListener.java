package app.ui;

final class FrameActionListener implements java.awt.event.ActionListener {

    private CoinShopFrame owner;

    FrameActionListener(CoinShopFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event, with its owner, to the 6857 coins buy handler.
     */
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        owner.buy6857ButtonActionPerformed(evt);
    }
}
