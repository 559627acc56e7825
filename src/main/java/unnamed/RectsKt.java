/*
 * Converts between integer and float rectangles, and builds an integer rectangle from a packed
 * position and a packed size.
 */
package unnamed;

public abstract class RectsKt {
    public static final IntRect createRect(long offset, long size) {
        // size holds the width in its high 32 bits and the height in its low 32 bits. Offset (10,
        // 20) with size 30 by 40 gives left 10, top 20, right 40, bottom 60.
        return new IntRect(PackedIntPair.getX(offset), PackedIntPair.getY(offset), ((int) (size >> 32)) + PackedIntPair.getX(offset), ((int) (size & 4294967295L)) + PackedIntPair.getY(offset));
    }

    public static final IntRect fromRectF(Rect2 rect2) {
        // Math.round rounds each edge half up, so 2.5 becomes 3.
        return new IntRect(Math.round(rect2.getLeft()), Math.round(rect2.getTop()), Math.round(rect2.getRight()), Math.round(rect2.getBottom()));
    }

    public static final Rect2 toRectF(IntRect intRect) {
        return new Rect2(intRect.getLeft(), intRect.getTop(), intRect.getRight(), intRect.getBottom());
    }
}
