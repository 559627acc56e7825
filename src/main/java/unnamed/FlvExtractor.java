/*
 * Parses FLV data for a media3 extractor with a four-state machine: the file header, a skip past
 * the previous-tag-size field, an 11-byte tag header, then the tag body. Tag bodies go to an audio
 * or video reader created from the header flags, or to the script reader. The script reader's
 * duration decides both the seek map and the timestamp offset. Scratch buffers and parse state are
 * per instance, and init must supply the output before read is called.
 */
package unnamed;

import androidx.media3.extractor.Extractor;

import java.io.IOException;

/**
 * Extracts data from FLV container bitstreams.
 */
public final class FlvExtractor implements Extractor {

    /**
     * Each call builds a fresh extractor, because an instance carries parse state.
     */
    public static final ExtractorsFactory FACTORY = () -> new Extractor[] {new FlvExtractor()};

    /**
     * Tag type values read from each tag header; the audio and video values also serve as track
     * ids.
     */
    private static final int FLV_STREAM_TYPE_AUDIO = 8;
    private static final int FLV_STREAM_TYPE_VIDEO = 9;
    private static final int FLV_STREAM_TYPE_METADATA = 18;

    private static final int STATE_READING_FLV_HEADER = 1;
    private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
    private static final int STATE_READING_TAG_HEADER = 3;
    private static final int STATE_READING_TAG_DATA = 4;

    public final ParsableByteArray prevTagSizeScratch;
    public final ParsableByteArray fileHeaderScratch;
    public final ParsableByteArray tagHeaderScratch;
    public final ParsableByteArray tagDataScratch;
    public final ScriptTagPayloadReader scriptTagPayloadReader;

    public int state;
    public int tagDataSize;
    public boolean metadataWritten;
    public long timestampOffset;
    public boolean timestampOffsetSet;
    public long tagTimestamp;
    public int tagType;
    /**
     * Bytes to skip in the skipping state: the header offset minus 5 after the file header, then 4
     * after each tag.
     */
    public int previousTagSize;
    public AudioTagPayloadReader audioReader;
    public VideoTagPayloadReader videoReader;
    public ExtractorOutput extractorOutput;

    {
        prevTagSizeScratch = new ParsableByteArray(4);
        fileHeaderScratch = new ParsableByteArray(9);
        tagHeaderScratch = new ParsableByteArray(11);
        tagDataScratch = new ParsableByteArray();
        scriptTagPayloadReader = new ScriptTagPayloadReader();
        state = STATE_READING_FLV_HEADER;
    }

    @Override
    public void seek(final long position, final long timeUs) {
        // Seeking to 0 reparses the file header and lets the first consumed tag set the offset
        // again; any other position must land on a tag header.
        if (position == 0L) {
            state = STATE_READING_FLV_HEADER;
            timestampOffsetSet = false;
        } else {
            state = STATE_READING_TAG_HEADER;
        }

        previousTagSize = 0;
    }

    @Override
    public void init(final ExtractorOutput output) {
        extractorOutput = output;
    }

