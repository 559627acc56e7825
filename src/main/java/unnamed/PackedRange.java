/*
 * Packs a start and end offset into one long and clamps packed ranges to bounds. packRange does
 * the packing and passes the result through kok.c, and coerceIn reads the two parts back through
 * kok.k and kok.g.
 */
package unnamed;

public abstract class PackedRange {
    public static final long collapsedAt(int offset) {
        // A collapsed range has start equal to end, at offset.
        return PackedRange.create(offset, offset);
    }

    public static final long create(int start, int end) {
        return kok.c(PackedRange.packRange(start, end));
    }

    public static final long coerceIn(long range, int minimum, int maximum) {
        // The start is clamped into [minimum, maximum]. The parameters are then reused: minimum
        // ends up holding max(end, minimum), and maximum ends up holding the clamped end.
        int start = kok.k(range);
        if(start < minimum) {
            start = minimum;
        }
        if(start > maximum) {
            start = maximum;
        }
        int end = kok.g(range);
        // Example: range (2, 9) with bounds 3 and 6. start becomes 3, minimum becomes 9, and 9 > 6
        // leaves maximum at 6, so the result is (3, 6).
        if(end >= minimum) {
            minimum = end;
        }
        if(minimum <= maximum) {
            maximum = minimum;
        }
        // An unchanged range is returned as the same value, with no repacking.
        return start == kok.k(range) && maximum == kok.g(range) ? range : PackedRange.create(start, maximum);
    }

    // Start goes in the high 32 bits, end in the low 32 bits
    public static final long packRange(int start, int end) {
        // Negative inputs are passed to ArgumentErrors.raise.
        boolean z = start >= 0 && end >= 0;
        if(!z) {
            ArgumentErrors.raise("start and end cannot be negative. [start: " + start + ", end: " + end + "]");
        }
        // The mask keeps end in the low 32 bits without sign extension. Example: (3, 7) packs to
        // 0x0000000300000007.
        return (end & 0xFFFFFFFFL) | ((long)start) << 0x20;
    }
}
