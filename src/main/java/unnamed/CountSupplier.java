/*
 * Exposes the count from CountSource as a ValueProvider, reading it anew on every get call.
 * getInstance returns one shared instance.
 */
package unnamed;

public final class CountSupplier implements ValueProvider {
    public static CountSupplier getInstance() {
        return SingletonHolder.getInstance();
    }

    public static int getCount() {
        return CountSource.getCount();
    }

    public CountSupplier() {
    }

    @Override
    public Integer get() {
        return getCount();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public abstract static class SingletonHolder {
        public static final CountSupplier INSTANCE = new CountSupplier();

        public static CountSupplier getInstance() {
            return INSTANCE;
        }
    }
}
