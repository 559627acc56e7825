/*
 * Map key made of a type and its primitive counterpart. Two keys are equal only when both classes
 * match, and hashCode hashes the same two fields, which keeps it consistent with equals.
 */
package unnamed;

import java.util.Objects;

public final class ClassPairKey {
    public final Class primitiveType;
    public final Class type;

    /**
     * The marker argument is ignored; the key holds only the two classes.
     */
    public ClassPairKey(Class type, Class primitiveType, AccessMarker marker) {
        this(type, primitiveType);
    }

    public ClassPairKey(Class type, Class primitiveType) {
        this.type = type;
        this.primitiveType = primitiveType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ClassPairKey)) {
            return false;
        }
        var that = (ClassPairKey) obj;
        return that.type.equals(this.type) && that.primitiveType.equals(this.primitiveType);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.type, this.primitiveType);
    }

    @Override
    public final String toString() {
        return this.type.getSimpleName() + " with primitive type: " + this.primitiveType.getSimpleName();
    }
}
