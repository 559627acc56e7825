/*
 * Maps an input to a ListenableFuture and may throw IOException or ExecutionException.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public interface FutureApplier {
    ListenableFuture apply(Object input) throws IOException, ExecutionException;
}
