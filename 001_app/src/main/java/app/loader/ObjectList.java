/*
 * Copies the given map objects into its own list, keeping their order.
 */
package app.loader;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObjectList {
   private ArrayList items = new ArrayList();

   public ObjectList(StopPoint start, StopPoint end, ArrayList objects) {
      Iterator iterator = objects.iterator();

      while(iterator.hasNext()) {
         MapObject object = (MapObject)iterator.next();
         this.items.add(object);
      }

      // Each list that is built grows the shared MapObject scale by 28.
      MapObject.growScale();
   }

   public final ArrayList getItems() {
      return this.items;
   }
}
