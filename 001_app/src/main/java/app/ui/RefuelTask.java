/*
 * Raises the owner's bus fuel by 1 every 50 ms, updating fuelBar and litersToRefuel, until the
 * vehicle's tank limit is reached or the owner's refuelPending flag is cleared. Only reaching the
 * limit calls owner.refuel().
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.Settings;
import app.loader.MapManager;

final class RefuelTask implements Runnable {

    private BusDetailFrame owner;

    RefuelTask(BusDetailFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean targetLevelReached = false;
        owner.refuelPending = true;
        owner.refuelButton.setText(Settings.getLanguage().equals("deu")
                ? "Tanken aufhören" : Settings.getLanguage().equals("cz") ? "Zastavil tankování" : "Stop refueling");
        // The fill limit is read from the matched vehicle's getTankPercent().
        int maxFuel = MapManager.getInstance().findVehicleIgnoreCase(owner.bus.getModel()).getTankPercent();
        while (owner.refuelPending && !targetLevelReached) {
            // as long as refueling is not deactivated and the max fuel was not reached
            if (owner.bus.getFuel() < maxFuel) {
                // For example, fuel 40 with limit 100 takes 60 steps, about 3 seconds, and adds 60
                // to litersToRefuel. Fuel already at or above the limit calls refuel at once.
                owner.bus.setFuel(owner.bus.getFuel() + 1F);
                owner.litersToRefuel++;
                owner.fuelBar.setValue(Math.round(owner.bus.getFuel()));
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException ex) {
                    Logger.getLogger(BusDetailFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                targetLevelReached = true;
                owner.refuel();
            }
        }
    }
}
