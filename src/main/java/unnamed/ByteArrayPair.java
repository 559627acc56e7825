/*
 * Holds two byte arrays as final key and value fields; the constructor stores and the getters
 * return the same array references, without copying.
 */
package unnamed;

/**
 * A container holding two associated byte arrays.
 */
public final class ByteArrayPair {
    public final byte[] key;
    public final byte[] value;

    public ByteArrayPair(byte[] key, byte[] value) {
        this.key = key;
        this.value = value;
    }

    public byte[] getKey() {
        return key;
    }

    public byte[] getValue() {
        return value;
    }
}
