/*
 * Declares operations on messages passed as plain Objects: merging, freezing, checking
 * initialization, sizing, creating, hashing, comparing and writing to a g0 writer.
 */
package unnamed;

import com.google.protobuf.g0;

public interface LiteSchema {
    void mergeFrom(Object message, Object other);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int getSerializedSize(Object message);

    Object newInstance();

    int computeHashCode(Object message);

    boolean isEqualMessage(Object message, Object other);

    void writeTo(Object message, g0 writer);
}
