/*
 * Reacts to row selection in a Kaufen window's table. It reads the pack name from column 0 and the
 * price text from column 3, and passes the leading number to updateCoinsNeeded. It then enables
 * the buy button unless MainFrame reports that pack, or part of it, as already owned.
 */
package formulare;

import app.text.LocalizedStrings;
import app.Settings;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class PurchaseSelectionListener implements ListSelectionListener {
    private Kaufen owner;

    PurchaseSelectionListener(Kaufen kaufen) {
        owner = kaufen;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        String coinsString = owner.table.getValueAt(owner.table.getSelectedRow(), 3).toString();
        String packSelected = owner.table.getValueAt(owner.table.getSelectedRow(), 0).toString();
        // Keeps the text before the first space and strips the bold tags; for example,
        // "<html><b>250</b> Coins" becomes "<html><b>250</b>" and then "250".
        owner.updateCoinsNeeded(coinsString.substring(0, coinsString.indexOf(" ")).replace("<html><b>", "").replace("</b>", ""));
        // The button is reset to enabled with the buy label first, so a row chosen earlier cannot
        // leave it disabled.
        owner.buyButton.setEnabled(true);
        owner.buyButton.setText(LocalizedStrings.getBuyNowLabel());
        // Singleplayer is blocked by hasUpgrades and Multiplayer by hasLongRuntime; any other pack
        // name keeps the button enabled.
        switch (packSelected){
            case "Singleplayer":{
                if (MainFrame.getInstance().hasUpgrades()){
                    owner.buyButton.setEnabled(false);
                    owner.buyButton.setText(LocalizedStrings.alreadyBought());
                }
                break;
            }
            case "Multiplayer":{
                if(MainFrame.getInstance().hasLongRuntime()){
                    owner.buyButton.setEnabled(false);
                    owner.buyButton.setText(LocalizedStrings.alreadyBought());
                }
                break;
            }
            case "Singleplayer + Multiplayer":{
                // The combined pack is blocked if either part is owned, and it shows its own
                // three-language partial-purchase label.
                if (MainFrame.getInstance().hasUpgrades()||MainFrame.getInstance().hasLongRuntime()){
                    owner.buyButton.setEnabled(false);
                    owner.buyButton.setText(Settings.getLanguage().equals("deu") ? "Bereits teilweise gekauft" : Settings.getLanguage().equals("cz") ? "Již si částečně zakoupil" : "Already partially bought");
                }
                break;
            }
        }

    }
}
