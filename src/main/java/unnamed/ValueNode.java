/*
 * Node holding a mutable string value; accept passes this node to the visitor's visit method.
 */
package unnamed;

public class ValueNode extends BaseNode {
    public String value;

    @Override
    public void accept(NodeVisitor mVisitor) {
        mVisitor.visit(this);
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
