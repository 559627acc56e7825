/*
 * Wraps a media3 Extractor so it can be sniffed, initialized, reset and, for a fixed set of
 * single-stream types, rebuilt as a fresh instance with the same settings. sniff runs one read
 * step into a shared static position holder. recreate first checks that the extractor is neither a
 * TS nor a fragmented MP4 container and is not itself wrapping another, then builds a new
 * extractor of the same class. The format, timestamp converter, subtitle factory and flag are kept
 * only to pass to a new TextTrackExtractor and to the new wrapper.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.TsExtractor;

import java.io.IOException;

public final class ExtractorWrapper implements SniffableExtractor {
    /**
     * One holder shared by every instance; sniff passes it to read, and any seek position read
     * writes into it is not used.
     */
    public static final ReadPosition positionHolder = new ReadPosition();
    public final Extractor extractor;
    public final Format format;
    public final boolean hasPrivateFlag;
    public final SubtitleParser.SubtitleParserFactory outputFactory;
    public final TimestampConverter timestampAdjuster;

    public ExtractorWrapper(Extractor extractor, Format format, TimestampConverter timestampConverter, SubtitleParser.SubtitleParserFactory subtitleParserFactory, boolean z) {
        this.extractor = extractor;
        this.format = format;
        this.timestampAdjuster = timestampConverter;
        this.outputFactory = subtitleParserFactory;
        this.hasPrivateFlag = z;
    }

    @Override
    public boolean sniff(ExtractorInput extractorInput) throws IOException {
        // Result 0 is Extractor.RESULT_CONTINUE, so sniff is true only when the step neither asked
        // for a seek nor reached the end of input.
        return this.extractor.read(extractorInput, positionHolder) == 0;
    }

    @Override
    public void init(ExtractorSink extractorSink) {
        this.extractor.init(extractorSink);
    }

    @Override
    public void reset() {
        // Seeking to position 0 with time 0 returns the extractor to its starting state.
        this.extractor.seek(0L, 0L);
    }

    @Override
    public boolean isMuxedContainer() {
        Extractor e = this.extractor.getUnderlyingImplementation();
        // Checks the underlying implementation so a wrapper around a TS or fragmented MP4
        // extractor is still treated as muxed.
        return (e instanceof TsExtractor) || (e instanceof FragmentedMp4Extractor);
    }

    @Override
    public boolean isAdtsOrMp3() {
        Extractor e = this.extractor.getUnderlyingImplementation();
        if (e instanceof AdtsExtractor) {
            return true;
        }
        // Two further classes from the ts package count as well, alongside Mp3Extractor.
        if ((e instanceof androidx.media3.extractor.ts.a_2) || (e instanceof androidx.media3.extractor.ts.c) || (e instanceof Mp3Extractor)) {
            return true;
        }
        return false;
    }

    @Override
    public SniffableExtractor recreate() {
        // Muxed containers can't be rebuilt here; the call fails before anything is constructed.
        Assertions.checkState(!isMuxedContainer());
        // An extractor whose underlying implementation is another object is a wrapper and is
        // rejected.
        Assertions.checkStateWithMessage(this.extractor.getUnderlyingImplementation() == this.extractor, "Can't recreate wrapped extractors. Outer type: %s", this.extractor.getClass());
        Extractor extractor = this.extractor;
        Extractor extractor2 = null;
        if (extractor instanceof TextTrackExtractor) {
            // Only text track extractors need the stored format field d, converter, subtitle
            // factory and flag; the other types are built with no arguments.
            extractor2 = new TextTrackExtractor(this.format.d, this.timestampAdjuster, this.outputFactory, this.hasPrivateFlag);
        } else if (extractor instanceof AdtsExtractor) {
            extractor2 = new AdtsExtractor();
        } else if (extractor instanceof androidx.media3.extractor.ts.a_2) {
            extractor2 = new androidx.media3.extractor.ts.a_2();
        } else if (extractor instanceof androidx.media3.extractor.ts.c) {
            extractor2 = new androidx.media3.extractor.ts.c();
        } else if (extractor instanceof Mp3Extractor) {
            extractor2 = new Mp3Extractor();
        }
        if (extractor2 != null) {
            return new ExtractorWrapper(extractor2, this.format, this.timestampAdjuster, this.outputFactory, this.hasPrivateFlag);
        }
        // Any class outside the listed ones ends here with its simple name in the message.
        throw new IllegalStateException("Unexpected extractor type for recreation: " + this.extractor.getClass().getSimpleName());
    }
}
