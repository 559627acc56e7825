/*
 * Insertion-ordered list of name/value string pairs, kept in two parallel arrays that grow
 * together, with size counting the used slots. add appends a pair, and set overwrites the first
 * pair whose name equals the key or appends if none does. getValue returns an empty string for a
 * missing key or a null value. Iteration yields Attribute objects with null values turned into
 * empty strings, and removal through the iterator shifts later pairs down. clone copies both
 * arrays trimmed to size.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public class NameValueList implements Iterable<Attribute>, Cloneable {
    public int size = 0;
    public static final String[] EMPTY_STRINGS = new String[0];

    public String[] names = EMPTY_STRINGS;
    public String[] values = EMPTY_STRINGS;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NameValueList that = (NameValueList) o;

        if (size != that.size) return false;
        if (!Arrays.equals(names, that.names)) return false;
        return Arrays.equals(values, that.values);
    }

    public final void add(String name, String value) {
        ensureCapacity(size + 1);
        names[size] = name;
        values[size] = value;
        size++;
    }

    @Override
    public int hashCode() {
        int result = size;
        result = 31 * result + Arrays.hashCode(names);
        result = 31 * result + Arrays.hashCode(values);
        return result;
    }

    public static String[] copyOf(String[] original, int size) {
        String[] result = new String[size];
        // Copies min(original.length, size) entries, so the same call both grows an array (padding
        // with null) and trims one.
        System.arraycopy(original, 0, result, 0, Math.min(original.length, size));
        return result;
    }

    public final void ensureCapacity(int minCapacity) {
        Validator.checkArgument(minCapacity >= size);
        if (names.length >= minCapacity) {
            return;
        }

        // Growth starts at 4 slots, then doubles size, and never goes below minCapacity; with size
        // 4 and length 4, adding one pair gives capacity 8.
        int newCap = names.length < 4 ? 4 : size * 2;
        if (minCapacity > newCap) {
            newCap = minCapacity;
        }

        names = copyOf(names, newCap);
        values = copyOf(values, newCap);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public Iterator<Attribute> iterator() {
        return new Iterator<Attribute>() {
            int i = 0;

            @Override
            public boolean hasNext() {
                return i < getSize(NameValueList.this);
            }

            @Override
            public Attribute next() {
                String val = values[i];
                String k = names[i];
                Attribute attribute = new Attribute(k, val == null ? "" : val, NameValueList.this);
                i++;
                return attribute;
            }

            @Override
            public void remove() {
                // Steps i back before removing, so the pair last returned by next is removed and
                // the following next reads the pair that shifted into that slot.
                removeAt(NameValueList.this, --i);
            }
        };
    }

    @Override
    public NameValueList clone() {
        try {
            NameValueList clone = (NameValueList) super.clone();
            clone.size = size;
            // The clone gets fresh arrays trimmed to size, so writes to the clone don't reach this
            // list's arrays.
            clone.names = copyOf(names, size);
            clone.values = copyOf(values, size);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String getValue(String key) {
        int i = indexOfKey(key);
        if (i == -1) {
            return "";
        }
        return nullToEmpty(values[i]);
    }

    public int indexOfKey(String key) {
        Validator.checkNotNull(key);
        for (int i = 0; i < size; i++) {
            // The search runs from the front, so when a name appears more than once only its first
            // pair is found.
            if (key.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    public NameValueList set(String key, String value) {
        int index = indexOfKey(key);
        if (index != -1) {
            values[index] = value;
            return this;
        } else {
            add(key, value);
            return this;
        }
    }

    public int size() {
        return size;
    }

    public static int getSize(NameValueList attributes) {
        return attributes.size;
    }

    public final void removeIndex(int index) {
        Validator.checkFalse(index >= size);
        int shifted = size - index - 1;
        if (shifted > 0) {
            System.arraycopy(names, index + 1, names, index, shifted);
            System.arraycopy(values, index + 1, values, index, shifted);
        }
        size--;
        // The freed last slot is cleared; with size 3, removing index 0 shifts two pairs left and
        // nulls slot 2.
        names[size] = null;
        values[size] = null;
    }

    public static void removeAt(NameValueList attributes, int i) {
        attributes.removeIndex(i);
    }
}
