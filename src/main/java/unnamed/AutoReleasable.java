/*
 * Narrows Closeable so that close declares no checked IOException and callers need no catch.
 */
package unnamed;

import java.io.Closeable;

public interface AutoReleasable extends Closeable {

    @Override // java.io.Closeable, java.lang.AutoCloseable
    void close();
}
