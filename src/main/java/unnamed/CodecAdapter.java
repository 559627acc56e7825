/*
 * Passes input-buffer queueing and parameter updates straight through to the wrapped MediaCodec.
 * The lifecycle calls start, reset, flush and shutdown do nothing, so this adapter never changes
 * the codec's state on its own.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;

public class CodecAdapter implements InputBufferQueue {

    public final MediaCodec codec;

    public CodecAdapter(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public void start() {
        //noop
    }

    @Override
    public void reset() {
        //noop
    }

    @Override
    public void flush() {
        //noop
    }

    @Override
    public void shutdown() {
        //noop
    }

    @Override
    public void queueSecureInputBuffer(
            int index, int offset, SampleCryptoInfo info, long presentationTimeUs, int flags) {
        // The sample's crypto info is converted to the framework CryptoInfo type, which is the
        // form the codec call accepts.
        codec.queueSecureInputBuffer(index, offset, info.toFrameworkCryptoInfo(), presentationTimeUs, flags);
    }

    @Override
    public void queueInputBuffer(
            int index, int offset, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void setParameters(Bundle params) {
        codec.setParameters(params);
    }
}
