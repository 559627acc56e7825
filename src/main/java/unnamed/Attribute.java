/*
 * Holds one trimmed key and its string value as a Map.Entry, optionally tied to a NameValueList
 * parent, so setting the value also writes into the parent's values array at the key's index.
 * Equality and hashing use only key and value, so the parent never affects them. clone gives a
 * shallow copy that shares the same parent.
 */
package unnamed;

import java.util.Map;

public class Attribute implements Map.Entry, Cloneable {

    public String key;
    public NameValueList parent;
    public String value;

    public Attribute(String key, String value, NameValueList parent) {
        ArgumentChecks.notNull(key);
        // The key is stored trimmed, so a key given as " id " is kept, compared and looked up as
        // "id".
        this.key = key.trim();
        ArgumentChecks.notEmpty(key);
        this.value = value;
        this.parent = parent;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * When a parent exists, the returned old value comes from the parent's lookup by key, not from
     * this entry's field. If the parent lacks the key, indexOfKey gives -1 and only this entry's
     * field changes.
     */
    public String setValue(String value) {
        String old = this.value;
        NameValueList nameValueList = this.parent;
        if (nameValueList != null) {
            old = nameValueList.getValue(this.key);
            int i = nameValueList.indexOfKey(this.key);
            if (i != -1) {
                this.parent.values[i] = value;
            }
        }
        this.value = value;
        return old;
    }

    @Override
    public Object setValue(Object value) {
        // The cast means a value that is not a String fails with ClassCastException.
        return setValue((String) value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Attribute attribute = (Attribute) o;
        String ownKey = this.key;
        if (ownKey == null ? attribute.key != null : !ownKey.equals(attribute.key)) {
            return false;
        }
        String ownValue = this.value;
        String otherValue = attribute.value;
        return ownValue != null ? ownValue.equals(otherValue) : otherValue == null;
    }

    @Override
    public int hashCode() {
        String ownKey = this.key;
        // Example: key "a" hashes to 97, giving 97 * 31 = 3007, and the value's hash (or 0 for
        // null) is added to that.
        int hash = (ownKey != null ? ownKey.hashCode() : 0) * 31;
        String ownValue = this.value;
        return hash + (ownValue != null ? ownValue.hashCode() : 0);
    }

    @Override
    public Attribute clone() {
        try {
            // Object.clone copies fields shallowly, so the copy points at the same parent list.
            // The class implements Cloneable, so the checked exception is wrapped only to fit the
            // method signature.
            return (Attribute) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
