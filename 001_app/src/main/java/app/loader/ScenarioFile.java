/*
 * Pairs a hof file path with a display title. When the given title is "benutzerdefiniert", the
 * constructor re-reads the file and uses the line after the first [name] line instead, keeping the
 * given title if there is none. toString gives "title (filename)", the form MapManager.findHof
 * compares against.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import java.util.ArrayList;

/**
 * Scenario/hof file with display title and path.
 */
public final class ScenarioFile {
    private final String title;
    private final String path;

    public ScenarioFile(String title, String path) {
        this.path = path;
        String resolvedTitle = title;
        if (title.equals("benutzerdefiniert")) {
            ArrayList<String> lines = DriverUtils.readLines(this.path);
            // The bound keeps i + 1 valid; setting i to the size ends the search at the first
            // [name].
            for (int i = 0; i < lines.size() - 1; i++) {
                if (lines.get(i).startsWith("[name]")) {
                    resolvedTitle = lines.get(i + 1);
                    i = lines.size();
                }
            }
        }
        this.title = resolvedTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getFileName() {
        return DriverUtils.getFileName(this.path);
    }

    @Override
    public final String toString() {
        return this.title + " (" + DriverUtils.getFileName(this.path) + ")";
    }
}
