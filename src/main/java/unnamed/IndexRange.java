/*
 * Mutable start/end index pair, both -1 until set, with value equality. The static initializer
 * creates a shared pool of reusable instances.
 */
package unnamed;

public final class IndexRange extends Prototype {

    @Override
    public final Prototype newInstance() {
        // Supplies a fresh instance with both indices at -1.
        return new IndexRange();
    }

    public int startIndex = -1;
    public int endIndex = -1;

    @Override
    public final String toString() {
        return "startIndex:" + this.startIndex + " endIndex:" + this.endIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof IndexRange) {
            IndexRange range = (IndexRange) obj;
            return range.startIndex == this.startIndex && range.endIndex == this.endIndex;
        }
        return false;
    }

    // hashCode 的实现要和 equals 逻辑一致
    @Override
    public final int hashCode() {
        // XOR makes swapped pairs collide: (2, 5) and (5, 2) both hash to 7, which is allowed
        // because equals still tells them apart.
        return this.startIndex ^ this.endIndex;
    }

    public static final g19 POOL;

    static {
        IndexRange template = new IndexRange();
        g19 pool;
        // Creates the pool and assigns it the next pool id
        synchronized (g19.class) {
            pool = new g19(16, template);
            g19.g = (pool.a = g19.g) + 1;
        }
        POOL = pool;
        POOL.f = 0.5F;
    }
}
