/*
 * A contract for turning a byte range of subtitle data into cues. parse delivers its results
 * through a callback, while parseAll passes each result to a builder and wraps the built value in
 * a CueList. OutputOptions carries an optional start time. The nested factory reports, for each
 * format, whether it can create a parser and which cue replacement behaviour applies.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;

import com.google.common.collect.c0;

public interface SubtitleParser {

    /**
     * Does nothing unless an implementation overrides it.
     */
    default void reset() {
    }

    void parse(
            byte[] data,
            int offset,
            int length,
            OutputOptions outputOptions,
            ReleaseCallback releaseCallback);

    default CueBatch parseAll(byte[] data, int offset, int length) {
        // Only cues delivered before parse returns are included, because the list is built right
        // after the call.
        c0.a_2 listBuilder = c0.builder();
        parse(
                data,
                offset,
                length,
                OutputOptions.getDefault(),
                cues -> {
                    listBuilder.a(cues);
                });
        return new CueList(listBuilder.e());
    }

    public static class OutputOptions {

        /**
         * C.TIME_UNSET with hasStartTime false means no start time is set.
         */
        public static final OutputOptions UNBOUNDED = new OutputOptions(C.TIME_UNSET, false);

        public static OutputOptions getDefault() {
            return UNBOUNDED;
        }

        public static OutputOptions getUnbounded() {
            return UNBOUNDED;
        }

        /**
         * Sets hasStartTime to true, so callers can tell a real start time of 0 from the unset
         * default.
         */
        public static OutputOptions startingAt(long startTimeUs) {
            return new OutputOptions(startTimeUs, true);
        }

        public final long startTimeUs;
        public final boolean hasStartTime;

        public OutputOptions(long startTimeUs, boolean hasStartTime) {
            this.startTimeUs = startTimeUs;
            this.hasStartTime = hasStartTime;
        }

    }

    int getCueReplacementBehavior();

    public interface SubtitleParserFactory {
        /**
         * A fallback that supports no format and throws from createParser, so callers must check
         * supportsFormat first.
         */
        SubtitleParserFactory UNSUPPORTED = new SubtitleParserFactory() {
            @Override
            public boolean supportsFormat(Format format) {
                return false;
            }
            @Override
            public int getCueReplacementBehavior(Format format) {
                return 1;
            }
            @Override
            public SubtitleParser createParser(Format format) {
                throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
            }
        };

        boolean supportsFormat(Format format);

        int getCueReplacementBehavior(Format format);

        SubtitleParser createParser(Format format);
    }
}
