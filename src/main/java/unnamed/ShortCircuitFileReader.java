/*
 * Resolves an OpenRequest in one of two modes chosen by a mutable flag. By default it opens the
 * request's stream through StreamSources, requires that stream to be FileConvertible, and returns
 * the File it converts to, closing the stream handle on every exit. After enableShortCircuit,
 * which returns the same instance for chaining, it instead has the request's backend open the URI
 * directly, but only when the request has no transforms.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShortCircuitFileReader implements ContentOpener {
    public boolean shortCircuitEnabled = false;

    static {
        new AtomicInteger();
    }

    public static ShortCircuitFileReader create() {
        return new ShortCircuitFileReader();
    }

    @Override
    public final Object transform(OpenRequest chain) throws IOException {
        // Short-circuiting bypasses the transform chain, so a request with transforms is rejected
        // with SyncException rather than answered with untransformed content.
        if (this.shortCircuitEnabled) {
            if (chain.hasTransforms()) {
                throw new SyncException("Short circuit would skip transforms.");
            }
            // Short circuit: open directly from the backend without transforms
            return chain.getBackend().openFile(chain.getUri());
        }
        StreamHandle pipe = StreamHandle.of(StreamSources.open(chain));
        File file;
        try {
            // A stream that cannot expose a File is refused with IOException; there is no pipe
            // fallback.
            if (!(pipe.getStream() instanceof FileConvertible)) {
                throw new IOException("Not convertible and fallback to pipe is disabled.");
            }
            file = ((FileConvertible) pipe.getStream()).toFile();
        } catch (Throwable e) {
            try {
                pipe.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        // The File is obtained before closing; this close sits outside the try, so a failure here
        // propagates as is.
        pipe.close();
        return file;
    }

    public final ShortCircuitFileReader enableShortCircuit() {
        this.shortCircuitEnabled = true;
        return this;
    }
}
