package app.loader;

import java.util.ArrayList;
import java.util.Date;

/**
 * Informationen zu einer geladenen Tour
 */
public final class TourRecord {

    private final String name; //Der Name der Tour
    private final Date startDate; //Startdatum
    private final Date endDate; //Enddatum
    private final ArrayList entries; //Einträge der Tour
    private final ArrayList records = new ArrayList(); //Enthält die Routen
    private final String folder; //Der Ordner, aus dem die Routen ausgelesen wurden

    /**
     * The records list is handed to mapRecord as its pending list before the load from
     * folder\TTData starts.
     */
    protected TourRecord(final MapSchedule mapRecord, final String name, final Date startDate, final Date endDate, final ArrayList entries, final String folder) {
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.entries = entries;
        // The stored folder ends in a backslash, while the load path above is built from the
        // folder as passed in.
        this.folder = folder + "\\";

        mapRecord.setPendingRoutes(records);
        mapRecord.loadRoutesFrom(folder + "\\TTData");
    }

    //Gibt den Namen zurück
    public final String getName() {
        return name;
    }

    //Gibt das Startdatum zurück
    public final Date getStartDate() {
        return startDate;
    }

    //Gibt das Enddatum zurück
    public final Date getEndDate() {
        return endDate;
    }

    //Gibt die Einträge zurück
    public final ArrayList getEntries() {
        return entries;
    }

    //Gibt alle Routen zurück, die der Liste records hinzugefügt wurden
    public final ArrayList getRecords() {
        return records;
    }

    //Gibt den Ordner zurück, aus dem die Routen ausgelesen wurden
    public final String getFolder() {
        return folder;
    }

}
