/*
 * Media3 decoder input buffer with an added public sampleTimeUs field.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedInputBuffer extends DecoderInputBuffer {
    public long sampleTimeUs;


    public TimedInputBuffer() {
        super(1);
    }
}
