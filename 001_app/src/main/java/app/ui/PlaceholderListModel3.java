/*
 * List model over five fixed literal strings; the EmploymentFrame argument is ignored, and
 * getElementAt throws ArrayIndexOutOfBoundsException outside indexes 0 to 4.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModel3 extends AbstractListModel {

  private String[] items;

  PlaceholderListModel3(EmploymentFrame frame) {
    this.items = new String[] {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
  }

  @Override
  public final int getSize() {
    return this.items.length;
  }

  @Override
  public final Object getElementAt(int index) {
    return this.items[index];
  }
}
