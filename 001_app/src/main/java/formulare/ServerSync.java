package formulare;

import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import app.loader.MapManager;
import vehicles.LinkedVehicle;

/**
 * Brings the career state up to date after a passed exam or a bought bus and returns to the
 * career window. The state itself is kept by CareerFrame; no server action that stores the career
 * entries is known, so additions last until the entries are loaded again (a=karrierecfg).
 */
public final class ServerSync
{
    private static final ServerSync instance = new ServerSync();

    public static ServerSync getInstance()
    {
        return instance;
    }

    private ServerSync()
    {
    }

    /**
     * Shows the career window again.
     */
    public final void open()
    {
        CareerFrame.getInstance().refresh();
    }

    public final void reopen()
    {
        CareerFrame.getInstance().refresh();
    }

    public final ArrayList<String> getOwnedBuses()
    {
        return CareerFrame.getInstance().getBuses();
    }

    public final void addOwnedBus(String bus)
    {
        CareerFrame.getInstance().addBus(bus);
    }

    /**
     * The application exam on the map was passed: the player now works there.
     */
    public final void syncCompany(String map)
    {
        CareerFrame.getInstance().addMap(map);
    }

    /**
     * The exam for the line was passed: the player may drive it on the map.
     */
    public final void syncCompanyTeam(String map, String line)
    {
        CareerFrame.getInstance().addLine(map, line);
    }

    /**
     * Waits until the vehicle scan has finished, so assign picks from the complete pool.
     */
    static void prepare()
    {
        while (!MapManager.isReady())
        {
            try
            {
                Thread.sleep(100L);
            }
            catch (InterruptedException ignore)
            {
            }
        }
    }

    /**
     * One vehicle of the pool at random.
     */
    static LinkedVehicle assign(ArrayList<LinkedVehicle> vehicles)
    {
        return vehicles.get(DriverUtils.randomInRange(0, vehicles.size() - 1));
    }
}
