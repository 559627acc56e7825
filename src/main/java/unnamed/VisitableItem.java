/*
 * Concrete Node whose accept dispatches to the visitor overload for this type, giving double
 * dispatch.
 */
package unnamed;

public class VisitableItem extends Node {
    @Override // unnamed.Node
    public void accept(NodeVisitor nodeVisitor) {
        nodeVisitor.visit(this);
    }

    public VisitableItem() {
    }
}
