/*
 * Defines a cursor over linked okio Segment nodes with a settable head, a size, and a reset.
 */
package unnamed;

import okio.Segment;

public interface Cursor2 {
   void setHead(Segment head);

   int size();

   void addNode(Node node);

   Segment getHead();

   void reset();

   interface Node {
      Segment getValue();

      Node next();
   }
}
