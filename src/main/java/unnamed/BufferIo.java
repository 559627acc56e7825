/*
 * Coroutine-style write helpers for a ByteSink. writeWithBuffer reserves a writable chunk in the
 * sink's buffer and wraps the chunk's free tail as a ByteBuffer. A callback fills that view, the
 * written bytes are committed, and the sink is flushed with the continuation. The flush either
 * returns the suspension marker or Unit.INSTANCE. writeByteBuffer copies an existing ByteBuffer
 * into the sink and then flushes it the same way.
 */
package unnamed;

import java.nio.ByteBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BufferIo {
    /**
     * Default-argument entry point: when bit 0 of mask is set, minCapacity was omitted and becomes
     * 1.
     */
    public static Object writeWithBufferDefault(ByteSink byteSink, int minCapacity, Function1 function1, ResumeCallback continuation, int mask, Object obj) {
        if ((mask & 1) != 0) {
            minCapacity = 1;
        }
        return writeWithBuffer(byteSink, minCapacity, function1, continuation);
    }

    // Lets the callback fill the tail chunk directly, then flushes the sink
    public static final Object writeWithBuffer(ByteSink byteSink, int minCapacity, Function1 function1, ResumeCallback continuation) {
        BufferOperations operations = BufferOperations.INSTANCE;
        IoBuffer buffer = byteSink.getSink().getBuffer();
        Chunk chunk = buffer.writableChunk(minCapacity);
        byte[] data = chunk.getData(false);
        int start = chunk.getEnd();
        // The view starts at the chunk's current end and spans the rest of the array, so the
        // callback writes straight into the chunk's storage.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data, start, data.length - start);
        function1.invoke(byteBuffer);
        // The bytes written are how far the callback moved the position. For example, start 10 and
        // final position 25 give 15.
        int written = byteBuffer.position() - start;
        if (written == minCapacity) {
            chunk.commit(data, written);
            chunk.setEnd(chunk.getEnd() + written);
            buffer.setSize(buffer.getSize() + written);
        } else {
            // Any count outside 0..remaining capacity means the callback moved the position
            // outside the space it was given, so nothing is committed.
            if (written < 0 || written > chunk.getRemainingCapacity()) {
                throw new IllegalStateException(("Invalid number of bytes written: " + written + ". Should be in 0.." + chunk.getRemainingCapacity()).toString());
            }
            if (written != 0) {
                chunk.commit(data, written);
                chunk.setEnd(chunk.getEnd() + written);
                buffer.setSize(buffer.getSize() + written);
            } else if (ChunkUtils.isEmpty(chunk)) {
                buffer.recycleTail();
            }
        }
        Object result = byteSink.flush(continuation);
        // The suspension marker is passed up unchanged so the caller suspends until the flush
        // completes.
        if (result == CoroutineIntrinsics.suspendedMarker()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Object writeByteBuffer(ByteSink byteSink, ByteBuffer byteBuffer, ResumeCallback continuation) {
        SinkWriter.write(byteSink.getSink(), byteBuffer);
        Object result = byteSink.flush(continuation);
        return result == CoroutineIntrinsics.suspendedMarker() ? result : Unit.INSTANCE;
    }
}
