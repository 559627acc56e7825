/*
 * Declares callbacks for a single value and for a map entry with its sink.
 */
package unnamed;

import java.util.Map;

public abstract class EntryVisitor {
   public abstract void visit(Object value);

   public abstract void visitEntry(EntrySink sink, Map.Entry entry);
}
