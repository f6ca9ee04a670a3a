package app.ui;

final class FrameActionListener implements java.awt.event.ActionListener {

    private CoinShopFrame owner;

    FrameActionListener(CoinShopFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event, with its owner, to CoinShopFrame.access$10900.
     */
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent evt) {
        CoinShopFrame.access$10900(owner, evt);
    }
}
