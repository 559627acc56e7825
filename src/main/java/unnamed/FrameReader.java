/*
 * Contract for a reader that consumes frame data from ByteBuffers and reports each frame as a
 * FrameResult carrying an index and a timestamp. It can be started, which may fail with
 * FrameReaderException, then stopped and released. A ChangeListener registered together with an
 * Executor is told when the reader's idle state changes.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public interface FrameReader {

    void registerListener(ChangeListener callback, Executor executor);

    /** 读取数据 */
    FrameResult read(ByteBuffer data);

    /** 释放 */
    void release();

    /** 启动 */
    void start() throws FrameReaderException;

    /** 停止 */
    void stop();

    abstract class FrameResult {
        /**
         * Factory returning the SimpleFrameResult implementation, so callers never name a concrete
         * result class.
         */
        public static FrameResult create(int index, long timestamp) {
            return new SimpleFrameResult(index, timestamp);
        }

        public abstract int getIndex();

        public abstract long getTimestamp();
    }

    class FrameReaderException extends Exception {
        public FrameReaderException() {
            super();
        }

        public FrameReaderException(@NonNull String message) {
            super(message);
        }

        public FrameReaderException(@NonNull String message, @NonNull Throwable throwable) {
            super(message, throwable);
        }

        public FrameReaderException(@NonNull Throwable throwable) {
            super(throwable);
        }
    }

    interface ChangeListener {
        void onStateChanged(boolean isIdle);
    }
}
