/*
 * Caches the value of a wrapped provider through double-checked locking, so the provider is called
 * at most once even when get races across threads.
 */
package unnamed;

public class DoubleCheckProvider implements ExecutorProvider3 {
    public static final Object UNINITIALIZED = new Object();
    public volatile ExecutorProvider3 initializer;
    /**
     * The sentinel, not null, marks a value not yet computed, so a null result is cached too.
     */
    public volatile Object value = UNINITIALIZED;

    public DoubleCheckProvider(ExecutorProvider3 provider) {
        this.initializer = provider;
    }

    @Override // unnamed.ExecutorProvider3
    public Object get() {
        Object heldValue = this.value;
        Object obj = UNINITIALIZED;
        if (heldValue == obj) {
            synchronized (this) {
                heldValue = this.value;
                if (heldValue == obj) {
                    heldValue = this.initializer.get();
                    this.value = heldValue;
                    // Drops the initializer once its value is stored. If initializer.get throws,
                    // value stays unset and the next call tries again.
                    this.initializer = null;
                }
            }
        }
        return heldValue;
    }
}
