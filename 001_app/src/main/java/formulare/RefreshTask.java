/*
 * Runs StartupFrame's update check off the event thread, then re-enables the button that
 * IgnoreButtonListener disabled.
 */
package formulare;

final class RefreshTask implements Runnable {
   private IgnoreListFrame owner;
   
   RefreshTask(IgnoreListFrame owner) {
      super();
      this.owner = owner;
   }
   
   public final void run() {
      StartupFrame.getInstance().checkForUpdates();
      this.owner.ignoreButton.setEnabled(true);
   }
}
