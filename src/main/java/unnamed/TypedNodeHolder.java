/*
 * Narrows the holder's node to TypedNode, returning null when the node is absent or of another
 * type.
 */
package unnamed;

public abstract class TypedNodeHolder extends NodeHolder {
    public TypedNode getTypedNode() {
        Node node = super.getNode();
        if (node instanceof TypedNode) {
            return (TypedNode) node;
        }
        return null;
    }
}
