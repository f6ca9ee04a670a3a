/*
 * Buys buses through BusShopFrame for two companies and checks a preview picture. choose picks the
 * table row whose first column matches the type, then the model and plate. Buying in instalments
 * charges one rate, price / 27, from the 15 000 the company holds, and paying the rest from the
 * bus's details charges the other 29. A company in the red with a valid plate fails to buy and
 * gets no bus.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The bus shop (BusShopFrame): price, preview, cash or instalments, into a depot slot. */
class BusShopTest {

    static final BusShopFrame shop = BusShopFrame.getInstance();

    static void choose(String type, String model, String plate) {
        for (int row = 0; row < shop.busTable.getRowCount(); row++) {
            // If several rows match, the last one stays selected.
            if (shop.busTable.getValueAt(row, 0).equals(type)) {
                shop.busTable.setRowSelectionInterval(row, row);
            }
        }
        shop.modelCombo.setSelectedItem(model);
        shop.plateField.setText(plate);
    }

    @Test
    void theChiefBuysABusInInstalmentsIntoAFreeSlotAndSeesItInTheDepot() throws Exception {
        Chief.office("1001", "Fahrer1", "501");
        Chief.loadGame();
        StandIns.click(MainFrame.getInstance(), "depotButton");
        app.BusDropLabel slot3 = DepotTest.slot(3);
        slot3.doClick();
        assertTrue(shop.isVisible());
        choose("Gelenkbus", "Gelenkbus GL 18", "BS-AO 333");
        int price = shop.calculatePrice("Gelenkbus GL 18");
        // price / 27 is integer division: a price of 27 010 shows a rate of 1 000.
        assertTrue(shop.thirtyRateRadio.getText().endsWith(" " + price / 27 + " €"));
        // a bus without a preview picture says so
        StandIns.await(() -> shop.previewLabel.getText().contains("!"));

        StandIns.click(shop, "buyButton");
        // The empty slot shows the plate's number part once the purchase is done.
        StandIns.await(() -> slot3.getText().equals("333"));
        assertEquals(15000 - price / 27, Integer.parseInt(Chief.ask("a=betriebGeld&betriebid=501")));

        // the other 29 instalments paid off at once from the bus's details
        slot3.doClick();
        assertTrue(BusDetailFrame.getInstance().payAllButton.isVisible());
        StandIns.answers.add(JOptionPane.YES_OPTION);
        BusDetailFrame.getInstance().payAllButton.doClick();
        assertEquals("0 €", BusDetailFrame.getInstance().debtLabel.getText());
        // Thirty rates of price / 27 are taken in all, which is 30/27 of the price.
        assertEquals(15000 - price / 27 * 30, Integer.parseInt(Chief.ask("a=betriebGeld&betriebid=501")));
    }

    @Test
    void aPlateMustHaveItsFormAndACompanyInTheRedCannotPay() throws Exception {
        Chief.office("1004", "Chefin4", "502");
        Chief.loadGame();
        // The shop is opened straight away, without the depot.
        shop.refresh(1, 1);
        choose("Stadtbus", "Stadtbus SL 12", "falsch");
        StandIns.click(shop, "buyButton");
        // A plate in the wrong form is refused with a message that shows the expected form.
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.contains("AB-CD 1234")));
        choose("Stadtbus", "Stadtbus SL 12", "DO-NB 12");
        StandIns.click(shop, "buyButton");
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.purchaseFailedMessage()));
        // Asks the server for the company's bus list, which must be empty.
        assertTrue(WebApiClient.postApiList("anfordern.php", "a=busseDesBetriebsDetails3&nurBewerbung=0&betriebid=502", false).isEmpty());
    }

    @Test
    void aKnownModelShowsItsPreviewPicture() throws Exception {
        Chief.as("1001", "Fahrer1", "501");
        // The loader is run on this thread, so its result can be checked at once.
        new PreviewLoader(shop, "MB_O530", "O530 Citaro (2 Doors)").run();
        assertNotNull(shop.previewLabel.getIcon());
        assertEquals("MB Alterr Solo", shop.placeholder);

        // a bus without a preview in between, then the known model again
        new PreviewLoader(shop, "Gelenkbus", "Gelenkbus GL 18").run();
        new PreviewLoader(shop, "MB_O530", "O530 Citaro (2 Doors)").run();
        assertNotNull(shop.previewLabel.getIcon());
        // After a model without a picture, the known model's icon returns and the missing-picture
        // text is cleared to null.
        assertNull(shop.previewLabel.getText());
    }
}
