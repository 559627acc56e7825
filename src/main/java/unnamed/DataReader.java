/*
 * A closeable source that reads up to byteCount bytes into an OctetSink.
 */
package unnamed;

public interface DataReader extends AutoCloseable {
    long readChunk(OctetSink sink, long byteCount);

    @Override
    void close();
}
