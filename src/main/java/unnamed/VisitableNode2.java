/*
 * Double-dispatch node: accept hands itself to the visitor.
 */
package unnamed;

public class VisitableNode2 extends BaseNode {
	@Override
	public void accept(NodeVisitor nodeVisitor) {
		nodeVisitor.visit(this);
	}
}
