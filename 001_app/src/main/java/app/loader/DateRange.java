/*
 * Holds a start and end Date fixed at construction; both references are final and the getters
 * return them as stored.
 */
package app.loader;

import java.util.Date;

public final class DateRange {
  private final Date start;
  private final Date end;
  
  protected DateRange(Date startDate, Date endDate) {
    start = startDate;
    end = endDate;
  }
  
  public final Date getStart() {
    return start;
  }
  
  public final Date getEnd() {
    return end;
  }
}
