/*
 * List model that serves five fixed placeholder strings; the window passed to the constructor is
 * not kept.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModel4 extends AbstractListModel {

  PlaceholderListModel4(EmployeeWindow f) {
  }
  private String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

  @Override
  public final int getSize() {
    return strings.length;
  }

  @Override
  public final Object getElementAt(int i) {
    return strings[i];
  }
}
