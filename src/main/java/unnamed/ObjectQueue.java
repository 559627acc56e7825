/*
 * Declares clear, isEmpty, offer and poll for a queue of untyped objects.
 */
package unnamed;

public interface ObjectQueue {
   void clear();

   boolean isEmpty();

   boolean offer(Object element);

   Object poll();
}
