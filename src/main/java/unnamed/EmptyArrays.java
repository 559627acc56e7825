/*
 * Holds shared empty instances; getEmptyLongs returns one zero-length array every time.
 */
package unnamed;

public abstract class EmptyArrays {

    public static final LongArrayList emptyRecord = new LongArrayList(0);
    public static final long[] emptyLongs = new long[0];

    public static final long[] getEmptyLongs() {
        return emptyLongs;
    }
}
