/*
 * Container-style block handler. It keeps its child nodes in its own ContainerNode and continues
 * past blank lines once it has a child. It continues a non-blank line only when that line is
 * indented by at least threshold. On a blank line it sets the deferred flag from the active
 * parser's node, and that flag makes each later handleItem call mark a trailing ListNode child as
 * not tight.
 */
package unnamed;

public class ParseCursorHandler extends BaseBlockHandler {
   public final ContainerNode queue;
   public int threshold;
   public boolean deferred;

   public ParseCursorHandler(int threshold) {
      super();
      this.queue = new ContainerNode();
      this.threshold = threshold;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean handleItem(BaseNode node) {
      // deferred is never cleared here; it keeps its value until the next blank line recomputes
      // it.
      if (this.deferred) {
         BaseNode last = this.queue.getLastChild();
         if (last instanceof ListNode) {
            ((ListNode)last).setTight(false);
         }
      }

      return true;
   }

   @Override
   public BaseNode getSink() {
      return this.queue;
   }

   @Override
   public ContinueResult nextStep(ParserState state) {
      if (state.isBlank()) {
         // A blank line that arrives before any child exists ends the block.
         if (this.queue.getFirstChild() == null) {
            return ContinueResult.none();
         }

         BaseNode active = state.getActiveParser().getSink();
         // The flag depends on the type of node the active parser is filling at the time of this
         // blank line.
         this.deferred = active instanceof VisitableNode2 || active instanceof ContainerNode;
         return ContinueResult.atIndex(state.getNextNonSpaceIndex());
      } else {
         if (state.getIndent() >= this.threshold) {
            // For example, with threshold 2, a line indented 4 at column 0 continues at column 2,
            // which leaves the extra 2 spaces to the child content.
            return ContinueResult.atColumn(state.getColumn() + this.threshold);
         }

         return ContinueResult.none();
      }
   }
}
