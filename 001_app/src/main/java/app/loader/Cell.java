/*
 * Holds a grid position as a column and row, set once by the constructor and read through getters.
 */
package app.loader;

public final class Cell {
   private int column;
   private int row;

   public Cell(int column, int row, String text) {
      this.column = column;
      this.row = row;
   }

   public final int getColumn() {
      return this.column;
   }

   public final int getRow() {
      return this.row;
   }
}
