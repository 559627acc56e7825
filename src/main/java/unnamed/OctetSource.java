package unnamed;

/**
 * Each instance gets eight fresh cursors, none shared between instances.
 */
public final class OctetSource extends SearchTokenIterator {
    public OctetSource(AbstractPersistentMapBuilder builder) {
        super(builder, createSlots());
    }

    // Builds the eight cursors handed to the base iterator.
    private static Cursor[] createSlots() {
        Cursor[] slots = new Cursor[8];
        for (int i = 0; i < 8; ++i) {
            slots[i] = new DefaultCursor();
        }
        return slots;
    }
}
