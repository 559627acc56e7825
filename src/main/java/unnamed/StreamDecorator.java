/*
 * Serializable base for wrapping input sources with a StreamContext; subclasses must decorate an
 * InputStream, a byte-array range and a Reader.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;

public abstract class StreamDecorator implements Serializable {
    private static final long serialVersionUID = 1;

    public abstract InputStream decorate(StreamContext metadata, InputStream inputStream) throws IOException;

    public abstract InputStream decorate(StreamContext metadata, byte[] buffer, int offset, int length) throws IOException;

    public abstract Reader decorate(StreamContext metadata, Reader reader) throws IOException;

    /**
     * Optional overload: unless a subclass overrides it, decorating a DataInput throws
     * UnsupportedOperationException.
     */
    public DataInput decorate(StreamContext metadata, DataInput input) throws IOException {
        throw new UnsupportedOperationException();
    }
}
