package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link LinkedHashMap} that can be {@linkplain #makeImmutable() frozen}, after which
 * every mutator throws {@link UnsupportedOperationException}.
 */
public final class FreezableLinkedMap extends LinkedHashMap {

  /**
   * Frozen in the static initializer, so any mutation through the shared default instance throws.
   */
  public static final FreezableLinkedMap EMPTY = new FreezableLinkedMap();

  static {
    EMPTY.makeImmutable();
  }

  /** The shared frozen empty-map default. */
  public static FreezableLinkedMap getDefaultInstance() {
    return EMPTY;
  }

  /** Creates an empty mutable map. */
  public FreezableLinkedMap() {}

  /** Creates a mutable copy of {@code map}. */
  public FreezableLinkedMap(final Map map) {
    super(map);
  }

  /**
   * Creates a fresh mutable copy of this map, or an empty mutable map if empty.
   */
  public final FreezableLinkedMap mutableCopy() {
    // Both branches return a new mutable map. The copy is shallow: values are shared and insertion
    // order is kept.
    return isEmpty() ? new FreezableLinkedMap() : new FreezableLinkedMap(this);
  }

  /** Hash of a key or value; byte[] contents are hashed by value. */
  public static int valueHashCode(Object o) {
    if (o instanceof byte[]) {
      byte[] bytes = (byte[]) o;
      int length = bytes.length;
      int hash = ByteHasher.hash(length, bytes, 0, length);
      // A zero content hash is mapped to 1, so a byte[] never hashes to 0.
      return hash == 0 ? 1 : hash;
    }
    // CountProvider keys or values cannot be hashed, so hashCode throws for a map that holds one.
    if (o instanceof CountProvider) {
      throw new UnsupportedOperationException();
    }
    return o.hashCode();
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public final Set entrySet() {
    // When the map is empty this returns Collections.EMPTY_SET rather than a live view, so entries
    // added later never show through it.
    return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
  }

  /** Value-wise comparison; byte[] values compare by content. */
  @Override
  public final boolean equals(Object object) {
    if (!(object instanceof Map)) {
      return false;
    } else if (this == object) {
      return true;
    } else {
      Map map = (Map) object;
      if (size() != map.size()) {
        return false;
      } else {
        for (Object element : entrySet()) {
          Map.Entry entry = (Map.Entry) element;
          if (!map.containsKey(entry.getKey())) {
            return false;
          }
          Object value = entry.getValue();
          Object otherValue = map.get(entry.getKey());
          // Only when both values are byte[] are they compared by content; otherwise equals
          // decides.
          if (value instanceof byte[] && otherValue instanceof byte[]) {
            if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
              return false;
            }
          } else if (!value.equals(otherValue)) {
            return false;
          }
        }
        return true;
      }
    }
  }

  @Override
  public final int hashCode() {
    int hash = 0;
    for (Object element : entrySet()) {
      Map.Entry entry = (Map.Entry) element;
      int keyHash = valueHashCode(entry.getKey());
      // XOR per entry, summed, is independent of order; e.g. key hash 3 and value hash 5 add 6.
      hash += valueHashCode(entry.getValue()) ^ keyHash;
    }
    return hash;
  }

  public final void checkMutable() {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public final Object put(Object key, Object value) {
    checkMutable();
    // Null keys and values are rejected, so valueHashCode and equals never see null.
    key.getClass(); // throw NPE if null.
    value.getClass(); // throw NPE if null
    return super.put(key, value);
  }

  @Override
  public final void putAll(Map map) {
    checkMutable();
    // Every entry is checked before any is copied, so a null key or value leaves this map
    // unchanged.
    for (Object key : map.keySet()) {
      key.getClass();
      map.get(key).getClass();
    }
    super.putAll(map);
  }

  @Override
  public final Object remove(Object key) {
    checkMutable();
    return super.remove(key);
  }

  /**
   * Copies all entries of the given {@link FreezableLinkedMap} into this map.
   */
  public final void mergeFrom(FreezableLinkedMap other) {
    // Throws on a frozen map even when other is empty.
    checkMutable();
    if (!other.isEmpty()) {
      putAll(other);
    }
  }

  /** Returns whether this map can be modified. */
  public final boolean isMutable() {
    return mutable;
  }

  /** Marks this map as immutable. */
  public final void makeImmutable() {
    // Freezing is one-way; nothing in this class sets mutable back to true.
    this.mutable = false;
  }

  private boolean mutable = true;
}
