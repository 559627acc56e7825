/*
 * Read-only hash table that maps type keys to handlers. It is built once from a map and then
 * queried four ways: by JavaType or by raw Class, each split into typed and untyped entries. The
 * constructor chains entries into power-of-two buckets by the key's hashCode. Each lookup hashes
 * its argument with the matching TypeCacheKey static hash, masks the result to a bucket and walks
 * the chain, comparing the typed flag and the type. A lookup can only hit if that static hash
 * agrees with the key's hashCode for equal keys.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

import java.util.HashMap;
import java.util.Map;

public final class DeserializerLookup
{
    /**
     * Heads of the per-index chains; a null slot means no key hashed to that index.
     */
    public final Bucket[] buckets;
    public final int bucketCount;
    /**
     * bucketCount is a power of two, so hash & hashMask always lands in 0..bucketCount-1, even for
     * negative hash codes.
     */
    public final int hashMask;

    public DeserializerLookup(Map<TypeCacheKey, TypeHandler> deserializers) {
        bucketCount = tableSizeFor(deserializers.size());
        hashMask = bucketCount-1;

        Bucket[] buckets = new Bucket[bucketCount];
        for (Map.Entry<TypeCacheKey, TypeHandler> entry : deserializers.entrySet()) {
            TypeCacheKey key = entry.getKey();
            int index = key.hashCode() & hashMask;
            // Each new Bucket is pushed onto the front of its chain, so entries that come later in
            // the map's iteration order are checked first; keys are unique because they come from
            // a Map.
            buckets[index] = new Bucket(buckets[index], key, entry.getValue());
        }
        this.buckets = buckets;
    }

    /**
     * Returns a power of two, at least 8, that leaves headroom: twice the size up to 64 entries,
     * and size plus a quarter beyond that. Example: 10 entries give n = 20, and 8 doubles to 16
     * and then 32; 100 entries give n = 125 and a result of 128; an empty map gets 8.
     */
    public static final int tableSizeFor(int size)
    {
        int n = (size <= 64) ? (size + size) : (size + (size >> 2));
        int result = 8;
        while (result < n) {
            result += result;
        }
        return result;
    }

    public static DeserializerLookup of(HashMap<TypeCacheKey, TypeHandler> map) {
        return new DeserializerLookup(map);
    }

    /**
     * Returns null when the slot is empty or no entry in the chain is both typed and equal to the
     * argument.
     */
    public TypeHandler findByType(JavaType type) {
        Bucket bucket = buckets[TypeCacheKey.typedHash(type) & hashMask];

        if (bucket == null) {
            return null;
        } else if (bucket.matchesTyped(type)) {
            return bucket.value;
        } else {
            while ((bucket = bucket.next) != null) {
                if (bucket.matchesTyped(type)) {
                    return bucket.value;
                }
            }
            return null;
        }
    }

    /**
     * Raw classes are compared by identity, so a subclass does not match an entry stored for its
     * superclass.
     */
    public TypeHandler findByClass(Class<?> type) {
        Bucket bucket = buckets[TypeCacheKey.typedClassHash(type) & hashMask];

        if (bucket == null) {
            return null;
        } else if (bucket.matchesTypedClass(type)) {
            return bucket.value;
        } else {
            while ((bucket = bucket.next) != null) {
                if (bucket.matchesTypedClass(type)) {
                    return bucket.value;
                }
            }
            return null;
        }
    }

    /**
     * Mirrors the typed lookup but requires the typed flag to be false, so typed and untyped
     * entries for the same type are kept apart.
     */
    public TypeHandler findUntypedByType(JavaType type) {
        Bucket bucket = buckets[TypeCacheKey.untypedHash(type) & hashMask];

        if (bucket == null) {
            return null;
        } else if (bucket.matchesUntyped(type)) {
            return bucket.value;
        } else {
            while ((bucket = bucket.next) != null) {
                if (bucket.matchesUntyped(type)) {
                    return bucket.value;
                }
            }
            return null;
        }
    }

    public TypeHandler findUntypedByClass(Class<?> type) {
        Bucket bucket = buckets[TypeCacheKey.untypedClassHash(type) & hashMask];

        if (bucket == null) {
            return null;
        } else if (bucket.matchesUntypedClass(type)) {
            return bucket.value;
        } else {
            while ((bucket = bucket.next) != null) {
                if (bucket.matchesUntypedClass(type)) {
                    return bucket.value;
                }
            }
            return null;
        }
    }

    /**
     * Immutable chain node that copies the key's typed flag, raw class and JavaType when built, so
     * lookups never touch the original key.
     */
    public static final class Bucket {
        public final TypeHandler value;
        public final Class<?> rawType;
        public final JavaType javaType;
        public final boolean typed;
        public final Bucket next;

        public Bucket(Bucket next, TypeCacheKey key, TypeHandler deser) {
            this.next = next;
            this.value = deser;
            this.typed = key.isTyped();
            this.rawType = key.getRawType();
            this.javaType = key.getType();
        }

        public boolean matchesTyped(JavaType key) {
            return typed && key.equals(javaType);
        }

        public boolean matchesTypedClass(Class<?> cls) {
            return (rawType == cls) && typed;
        }

        public boolean matchesUntyped(JavaType key) {
            return !typed && key.equals(javaType);
        }

        public boolean matchesUntypedClass(Class<?> cls) {
            return (rawType == cls) && !typed;
        }
    }
}
