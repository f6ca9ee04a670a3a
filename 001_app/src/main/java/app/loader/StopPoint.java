/*
 * Keeps only a stop's name and integer code; the coordinates and map index passed to the
 * constructor are not stored.
 */
package app.loader;

public final class StopPoint {
  private String name;
  private int code;
  
  public StopPoint(String stopName, double lat, double lon, int mapIndex, int stopCode) {
    this.name = stopName;
    this.code = stopCode;
  }
  
  public final String getName() {
    return this.name;
  }
  
  public final int getCode() {
    return this.code;
  }
}