    @Override
    public int read(final ExtractorInput input, final PositionHolder seekPosition) throws IOException {
        Assertions.checkNotNull(extractorOutput);

        // Loops until a state returns. It returns -1 when the file header or a tag header hits end
        // of input and 0 after a handled tag; skipped tags just loop on.
        while (true) {
            switch (state) {
                case STATE_READING_FLV_HEADER:
                    if (!readFileHeader(input)) {
                        return -1;
                    }
                    break;
                case STATE_SKIPPING_TO_TAG_HEADER:
                    skipPreviousTagSize(input);
                    break;
                case STATE_READING_TAG_HEADER:
                    if (!readTagHeader(input)) {
                        return -1;
                    }
                    break;
                case STATE_READING_TAG_DATA:
                    if (processTag(input)) {
                        return 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public boolean sniff(final ExtractorInput input) throws IOException {
        // The first 3 bytes must match a fixed signature and the next 2, masked with 250, must be
        // zero. The following 4 give an offset from the start at which the next 4 bytes must read
        // zero.
        input.peekFully(prevTagSizeScratch.getData(), 0, 3);
        prevTagSizeScratch.setPosition(0);
        if (prevTagSizeScratch.readUnsignedInt24() != 4607062) {
            return false;
        } else {
            input.peekFully(prevTagSizeScratch.getData(), 0, 2);
            prevTagSizeScratch.setPosition(0);
            if ((prevTagSizeScratch.readUnsignedShort() & 250) != 0) {
                return false;
            } else {
                input.peekFully(prevTagSizeScratch.getData(), 0, 4);
                prevTagSizeScratch.setPosition(0);
                int dataOffset = prevTagSizeScratch.readUnsignedInt();
                input.resetPeekPosition();
                input.advancePeekPosition(dataOffset);
                input.peekFully(prevTagSizeScratch.getData(), 0, 4);
                prevTagSizeScratch.setPosition(0);
                return prevTagSizeScratch.readUnsignedInt() == 0;
            }
        }
    }

    @Override
    public void release() {
    }

    public final void outputSeekMap() {
        if (!metadataWritten) {
            // Written once; metadataWritten also stops later script tags from replacing it.
            extractorOutput.seekMap(new SeekTimeTarget.Unseekable(-9223372036854775807L));
            metadataWritten = true;
        }

    }

    public final long getCurrentTimestampUs() {
        if (timestampOffsetSet) {
            return timestampOffset + tagTimestamp;
        } else {
            // With no offset yet, a sentinel script duration gives 0 and any real duration gives
            // the raw tag time.
            return scriptTagPayloadReader.getDurationUs() == -9223372036854775807L ? 0L : tagTimestamp;
        }
    }

    public final ParsableByteArray readTagData(final ExtractorInput input) throws IOException {
        if (tagDataSize > tagDataScratch.capacity()) {
            // Grows to the larger of double the capacity and the tag size; for example, capacity
            // 500 and size 600 give 1000.
            ParsableByteArray scratch = tagDataScratch;
            scratch.reset(new byte[Math.max(scratch.capacity() * 2, tagDataSize)], 0);
        } else {
            tagDataScratch.setPosition(0);
        }

        tagDataScratch.setLimit(tagDataSize);
        input.readFully(tagDataScratch.getData(), 0, tagDataSize);
        return tagDataScratch;
    }

    public final boolean readFileHeader(final ExtractorInput input) throws IOException {
        byte[] data = fileHeaderScratch.getData();
        // Returns false at end of input, which read reports as -1.
        if (!input.tryPeekFully(data, 0, 9, true)) {
            return false;
        } else {
            fileHeaderScratch.setPosition(0);
            fileHeaderScratch.skipBytes(4);
            int flags = fileHeaderScratch.readUnsignedByte();
            boolean hasAudio = (flags & 4) != 0;
            boolean hasVideo = (flags & 1) != 0;
            // Readers are made only if absent, so reparsing the header after a seek to 0 keeps the
            // existing tracks.
            if (hasAudio && audioReader == null) {
                audioReader = new AudioTagPayloadReader(extractorOutput.track(FLV_STREAM_TYPE_AUDIO, 1));
            }

            if (hasVideo && videoReader == null) {
                videoReader = new VideoTagPayloadReader(extractorOutput.track(FLV_STREAM_TYPE_VIDEO, 2));
            }

            extractorOutput.endTracks();
            previousTagSize = fileHeaderScratch.readUnsignedInt() - 5;
            state = STATE_SKIPPING_TO_TAG_HEADER;
            return true;
        }
    }

    public final boolean processTag(final ExtractorInput input) throws IOException {
        long currentTimestamp = getCurrentTimestampUs();
        boolean shouldConsume = false;
        boolean shouldDiscard = false;

        // Audio, video and metadata tags (metadata only while no seek map is written) are read and
        // make read return 0; other tags, or tags whose reader is absent, are skipped.
        if (tagType == FLV_STREAM_TYPE_AUDIO && audioReader != null) {
            outputSeekMap();
            shouldConsume = audioReader.consume(readTagData(input), currentTimestamp);
            shouldDiscard = true;
        } else if (tagType == FLV_STREAM_TYPE_VIDEO && videoReader != null) {
            outputSeekMap();
            shouldConsume = videoReader.consume(readTagData(input), currentTimestamp);
            shouldDiscard = true;
        } else if (tagType == FLV_STREAM_TYPE_METADATA && !metadataWritten) {
            shouldConsume = scriptTagPayloadReader.consume(readTagData(input), currentTimestamp);
            long duration = scriptTagPayloadReader.getDurationUs();
            // Only a duration other than the sentinel produces this seek map; until then, later
            // metadata tags keep being parsed.
            if (duration != -9223372036854775807L) {
                this.extractorOutput.seekMap(new ScriptMetadata(scriptTagPayloadReader.e(), scriptTagPayloadReader.f(), duration));
                metadataWritten = true;
            }

            shouldDiscard = true;
        } else {
            input.skipFully(tagDataSize);
        }

        // The first consumed sample fixes the offset. With no duration it is minus that tag's
        // time; for example, a first tag at 5000000 us makes a later 6000000 us tag read as
        // 1000000 us.
        if (!timestampOffsetSet && shouldConsume) {
            timestampOffsetSet = true;
            timestampOffset = scriptTagPayloadReader.getDurationUs() == -9223372036854775807L ? -tagTimestamp : 0L;
        }

        // After a tag body, only its 4-byte previous-size field comes before the next header.
        previousTagSize = 4;
        state = STATE_SKIPPING_TO_TAG_HEADER;
        return shouldDiscard;
    }

    public final boolean readTagHeader(final ExtractorInput input) throws IOException {
        if (!input.tryPeekFully(tagHeaderScratch.getData(), 0, 11, true)) {
            return false;
        } else {
            tagHeaderScratch.setPosition(0);
            tagType = tagHeaderScratch.readUnsignedByte();
            tagDataSize = tagHeaderScratch.readUnsignedInt24();
            tagTimestamp = tagHeaderScratch.readUnsignedInt24();
            // The extension byte forms the high 8 bits over the 24-bit low part, and the
            // millisecond sum is scaled to microseconds; for example, 16 ms becomes 16000.
            tagTimestamp = (tagHeaderScratch.readUnsignedByte() << 24 | tagTimestamp) * 1000L;
            tagHeaderScratch.skipBytes(3);
            state = STATE_READING_TAG_DATA;
            return true;
        }
    }

    public final void skipPreviousTagSize(final ExtractorInput input) throws IOException {
        input.skipFully(previousTagSize);
        previousTagSize = 0;
        state = STATE_READING_TAG_HEADER;
    }
}
