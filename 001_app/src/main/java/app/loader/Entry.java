/*
 * Holds a named entry with an integer kind, a list of sub-entries and a left/top position. The
 * name, kind and list reference are fixed at construction, and the position is set afterwards
 * through setters.
 */
package app.loader;

import java.util.ArrayList;

public final class Entry {
   private final String name;
   private int left;
   private int top;
   private final ArrayList entries;
   private final int kind;

   protected Entry(String name, ArrayList entries, int kind) {
      this.name = name;
      this.entries = entries;
      this.kind = kind;
   }

   public final String getName() {
      return this.name;
   }

   public final void setLeft(int left) {
      this.left = left;
   }

   public final int getLeft() {
      return this.left;
   }

   public final void setTop(int top) {
      this.top = top;
   }

   public final int getTop() {
      return this.top;
   }

   public final ArrayList getEntries() {
      return this.entries;
   }

   public final int getKind() {
      return this.kind;
   }

   @Override
   public final String toString() {
      // Example: name a, kind 2, left 3, top 4 and entries [x] give "a: 2; 3,4[x]", with no
      // separator before the list.
      return this.name + ": " + this.kind + "; " + this.left + "," + this.top + this.entries.toString();
   }
}
