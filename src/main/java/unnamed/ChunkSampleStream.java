package unnamed;

import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.source.SampleStream;

/**
 * A {@link SampleStream} that serves the samples of a {@link MediaChunk}, one per sample time.
 */
public final class ChunkSampleStream implements SampleStream {

    /** Format handed to the reader before the first sample. */
    public final Format format;

    public MediaChunk mediaChunk;
    public long[] sampleTimesUs;
    public final SampleDataTransformer transformer;

    public int currentIndex;
    public long pendingSeekPositionUs;
    public boolean appendable;
    public boolean formatSent;

    public ChunkSampleStream(MediaChunk mediaChunk, Format format, boolean appendable) {
        this.format = format;
        this.mediaChunk = mediaChunk;
        this.transformer = new SampleDataTransformer();
        // This value marks "no pending seek"; seek and updateChunk compare against it.
        this.pendingSeekPositionUs = -9223372036854775807L;
        this.sampleTimesUs = this.mediaChunk.sampleTimesUs;
        // Runs with currentIndex 0, so no read time is carried over and nothing is repositioned.
        updateChunk(mediaChunk, appendable);
    }

    @Override
    public void maybeThrowError() {
    }

    public String getTrackId() {
        return this.mediaChunk.getId();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Signals end of stream once all samples are read and no more can be appended,
     * hands out the format first, and then the samples one by one.
     */
    @Override
    public int readData(
            KeyHolder formatHolder,
            DecoderInputBuffer buffer,
            int readFlags) {
        // End of stream only when every sample is read and the chunk cannot grow. An appendable
        // chunk returns -3 below instead.
        if (this.currentIndex == this.sampleTimesUs.length && !this.appendable) {
            buffer.o(4);
            return -4;
        }

        // Flag 2 forces the format again; otherwise the format goes out once, before the first
        // sample.
        if ((readFlags & 2) != 0 || !this.formatSent) {
            // Provide the format that should be used to interpret the data.
            formatHolder.format = this.format;
            this.formatSent = true;
            return -5;
        }

        int currentIndex = this.currentIndex;
        if (currentIndex == this.sampleTimesUs.length) {
            // No sample available yet.
            return -3;
        } else {
            // With flag 1 the sample is returned but the read position stays put.
            if ((readFlags & 1) == 0) {
                // Advance the read position.
                this.currentIndex = currentIndex + 1;
            }

            // Copy the sample data.
            if ((readFlags & 4) == 0) {
                // Under flag 4 only the time and buffer flag are set; the data is not copied.
                byte[] sampleData = this.transformer.transform(mediaChunk.samples[currentIndex]);
                buffer.q(sampleData.length);
                buffer.d.put(sampleData);
            }

            buffer.f = this.sampleTimesUs[currentIndex];
            buffer.o(1);
            return -4;
        }
    }

    @Override
    public int skipData(long positionUs) {
        int i = this.currentIndex;
        // Clamped to the current index so a skip never moves backward; returns how many samples
        // were passed.
        int max = Math.max(i, Base64Codec.binarySearchCeil(this.sampleTimesUs, positionUs, true, false));
        int skipped = max - i;
        this.currentIndex = max;
        return skipped;
    }

    public void seek(long positionUs) {
        long j;
        this.currentIndex = Base64Codec.binarySearchCeil(this.sampleTimesUs, positionUs, true, false);

        // A seek past the last sample of an appendable chunk stays pending and is replayed when
        // updateChunk brings more samples.
        if (!this.appendable || this.currentIndex != this.sampleTimesUs.length) {
            j = -9223372036854775807L;
        } else {
            j = positionUs;
        }
        this.pendingSeekPositionUs = j;
    }

    public void updateChunk(MediaChunk mediaChunk, boolean appendable) {
        // Time of the last sample read, taken from the old times before they are replaced.
        long currentReadTimeUs = this.currentIndex == 0 ? -9223372036854775807L : this.sampleTimesUs[this.currentIndex - 1];

        this.appendable = appendable;
        this.mediaChunk = mediaChunk;
        this.sampleTimesUs = this.mediaChunk.sampleTimesUs;

        long j = this.pendingSeekPositionUs;
        if (j != -9223372036854775807L) {
            seek(j);
        } else if (currentReadTimeUs != -9223372036854775807L) {
            // With no pending seek, the index is found from the last read time in the new sample
            // times instead of keeping the old index.
            this.currentIndex = Base64Codec.binarySearchCeil(this.sampleTimesUs, currentReadTimeUs, false, false);
        }
    }
}
