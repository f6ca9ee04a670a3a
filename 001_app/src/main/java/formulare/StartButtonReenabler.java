/*
 * Waits 20 seconds on its own thread and then re-enables the editor frame's start button; an
 * interrupt ends the wait early.
 */
package formulare;

final class StartButtonReenabler
  implements Runnable
{
  private EditorStartFrame f;
  
  StartButtonReenabler(EditorStartFrame paramEditorStartFrame)
  {
    this.f = paramEditorStartFrame;
  }
  
  public final void run()
  {
    try
    {
      Thread.sleep(20000L);
    }
    catch (InterruptedException localInterruptedException)
    {
      this.f.startButton.setEnabled(true);
    }
    this.f.startButton.setEnabled(true);
  }
}
