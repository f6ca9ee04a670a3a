/*
 * Runnable that writes the given text into the notes area of the EmployeeNotesLoader's owner
 * window.
 */
package app.ui;

final class TextSetter implements Runnable {

  private EmployeeNotesLoader f;
  private String fullInfo;

  TextSetter(EmployeeNotesLoader f, String fullInfo) {
    this.f = f;
    this.fullInfo = fullInfo;
  }

  @Override
  public final void run() {
    f.owner.notesArea.setText(fullInfo);
  }
}
