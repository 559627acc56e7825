/*
 * Iterates over an object array in index order without allowing removal. The public index field
 * holds the iteration position and only moves forward. next() restores index after a failed read,
 * so hasNext() stays false once the end is reached.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator, KMarkers {
   public final Object[] array;
   public int index;

   public ArrayIterator(Object[] array) {
      this.array = array;
   }

   @Override
   public boolean hasNext() {
      // True while index is below the array length, so an empty array reports no elements.
      return index < ((Object[])this.array).length;
   }

   @Override
   public Object next() {
      try {
         // Post-increment reads the slot and then advances past it.
         Object result = ((Object[])this.array)[index++];
         return result;
      } catch (ArrayIndexOutOfBoundsException e) {
         // Undoes the increment so that index stays equal to the length after a read past the end.
         --index;
         throw new NoSuchElementException(e.getMessage());
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
