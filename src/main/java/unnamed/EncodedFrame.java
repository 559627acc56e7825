/*
 * Wraps one MediaCodec output buffer so its encoded bytes can be read and then handed back to the
 * codec once. The constructor captures the buffer, its BufferInfo and a close future whose
 * completer is kept for close. getBuffer refuses to run after close, and close releases the buffer
 * and settles the future, completing it or failing it with the release error.
 */
package unnamed;

import android.media.MediaCodec;

import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class EncodedFrame implements FrameSource {
    public final AtomicBoolean closed;
    public final MediaCodec codec;
    public final int index;
    public final ByteBuffer outputBuffer;
    public final MediaCodec.BufferInfo bufferInfo;
    public final ListenableFuture closeFuture;
    public final FutureBridge.Sink completer;

    public EncodedFrame(MediaCodec codec, int outputBufferIndex, MediaCodec.BufferInfo bufferInfo) {
        AtomicReference completerReference;

        closed = new AtomicBoolean(false);

        this.codec = (MediaCodec) Checks.checkNotNull(codec);
        this.index = outputBufferIndex;
        this.outputBuffer = codec.getOutputBuffer(this.index);
        this.bufferInfo = (MediaCodec.BufferInfo) Checks.checkNotNull(bufferInfo);
        completerReference = new AtomicReference();
        // The completer is read right after create returns, so construction relies on create
        // having run this lambda by then; otherwise the null check rejects it.
        this.closeFuture = FutureBridge.create(sink -> {
            completerReference.set(sink);
            return "Data closed";
        });
        this.completer = (FutureBridge.Sink) Checks.checkNotNull((FutureBridge.Sink) completerReference.get());
    }

    @Override
    public MediaCodec.BufferInfo getBufferInfo() {
        return this.bufferInfo;
    }

    @Override
    public boolean isKeyFrame() {
        return (this.bufferInfo.flags & 1) != 0;
    }

    @Override
    public long getTimestampUs() {
        return this.bufferInfo.presentationTimeUs;
    }

    public ListenableFuture getCloseFuture() {
        // Callers get a wrapper, so cancelling it does not cancel the future that close settles.
        return Futures.nonCancellationPropagating(this.closeFuture);
    }

    public final void checkNotClosed() {
        if (this.closed.get()) {
            throw new IllegalStateException("encoded data is closed.");
        }
    }

    @Override
    public void close() {
        // getAndSet lets only the first of any repeated or concurrent calls release the buffer;
        // later calls do nothing.
        boolean wasClosed = this.closed.getAndSet(true);
        if (!wasClosed) {
            try {
                this.codec.releaseOutputBuffer(this.index, false);
            } catch (IllegalStateException e) {
                // A release failure goes to the close future instead of being thrown from close.
                this.completer.fail(e);
                return;
            }
            this.completer.complete(null);
        }
    }

    @Override
    public ByteBuffer getBuffer() {
        checkNotClosed();
        ((Buffer) this.outputBuffer).position(this.bufferInfo.offset);
        ((Buffer) this.outputBuffer).limit(this.bufferInfo.offset + this.bufferInfo.size);
        return this.outputBuffer;
    }

    @Override
    public long size() {
        return (long) this.bufferInfo.size;
    }
}
