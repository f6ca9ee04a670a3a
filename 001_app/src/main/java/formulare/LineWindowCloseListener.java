/*
 * When the line-selection window is closing, refreshes the career frame; the stored frame
 * reference is never read.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class LineWindowCloseListener
  extends WindowAdapter
{
  LineWindowCloseListener(LineSelectionFrame2 paramLineSelectionFrame2)
  {
    this.f = paramLineSelectionFrame2;
  }
  
  public final void windowClosing(WindowEvent paramWindowEvent)
  {
    CareerFrame.getInstance().refresh();
  }
  
  private LineSelectionFrame2 f;
}
