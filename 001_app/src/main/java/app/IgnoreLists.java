/*
 * Holds four persistent ignore lists, for maps, lines, buses and models, in one eagerly created
 * instance. Each list is read from its .cfg file in the application folder when the class
 * initializes. It is then changed in memory through the add and remove methods and written back
 * only when saveIgnoreLists is called. Line and model checks look up a combined 'map#-#-name' key,
 * so entries meant for them must use that form; maps and buses use the plain name.
 */
package app;

import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;

public final class IgnoreLists {
    /**
     * Eager singleton: the four files are read once, when the class first loads.
     */
    private static final IgnoreLists instance = new IgnoreLists();
    private final ArrayList mapIgnores = DriverUtils.readLines(DriverUtils.resolveAppPath("mapIgnoreList.cfg"));
    private final ArrayList lineIgnores = DriverUtils.readLines(DriverUtils.resolveAppPath("linienIgnoreList.cfg"));
    private final ArrayList busIgnores = DriverUtils.readLines(DriverUtils.resolveAppPath("busIgnoreList.cfg"));
    private final ArrayList modelIgnores = DriverUtils.readLines(DriverUtils.resolveAppPath("modelIgnoreList.cfg"));

    public static IgnoreLists getInstance(){
        return instance;
    }

    private IgnoreLists(){}

    /**
     * Adds only names not already present in the list.
     */
    public final void addMapIgnore(String mapName){
        if (!mapIgnores.contains(mapName))
            mapIgnores.add(mapName);
    }

    /**
     * Returns the live list, not a copy; changes made through it are saved by saveIgnoreLists too.
     */
    public final ArrayList getMapIgnores(){
        return mapIgnores;
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry; a name that is not present is
     * ignored.
     */
    public final void removeMapIgnore(String mapName){
        mapIgnores.remove(mapName);
    }

    public final boolean containsMapIgnore(String mapName){
        return mapIgnores.contains(mapName);
    }

    public final void addLineIgnore(String line){
        if (!lineIgnores.contains(line))
            lineIgnores.add(line);
    }

    public final ArrayList getLineIgnores(){
        return lineIgnores;
    }

    public final void removeLineIgnore(String line){
        lineIgnores.remove(line);
    }

    /**
     * Strips every '.ttl' from the line name before building the key, so map 'Spandau' with
     * 'X34.ttl' looks up 'Spandau#-#-X34'.
     */
    public final boolean isLineIgnored(String mapName, String lineName){
        lineName = lineName.replace(".ttl", "");
        return lineIgnores.contains(mapName + "#-#-" + lineName);
    }

    public final void addBusIgnore(String busName){
        if (!busIgnores.contains(busName))
            busIgnores.add(busName);
    }

    public final ArrayList getBusIgnores(){
        return busIgnores;
    }

    public final void removeBusIgnore(String busName){
        busIgnores.remove(busName);
    }

    public final boolean containsBusIgnore(String busName){
        return busIgnores.contains(busName);
    }

    public final void addModelIgnore(String model){
        if (!modelIgnores.contains(model))
            modelIgnores.add(model);
    }

    public final ArrayList getModelIgnores(){
        return modelIgnores;
    }

    public final void removeModelIgnore(String model){
        modelIgnores.remove(model);
    }

    /**
     * Same key form as for lines, but the model name is used unchanged.
     */
    public final boolean isModelIgnored(String mapName, String model){
        return modelIgnores.contains(mapName + "#-#-" + model);
    }

    /**
     * Overwrites all four files with the current lists, including changes made through the
     * returned lists.
     */
    public final void saveIgnoreLists(){
        DriverUtils.writeLines(mapIgnores, DriverUtils.resolveAppPath("mapIgnoreList.cfg"));
        DriverUtils.writeLines(lineIgnores, DriverUtils.resolveAppPath("linienIgnoreList.cfg"));
        DriverUtils.writeLines(busIgnores, DriverUtils.resolveAppPath("busIgnoreList.cfg"));
        DriverUtils.writeLines(modelIgnores, DriverUtils.resolveAppPath("modelIgnoreList.cfg"));
    }
}
