/*
 * A parent-linked node that can write data to a ByteOutput. withOffset and withLength make the
 * current node the parent of a new OffsetNode or LengthNode, building a chain that ends at EMPTY,
 * whose parent is null.
 */
package unnamed;

import com.google.protobuf.ByteOutput;

public abstract class ByteSinkNode {
    public static final ByteSinkNode EMPTY = new OffsetNode(null, 0, 0);

    public final ByteSinkNode parent;

    public ByteSinkNode(ByteSinkNode parent) {
        this.parent = parent;
    }

    public final ByteSinkNode withOffset(int newOffset, int newSize) {
        return new OffsetNode(this, newOffset, newSize);
    }

    public final ByteSinkNode withLength(int newOffset, int newSize) {
        return new LengthNode(this, newOffset, newSize);
    }

    public abstract void writeTo(ByteOutput output, byte[] data);

    public final ByteSinkNode getParent() {
        return this.parent;
    }
}
