package app.loader;

import java.util.ArrayList;

/**
 * Eine benannte Liste von Zeilen
 */
public final class NamedLines {

    private final String name; //Der Name
    private final ArrayList lines = new ArrayList(); //Liste, die die einzelnen Strings enthält

    //Konstruktor, der eine neue Instanz mit dem angegebenen Namen erzeugt
    public NamedLines(final String name) {
        this.name = name;
    }

    //Fügt eine Zeile bis zum ersten Tabulator in Großbuchstaben hinzu
    public final void addLine(String line) {
        // Text from the first tab onward is dropped, so a line that starts with a tab is stored as
        // "". The upper-casing uses the default locale.
        if (line.contains("\t")) {
            line = line.substring(0, line.indexOf("\t"));
        }

        lines.add(line.toUpperCase());
    }

    //Gibt den Namen zurück
    public final String getName() {
        return name;
    }

    //Gibt die Liste zurück
    public final ArrayList getLines() {
        return lines;
    }

}
