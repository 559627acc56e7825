/*
 * Fixed-capacity pool that works as a stack. release pushes an object if there is room, and
 * acquire pops the most recently released one, or returns null when the pool is empty.
 */
package unnamed;

public class ObjectPool2 implements ListPool {

    public final Object[] pool;
    public int size;

    public ObjectPool2(int maxPoolSize) {
        // Zero or a negative capacity is rejected.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    public boolean release(Object instance) {
        // Membership is checked by identity (==), so releasing the same instance twice throws,
        // while two equal but distinct objects can both be pooled.
        if (isInPool(instance)) {
            throw new IllegalStateException("Already in the pool!");
        }

        // With capacity 2, after releasing a and b, releasing c returns false and the caller keeps
        // c. A later acquire returns b.
        if (size < pool.length) {
            pool[size] = instance;
            size++;
            return true;
        }

        return false;
    }

    @Override
    public Object acquire() {
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            Object instance = pool[lastPooledIndex];
            // Clearing the slot removes the pool's reference, so an acquired object is held only
            // by its caller.
            pool[lastPooledIndex] = null;
            size--;
            return instance;
        }

        return null;
    }

    public final boolean isInPool(Object instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                return true;
            }
        }
        return false;
    }

}
