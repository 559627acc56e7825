/*
 * Joins two byte sequences into a tree of ConcatByteSeq nodes, using a stack of subtrees kept
 * roughly in size order. concatenate pushes both inputs, then folds the stack from the top down so
 * the earliest bytes stay leftmost. push splits unbalanced concat nodes into their halves, and
 * merges a balanced piece with smaller entries on top of the stack, guided by a table of minimum
 * lengths per depth, so larger subtrees sit deeper in the stack. One builder is meant for one
 * concatenation, since its stack is not cleared between uses.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class RopeBuilder {
    /**
     * Holds subtrees in byte order from bottom to top; the top is the most recently pushed,
     * rightmost piece.
     */
    public final ArrayDeque stack = new ArrayDeque<>();

    public RopeBuilder(AccessMarker marker) {
    }

    public static ByteSeq concatenate(RopeBuilder ropeBuilder, ByteSeq first, ByteSeq second) {
        ropeBuilder.push(first);
        ropeBuilder.push(second);
        ByteSeq result = (ByteSeq) ropeBuilder.stack.pop();
        while (!ropeBuilder.stack.isEmpty()) {
            ByteSeq next = (ByteSeq) ropeBuilder.stack.pop();
            // The popped entry was pushed earlier, so it becomes the left child to keep byte
            // order.
            result = new ConcatByteSeq(next, result, null);
        }
        return result;
    }

    // Index of the depth bucket whose minimum length does not exceed the given length.
    public static final int depthIndex(int length) {
        // If the length falls between table entries k and k+1, the search returns -(k+2) and the
        // line below turns it into k; an exact match returns the index of a matching entry.
        int binarySearch = Arrays.binarySearch(ConcatByteSeq.MIN_LENGTH_BY_DEPTH, length);
        if (binarySearch < 0) {
            binarySearch = (-(binarySearch + 1)) - 1;
        }
        return binarySearch;
    }

    public final void push(ByteSeq piece) {
        ByteSeq popped;
        // Balanced pieces are kept whole and only merged with small neighbours.
        if (piece.isBalanced()) {
            int depth = depthIndex(piece.size());
            int minLength = ConcatByteSeq.minLength(depth + 1);
            // If the stack is empty or its top already reaches the next depth's minimum, the piece
            // is pushed as is.
            if (!this.stack.isEmpty() && ((ByteSeq) this.stack.peek()).size() < minLength) {
                int smallerMinLength = ConcatByteSeq.minLength(depth);
                ByteSeq merged = (ByteSeq) this.stack.pop();
                // Small entries below the top are first joined among themselves, each earlier one
                // as the left child.
                while (!this.stack.isEmpty() && ((ByteSeq) this.stack.peek()).size() < smallerMinLength) {
                    ByteSeq next = (ByteSeq) this.stack.pop();
                    merged = new ConcatByteSeq(next, merged, null);
                }
                // The gathered entries precede the new piece in byte order, so they go on the
                // left.
                ByteSeq combined = new ConcatByteSeq(merged, piece, null);
                while (true) {
                    if (this.stack.isEmpty()) {
                        piece = combined;
                        break;
                    }
                    int combinedDepth = depthIndex(combined.size());
                    // Merging stops once the entry below is long enough for the combined piece's
                    // next depth, or the stack runs out.
                    if (((ByteSeq) this.stack.peek()).size() >= ConcatByteSeq.minLength(combinedDepth + 1)) {
                        piece = combined;
                        break;
                    }
                    popped = (ByteSeq) this.stack.pop();
                    combined = new ConcatByteSeq(popped, combined, null);
                }
            }
        } else if (piece instanceof ConcatByteSeq) {
            ConcatByteSeq concat = (ConcatByteSeq) piece;
            // An unbalanced concat is split and its halves pushed left then right, recursing until
            // balanced pieces remain.
            push(ConcatByteSeq.leftOf(concat));
            push(ConcatByteSeq.rightOf(concat));
            return;
        } else {
            // Any other ByteSeq type is rejected.
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found ".concat(String.valueOf(piece.getClass())));
        }
        this.stack.push(piece);
    }
}
