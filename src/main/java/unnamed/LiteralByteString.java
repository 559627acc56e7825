/*
 * Byte string backed by one whole byte array, starting at index zero and as long as the array.
 * Reads, hashing, coded input and output all work straight on that array. Substrings share the
 * array through SubstringByteString instead of copying it. Equality compares the arrays directly
 * when the other side's type is known, and otherwise hands the comparison to the other
 * representation.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class LiteralByteString extends ByteStringBase {
    private final byte[] bytes;

    public LiteralByteString(byte[] bytes) {
        super(null);
        // Fails fast with NullPointerException on a null array instead of on first access.
        bytes.getClass();
        this.bytes = bytes;
    }

    /**
     * Returns the backing array itself, so writes by the caller change this string.
     */
    public static byte[] bytesOf(LiteralByteString literalByteString) {
        return literalByteString.bytes;
    }

    @Override
    public final int partialHash(int i, int i2, int i3) {
        return ByteHashing.partialHash(i, this.bytes, 0, i3);
    }

    @Override
    public final byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final CodedInput toCodedInput() {
        return CodedInput.newInstance(this.bytes, 0, size(), true);
    }

    @Override
    public final int size() {
        return this.bytes.length;
    }

    @Override
    public final ByteString2 substring(int i, int i2) {
        // The value from checkRange is used as the new length; when it is zero, as for
        // substring(3, 3), the shared EMPTY instance is returned.
        int checkRange = ByteString2.checkRange(i, i2, size());
        if (checkRange == 0) {
            return ByteString2.EMPTY;
        }
        return new SubstringByteString(this.bytes, i, checkRange);
    }

    @Override
    public final void copyTo(byte[] target, int i, int i2, int i3) {
        System.arraycopy(this.bytes, 0, target, 0, i3);
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) throws IOException {
        codedOutput.write(this.bytes, 0, size());
    }

    @Override
    public final boolean equalsByteString(ByteString2 byteString2) {
        // Two literals compare by whole-array equality, which also covers a difference in length.
        if (byteString2 instanceof LiteralByteString) {
            return Arrays.equals(this.bytes, ((LiteralByteString) byteString2).bytes);
        }
        if (byteString2 instanceof SubstringByteString) {
            return equalsRange(byteString2, 0, size());
        }
        // Other representations decide equality themselves, with this string passed as their
        // argument.
        return byteString2.equalsByteString(this);
    }

    @Override
    public final boolean equalsRange(ByteString2 byteString2, int i, int i2) {
        if (i2 > byteString2.size()) {
            throw new IllegalArgumentException("Length too large: " + i2 + size());
        }
        if (i2 > byteString2.size()) {
            throw new IllegalArgumentException("Ran off end of other: 0, " + i2 + ", " + byteString2.size());
        }
        if (byteString2 instanceof LiteralByteString) {
            LiteralByteString literalByteString = (LiteralByteString) byteString2;
            return ByteString2.arrayRangeEquals(this.bytes, 0, literalByteString.bytes, 0, i2);
        }
        if (byteString2 instanceof SubstringByteString) {
            SubstringByteString substringByteString = (SubstringByteString) byteString2;
            // The substring's offset lines its view up with index 0 of this array, so no bytes are
            // copied.
            return ByteString2.arrayRangeEquals(this.bytes, 0, SubstringByteString.getBytes(substringByteString), SubstringByteString.getOffset(substringByteString), i2);
        }
        // For any other type, equality falls back to building length-i2 substrings of both sides
        // and comparing them.
        return byteString2.substring(0, i2).equals(substring(0, i2));
    }
}
