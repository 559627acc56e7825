/*
 * Packs three booleans into bits 0 to 2 (true, false, true gives 1 | 4 = 5) and converts that int
 * through PackedFlags.fromBits.
 */
package unnamed;

public abstract class FlagPacker {
    public static final int packFlags(boolean flag1, boolean flag2, boolean flag3) {
        int b = (flag1 ? 1 : 0) |
                ((flag2 ? 1 : 0) << 1) |
                ((flag3 ? 1 : 0) << 2);
        return PackedFlags.fromBits(b);
    }
}
