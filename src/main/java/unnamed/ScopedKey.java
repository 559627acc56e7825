/*
 * Value key that pairs a normalized form of its first argument with an extra string. Equality and
 * hashing both use those two fields. Two static key names are taken from Base64Codec at indexes 0
 * and 1.
 */
package unnamed;

import java.util.Objects;

public class ScopedKey {
    public static final String KEY_TYPE;
    public static final String KEY_VALUE;

    static {
        KEY_TYPE = Base64Codec.keyOf(0);
        KEY_VALUE = Base64Codec.keyOf(1);
    }

    public final String normalizedKey;
    public final String extra;

    public ScopedKey(String str, String str2) {
        // Normalization is done once here, so two keys built from inputs that normalize the same
        // way are equal.
        this.normalizedKey = Base64Codec.normalize(str);
        this.extra = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ScopedKey scopedKey = (ScopedKey) obj;
        return Objects.equals(this.normalizedKey, scopedKey.normalizedKey) && Objects.equals(this.extra, scopedKey.extra);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times extra's hash plus normalizedKey's hash, or plus 0 when
        // normalizedKey is null. It uses the same two fields that equals compares.
        int hashCode = this.extra.hashCode() * 31;
        String str = this.normalizedKey;
        return hashCode + (str != null ? str.hashCode() : 0);
    }
}
