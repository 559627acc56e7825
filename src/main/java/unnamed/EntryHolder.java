/*
 * Holds the metadata for one map entry and encodes it, writing the key as field 1 and the value as
 * field 2. The size helpers mirror writeFields, so that a length prefix can be computed before the
 * entry's bytes are written.
 */
package unnamed;

public final class EntryHolder {

    public EntryHolder(WireFieldType keyType, Object keyDefault, WireFieldType valueType, Object valueDefault) {
        // The key default is always the empty string
        this.entry = new EntryMetadata(keyType, "", valueType, valueDefault);
    }


    public static EntryHolder create(WireFieldType keyType, Object keyDefault, WireFieldType valueType, Object valueDefault) {
        return new EntryHolder(keyType, keyDefault, valueType, valueDefault);
    }


    /**
     * Static, and takes the metadata as an argument, so it needs no holder instance.
     */
    public static void writeFields(Stream output, EntryMetadata entry, Object key, Object value) {
        ElementCodec.writeElement(output, entry.keyType, 1, key);
        ElementCodec.writeElement(output, entry.valueType, 2, value);
    }


    public static int sizeOf(EntryMetadata entry, Object key, Object value) {
        return ElementCodec.elementSize(entry.keyType, 1, key) + ElementCodec.elementSize(entry.valueType, 2, value);
    }


    public final int serializedSizeWithTag(int fieldNumber, Object key, Object value) {
        EntryMetadata defaultEntry = this.entry;
        int entrySize = sizeOf(defaultEntry, key, value);
        // tag size + length prefix size + entry size
        return Stream.varintSize(fieldNumber << 3)
                + Stream.varintSize(entrySize)
                + entrySize;
    }


    public final EntryMetadata getEntry() {
        return this.entry;
    }

    public final EntryMetadata entry;
}
