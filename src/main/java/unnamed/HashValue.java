/*
 * Base for hash results of any bit length, giving them value semantics over their raw bytes: two
 * hashes are equal only when their bit lengths and bytes match, and toString renders the bytes as
 * lowercase hex.
 */
package unnamed;

import javax.annotation.CheckForNull;

public abstract class HashValue {
    public static final int ZERO = 0;
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public abstract int asInt();

    public abstract boolean equalsBytes(HashValue other);

    public abstract byte[] asBytesCopy();

    public abstract int bitLength();

    public abstract byte[] rawBytes();

    @Override public final int hashCode() {
        // Hashes of 32 bits or more reuse asInt, and shorter ones pack their bytes.
        if (bitLength() >= Byte.SIZE * 4) {
            return asInt();
        }
        // combine the bytes in little-endian order
        byte[] bytes = rawBytes();
        int val = bytes[0] & 0xFF;
        for (int i = 1; i < bytes.length; i++) {
            // For example, the bytes {0x01, 0x02} give 0x0201, which is 513.
            val |= (bytes[i] & 0xFF) << (i * Byte.SIZE);
        }
        return val;
    }

    @Override public final boolean equals(@CheckForNull Object object) {
        if (object instanceof HashValue) {
            HashValue that = (HashValue) object;
            return this.bitLength() == that.bitLength() && equalsBytes(that);
        }
        return false;
    }

    @Override public final String toString() {
        byte[] bytes = rawBytes();
        StringBuilder sb = new StringBuilder(bytes.length + bytes.length);
        for (byte b : bytes) {
            // Each byte becomes two characters, high nibble first, and the mask after the shift
            // undoes sign extension, so the byte -1 prints as "ff".
            sb.append(HEX_DIGITS[(b >> 4) & 0xF]);
            sb.append(HEX_DIGITS[b & 0xF]);
        }
        return sb.toString();
    }
}
