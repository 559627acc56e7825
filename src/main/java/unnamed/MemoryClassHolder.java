/*
 * Holds libcore.io.Memory's Class object in a static field, set once at class initialization.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryClassHolder
{
    public static final Class<?> memoryClass;
    
    static {
        memoryClass = Memory.class;
    }
    
    public static Class<?> getMemoryClass() {
        return MemoryClassHolder.memoryClass;
    }
}
