/*
 * Records which numbered fetches have started and ended as bits in two static ints shared by every
 * caller, and logs each moment. Each flag is OR-ed in, so only distinct bits stay distinguishable,
 * and isComplete is true once every started bit has also ended.
 */
package unnamed;

public final class FetchTimingTracker {

    public static int startFlags;

    public static int endFlags;

    public static final FetchTimingTracker INSTANCE = new FetchTimingTracker();

    public final void start(int flag) {
        startFlags = orFlags(startFlags, flag);
        Logger4.logDebugWithTag("homeFetcher", "fetch api-" + flag + " startTime: " + System.currentTimeMillis(), false, 4, null);
    }

    public final void end(int flag) {
        // An end without a matching start is logged but not recorded.
        if (hasFlag(startFlags, flag)) {
            endFlags = orFlags(endFlags, flag);
        }

        Logger4.logDebugWithTag("homeFetcher", "fetch api-" + flag + " endTime: " + System.currentTimeMillis(), false, 4, null);
    }

    public final boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public final boolean isComplete() {
        // For example, start(1), start(2) and end(1) give 3 against 1, which is not complete;
        // end(2) makes both 3.
        return startFlags != 0 && endFlags != 0 && endFlags == startFlags;
    }

    public final void reset() {
        startFlags = 0;
        endFlags = 0;
    }

    public final int orFlags(int initial, int... flags) {
        int result = initial;
        for(int i = 0; i < flags.length; ++i) {
            result |= flags[i];
        }
        return result;
    }
}
