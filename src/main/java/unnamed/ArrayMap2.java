/*
 * Adapts androidx SimpleArrayMap, which keeps keys and values in parallel index-ordered arrays, to
 * the java.util.Map interface. The entry, key and value views are created lazily on first request
 * and then cached in fields. Each view reads and writes the live map through keyAt, valueAt,
 * removeAt and setValueAt instead of copying it. Bulk key operations are shared by the map and
 * KeySet. The iterators walk indexes, so removal during iteration must go through the iterator to
 * keep its index in step.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import androidx.collection.SimpleArrayMap;

public class ArrayMap2<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
   /**
    * Each cache field stays null until its view method first runs; a view holds no state of its
    * own, so one instance serves all later calls.
    */
   public ArrayMap2<K, V>.EntrySet entrySetCache;
   public ArrayMap2<K, V>.KeySet keySetCache;
   public ArrayMap2<K, V>.ValueCollection valuesCache;

   public ArrayMap2() {
   }

   public ArrayMap2(int capacity) {
      super(capacity);
   }

   public ArrayMap2(SimpleArrayMap<K, V> map) {
      super(map);
   }

   /**
    * The Map-typed overrides here only forward to SimpleArrayMap, so the class satisfies both sets
    * of signatures.
    */
   public boolean containsKey(Object key) {
      return super.containsKey(key);
   }

   public boolean containsValue(Object value) {
      return super.containsValue(value);
   }

   public Set<Entry<K, V>> entrySet() {
      ArrayMap2<K, V>.EntrySet cached = this.entrySetCache;
      ArrayMap2<K, V>.EntrySet entrySet = cached;
      if (cached == null) {
         entrySet = new EntrySet();
         this.entrySetCache = entrySet;
      }

      return entrySet;
   }

   public V get(Object key) {
      return super.get(key);
   }

   public Set<K> keySet() {
      ArrayMap2<K, V>.KeySet cached = this.keySetCache;
      ArrayMap2<K, V>.KeySet keySet = cached;
      if (cached == null) {
         keySet = new KeySet();
         this.keySetCache = keySet;
      }

      return keySet;
   }

   /**
    * Returns true for an empty collection and stops at the first key that is not found.
    */
   public boolean containsAllKeys(Collection<?> keys) {
      Iterator<?> iterator = keys.iterator();

      while(iterator.hasNext()) {
         if (!this.containsKey(iterator.next())) {
            return false;
         }
      }

      return true;
   }

   public void putAll(Map<? extends K, ? extends V> map) {
      // Growing once to the combined size avoids repeated array growth while inserting; keys
      // already present are overwritten, so the final size can be smaller than that capacity.
      this.ensureCapacity(this.size() + map.size());
      Iterator<? extends Entry<? extends K, ? extends V>> iterator = map.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<? extends K, ? extends V> entry = iterator.next();
         this.put(entry.getKey(), entry.getValue());
      }

   }

   /**
    * Keys absent from the map are ignored; the result is true only if the size changed, meaning at
    * least one entry was removed.
    */
   public boolean removeAllKeys(Collection<?> keys) {
      int oldSize = this.size();
      Iterator<?> iterator = keys.iterator();

      while(iterator.hasNext()) {
         this.remove(iterator.next());
      }

      return oldSize != this.size();
   }

   public V remove(Object key) {
      return super.remove(key);
   }

   public boolean retainAllKeys(Collection<?> keys) {
      int oldSize = this.size();
      // Walks from the last index down because removeAt shifts later entries left, and going
      // downward every shifted entry has already been checked. E.g. keys [a, b, c] retaining {a}:
      // index 2 removes c, index 1 removes b, index 0 keeps a.
      int index = this.size() - 1;

      while(index >= 0) {
         if (!keys.contains(this.keyAt(index))) {
            this.removeAt(index);
         }

         --index;
      }

      return oldSize != this.size();
   }

   public Collection<V> values() {
      ArrayMap2<K, V>.ValueCollection cached = this.valuesCache;
      ArrayMap2<K, V>.ValueCollection values = cached;
      if (cached == null) {
         values = new ValueCollection();
         this.valuesCache = values;
      }

      return values;
   }

   /**
    * Follows the Set.equals rule of equal sizes plus containment. A NullPointerException or
    * ClassCastException from containsAll, as thrown by sets that reject nulls or foreign types,
    * counts as not equal.
    */
   public static boolean setEquals(Set<?> set, Object other) {
      if (set == other) {
         return true;
      } else if (other instanceof Set) {
         Set<?> otherSet = (Set<?>)other;

         boolean result;
         try {
            int size = set.size();
            boolean equal;
            if (size != otherSet.size()) {
               equal = false;
            } else {
               equal = set.containsAll(otherSet);
            }

            result = equal;
         } catch (NullPointerException e) {
            return false;
         } catch (ClassCastException e) {
            return false;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * Only iterator and size are defined, so AbstractSet derives contains and the other queries
    * from them by scanning the entries.
    */
   public final class EntrySet extends AbstractSet<Entry<K, V>> {
      public Iterator<Entry<K, V>> iterator() {
         return new MapEntryIterator();
      }

      public int size() {
         return ArrayMap2.this.size();
      }
   }

   /**
    * Supplies IndexedIterator's index hooks: reading the key at an index and removing that whole
    * entry. The starting size is the map's size when the iterator is made.
    */
   public final class KeyIterator extends IndexedIterator<K> {
      public KeyIterator() {
         super(ArrayMap2.this.size());
      }

      @Override
      public K valueAt(int index) {
         return ArrayMap2.this.keyAt(index);
      }

      @Override
      public void removeAt(int index) {
         ArrayMap2.this.removeAt(index);
      }
   }

   /**
    * Key view backed by the map: clearing or removing here deletes whole entries, and adding
    * throws because a key alone has no value.
    */
   public final class KeySet implements Set<K> {
      public boolean add(K key) {
         throw new UnsupportedOperationException();
      }

      public boolean addAll(Collection<? extends K> keys) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         ArrayMap2.this.clear();
      }

      public boolean contains(Object key) {
         return ArrayMap2.this.containsKey(key);
      }

      public boolean containsAll(Collection<?> keys) {
         return ArrayMap2.this.containsAllKeys(keys);
      }

      public boolean equals(Object other) {
         return ArrayMap2.setEquals(this, other);
      }

      /**
       * Sums key hashes with null counted as 0, which matches the Set.hashCode rule, so this view
       * hashes like any equal set.
       */
      public int hashCode() {
         int hash = 0;

         for(int index = ArrayMap2.this.size() - 1; index >= 0; --index) {
            Object key = ArrayMap2.this.keyAt(index);
            int keyHash;
            if (key == null) {
               keyHash = 0;
            } else {
               keyHash = key.hashCode();
            }

            hash += keyHash;
         }

         return hash;
      }

      public boolean isEmpty() {
         return ArrayMap2.this.isEmpty();
      }

      public Iterator<K> iterator() {
         return new KeyIterator();
      }

      public boolean remove(Object key) {
         // indexOfKey gives a negative index for an absent key, so nothing is removed and false is
         // returned.
         int index = ArrayMap2.this.indexOfKey(key);
         if (index >= 0) {
            ArrayMap2.this.removeAt(index);
            return true;
         } else {
            return false;
         }
      }

      public boolean removeAll(Collection<?> keys) {
         return ArrayMap2.this.removeAllKeys(keys);
      }

      public boolean retainAll(Collection<?> keys) {
         return ArrayMap2.this.retainAllKeys(keys);
      }

      public int size() {
         return ArrayMap2.this.size();
      }

      public Object[] toArray() {
         int size = ArrayMap2.this.size();
         Object[] result = new Object[size];

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.keyAt(index);
         }

         return result;
      }

      @SuppressWarnings("unchecked")
      public <T> T[] toArray(T[] array) {
         // A too-short array is replaced by a new one of the same component type and exact size,
         // made by reflection. Otherwise the given array is filled, and if it is longer, the slot
         // after the last key becomes null. E.g. 2 keys into a length-4 array fill slots 0 and 1,
         // set slot 2 to null and leave slot 3 untouched.
         int size = this.size();
         Object[] result = array;
         if (array.length < size) {
            result = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
         }

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.keyAt(index);
         }

         if (result.length > size) {
            result[size] = null;
         }

         return (T[])result;
      }
   }

   /**
    * Iterator and entry in one object: next returns the iterator itself, so an entry obtained
    * earlier follows whatever index the iterator has moved to. entryValid is true from next until
    * remove, and outside that window the entry methods throw IllegalStateException.
    */
   public final class MapEntryIterator implements Iterator<Entry<K, V>>, Entry<K, V> {
      public boolean entryValid;
      public int index;
      public int lastIndex;

      public MapEntryIterator() {
         // index starts one before the first entry and lastIndex is fixed at creation; an empty
         // map gives -1 for both, so hasNext is false at once.
         this.lastIndex = ArrayMap2.this.size() - 1;
         this.index = -1;
      }

      public boolean equals(Object other) {
         if (this.entryValid) {
            if (other instanceof Entry) {
               Entry<?, ?> entry = (Entry<?, ?>)other;
               // Equal only to another Map.Entry whose key and value match those at the current
               // index under ArrayUtils.equalObjects.
               if (ArrayUtils.equalObjects(entry.getKey(), ArrayMap2.this.keyAt(this.index)) && ArrayUtils.equalObjects(entry.getValue(), ArrayMap2.this.valueAt(this.index))) {
                  return true;
               }

               return false;
            } else {
               return false;
            }
         } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         }
      }

      public K getKey() {
         if (this.entryValid) {
            return ArrayMap2.this.keyAt(this.index);
         } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         }
      }

      public V getValue() {
         if (this.entryValid) {
            return ArrayMap2.this.valueAt(this.index);
         } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         }
      }

      public boolean hasNext() {
         return this.index < this.lastIndex;
      }

      public int hashCode() {
         if (this.entryValid) {
            Object key = ArrayMap2.this.keyAt(this.index);
            Object value = ArrayMap2.this.valueAt(this.index);
            // XOR of key and value hashes with nulls as 0, matching the Map.Entry.hashCode rule.
            return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
         } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         }
      }

      public Entry<K, V> next() {
         if (this.hasNext()) {
            ++this.index;
            this.entryValid = true;
            return this;
         } else {
            throw new NoSuchElementException();
         }
      }

      public void remove() {
         if (this.entryValid) {
            // removeAt shifts later entries down, so index and lastIndex both step back and the
            // next call to next lands on the entry that moved into the vacated slot. E.g. with
            // three entries, next sets index 0, remove makes index -1 and lastIndex 1, and next
            // returns the former second entry at index 0. Clearing entryValid makes a second
            // remove throw.
            ArrayMap2.this.removeAt(this.index);
            --this.index;
            --this.lastIndex;
            this.entryValid = false;
         } else {
            throw new IllegalStateException();
         }
      }

      public V setValue(V value) {
         if (this.entryValid) {
            return ArrayMap2.this.setValueAt(this.index, value);
         } else {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
         }
      }

      public String toString() {
         return this.getKey() + "=" + this.getValue();
      }
   }

   /**
    * Value view backed by the map: removals delete whole entries, and adding throws since a value
    * needs a key.
    */
   public final class ValueCollection implements Collection<V> {
      public boolean add(V value) {
         throw new UnsupportedOperationException();
      }

      public boolean addAll(Collection<? extends V> values) {
         throw new UnsupportedOperationException();
      }

      public void clear() {
         ArrayMap2.this.clear();
      }

      public boolean contains(Object value) {
         boolean found;
         if (ArrayMap2.this.indexOfValue(value) >= 0) {
            found = true;
         } else {
            found = false;
         }

         return found;
      }

      public boolean containsAll(Collection<?> values) {
         Iterator<?> iterator = values.iterator();

         while(iterator.hasNext()) {
            if (!this.contains(iterator.next())) {
               return false;
            }
         }

         return true;
      }

      public boolean isEmpty() {
         return ArrayMap2.this.isEmpty();
      }

      public Iterator<V> iterator() {
         return new ValueIterator();
      }

      public boolean remove(Object value) {
         // Only the one entry found by indexOfValue is removed, even if several entries share the
         // value.
         int index = ArrayMap2.this.indexOfValue(value);
         if (index >= 0) {
            ArrayMap2.this.removeAt(index);
            return true;
         } else {
            return false;
         }
      }

      public boolean removeAll(Collection<?> values) {
         int size = ArrayMap2.this.size();
         boolean changed = false;

         int index;
         // The loop moves forward while removing, so each removal steps index and size back by one
         // and the vacated slot, which now holds the next entry, is checked again. E.g. values [a,
         // b, c] with {a, b}: a goes at 0, the loop returns to 0 and removes b, then keeps c;
         // changed is true and one entry remains.
         for(index = 0; index < size; ++index) {
            boolean nextChanged = changed;
            int nextSize = size;
            int nextIndex = index;
            if (values.contains(ArrayMap2.this.valueAt(index))) {
               ArrayMap2.this.removeAt(index);
               nextIndex = index - 1;
               nextChanged = true;
               nextSize = size - 1;
            }

            size = nextSize;
            index = nextIndex;
            changed = nextChanged;
         }

         return changed;
      }

      public boolean retainAll(Collection<?> values) {
         int size = ArrayMap2.this.size();
         boolean changed = false;

         int index;
         // Uses the same re-check of the vacated slot as removeAll, but removes entries whose
         // value is not in the given collection.
         for(index = 0; index < size; ++index) {
            boolean nextChanged = changed;
            int nextSize = size;
            int nextIndex = index;
            if (!values.contains(ArrayMap2.this.valueAt(index))) {
               ArrayMap2.this.removeAt(index);
               nextIndex = index - 1;
               nextChanged = true;
               nextSize = size - 1;
            }

            size = nextSize;
            index = nextIndex;
            changed = nextChanged;
         }

         return changed;
      }

      public int size() {
         return ArrayMap2.this.size();
      }

      public Object[] toArray() {
         int size = ArrayMap2.this.size();
         Object[] result = new Object[size];

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.valueAt(index);
         }

         return result;
      }

      @SuppressWarnings("unchecked")
      public <T> T[] toArray(T[] array) {
         int size = this.size();
         Object[] result = array;
         if (array.length < size) {
            result = (Object[])Array.newInstance(array.getClass().getComponentType(), size);
         }

         for(int index = 0; index < size; ++index) {
            result[index] = ArrayMap2.this.valueAt(index);
         }

         if (result.length > size) {
            result[size] = null;
         }

         return (T[])result;
      }
   }

   /**
    * Same hooks as KeyIterator but reading values; removing through it deletes the whole entry.
    */
   public final class ValueIterator extends IndexedIterator<V> {
      public ValueIterator() {
         super(ArrayMap2.this.size());
      }

      @Override
      public V valueAt(int index) {
         return ArrayMap2.this.valueAt(index);
      }

      @Override
      public void removeAt(int index) {
         ArrayMap2.this.removeAt(index);
      }
   }
}
