/*
 * Holds two static LocalStore instances, one for state and one for a pool, plus factories that
 * build a ThreadLocalScope with or without a parent matcher.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class ThreadLocalHolder {
    public static final LocalStore localState = new LocalStore();
    public static final LocalStore threadLocalPool = new LocalStore();

    public static final LocalStore getLocalState() {
        return localState;
    }

    /**
     * When the store yields null, an empty ItemVector is created and set into the store, so later
     * lookups find it.
     */
    public static final ItemVector getPool() {
        ItemVector pool = (ItemVector) threadLocalPool.get();
        if (pool == null) {
            pool = new ItemVector(new PoolEntry[0], 0);
            threadLocalPool.set(pool);
        }
        return pool;
    }

    public static final ProducedState createScopeWithoutParent(Function0 block) {
        return new ThreadLocalScope(block, null);
    }

    public static final ProducedState createScope(ValueMatcher parent, Function0 block) {
        return new ThreadLocalScope(block, parent);
    }
}
