/*
 * Immutable record of a start time and an end time, an inclusive flag and an attached payload; the
 * constructor takes start before end.
 */
package unnamed;

public final class TimedRange {
        public final long endTime;
        public final long startTime;
        public final boolean inclusive;
        public final RangePayload payload;

        public TimedRange(long startTime, long endTime, boolean inclusive, RangePayload payload) {

            this.endTime = endTime;
            this.startTime = startTime;
            this.inclusive = inclusive;
            this.payload = payload;
        }

    }
