package unnamed;

import libcore.io.Memory;

public abstract class MemoryConstants {
    public static final int BASE_OFFSET;

    static {
        BASE_OFFSET = 0;
        // Resolves libcore's Memory class when this class is initialized.
        Class<Memory> memoryClass = Memory.class;
    }
}
