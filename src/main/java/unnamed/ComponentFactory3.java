/*
 * Static factory that wraps a ByteSource in a new BufferedByteSource.
 */
package unnamed;

public abstract class ComponentFactory3 {
    public static final BufferedByteSource create(ByteSource byteSource) {
        return new BufferedByteSource(byteSource);
    }
}
