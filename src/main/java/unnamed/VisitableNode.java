/*
 * Node that passes itself to the visitor's visit method, so the visitor picks the overload for
 * this node type.
 */
package unnamed;

public class VisitableNode extends Node {
    @Override
    public void accept(NodeVisitor nodeVisitor) {
        nodeVisitor.visit(this);
    }
}
