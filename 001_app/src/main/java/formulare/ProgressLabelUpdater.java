/*
 * Runs on the event thread to add a map's progress to the owner's mapListModel as name, two spaces
 * and the percent, e.g. "name  (38 %)", skipping text that is already present.
 */
package formulare;

final class ProgressLabelUpdater implements Runnable {
   private int percent;
   private ProgressUpdater task;

   ProgressLabelUpdater(ProgressUpdater task, int percent) {
      this.task = task;
      this.percent = percent;
   }

   public final void run() {
      if(!this.task.owner.mapListModel.contains(this.task.name + "  (" + String.valueOf(this.percent) + " %)")) {
         this.task.owner.mapListModel.addElement(this.task.name + "  (" + String.valueOf(this.percent) + " %)");
      }

   }
}
