package unnamed;

import sun.misc.Unsafe;

/**
 * Base for typed reads and writes at raw memory offsets within objects through a held
 * sun.misc.Unsafe; subclasses supply each accessor. Offsets must come from the same Unsafe for the
 * target's field.
 */
public abstract class UnsafeAccessor {
    /**
     * Set once in the constructor and shared with subclasses for their implementations.
     */
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract double getDouble(Object target, long offset);

    public abstract float getFloat(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(Object target, long offset, byte value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract boolean getBoolean(Object target, long offset);
}
